/*
 * A title-bar leaf showing a caller-chosen drawable in an ImageView fixed at 10 by 10 pixels. The
 * ImageView is built once; creatView() reapplies its size and image and returns it, and getView()
 * returns the same instance. The child methods do nothing, and getTitle() returns null.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class NormalCommonImage extends TitleComponent {
    private Context mContext;
    private int drawId;
    private ImageView imageView;

    public NormalCommonImage(Context context, int drawId) {
        imageView = new ImageView(context);
        this.mContext = context;
        this.drawId = drawId;
    }

    @Override
    public View creatView() {
        // The sizes are raw pixels, so the icon gets physically smaller on denser screens.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
        layoutParams.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(mContext.getResources().getDrawable(drawId));
        return imageView;
    }

    @Override
    public void addTitle(TitleComponent titleComponent) {
    }

    @Override
    public void rmTitle(TitleComponent titleComponent) {
    }

    @Override
    public TitleComponent getTitle(int i) {
        return null;
    }

    @Override
    public View getView() {
        return imageView;
    }
}
