package droid.com.moduleme.muhedakit.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen of the app.
 */
public class IntentToActivity {

    public static void skipActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
