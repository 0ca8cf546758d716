/*
 * A plain Button subclass whose two constructors only pass their arguments on to Button.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The library's button.
 */
public class RmtButton extends Button {

    public RmtButton(Context context) {
        super(context);
    }

    /**
     * This is the form layout inflation calls, with the XML attributes.
     */
    public RmtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
