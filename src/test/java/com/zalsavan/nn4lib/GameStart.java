/*
 * Runs one session against a SignInServer on port 18931, the port the download and web view URLs
 * below also use. It starts the activity from the package's launch intent. It then exercises, in
 * turn, the configuration callback, a deep link, the icon bridge, a download, a web view command,
 * the login dialog's close and the pay success dialog. Results are printed, not asserted, so the
 * method only checks that nothing throws. The server is stopped in finally, and the Unity log is
 * printed after that, so the messages from every step appear together at the end.
 */
package com.zalsavan.nn4lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.beltador.gamelib.ui.webview.web.WebViewLayout;
import com.beltador.pcsdktp.paperlogin.ResourceHelper;
import com.beltador.pcsdktp.paperlogin.dialog.LocalAccountDialog;
import com.beltador.pcsdktp.paperpay.PaySuccessDialog;
import com.beltador.gamelib.utils.dlink.LinkDataManager;
import com.beltador.stub.SignInServer;
import com.bratetia.x3sdk.icon.ChangeAppIconBridge;
import com.unity3d.player.UnityPlayer;
import com.zalsavan.sdk.download.DownLoadedHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start (README): launches NN4PlayerActivity as Android's launcher does, with the
 * stand-ins of stubs/, makes one call of each bridge the way the game's scripts do, and prints what
 * the Unity side received. Not part of the test run: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        SignInServer server = new SignInServer(18931);
        server.start();
        try {
            // Taking the launch intent from the package manager gives the same intent a launcher
            // would send.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            NN4PlayerActivity activity = Robolectric.buildActivity(NN4PlayerActivity.class, launch).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The first child of the content frame is the view the activity set as its content.
            System.out.println("content view: " + content.getChildAt(0).getClass().getName());

            activity.SetOnConfigurationChangedCb((w, h) -> System.out.println("screen size: " + w + " x " + h));
            // Calling onConfigurationChanged directly fires the callback just registered, using
            // the current configuration.
            activity.onConfigurationChanged(activity.getResources().getConfiguration());

            activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open/invite?UUID=u1&webid=w2&PageName=home")));
            // resolveDeepLinkUriParams reads the link that onNewIntent delivered just above.
            System.out.println("deep link: " + LinkDataManager.resolveDeepLinkUriParams(activity));

            ChangeAppIconBridge.initialize("default");
            ChangeAppIconBridge.addAlias("spring");
            ChangeAppIconBridge.changeAppIcon("spring");
            System.out.println("app icon: " + ChangeAppIconBridge.getCurAppIcon());

            DownLoadedHelper download = new DownLoadedHelper(activity);
            download.initCallBack((bytes, total, status) -> System.out.println("download: " + bytes + "/" + total + " " + status));
            download.RegisterProgressRecv();
            download.RegisterCompleteRecv();
            // StartDownLoad returns an id for the download, which is printed along with any
            // progress the callback reports.
            System.out.println("download id: " + download.StartDownLoad("http://127.0.0.1:18931/pack.bin", "file:///sdcard/pack.bin", "pack"));

            WebViewLayout web = new WebViewLayout(activity, null, "{\"url\":\"http://127.0.0.1:18931/\",\"showNavigationBar\":true}");
            content.addView(web);
            // handle takes a JSON command with an id, a command name and args. The answer comes
            // back as JavaScript evaluated in the web view, which the shadow's last evaluated
            // script exposes.
            web.handle("{\"id\":\"1\",\"command\":\"checkPermission\",\"args\":{\"permission\":\"notification\"}}");
            // Idling for half a second gives an asynchronous answer time to reach the main looper
            // before it is read.
            idle(500);
            System.out.println("page got: " + shadowOf(web.getWebView()).getLastEvaluatedJavascript());
            content.removeView(web);

            LocalAccountDialog login = new LocalAccountDialog(activity);
            login.show();
            // Closing the login dialog sends Unity its cancel result.
            login.findViewById(ResourceHelper.getId(activity, "close_rl")).performClick();

            PaySuccessDialog pay = new PaySuccessDialog(activity);
            pay.show();
            pay.findViewById(ResourceHelper.getId(activity, "back_game_cons")).performClick();
            // With 0 milliseconds the loop body runs once, which gives a single idle pass.
            idle(0);
        } finally {
            server.stop();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            System.out.println("Unity received: " + item.msg);
        }
    }

    /**
     * The do-while always idles at least once, then keeps idling every 50 ms until the time is up;
     * for example, idle(500) gives about ten passes after the first. An interrupt ends it early.
     */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end && sleep());
    }

    /**
     * Returning false on interrupt is what makes the idle loop's condition stop it.
     */
    private static boolean sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }
}
