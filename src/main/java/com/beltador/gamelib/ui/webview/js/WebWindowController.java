package com.beltador.gamelib.ui.webview.js;

/**
 * Closes the window that holds a page.
 */
public interface WebWindowController {
    void close();
}
