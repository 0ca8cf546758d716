/*
 * Opens the guide screen with a title extra and checks its hotline button under two SIM states,
 * set through the TelephonyManager shadow. With a ready SIM and the call permission granted, the
 * button shows a confirmation dialog whose OK starts a call intent. With no SIM, a toast appears
 * and no activity is started. No login rule is applied in this class.
 */
package com.example.module_old;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.example.module_old.contract.view.activity.DriveGuildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The service guide under the tapped tile's title, and its hotline. */
@RunWith(RobolectricTestRunner.class)
public class ServiceGuideTest {

    /**
     * Both tests start the guide with the same title extra, which the screen shows in its title
     * bar.
     */
    private static DriveGuildActivity open() {
        return OldTestSupport.start(DriveGuildActivity.class, new Intent().putExtra("title", "洗车建议"));
    }

    @Test
    public void hotlineIsCalledAfterConfirming() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A ready SIM together with CALL_PHONE granted is the state in which the call goes
        // through.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        DriveGuildActivity guide = open();
        assertEquals("洗车建议", ((TextView) guide.findViewById(R.id.title_text)).getText().toString());

        guide.findViewById(R.id.tv_jump_to_drive).performClick();
        // The hotline tap only opens a confirmation dialog. Nothing is dialled until its OK button
        // is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_button_ok).performClick();

        Intent call = shadowOf(guide).getNextStartedActivity();
        // ACTION_CALL dials without further user input and needs the CALL_PHONE permission granted
        // above.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000-123-456", call.getDataString());
    }

    @Test
    public void withoutASimCardNothingIsDialled() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        DriveGuildActivity guide = open();

        guide.findViewById(R.id.tv_jump_to_drive).performClick();

        // With the SIM absent, the tap ends in a toast, and getNextStartedActivity stays null.
        assertEquals("未检测到Sim卡", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
    }
}
