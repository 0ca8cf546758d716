package com.example.libtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.example.libtask.contract.task.view.activity.ConcernWXActivity;
import com.example.libtask.contract.task.view.activity.WeightActivity;
import com.example.libtask.contract.task.view.fragment.TaskFragment;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task centre lists the server's tasks in its three lists and opens a task's screen by its type. */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void listsTheTasksAndOpensATaskByItsType() throws Exception {
        TaskFragment tab = TaskTab.openTaskTab(TaskTab.startLoggedIn(phone, TaskTab.newUser()));

        // newcomer cards, daily rows and the routine grid, named by task type, with their points
        assertNotNull(TaskTab.findText(TaskTab.row(TaskTab.newcomerList(tab), "完善个人信息"), "+5积分"));
        assertNotNull(TaskTab.findText(TaskTab.row(TaskTab.dailyList(tab), "每日签到"), "签到"));
        assertNotNull(TaskTab.findText(TaskTab.row(TaskTab.routineList(tab), "邀请好友"), "+10积分"));

        // type 6 opens the weight screen (today not recorded yet), type 5 the official account
        TaskTab.row(TaskTab.dailyList(tab), "体重").performClick();
        WeightActivity weight = phone.runUntil(WeightActivity.class);
        assertFalse(weight.getIntent().getBooleanExtra("weight", true));
        weight.onBackPressed();
        phone.runUntil(com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity.class);
        TaskTab.row(TaskTab.routineList(tab), "关注公众号").performClick();
        assertEquals(ConcernWXActivity.class, phone.runUntil(ConcernWXActivity.class).getClass());
    }
}
