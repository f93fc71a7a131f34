/*
 * Keeps the user info last fetched from the server in one shared instance.
 */
package com.tencent.game.service;

import android.content.Context;

import com.tencent.game.App;
import com.tencent.game.entity.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private UserInfo userInfo;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * The reply is stored in userInfo on the main thread before callback sees it; an error only
     * prints a stack trace, so callback is not called and the stored info stays as it was.
     */
    public void getUserInfo(Context context, Object tag, Consumer<UserInfo> callback) {
        App.api.getUserInfo().observeOn(AndroidSchedulers.mainThread()).doOnNext(m -> userInfo = m)
                .subscribe(callback, Throwable::printStackTrace);
    }

    /**
     * Refetches only to update the stored info; the reply is ignored.
     */
    public void manualUpdate(Context context) {
        getUserInfo(context, null, m -> {
        });
    }
}
