/*
 * Robolectric tests of the account list screen against the sample data. Each test launches the
 * screen, taps views, opens the activities those taps start, and compares the screen turned into
 * text lines, as show builds them, with expected lines.
 */
package com.tencent.game.user.bet.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tencent.game.R;
import com.tencent.game.entity.UserBank;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Arrays;

import server.StubServer;

import static com.tencent.game.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserBankManagerActivityTest {
    /**
     * Expected line for the first sample card: the number keeps its first and last four digits
     * with stars between, and the line ends with the default mark.
     */
    private static final String CARD = "收款账号：6222***********0123 开户银行：工商银行 银行地址：朝阳支行 默认";
    private static final String CARD2 = "收款账号：6217********7890 开户银行：建设银行";
    private static final String HINT = "提示：银行卡如需修改，请联系客服";

    /**
     * Re-reads the sample file before each test, so saved accounts and config edits of one test
     * don't carry into the next.
     */
    @Before
    public void serveSample() throws Exception {
        serve("stubs/sample.json");
    }

    /**
     * Clicks, waits for the server calls and the main thread, and returns the next intent the
     * activity started, or null if it started none.
     */
    private static Intent tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        await();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds the activity that the intent names and takes it through create, start and resume.
     */
    private static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * Only the first two fields are typed; the third keeps whatever the screen put there.
     */
    private static void save(Intent intent, String cardNo, String bankName) throws Exception {
        Activity set = open(intent);
        ((EditText) set.findViewById(R.id.et_card_no)).setText(cardNo);
        ((EditText) set.findViewById(R.id.et_bank_name)).setText(bankName);
        tap(set, R.id.btn_save);
    }

    @Test
    public void listsBankCards() {
        // A default launch lists both sample cards, then the add entry and the bank hint.
        assertEquals(Arrays.asList("tabs shown", CARD, CARD2, "添加", HINT), show(launch(new Intent())));
    }

    @Test
    public void listsWallets() {
        assertEquals(Arrays.asList("tabs shown", "钱包地址：TXk9aPq3 收款币种：USDT-TRC20 交易平台：Binance",
                "钱包地址：0x5aAeb6 收款币种：USDT-ERC20 交易平台：OKX 默认", "添加", "提示：最多可绑定3个钱包"),
                show(launch(new Intent().putExtra("type", "V"))));
    }

    @Test
    public void choosingReturnsTheTappedAccount() {
        Activity activity = launch(new Intent().putExtra("isChoose", true));
        // findViewById returns the first view with this id, which these tests take as the first
        // account in the list.
        tap(activity, R.id.relativeLayout);
        assertTrue(activity.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(activity).getResultCode());
        // The chosen account comes back under the key "B", and its type is the bank type.
        assertEquals("B", ((UserBank) shadowOf(activity).getResultIntent().getSerializableExtra("B")).getType());
    }

    @Test
    public void tappingOpensTheSetScreenOfTheAccount() {
        Intent edit = tap(launch(new Intent()), R.id.relativeLayout);
        assertEquals(".user.money.activity.UserBankSetActivity", edit.getComponent().getShortClassName());
        // A bank card tapped with the default config opens as editable.
        assertTrue(edit.getBooleanExtra("editAble", false));
        edit = tap(launch(new Intent().putExtra("type", "V")), R.id.relativeLayout);
        assertEquals(".user.money.activity.DigitalWalletSetActivity", edit.getComponent().getShortClassName());
    }

    @Test
    public void configHidesTabsAndLocksAccountsOverTheLimit() throws Exception {
        // The edits go into the object the server reads on each request, and launch refetches the
        // config, so they take effect on this launch.
        JsonObject config = StubServer.data.getAsJsonObject("config");
        config.addProperty("is_virtual_open", "0");
        config.addProperty("is_user_bank_bind_count", "1");
        Activity activity = launch(new Intent());
        // With the virtual flag "0" and a limit of "1" against two sample cards, the tabs and the
        // add entry are gone.
        assertEquals(Arrays.asList("tabs hidden", CARD, CARD2, HINT), show(activity));
        Activity set = open(tap(activity, R.id.relativeLayout));
        assertFalse(set.findViewById(R.id.et_card_no).isEnabled());
        assertFalse(set.findViewById(R.id.btn_save).isShown());
    }

    @Test
    public void savedAccountsShowInTheList() throws Exception {
        Activity activity = launch(new Intent());
        // After a save returns, the new card is already in the list, last and masked.
        save(tap(activity, R.id.iv_add), "6228480012345678", "农业银行");
        assertEquals(Arrays.asList("tabs shown", CARD, CARD2, "收款账号：6228********5678 开户银行：农业银行", HINT), show(activity));
        // Editing the first card keeps its position and its default mark, because the saved object
        // still carries its id and isDefault.
        save(tap(activity, R.id.relativeLayout), "6222021234567890123", "招商银行");
        assertEquals(CARD.replace("工商", "招商"), show(activity).get(1));
        activity = launch(new Intent().putExtra("type", "V"));
        // Wallet addresses appear unmasked in the list, so the short address is shown as typed.
        save(tap(activity, R.id.iv_add), "TAbc", "USDT");
        assertEquals("钱包地址：TAbc 收款币种：USDT", show(activity).get(3));
    }
}
