/*
 * A prefetch records its success in a private SharedPreferences file keyed by the URL, and
 * isLoadedGif reads that flag back. Display loads the GIF through Glide with the SOURCE disk
 * strategy, so a prefetched file can be reused.
 */
package com.example.libbase.thirdparty.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * GIF loading through Glide: a GIF is first fetched into the disk cache (show == false), and shown from it
 * later (show == true). isLoadedGif tells whether a URL has been fetched.
 */
public class ImageLoader {
    private static final String PREFS = "image_loader_gif";

    public static boolean isLoadedGif(Activity activity, String url) {
        if (url == null) {
            return false;
        }
        // Defaults to false: a URL never prefetched, or whose download has not finished, reads as
        // not loaded.
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(url, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadGif(final Activity activity, final String url, ImageView imageView, int placeholder,
                               boolean show, RequestListener listener) {
        if (url == null) {
            return;
        }
        if (show) {
            Glide.with(activity).load(url).asGif().placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(listener).into(imageView);
        } else {
            // The prefetch uses the application context, so the download follows the app's
            // lifecycle rather than the activity's, and the activity may close first.
            final Context app = activity.getApplicationContext();
            Glide.with(app).load(url).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    // Written only in onResourceReady, so a failed download leaves the flag unset.
                    app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(url, true).apply();
                }
            });
        }
    }
}
