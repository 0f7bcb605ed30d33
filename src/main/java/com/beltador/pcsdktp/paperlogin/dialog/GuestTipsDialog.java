/*
 * BaseDialog's constructor calls initView, so the views exist before setAuth. setAuth puts the
 * guest's nid into the tips and stores the account, and confirm finishes the login as a guest and
 * closes the dialog.
 */
package com.beltador.pcsdktp.paperlogin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltador.gamelib.model.bean.AuthLoginResult;
import com.beltador.pcsdktp.paperlogin.LoginHelper;
import com.beltador.pcsdktp.paperlogin.ResourceHelper;

/**
 * Tips shown to a guest after a login; its confirm finishes the guest's login.
 */
public class GuestTipsDialog extends BaseDialog {

    private TextView mTipsTV;
    /**
     * Stays null unless setAuth runs before confirm is pressed.
     */
    private String mAccount;

    public GuestTipsDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(ResourceHelper.getLayout(mContext, "dialog_guest_tips"));
        mTipsTV = findViewById(ResourceHelper.getId(mContext, "guest_tips_tv"));
        findViewById(ResourceHelper.getId(mContext, "guest_confirm_tv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loginFinish sends PCUser's current login result to Unity, not the result passed
                // to setAuth.
                LoginHelper.loginFinish(mContext, mAccount, 3);
                dismiss();
            }
        });
    }

    /**
     * Returns this so it can be chained with show(); authLoginResult must not be null.
     */
    public GuestTipsDialog setAuth(AuthLoginResult authLoginResult, String account) {
        mAccount = account;
        mTipsTV.setText("您正在使用游客账号（ID：" + authLoginResult.getNid()
                + "）登录，游客账号只保存在本设备上，卸载游戏或更换设备后可能无法找回，建议绑定手机号。");
        return this;
    }
}
