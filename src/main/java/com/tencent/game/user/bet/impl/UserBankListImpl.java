/*
 * Presenter that loads the accounts of one type from the server and gives them to its view.
 */
package com.tencent.game.user.bet.impl;

import com.tencent.game.App;
import com.tencent.game.user.bet.contract.UserBankListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserBankListImpl implements UserBankListContract.Presenter {
    private final UserBankListContract.View mView;

    public UserBankListImpl(UserBankListContract.View view) {
        mView = view;
    }

    @Override
    public void getUserBankList(String type) {
        // The request runs on the single scheduler set in App, and observeOn moves setUserBankList
        // onto the main thread; on failure the stack trace is printed and the view keeps its old
        // list.
        App.api.getUserBankList(type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mView::setUserBankList, Throwable::printStackTrace);
    }
}
