/*
 * Connects one WebView to the native side: an answer becomes a JavaScript call run on the main
 * thread, back steps through the page history, and closing is handed to the window controller.
 */
package com.beltador.gamelib.ui.webview.js.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.beltador.gamelib.ui.webview.IJsBridge;
import com.beltador.gamelib.ui.webview.JSCallbackBean;
import com.beltador.gamelib.ui.webview.js.WebWindowController;
import com.beltador.gamelib.ui.webview.web.WebViewLayout;

/**
 * The bridge of a page shown in a WebViewLayout. Answers reach the page's
 * {@code androidCallback(answer)} function.
 */
public class ViewJsBridge implements IJsBridge {
    public static final String JS_CALLBACK = "androidCallback";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WebView webView;
    private final WebWindowController controller;

    public ViewJsBridge(WebView webView, WebViewLayout layout, String paramJson, WebWindowController controller) {
        this.webView = webView;
        this.controller = controller;
    }

    @Override
    public void sendToWeb(JSCallbackBean bean) {
        // For a bean with id "7", ret 0 and no message or data, the page runs
        // androidCallback({"id":"7","ret":0}), because fastjson leaves out null fields.
        String js = JS_CALLBACK + "(" + JSON.toJSONString(bean) + ")";
        // evaluateJavascript must run on the UI thread, so the call is posted there, and a command
        // may answer from any thread.
        mainHandler.post(() -> webView.evaluateJavascript(js, null));
    }

    @Override
    public void back() {
        // With no history left, back closes the page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    @Override
    public void closePage() {
        controller.close();
    }
}
