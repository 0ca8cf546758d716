package engineer.jsp.ap;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * The phone's own hotspot: whether it is on, and turning it off before joining a recorder's
 * hotspot (a phone cannot be hotspot and Wi-Fi client at once). The hotspot calls are hidden
 * WifiManager methods, reached by reflection.
 */
final class WifiUtil {

    private WifiUtil() {
    }

    static boolean isWifiApEnabled(WifiManager wifiManager) {
        try {
            Method m = wifiManager.getClass().getMethod("isWifiApEnabled");
            return (Boolean) m.invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }

    static void closeWifiAp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            Method m = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            m.invoke(wifiManager, null, false);
        } catch (Exception e) {
            android.util.Log.e("WifiUtil", "closeWifiAp: " + e);
        }
    }
}
