package engineer.jsp.ap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Watches the signal while WifiAdmin joins a hotspot: once the joined network answers (connected to
 * the wanted SSID) the join is done, so the watch and its 30 s timer stop.
 */
final class RssiChangeReceiver extends BroadcastReceiver {
    private final WifiAdmin owner;

    RssiChangeReceiver(WifiAdmin owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())
                && owner.currentSsid != null && owner.isConnectedTo(owner.currentSsid)) {
            owner.cancelTimer();
            owner.unregisterRssiReceiver();
        }
    }
}
