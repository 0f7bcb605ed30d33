/*
 * Switches the launcher icon by enabling one activity-alias component and disabling others through
 * PackageManager, reporting outcomes to Unity via PFCommonBridge. initialize records the live
 * launcher component as the default and seeds the known-name list. addAlias adds prefixed names
 * and turns on disable-all mode. changeAppIcon resolves the requested name, skips a switch to the
 * current launcher component, and otherwise disables the other known names (or only the current
 * one) before enabling the target. All state is static, and a blank request relies on initialize
 * having set the default.
 */
package com.bratetia.x3sdk.icon;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bratetia.x3sdk.common.PFCommonBridge;
import com.bratetia.x3sdk.common.SDKBuzyType;
import com.bratetia.x3sdk.common.X3Log;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class ChangeAppIconBridge {
    /**
     * Taken by initialize from the live launcher component rather than from its argument. It stays
     * null until initialize runs.
     */
    private static String defaultActivityAliasName;
    private static final ArrayList<String> aliasNames = new ArrayList<>();
    /**
     * Only addAlias ever sets this, and nothing in this class sets it back to false.
     */
    private static boolean disableAll = false;
    private static final String ALIAS_PREFIX = "com.bratetia.x3.";

    public static void initialize(String defaultAliasName) {
        X3Log.i("ChangeAppIconBridge", "initialize,defaultAliasName=" + defaultAliasName);
        // 自动获取当前启动组件名，不使用传入的名称
        String launchComponentName = getLaunchComponentName();
        X3Log.i("ChangeAppIconBridge", "initialize,defaultAliasName=" + launchComponentName);
        defaultActivityAliasName = launchComponentName;
        // Clearing drops aliases added earlier, so addAlias calls only count when made after
        // initialize. disableAll keeps its value.
        aliasNames.clear();
        aliasNames.add(launchComponentName);
    }

    /**
     * Stored with the prefix and without duplicates. After any add, switching disables every known
     * name except the target, not just the one that launches now.
     */
    public static void addAlias(String aliasName) {
        if (!aliasNames.contains(ALIAS_PREFIX + aliasName)) {
            aliasNames.add(ALIAS_PREFIX + aliasName);
        }
        disableAll = true;
        X3Log.i("ChangeAppIconBridge", "addAlias=" + aliasName);
    }

    public static void changeAppIcon(String originAliasName) {
        final Activity currentActivity = UnityPlayer.currentActivity;

        X3Log.i("ChangeAppIconBridge", "OriginActivityAliasName=" + originAliasName);
        // Null, blank or "default" means the default. A name without a dot gets the prefix, so "x"
        // becomes "com.bratetia.x3.x".
        if (originAliasName == null || originAliasName.trim().isEmpty() || originAliasName.trim().equals("default")) {
            // For example, "", "  " or " default " all resolve to the name recorded by initialize.
            originAliasName = defaultActivityAliasName;
        }
        if (!originAliasName.contains(".")) {
            originAliasName = ALIAS_PREFIX + originAliasName;
        }
        X3Log.i("ChangeAppIconBridge", "CorrectActivityAliasName=" + originAliasName);

        if (currentActivity != null && null != originAliasName) {
            // Only a switch to the component that launches now is skipped, so the default can be
            // enabled again after a switch to an alias.
            String launchComponentName = getLaunchComponentName();
            // For example, after a switch to com.bratetia.x3.red, a request for "red" matches
            // here. It reports (0, 1) and returns without touching PackageManager.
            if (originAliasName.equals(launchComponentName)) {
                PFCommonBridge.onAndroidCallback(SDKBuzyType.ChangeAppIcon.getValue(), 0, 1);
                X3Log.i("ChangeAppIconBridge", "change same icon,return");
                return;
            }
            PackageManager packageManager = currentActivity.getPackageManager();
            try {
                // This five-argument callback goes out before any component changes. If a change
                // then throws, a second callback with (0, 0) follows.
                PFCommonBridge.onAndroidCallback(SDKBuzyType.ChangeAppIcon.getValue(), 0, 1, null, true);
                if (disableAll) {
                    // For example, with known names [default, com.bratetia.x3.red,
                    // com.bratetia.x3.blue] and target red, default and blue are disabled here and
                    // red is enabled below.
                    for (int i = 0; i < aliasNames.size(); i++) {
                        if (!originAliasName.equals(aliasNames.get(i))) {
                            packageManager.setComponentEnabledSetting(new ComponentName(currentActivity, aliasNames.get(i)), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                        }
                    }
                } else {
                    // Without disable-all, only the current launcher component is turned off, and
                    // other aliases keep their state.
                    packageManager.setComponentEnabledSetting(new ComponentName(currentActivity, launchComponentName), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                }
                // The target is enabled last, after the disables, using SYNCHRONOUS instead of
                // DONT_KILL_APP.
                packageManager.setComponentEnabledSetting(new ComponentName(currentActivity, originAliasName), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.SYNCHRONOUS);
            } catch (IllegalArgumentException e) {
                X3Log.e("ChangeAppIconBridge", "change icon to " + originAliasName + " does not exists");
                PFCommonBridge.onAndroidCallback(SDKBuzyType.ChangeAppIcon.getValue(), 0, 0);
            }
        }
    }

    /**
     * 获取当前启动的组件名，非默认且带前缀时去掉前缀
     */
    public static String getCurAppIcon() {
        String launchComponentName = getLaunchComponentName();
        // Null comes back when Unity has no current activity, and it is reported as an empty
        // string.
        if (launchComponentName == null) {
            return "";
        }
        // For example, a launcher of com.bratetia.x3.red returns "red". The default returns its
        // full name even if it carries the prefix.
        if (!launchComponentName.equals(defaultActivityAliasName) && launchComponentName.startsWith(ALIAS_PREFIX)) {
            launchComponentName = launchComponentName.substring(ALIAS_PREFIX.length());
        }
        return launchComponentName;
    }

    private static String getLaunchComponentName() {
        final Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return null;
        }
        final Intent intent = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        // Takes the first match from the launcher query for this package, which is the launcher
        // component enabled at the time of the call.
        return activity.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
    }
}
