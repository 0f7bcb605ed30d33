package com.beltador.pcsdktp.paperlogin.exception;

/**
 * Ends a login chain and tells the dialog what to do: eType 1 shows the message as a toast,
 * 2 closes the dialog, 3 fails the login (the message, then signing in again).
 */
public class LoginUIException extends Exception {
    public final int eType;

    public LoginUIException(int eType, String msg) {
        super(msg);
        this.eType = eType;
    }
}
