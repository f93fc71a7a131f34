package com.tencent.game;

import android.app.Application;

import com.tencent.game.service.Api;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Server calls run in turn on the single scheduler, so the list shows the type asked for last.
 */
public class App extends Application {
    public static Api api;

    @Override
    public void onCreate() {
        super.onCreate();
        api = new Retrofit.Builder().baseUrl(getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.single()))
                .build().create(Api.class);
    }
}
