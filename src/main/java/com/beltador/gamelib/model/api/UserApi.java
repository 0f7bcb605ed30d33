/*
 * Declares the sign-in server's account endpoints for Retrofit. Each sends its arguments as
 * form-encoded POST fields to a path relative to the client's base URL and returns a Flowable that
 * emits the parsed answer.
 */
package com.beltador.gamelib.model.api;

import com.beltador.gamelib.model.bean.AuthLoginResult;
import com.beltador.gamelib.model.bean.result.QueryRNResult;
import com.beltador.gamelib.model.bean.result.RefreshTokenResult;
import com.beltador.gamelib.model.bean.result.YouthResult;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The sign-in server's account calls.
 */
public interface UserApi {
    @FormUrlEncoded
    @POST("account/login")
    Flowable<AuthLoginResult> accountLogin(@Field("account") String account, @Field("password") String password);

    /**
     * Exchanges the refresh token from a login for a new access token.
     */
    @FormUrlEncoded
    @POST("account/refresh_token")
    Flowable<RefreshTokenResult> refreshToken(@Field("refresh_token") String token);

    @FormUrlEncoded
    @POST("account/real_name")
    Flowable<QueryRNResult> queryRealName(@Field("token") String token, @Field("account") String account);

    /**
     * Takes the access token of a login and answers whether the account may play now.
     */
    @FormUrlEncoded
    @POST("account/youth/check_login")
    Flowable<YouthResult> checkLogin(@Field("token") String token);
}
