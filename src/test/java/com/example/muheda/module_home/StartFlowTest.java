/*
 * Drives the app from the launcher through PhoneHost under Robolectric and checks the first-run
 * guide, auto sign-in, the splash advert's skip and open paths, backing out of the splash, the
 * guide's start button and the main screen's tabs. Tests share state through SPUtil preferences
 * and the static Common fields, which setUp clears. ARouterRule re-initialises routing before each
 * test. Each test launches first and then lets phone time pass with run or runUntil until the
 * expected screen is on top.
 */
package com.example.muheda.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.example.muheda.module_home.contract.home.view.activity.LeadActivity;
import com.example.muheda.module_home.contract.home.view.activity.WebBallActivity;
import com.example.muheda.module_home.contract.home.view.activity.WelcomeActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.PhoneHost;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The launch, the first-run guide and the main screen's tabs, driven from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Routing statics outlive a test in the sandbox, so without this rule navigation would keep
     * the first test's Application.
     */
    @Rule
    public ARouterRule arouter = new ARouterRule();

    /**
     * JUnit builds a new instance per test, so each test gets an empty activity stack bound to
     * that test's Application.
     */
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void setUp() {
        // Starts the backend only on the first call in the JVM; later calls return the running
        // one.
        AppTestSupport.backend();
        // Clearing the statics keeps one test's sign-in from leaking into the next, so the uuid
        // check below proves this test signed in.
        Common.user = null;
        Common.uuid = null;
    }

    @Test
    public void firstRunShowsTheGuideLaterRunsSignInAndShowTheMainScreen() {
        // No "isFirst" is stored yet and SPUtil falls back to true, so the welcome screen leads to
        // the guide.
        assertTrue(phone.launch() instanceof WelcomeActivity);
        phone.runUntil(LeadActivity.class);
        assertFalse(SPUtil.getBoolean("isFirst", true));
        assertTrue(SPUtil.getString("BootstrapPage", "").contains("smallPic")); // splash advert cached

        // Closing first makes the second launch start from an empty stack, as a fresh start would.
        phone.closeAll();
        SPUtil.setBoolean("isAutoLogin", true); // as the login screen leaves it
        SPUtil.setString("userName", "13800138000");
        SPUtil.setString("password", "123456");
        phone.launch();
        HomeMainActivity home = phone.runUntil(HomeMainActivity.class);
        assertEquals("u1001", Common.uuid);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_home)).isChecked());
    }

    @Test
    public void laterLaunchesShowTheSplashAdToSkipOrToOpen() {
        SPUtil.setBoolean("isFirst", false);
        // The second launch can show the advert only from the GIF this first run caches.
        phone.launch(); // fetches the splash advert and keeps its GIF
        phone.runUntil(HomeMainActivity.class);
        // Polls until the image loader's GIF preferences hold an entry, at most 100 rounds of 200
        // ms.
        runUntil(() -> !RuntimeEnvironment.getApplication().getSharedPreferences("image_loader_gif", 0).getAll().isEmpty());
        phone.closeAll();

        View skip = phone.launch().findViewById(R.id.time_go);
        // The skip view turns clickable only once the GIF is displayed, so clicking earlier would
        // do nothing.
        runUntil(skip::isClickable); // the GIF is shown
        skip.performClick();
        // Five 100 ms steps, well under the countdown, so only the click can explain the main
        // screen.
        assertTrue(phone.run(500) instanceof HomeMainActivity); // before the countdown would end
        phone.closeAll();

        View advert = phone.launch().findViewById(R.id.iv_welcome);
        runUntil(advert::isClickable);
        advert.performClick();
        WebBallActivity campaign = phone.runUntil(WebBallActivity.class);
        WebView page = campaign.findViewById(R.id.webcommon_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/page/splash.html"));
        campaign.finish();
        // Finishing the campaign page lets PhoneHost close it on the next step, leaving the main
        // screen beneath on top.
        phone.runUntil(HomeMainActivity.class); // the campaign page opened over the main screen
    }

    @Test
    public void backingOutOfTheSplashLeavesTheAppClosed() {
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("userName", "13800138000");
        SPUtil.setString("password", "123456");
        phone.launch().onBackPressed(); // within the splash's first second
        // Thirty steps of 100 ms; null means PhoneHost closed every activity.
        assertEquals(null, phone.run(3000)); // no sign-in on a closed screen, no main screen
    }

    /** Lets phone time pass until the condition holds (at most 20 s of phone time). */
    private void runUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            phone.run(200);
        }
        // Fails the test when the 20 s of phone time ran out with the condition still false.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void guideStartButtonOpensTheMainScreen() {
        phone.launch();
        LeadActivity lead = phone.runUntil(LeadActivity.class);
        ViewPager pages = lead.findViewById(R.id.vp_welcome);
        // Index 2 is the last of the three pages, the one holding the start button.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        lead.findViewById(R.id.iv_start_welcome).performClick();
        phone.runUntil(HomeMainActivity.class);
        // The guide finished itself, and PhoneHost destroys any finishing activity it removes.
        assertTrue(lead.isDestroyed());
    }

    @Test
    public void tabsSwitchOnTapAndOnTheSkipBroadcast() {
        // Skips the guide so the launch reaches the main screen.
        SPUtil.setBoolean("isFirst", false);
        phone.launch();
        HomeMainActivity home = phone.runUntil(HomeMainActivity.class);
        RadioButton task = home.findViewById(R.id.rb_task);
        RadioButton me = home.findViewById(R.id.rb_me);

        task.performClick();
        assertTrue(task.isChecked());
        assertTrue(BaseApplication.getInstance().taskFlag);

        // The "skip" extra picks the tab by index: 2 selects "me", 7 matches none, and a missing
        // extra selects the task tab; each run(200) lets the main looper deliver the broadcast.
        home.sendBroadcast(new Intent("skip").putExtra("skip", 2));
        phone.run(200);
        assertTrue(me.isChecked());
        assertTrue(BaseApplication.getInstance().meFlag);

        home.sendBroadcast(new Intent("skip").putExtra("skip", 7)); // no such tab: ignored
        phone.run(200);
        assertTrue(me.isChecked());

        home.sendBroadcast(new Intent("skip")); // default: the task tab
        phone.run(200);
        assertTrue(task.isChecked());
    }
}
