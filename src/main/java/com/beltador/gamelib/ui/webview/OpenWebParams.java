/*
 * Holds the options for opening a page, filled from JSON through its setters: the address to load
 * and whether the title bar shows; the flag defaults to false.
 */
package com.beltador.gamelib.ui.webview;

/**
 * How to open a page: {"url": ..., "showNavigationBar": true|false}.
 */
public class OpenWebParams {
    private String url;
    private boolean showNavigationBar;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowNavigationBar() {
        return showNavigationBar;
    }

    public void setShowNavigationBar(boolean showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
    }
}
