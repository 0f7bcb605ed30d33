package com.beltador.gamelib.ui.webview.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltador.gamelib.PCRouter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalsavan.nn4lib.NN4PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WebViewLayoutTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String NOTIFY = Manifest.permission.POST_NOTIFICATIONS;
    private HttpServer server;
    private String base;
    private NN4PlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", ex -> {
            byte[] body = "<html><head><title>T</title></head></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/app", ex -> redirect(ex, "intent://open#Intent;scheme=game;end"));
        server.createContext("/secure", ex -> redirect(ex, "https://127.0.0.1:1/other"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(NN4PlayerActivity.class).setup().get();
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().add("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private WebViewLayout open(Object host, String path, boolean loads) throws InterruptedException {
        WebViewLayout layout = new WebViewLayout(activity, host,
                "{\"url\":\"" + base + path + "\",\"showNavigationBar\":true}");
        activity.addContentView(layout, new ViewGroup.LayoutParams(-1, -1));
        for (int i = 0; i < 250 && (loads ? shadowOf(layout.getWebView()).getLastLoadedUrl() == null
                : shadowOf(activity).peekNextStartedActivity() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return layout;
    }

    /** Answers the activity's pending permission request the way the system does. */
    private void answerRequest(int... results) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                        request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
    }

    /** The page's call, and the answer that reached the page's JS. */
    private static JSONObject call(WebViewLayout layout, String json) {
        layout.handle(json);
        return answer(layout.getWebView());
    }

    private static JSONObject answer(WebView webView) {
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("androidCallback(") && js.endsWith(")"));
        return JSON.parseObject(js.substring("androidCallback(".length(), js.length() - 1));
    }

    @Test
    public void pageLoadsAndAnswersPermissionCommands() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(NOTIFY);
        WebViewLayout layout = open(activity, "/page", true);
        WebView webView = layout.getWebView();
        assertEquals(base + "/page", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" DeutolsWebSDK/10086/2.1.6.18"));
        assertEquals(View.VISIBLE, layout.getIndicator().getTitleBar().getVisibility());

        JSONObject r = call(layout, "{\"id\":\"1\",\"command\":\"checkPermission\",\"args\":{\"permission\":\"notification\"}}");
        assertEquals("1", r.getString("id"));
        assertEquals(0, r.getIntValue("ret"));
        assertTrue(r.getJSONObject("data").getBooleanValue("granted"));
        r = call(layout, "{\"id\":\"2\",\"command\":\"checkPermission\",\"args\":{\"permissionList\":[\"notification\",\"" + CAMERA + "\"]}}");
        assertEquals("[\"" + NOTIFY + "\"]", r.getJSONObject("data").getString("grantedList"));
        assertEquals("[\"" + CAMERA + "\"]", r.getJSONObject("data").getString("deniedList"));
        r = call(layout, "{\"id\":\"3\",\"command\":\"requestPermission\",\"args\":{\"permission\":\"notification\"}}");
        assertEquals("permission authorized", r.getString("msg"));

        // not granted, never asked: the activity asks, and its answer reaches the page
        layout.handle("{\"id\":\"4\",\"command\":\"requestPermission\",\"args\":{\"permission\":\"" + CAMERA + "\"}}");
        assertArrayEquals(new String[]{CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        answerRequest(0);
        r = answer(webView);
        assertEquals("4", r.getString("id"));
        assertEquals(0, r.getIntValue("ret"));
        assertTrue(r.getJSONObject("data").getBooleanValue("granted"));

        // asked once and denied without a rationale: the system dialog can't be shown again
        shadowOf(activity.getApplication()).denyPermissions(CAMERA);
        r = call(layout, "{\"id\":\"5\",\"command\":\"requestPermission\",\"args\":{\"permission\":\"" + CAMERA + "\"}}");
        assertEquals("permission rejected", r.getString("msg"));

        layout.handle("{\"id\":\"6\",\"command\":\"requestPermission\",\"args\":{\"permissionList\":[\"notification\",\"" + CAMERA + "\"]}}");
        answerRequest(0, -1);
        JSONObject data = answer(webView).getJSONObject("data");
        assertEquals(34, data.getIntValue("androidTargetSdkVersion"));
        JSONArray results = data.getJSONArray("multiPermissionResults");
        assertEquals(NOTIFY + "0" + CAMERA + "-1", results.getJSONObject(0).getString("permission")
                + results.getJSONObject(0).get("response") + results.getJSONObject(1).getString("permission")
                + results.getJSONObject(1).get("response"));

        r = call(layout, "{\"id\":\"7\",\"command\":\"shareImage\",\"args\":{}}");
        assertEquals(-9, r.getIntValue("ret"));
        assertEquals("not support", r.getString("msg"));
        assertEquals(-4, call(layout, "{\"id\":\"8\",\"command\":\"checkPermission\"}").getIntValue("ret"));
        assertEquals(-4, call(layout, "{\"id\":\"9\",\"command\":\"requestPermission\",\"args\":{}}").getIntValue("ret"));

        layout.getIndicator().getExitView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redirectTargetIsLoadedOrStartedAndClosingTellsUnity() throws Exception {
        WebViewLayout layout = open(null, "/secure", true);
        assertEquals("https://127.0.0.1:1/other", shadowOf(layout.getWebView()).getLastLoadedUrl());

        open(null, "/app", false);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("game://open", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));

        layout.getIndicator().getExitView().performClick();
        assertNull(layout.getParent());
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(l -> l.msg.contains(PCRouter.WEBVIEW_CLOSED)));
    }
}
