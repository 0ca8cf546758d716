/*
 * A title-bar leaf that shows a caller-chosen drawable in a wrap-content ImageView with no
 * margins. The ImageView is built once; creatView() reapplies its params and image and returns it,
 * and getView() returns the same instance. The child methods do nothing, and getTitle() returns
 * null.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CommonImage extends TitleComponent {
    private Context mContext;
    private int drawId;
    private ImageView imageView;

    public CommonImage(Context context, int drawId) {
        imageView = new ImageView(context);
        this.mContext = context;
        this.drawId = drawId;
    }

    @Override
    public View creatView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        // The drawable id must resolve, or the resource lookup throws.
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
