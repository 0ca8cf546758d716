/*
 * Timer task that, when it fires, asks its ResponseClient to start the heartbeat thread.
 */
package engineer.jsp.live;

import java.util.TimerTask;

final class HeartbeatStarter extends TimerTask {
    private ResponseClient client;

    HeartbeatStarter(ResponseClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.startHeartbeat();
    }
}
