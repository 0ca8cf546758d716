package com.example.muheda.module_home;

import static com.example.muheda.module_home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.example.libbase.util.Dialog.VersionUpdate_Dialog;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;
import com.obvetix.testsupport.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** App update: the main screen asks the server for a newer version, offers it, downloads and installs it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();
    private final PhoneHost phone = new PhoneHost();

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof VersionUpdate_Dialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private void installedVersion(String versionName) throws Exception {
        AppTestSupport.backend();
        com.example.libbase.util.SPUtil.setBoolean("isNewer", true); // a returning user: no guide overlay
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = versionName;
        // a returning user who allowed the app's permissions on an earlier start (a second request
        // made while the first start's location request is still open is refused by Android at once)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.example.libbase.util.SPUtil.setBoolean("isFirst", false);
        com.example.libbase.util.SPUtil.setBoolean("isAutoLogin", false);
    }

    @Test
    public void olderAppIsOfferedTheUpdateAndInstallsTheDownload() throws Exception {
        installedVersion("0.9"); // the server's newest is 1.0
        phone.launch();
        phone.runUntil(HomeMainActivity.class);
        waitFor(() -> updateDialog() != null);
        Dialog offer = updateDialog();
        assertTrue(HomeTestSupport.texts(offer.getWindow().getDecorView()).contains("首个版本"));
        HomeTestSupport.clickText(offer.getWindow().getDecorView(), "更新");
        Intent[] install = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) {
                install[0] = i;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // downloaded into the app's own cache folder, not shared storage that other apps can write
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "Debei.apk").length() > 0);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Debei.apk").exists());
    }

    @Test
    public void currentAppIsNotOfferedAnUpdate() throws Exception {
        installedVersion("1.0");
        phone.launch();
        HomeMainActivity main = phone.runUntil(HomeMainActivity.class);
        android.support.v7.widget.RecyclerView safe = HomeTestSupport.homeView(main).findViewById(R.id.rlv_safe);
        waitFor(() -> safe.getAdapter().getItemCount() > 0); // asked after the version check
        assertNull(updateDialog());
    }
}
