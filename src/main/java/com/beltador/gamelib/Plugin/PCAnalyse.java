package com.beltador.gamelib.Plugin;

import android.util.Log;

import java.util.Arrays;

/**
 * Analytics. No analytics server exists here: every event of the SDK (LoginReport's and
 * TLogEvent's too) goes to one sink, the log (tag "Analytics").
 */
public class PCAnalyse {
    public static final String TAG = "Analytics";
    private static final PCAnalyse instance = new PCAnalyse();

    public static PCAnalyse getInstance() {
        return instance;
    }

    /**
     * A step of a flow ("Login"): its result, the reason of a failure, the account type and
     * the way it went (e.g. 2 password login, 5 fast login).
     */
    public void routerReport(String router, String result, String reason, int accountType, int way) {
        report("router", router, result, reason, accountType, way);
    }

    public void report(String event, Object... values) {
        Log.i(TAG, event + " " + Arrays.toString(values));
    }
}
