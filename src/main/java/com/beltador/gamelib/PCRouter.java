/*
 * Tells Unity that a web page was closed, sending a success result on the close URI.
 */
package com.beltador.gamelib;

import com.beltador.gamelib.model.bean.result.BaseResult;

public class PCRouter {
    public static final String WEBVIEW_CLOSED = "papersdk://api/webview/close";

    public static void onWebViewClosed() {
        PCSDK.getInstance().sendCB2Unity(WEBVIEW_CLOSED, new BaseResult(0, "closed"));
    }
}
