/*
 * Heartbeat loop that runs on its own thread. While the client's heartbeatRunning flag stays set,
 * it sends a "heartbeat" payload to the stored server address every five seconds. It closes the
 * connection on any failure, and once more after the loop ends.
 */
package engineer.jsp.live;

import engineer.jsp.log.LogUtils;

final class HeartbeatTask implements Runnable {
    private ResponseClient client;

    HeartbeatTask(ResponseClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        while (client.heartbeatRunning) {
            try {
                client.connect(client.serverAddress, "heartbeat");
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                LogUtils.e("ResponseClient", "设备服务端心跳"+" run() 140-异常 >>> "+e.toString());
                client.disconnect();
            } catch (Exception e) {
                LogUtils.e("ResponseClient", "设备服务端心跳"+" run() 142-异常 >>> "+e.toString());
                client.disconnect();
            }
        }
        client.heartbeatRunning = false;
        client.disconnect();
    }
}
