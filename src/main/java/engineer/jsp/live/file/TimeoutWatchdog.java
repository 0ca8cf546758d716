/*
 * Runs on ResponseServer's watchdog thread. It sets timedOut, sleeps six seconds, then reports a
 * SocketTimeoutException through the listener and stops watching, unless timedOut was cleared
 * meanwhile. With no listener set, the loop keeps repeating. On exit it clears timeoutThread.
 */
package engineer.jsp.live.file;

import android.util.Log;

import java.net.SocketTimeoutException;

final class TimeoutWatchdog implements Runnable {

    private ResponseServer server;

    TimeoutWatchdog(ResponseServer server) {
        this.server = server;
    }

    @Override
    public final void run() {
        while (server.watching) {
            try {
                if (!server.timedOut) {
                    server.timedOut = true;
                }
                Thread.sleep(6000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                Log.v("ResponseServer", "run() finally isTimeOut >>> " + server.timedOut);
                if (server.timedOut && server.listener != null) {
                    server.watching = false;
                    server.listener.onError(new SocketTimeoutException("the socket is timeout."));
                }
            }
        }
        server.timeoutThread = null;
    }
}
