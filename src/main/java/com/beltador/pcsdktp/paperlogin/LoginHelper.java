package com.beltador.pcsdktp.paperlogin;

import android.content.Context;

import com.beltador.eki_library.log.PGLog;
import com.beltador.eki_library.model.networkTool.RetrofitClient;
import com.beltador.gamelib.PCPrefer;
import com.beltador.gamelib.PCSDK;
import com.beltador.gamelib.Plugin.PCUser;
import com.beltador.gamelib.model.api.UserApi;
import com.beltador.gamelib.model.bean.AuthLoginResult;
import com.beltador.gamelib.model.bean.result.QueryRNResult;
import com.beltador.gamelib.model.bean.result.RefreshTokenResult;
import com.beltador.gamelib.model.bean.result.YouthResult;
import com.beltador.pcsdktp.paperlogin.exception.LoginUIException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The steps of a login that every login screen shares.
 */
public class LoginHelper {
    private static final String LOGIN_URI = "papersdk://api/account/youth/login";

    private LoginHelper() {
    }

    /**
     * A login call whose answer is an AuthLoginResult.
     */
    public static LoginHelper withLoginResult() {
        return new LoginHelper();
    }

    /**
     * Runs the call off the main thread and hands its answer or error to the consumers on it.
     */
    public void commit(Flowable<AuthLoginResult> call, Consumer<AuthLoginResult> onResult, Consumer<Throwable> onError) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError);
    }

    /**
     * Ends a login: the next fast login logs in at once, and Unity gets the user's login result.
     */
    public static void loginFinish(Context context, String account, int type) {
        PCPrefer.setBoolean(PCPrefer.LOCAL_ACCOUNT_INFO, true);
        PGLog.d("login finished, account type " + type);
        PCSDK.getInstance().sendCB2Unity(LOGIN_URI, PCUser.getInstance().getAuthLoginData());
    }

    /**
     * After the token exchange, the server checks the account's real name. A refusal means the
     * account has to sign in again (eType 3).
     */
    public static Flowable<QueryRNResult> addRealName(Flowable<RefreshTokenResult> flowable, Context context, String account) {
        return flowable
                .flatMap(result -> RetrofitClient.create(UserApi.class)
                        .queryRealName(result.getAccess_token(), account).subscribeOn(Schedulers.io()))
                .doOnNext(result -> {
                    if (!result.isSuccess()) {
                        throw new LoginUIException(3, result.getMsg());
                    }
                });
    }

    /**
     * Then the server checks whether the user may play now. A refusal is shown (eType 1); signing
     * in again would not change it.
     */
    public static Flowable<YouthResult> addCheckLogin(Flowable<QueryRNResult> flowable, Context context) {
        return flowable
                .flatMap(result -> RetrofitClient.create(UserApi.class)
                        .checkLogin(PCUser.getInstance().getAuthLoginData().getToken()).subscribeOn(Schedulers.io()))
                .doOnNext(result -> {
                    if (!result.isSuccess()) {
                        throw new LoginUIException(1, result.getMsg());
                    }
                });
    }
}
