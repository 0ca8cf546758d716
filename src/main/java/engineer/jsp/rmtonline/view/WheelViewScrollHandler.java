/*
 * Drives scroll animations one message at a time. Each message advances the Scroller, applies the
 * change since the previous step and reposts itself until the scroller finishes.
 */
package engineer.jsp.rmtonline.view;

import android.os.Handler;
import android.os.Message;

final class WheelViewScrollHandler extends Handler {

    private WheelView wheelView;
    WheelViewScrollHandler(WheelView wv) {
        wheelView = wv;
    }

    public final void handleMessage(Message msg) {
        wheelView.scroller.computeScrollOffset();
        int currentY = wheelView.scroller.getCurrY();
        // Old minus new Y, so the column moves opposite to the scroller's travel.
        int delta = wheelView.lastScrollOffset - currentY;
        wheelView.lastScrollOffset = currentY;

        if (delta != 0) {
            wheelView.applyScrollDelta(delta);
        }

        if (Math.abs(currentY - wheelView.scroller.getFinalY()) <= 0) {
            currentY = wheelView.scroller.getFinalY();
            wheelView.scroller.forceFinished(true);
        }

        if (!wheelView.scroller.isFinished()) {
            wheelView.scrollHandler.sendEmptyMessage(msg.what);
        } else if (msg.what == WheelView.MESSAGE_SCROLL) {
            wheelView.finishScrolling();
        } else {
            wheelView.stopScrolling();
        }
    }
}
