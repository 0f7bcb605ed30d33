package com.beltador.pcsdktp.paperpay;

import android.content.Context;

import com.beltador.pcsdktp.paperlogin.dialog.BaseDialog;

/**
 * Base of the pay screens: the login dialogs' base.
 */
public class PayBaseDialog extends BaseDialog {

    public PayBaseDialog(Context context) {
        super(context);
    }
}
