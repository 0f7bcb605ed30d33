/*
 * Checks two pay screens under Robolectric: the width of PaySuccessDialog and the result it sends
 * Unity, and single selection among PayWayAdapter rows in a RecyclerView. The first test repeats
 * show, measure and tap once for each of two controls. It clears the log before each round, so
 * every round sees only its own Unity message. The second test lays the RecyclerView out by hand
 * with layout() so that view holders exist. It then reads row views through row() and the
 * selection icon's resource through selectMark().
 */
package com.beltador.pcsdktp.paperpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltador.pcsdktp.R;
import com.beltador.pcsdktp.paperlogin.ResourceHelper;
import com.zalsavan.nn4lib.NN4PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    @Test
    public void successScreenWidthAndBothControlsSendResult0() {
        Activity activity = Robolectric.buildActivity(NN4PlayerActivity.class).setup().get();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The expected width is 0.8506666666666667 of the shorter screen side, cut to an int; for
        // example, a 320-pixel short side gives 272.2133, which becomes 272.
        int expected = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.8506666666666667);
        for (String control : new String[]{"close_rl", "back_game_cons"}) {
            // Clearing the log before each control lets the size check below count only that
            // control's message.
            ShadowLog.clear();
            PaySuccessDialog dialog = new PaySuccessDialog(activity);
            dialog.show();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected, dialog.findViewById(ResourceHelper.getId(activity, "base_cons")).getWidth());

            dialog.findViewById(ResourceHelper.getId(activity, control)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(control, dialog.isShowing());
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
            assertEquals(control, 1, logs.size());
            // The JSON starts at the first '{' in the log line; its uri and its data.ret are
            // checked.
            JSONObject msg = JSON.parseObject(logs.get(0).msg.substring(logs.get(0).msg.indexOf('{')));
            assertEquals("papersdk://api/pay/buy", msg.getString("uri"));
            assertEquals(0, msg.getJSONObject("data").getIntValue("ret"));
        }
    }

    @Test
    public void payWayTapSelectsThatRowAlone() {
        Activity activity = Robolectric.buildActivity(NN4PlayerActivity.class).setup().get();
        // Only ali has a true third argument and a non-empty label, and only row 0 shows
        // pay_way_recommend. Only wx has a true last argument, and wx is the charge type before
        // any tap.
        PayWayEntity ali = new PayWayEntity(R.mipmap.account_phone, "支付宝", true, "推荐", false);
        PayWayEntity wx = new PayWayEntity(R.mipmap.account_email, "微信", false, "", true);
        PayWayEntity card = new PayWayEntity(R.mipmap.account_guest, "银行卡", false, "", false);
        PayWayAdapter adapter = new PayWayAdapter();
        // Before a list is set, there is no charge type.
        assertNull(adapter.getChargeType());
        adapter.setList(Arrays.asList(ali, wx, card));
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // Measuring and laying out binds the rows; without it, findViewHolderForAdapterPosition
        // would find no holders.
        layout(rv);
        assertSame(wx, adapter.getChargeType());
        // split_v is hidden on the first row and shown on the second.
        assertEquals(View.GONE, row(rv, 0, "split_v").getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1, "split_v").getVisibility());
        assertEquals(View.VISIBLE, row(rv, 0, "pay_way_recommend").getVisibility());
        assertEquals(View.GONE, row(rv, 1, "pay_way_recommend").getVisibility());

        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // A second layout rebinds the rows after the tap, so the selection icons show the new
        // state.
        layout(rv);
        assertSame(card, adapter.getChargeType());
        // The tap clears every other row's select flag, including the preselected wx.
        assertFalse(ali.isSelect() || wx.isSelect());
        assertTrue(card.isSelect());
        assertEquals(R.mipmap.pay_unselect, selectMark(rv, 1));
        assertEquals(R.mipmap.pay_select, selectMark(rv, 2));
    }

    private static void layout(RecyclerView rv) {
        // Exact specs of 320 by 480 pixels let the RecyclerView lay out and bind all three rows
        // without a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 480);
    }

    private static View row(RecyclerView rv, int position, String id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(ResourceHelper.getId(rv.getContext(), id));
    }

    private static int selectMark(RecyclerView rv, int position) {
        // getCreatedFromResId returns the resource the drawable was loaded from, so it can be
        // compared with R.mipmap.pay_select and pay_unselect.
        return shadowOf(((ImageView) row(rv, position, "pay_way_select")).getDrawable()).getCreatedFromResId();
    }
}
