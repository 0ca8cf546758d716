/*
 * Checks three rules the task screens rely on. A logged-out user is sent to login, a finished task
 * is not paid again, and an empty weight is refused before any request goes out. Each test
 * registers its own account through TaskTab, so that account's points and task state start fresh.
 */
package com.example.libtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.example.libtask.contract.task.view.activity.ConcernWXActivity;
import com.example.libtask.contract.task.view.activity.WeightActivity;
import com.example.libtask.contract.task.view.fragment.TaskFragment;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules the task jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void loggedOutUserIsSentToLoginInsteadOfTheTask() {
        TaskFragment tab = TaskTab.openTaskTab(TaskTab.startLoggedOut(phone));
        TaskTab.row(TaskTab.routineList(tab), "关注公众号").performClick();
        // With auto login off and Common.user and Common.uuid cleared, the tap is expected to open
        // the login screen. The class is matched by name after the host runs for 500 ms.
        assertEquals("droid.com.moduleme.contract.me.view.activity.LoginActivity", phone.run(500).getClass().getName());
    }

    @Test
    public void taskDoneOnceIsNotPaidTwice() throws Exception {
        String user = TaskTab.newUser();
        HomeMainActivity home = TaskTab.startLoggedIn(phone, user);
        double before = TaskTab.points(user);
        // Both passes start the screen straight from home, not from the task row. The second pass
        // still gets the success toast, but the total must grow by three only once.
        for (int i = 0; i < 2; i++) { // the screen opened again after the task was done
            home.startActivity(new android.content.Intent(home, ConcernWXActivity.class));
            ConcernWXActivity screen = phone.runUntil(ConcernWXActivity.class);
            ((EditText) screen.findViewById(R.id.verification_code)).setText("886622");
            screen.findViewById(R.id.commit).performClick();
            phone.runUntil(HomeMainActivity.class);
            assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before + 3, TaskTab.points(user), 0.001);
    }

    @Test
    public void emptyWeightIsRefusedWithoutARequest() throws Exception {
        String user = TaskTab.newUser();
        TaskFragment tab = TaskTab.openTaskTab(TaskTab.startLoggedIn(phone, user));
        TaskTab.row(TaskTab.dailyList(tab), "体重").performClick();
        WeightActivity screen = phone.runUntil(WeightActivity.class);
        screen.findViewById(R.id.tv_weight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input_ex);
        // Typing a digit and then clearing it takes the field from filled to empty. The disabled
        // button therefore reflects emptied input, not only the dialog's first state.
        input.setText("6");
        input.setText("");
        assertFalse(dialog.findViewById(R.id.btn_inger).isEnabled());

        // performClick calls the click listener even on a disabled view, so this tests the
        // dialog's own empty check. Afterward the prompt toast must appear, the button text must
        // stay the same and the list must stay empty.
        dialog.findViewById(R.id.btn_inger).performClick();
        phone.run(300);
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        assertEquals("记录体重", ((TextView) screen.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals(0, ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recycl_list)).getAdapter().getItemCount());
    }
}
