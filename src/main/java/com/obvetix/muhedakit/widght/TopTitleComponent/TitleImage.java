/*
 * Leaf title component showing the R.mipmap.fanhui icon at natural size with no margins. creatView
 * sets the layout params and the drawable on the ImageView made in the constructor and returns it,
 * so repeated calls and getView share one view. It has no children, and getTitle returns null.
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
public class TitleImage extends TitleComponent{

    private ImageView imageView;
    private Context mContext;
    public TitleImage(Context mContext) {
        this.imageView = new ImageView(mContext);
        this.mContext = mContext;

    }

    @Override
    public View creatView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.fanhui));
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
