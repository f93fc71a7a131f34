/*
 * Same set screen, except that a new account is created with the wallet type instead of the bank
 * type.
 */
package com.tencent.game.user.money.activity;

import com.tencent.game.user.bet.activity.UserBankManagerActivity;

/**
 * UserBankSetActivity for wallets.
 */
public class DigitalWalletSetActivity extends UserBankSetActivity {
    public DigitalWalletSetActivity() {
        newType = UserBankManagerActivity.VIRTUAL;
    }
}
