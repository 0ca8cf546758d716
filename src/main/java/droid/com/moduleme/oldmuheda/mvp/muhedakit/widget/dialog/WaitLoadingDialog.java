/*
 * Shows a loading dialog that cannot be cancelled and plays the animated loading drawable in a
 * GifImageView. It builds its view in the constructor rather than in onCreate.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import droid.com.moduleme.R;

import pl.droidsonroids.gif.GifImageView;

public class WaitLoadingDialog extends Dialog {
    GifImageView tv_git_photo;


    public WaitLoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.setCancelable(false); // 外部不可以取消
        // Setting the content here lets findViewById below find the GIF view while the dialog is
        // still being constructed.
        setContentView(R.layout.dialog_waiting);
        tv_git_photo = (GifImageView) findViewById(R.id.tv_git_photo);
        tv_git_photo.setImageResource(R.drawable.loading);
        tv_git_photo.setVisibility(View.VISIBLE);

    }

}
