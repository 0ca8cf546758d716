/*
 * Exercises InventActivity, the invitation page screen. The first test opens it from the me tab
 * and drives its script bridge into a WeChat share. The second checks that a logged-out user
 * following the award link is sent only to login. The third checks that a main-frame load error
 * hides the WebView until the screen is left and resumed. WebView callbacks are called directly on
 * the shadow's client, since no page is actually loaded. fromPage calls bridge methods on a
 * separate thread, as page script would.
 */
package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.SignedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.InventActivity;
import droid.com.moduleme.contract.me.view.activity.LoginActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Invite friends from the me tab: the invitation page and its WeChat share. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    /** Calls a bridge method as the WebView does for page script: on a thread of its own. */
    private static void fromPage(Runnable bridgeMethod) {
        // A one-element array carries any failure out of the lambda; join orders the thread's
        // write before the read below.
        Throwable[] failed = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                bridgeMethod.run();
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        bridge.start();
        try {
            bridge.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Rethrowing here makes an exception on the bridge thread fail the test, since a throw on
        // another thread would not reach JUnit.
        if (failed[0] != null) {
            throw new AssertionError("the bridge call failed", failed[0]);
        }
    }

    @Test
    public void invitesThroughWeChat() {
        HomeMainActivity home = SignedIn.meTab(phone, "13800138000", "123456");
        tap(home, R.id.my_invite);
        InventActivity invite = phone.runUntil(InventActivity.class);
        WebView page = invite.findViewById(R.id.wb_invent);
        // Only the path and the start of the t parameter are checked, so the host and the value of
        // t may vary.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/api/debei/score/user/weight/inviting_friends.html?t="));

        // the page's invite button (JS jsInterface.shareMenu), pressed at once and again until the
        // share content has arrived: before that it does nothing, then it opens the share panel
        until(phone, () -> {
            // shareMenu runs again on each check, so calls made before the share content arrives
            // must leave no panel behind.
            fromPage(invite::shareMenu);
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.share_wechat) != null;
        });
        Dialog panel = ShadowDialog.getLatestDialog();
        // Clearing the queue first makes the next started activity the one from the share click,
        // not an earlier screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        panel.findViewById(R.id.share_wechat).performClick();
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share must be addressed to the WeChat app package.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        Bundle sent = toWeChat.getExtras();
        StringBuilder all = new StringBuilder();
        // Joins every extra's value into one string, so the checks do not depend on which keys the
        // share uses.
        for (String key : sent.keySet()) {
            all.append(sent.get(key)).append('\n');
        }
        // The invite link must carry the signed-in user's uuid, u1001, as inviter.
        assertTrue(all.toString(), all.toString().contains("inviting_friends.html?inviter=u1001"));
        assertTrue(all.toString().contains("一起来赚积分"));
    }

    @Test
    public void theAwardLinkTakesALoggedOutUserToLoginOnly() {
        Common.user = null; // logged out
        // Built directly, with no PhoneHost and no signed-in user.
        InventActivity invite = Robolectric.buildActivity(InventActivity.class).setup().get();
        WebView page = invite.findViewById(R.id.wb_invent);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                Constant.URL + "/api/debei/score/user/weight/myaward.html");
        // Exactly one start is allowed: LoginActivity first, then an empty queue, so no other page
        // is started alongside it.
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void aPageThatFailedToLoadShowsAgainWhenTheUserComesBack() {
        ActivityController<InventActivity> screen = Robolectric.buildActivity(InventActivity.class).setup();
        WebView page = screen.get().findViewById(R.id.wb_invent);
        // the WebView reports that the page itself could not be loaded
        shadowOf(page).getWebViewClient().onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(page).getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        // The failed load hides the WebView at once.
        assertEquals(View.GONE, page.getVisibility());
        // Leaves the screen and comes back through pause, stop, restart, start and resume, after
        // which the WebView must be visible again.
        screen.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, page.getVisibility());
    }
}
