/*
 * Hosts the account-list fragment and handles its row clicks. In choose mode (intent extra
 * "isChoose") a click returns the clicked UserBank as the activity result and closes the screen.
 * Otherwise it loads user info and opens an edit screen: UserBankSetActivity for BANK accounts,
 * DigitalWalletSetActivity for any other type. A UserBankChangeEvent subscription on RxBus
 * refreshes the list and user info. That subscription lives in compositeDisposable until
 * onDestroy.
 */
package com.tencent.game.user.bet.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.UserBank;
import com.tencent.game.rxevent.UserBankChangeEvent;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.fragment.UserBankListFragment;
import com.tencent.game.user.money.activity.DigitalWalletSetActivity;
import com.tencent.game.user.money.activity.UserBankSetActivity;

import io.reactivex.disposables.Disposable;

public class UserBankManagerActivity extends BaseActivity implements UserBankListFragment.BankOper{
    private boolean isChoose;
    private String type;
    private UserBankListFragment fragment;
    /**
     * Single-letter codes compared with UserBank.getType() and used as the fragment's currentType;
     * BANK is also the extra key for the UserBank in result and edit intents.
     */
    public final static String BANK = "B";//银行卡
    public final static String DIRECT = "D";//直存
    public final static String VIRTUAL = "V";//虚拟币
    public final static String YUBAO = "Y";//余额宝
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank_manager);
        isChoose = getIntent().getBooleanExtra("isChoose",false);
        type = getIntent().getStringExtra("type");
        // A missing "type" extra falls back to BANK, the fragment's default, for which setType
        // does nothing.
        if(type == null){
            type = BANK;
        }
        initView();
    }

    private void initView() {
        // The fragment is declared in the layout, so it exists once setContentView has run and is
        // looked up by id instead of being added.
        fragment = (UserBankListFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_banklist);
        if(fragment != null) {
            fragment.setBankOper(this);
            fragment.setType(type);
        }
        // Each change event reloads the list for the fragment's current type and refreshes cached
        // user info.
        Disposable disposable = RxBus.getInstance().toFlowable(UserBankChangeEvent.class)
                .subscribe(m -> {
                    fragment.fetchData();
                    //更新用户信息
                    UserManager.getInstance().manualUpdate(mContext);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Disposing the bus subscription stops later events from reaching the destroyed fragment.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void bankClick(UserBank bank,boolean editAble) {
        if(isChoose) {
            Intent data = new Intent();
            // The caller reads the chosen account from the result under the key BANK.
            data.putExtra(BANK, bank);
            setResult(RESULT_OK, data);
            finish();
        }else{
            UserManager.getInstance().getUserInfo(null, null, m->{
                Intent intent = new Intent(mContext, UserBankSetActivity.class);
                // Every non-BANK type, such as VIRTUAL, is edited in the wallet screen.
                if(!bank.getType().equals(BANK)){
                    intent.setClass(mContext, DigitalWalletSetActivity.class);
                }
                intent.putExtra("type","edit");
                intent.putExtra("userInfoV0",m);
                // False when the list holds more accounts than the configured bind limit.
                intent.putExtra("editAble",editAble);
                intent.putExtra(BANK, bank);
                startActivity(intent);
            });

        }
    }
}
