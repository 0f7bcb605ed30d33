/*
 * Marks a page answer as failed by setting its code and message on the same bean and returning
 * that bean; the default code is -1.
 */
package com.beltador.gamelib.utils;

import com.beltador.gamelib.ui.webview.JSCallbackBean;

public class Results {
    public static final int ERROR = -1;

    public static JSCallbackBean error(JSCallbackBean bean, String msg) {
        return error(bean, ERROR, msg);
    }

    public static JSCallbackBean error(JSCallbackBean bean, int code, String msg) {
        bean.setRet(code);
        bean.setMsg(msg);
        return bean;
    }
}
