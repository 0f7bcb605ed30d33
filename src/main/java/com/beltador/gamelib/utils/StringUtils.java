package com.beltador.gamelib.utils;

import java.util.Locale;

public class StringUtils {

    public static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    /**
     * Masks the middle of a phone number (138****5678) or the name part of an e-mail
     * (ab****@mail.com); other text is returned as it is.
     */
    public static String dimAccount(String account) {
        if (account == null) {
            return "";
        }
        int at = account.indexOf('@');
        if (at > 0) {
            return account.substring(0, Math.min(2, at)) + "****" + account.substring(at);
        }
        if (account.length() >= 7 && account.matches("\\d+")) {
            return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
        }
        return account;
    }
}
