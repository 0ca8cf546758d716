package engineer.jsp.ap;

import android.content.Context;

/**
 * Hands out the one RmtApImpl of the process: the phone talks to one recorder at a time, and the
 * screens that open each other (live view, ADAS, files) share its connection.
 */
public final class RmtApFactory {

    private static RmtApHandler instance;

    private RmtApFactory() {
    }

    public static synchronized RmtApImpl asInstance(Context context) {
        if (instance == null) {
            instance = new RmtApHandler(context.getApplicationContext());
        }
        return instance;
    }
}
