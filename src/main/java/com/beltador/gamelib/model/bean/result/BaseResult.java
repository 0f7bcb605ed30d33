/*
 * Base of the server and SDK results, holding a return code and message that subclasses extend
 * with their own fields.
 */
package com.beltador.gamelib.model.bean.result;

/**
 * A server or SDK result: ret 0 is success.
 */
public class BaseResult {
    private int ret;
    private String msg;

    /**
     * Lets JSON parsing build the object and fill it through the setters; a result built this way
     * and left unfilled has ret 0 and so counts as success.
     */
    public BaseResult() {
    }

    public BaseResult(int ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return ret == 0;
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
}
