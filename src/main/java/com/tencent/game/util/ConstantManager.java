/*
 * Caches the server config in one shared instance.
 */
package com.tencent.game.util;

import android.content.Context;

import com.tencent.game.App;
import com.tencent.game.entity.SystemConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ConstantManager {
    private static final ConstantManager INSTANCE = new ConstantManager();
    private SystemConfig systemConfig;

    public static ConstantManager getInstance() {
        return INSTANCE;
    }

    /**
     * With a cached config and refresh false, callback runs at once with the cached value;
     * otherwise the config is fetched, stored on the main thread and then passed to callback. Two
     * calls made before the first reply both go to the server, because the cache is still null
     * until then.
     */
    public void getSystemConfig(Context context, boolean refresh, Consumer<SystemConfig> callback) {
        Observable<SystemConfig> config = systemConfig != null && !refresh ? Observable.just(systemConfig)
                : App.api.getSystemConfig().observeOn(AndroidSchedulers.mainThread()).doOnNext(m -> systemConfig = m);
        config.subscribe(callback, Throwable::printStackTrace);
    }
}
