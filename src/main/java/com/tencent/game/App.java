package com.tencent.game;

import android.app.Application;

import com.tencent.game.service.Api;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one client of the app's server, at R.string.server_url. Its calls run one at a time on the
 * single scheduler, so their answers come in the order asked: the list shows the type asked for last.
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
