/*
 * Records a weight through the screen opened from the daily row and checks each effect. The web
 * view must load the weight-line page for today's date with the current token. Submitting 68.5 in
 * the dialog must add one list row dated today, relabel and disable the record button, and close
 * the dialog. It must also finish the daily row and add half a point on the server.
 */
package com.example.libtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.libtask.contract.task.view.activity.WeightActivity;
import com.example.libtask.contract.task.view.fragment.TaskFragment;
import com.example.muheda.module_basekit.util.Constant;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Recording today's weight: the chart page, the dialog, the list, and the task finished. */
@RunWith(RobolectricTestRunner.class)
public class WeightTaskTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void recordedWeightIsListedAndFinishesTheTask() throws Exception {
        String user = TaskTab.newUser();
        double before = TaskTab.points(user);
        TaskFragment tab = TaskTab.openTaskTab(TaskTab.startLoggedIn(phone, user));
        TaskTab.row(TaskTab.dailyList(tab), "体重").performClick();
        WeightActivity screen = phone.runUntil(WeightActivity.class);
        // Uses the same yyyy-MM-dd form that appears in the expected page URL and that is then
        // searched for inside the new list row.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(Constant.URL + "/api/debei/score/user/weight/line.html?t=" + Constant.getToken() + "&date=" + today,
                shadowOf((WebView) screen.findViewById(R.id.webcommon_webview)).getLastLoadedUrl());
        TextView record = screen.findViewById(R.id.tv_weight);
        assertEquals("记录体重", record.getText().toString());

        record.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_ex)).setText("68.5");
        dialog.findViewById(R.id.btn_inger).performClick();

        RecyclerView list = screen.findViewById(R.id.recycl_list);
        // The save goes through the server, so the list is polled until its adapter holds exactly
        // one item before any row is searched.
        TaskTab.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // row lays the screen out at 1080x1920 first, so the new row is a real child when "68.5kg"
        // is looked for. Today's date is then looked for inside that row.
        assertTrue(TaskTab.findText(TaskTab.row(list, "68.5kg"), today) != null);
        assertEquals("今日已记录", record.getText().toString());
        assertFalse(record.isEnabled());
        assertFalse(dialog.isShowing());
        assertTrue(TaskTab.finished(TaskTab.row(TaskTab.dailyList(tab), "体重")));
        // The weight reward is half a point. The double comparison allows a tolerance of 0.001, so
        // 0.5 added to the earlier total passes.
        assertEquals(before + 0.5, TaskTab.points(user), 0.001);
    }
}
