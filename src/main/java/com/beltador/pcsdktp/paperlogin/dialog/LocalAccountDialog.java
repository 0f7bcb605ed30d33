/*
 * Quick-login dialog built on the accounts stored through AccountDAO. It shows one current account
 * in a header, lets the user open a history list to switch or delete accounts, and logs in with
 * the current one. Login takes one of two paths: it replays a stored password through
 * accountLogin, or it refreshes the token held in the stored auth result and then chains the
 * real-name and check-login steps from LoginHelper. mCurrentDB is the state shared by the header,
 * the login paths and the failure fallback. When the LOCAL_ACCOUNT_INFO preference is set, show()
 * skips the UI and logs in at once. Reports go under "autoLogin" when mCreateTime is 0 and under
 * "fastLogin" otherwise.
 */
package com.beltador.pcsdktp.paperlogin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltador.compat.SdkVersion;
import com.beltador.compat.tlog.TLogEvent;
import com.beltador.eki_library.log.PGLog;
import com.beltador.eki_library.model.networkTool.RetrofitClient;
import com.beltador.gamelib.PCPrefer;
import com.beltador.gamelib.PCSDK;
import com.beltador.gamelib.Plugin.PCAnalyse;
import com.beltador.gamelib.Plugin.PCUser;
import com.beltador.gamelib.model.api.UserApi;
import com.beltador.gamelib.model.bean.AuthLoginResult;
import com.beltador.gamelib.model.bean.result.BaseResult;
import com.beltador.gamelib.model.bean.result.QueryRNResult;
import com.beltador.gamelib.model.bean.result.RefreshTokenResult;
import com.beltador.gamelib.model.bean.result.YouthResult;
import com.beltador.gamelib.utils.StringUtils;
import com.beltador.gamelib.utils.TimeUtils;
import com.beltador.gamelib.utils.ToastUtils;
import com.beltador.pcsdktp.BeltadorSDK;
import com.beltador.pcsdktp.R;
import com.beltador.pcsdktp.onekey.AuthConfigCreator;
import com.beltador.pcsdktp.paperlogin.AccountDAO;
import com.beltador.pcsdktp.paperlogin.AccountDB;
import com.beltador.pcsdktp.paperlogin.AccountHisAdapter;
import com.beltador.pcsdktp.paperlogin.GuestBindInfo;
import com.beltador.pcsdktp.paperlogin.LoginHelper;
import com.beltador.pcsdktp.paperlogin.LoginNavigator;
import com.beltador.pcsdktp.paperlogin.LoginReport;
import com.beltador.pcsdktp.paperlogin.ResourceHelper;
import com.beltador.pcsdktp.paperlogin.exception.LoginUIException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocalAccountDialog extends BaseDialog {

    private RecyclerView mLocalRV;
    private ImageView mLastIcon;
    private TextView mLastAccountTV;
    private ImageView mMoreIV;
    private RelativeLayout localRL;
    private TextView mLastTimeTV;
    /**
     * Adapter for the history list. It gets its list here and again in resetData after a delete,
     * and hands select and delete actions back through operateListener.
     */
    private AccountHisAdapter mAccountHisAdapter;
    /**
     * Account shown in the header and used by login() and loginFailed(). After initView it is
     * never null, because an empty placeholder is used when nothing is stored.
     */
    private AccountDB mCurrentDB;
    private View mBottomSplitView;
    /**
     * Account returned by AccountDAO.getUsuallyAccount(). It is compared with mCurrentDB's account
     * to decide whether the "usually_tv" label shows, and is read again after every delete.
     */
    private String mUsualAccount;

    public LocalAccountDialog(Context context) {
        super(context);
    }


    @Override
    public void initView() {
        super.initView();
        // Layout and view ids are looked up by name through ResourceHelper, not through generated
        // R ids.
        setContentView(ResourceHelper.getLayout(mContext, "dialog_last_account"));
        mLocalRV = findViewById(ResourceHelper.getId(mContext, "local_rv"));
        mLastIcon = findViewById(ResourceHelper.getId(mContext, "account_type_iv"));
        mLastAccountTV = findViewById(ResourceHelper.getId(mContext, "account_tv"));
        mLastTimeTV = findViewById(ResourceHelper.getId(mContext, "login_time_tv"));
        mMoreIV = findViewById(ResourceHelper.getId(mContext, "more_account_iv"));
        localRL = findViewById(ResourceHelper.getId(mContext, "local_rl"));
        mBottomSplitView = findViewById(ResourceHelper.getId(mContext, "dplit_v_bottom"));
        // Pending guest-bind data is stored as GuestBindInfo JSON under "guest_bind_info". It is
        // written into the stored guest account and then cleared, so a later initView does not
        // apply it again.
        if (!TextUtils.isEmpty(PCPrefer.getString("guest_bind_info", ""))) {
            GuestBindInfo info = JSON.parseObject(PCPrefer.getString("guest_bind_info", ""), GuestBindInfo.class);
            AccountDAO.updateGuestAccount(info.getGuestAccount(), info.getAccount(), JSON.toJSONString(info.getAuthLoginResult()), info.getAccountType());
            PCPrefer.setString("guest_bind_info", "");
        }
        // Read after the guest update above, so the usual account reflects the updated records.
        mUsualAccount = AccountDAO.getUsuallyAccount();


        findViewById(ResourceHelper.getId(mContext, "close_rl")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sends a cancel result (code -2) to the Unity callback before dismissing.
                // mCurrentDB is already set when this runs, because it is assigned further down in
                // initView before any click can happen.
                PCSDK.getInstance().sendCB2Unity("papersdk://api/account/youth/login", new BaseResult(-2, "cancel"));
                LoginReport.event("fastLogin", ActionName.EXIT, 1, getStayTime(), "success", "");
                dismiss();
                if (SdkVersion.gt("1.8.9")) {
                    PCAnalyse.getInstance().routerReport("Login", "fail", "cancel", mCurrentDB.getAccountType(), 5);

                }
            }
        });


        findViewById(ResourceHelper.getId(mContext, "other_account_tv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginReport.event("fastLogin", ActionName.OTHER, 1, getStayTime(), "success", "");
                // Switching to another account starts phone auth in the portrait channel and
                // closes this dialog.
                BeltadorSDK.localPhoneAuth(AuthConfigCreator.CHANNEL_PORTRAIT);
                dismiss();
            }
        });

        List<AccountDB> list = AccountDAO.getAllAccount();
        // A null result from the DAO is handled as an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.isEmpty()) {
            // With no stored accounts, a placeholder with empty strings stands in. Later calls
            // such as getAccount().equals and the TextUtils.isEmpty password check then get
            // strings, not null.
            AccountDB accountDB = new AccountDB();
            accountDB.setAccount("");
            accountDB.setAuthResult("");
            accountDB.setPassword("");
            mCurrentDB = accountDB;
        } else {
            // The first stored entry is shown first, in whatever order AccountDAO returns.
            mCurrentDB = list.get(0);
        }


        // Effectively final copy of the list, needed for the anonymous click listener. It is the
        // list captured at this point.
        List<AccountDB> finalList = list;
        findViewById(ResourceHelper.getId(mContext, "account_record_rl")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is open when it is visible, so each click toggles it.
                boolean isShow = localRL.getVisibility() == View.VISIBLE;
                // Collects the nid of every stored auth result that parses, each followed by a
                // comma. Entries that parse to null are skipped.
                StringBuilder stringBuilder = new StringBuilder();
                for (AccountDB db : finalList) {
                    AuthLoginResult authLoginResult = JSON.parseObject(db.getAuthResult(), AuthLoginResult.class);
                    if (authLoginResult != null) {
                        stringBuilder.append(authLoginResult.getNid()).append(",");
                    }
                }

                // Reported only when opening the list. Example: nids 11 and 22 build "11,22,"
                // (length 6); the trailing comma is cut off, giving {"nid":"11,22"}. With no nids
                // the builder is empty, and {"nid":""} is sent.
                if (!isShow) {
                    String jsonStr;
                    int totalLength = stringBuilder.length();
                    if (totalLength > 1) {
                        jsonStr = "{\"nid\":\"" + stringBuilder.substring(0, totalLength -1 ) + "\"}";
                    } else {
                        jsonStr = "{\"nid\":\"\"}";
                    }
                    LoginReport.event("fastLogin", ActionName.LIST, 1, getStayTime(), "success", jsonStr);

                }
                // Gets the state from before the toggle, so passing true means the list is
                // closing.
                setLayout(isShow);
                localRL.setVisibility(isShow ? View.GONE : View.VISIBLE);
                // The "usually" label reappears only when the list is closing and the current
                // account equals the usual one.
                findViewById(ResourceHelper.getId(mContext, "usually_tv")).setVisibility(mCurrentDB.getAccount().equals(mUsualAccount) && isShow ? View.VISIBLE : View.GONE);
                mBottomSplitView.setVisibility(isShow ? View.GONE : View.VISIBLE);
                mAccountHisAdapter.notifyDataSetChanged();
            }
        });
        // Created after the click listener above. That listener only reads mAccountHisAdapter on a
        // click, and by then this assignment has run.
        mAccountHisAdapter = new AccountHisAdapter();
        mAccountHisAdapter.setList(list);
        mAccountHisAdapter.setListener(new AccountHisAdapter.operateListener() {
            @Override
            public void select(AccountDB db) {
                // Selecting makes the row current, redraws the header and collapses the list.
                // setData runs while localRL is still visible.
                mCurrentDB = db;
                setData();
                setLayout(true);
                localRL.setVisibility(View.GONE);
                mBottomSplitView.setVisibility(View.GONE);
                LoginReport.event("fastLogin", ActionName.SWITCH, 1, getStayTime(), mCurrentDB.getAccount(), "");
            }

            @Override
            public void delete(AccountDB db) {
                // Deletes by account string, then reads the usual account again, since the deleted
                // one may have been it.
                AccountDAO.deleteAccount(db.getAccount());
                mUsualAccount = AccountDAO.getUsuallyAccount();

                resetData();
                LoginReport.event("fastLogin", ActionName.DELETE, 1, getStayTime(), "success", "");
            }
        });
        mLocalRV.setLayoutManager(new LinearLayoutManager(mContext));
        mLocalRV.setAdapter(mAccountHisAdapter);

        findViewById(ResourceHelper.getId(mContext, "login_tv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Reloads after a delete. When no local account is left, it starts phone auth and closes
     * instead, so list.get(0) only runs when hasLocalAccount() reported some account.
     */
    private void resetData() {
        if (!AccountDAO.hasLocalAccount()) {
            BeltadorSDK.localPhoneAuth(AuthConfigCreator.CHANNEL_PORTRAIT);
            dismiss();
            return;
        }
        List<AccountDB> list = AccountDAO.getAllAccount();
        mAccountHisAdapter.setList(list);
        mCurrentDB = list.get(0);
        setData();
    }

    /**
     * isShow true means the list is closing: the arrow turns from 180 to 0 degrees. false turns it
     * from 0 to 180. The pivot is the view's center, and fillAfter keeps the final angle after the
     * 80 ms linear turn.
     */
    private void setLayout(boolean isShow) {
        RotateAnimation rotateAnimation = new RotateAnimation(!isShow ? 0 : 180,
                !isShow ? 180 : 0, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(80);
        rotateAnimation.setRepeatCount(0);

        rotateAnimation.setInterpolator(new LinearInterpolator());

        mMoreIV.startAnimation(rotateAnimation);
        ConstraintLayout selectAccountRL = findViewById(ResourceHelper.getId(mContext, "select_account_rl"));

        // Closed state uses edit_bg_shape, open state uses account_info_top_shape.
        selectAccountRL.setBackgroundResource(isShow ? R.drawable.edit_bg_shape : R.drawable.account_info_top_shape);
    }

    /**
     * Fills the header from mCurrentDB: masked account via dimAccount, last login time after a
     * fixed label, and an icon chosen by account type.
     */
    private void setData() {
        boolean isShow = localRL.getVisibility() == View.VISIBLE;
        // The label shows only while the list is closed and the current account is the usual one.
        findViewById(ResourceHelper.getId(mContext, "usually_tv")).setVisibility(mCurrentDB.getAccount().equals(mUsualAccount) && !isShow ? View.VISIBLE : View.GONE);
        mLastAccountTV.setText(StringUtils.dimAccount(mCurrentDB.getAccount()));
        mLastTimeTV.setText("上次登录 " + TimeUtils.getTimeString(mCurrentDB.getLastLoginTime()));

        // account types: 1 = phone, 2 = email, 3 = guest
        int type = mCurrentDB.getAccountType();
        switch (type) {
            case 1:
                // A non-empty icon path from mConfigEntity is loaded from file; otherwise the
                // bundled mipmap is used. Types outside 1 to 3 leave the icon unchanged.
                if (mConfigEntity != null && !TextUtils.isEmpty(mConfigEntity.getPhoneIcon())) {
                    mLastIcon.setImageDrawable(Drawable.createFromPath(mConfigEntity.getPhoneIcon()));
                } else {
                    mLastIcon.setImageResource(R.mipmap.account_phone);
                }
                break;
            case 2:
                if (mConfigEntity != null && !TextUtils.isEmpty(mConfigEntity.getEmailIcon())) {
                    mLastIcon.setImageDrawable(Drawable.createFromPath(mConfigEntity.getEmailIcon()));
                } else {
                    mLastIcon.setImageResource(R.mipmap.account_email);
                }
                break;
            case 3:

                if (mConfigEntity != null && !TextUtils.isEmpty(mConfigEntity.getGuestIcon())) {
                    mLastIcon.setImageDrawable(Drawable.createFromPath(mConfigEntity.getGuestIcon()));
                } else {
                    mLastIcon.setImageResource(R.mipmap.account_guest);
                }
                // Guests get a fixed prefix before the masked account, replacing the text set
                // above.
                mLastAccountTV.setText("游客" + StringUtils.dimAccount(mCurrentDB.getAccount()));
                break;
            default:
                break;
        }
    }

    /**
     * A non-empty stored password selects the password path. Otherwise the stored auth result's
     * refresh token is used.
     */
    private void login() {
        // Parsed up front but only read in the refresh-token branch. In the password branch, the
        // consumer's parameter of the same name shadows it.
        AuthLoginResult authLoginResult = JSON.parseObject(mCurrentDB.getAuthResult(), AuthLoginResult.class);

        if (!TextUtils.isEmpty(mCurrentDB.getPassword())) {
            // LoginHelper.withLoginResult().commit runs the accountLogin request and delivers the
            // result or the error to the two consumers below.
            LoginHelper.withLoginResult().commit(RetrofitClient.create(UserApi.class).accountLogin(mCurrentDB.getAccount(), mCurrentDB.getPassword()), new Consumer<AuthLoginResult>() {
                @Override
                public void accept(AuthLoginResult authLoginResult) throws Exception {
                    if (authLoginResult.isSuccess()) {
                        // If any step in this block throws, a timeout toast is shown and the
                        // dismiss at the end is skipped, so the dialog stays.
                        try {
                            AccountDAO.updateAccount(mCurrentDB.getAccount(), mCurrentDB.getAccountType(), JSON.toJSONString(authLoginResult));

                            //用户数据
                            PCUser.getInstance().setAuthLoginData(authLoginResult);
                            if (SdkVersion.gt("1.8.9")) {
                                // The router report uses step code 2 on this path and 5 on the
                                // refresh-token path.
                                PCAnalyse.getInstance().routerReport("Login", "success", "", mCurrentDB.getAccountType(), 2);
                            }
                            if (mCreateTime == 0) {
                                LoginReport.event("autoLogin", ActionName.COMMIT, 1, 0, "success", "{\"nid\":\"" + authLoginResult.getNid() + "\"}");
                            } else {
                                LoginReport.event("fastLogin", ActionName.COMMIT, 1, getStayTime(), "success", "{\"nid\":\"" + authLoginResult.getNid() + "\"}");
                            }
                            // Guests (type 3) get GuestTipsDialog with the fresh auth. Other types
                            // finish through LoginHelper.loginFinish.
                            if (mCurrentDB.getAccountType() == 3) {
                                new GuestTipsDialog(mContext).setAuth(authLoginResult, mCurrentDB.getAccount()).show();
                            } else {
                                LoginHelper.loginFinish(mContext, mCurrentDB.getAccount(), mCurrentDB.getAccountType());
                            }
                            dismiss();
                        } catch (Exception e) {
                            ToastUtils.dzCenterToast(mContext, "网络请求超时，请检查网络状态后重试");
                        }
                    } else {
                        // A server-side failure goes to loginFailed, which may open another login
                        // dialog. A transport error instead goes to the consumer below.
                        loginFailed(authLoginResult.getMsg());
                        PGLog.d("login failed" + authLoginResult.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Network or parse errors only toast and report; the dialog stays as it is.
                    ToastUtils.dzCenterToast(mContext, "登录失败");
                    PGLog.d("login failed" + throwable.getMessage());
                    if (SdkVersion.gt("1.8.9")) {
                        PCAnalyse.getInstance().routerReport("Login", "fail", throwable.getMessage(), mCurrentDB.getAccountType(), 2);
                    }
                    if (mCreateTime == 0) {
                        LoginReport.event("autoLogin", ActionName.COMMIT, 1, 0, "fail", "{\"msg\":\"" + throwable.getMessage() + "\"}");
                    } else {
                        LoginReport.event("fastLogin", ActionName.COMMIT, 1, getStayTime(), "fail", "{\"msg\":\"" + throwable.getMessage() + "\"}");
                    }
                }
            });
        } else {
            // Without a stored auth result there is no refresh token, so this is handled as an
            // expired login.
            if (authLoginResult == null) {
                loginFailed("登录已过期，请重新登录");
                return;
            }
            String refreshToken = authLoginResult.getRefresh_token();
            // The loading view is closed in both subscriber callbacks below.
            showLoading("登录中");
            // The refresh runs on the io scheduler and is observed on the main thread. doOnNext
            // writes the new token into the stored auth result and persists it before the later
            // steps run.
            Flowable<RefreshTokenResult> refreshTokenResultFlowable = RetrofitClient.create(UserApi.class).refreshToken(refreshToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<RefreshTokenResult>() {
                        @Override
                        public void accept(RefreshTokenResult refreshTokenResult) throws Exception {
                            if (refreshTokenResult.isSuccess()) {
                                if (SdkVersion.ge("1.7.5")) {
                                    // Role id is copied only when the SDK version is at least
                                    // 1.7.5.
                                    authLoginResult.setRoleid(refreshTokenResult.getRoleid());
                                }
                                authLoginResult.setToken(refreshTokenResult.getAccess_token());
                                // Resets isnew to 0 on every successful refresh.
                                authLoginResult.setIsnew(0);
                                AccountDAO.updateAccount(mCurrentDB.getAccount(), mCurrentDB.getAccountType(), JSON.toJSONString(authLoginResult));

                                //用户数据
                                PCUser.getInstance().setAuthLoginData(authLoginResult);
                                TLogEvent.reportRouterEvent("", "Login", "success", "", mCurrentDB.getAccountType(), 5, authLoginResult.getNid());
                                if (mCreateTime == 0) {
                                    LoginReport.event("autoLogin", ActionName.COMMIT, 1, 0, "success", "{\"nid\":\"" + authLoginResult.getNid() + "\"}");
                                } else {
                                    LoginReport.event("fastLogin", ActionName.COMMIT, 1, getStayTime(), "success", "{\"nid\":\"" + authLoginResult.getNid() + "\"}");
                                }
                                // For guests, the error thrown here ends the chain before
                                // real-name and check-login. The error consumer sees type 2 and
                                // just dismisses.
                                if (mCurrentDB.getAccountType() == 3) {
                                    new GuestTipsDialog(mContext).setAuth(authLoginResult, mCurrentDB.getAccount()).show();
                                    // guest tips dialog takes over; stop the chain and close this dialog
                                    throw new LoginUIException(2, "");
                                }
                            } else {
                                String error;
                                // Known ret codes (-13, -12, 1012, 1013) map to fixed messages;
                                // any other code uses the server's msg.
                                switch (refreshTokenResult.getRet()) {

                                    case -13:
                                        error = "网络超时，建议切换到良好网络环境后重试";
                                        break;
                                    case -12:
                                        error = "请连接网络后重试";
                                        break;
                                    case 1012:
                                        error = "登录失败，请重新登录";
                                        break;
                                    case 1013:
                                        error = "登录已过期，请重新登录";
                                        break;
                                    default:
                                        error = refreshTokenResult.getMsg();
                                        break;
                                }
                                if (SdkVersion.gt("1.8.9")) {
                                    PCAnalyse.getInstance().routerReport("Login", "fail", String.valueOf(refreshTokenResult.getRet()), mCurrentDB.getAccountType(), 5);
                                }

                                // Type 3 makes the error consumer call loginFailed with this
                                // message.
                                throw new LoginUIException(3, error);
                            }
                        }
                    });
            // Real-name query and check-login are chained onto the refresh flowable. Nothing runs
            // until the subscribe below.
            Flowable<QueryRNResult> queryRNResultFlowable = LoginHelper.addRealName(refreshTokenResultFlowable, mContext, mCurrentDB.getAccount());

            Flowable<YouthResult> youthResultFlowable = LoginHelper.addCheckLogin(queryRNResultFlowable, mContext);
            youthResultFlowable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<YouthResult>() {
                        @Override
                        public void accept(YouthResult youthResult) throws Exception {
                            dismissLoading();
                            // Reached only when refresh, real-name and check-login all emit.
                            // Navigation then goes through LoginNavigator.loginSuccess.
                            LoginNavigator.loginSuccess(mContext, mCurrentDB.getAccount(), mCurrentDB.getAccountType());
                            dismiss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            // LoginUIException types: 1 shows a toast only, 2 dismisses, 3 goes to
                            // loginFailed. Any other type or throwable falls through to the
                            // generic failure below.
                            if (throwable instanceof LoginUIException) {
                                int eType = ((LoginUIException) throwable).eType;
                                switch (eType) {
                                    case 1:
                                        ToastUtils.dzCenterToast(mContext, throwable.getMessage());
                                        return;
                                    case 2:
                                        dismiss();
                                        return;
                                    case 3:
                                        loginFailed(throwable.getMessage());
                                        return;

                                }
                            }
                            // Generic failure: toast, log and report, and the dialog is left open.
                            ToastUtils.dzCenterToast(mContext, "登录失败");
                            throwable.printStackTrace();
                            PGLog.d("login failed" + throwable.getMessage());
                            if (SdkVersion.gt("1.8.9")) {
                                PCAnalyse.getInstance().routerReport("Login", "fail", throwable.getMessage(), mCurrentDB.getAccountType(), 5);
                            }
                            if (mCreateTime == 0) {
                                LoginReport.event("autoLogin", ActionName.COMMIT, 1, 0, "fail", "{\"msg\":\"" + throwable.getMessage() + "\"}");

                            } else {
                                LoginReport.event("fastLogin", ActionName.COMMIT, 1, getStayTime(), "fail", "{\"msg\":\"" + throwable.getMessage() + "\"}");
                            }
                        }
                    });
        }
    }

    /**
     * Clears LOCAL_ACCOUNT_INFO before anything else, so a later show() displays the dialog
     * instead of calling login() again. Without that, the show() below would start another login
     * attempt.
     */
    private void loginFailed(String msg) {
        ToastUtils.dzCenterToast(mContext, msg);
        PCPrefer.setBoolean(PCPrefer.LOCAL_ACCOUNT_INFO, false);
        if (mCreateTime == 0) {
            LoginReport.event("autoLogin", ActionName.COMMIT, 1, 0, "fail", "{\"msg\":\"" + msg + "\"}");
            // When mCreateTime is 0, the dialog is shown here. The flag was cleared above, so
            // show() takes the display branch.
            show();
        } else {
            switch (mCurrentDB.getAccountType()) {
                case 1:
                    // Phone accounts reopen phone login, and email accounts reopen password login,
                    // each prefilled with the account. Guests get an empty phone login. Other
                    // types open nothing but still dismiss.
                    new PhoneLoginDialog(mContext).setAccount(mCurrentDB.getAccount()).show();
                    break;
                case 2:
                    new PasswordLoginDialog(mContext).setAccount(mCurrentDB.getAccount()).show();
                    break;
                case 3:
                    new PhoneLoginDialog(mContext).show();
                    break;

            }
            dismiss();
            LoginReport.event("fastLogin", ActionName.COMMIT, 1, getStayTime(), "fail", "{\"msg\":\"" + msg + "\"}");
        }
    }

    @Override
    protected void setConfig() {
        // Runs setData after the base config, so the header icons can use mConfigEntity's icon
        // paths. setData runs even when mConfigEntity is null.
        super.setConfig();
        setData();
        if (mConfigEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(mConfigEntity.getButtonColor())) {
            TextView otherAccountTV = findViewById(ResourceHelper.getId(mContext, "other_account_tv"));
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            otherAccountTV.setTextColor(Color.parseColor(mConfigEntity.getButtonColor()));
        }

        if (!TextUtils.isEmpty(mConfigEntity.getButtonBackground())) {
            View loginTV = findViewById(ResourceHelper.getId(mContext, "login_tv"));
            loginTV.setBackground(Drawable.createFromPath(mConfigEntity.getButtonBackground()));
        }
    }

    @Override
    public void show() {
        // log in directly with the stored account instead of showing the dialog when flagged
        if (PCPrefer.getBoolean(PCPrefer.LOCAL_ACCOUNT_INFO, false)) {
            // The login starts without this dialog being visible. A failure that reaches
            // loginFailed shows it then.
            login();
        } else {
            super.show();
            LoginReport.event("fastLogin", ActionName.LOAD, 3, getStayTime(), "success", "");
        }
    }

    @Override
    public void dismiss() {
        // The unload report is skipped when mCreateTime is 0, the same case the login reports file
        // under autoLogin.
        super.dismiss();
        if (mCreateTime != 0) {
            LoginReport.event("fastLogin", ActionName.UNLOAD, 4, getStayTime(), "success", "");
        }
    }


    /**
     * Annotation type used only as a holder of string constants. Each one is passed as the action
     * name to LoginReport.event.
     */
    @interface ActionName {
        String LOAD = "fastLogin_load";
        String EXIT = "fastLogin_exit_click";
        String OTHER = "fastLogin_othAcct_click";
        String LIST = "fastLogin_acctList_click";
        String COMMIT = "fastLogin_commit_click";
        String SWITCH = "fastLogin_switAcct_click";
        String DELETE = "fastLogin_delAcct_click";
        String UNLOAD = "fastLogin_unload";

    }
}
