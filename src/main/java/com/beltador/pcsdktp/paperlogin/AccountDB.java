/*
 * One row of the account table as AccountDAO.getAllAccount reads it, with plain getters and
 * setters that make no checks; login_count is not carried.
 */
package com.beltador.pcsdktp.paperlogin;

/**
 * A stored account: its login result as JSON, its type (1 phone, 2 e-mail, 3 guest) and when it
 * last logged in (epoch ms).
 */
public class AccountDB {
    private String account;
    /**
     * Can be null: updateAccount adds new rows without a password and updateGuestAccount sets it
     * to NULL.
     */
    private String password;
    /**
     * The authJson last written by updateAccount or updateGuestAccount.
     */
    private String authResult;
    private int accountType;
    /**
     * Set from System.currentTimeMillis() on each updateAccount; getAllAccount sorts by it.
     */
    private long lastLoginTime;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthResult() {
        return authResult;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
