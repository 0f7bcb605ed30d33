package com.beltador.gamelib.ui.webview.web;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.beltador.gamelib.ui.webview.js.WebWindowController;

public class WebWindowControllerFactory {

    /**
     * Closes the host holding the page: a Dialog is dismissed, an Activity finished; with any other
     * host the layout is taken out of its parent.
     */
    public static WebWindowController getController(WebViewLayout layout, Object host) {
        if (host instanceof Dialog) {
            return ((Dialog) host)::dismiss;
        }
        if (host instanceof Activity) {
            return ((Activity) host)::finish;
        }
        return () -> {
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
        };
    }
}
