package com.beltador.pcsdktp;

import com.beltador.gamelib.PCSDK;
import com.beltador.pcsdktp.paperlogin.dialog.PhoneLoginDialog;

public class BeltadorSDK {

    /**
     * The phone sign-in on the current activity. The channel picks the carrier one-key page,
     * which this build does not have, so every channel opens the phone login dialog.
     */
    public static void localPhoneAuth(int channel) {
        new PhoneLoginDialog(PCSDK.getInstance().getActivity()).show();
    }
}
