package com.beltador.pcsdktp.paperlogin;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beltador.gamelib.PCSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that logged in on this device, in SQLite. Each login counts; the usual account is
 * the one with the most logins (the newer of equals).
 */
public class AccountDAO {
    private static final String DB_NAME = "pcsdk_account.db";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE account (account TEXT PRIMARY KEY, password TEXT, auth_result TEXT,"
                    + " account_type INTEGER, last_login_time INTEGER, login_count INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // version 1 is the only schema
        }
    }

    private static SQLiteDatabase open() {
        return new Helper(PCSDK.getInstance().getActivity().getApplicationContext()).getWritableDatabase();
    }

    /**
     * Newest login first.
     */
    public static List<AccountDB> getAllAccount() {
        List<AccountDB> list = new ArrayList<>();
        SQLiteDatabase db = open();
        try (Cursor c = db.rawQuery("SELECT account, password, auth_result, account_type, last_login_time"
                + " FROM account ORDER BY last_login_time DESC", null)) {
            while (c.moveToNext()) {
                AccountDB accountDB = new AccountDB();
                accountDB.setAccount(c.getString(0));
                accountDB.setPassword(c.getString(1));
                accountDB.setAuthResult(c.getString(2));
                accountDB.setAccountType(c.getInt(3));
                accountDB.setLastLoginTime(c.getLong(4));
                list.add(accountDB);
            }
        } finally {
            db.close();
        }
        return list;
    }

    public static boolean hasLocalAccount() {
        SQLiteDatabase db = open();
        try {
            return DatabaseUtils.queryNumEntries(db, "account") > 0;
        } finally {
            db.close();
        }
    }

    /**
     * The most used account, or null when none is stored.
     */
    public static String getUsuallyAccount() {
        SQLiteDatabase db = open();
        try (Cursor c = db.rawQuery("SELECT account FROM account ORDER BY login_count DESC, last_login_time DESC LIMIT 1", null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /**
     * Records a login of the account: adds it if new, keeps its stored password.
     */
    public static void updateAccount(String account, int type, String authJson) {
        SQLiteDatabase db = open();
        try {
            db.execSQL("INSERT OR IGNORE INTO account (account) VALUES (?)", new Object[]{account});
            db.execSQL("UPDATE account SET account_type = ?, auth_result = ?, last_login_time = ?,"
                            + " login_count = login_count + 1 WHERE account = ?",
                    new Object[]{type, authJson, System.currentTimeMillis(), account});
        } finally {
            db.close();
        }
    }

    /**
     * The guest's row becomes the account the guest was bound to (replacing an older row of that
     * account). The guest's password does not belong to it, so it is dropped: the bound account
     * logs in with the refresh token of authJson.
     */
    public static void updateGuestAccount(String guestAccount, String account, String authJson, int type) {
        SQLiteDatabase db = open();
        try {
            db.execSQL("UPDATE OR REPLACE account SET account = ?, auth_result = ?, account_type = ?, password = NULL"
                    + " WHERE account = ?", new Object[]{account, authJson, type, guestAccount});
        } finally {
            db.close();
        }
    }

    public static void deleteAccount(String account) {
        SQLiteDatabase db = open();
        try {
            db.execSQL("DELETE FROM account WHERE account = ?", new Object[]{account});
        } finally {
            db.close();
        }
    }
}
