package com.obvetix.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.obvetix.backend.BackendServer;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in, started once per JVM on the port of the obvetix.server property (the
 * address the app's Constant hosts and EasyHttp use), and a bounded wait that idles the main
 * looper while the app's requests run.
 */
public final class AppTestSupport {
    private static final long WAIT_MS = 30000;
    private static BackendServer server;

    private AppTestSupport() {
    }

    public static synchronized BackendServer backend() {
        if (server == null) {
            URI address = URI.create(System.getProperty("obvetix.server", "http://127.0.0.1:18480"));
            server = BackendServer.start(address.getPort());
            final BackendServer started = server;
            Runtime.getRuntime().addShutdownHook(new Thread(started::stop));
        }
        return server;
    }

    /** Runs the main looper's due tasks until condition holds; fails after 30 s of real time. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + WAIT_MS + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted", e);
            }
        }
    }
}
