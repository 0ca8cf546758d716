/*
 * Checks the home tab of the main screen after a remembered sign-in. It covers the figures, banner
 * and grids, the three ranking tabs, and weather from the location broadcast. It also covers daily
 * sign-in, bubble collection, and the data-value page with its newcomer overlay. Each test starts
 * through HomeTestSupport.startSignedIn and homeView and waits for the screen to be filled. Where
 * it can, a test then compares against the same request posted straight to the server with the
 * app's token. Repeat actions, a second sign-in and a second bubble claim, are checked at the
 * server by their response codes.
 */
package com.example.muheda.module_home;

import static com.example.muheda.module_home.HomeTestSupport.homeView;
import static com.example.muheda.module_home.HomeTestSupport.texts;
import static com.example.muheda.module_home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.util.DialogView;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.example.muheda.module_home.contract.home.view.activity.VideoActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The home tab: dashboard, weather, daily sign-in, bubbles, data-value page. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();
    private final PhoneHost phone = new PhoneHost();

    @Test
    public void dashboardShowsTheUsersFiguresBannerAndGrids() throws Exception {
        View home = homeView(HomeTestSupport.startSignedIn(phone, "13800138000", "123456"));
        RecyclerView safe = home.findViewById(R.id.rlv_safe);
        // The safe grid holding one item marks that the home data has arrived, so the figures
        // below are read only after it.
        waitFor(() -> safe.getAdapter().getItemCount() == 1);
        // The same request the home tab makes, posted with the app's current token, so the
        // expected total follows the server's data.
        String total = HomeTestSupport.post(Constant.HOME_PAGE_URL, "t", Constant.getToken())
                .getJSONObject("data").getString("totalSubsidyNum");
        assertTrue(texts(home.findViewById(R.id.stv_data_num)).contains(total));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        RecyclerView life = home.findViewById(R.id.rlv_life);
        assertEquals(2, life.getAdapter().getItemCount());
        // u1001 is the first user registered: rank 1 by users
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_user_number)).getText().toString());
        assertTrue(texts(home).contains("如何获得积分"));
    }

    @Test
    public void rankingTabsMoveTheSelectionAndShowTheirFigure() throws Exception {
        View home = homeView(HomeTestSupport.startSignedIn(phone, "13800138000", "123456"));
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_user_number)).getText().length() > 0);
        JSONObject figures = HomeTestSupport.post(Constant.HOME_PAGE_URL, "t", Constant.getToken())
                .getJSONObject("data").getJSONObject("virtualData");
        // tabs and figure are parallel arrays: clicking tabs[i] should show the virtualData value
        // stored under figure[i].
        int[] tabs = {R.id.ll_user_number, R.id.ll_data_upload, R.id.ll_data_money};
        String[] figure = {"totalUserNum", "totalUploadNum", "totalAmount"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            for (int tab : tabs) {
                // After each click the inner loop checks all three tabs, so exactly one may carry
                // the selected background; a tab left highlighted from an earlier click fails
                // here.
                assertEquals(tab == tabs[i] ? R.mipmap.rectangle : R.mipmap.rectangle1,
                        shadowOf(home.findViewById(tab).getBackground()).getCreatedFromResId());
            }
            // The figure is spread over the TextViews inside ll_data_number, so their texts are
            // joined in tree order before comparing; for example 1, 2 and 3 give 123.
            assertEquals(figures.getString(figure[i]), String.join("", texts(home.findViewById(R.id.ll_data_number))));
        }
    }

    @Test
    public void weatherOfTheLocatedCityArrivesWithTheLocationBroadcast() {
        View home = homeView(HomeTestSupport.startSignedIn(phone, "13800138000", "123456"));
        TextView degree = home.findViewById(R.id.tv_degree);
        // At most 50 rounds of phone.run(100) give the location service time to broadcast, and the
        // loop stops as soon as a degree text appears.
        for (int i = 0; i < 50 && degree.getText().length() == 0; i++) {
            phone.run(100); // the phone runs the location service the main screen starts
        }
        TextView station = home.findViewById(R.id.tv_station);
        // the stand-in locates the phone in 北京市 (setting obvetix.city)
        assertEquals("15℃", degree.getText().toString());
        assertEquals("北京", station.getText().toString());
    }

    @Test
    public void dailySignInOnceADay() throws Exception {
        // A fresh user is registered for this test because the server allows one sign-in per user
        // per day, and a shared user may already have signed in.
        String mobile = HomeTestSupport.registerUser();
        HomeMainActivity main = HomeTestSupport.startSignedIn(phone, mobile, "pass123");
        View home = homeView(main);
        TextView sign = home.findViewById(R.id.tv_sign);
        // The text 签到 appears once the sign-in state has loaded, so the first click is not made
        // while the screen is still loading.
        waitFor(() -> "签到".contentEquals(sign.getText()));
        sign.performClick();
        waitFor(() -> "已签到".contentEquals(sign.getText()));
        sign.performClick();
        // The second click is refused by the app itself with a toast, without any server answer
        // being needed.
        assertEquals("您今天已经签到过了", ShadowToast.getTextOfLatestToast());
        // the server refuses a second sign-in the same day
        JSONObject again = HomeTestSupport.post(Constant.HOME_SIGN, "t", Constant.getToken());
        // The server answers a repeat sign-in with code 201, so the rule also holds for a request
        // that bypasses the app's check.
        assertEquals(201, again.getInt("code"));
    }

    @Test
    public void aBubbleIsCollectedOnce() throws Exception {
        View home = homeView(HomeTestSupport.startSignedIn(phone, "13800138000", "123456"));
        View first = home.findViewById(R.id.changea);
        // Waiting for a click listener as well as visibility ensures the bubble is bound to loaded
        // data before it is clicked.
        waitFor(() -> first.getVisibility() == View.VISIBLE && first.hasOnClickListeners()); // the bubble of the loaded page
        // The bubble list is fetched before the click, so the first bubble's id is still known
        // after it has been collected.
        JSONArray bubbles = HomeTestSupport.post(Constant.HOME_PAGE_URL, "t", Constant.getToken())
                .getJSONObject("data").getJSONArray("consumptionList");
        first.performClick();
        waitFor(() -> first.getVisibility() == View.GONE);
        // Fetched after the click, so the total already includes the collected bubble's points.
        String total = HomeTestSupport.post(Constant.HOME_PAGE_URL, "t", Constant.getToken())
                .getJSONObject("data").getString("totalSubsidyNum");
        View shown = home.findViewById(R.id.stv_data_num);
        waitFor(() -> texts(shown).contains(total));
        // Claiming the first bubble's id again is answered with 404, because a bubble can be
        // collected only once.
        JSONObject twice = HomeTestSupport.post(Constant.HOME_GET_INTEGRATION, "t", Constant.getToken(),
                "id", String.valueOf(bubbles.getJSONObject(0).getInt("id")));
        assertEquals(404, twice.getInt("code"));
    }

    @Test
    public void dataValuePageOpensFromTheHomeTab() {
        View home = homeView(HomeTestSupport.startSignedIn(phone, "13800138000", "123456"));
        home.findViewById(R.id.ll_detil).performClick();
        VideoActivity video = phone.runUntil(VideoActivity.class);
        assertEquals("数据价值", ((TextView) video.findViewById(R.id.title_text)).getText().toString());
        // The home tab's entry loads a different address from the newcomer overlay's, which the
        // last test checks.
        assertEquals("http://page.example/index.html",
                shadowOf((android.webkit.WebView) video.findViewById(R.id.webcommon_webview)).getLastLoadedUrl());
    }

    @Test
    public void newcomerOverlayOpensTheDataValuePageAndIsNotShownAgain() {
        homeView(HomeTestSupport.startSignedIn(phone, "13800138000", "123456", true));
        // With newcomer true, startSignedIn stores isNewer as false, so the home tab shows its
        // DialogView overlay.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogView && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_detail).performClick();
        VideoActivity video = phone.runUntil(VideoActivity.class);
        assertEquals("http://h5.example/index.html",
                shadowOf((android.webkit.WebView) video.findViewById(R.id.webcommon_webview)).getLastLoadedUrl());
        // Tapping the overlay's detail image stores isNewer as true; that flag is what keeps the
        // overlay from being shown on later starts.
        assertTrue(SPUtil.getBoolean("isNewer", false));
    }
}
