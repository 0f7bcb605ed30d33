/*
 * Reads and writes the SDK's settings in one private SharedPreferences file, opened anew through
 * the current activity on each call, so PCSDK.onCreate must have run before any use.
 */
package com.beltador.gamelib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences, kept in the app of the current activity.
 */
public class PCPrefer {
    public static final String LOCAL_ACCOUNT_INFO = "local_account_info";
    private static final String NAME = "pcsdk_prefer";

    /**
     * Asking for the same name returns the same file, so opening it per call costs no extra disk
     * reads after the first.
     */
    private static SharedPreferences prefs() {
        return PCSDK.getInstance().getActivity().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read back at once.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
