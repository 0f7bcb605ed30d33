/*
 * Compares the SDK's build version with a given dotted version one number at a time, so callers
 * can gate behaviour with gt and ge.
 */
package com.beltador.compat;

import com.beltador.gamelib.BuildConfig;

/**
 * The SDK's own version compared with a dotted version, number by number.
 */
public class SdkVersion {
    public static boolean gt(String version) {
        return compare(BuildConfig.SDK_VERSION, version) > 0;
    }

    public static boolean ge(String version) {
        return compare(BuildConfig.SDK_VERSION, version) >= 0;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "2.1" equals "2.1.0", and parts compare as numbers,
            // so "2.10" beats "2.9"; a part that is not a number throws NumberFormatException.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
