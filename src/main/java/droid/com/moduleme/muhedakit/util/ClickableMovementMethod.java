/*
 * Maps each touch on a TextView to a character offset through the text Layout. It then looks for a
 * ClickableSpan there. One shared instance is handed out by getInstance. The span reacts only on
 * finger-up, while both down and up over a span are consumed.
 */
package droid.com.moduleme.muhedakit.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets a TextView's ClickableSpans take taps (the agreement link) while the rest of the text stays
 * plain: a tap on a span calls its onClick; other touches are not consumed.
 */
public class ClickableMovementMethod extends BaseMovementMethod {

    /**
     * Shared by every TextView using this method; created on the first getInstance call.
     */
    private static ClickableMovementMethod sInstance;

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Consuming the DOWN over a link makes the UP reach this method; only the UP fires
        // onClick.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts to text coordinates: for a tap at x=50 with 10px left padding and no
            // scroll, x becomes 40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                // The Layout is null before the view is measured, so the touch is left to the
                // view.
                return false;
            }
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            // A zero-width range returns spans covering that offset; if spans overlap, only the
            // first gets the click.
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Keeps the TextView from taking focus.
        widget.setFocusable(false);
    }
}
