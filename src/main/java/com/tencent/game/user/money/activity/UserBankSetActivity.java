/*
 * Screen that shows one account in three text fields, taking it from the intent or creating a new
 * one of newType. Saving copies the fields into the account, posts it to the server and, on
 * success, posts a UserBankChangeEvent on RxBus and closes.
 */
package com.tencent.game.user.money.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.UserBank;
import com.tencent.game.entity.UserInfo;
import com.tencent.game.rxevent.UserBankChangeEvent;
import com.tencent.game.service.RxBus;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Adds an account of newType or, with "type" = "edit", edits the account "B", locked unless "editAble".
 */
public class UserBankSetActivity extends BaseActivity {
    /**
     * Type of a new account; a subclass sets it in its constructor, which runs before onCreate
     * reads it.
     */
    protected String newType = UserBankManagerActivity.BANK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank_set);
        ((TextView) findViewById(R.id.tv_name)).setText(((UserInfo) getIntent().getSerializableExtra("userInfoV0")).realName);
        // Only a type extra of exactly "edit" takes the account from the extra keyed by
        // UserBankManagerActivity.BANK; any other or missing type starts a new account.
        UserBank bank = "edit".equals(getIntent().getStringExtra("type"))
                ? (UserBank) getIntent().getSerializableExtra(UserBankManagerActivity.BANK) : new UserBank(newType);
        // When the extra is missing the screen is editable.
        boolean editAble = getIntent().getBooleanExtra("editAble", true);
        // The hints follow the account's own type, not the screen class, and any type other than
        // BANK gets the wallet hints.
        String[] hints = bank.getType().equals(UserBankManagerActivity.BANK)
                ? new String[]{"收款账号", "开户银行", "银行地址"} : new String[]{"钱包地址", "收款币种", "交易平台"};
        // A new account has null values here, so its fields start empty.
        String[] values = {bank.getCardNo(), bank.getBankName(), bank.getSubAddress()};
        EditText[] fields = {findViewById(R.id.et_card_no), findViewById(R.id.et_bank_name), findViewById(R.id.et_sub_address)};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setHint(hints[i]);
            fields[i].setText(values[i]);
            fields[i].setEnabled(editAble);
        }
        View save = findViewById(R.id.btn_save);
        // A locked account has no save button, which leaves the screen read-only.
        save.setVisibility(editAble ? View.VISIBLE : View.GONE);
        save.setOnClickListener(v -> {
            // Writes into the same account object, so an edited account goes back with its id and
            // isDefault, while a new one goes without an id.
            bank.setCardNo(fields[0].getText().toString());
            bank.setBankName(fields[1].getText().toString());
            bank.setSubAddress(fields[2].getText().toString());
            // Only a successful reply posts the event and closes the screen; on failure the screen
            // stays open and keeps the entered text.
            App.api.saveUserBank(bank).observeOn(AndroidSchedulers.mainThread()).subscribe(m -> {
                RxBus.getInstance().post(new UserBankChangeEvent());
                finish();
            }, Throwable::printStackTrace);
        });
    }
}
