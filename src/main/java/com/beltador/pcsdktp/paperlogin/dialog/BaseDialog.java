package com.beltador.pcsdktp.paperlogin.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.beltador.pcsdktp.paperlogin.LoginConfigEntity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the SDK's dialogs: initView() and then setConfig() run when the dialog is made.
 * mCreateTime stays 0 until the dialog is first shown, so 0 means it was never on screen.
 */
public class BaseDialog extends Dialog {
    // the game's login-UI settings, an optional asset
    private static final String CONFIG_ASSET = "login_ui_config.json";

    protected Context mContext;
    protected LoginConfigEntity mConfigEntity;
    protected long mCreateTime;
    private ProgressDialog mLoading;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        initView();
        setConfig();
    }

    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Reads the game's settings; null when the game ships none.
     */
    protected void setConfig() {
        try (InputStream in = mContext.getAssets().open(CONFIG_ASSET)) {
            mConfigEntity = JSON.parseObject(in, LoginConfigEntity.class);
        } catch (IOException e) {
            mConfigEntity = null;
        }
    }

    public long getStayTime() {
        return mCreateTime == 0 ? 0 : System.currentTimeMillis() - mCreateTime;
    }

    @Override
    public void show() {
        if (mCreateTime == 0) {
            mCreateTime = System.currentTimeMillis();
        }
        super.show();
    }

    public void showLoading(String msg) {
        if (mLoading == null) {
            mLoading = new ProgressDialog(mContext);
        }
        mLoading.setMessage(msg);
        mLoading.show();
    }

    public void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }
}
