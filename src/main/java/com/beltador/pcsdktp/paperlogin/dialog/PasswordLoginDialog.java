package com.beltador.pcsdktp.paperlogin.dialog;

import android.content.Context;
import android.widget.EditText;

import com.beltador.pcsdktp.paperlogin.ResourceHelper;

/**
 * Account (e-mail) and password login; opened with the account filled in.
 */
public class PasswordLoginDialog extends BaseDialog {

    private EditText mAccountET;

    public PasswordLoginDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(ResourceHelper.getLayout(mContext, "dialog_password_login"));
        mAccountET = findViewById(ResourceHelper.getId(mContext, "password_account_et"));
    }

    public PasswordLoginDialog setAccount(String account) {
        mAccountET.setText(account);
        return this;
    }
}
