/*
 * Checks that one tap on the daily sign-in row does two jobs. It finishes both the daily row and
 * the newcomer first-sign-in card, and the server credits both rewards, three points together. A
 * second tap must only show the already-signed-in toast and leave the total unchanged, so a repeat
 * cannot pay twice.
 */
package com.example.libtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.libtask.contract.task.view.fragment.TaskFragment;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in from the task tab also finishes the first sign-in, pays its points once and shows both done. */
@RunWith(RobolectricTestRunner.class)
public class SignInTaskTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void signingInFinishesDailyAndFirstSignIn() throws Exception {
        String user = TaskTab.newUser();
        double before = TaskTab.points(user);
        TaskFragment tab = TaskTab.openTaskTab(TaskTab.startLoggedIn(phone, user));
        assertFalse(TaskTab.finished(TaskTab.row(TaskTab.dailyList(tab), "每日签到")));

        TaskTab.row(TaskTab.dailyList(tab), "每日签到").performClick();
        TaskTab.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Seeing the toast does not prove the list was redrawn, so the finished marker is polled
        // for separately before the newcomer card is read.
        TaskTab.waitFor(() -> TaskTab.finished(TaskTab.row(TaskTab.dailyList(tab), "每日签到")));
        View first = TaskTab.row(TaskTab.newcomerList(tab), "首次签到");
        assertTrue(TaskTab.findText(first, "已完成") != null);
        assertEquals(before + 1 + 2, TaskTab.points(user), 0.001);

        // a finished sign-in only says so
        TaskTab.row(TaskTab.dailyList(tab), "每日签到").performClick();
        // The test expects the repeat tap's toast once the main looper drains, with no polling. It
        // expects the points to stay at the earlier total of plus three.
        TaskTab.idle();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 3, TaskTab.points(user), 0.001);
    }
}
