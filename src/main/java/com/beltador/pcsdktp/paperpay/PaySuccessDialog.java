/*
 * Shows the payment-success dialog, sizes it to the screen when shown, and logs load, back-click
 * and unload report events. Both the close area and the back-to-game area send the same pay/buy
 * result to Unity, dismiss the dialog, and then log the click. Because dismiss logs the unload
 * event itself, each click records the unload before the back-click event.
 */
package com.beltador.pcsdktp.paperpay;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.beltador.eki_library.log.PGLog;
import com.beltador.gamelib.PCSDK;
import com.beltador.gamelib.model.bean.result.BaseResult;
import com.beltador.pcsdktp.paperlogin.LoginReport;
import com.beltador.pcsdktp.paperlogin.ResourceHelper;

public class PaySuccessDialog extends PayBaseDialog{

    public PaySuccessDialog(Context context) {
        super(context);
        setContentView(ResourceHelper.getLayout(context,"dialog_pay_success"));
        // The result goes to Unity before dismiss. The back-click event is logged after the unload
        // event that dismiss writes.
        findViewById(ResourceHelper.getId(mContext,"close_rl")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PCSDK.getInstance().sendCB2Unity("papersdk://api/pay/buy", new BaseResult(0,""));
                dismiss();
                LoginReport.event("payResult", "pay_back_click", 1,getStayTime(), "success", "");
            }
        });
        // Same three steps in the same order as the close area, so both buttons report
        // identically.
        findViewById(ResourceHelper.getId(mContext,"back_game_cons")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PCSDK.getInstance().sendCB2Unity("papersdk://api/pay/buy", new BaseResult(0,""));
                dismiss();
                LoginReport.event("payResult", "pay_back_click", 1,getStayTime(), "success", "");
            }
        });
    }

    @Override
    public void show() {
        ConstraintLayout baseCons = findViewById(ResourceHelper.getId(mContext,"base_cons"));
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The width follows the shorter screen side, so it is the same in portrait and landscape.
        // For example, a 1080x2340 screen gives min 1080, and the product 918.72 is cast down to
        // 918.
        int min = Math.min(dm.heightPixels, dm.widthPixels);

        ViewGroup.LayoutParams baseConsLayoutParams = baseCons.getLayoutParams();
        baseConsLayoutParams.width=(int)(min*0.8506666666666667);
        baseCons.setLayoutParams(baseConsLayoutParams);

        // Sizing happens before super.show, so the first layout already uses the new width.
        LoginReport.event("payResult", "pay_load", 3,getStayTime(), "success", "");
        super.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        PGLog.d("onWindowFocusChanged = " + hasFocus);
        Window window = getWindow();
        // Runs only when focus is gained and a window exists. A decor view with zero height or
        // width gets one more layout request and nothing else.
        if (hasFocus && window != null) {
            View decorView = window.getDecorView();
            if (decorView.getHeight() == 0 || decorView.getWidth()==0) {
                decorView.requestLayout();
                PGLog.d("布局异常，重新布局");
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismiss logs the unload event, whether it comes from a button or from elsewhere.
        LoginReport.event("payResult", "pay_unload", 4,getStayTime(), "success", "");
    }
}
