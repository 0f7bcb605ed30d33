package com.beltador.gamelib.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.beltador.gamelib.PCSDK;
import com.beltador.gamelib.model.bean.PermissionInfo;

public class PermissionInfoUtils {

    /**
     * The permission's state in the current activity. The system dialog can still be shown while the
     * permission was never asked, or while the system lets the app explain it (the user denied it once).
     */
    public static void getPermissionInfo(String permission, IGetPermissionInfoCallback callback) {
        Activity activity = PCSDK.getInstance().getActivity();
        boolean ask = !PermissionProcessor.isAsked(permission)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        callback.result(new PermissionInfo(PermissionProcessor.isGranted(activity, permission), ask));
    }
}
