package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The library's text view: a TextView used for its tab titles and labels.
 */
public class RmtTextView extends TextView {

    public RmtTextView(Context context) {
        super(context);
    }

    public RmtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RmtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
