/*
 * Turns touch gestures into wheel motion. A drag moves the column directly, a fling starts the
 * wheel's Scroller and its message loop, and a touch-down during an animation halts it.
 */
package engineer.jsp.rmtonline.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    private WheelView wheelView;
    WheelViewGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public final boolean onDown(MotionEvent event) {
        // Returns true only when it stopped a running scroll.
        if (wheelView.isScrolling) {
            wheelView.scroller.forceFinished(true);
            wheelView.cancelScrollMessages();
            return true;
        }
        return false;
    }

    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // Flings work in absolute pixels: the current row times the row height plus the offset. A
        // non-cyclic list is bounded to 0..count×rowHeight, and the velocity is halved.
        wheelView.lastScrollOffset = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollingOffset;

        int maxValue = wheelView.cyclic ? Integer.MAX_VALUE : wheelView.adapter.getItemsCount() * wheelView.getItemHeight();
        int minValue = wheelView.cyclic ? -maxValue : 0;

        wheelView.scroller.fling(0, wheelView.lastScrollOffset, 0, (int) -velocityY / 2, 0, 0, minValue, maxValue);
        wheelView.sendScrollMessage(WheelView.MESSAGE_SCROLL);
        return true;
    }

    public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        wheelView.startScrolling();

        // distanceY is the previous position minus the new one, so negating it makes a downward
        // finger movement positive.
        int power = (int) -distanceY;
        wheelView.applyScrollDelta(power);

        return true;
    }
}
