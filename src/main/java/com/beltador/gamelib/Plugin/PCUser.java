package com.beltador.gamelib.Plugin;

import com.beltador.gamelib.model.bean.AuthLoginResult;

/**
 * The logged-in user: the login result of the last finished login.
 */
public class PCUser {
    private static final PCUser instance = new PCUser();
    private AuthLoginResult authLoginData;

    public static PCUser getInstance() {
        return instance;
    }

    public AuthLoginResult getAuthLoginData() {
        return authLoginData;
    }

    public void setAuthLoginData(AuthLoginResult authLoginData) {
        this.authLoginData = authLoginData;
    }
}
