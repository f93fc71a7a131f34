package com.tencent.game.user.bet.activity;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.game.R;
import com.tencent.game.entity.*;
import com.tencent.game.rxevent.UserBankChangeEvent;
import com.tencent.game.service.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.StubServer;

import static com.tencent.game.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserBankManagerActivityTest {
    private static final String CARD = "收款账号：6222***********0123 开户银行：工商银行 银行地址：朝阳支行 默认";
    private static final String BANK2 = "收款账号：6217********7890 开户银行：建设银行";
    private static final String BANK_HINT = "提示：银行卡如需修改，请联系客服";

    @Before
    public void serveSample() throws Exception {
        serve("stubs/sample.json");
    }

    private static Intent tap(UserBankManagerActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        await();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsBankCardsThenAddAndHintRows() {
        assertEquals(Arrays.asList("tabs shown", CARD, BANK2, "添加", BANK_HINT), show(launch(new Intent())));
    }

    @Test
    public void listsWalletsWithNoAddRowAtTheLimit() {
        assertEquals(Arrays.asList("tabs shown", "钱包地址：TXk9aPq3ZmWc 收款币种：USDT-TRC20 交易平台：Binance",
                "钱包地址：0x5aAeb6053F 收款币种：USDT-ERC20 交易平台：OKX 默认", "提示：最多可绑定2个钱包"),
                show(launch(new Intent().putExtra("type", "V"))));
    }

    @Test
    public void choosingReturnsTheTappedAccount() {
        UserBankManagerActivity activity = launch(new Intent().putExtra("isChoose", true));
        tap(activity, R.id.relativeLayout);
        assertTrue(activity.isFinishing());
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertEquals("B", ((UserBank) shadowOf(activity).getResultIntent().getSerializableExtra("B")).getType());
    }

    @Test
    public void tappingOpensTheSetScreenOfTheAccountOrTab() {
        UserBankManagerActivity activity = launch(new Intent());
        Intent edit = tap(activity, R.id.relativeLayout);
        assertEquals(".user.money.activity.UserBankSetActivity", edit.getComponent().getShortClassName());
        assertEquals("edit", edit.getStringExtra("type"));
        assertEquals("张三", ((UserInfo) edit.getSerializableExtra("userInfoV0")).realName);
        assertTrue(edit.getBooleanExtra("editAble", false));
        assertEquals("6222021234567890123", ((UserBank) edit.getSerializableExtra("B")).getCardNo());
        Intent add = tap(activity, R.id.iv_add);
        assertEquals(edit.getComponent(), add.getComponent());
        assertTrue(add.hasExtra("userInfoV0"));
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        await();
        edit = tap(activity, R.id.relativeLayout);
        assertEquals(".user.money.activity.DigitalWalletSetActivity", edit.getComponent().getShortClassName());
    }

    @Test
    public void changeEventReloadsTheTabAndTheUserInfo() {
        UserBankManagerActivity activity = launch(new Intent());
        StubServer.data.getAsJsonArray("banks").remove(0);
        StubServer.data.getAsJsonObject("userInfo").addProperty("realName", "李四");
        RxBus.getInstance().post(new UserBankChangeEvent());
        await();
        assertEquals(4, show(activity).size());
        assertEquals("李四", UserManager.getInstance().getUserInfo().realName);
    }

    @Test
    public void configHidesTabsAndLimitsEditing() {
        JsonObject config = StubServer.data.getAsJsonObject("config");
        config.addProperty("is_virtual_open", "0");
        config.addProperty("is_user_bank_bind_count", "1");
        UserBankManagerActivity activity = launch(new Intent());
        assertEquals(Arrays.asList("tabs hidden", CARD, BANK2, BANK_HINT), show(activity));
        assertFalse(tap(activity, R.id.relativeLayout).getBooleanExtra("editAble", true));
    }
}
