/*
 * Covers two dialogs on the home screen: the newcomer dialog shown after registration, and the
 * success dialog opened through UIShowDlg. The newcomer flag is written before launch under
 * "isPreLanding" plus the account's uuid. Tapping the dialog's button must switch to the task tab,
 * remove the dialog, clear the flag and attach the "task" fragment. The success dialog must be
 * showing once the looper drains, and gone after its close button.
 */
package com.example.libtask;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.widget.RadioButton;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.dialog.UIShowDlg;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dialogs the task module shows for the others through /task/taskDlg. */
@RunWith(RobolectricTestRunner.class)
public class TaskDialogsTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void newcomerDialogAfterRegistrationLeadsToTheTaskTabOnce() throws Exception {
        String user = TaskTab.newUser();
        // The uuid comes from a server login, so this key matches the one the assertion below
        // builds from Common.uuid after auto login.
        SPUtil.setBoolean("isPreLanding" + TaskTab.uuid(user), true); // as registration leaves it
        HomeMainActivity main = TaskTab.startLoggedIn(phone, user);
        // Running the host for 300 ms gives the home screen time to put up the dialog before it is
        // looked up by its tag.
        phone.run(300);
        DialogFragment dlg = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NewTaskDlg");
        assertNotNull(dlg);

        dlg.getDialog().findViewById(R.id.go_task).performClick();
        TaskTab.waitFor(() -> ((RadioButton) main.findViewById(com.example.muheda.module_home.R.id.rb_task)).isChecked());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("NewTaskDlg"));
        assertFalse(SPUtil.getBoolean("isPreLanding" + Common.uuid, false));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("task"));
    }

    @Test
    public void submittedDialogCloses() throws Exception {
        HomeMainActivity main = TaskTab.startLoggedIn(phone, TaskTab.newUser());
        UIShowDlg.showForSuccessfulDlg(main);
        TaskTab.idle();
        DialogFragment dlg = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ForSuccessfulDlg");
        assertTrue(dlg.getDialog().isShowing());

        dlg.getDialog().findViewById(R.id.close).performClick();
        TaskTab.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ForSuccessfulDlg"));
    }
}
