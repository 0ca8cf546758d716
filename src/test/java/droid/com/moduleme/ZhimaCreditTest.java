package droid.com.moduleme;

import static droid.com.moduleme.SignedIn.until;
import static org.junit.Assert.assertTrue;

import com.example.muheda.module_basekit.RouteUtils;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.AlCreatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M20 Zhima credit, opened as the task "芝麻信用授权" opens it; Alipay answers as a user who did not authorise. */
@RunWith(RobolectricTestRunner.class)
public class ZhimaCreditTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void anAuthorisationNotGivenFails() {
        SignedIn.start(phone, "13800138000", "123456");
        RouteUtils.skipAICreateAct();
        AlCreatActivity zhima = phone.runUntil(AlCreatActivity.class);
        until(phone, () -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        until(phone, () -> phone.top() != zhima);
        assertTrue(zhima.isFinishing() || zhima.isDestroyed());
    }
}
