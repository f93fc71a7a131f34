package com.tencent.game.user.money.activity;

import com.tencent.game.base.BaseActivity;

public class UserBankSetActivity extends BaseActivity {
}
