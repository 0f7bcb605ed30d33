/*
 * Tests NN4PlayerActivity under Robolectric: its content view and lifecycle, screen-size reporting
 * on a configuration change, the surface helper methods, deep-link parameters, and the JSON route
 * from PCSDK to Unity. launch() builds and sets up the activity with a MAIN intent or, when given
 * a link, with a VIEW intent carrying that link. player() takes the first child of the content
 * frame, and unityLogs() reads the messages logged under UnityPlayer.TAG. Several checks read only
 * the last Unity log line, so they rely on the action under test producing the newest message.
 */
package com.zalsavan.nn4lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.beltador.gamelib.PCSDK;
import com.beltador.gamelib.model.bean.result.BaseResult;
import com.beltador.gamelib.utils.dlink.LinkDataManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NN4PlayerActivityTest {

    private static ActivityController<NN4PlayerActivity> launch(String link) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (link != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(NN4PlayerActivity.class, intent).setup();
    }

    private static List<ShadowLog.LogItem> unityLogs() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG);
    }

    private static ViewGroup player(NN4PlayerActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startMakesThePlayerTheContentAndDestroyQuitsIt() {
        ActivityController<NN4PlayerActivity> controller = launch(null);
        NN4PlayerActivity activity = controller.get();
        assertTrue(player(activity) instanceof UnityPlayer);
        // After launch, UnityPlayer's static currentActivity and PCSDK's activity both point at
        // the new activity.
        assertSame(activity, UnityPlayer.currentActivity);
        assertSame(activity, PCSDK.getInstance().getActivity());

        controller.pause().stop().destroy();
        // Destroying the activity makes "quit" the last message Unity receives.
        assertEquals("quit", unityLogs().get(unityLogs().size() - 1).msg);
    }

    @Test
    public void configurationChangeReportsTheRealScreenSize() {
        NN4PlayerActivity activity = launch(null).get();
        // without a callback a change is only logged
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));

        // An array lets the lambda record the width and height it is called with.
        int[] reported = new int[2];
        activity.SetOnConfigurationChangedCb((w, h) -> {
            reported[0] = w;
            reported[1] = h;
        });
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));

        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        // The size reported is the display's real metrics, not the app window's.
        assertArrayEquals(new int[]{real.widthPixels, real.heightPixels}, reported);
        // getScreenSize returns the same pair the callback received.
        assertArrayEquals(reported, activity.getScreenSize());
    }

    @Test
    public void surfaceUpkeepActsOnThePlayersSurface() {
        ActivityController<NN4PlayerActivity> controller = launch(null);
        NN4PlayerActivity activity = controller.get();
        ViewGroup player = player(activity);
        int[] fixed = new int[2];
        // A dynamic proxy stands in for the holder and records the two arguments of setFixedSize.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setFixedSize")) {
                        fixed[0] = (int) args[0];
                        fixed[1] = (int) args[1];
                    }
                    return null;
                });
        // The player's children are replaced by a known surface and a plain view, so the test
        // controls what the surface methods find.
        player.removeAllViews();
        SurfaceView surface = new SurfaceView(activity) {
            @Override
            public SurfaceHolder getHolder() {
                return holder;
            }
        };
        player.addView(surface);
        player.addView(new View(activity));

        activity.resetUnitySurfaceView();
        activity.fixSurfaceViewSize(640, 360);
        shadowOf(Looper.getMainLooper()).idle();
        // After the reset, the SurfaceView has moved behind the plain view to become the last
        // child.
        assertSame(surface, player.getChildAt(player.getChildCount() - 1));
        // fixSurfaceViewSize passes the width and height on to the holder's setFixedSize.
        assertArrayEquals(new int[]{640, 360}, fixed);

        int[] layouts = new int[1];
        player.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> layouts[0]++);
        activity.CallRequestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // CallRequestLayout followed by an idle causes exactly one layout pass.
        assertEquals(1, layouts[0]);
        // CallValidate is only checked for not throwing.
        activity.CallValidate();

        activity.CallRecreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating builds a new activity instance, which becomes UnityPlayer's current activity.
        assertNotSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void deepLinkParametersComeFromTheLaunchAndTheNewIntent() {
        NN4PlayerActivity activity = launch("game://open/invite?UUID=u1&webid=w2&PageName=p&other=x").get();
        Map<String, String> expected = new HashMap<>();
        expected.put("webuuid", "u1");
        expected.put("webdeviceid", "w2");
        expected.put("pagename", "p");
        expected.put("deeplinktype", "invite");
        // UUID becomes webuuid, webid becomes webdeviceid, PageName becomes pagename and the path
        // "invite" becomes deeplinktype. The extra "other" parameter is dropped.
        assertEquals(expected, LinkDataManager.resolveDeepLinkUriParams(activity));
        // A second read returns an empty map, so each link's parameters are handed out only once.
        assertEquals(Collections.emptyMap(), LinkDataManager.resolveDeepLinkUriParams(activity));

        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open/share")));
        // A link with a path and no query yields only its type.
        assertEquals(Collections.singletonMap("deeplinktype", "share"), LinkDataManager.resolveDeepLinkUriParams(activity));
        // a link with neither path nor query still names an empty type
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open")));
        assertEquals(Collections.singletonMap("deeplinktype", ""), LinkDataManager.resolveDeepLinkUriParams(activity));
    }

    @Test
    public void resultsReachUnityAsJson() {
        launch(null);
        PCSDK.getInstance().sendCB2Unity("papersdk://api/test", new BaseResult(7, "seven"));
        String message = unityLogs().get(unityLogs().size() - 1).msg;
        // A message is UNITY_OBJECT, a dot, UNITY_METHOD and ": ", followed by JSON that holds the
        // uri and the result's ret and msg.
        assertTrue(message, message.startsWith(PCSDK.UNITY_OBJECT + "." + PCSDK.UNITY_METHOD + ": "));
        assertTrue(message, message.contains("\"uri\":\"papersdk://api/test\"") && message.contains("\"ret\":7")
                && message.contains("\"msg\":\"seven\""));
    }
}
