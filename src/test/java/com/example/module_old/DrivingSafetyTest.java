/*
 * Opens the driving-safety dashboard through RouteUtils for a logged-in owner, the way the home
 * row does, and checks what it shows for each car. Setup checks the route's target class and
 * starts that activity with the captured intent. It then waits until the first car's plate, four
 * service tiles, the "2/12" text and the iv_lubojia image are all showing, so every test begins on
 * a loaded page. One test checks the first car's figures and the reward screen it opens, then
 * switches to the second car. The other test checks that only the first car's dash-cam button
 * starts the connect screen.
 */
package com.example.module_old;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module_old.contract.view.activity.AllDate_Reward_Activity;
import com.example.module_old.contract.view.activity.JIaShiDriveingActivity;
import com.example.module_old.contract.view.activity.VideoRecodingActivity;
import com.example.muheda.module_basekit.RouteUtils;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The driving-safety dashboard (score card, service grid, banner, car chooser), opened by its route as the home row does. */
@RunWith(RobolectricTestRunner.class)
public class DrivingSafetyTest {
    /**
     * Supplies the logged-in owner whose cars and figures the page loads.
     */
    @Rule
    public final TestRule owner = OldTestSupport.ownerLoggedIn();
    @Rule
    public final ARouterRule arouter = new ARouterRule();
    private JIaShiDriveingActivity page;

    @Before
    public void openForTheOwner() {
        RouteUtils.showJiaShiDriveingAct();                       // the home row's tile of app type 3
        // RouteUtils only asks for the start. The intent is taken from the application's queue of
        // started activities and passed to OldTestSupport.start, so the test holds the activity
        // itself.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JIaShiDriveingActivity.class.getName(), route.getComponent().getClassName());
        page = OldTestSupport.start(JIaShiDriveingActivity.class, route);
        AppTestSupport.waitFor(() -> "辽A12345".equals(text(R.id.xuanzecheliang))
                && ((GridView) page.findViewById(R.id.market_devices)).getChildCount() == 4
                && "2/12".equals(text(R.id.tv_dianliang))
                && page.findViewById(R.id.iv_lubojia).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Opens the car chooser and waits for its dialog to show the car list. It then clicks the
     * given position and waits until the plate text becomes the expected one.
     */
    private void chooseCar(int position, String plate) {
        page.findViewById(R.id.xuanzecheliang).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.cars_listview) != null);
        Dialog chooser = ShadowDialog.getLatestDialog();
        shadowOf((ListView) chooser.findViewById(R.id.cars_listview)).performItemClick(position);
        AppTestSupport.waitFor(() -> plate.equals(text(R.id.xuanzecheliang)));
    }

    @Test
    public void dashboardShowsTheFirstCarsScoreServicesAndOpensItsReward() {
        assertEquals("360", text(R.id.tv_jiashipingfens));       // total subsidy of car 1
        assertEquals("85", text(R.id.jiashi_pingfen));           // last month's driving score
        GridView services = (GridView) page.findViewById(R.id.market_devices);
        assertEquals("月度奖励", ((TextView) services.getChildAt(0).findViewById(R.id.deivcei_ic)).getText().toString());

        services.getChildAt(0).performClick();

        // The first tile must open the reward screen with the first car's related id as an extra.
        AllDate_Reward_Activity reward = OldTestSupport.follow(page, AllDate_Reward_Activity.class);
        assertEquals("OD20180001", reward.getIntent().getStringExtra("relatedId"));
        chooseCar(1, "辽B67890");
        // car 2 has no subsidy service yet
        AppTestSupport.waitFor(() -> page.findViewById(R.id.wufuwu_device).getVisibility() == View.VISIBLE);
    }

    @Test
    public void onlyACarWithARecorderOffersTheDashCam() {
        page.findViewById(R.id.dengwancheng).performClick();
        Intent dashCam = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoRecodingActivity.class.getName(), dashCam.getComponent().getClassName());
        // The dash-cam intent carries the four digits as wife_e, the same extra DashcamScreensTest
        // passes to the connect screen.
        assertEquals("2345", dashCam.getStringExtra("wife_e"));

        chooseCar(1, "辽B67890");
        page.findViewById(R.id.dengwancheng).performClick();

        // Once the second car is chosen, the same tap starts nothing, so no further started
        // activity is queued.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
