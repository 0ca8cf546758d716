/*
 * Leaf title component showing the R.mipmap.cue icon at natural size, with a 30-pixel right margin
 * that leaves space after it in the parent row. The single ImageView built in the constructor is
 * reused by creatView and getView. It takes no children, and getTitle returns null.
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
public class RightImage extends TitleComponent{

    private ImageView imageView;
    private Context mContext;
    public RightImage(Context mContext) {
        this.imageView = new ImageView(mContext);
        this.mContext = mContext;

    }

    @Override
    public View creatView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 30, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cue));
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
