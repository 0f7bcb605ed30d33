/*
 * Builds a page's window in code: the indicator on top and, below it, a frame that fills the rest
 * of the height and stacks a hidden network-error panel over the WebView. Showing the panel covers
 * the page, and its refresh button hides the panel and reloads the WebView. Owners reach the views
 * through the getters and wire back and exit through the two listener setters.
 */
package com.beltador.gamelib.ui.webview.web;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page's window: the indicator over a WebView; a network-error view with a refresh button covers
 * the WebView while shown.
 */
public class WebLayout extends LinearLayout {
    private final WebIndicator indicator;
    private final WebView webView;
    private final LinearLayout networkErrorLayout;
    private final Button refreshButton;

    public WebLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        indicator = new WebIndicator(context);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // A FrameLayout lets the error panel, added second, draw over the WebView at the same
        // size.
        FrameLayout content = new FrameLayout(context);
        webView = new WebView(context);
        content.addView(webView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        networkErrorLayout = new LinearLayout(context);
        networkErrorLayout.setOrientation(VERTICAL);
        networkErrorLayout.setGravity(Gravity.CENTER);
        networkErrorLayout.setBackgroundColor(Color.WHITE);
        // Hidden at start; code that detects a failed load shows it by making it visible.
        networkErrorLayout.setVisibility(GONE);
        TextView message = new TextView(context);
        message.setText("Network error");
        refreshButton = new Button(context);
        refreshButton.setText("Refresh");
        // Hides the panel before reloading, so a reload that fails again must show the panel
        // again.
        refreshButton.setOnClickListener(v -> {
            networkErrorLayout.setVisibility(GONE);
            webView.reload();
        });
        networkErrorLayout.addView(message);
        networkErrorLayout.addView(refreshButton);
        content.addView(networkErrorLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the content all the height the indicator leaves.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public WebIndicator getIndicator() {
        return indicator;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Sets only the listener; the back view stays hidden until it is made visible.
     */
    public void setOnBackViewClickListener(OnClickListener listener) {
        indicator.getBackView().setOnClickListener(listener);
    }

    public void setOnExitViewClickListener(OnClickListener listener) {
        indicator.getExitView().setOnClickListener(listener);
    }

    public LinearLayout getNetworkErrorLayout() {
        return networkErrorLayout;
    }

    public Button getRefreshButton() {
        return refreshButton;
    }
}
