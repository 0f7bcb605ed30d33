package com.beltador.pcsdktp.paperlogin;

import android.content.Context;

/**
 * Where a successful login goes next.
 */
public class LoginNavigator {
    public static void loginSuccess(Context context, String account, int type) {
        LoginHelper.loginFinish(context, account, type);
    }
}
