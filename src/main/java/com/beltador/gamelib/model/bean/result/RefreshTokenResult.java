package com.beltador.gamelib.model.bean.result;

/**
 * A refresh token exchanged for a new access token (and the game role id).
 */
public class RefreshTokenResult extends BaseResult {
    private String access_token;
    private String roleid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }
}
