/*
 * A title-bar leaf showing a fixed bundled drawable in a wrap-content ImageView with no margins.
 * The view is built once and reused: creatView() reapplies its params and image, and getView()
 * returns the same instance. The child methods do nothing, and getTitle() is always null.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.libbase.R;

public class TitleImage extends TitleComponent {

    private Context mContext;
    private ImageView imageView;

    public TitleImage(Context context) {
        imageView = new ImageView(context);
        this.mContext = context;
    }

    @Override
    public View creatView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        // The resource must exist in the library, or this lookup throws.
        imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.fanhui));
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
