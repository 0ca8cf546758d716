/*
 * Checks the data-asset screen reached from the signed-in home tab: its four pager tabs, the 乐贝
 * tab's total and score page, the two asset detail screens and the points explanation page. Tests
 * reach content through two helpers in order: openDataAssets signs in and clicks the home tab's
 * data button, then page selects a tab and waits for its fragment view. Server figures are read
 * directly with HomeTestSupport.post and compared with the screen. The explanation test registers
 * this instance on the default EventBus, so onTask collects TaskBackInfo events into taskEvents,
 * and it unregisters in finally.
 */
package com.example.muheda.module_home;

import static com.example.muheda.module_home.HomeTestSupport.homeView;
import static com.example.muheda.module_home.HomeTestSupport.texts;
import static com.example.muheda.module_home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.libbase.model.TaskBackInfo;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.contract.home.view.activity.DataAssetActivity;
import com.example.muheda.module_home.contract.home.view.activity.ValueDetilActivity;
import com.example.muheda.module_home.contract.home.view.activity.WebViewCommonActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Data assets, asset-kind detail and the points explanation page. */
@RunWith(RobolectricTestRunner.class)
public class DataAssetTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();
    private final PhoneHost phone = new PhoneHost();

    /**
     * Every test starts here; it relies on startSignedIn returning with HomeMainActivity up, and
     * homeView waits until the home tab's view exists.
     */
    private DataAssetActivity openDataAssets() {
        View home = homeView(HomeTestSupport.startSignedIn(phone, "13800138000", "123456"));
        home.findViewById(R.id.stv_data).performClick();
        return phone.runUntil(DataAssetActivity.class);
    }

    private View page(DataAssetActivity assets, int index) {
        ViewPager vp = assets.findViewById(R.id.vp);
        vp.setCurrentItem(index);
        // The fragment's view is created only after the pager has set up the item, so the helper
        // waits for getView to be non-null instead of reading it right away.
        Fragment f = (Fragment) vp.getAdapter().instantiateItem(vp, index);
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    @Test
    public void fourTabsShowTheAssetsAndTheirPage() throws Exception {
        DataAssetActivity assets = openDataAssets();
        ViewPager vp = assets.findViewById(R.id.vp);
        // Index 3 is the last of the four tabs; it is the 乐贝 page whose total is checked below.
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals("乐贝", vp.getAdapter().getPageTitle(3));
        View lebei = page(assets, 3);
        // The expected total is read from the server with the app's current token, so the check
        // follows whatever figure the server holds rather than a fixed number.
        String total = HomeTestSupport.post("/api/debei/score/user/score/detail.html", "t", Constant.getToken())
                .getJSONObject("data").getString("usertotalScore");
        TextView shown = lebei.findViewById(R.id.tv_total_value);
        // contentEquals compares with the CharSequence the TextView holds, whatever its type, so a
        // styled text still matches.
        waitFor(() -> total.contentEquals(shown.getText()));
        String url = shadowOf((WebView) lebei.findViewById(R.id.scoreurl)).getLastLoadedUrl();
        // The URL is passed as the failure message so a mismatch shows the full loaded address.
        assertTrue(url, url.endsWith("&type=4"));
    }

    @Test
    public void lebeiDetailListsProductsAndLeadsToRecords() {
        View all = page(openDataAssets(), 0);
        View lebei = all.findViewById(R.id.stv_consum_value);
        // Waits until some text under the item consists only of digits and dots, for example 120
        // or 35.5, as the sign that the balance has loaded before the click.
        waitFor(() -> texts(lebei).stream().anyMatch(t -> t.matches("[0-9.]+"))); // the balance has arrived
        lebei.performClick();
        ValueDetilActivity detail = phone.runUntil(ValueDetilActivity.class);
        RecyclerView products = detail.findViewById(R.id.rlv_exchange);
        // The detail screen's product list is expected to hold two items for this user.
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("兑换记录"));
    }

    @Test
    public void yibeiDetailSendsToTheStoreWhenThePointsAppIsMissing() {
        View all = page(openDataAssets(), 0);
        all.findViewById(R.id.stv_public_value).performClick();
        ValueDetilActivity detail = phone.runUntil(ValueDetilActivity.class);
        detail.findViewById(R.id.come_in).performClick();
        // No points app is installed on the test phone, so the screen is expected to show the
        // download toast and open the download address built from Constant.scoreUrl.
        assertEquals("请下载点通宝APP", ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Constant.scoreUrl + "/download/Android", store.getDataString());
    }

    /**
     * JUnit makes a new test instance for each method, so this list starts empty in each test and
     * fills only through onTask while the instance is registered.
     */
    private final List<TaskBackInfo> taskEvents = new ArrayList<>();

    @Subscribe
    public void onTask(TaskBackInfo info) {
        taskEvents.add(info);
    }

    @Test
    public void pointsExplanationPageFinishesItsTask() {
        DataAssetActivity assets = openDataAssets();
        // Registering after openDataAssets means only events from the explanation page are
        // collected; the finally block unregisters so the subscriber does not stay registered
        // after the test.
        EventBus.getDefault().register(this);
        try {
            HomeTestSupport.clickImage(assets, R.mipmap.message_id);
            WebViewCommonActivity web = phone.runUntil(WebViewCommonActivity.class);
            WebView view = web.findViewById(R.id.webcommon_webview);
            String url = shadowOf(view).getLastLoadedUrl();
            assertTrue(url, url.contains("integral_explanation"));
            // Robolectric's WebView does not load real pages, so the test calls the client's
            // onPageFinished itself, which is expected to post the task event.
            shadowOf(view).getWebViewClient().onPageFinished(view, url);
            waitFor(() -> !taskEvents.isEmpty());
            assertEquals(TaskBackInfo.INTEGRAL_VALUE, taskEvents.get(0).type);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
