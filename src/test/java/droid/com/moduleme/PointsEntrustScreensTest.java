/*
 * Registers and signs in a new account, gives it 3 points, then starts four points screens
 * directly by intent and waits until each shows 3. The open helper starts an activity from the
 * application context and waits until that activity runs. Each screen except the last is finished
 * before the next one opens.
 */
package droid.com.moduleme;

import static droid.com.moduleme.SignedIn.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.muheda.module_basekit.util.Constant;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.EmJIfenMesgeActivity;
import droid.com.moduleme.contract.me.view.activity.IntegralActivity;
import droid.com.moduleme.contract.me.view.activity.JifenDetailActivity;
import droid.com.moduleme.contract.me.view.activity.ScoreProduceRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The points-entrust screens nothing in the app opens: each opens, if started, and shows the account's points. */
@RunWith(RobolectricTestRunner.class)
public class PointsEntrustScreensTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    /**
     * Starting an activity from the application context, rather than from an activity, needs
     * FLAG_ACTIVITY_NEW_TASK. The started instance is returned once it is running.
     */
    private <T extends Activity> T open(Class<T> type) {
        RuntimeEnvironment.getApplication().startActivity(
                new Intent(RuntimeEnvironment.getApplication(), type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return phone.runUntil(type);
    }

    /**
     * Throws if the id is missing or its view is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void eachScreenOpensWithThePoints() throws Exception {
        // The post sends the token read from Constant after signing in, so registration and start
        // must come first.
        MeSteps.registerUser("13700137031", "123456");
        SignedIn.start(phone, "13700137031", "123456");
        // today's sign-in (+1) and the first-sign-in task (+2)
        SignedIn.post("/api/debei/sendSignConsumeScore.html", "t=" + Constant.getToken());

        JifenDetailActivity detail = open(JifenDetailActivity.class);
        // The count loads after the screen opens, so it is polled. Screens whose label holds more
        // than the number are checked with contains.
        until(phone, () -> "3".equals(text(detail, R.id.tv_keyong)));
        detail.finish();

        EmJIfenMesgeActivity log = open(EmJIfenMesgeActivity.class);
        until(phone, () -> text(log, R.id.tv_totalscore).contains("3"));
        log.finish();

        ScoreProduceRecordActivity record = open(ScoreProduceRecordActivity.class);
        until(phone, () -> text(record, R.id.produce_count).contains("3"));
        record.finish();

        IntegralActivity entrust = open(IntegralActivity.class);
        until(phone, () -> text(entrust, R.id.roll_out).contains("3"));
        // The last screen stays open and must still be the top activity.
        assertEquals(IntegralActivity.class, phone.top().getClass());
    }
}
