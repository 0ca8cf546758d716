/*
 * Walks one signed-in account through associating WeChat from the user-info screen and then
 * releasing it, checking the status text, the toast and the stored openid. The wechat.openid
 * system property is set before any tap, so it is in place when the bind step runs. The second
 * half opens UserInfoActivity again, so the association screen shows what the server now reports
 * rather than state left on the first screen. The release goes through a confirmation dialog
 * before the status returns to "未关联".
 */
package droid.com.moduleme;

import static droid.com.moduleme.AccountSteps.text;
import static droid.com.moduleme.MeSteps.runUntil;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.toast;
import static org.junit.Assert.assertEquals;

import com.example.libbase.util.SPUtil;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.AccountAssociationActivity;
import droid.com.moduleme.contract.me.view.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Associating the account with WeChat (through the WeChat app) and releasing it. */
@RunWith(RobolectricTestRunner.class)
public class AccountAssociationTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    @Test
    public void weChatIsAssociatedAndReleased() throws Exception {
        PhoneHost phone = AccountSteps.signedIn("13611136008", "pass1234");
        System.setProperty("wechat.openid", "wx-openid-13611136008");
        UserInfoActivity info = AccountSteps.show(phone, UserInfoActivity.class);
        phone.run(1000);
        tap(info, R.id.login_rt);
        AccountAssociationActivity link = phone.runUntil(AccountAssociationActivity.class);
        assertEquals("未关联", text(link, R.id.wx_status));

        tap(link, R.id.data_bing); // the WeChat app answers, then the screen resumes
        // Both conditions must hold: the association screen is back on top and its status reads
        // "已关联".
        runUntil(phone, () -> phone.top() == link && "已关联".equals(text(link, R.id.wx_status)));
        assertEquals("绑定成功", toast());

        link.finish();
        UserInfoActivity again = AccountSteps.show(phone, UserInfoActivity.class);
        phone.run(1000);
        tap(again, R.id.login_rt); // the server now reports the binding
        AccountAssociationActivity bound = phone.runUntil(AccountAssociationActivity.class);
        assertEquals("已关联", text(bound, R.id.wx_status));
        tap(bound, R.id.data_bing);
        // Confirms the release by clicking the OK button in the most recent dialog, which must be
        // the one the release tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_ok).performClick();
        runUntil(phone, () -> "未关联".equals(text(bound, R.id.wx_status)));
        // After release the "openid" key must read as empty; the empty default also covers a
        // removed key.
        assertEquals("", SPUtil.getString("openid", ""));
    }
}
