/*
 * Registers a new account, signs it in, and opens the message centre from the me tab's message
 * icon. It then checks the single welcome message by reading it, marking all read, and deleting
 * it. The centre helper does the shared part and asserts the starting state: one row with the red
 * unread mark. Each test registers a different number. Rows are read as the RecyclerView's
 * children, and other views are found by depth-first searches from the window's decor view.
 */
package droid.com.moduleme;

import static droid.com.moduleme.SignedIn.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.example.muheda.module_home.contract.home.view.activity.WebViewCommonActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.MesageCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message centre from the me tab's title icon: list, read, read all, delete. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    /**
     * Messages load after the screen opens, so the list is polled. The first row's name and red
     * mark are checked before the screen is handed to the test.
     */
    private MesageCenterActivity centre(String mobile) throws Exception {
        MeSteps.registerUser(mobile, "123456"); // registration leaves one unread welcome message
        HomeMainActivity home = SignedIn.meTab(phone, mobile, "123456");
        // The message icon is found by the drawable resource it was created from.
        find(home.getWindow().getDecorView(), R.mipmap.message).performClick();
        MesageCenterActivity centre = phone.runUntil(MesageCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.rv_asset);
        until(phone, () -> list.getChildCount() == 1);
        assertEquals("欢迎加入", ((TextView) list.getChildAt(0).findViewById(R.id.t_sename)).getText().toString());
        assertEquals(R.drawable.btn_bg_gre_red, mark(centre));
        return centre;
    }

    @Test
    public void aMessageReadIsNoLongerUnread() throws Exception {
        MesageCenterActivity centre = centre("13700137001");
        RecyclerView list = centre.findViewById(R.id.rv_asset);
        // Opening the row shows the message in the web page. After that page is finished, the
        // centre must show the same single row with the grey mark.
        list.getChildAt(0).performClick();
        WebViewCommonActivity page = phone.runUntil(WebViewCommonActivity.class);
        page.finish();
        phone.runUntil(MesageCenterActivity.class);
        until(phone, () -> list.getChildCount() == 1 && mark(centre) == R.drawable.btn_bg_grey);
    }

    @Test
    public void readsAllThenDeletes() throws Exception {
        MesageCenterActivity centre = centre("13700137002");
        RecyclerView list = centre.findViewById(R.id.rv_asset);
        // The read-all control is found anywhere in the window as the first text starting with
        // this prefix.
        text(centre.getWindow().getDecorView(), "已读").performClick();
        until(phone, () -> list.getChildCount() == 1 && mark(centre) == R.drawable.btn_bg_grey);

        // A long press on the row opens the delete dialog. Its confirm button must leave an empty
        // list and a closed dialog.
        list.getChildAt(0).findViewById(R.id.tg_fihge).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_inger).performClick();
        until(phone, () -> list.getChildCount() == 0 && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The read mark of the first row: red while unread, grey once read. */
    private static int mark(MesageCenterActivity centre) {
        // Needs at least one row on screen, since getChildAt(0) returns null otherwise.
        RecyclerView list = centre.findViewById(R.id.rv_asset);
        View lines = list.getChildAt(0).findViewById(R.id.lines);
        return shadowOf(lines.getBackground()).getCreatedFromResId();
    }

    /**
     * Depth-first search for the first TextView whose text starts with the prefix, the root
     * included. Returns null if there is none.
     */
    private static View text(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first ImageView whose drawable was created from the given
     * resource. Returns null if there is none.
     */
    private static View find(View v, int drawable) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
