/*
 * Tests ChangeAppIconBridge, which changes which component the launcher resolves for the app and
 * reports each change to Unity. Before every test, setUp launches the game activity and
 * initializes the bridge. launchers() lists the package's activities that resolve for MAIN with
 * the LAUNCHER category. unityCallbacks() parses the JSON of each X3SDKCallback.OnAndroidCallback
 * log line, so each test can check both the component state and the messages Unity got.
 */
package com.bratetia.x3sdk.icon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.zalsavan.nn4lib.NN4PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangeAppIconBridgeTest {
    private static final String GAME = "com.zalsavan.nn4lib.NN4PlayerActivity";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(NN4PlayerActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ChangeAppIconBridge.initialize("x");
    }

    private List<String> launchers() {
        // setPackage limits the query to this app's own launcher entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(main, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    private List<Object> unityCallbacks() {
        List<Object> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("X3SDKCallback.OnAndroidCallback: ")) {
                // The JSON follows the first space, which comes right after the
                // "X3SDKCallback.OnAndroidCallback:" prefix.
                messages.add(JSON.parse(item.msg.substring(item.msg.indexOf(' ') + 1)));
            }
        }
        return messages;
    }

    @Test
    public void switchesLauncherToAlias() {
        ChangeAppIconBridge.addAlias("spring");
        ChangeAppIconBridge.changeAppIcon("spring");

        // After the switch, the only launcher entry is com.bratetia.x3.spring, and the game
        // activity no longer resolves.
        assertEquals("[com.bratetia.x3.spring]", launchers().toString());
        // A real switch reports a single callback with pending true.
        assertEquals(JSON.parse("[{type:1,code:0,result:1,pending:true}]"), unityCallbacks());
        assertEquals("spring", ChangeAppIconBridge.getCurAppIcon());

        ChangeAppIconBridge.changeAppIcon("default");
        // "default" makes the game activity the only launcher entry again.
        assertEquals("[" + GAME + "]", launchers().toString());
    }

    @Test
    public void defaultReportsWithoutSwitching() {
        ChangeAppIconBridge.addAlias("spring");
        ChangeAppIconBridge.changeAppIcon("default");
        ChangeAppIconBridge.changeAppIcon(null);
        ChangeAppIconBridge.changeAppIcon(GAME);

        // "default", null and the activity's full class name all leave the game activity as the
        // launcher.
        assertEquals("[" + GAME + "]", launchers().toString());
        Object same = JSON.parse("{type:1,code:0,result:1,pending:false}");
        // Each of the three calls reports the same callback, with pending false because nothing
        // was switched.
        assertEquals(Arrays.asList(same, same, same), unityCallbacks());
        assertEquals(GAME, ChangeAppIconBridge.getCurAppIcon());
    }
}
