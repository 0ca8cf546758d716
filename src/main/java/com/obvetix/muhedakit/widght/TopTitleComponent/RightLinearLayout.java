/*
 * Container title component like LeftLinearLayout, but with a 10-pixel right margin, 10-pixel
 * right padding and the home_back drawable as its background. Children are kept in insertion
 * order, and their views are rebuilt into the layout on each creatView call. The shown row
 * therefore reflects the list as of the last call.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obvetix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部包裹布局
 */

public class RightLinearLayout extends TitleComponent {
    protected List<TitleComponent> titleComponents = new ArrayList<>();//包裹的组件
    private LinearLayout linearLayout;
    private Context mContext;//当前上下文
    private int ORIENTATION;//线性布局显示方式
    private int WEIGHT;//线性布局
    private int GRAVITY;

    public RightLinearLayout(Context context, int ORIENTATION, int GRAVITY) {
        this.ORIENTATION = ORIENTATION;
        this.WEIGHT = WEIGHT;
        this.GRAVITY = GRAVITY;
        this.linearLayout = new LinearLayout(context);
        this.mContext = context;
    }

    @Override
    public View creatView() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 10, 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(ORIENTATION);
        linearLayout.setGravity(GRAVITY);
        // The background is set before the padding because setting a drawable background can
        // replace the padding with the drawable's own. The setPadding call afterwards fixes the
        // right padding at 10 pixels.
        linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.home_back));
        linearLayout.setPadding(0,0,10,0);
        linearLayout.removeAllViews();
        if (titleComponents.size() > 0) {
            for (TitleComponent t : titleComponents) {
                linearLayout.addView(t.creatView());
            }
        }
        return linearLayout;
    }

    @Override
    public void addTitle(TitleComponent component) {
        titleComponents.add(component);
    }

    @Override
    public void rmTitle(TitleComponent component) {
        titleComponents.remove(component);
    }

    @Override
    public TitleComponent getTitle(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size-1.
        return titleComponents.get(index);
    }

    @Override
    public View getView() {
        return this.linearLayout;
    }
}
