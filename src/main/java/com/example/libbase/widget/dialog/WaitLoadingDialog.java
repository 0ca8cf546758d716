/*
 * A loading dialog that shows an animated GIF. Its layout is inflated in the constructor, so it is
 * ready before show().
 */
package com.example.libbase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.libbase.R;

import pl.droidsonroids.gif.GifImageView;

public class WaitLoadingDialog extends Dialog {

    GifImageView tv_git_photo;

    public WaitLoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        // Back presses and outside taps cannot close it, so the caller must call dismiss().
        setCancelable(false);
        setContentView(R.layout.dialog_waiting);
        tv_git_photo = findViewById(R.id.tv_git_photo);
        tv_git_photo.setImageResource(R.drawable.loading);
        tv_git_photo.setVisibility(View.VISIBLE);

    }
}
