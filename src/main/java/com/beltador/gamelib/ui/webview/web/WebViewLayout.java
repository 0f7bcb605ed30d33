/*
 * Hosts an in-app web page and its JavaScript bridge. The constructor parses the open parameters
 * and builds a ViewJsBridge bound to a window controller for the host, then registers it with
 * WebManager. It also appends an SDK tag to the user agent, exposes this object to the page as
 * "androidBridge" and starts loading the URL. Page calls arrive at handle, which dispatches to
 * CommandManager and replies "not support" when no command accepts the call. Detaching the view
 * unregisters the bridge and notifies PCRouter, so the registration lasts only while the view is
 * attached.
 */
package com.beltador.gamelib.ui.webview.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.beltador.eki_library.log.PGLog;
import com.beltador.gamelib.BuildConfig;
import com.beltador.gamelib.PCRouter;
import com.beltador.gamelib.PCSDK;
import com.beltador.gamelib.ui.webview.IJsBridge;
import com.beltador.gamelib.ui.webview.JSCallbackBean;
import com.beltador.gamelib.ui.webview.OpenWebParams;
import com.beltador.gamelib.ui.webview.WebManager;
import com.beltador.gamelib.ui.webview.js.CommandManager;
import com.beltador.gamelib.ui.webview.js.JsParameter;
import com.beltador.gamelib.ui.webview.js.WebWindowController;
import com.beltador.gamelib.ui.webview.js.bridge.ViewJsBridge;
import com.beltador.gamelib.utils.Results;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class WebViewLayout extends WebLayout {
    private final ProgressBar mProgressBar;
    private final CommandManager commandManager;
    private final IJsBridge jsBridge;

    public WebViewLayout(Context context) {
        // "{}" parses to an OpenWebParams with default field values and no URL.
        this(context, null, "{}");
    }

    public WebViewLayout(Context context, Object host, String paramJson) {
        super(context);
        setFitsSystemWindows(true);
        PGLog.d("WebViewLayout host: " + host);
        OpenWebParams params = JSON.parseObject(paramJson, OpenWebParams.class);
        WebIndicator indicator = getIndicator();
        mProgressBar = indicator.getProgressBar();

        WebView webView = getWebView();
        commandManager = CommandManager.getInstance();
        WebWindowController controller = WebWindowControllerFactory.getController(this, host);
        jsBridge = new ViewJsBridge(webView, this, paramJson, controller);
        WebManager.register(jsBridge);

        // The title bar, including the back and exit buttons wired below, is shown only when the
        // parameters ask for a navigation bar.
        indicator.getTitleBar().setVisibility(params.isShowNavigationBar() ? VISIBLE : GONE);

        // The title-bar buttons go through the bridge rather than the WebView directly, so the
        // window controller decides how back and close behave.
        setOnBackViewClickListener(v -> jsBridge.back());
        setOnExitViewClickListener(v -> jsBridge.closePage());


        // Remote debugging of web contents is switched on only in the SDK's debug mode.
        if (PCSDK.getInstance().isDebugMode(getContext())) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings settings = webView.getSettings();
        String orgUa = settings.getUserAgentString();
        String sdkUa = String.format(" DeutolsWebSDK/%s/%s", PCSDK.getInstance().getAppId(), BuildConfig.SDK_VERSION);
        String newUa = orgUa + sdkUa;
        // User-Agent:{新旧UA拼接} DeutolsWebSDK/{appid}/{SDK version}
        settings.setUserAgentString(newUa);
        // Only methods annotated with @JavascriptInterface, here handle, become callable from the
        // page through this name.
        webView.addJavascriptInterface(this, "androidBridge");
        // Loading is started on a background thread and posted back later, so the page load does
        // not happen inside this constructor.
        tryLoadUrl(webView, params.getUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The back view is shown only while the WebView has history to go back to.
                indicator.getBackView().setVisibility(view.canGoBack() ? VISIBLE : GONE);
                // 显示网页标题
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    // The title and the hidden refresh button are applied only while the network
                    // error layout is hidden, so an error screen keeps its own state.
                    if (GONE == getNetworkErrorLayout().getVisibility()) {
                        indicator.setTitle(title);
                        getRefreshButton().setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void handle(String jsonString) {
        PGLog.d("json = " + jsonString);
        JsParameter jsParameter = JSON.parseObject(jsonString, JsParameter.class);
        if (commandManager.execute(getContext(), jsBridge, jsParameter)) {
            // execute success
            return;
        }

        // Reached when CommandManager reports that no command handled the call; the page receives
        // error code -9.
        jsBridge.sendToWeb(Results.error(new JSCallbackBean(jsParameter.getId()), -9, "not support"));
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WebManager.remove(jsBridge);
        PCRouter.onWebViewClosed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Down and repeat events are consumed so that back navigation happens once, on key
            // release.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            if (getWebView().canGoBack()) {
                getWebView().goBack();
                return true;
            } else {
                // Returning false lets the back key reach the host once the web history is
                // exhausted.
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    // Resolves a redirect "location" header first; intent:// targets are opened as an Intent
    private void tryLoadUrl(WebView webView, String url) {
        // The request runs off the main thread because Android forbids network access there;
        // loading is posted back to the activity's UI thread.
        new Thread(() -> {
            try {
                URL u = new URL(url);
                URLConnection conn = u.openConnection();
                // Reading a header performs the request; only this header is used, so an HTTP
                // connection is disconnected right after.
                String location = conn.getHeaderField("location");
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
                PCSDK.getInstance().getActivity().runOnUiThread(() -> {
                    if (!TextUtils.isEmpty(location)) {
                        if (isIntent(location)) {
                            openIntent(location);
                        } else {
                            webView.loadUrl(location);
                        }
                    } else {
                        webView.loadUrl(url);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as a malformed URL or a network error, falls back to loading
                // the original URL.
                PCSDK.getInstance().getActivity().runOnUiThread(() -> webView.loadUrl(url));
            }
        }).start();
    }

    private static boolean isIntent(String url) {
        return url.startsWith("intent://");
    }

    private void openIntent(String url) {
        try {
            // The intent is parsed from the URI, given the BROWSABLE category, and stripped of its
            // explicit component, its selector and its URI grant flags. It can therefore only
            // reach activities that accept browsable intents, without URI access. Parse errors or
            // a missing handler are swallowed.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            getContext().startActivity(intent);
        } catch (Exception ignore) {
        }
    }
}
