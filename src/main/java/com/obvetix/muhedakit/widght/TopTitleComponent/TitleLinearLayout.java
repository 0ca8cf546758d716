/*
 * Container title component whose LinearLayout takes a weighted share of its parent's space, with
 * the given orientation and gravity and a 10-pixel right margin. Children are added in insertion
 * order. They are rebuilt into the layout on every creatView call, after the old views are
 * cleared.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部包裹布局
 */

public  class TitleLinearLayout  extends  TitleComponent{
    protected  List<TitleComponent> titleComponents=new ArrayList<>();//包裹的组件
    private LinearLayout linearLayout;
    private int ORIENTATION;//线性布局显示方式
    private int WEIGHT;//线性布局
    private int GRAVITY;
    public TitleLinearLayout(Context context,int ORIENTATION,int WEIGHT, int GRAVITY){
        this.ORIENTATION=ORIENTATION;
        this.WEIGHT=WEIGHT;
        this.GRAVITY=GRAVITY;
        this.linearLayout=new LinearLayout(context);
    }
    @Override
    public View creatView() {

        // Zero width plus weight gives this layout a share of the row's leftover width. For
        // example, with weight 1 beside wrap_content siblings in a horizontal parent, it takes all
        // the remaining width. Its height matches the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,WEIGHT);
        layoutParams.setMargins(0, 0, 10, 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(ORIENTATION);
        linearLayout.setGravity(GRAVITY);
        linearLayout.removeAllViews();
        if(titleComponents.size()>0)
        {
            for (TitleComponent t:titleComponents)
            {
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
        return titleComponents.get(index);
    }

    @Override
    public View getView() {
        return this.linearLayout;
    }
}
