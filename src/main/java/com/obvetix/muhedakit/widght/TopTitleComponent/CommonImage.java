/*
 * Leaf title component showing the drawable given by drawId at its natural size with no margins.
 * The ImageView is built once in the constructor, so creatView reconfigures and returns that same
 * instance, and getView returns it even before creatView runs. It has no children: add and remove
 * do nothing, and getTitle returns null.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 这里的我们叫作具体构件
 */
public class CommonImage extends TitleComponent {

    private ImageView imageView;
    private Context mContext;
    private int drawId;//图片Id
    public CommonImage(Context mContext, int drawId ) {
        this.imageView = new ImageView(mContext);
        this.mContext = mContext;
        this.drawId = drawId;

    }

    @Override
    public View creatView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(mContext.getResources().getDrawable(drawId));
        return imageView;
    }



    @Override
    public void addTitle(TitleComponent component) {

    }

    @Override
    public void rmTitle(TitleComponent component) {

    }

    @Override
    public TitleComponent getTitle(int index) {
        return null;
    }

    @Override
    public View getView() {
        return imageView;
    }
}
