package engineer.jsp.ap;

import java.util.TimerTask;

/**
 * Fires 30 s after WifiAdmin started joining a hotspot: the join failed unless the wanted SSID is
 * connected by then; the RSSI watch stops either way.
 */
final class ConnectTimerTask extends TimerTask {
    private final WifiAdmin owner;

    ConnectTimerTask(WifiAdmin owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.unregisterRssiReceiver();
        owner.cancelTimer();
        if (owner.currentSsid == null || !owner.isConnectedTo(owner.currentSsid)) {
            owner.onDisconnected();
        }
    }
}
