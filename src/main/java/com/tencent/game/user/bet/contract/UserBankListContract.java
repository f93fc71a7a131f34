package com.tencent.game.user.bet.contract;

import android.content.Context;

import com.tencent.game.entity.UserBank;

import java.util.List;

/**
 * View and presenter pair for the account list: the view asks the presenter for the accounts of a
 * type, and the presenter hands the list back through setUserBankList.
 */
public interface UserBankListContract {
    interface View {
        void fetchData();

        void setUserBankList(List<UserBank> userBankList);

        Context getViewContext();

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void getUserBankList(String type);
    }
}
