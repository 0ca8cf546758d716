package droid.com.moduleme.muhedakit.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Fades an image in the first time its address is shown; later displays of the same address appear at once.
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    private static final List<String> SHOWN = Collections.synchronizedList(new LinkedList<String>());

    private final List<String> displayedImages;

    /**
     * @param imageView the view the image goes to
     * @param displayedImages addresses shown so far; null for the shared list
     */
    public AnimateFirstDisplayListener(ImageView imageView, List<String> displayedImages) {
        this.displayedImages = displayedImages != null ? displayedImages : SHOWN;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && view instanceof ImageView) {
            if (!displayedImages.contains(imageUri)) {
                FadeInBitmapDisplayer.animate(view, 500);
                displayedImages.add(imageUri);
            }
        }
    }
}
