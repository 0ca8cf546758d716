/*
 * Shows a loading dialog that cannot be cancelled and plays the loading drawable in a
 * GifImageView. The layout is set in the constructor, so the view exists as soon as the dialog is
 * built.
 */
package com.example.libbase.util.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.libbase.R;

import pl.droidsonroids.gif.GifImageView;

public class WaitLoadingDialog extends Dialog {
    GifImageView tv_git_photo;

    public WaitLoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setCancelable(false);
        setContentView(R.layout.dialog_waiting);
        tv_git_photo = (GifImageView) findViewById(R.id.tv_git_photo);
        tv_git_photo.setImageResource(R.drawable.loading);
        tv_git_photo.setVisibility(View.VISIBLE);
    }
}
