package com.tencent.game.user.money.activity;

public class DigitalWalletSetActivity extends UserBankSetActivity {
}
