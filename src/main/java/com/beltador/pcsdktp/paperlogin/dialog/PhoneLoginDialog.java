package com.beltador.pcsdktp.paperlogin.dialog;

import android.content.Context;
import android.widget.EditText;

import com.beltador.pcsdktp.paperlogin.ResourceHelper;

/**
 * Phone-number login; opened with the number filled in when one is known.
 */
public class PhoneLoginDialog extends BaseDialog {

    private EditText mAccountET;

    public PhoneLoginDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(ResourceHelper.getLayout(mContext, "dialog_phone_login"));
        mAccountET = findViewById(ResourceHelper.getId(mContext, "phone_account_et"));
    }

    public PhoneLoginDialog setAccount(String account) {
        mAccountET.setText(account);
        return this;
    }
}
