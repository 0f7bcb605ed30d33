package com.beltador.gamelib.ui.webview;

/**
 * The native side of an open page: answers its JS calls and moves or closes it.
 */
public interface IJsBridge {
    void sendToWeb(JSCallbackBean bean);

    void back();

    void closePage();
}
