/*
 * Leaf title component that behaves like NormalCommonImage: the drawId drawable in a fixed
 * 10x10-pixel box with no margins. Its one ImageView, made in the constructor, is returned by both
 * creatView and getView. It takes no children, and getTitle returns null.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 这里的我们叫作具体构件
 */
public class SmallCommonImage extends TitleComponent {

    private ImageView imageView;
    private Context mContext;
    private int drawId;//图片Id
    public SmallCommonImage(Context mContext, int drawId ) {
        this.imageView = new ImageView(mContext);
        this.mContext = mContext;
        this.drawId = drawId;

    }

    @Override
    public View creatView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10,10);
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
