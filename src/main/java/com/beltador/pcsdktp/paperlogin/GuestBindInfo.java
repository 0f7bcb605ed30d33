package com.beltador.pcsdktp.paperlogin;

import com.beltador.gamelib.model.bean.AuthLoginResult;

/**
 * A guest account bound to a phone or e-mail account, waiting (as the "guest_bind_info"
 * preference) to be applied to the stored guest account.
 */
public class GuestBindInfo {
    private String guestAccount;
    private String account;
    private AuthLoginResult authLoginResult;
    private int accountType;

    public String getGuestAccount() {
        return guestAccount;
    }

    public void setGuestAccount(String guestAccount) {
        this.guestAccount = guestAccount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public AuthLoginResult getAuthLoginResult() {
        return authLoginResult;
    }

    public void setAuthLoginResult(AuthLoginResult authLoginResult) {
        this.authLoginResult = authLoginResult;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
