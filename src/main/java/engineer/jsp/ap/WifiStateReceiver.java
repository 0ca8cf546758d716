/*
 * Listens for network state broadcasts and settles the result of a connect attempt started by
 * WifiAdmin. On a CONNECTED wifi event while the owner's currentSsid is set, it compares the live
 * SSID with it and calls onConnected or onDisconnected.
 */
package engineer.jsp.ap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

final class WifiStateReceiver
        extends BroadcastReceiver {
    private WifiAdmin owner;

    WifiStateReceiver(WifiAdmin owner) {

        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Only the CONNECTED state on a wifi-type network is acted on; every other state or
        // network type is ignored.
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            NetworkInfo.State state = info.getState();

            switch (state) {
                case CONNECTED:
                    int type = info.getType();
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        // With no pending target there is nothing to verify.
                        if (TextUtils.isEmpty(this.owner.currentSsid)) {
                            Log.v("WifiAdmin", "onReceive() method ssid null >>> ");
                            return;
                        }
                        if (this.owner.isConnectedTo(this.owner.currentSsid)) {
                            Log.e("WifiAdmin", "onReceive() >>> " + this.owner.currentSsid + "连接成功！");

                            this.owner.onConnected();
                            // Clearing currentSsid makes later CONNECTED events return early until
                            // a new connect sets it again.
                            this.owner.currentSsid = null;
                        } else {
                            Log.e("WifiAdmin", "onReceive() >>> " + this.owner.currentSsid + "连接失败！");
                            this.owner.onDisconnected();

                            // The device joined some other network, so disconnectWifi disables
                            // that one and re-enables the target held in currentNetworkId.
                            int connectedNetwordId = this.owner.wifiManager.getConnectionInfo().getNetworkId();
                            this.owner.disconnectWifi(connectedNetwordId);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
