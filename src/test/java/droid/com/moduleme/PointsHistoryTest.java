/*
 * Registers and signs in a new account, then signs it in for the day, which creates two points
 * changes. It goes from the home screen's data row to the data assets screen and then to its
 * history row. The history list must show two changes, and the first change's detail shows +2 with
 * the task as its source.
 */
package droid.com.moduleme;

import static droid.com.moduleme.SignedIn.until;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.contract.home.view.activity.DataAssetActivity;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.AdvanceDetailActivity;
import droid.com.moduleme.contract.me.view.activity.PropeChangeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Points change history from the data assets' 资产变动明细, and one change's detail. */
@RunWith(RobolectricTestRunner.class)
public class PointsHistoryTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void listsChangesAndShowsOne() throws Exception {
        MeSteps.registerUser("13700137021", "123456");
        HomeMainActivity home = SignedIn.start(phone, "13700137021", "123456");
        // today's sign-in (+1), which also completes the task "首次签到" (+2): the account's changes, newest first
        SignedIn.post("/api/debei/sendSignConsumeScore.html", "t=" + Constant.getToken());
        // findViewById returns null until the view is added, so each row is waited for before it
        // is clicked.
        until(phone, () -> home.findViewById(R.id.stv_data) != null);
        home.findViewById(R.id.stv_data).performClick();
        DataAssetActivity assets = phone.runUntil(DataAssetActivity.class);
        until(phone, () -> assets.findViewById(R.id.stv_hostiry) != null);
        assets.findViewById(R.id.stv_hostiry).performClick();

        PropeChangeDetailActivity changes = phone.runUntil(PropeChangeDetailActivity.class);
        ListView list = changes.findViewById(R.id.rv_reward_gold_reward);
        // There are two rows, one per change. Row 0 is therefore the +2 task change, not the +1
        // sign-in.
        until(phone, () -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        first.findViewById(R.id.ll_gold_item_list).performClick();
        AdvanceDetailActivity detail = phone.runUntil(AdvanceDetailActivity.class);
        String amount = ((TextView) detail.findViewById(R.id.tscore_count)).getText().toString();
        assertEquals("+2", amount);
        assertEquals("任务: 首次签到", ((TextView) detail.findViewById(R.id.tgrant_source)).getText().toString());
    }
}
