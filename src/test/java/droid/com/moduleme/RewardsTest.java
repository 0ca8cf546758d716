/*
 * Signs in to the me tab and opens the rewards screen, which shows how many vouchers and reward
 * points can be exchanged. The first test walks the voucher and reward lists and their detail
 * screens, then performs both exchanges. The others check that an account with nothing available
 * is refused, and that an account needing approval is sent to the approval web page. Dialogs are
 * reached through Robolectric's latest-dialog record. Steps take the latest dialog right after the
 * tap that opens it, or wait until it differs from the one before.
 */
package droid.com.moduleme;

import static droid.com.moduleme.SignedIn.until;
import static droid.com.moduleme.MeSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.ActiivtySpecialActivity;
import droid.com.moduleme.contract.me.view.activity.ApproveRedGoldActivity;
import droid.com.moduleme.contract.me.view.activity.MyGoldActivity;
import droid.com.moduleme.contract.me.view.activity.MyGoldDetailActivity;
import droid.com.moduleme.contract.me.view.activity.MyMedalActivity;
import droid.com.moduleme.contract.me.view.activity.MyMedalDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My rewards and vouchers with their transfers, and the approval page they open. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    /**
     * JUnit makes a new instance per test method, so each test starts its own app.
     */
    private final PhoneHost phone = new PhoneHost();

    /**
     * Returns once the voucher count text has loaded, because the screen fills it in after
     * opening.
     */
    private ActiivtySpecialActivity rewards(String mobile, String password) {
        HomeMainActivity home = SignedIn.meTab(phone, mobile, password);
        tap(home, R.id.my_reward);
        ActiivtySpecialActivity rewards = phone.runUntil(ActiivtySpecialActivity.class);
        until(phone, () -> text(rewards, R.id.tv_gold_with_number).startsWith("可兑换点券"));
        return rewards;
    }

    @Test
    public void showsVouchersAndRewardsAndTransfersThem() {
        // This account starts with 10 vouchers and 7 reward points, and the later steps depend on
        // these counts.
        ActiivtySpecialActivity rewards = rewards("13600136000", "123456");
        assertEquals("可兑换点券10张 >>", text(rewards, R.id.tv_gold_with_number));
        assertEquals("可兑换奖励7个点 >>", text(rewards, R.id.tv_medal_with_num));

        tap(rewards, R.id.tv_gold_with_number);
        MyGoldActivity golds = phone.runUntil(MyGoldActivity.class);
        ListView goldList = golds.findViewById(R.id.rv_reward_gold_reward);
        // The voucher list must show two rows. The first row's status opens the exchange sheet,
        // and its body opens the detail.
        until(phone, () -> goldList.getChildCount() == 2);
        exchangeSheetOpensAndCloses(goldList.getChildAt(0).findViewById(R.id.tv_gold_is_use_list));
        goldList.getChildAt(0).findViewById(R.id.ll_gold_item_list).performClick();
        MyGoldDetailActivity gold = phone.runUntil(MyGoldDetailActivity.class);
        // The detail loads after opening, so its count is polled until it contains 4.
        until(phone, () -> text(gold, R.id.tv_gold_item_num).contains("4"));
        assertEquals("未兑换", text(gold, R.id.tv_gold_item_echange_able));
        exchangeSheetOpensAndCloses(gold.findViewById(R.id.tv_gold_item_echange_able));
        gold.finish();
        // Finishing the detail and then the list returns to the same rewards instance that the
        // later taps use.
        phone.runUntil(MyGoldActivity.class).finish();

        phone.runUntil(ActiivtySpecialActivity.class);
        tap(rewards, R.id.tv_medal_with_num);
        MyMedalActivity medals = phone.runUntil(MyMedalActivity.class);
        ListView medalList = medals.findViewById(R.id.rv_reward_medal_reward);
        until(phone, () -> medalList.getChildCount() == 2);
        // The first reward row's name is checked at once. The second row opens a detail screen
        // whose name loads later.
        assertEquals("健步奖励", ((TextView) medalList.getChildAt(0).findViewById(R.id.tv_medal_name_list)).getText());
        medalList.getChildAt(1).findViewById(R.id.ll_medal_item_list).performClick();
        MyMedalDetailActivity medal = phone.runUntil(MyMedalDetailActivity.class);
        until(phone, () -> "健步邀请".equals(text(medal, R.id.tv_medal_item_name)));
        medal.finish();
        phone.runUntil(MyMedalActivity.class).finish();
        phone.runUntil(ActiivtySpecialActivity.class);

        tap(rewards, R.id.ll_use); // the rewards sheet
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Exchanging all 7 points replaces the sheet with a result dialog. Cancelling that dialog
        // must bring the count to 0.
        sheet.findViewById(R.id.bt_quanbuduihuan).performClick();
        until(phone, () -> ShadowDialog.getLatestDialog() != sheet);
        assertTrue(dialogText().contains("7张点券已经成功兑换"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel).performClick();
        until(phone, () -> text(rewards, R.id.tv_medal_with_num).equals("可兑换奖励0个点 >>"));

        tap(rewards, R.id.ll_exchange); // the vouchers sheet, after the available count
        // Polls for the sheet's exchange button before clicking it, then waits for the success
        // text.
        until(phone, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tb_duihuan) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tb_duihuan).performClick();
        until(phone, () -> dialogText().contains("奖励已成功兑换"));
    }

    @Test
    public void aTransferWithNothingAvailableIsRefused() throws Exception {
        // A newly registered account has nothing to exchange. The voucher tap only shows a toast,
        // and the rewards sheet shows its button disabled.
        MeSteps.registerUser("13700137011", "123456");
        ActiivtySpecialActivity rewards = rewards("13700137011", "123456");
        tap(rewards, R.id.ll_exchange);
        until(phone, () -> "暂无可用点券".equals(ShadowToast.getTextOfLatestToast()));
        tap(rewards, R.id.ll_use);
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.bt_quanbuduihuan);
        assertEquals("不可兑换", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void aTransferThatNeedsRealNameOpensTheApprovalPage() {
        // For this account the exchange button opens the approval activity instead of a result
        // dialog.
        ActiivtySpecialActivity rewards = rewards("13900139000", "abc123");
        tap(rewards, R.id.ll_exchange);
        until(phone, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tb_duihuan) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tb_duihuan).performClick();
        ApproveRedGoldActivity approve = phone.runUntil(ApproveRedGoldActivity.class);
        WebView page = approve.findViewById(R.id.wb_authentication);
        // The last URL loaded into the WebView is read from its shadow.
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("/api/formhd/toApproveHtml.do?"));
        // the page's "完成" link after the form was accepted closes it
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url.replaceAll("toApproveHtml.*", "approveSuccess.html"));
        // The page's WebViewClient is handed the success URL, built by replacing everything from
        // toApproveHtml onwards. That must finish the approval activity.
        assertTrue(approve.isFinishing());
    }

    /** Taps a voucher's status: the exchange-all sheet opens with the count, and its close button closes it. */
    private void exchangeSheetOpensAndCloses(android.view.View status) {
        // The previous dialog is kept so the wait can tell the new sheet apart. The sheet is
        // recognised by its close button.
        Dialog before = ShadowDialog.getLatestDialog();
        status.performClick();
        until(phone, () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_guanbi) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("全部领取", ((TextView) sheet.findViewById(R.id.bt_quanbuduihuan)).getText().toString());
        sheet.findViewById(R.id.btn_guanbi).performClick();
        // Closing takes effect at once, so the sheet is not showing right after the click, without
        // a wait.
        assertFalse(sheet.isShowing());
    }

    /**
     * Throws if the id is missing or its view is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Text of every TextView in the latest dialog, or an empty string when no dialog has been
     * shown yet.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : MeStepsText.of(d.getWindow().getDecorView());
    }
}
