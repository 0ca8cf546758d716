/*
 * Drives the campaign web page and the home tab's life grid through to WeChat, checking each
 * hand-off at the intent or launch level. A @Before step registers a WeChat package in
 * Robolectric's package manager, signed so the SDK's check passes. Each test then signs in through
 * HomeTestSupport.startSignedIn. It reaches its screen either by ARouter navigation to /home/ball
 * or by clicking a grid tile. It then waits on PhoneHost or on WeChatApp's launch list for the
 * outcome.
 */
package com.example.muheda.module_home;

import static com.example.muheda.module_home.HomeTestSupport.homeView;
import static com.example.muheda.module_home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.muheda.module_home.contract.home.view.activity.WebBallActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.wechat.WeChatApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The campaign page with share and the WeChat mini-program launch. */
@RunWith(RobolectricTestRunner.class)
public class CampaignPageTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();
    private final PhoneHost phone = new PhoneHost();

    /** The WeChat app on the phone: its package, signed as the SDK checks (its provider is in the manifest). */
    @Before
    public void installWeChat() throws Exception {
        // The signature is read by reflection from the SDK's own constant, so the installed
        // package matches exactly the value that SDK compares against.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WeChatApp.PACKAGE;
        wechat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        // This runs before every test, so the package is already installed when a test shares or
        // launches.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void campaignPageSharesToWeChat() {
        HomeTestSupport.startSignedIn(phone, "13800138000", "123456");
        String link = AppTestSupport.backend().baseUrl() + "/page/ball.html";
        // Web_URL carries the page address into WebBallActivity; the assertion below expects it to
        // be loaded with a query string appended.
        ARouter.getInstance().build("/home/ball").withString("Web_URL", link).navigation();
        WebBallActivity ball = phone.runUntil(WebBallActivity.class);
        WebView web = ball.findViewById(R.id.webcommon_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("ball.html?"));
        ball.onShareMenu(); // the page's share button (JS jsInterface.onShareMenu)
        // The share panel is shown after the call returns, so the test waits until the latest
        // dialog is showing before looking up its buttons.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.share_wechat).performClick();
        // The intent is read from the start queue right after the click, without waiting, so the
        // share is expected to start WeChat's activity during the click itself.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeChatApp.PACKAGE, toWeChat.getComponent().getPackageName());
    }

    @Test
    public void lifeTileOpensTheMiniProgramInWeChat() {
        View home = homeView(HomeTestSupport.startSignedIn(phone, "13800138000", "123456"));
        RecyclerView life = home.findViewById(R.id.rlv_life);
        waitFor(() -> life.getAdapter().getItemCount() == 2);
        // A RecyclerView has no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) would return null; 1080 by 800 is enough room for the first
        // tile.
        life.measure(0, 0);
        life.layout(0, 0, 1080, 800);
        // Counting from the list's current size lets the check ignore launches recorded before
        // this click and read the new one at index before.
        int before = WeChatApp.launches().size();
        life.getChildAt(0).performClick(); // appType 2
        waitFor(() -> WeChatApp.launches().size() == before + 1);
        assertEquals("YOUR_MINI_PROGRAM_ID", WeChatApp.launches().get(before).userName);
    }
}
