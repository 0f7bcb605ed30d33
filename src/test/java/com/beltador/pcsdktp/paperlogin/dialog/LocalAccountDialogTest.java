/*
 * Drives LocalAccountDialog under Robolectric against a local SignInServer that holds two
 * accounts, and checks both what the dialog shows and what login results reach Unity. Each test
 * first seeds the account store, either through AccountDAO or, for passwords, with raw SQL in
 * storeWithPassword. It then shows the dialog with shown(), taps views by resource name with
 * click(), and reads the Unity messages back through loginResults(). Tests that wait for a server
 * answer poll with await(), which keeps idling the main looper so callbacks posted there get to
 * run. setUp starts a fresh server and tearDown stops it around every test.
 */
package com.beltador.pcsdktp.paperlogin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltador.eki_library.model.networkTool.RetrofitClient;
import com.beltador.gamelib.PCPrefer;
import com.beltador.gamelib.PCSDK;
import com.beltador.gamelib.model.api.UserApi;
import com.beltador.gamelib.model.bean.AuthLoginResult;
import com.beltador.pcsdktp.paperlogin.AccountDAO;
import com.beltador.pcsdktp.paperlogin.AccountDB;
import com.beltador.pcsdktp.paperlogin.GuestBindInfo;
import com.beltador.pcsdktp.paperlogin.ResourceHelper;
import com.beltador.stub.SignInServer;
import com.unity3d.player.UnityPlayer;
import com.zalsavan.nn4lib.NN4PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LocalAccountDialogTest {
    /**
     * loginResults keeps only Unity log lines that contain this URI, so messages for other calls
     * are ignored.
     */
    private static final String LOGIN_URI = "papersdk://api/account/youth/login";
    private static final String PHONE = "13812345678";
    private static final String EMAIL = "player@example.com";

    private NN4PlayerActivity activity;
    private SignInServer server;

    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(NN4PlayerActivity.class).setup().get();
        // The server has to listen on the port of the configured API base URL, or the SDK's HTTP
        // client would not reach it.
        server = new SignInServer(Uri.parse(String.valueOf(PCSDK.getMetaData(activity, "PCSDK_API_BASE_URL"))).getPort());
        server.start();
        // These are the passwords the tests treat as correct: "secret1" for PHONE and "secret2"
        // for EMAIL.
        server.addAccount(PHONE, "secret1");
        server.addAccount(EMAIL, "secret2");
    }

    @After
    public void tearDown() {
        // Stopping here frees the port so the next test's setUp can start a server on it again.
        server.stop();
    }

    // no DAO method takes a password: it is written into the DAO's database directly
    private void storeWithPassword(String account, int type, String password) {
        // The row must exist before the UPDATE below, because an UPDATE that matches no row
        // changes nothing.
        AccountDAO.updateAccount(account, type, "");
        // Opening the file by name ties this helper to the DAO using "pcsdk_account.db", with a
        // table account that has account and password columns.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("pcsdk_account.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE account SET password = ? WHERE account = ?", new Object[]{password, account});
        db.close();
    }

    private LocalAccountDialog shown() {
        LocalAccountDialog dialog = new LocalAccountDialog(activity);
        dialog.show();
        // Idling runs the layout and any work that show() posted, so the views are ready before a
        // test reads or taps them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void click(LocalAccountDialog dialog, String id) {
        // ResourceHelper turns the view's name into its resource id at runtime.
        dialog.findViewById(ResourceHelper.getId(activity, id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the "data" of each login result Unity got
    private static List<JSONObject> loginResults() {
        List<JSONObject> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.contains(LOGIN_URI)) {
                // The JSON body starts at the first '{' after the log prefix; only its "data"
                // object is kept, so each entry carries fields such as ret and token.
                results.add(JSON.parseObject(item.msg.substring(item.msg.indexOf('{'))).getJSONObject("data"));
            }
        }
        return results;
    }

    // the HTTP calls run on Schedulers.io: idle the main looper until their answer has arrived
    private static void await(BooleanSupplier done) throws InterruptedException {
        // A 10-second deadline: a condition that never comes true fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The condition is checked before each sleep, so a condition that already holds
            // returns at once. Otherwise the 10 ms sleep lets the io thread answer, and the idle
            // that follows runs whatever it posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void passwordLoginFinishesAndTheNextShowLogsInAtOnce() throws Exception {
        // In these tests PHONE is stored with type 1, EMAIL with 2 and the guest with 3.
        storeWithPassword(PHONE, 1, "secret1");
        LocalAccountDialog dialog = shown();
        click(dialog, "login_tv");
        await(() -> loginResults().size() == 1);

        JSONObject result = loginResults().get(0);
        assertEquals(0, result.getIntValue("ret"));
        assertFalse(dialog.isShowing());
        // A successful login sets LOCAL_ACCOUNT_INFO, and the second show() below depends on that
        // flag to log in automatically.
        assertTrue(PCPrefer.getBoolean(PCPrefer.LOCAL_ACCOUNT_INFO, false));
        AccountDB stored = AccountDAO.getAllAccount().get(0);
        // The stored auth result must hold the same token Unity received, so the stored row and
        // the reported login agree.
        assertEquals(result.getString("token"), JSON.parseObject(stored.getAuthResult()).getString("token"));

        // auto-login: the next show() logs in without showing the dialog
        LocalAccountDialog again = new LocalAccountDialog(activity);
        again.show();
        assertFalse(again.isShowing());
        await(() -> loginResults().size() == 2);
        assertEquals(0, loginResults().get(1).getIntValue("ret"));
        // The automatic login gets a new token from the server instead of reusing the stored one.
        assertNotEquals(result.getString("token"), loginResults().get(1).getString("token"));
        assertFalse(again.isShowing());
    }

    @Test
    public void refreshTokenLoginOfABoundGuestPassesTheChecksAndFinishes() throws Exception {
        // Logs in directly through the API to get a real login result with nid, token and
        // refresh_token issued by the server.
        AuthLoginResult auth = RetrofitClient.create(UserApi.class).accountLogin(PHONE, "secret1").blockingFirst();
        // a guest with a password, bound to PHONE: the bound row drops the guest's password, so
        // the login takes the refresh-token way with the bind's login result
        storeWithPassword("guest-1", 3, "guestpw");
        GuestBindInfo bind = new GuestBindInfo();
        bind.setGuestAccount("guest-1");
        bind.setAccount(PHONE);
        bind.setAccountType(1);
        bind.setAuthLoginResult(auth);
        // The bind info is saved as JSON under "guest_bind_info", where the dialog reads it when
        // it is shown.
        PCPrefer.setString("guest_bind_info", JSON.toJSONString(bind));

        LocalAccountDialog dialog = shown();
        // Showing the dialog consumes the bind info: the preference is emptied and PHONE takes the
        // guest's place as the first stored account.
        assertEquals("", PCPrefer.getString("guest_bind_info", ""));
        assertEquals(PHONE, AccountDAO.getAllAccount().get(0).getAccount());
        click(dialog, "login_tv");
        await(() -> loginResults().size() == 1);

        JSONObject result = loginResults().get(0);
        assertEquals(0, result.getIntValue("ret"));
        // The same nid and refresh_token with a new token show that the login refreshed using the
        // bind's refresh token.
        assertEquals(auth.getNid(), result.getString("nid"));
        assertEquals(auth.getRefresh_token(), result.getString("refresh_token"));
        assertNotEquals(auth.getToken(), result.getString("token"));
        assertFalse(dialog.isShowing());
        assertTrue(PCPrefer.getBoolean(PCPrefer.LOCAL_ACCOUNT_INFO, false));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndOpensTheAccountsOwnDialog() throws Exception {
        // The stored password differs from the server's "secret2", so the login is rejected.
        storeWithPassword(EMAIL, 2, "wrong");
        LocalAccountDialog dialog = shown();
        click(dialog, "login_tv");
        // The failure is only visible once PasswordLoginDialog becomes the latest dialog, so the
        // wait is on that.
        await(() -> ShadowDialog.getLatestDialog() instanceof PasswordLoginDialog);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        EditText account = ShadowDialog.getLatestDialog().findViewById(ResourceHelper.getId(activity, "password_account_et"));
        // The password dialog opens with the failed account already filled in.
        assertEquals(EMAIL, account.getText().toString());
        assertFalse(dialog.isShowing());
        // A failed login sends Unity nothing.
        assertTrue(loginResults().isEmpty());
    }

    @Test
    public void autoLoginWithAnUnissuedRefreshTokenClearsTheFlagAndShowsTheDialog() throws Exception {
        // The server never issued this refresh token, so the automatic refresh is rejected.
        AccountDAO.updateAccount(PHONE, 1, "{\"ret\":0,\"refresh_token\":\"not-issued\"}");
        // With the flag set, show() tries an automatic login before displaying anything.
        PCPrefer.setBoolean(PCPrefer.LOCAL_ACCOUNT_INFO, true);
        LocalAccountDialog dialog = new LocalAccountDialog(activity);
        dialog.show();
        // The dialog appears only after the refresh fails, so the wait is on isShowing.
        await(dialog::isShowing);

        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(PCPrefer.getBoolean(PCPrefer.LOCAL_ACCOUNT_INFO, true));
        assertTrue(loginResults().isEmpty());
    }

    @Test
    public void headerShowsTheNewestAccountAndTheListSelectsAnother() {
        AccountDAO.updateAccount(PHONE, 1, "");
        // Advancing the looper clock a second between the two writes makes EMAIL the later row,
        // and the header shows that row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountDAO.updateAccount(EMAIL, 2, "");
        LocalAccountDialog dialog = shown();
        TextView header = dialog.findViewById(ResourceHelper.getId(activity, "account_tv"));
        TextView time = dialog.findViewById(ResourceHelper.getId(activity, "login_time_tv"));
        // The header masks the account. EMAIL keeps its first two characters before '@', and PHONE
        // keeps its first three and last four digits, as in "138****5678".
        assertEquals("pl****@example.com", header.getText().toString());
        assertTrue(time.getText().toString().startsWith("上次登录 "));

        click(dialog, "account_record_rl");
        RecyclerView list = dialog.findViewById(ResourceHelper.getId(activity, "local_rv"));
        // Child 1 is PHONE, the older row, so the list runs newest first.
        list.getChildAt(1).performClick();
        assertEquals("138****5678", header.getText().toString());
        // Picking an entry updates the header and hides the list container local_rl.
        assertEquals(View.GONE, dialog.findViewById(ResourceHelper.getId(activity, "local_rl")).getVisibility());

        // "Other account" hands over to PhoneLoginDialog and closes this dialog.
        click(dialog, "other_account_tv");
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhoneLoginDialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeSendsUnityTheCancel() {
        AccountDAO.updateAccount(PHONE, 1, "");
        LocalAccountDialog dialog = shown();
        click(dialog, "close_rl");

        // Closing sends Unity ret -2, and it does so on the main thread, so no await is needed.
        assertEquals(-2, loginResults().get(0).getIntValue("ret"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deletingTheLastAccountGoesToPhoneSignInAndCloses() {
        AccountDAO.updateAccount(PHONE, 1, "");
        LocalAccountDialog dialog = shown();
        click(dialog, "account_record_rl");
        RecyclerView list = dialog.findViewById(ResourceHelper.getId(activity, "local_rv"));
        // Taps the delete button inside the only row of the list.
        list.getChildAt(0).findViewById(ResourceHelper.getId(activity, "item_delete_tv")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Once the last account is deleted, the dialog switches to phone sign-in and closes
        // itself.
        assertFalse(AccountDAO.hasLocalAccount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhoneLoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dialog.isShowing());
    }
}
