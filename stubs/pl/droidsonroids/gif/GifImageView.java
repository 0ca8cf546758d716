// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): the served 1.2.17 AAR decodes
// through its own native library, which does not load on the JVM under Robolectric. This view shows the
// image it is given as a still ImageView does.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
