/*
 * Drives the official-account task from start to finish. A fresh account logs in, opens the task
 * tab, taps the routine row and reaches the code screen, then submits a wrong code and then the
 * accepted one. The wrong code must leave the screen open and show a refusal toast. The right one
 * must close the screen, return home, mark the row finished and raise the server's point total by
 * exactly three. Points are read before the tab opens, so the difference counts only this task.
 */
package com.example.libtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.libtask.contract.task.view.activity.ConcernWXActivity;
import com.example.libtask.contract.task.view.fragment.TaskFragment;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The code the official account replies with is checked by the server; the right one finishes the task. */
@RunWith(RobolectricTestRunner.class)
public class ConcernWXTaskTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void rightCodeFinishesTheTaskWrongCodeIsRefused() throws Exception {
        String user = TaskTab.newUser();
        double before = TaskTab.points(user);
        TaskFragment tab = TaskTab.openTaskTab(TaskTab.startLoggedIn(phone, user));
        TaskTab.row(TaskTab.routineList(tab), "关注公众号").performClick();
        ConcernWXActivity screen = phone.runUntil(ConcernWXActivity.class);
        EditText code = screen.findViewById(R.id.verification_code);

        // The answer comes back from the server, so the test polls for the refusal toast instead
        // of checking it at once.
        code.setText("123456");
        screen.findViewById(R.id.commit).performClick();
        TaskTab.waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        code.setText("886622");
        screen.findViewById(R.id.commit).performClick();
        // Success goes back to the home screen. The host runs until that activity is in front
        // before the finished marker and the points are read.
        phone.runUntil(com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TaskTab.finished(TaskTab.row(TaskTab.routineList(tab), "关注公众号")));
        assertEquals(before + 3, TaskTab.points(user), 0.001);
    }
}
