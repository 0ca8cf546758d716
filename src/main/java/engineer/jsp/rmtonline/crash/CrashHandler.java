/*
 * Installs itself once as the default uncaught-exception handler, logs each crash through
 * LogUtils, then passes the crash on to the handler it replaced.
 */
package engineer.jsp.rmtonline.crash;

import android.app.Application;

import engineer.jsp.log.LogUtils;

/**
 * Writes an uncaught exception to the library's log file, then lets the previous handler end the
 * process as usual.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // The guard keeps a second `init` from storing this handler as `previous`, which would
        // make it call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            LogUtils.write(ex);
        } finally {
            // `finally` runs the earlier handler even if logging throws; with no earlier handler,
            // nothing more happens here.
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }
}
