package com.beltador.pcsdktp.onekey;

/**
 * Settings of the phone sign-in page.
 */
public class AuthConfigCreator {
    // the sign-in page in portrait
    public static final int CHANNEL_PORTRAIT = 1;
}
