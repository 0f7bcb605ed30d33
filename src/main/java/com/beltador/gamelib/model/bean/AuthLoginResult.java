package com.beltador.gamelib.model.bean;

import com.beltador.gamelib.model.bean.result.BaseResult;

/**
 * The sign-in server's answer to a login: the user's nid, the access token, the refresh token
 * that gets new access tokens later, the game role id and whether the account is new.
 */
public class AuthLoginResult extends BaseResult {
    private String nid;
    private String token;
    private String refresh_token;
    private String roleid;
    private int isnew;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }
}
