/*
 * Leaf title component showing the R.mipmap.message icon at natural size with 5-pixel top and
 * bottom margins. One ImageView is created in the constructor and reused by creatView and getView.
 * The child methods do nothing, and getTitle always returns null.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvetix.R;

/**
 * 这里的我们叫作具体构件
 */
public class MeRightImage extends TitleComponent {

    private ImageView imageView;
    private Context mContext;

    public MeRightImage(Context mContext) {
        this.imageView = new ImageView(mContext);
        this.mContext = mContext;
    }

    @Override
    public View creatView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 5, 0, 5);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.message));
        return imageView;
    }

    @Override
    public View getView() {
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
}
