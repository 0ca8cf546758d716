package engineer.jsp.rmtonline.dialog;

import java.util.TimerTask;

/**
 * Runs when a progress dialog has been shown too long: closes it and tells the user.
 */
final class ProgressTimeoutTask extends TimerTask {
    private final RmtAppProgressDialog dialog;

    ProgressTimeoutTask(RmtAppProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The dialog's handler runs on its thread: hide (3), then the toast (4).
        dialog.handler.sendEmptyMessage(3);
        dialog.handler.obtainMessage(4, "请求超时，请稍后再试").sendToTarget();
    }
}
