/*
 * Retrofit description of the server calls; App builds the implementation, so each call returns an
 * Observable whose request runs on the single scheduler.
 */
package com.tencent.game.service;

import com.tencent.game.entity.SystemConfig;
import com.tencent.game.entity.UserBank;
import com.tencent.game.entity.UserInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    @GET("config")
    Observable<SystemConfig> getSystemConfig();

    @GET("user/info")
    Observable<UserInfo> getUserInfo();

    /**
     * The type goes in the query string as the type parameter, and only accounts of that type are
     * asked for.
     */
    @GET("user/banks")
    Observable<List<UserBank>> getUserBankList(@Query("type") String type);

    /**
     * The account is sent as a JSON body, and the saved account comes back.
     */
    @POST("user/bank")
    Observable<UserBank> saveUserBank(@Body UserBank bank);
}
