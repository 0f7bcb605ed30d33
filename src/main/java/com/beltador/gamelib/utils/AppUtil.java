/*
 * Returns the application info of the SDK's current activity, which must be set.
 */
package com.beltador.gamelib.utils;

import android.content.pm.ApplicationInfo;

import com.beltador.gamelib.PCSDK;

public class AppUtil {
    public static ApplicationInfo getAppInfo() {
        return PCSDK.getInstance().getActivity().getApplicationInfo();
    }
}
