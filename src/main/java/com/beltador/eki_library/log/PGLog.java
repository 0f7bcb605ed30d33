/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package com.beltador.eki_library.log;

import android.util.Log;

public class PGLog {
    private static final String TAG = "PGLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
