/*
 * Signs in a test account, opens its profile, and edits nickname, sex and birthday. Each value is
 * checked on screen and again after reopening, when the profile is read back from the server. A
 * second test writes a PNG to app storage, picks it as the avatar through the gallery choice and a
 * result fed to the activity's shadow, then requests the uploaded picture's URL. The find helper
 * returns the first view of a class in a view tree, and it is used for the date picker and the
 * choice list.
 */
package droid.com.moduleme;

import static droid.com.moduleme.AccountSteps.text;
import static droid.com.moduleme.MeSteps.runUntil;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.toast;
import static droid.com.moduleme.MeSteps.type;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import com.example.muheda.module_basekit.util.Common;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.UpdateNickNameActivity;
import droid.com.moduleme.contract.me.view.activity.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile: what the server stores, nickname, sex and birthday edits, the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    @Test
    public void theProfileShowsAndEditsWhatTheServerStores() throws Exception {
        PhoneHost phone = AccountSteps.signedIn("13611136001", "pass1234");
        UserInfoActivity info = AccountSteps.show(phone, UserInfoActivity.class);
        // A fresh account has no nickname, so the placeholder text shows once the profile loads.
        runUntil(phone, () -> "请填写昵称".equals(text(info, R.id.nick_name)));
        assertEquals("13611136001", text(info, R.id.user_name));

        tap(info, R.id.nickname_rel);
        UpdateNickNameActivity nick = phone.runUntil(UpdateNickNameActivity.class);
        // Saving with an empty nickname only shows a toast and keeps the edit screen open.
        tap(nick, R.id.right_text);
        assertEquals("请先输入昵称", toast());
        type(nick, R.id.nickname, "小李");
        tap(nick, R.id.right_text);
        // A successful save returns to the profile with the new name and also updates the cached
        // user.
        runUntil(phone, () -> phone.top() == info && "小李".equals(text(info, R.id.nick_name)));
        assertEquals("小李", Common.user.getNickName());

        tap(info, R.id.sex_rel);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_max).performClick();
        runUntil(phone, () -> "女".equals(text(info, R.id.sex)));

        tap(info, R.id.birthday_rel);
        // Gives the picker fragment time to attach before it is looked up by the tag built from
        // the birthday view's id.
        phone.run(200);
        DialogFragment picker = (DialogFragment) info.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.birthday));
        Dialog d = picker.getDialog();
        // DatePicker months start at 0, so month 4 is May, and the date shows as 1990-05-17.
        find(d.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 17);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(phone, () -> !phone.top().isFinishing() && "1990-05-17".equals(text(info, R.id.birthday)));

        // leaving and coming back reads the profile from the server again
        info.finish();
        UserInfoActivity again = AccountSteps.show(phone, UserInfoActivity.class);
        runUntil(phone, () -> "女".equals(text(again, R.id.sex)) && "小李".equals(text(again, R.id.nick_name))
                && "1990-05-17".equals(text(again, R.id.birthday)));
    }

    @Test
    public void aPhotoFromTheGalleryBecomesTheAvatar() throws Exception {
        PhoneHost phone = AccountSteps.signedIn("13611136010", "pass1234");
        UserInfoActivity info = AccountSteps.show(phone, UserInfoActivity.class);
        // The file must exist before the gallery answer points to it. A 300 by 200 image
        // compressed as PNG is enough.
        File photo = new File(info.getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(info, R.id.head_portrait);
        ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(null, 1, 1); // 相册
        // Lets the choice start the gallery intent, which the shadow records instead of launching.
        phone.run(200);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the recorded request with a file URI, as a gallery result would.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The avatar URL is set once the upload completes. Requesting it must give HTTP 200.
        runUntil(phone, () -> !Common.isEmpty(Common.user.getUserPic()));
        HttpURLConnection c = (HttpURLConnection) new URL(Common.user.getUserPic()).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Depth-first search returning the first view, the root included, that is an instance of type.
     * Returns null if there is none.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V p = find(((ViewGroup) v).getChildAt(i), type);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

}
