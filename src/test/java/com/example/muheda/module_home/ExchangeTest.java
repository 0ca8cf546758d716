/*
 * Exercises exchanging points for phone credit. chooseTenYuan signs in, opens the exchange list
 * from the home tab and picks its first product, landing on the charge screen that every test
 * starts from. Tests enter a phone number, press the conversion button and accept the confirm
 * dialog. They then compare the user's consume score read straight from the server before and
 * after. One test follows through to the record list and detail, and one checks that recreating
 * the screen drops the dialog fragment. Two check refusals: too few points, and a wrong saved
 * password.
 */
package com.example.muheda.module_home;

import static com.example.muheda.module_home.HomeTestSupport.homeView;
import static com.example.muheda.module_home.HomeTestSupport.texts;
import static com.example.muheda.module_home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.contract.home.view.activity.ConvertTelephoneChargeActivity;
import com.example.muheda.module_home.contract.home.view.activity.IntegraExchangeActivity;
import com.example.muheda.module_home.contract.home.view.activity.RecordActivity;
import com.example.muheda.module_home.contract.home.view.activity.RecoreDetilActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points for phone credit and the exchange records, with the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();
    private final PhoneHost phone = new PhoneHost();

    /** Home tab → 积分换话费 → first product (100 points) → the charge screen. */
    private ConvertTelephoneChargeActivity chooseTenYuan(String mobile, String password) {
        View home = homeView(HomeTestSupport.startSignedIn(phone, mobile, password));
        home.findViewById(R.id.sb_integration_exchange).performClick();
        IntegraExchangeActivity exchange = phone.runUntil(IntegraExchangeActivity.class);
        RecyclerView products = exchange.findViewById(R.id.rlv_exchange);
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        // A RecyclerView has no child views until measured and laid out, so getChildAt(0) would be
        // null without these calls.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 1920);
        // Child 0 is the first product, the 10 yuan item costing 100 points that the balance
        // arithmetic in the tests assumes.
        products.getChildAt(0).performClick();
        return phone.runUntil(ConvertTelephoneChargeActivity.class);
    }

    private static View confirmDialog() {
        // The dialog is shown after the click has been processed, so the helper waits for it and
        // returns its decor view for clickText to search.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Reads the balance from the server rather than the screen, so the checks measure what was
     * actually deducted.
     */
    private static double consumeScore() throws Exception {
        return HomeTestSupport.post("/api/debei/score/user/score/detail.html", "t", Constant.getToken())
                .getJSONObject("data").getDouble("userConsumeScore");
    }

    @Test
    public void exchangeChargesThePhoneAndIsRecorded() throws Exception {
        ConvertTelephoneChargeActivity charge = chooseTenYuan("13800138000", "123456");
        // Taken once the charge screen is open, so only the exchange below can change it.
        double before = consumeScore();
        View button = charge.findViewById(R.id.conversion);
        ((EditText) charge.findViewById(R.id.input)).setText("13800138000");
        TextView belong = charge.findViewById(R.id.tv_mobile_belong);
        // The carrier for the number appears later, after a lookup, so the button state is checked
        // only once the carrier text shows.
        waitFor(() -> belong.getText().toString().contains("中国移动"));
        assertTrue(button.isEnabled());
        button.performClick();
        HomeTestSupport.clickText(confirmDialog(), "确定");
        // Waits until the server balance has dropped by exactly the product's 100 points, for
        // example from 500 to 400.
        waitFor(() -> consumeScore() == before - 100);

        // The record screen is built directly with Robolectric rather than reached through the
        // app's menus; it is used while the same user is still signed in.
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rlv_record);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first row is expected to be the newest record, labelled with the product name and
        // amount.
        assertTrue(texts(list.getChildAt(0)).contains("话费充值 10元"));
        list.getChildAt(0).findViewById(R.id.stv_product).performClick();
        RecoreDetilActivity detail = phone.runUntil(RecoreDetilActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("13800138000"));
    }

    @Test
    public void theConfirmDialogClosesWhenTheScreenIsRecreated() {
        ConvertTelephoneChargeActivity charge = chooseTenYuan("13800138000", "123456");
        ((EditText) charge.findViewById(R.id.input)).setText("13800138000");
        charge.findViewById(R.id.conversion).performClick();
        confirmDialog();
        // recreateTop rebuilds the top activity, and phone.run(200) advances the phone so the new
        // instance finishes restoring its fragments before the lookup.
        FragmentActivity again = (FragmentActivity) phone.recreateTop();
        phone.run(200);
        // its texts and its 确定 action are not kept, so no empty dialog is left
        assertNull(again.getSupportFragmentManager().findFragmentByTag("GeneralDlg"));
    }

    @Test
    public void tooFewPointsKeepTheButtonOff() {
        // u1002 holds 20 乐贝, the product costs 100
        ConvertTelephoneChargeActivity charge = chooseTenYuan("13900139000", "abc123");
        TextView button = charge.findViewById(R.id.conversion);
        // The button text shows the shortfall: 100 needed minus 20 held gives 80.
        assertTrue(button.getText().toString().contains("80"));
        ((EditText) charge.findViewById(R.id.input)).setText("13900139000");
        // Even with a valid number entered, the button stays disabled because the balance is
        // short.
        assertFalse(button.isEnabled());
    }

    @Test
    public void exchangeNeedsTheAccountPassword() throws Exception {
        ConvertTelephoneChargeActivity charge = chooseTenYuan("13800138000", "123456");
        double before = consumeScore();
        // The saved password is changed after sign-in while the session token stays in place, so
        // only the password sent with the exchange is wrong.
        SPUtil.setString("password", "not-my-password");
        ((EditText) charge.findViewById(R.id.input)).setText("13800138000");
        charge.findViewById(R.id.conversion).performClick();
        HomeTestSupport.clickText(confirmDialog(), "确定");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A delta of 0 requires the balance to be exactly unchanged after the refusal.
        assertEquals(before, consumeScore(), 0);
    }
}
