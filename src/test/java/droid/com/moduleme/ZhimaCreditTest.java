/*
 * Registers and signs in a user, opens the task tab and clicks the routine task row whose text
 * contains 芝麻信用. It then checks that AlCreatActivity shows the 授权失败 toast and closes itself.
 */
package droid.com.moduleme;

import static droid.com.moduleme.SignedIn.until;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.AlCreatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Zhima credit from the task tab's "芝麻信用"; Alipay answers as a user who did not authorise. */
@RunWith(RobolectricTestRunner.class)
public class ZhimaCreditTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void anAuthorisationNotGivenFails() throws Exception {
        MeSteps.registerUser("13700137041", "123456");
        HomeMainActivity home = SignedIn.start(phone, "13700137041", "123456");
        home.findViewById(R.id.rb_task).performClick();
        // The task fragment and its rows are not there right after the tab click, so the test
        // polls until the fragment tagged "task" has a view and routine_task_list holds at least
        // one child.
        until(phone, () -> {
            Fragment tab = home.getSupportFragmentManager().findFragmentByTag("task");
            return tab != null && tab.getView() != null
                    && ((RecyclerView) tab.getView().findViewById(R.id.routine_task_list)).getChildCount() > 0;
        });
        RecyclerView routine = home.getSupportFragmentManager().findFragmentByTag("task").getView()
                .findViewById(R.id.routine_task_list);
        View root = routine.getRootView();
        // Measures and lays out the whole window at exactly 1080 by 1920, so the rows have real
        // sizes and positions before any of them is clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Every row whose text contains 芝麻信用 is clicked, not just the first one.
        for (int i = 0; i < routine.getChildCount(); i++) {
            if (MeStepsText.of(routine.getChildAt(i)).contains("芝麻信用")) {
                routine.getChildAt(i).performClick();
            }
        }
        AlCreatActivity zhima = phone.runUntil(AlCreatActivity.class);
        until(phone, () -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for another activity to come on top, and then checking finishing or destroyed,
        // shows that the screen closed itself after the toast.
        until(phone, () -> phone.top() != zhima);
        assertTrue(zhima.isFinishing() || zhima.isDestroyed());
    }
}
