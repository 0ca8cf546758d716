/*
 * Image-loading callbacks that show an optional progress view while a load runs and hide it when
 * the load ends or fails. A loaded bitmap fades in only the first time its URI is displayed. The
 * record of displayed URIs is static, so every listener instance shares it.
 */
package com.example.libbase.util.oldutil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Image-loading listener: an image shown for the first time fades in; the progress view, if any, is hidden
 * when loading ends.
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
    /**
     * Shared by all instances and never trimmed, so a URI fades in once per process however many
     * views show it; the list is synchronized for access from several threads.
     */
    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
    private final ImageView imageView;
    private final View progressView;

    public AnimateFirstDisplayListener(ImageView imageView, View progressView) {
        this.imageView = imageView;
        this.progressView = progressView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (progressView != null) progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (progressView != null) progressView.setVisibility(View.GONE);
        if (loadedImage != null) {
            // Uses the view the loader passed when it is an ImageView, and falls back to the
            // ImageView given to the constructor otherwise.
            ImageView target = view instanceof ImageView ? (ImageView) view : imageView;
            if (!displayedImages.contains(imageUri)) {
                // Fades the image in over 500 ms, then records the URI so later displays of it
                // show without the fade.
                FadeInBitmapDisplayer.animate(target, 500);
                displayedImages.add(imageUri);
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        if (progressView != null) progressView.setVisibility(View.GONE);
    }
}
