package engineer.jsp.ap;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The companion app's account state kept on the phone: its cloud access token, the user id and the
 * IMEI of the recorder currently bound.
 */
public class ParamPreference {

    private static ParamPreference instance;
    private final SharedPreferences prefs;

    private ParamPreference(Context context) {
        prefs = context.getSharedPreferences("rmt_ap_param", Context.MODE_PRIVATE);
    }

    public static synchronized ParamPreference getParamPreference(Context context) {
        if (instance == null) {
            instance = new ParamPreference(context.getApplicationContext());
        }
        return instance;
    }

    public String getAccessToken() {
        return prefs.getString("access_token", "");
    }

    public String getCurrentBindImei() {
        return prefs.getString("current_bind_imei", "");
    }

    public String getUserId() {
        return prefs.getString("user_id", "");
    }
}
