/*
 * Signs a user in, writes a 300 KiB file into the app's cache folder and opens the settings
 * screen. It then checks that clearing the cache through its confirm dialog deletes the file and
 * changes the shown size, and that the password row then opens UpdatePwdActivity.
 */
package droid.com.moduleme;

import static droid.com.moduleme.AccountSteps.text;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.SettingActivity;
import droid.com.moduleme.contract.me.view.activity.UpdatePwdActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the cache size, clearing it, and the rows to the account screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        PhoneHost phone = AccountSteps.signedIn("13611136009", "pass1234");
        // Written before SettingActivity is shown, so the size the screen displays already
        // includes these 300 * 1024 = 307200 bytes and cannot read "0K".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = AccountSteps.show(phone, SettingActivity.class);
        String before = text(settings, R.id.tel_huancun);
        assertNotEquals("0K", before);

        tap(settings, R.id.my_clearcache);
        // Clearing happens only after the confirm dialog's OK button, which is reached here
        // through the latest dialog Robolectric recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        assertEquals("清除成功", toast());
        assertFalse(cached.exists());
        assertNotEquals(before, text(settings, R.id.tel_huancun));

        tap(settings, R.id.update_pwd_rel);
        phone.runUntil(UpdatePwdActivity.class);
    }
}
