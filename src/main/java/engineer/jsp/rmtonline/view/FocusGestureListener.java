/*
 * Forwards press gestures to a RenderFocusView: a long press asks the owner view to handle a long
 * click and, only if it did, may reset first and then calls afterLongClick.
 */
package engineer.jsp.rmtonline.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FocusGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private RenderFocusView focusView;

    FocusGestureListener(RenderFocusView view)
    {
        focusView = view;
    }

    @Override
    public final boolean onDown(MotionEvent event)
    {
        // Cleared on every press so a flag from an earlier gesture never carries over to this one.
        focusView.longClickPerformed = false;
        return super.onDown(event);
    }

    @Override
    public final void onLongPress(MotionEvent event)
    {
        focusView.longClickPerformed = focusView.ownerView.performLongClick();
        if (focusView.longClickPerformed)
        {
            if (focusView.resetOnLongPress)
                RenderFocusView.access$4300(focusView, null);
            focusView.afterLongClick();
        }
    }
}
