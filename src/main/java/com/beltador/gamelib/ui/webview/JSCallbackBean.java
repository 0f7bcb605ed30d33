package com.beltador.gamelib.ui.webview;

/**
 * The answer to one call of the page, matched to it by id; ret 0 is success.
 */
public class JSCallbackBean {
    private final String id;
    private int ret;
    private String msg;
    private Object data;

    public JSCallbackBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
