/*
 * Starts the two reward screens directly with the extras the app passes, and checks what they
 * render from the seeded data for the logged-in owner. The first test reads the summary for car
 * 1's order and follows its rule icon to the web page. The second reads the single row of car 3's
 * unfreeze log. Each test waits on a view that appears only once data has arrived before it
 * asserts anything.
 */
package com.example.module_old;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module_old.contract.view.activity.AllDate_Reward_Activity;
import com.example.module_old.contract.view.activity.DailyRewardAcitivity;
import com.example.module_old.contract.view.activity.Market_WebView_Activity;
import com.obvetix.testsupport.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The monthly reward of a car, as a summary with its history, or as the unfreeze log. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyRewardTest {
    @Rule
    public final TestRule owner = OldTestSupport.ownerLoggedIn();

    /**
     * Reads the text of a TextView in whichever activity is passed, so both tests can share it.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rewardSummaryShowsTheMonthsUnfrozenAndTheHistory() {
        // car 1: two of twelve months unfrozen (30 and 25 of 360 points)
        AllDate_Reward_Activity a = OldTestSupport.start(AllDate_Reward_Activity.class,
                new Intent().putExtra("relatedId", "OD20180001").putExtra("oldOrder", "0"));
        // The reward block becomes visible only after the data loads, so every assertion below
        // waits on it.
        AppTestSupport.waitFor(() -> a.findViewById(R.id.xianshifafang).getVisibility() == View.VISIBLE);

        assertEquals("已经解冻2个月", text(a, R.id.tv_yijiedong));
        // Two of twelve months are unfrozen, giving 2/12. Below, 30 + 25 = 55 points out of 360 is
        // the amount shown, and there is one history row for each unfrozen month.
        assertEquals("2/12", text(a, R.id.tv_number_shu));
        assertEquals("360", text(a, R.id.tv_totaldianliang));
        assertEquals("55", text(a, R.id.tv_jijiangfafang));
        assertEquals("解冻点量", text(a, R.id.gaibian_zhi));
        assertEquals(2, ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount());

        a.findViewById(R.id.right_img).performClick();            // the rule page
        // follow checks that the last started intent names Market_WebView_Activity, then starts
        // that screen with the same intent.
        Market_WebView_Activity rule = OldTestSupport.follow(a, Market_WebView_Activity.class);
        WebView page = (WebView) rule.findViewById(R.id.webcommon_webview);
        // Only the prefix is compared, so query parameters the screen appends to the rule URL do
        // not fail the check.
        assertTrue(shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().startsWith(AppTestSupport.backend().baseUrl() + "/app/api/score/integralRule.html"));
    }

    @Test
    public void unfreezeLogListsEachMonthsScoreAndRatio() {
        // car 3 (point_maintain_value_status 1, shop_pay_order 0) opens the log: one month, score 78, 8%
        DailyRewardAcitivity a = OldTestSupport.start(DailyRewardAcitivity.class,
                new Intent().putExtra("relatedId", "OD20180003"));
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recy_daily_reward_datas);
        // Waits until the first row is bound, which also shows the adapter has received its data.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_reward_have_data).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("78", ((TextView) row.findViewById(R.id.tv_drive_core)).getText().toString());
        // Car 3's one month shows score 78 and its ratio with a percent sign.
        assertEquals("8%", ((TextView) row.findViewById(R.id.tv_allowanch_rotio)).getText().toString());
    }
}
