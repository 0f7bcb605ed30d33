/*
 * Checks runtime permissions against the current activity, starts system requests and remembers in
 * SDK preferences which permissions were ever asked. A request stores its callback under its
 * request code; the host activity must pass its onRequestPermissionsResult here, and that call
 * takes the callback out and runs it once. A request whose code is already waiting replaces the
 * waiting callback.
 */
package com.beltador.gamelib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.beltador.gamelib.PCPrefer;
import com.beltador.gamelib.PCSDK;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Checks and requests runtime permissions; a request's answer comes back through the activity's
 * onRequestPermissionsResult to the callback waiting on its request code.
 */
public class PermissionProcessor {
    /**
     * Request code shared by every single-permission request.
     */
    private static final int REQUEST_SINGLE = 0x5043;
    /**
     * Prefix of the preference keys, one per permission, that mark it as asked.
     */
    private static final String ASKED_PREFIX = "permission_asked_";
    private static final Map<Integer, IPermissionGrantMultiCallback> pending = new ConcurrentHashMap<>();

    public static void checkPermission(int requestCode, List<String> permissions, ICheckPermissionMultiCallback callback) {
        Activity activity = PCSDK.getInstance().getActivity();
        CheckPermissionMultiResult result = new CheckPermissionMultiResult(requestCode);
        // Each permission goes to granted or denied by its current state; an empty list yields two
        // empty lists, and the callback runs before this method returns.
        for (String permission : permissions) {
            (isGranted(activity, permission) ? result.getGrantedList() : result.getDeniedList()).add(permission);
        }
        callback.callback(result);
    }

    public static void requestPermission(String permission, IPermissionGrantCallback callback) {
        // The answer is the first grant result; an empty result array counts as denied.
        requestPermission(REQUEST_SINGLE, Collections.singletonList(permission), null,
                (requestCode, permissions, grantResults) -> callback.result(
                        grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED));
    }

    /**
     * @param activity the activity that asks; null means the SDK's current activity
     */
    public static void requestPermission(int requestCode, List<String> permissions, Activity activity,
                                         IPermissionGrantMultiCallback callback) {
        if (activity == null) {
            activity = PCSDK.getInstance().getActivity();
        }
        for (String permission : permissions) {
            // Marked as asked before the dialog shows, so isAsked turns true even if the user
            // dismisses the dialog.
            PCPrefer.setBoolean(ASKED_PREFIX + permission, true);
        }
        // Stored before the request starts, so the answer finds its callback.
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // remove lets each callback run at most once; an answer for a code with no waiting
        // callback is ignored.
        IPermissionGrantMultiCallback callback = pending.remove(requestCode);
        if (callback != null) {
            callback.result(requestCode, permissions, grantResults);
        }
    }

    static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * False until requestPermission has been called for this permission, since only that method
     * sets the flag.
     */
    static boolean isAsked(String permission) {
        return PCPrefer.getBoolean(ASKED_PREFIX + permission, false);
    }
}
