/*
 * A title-bar container that lays out child components in a wrap-content LinearLayout with the
 * given orientation and gravity. Children are kept in an ordered list. creatView() rebuilds the
 * layout from them in insertion order, so changes made by addTitle() or rmTitle() appear only
 * after creatView() runs again; getView() returns the layout without rebuilding it.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class LeftLinearLayout extends TitleComponent {

    private Context mContext;
    protected List<TitleComponent> titleComponents = new ArrayList<TitleComponent>();
    private LinearLayout linearLayout;
    private int ORIENTATION;
    private int WEIGHT;
    private int GRAVITY;

    public LeftLinearLayout(Context context, int orientation, int gravity) {
        this.ORIENTATION = orientation;
        this.WEIGHT = WEIGHT;
        this.GRAVITY = gravity;
        linearLayout = new LinearLayout(context);
        mContext = context;
    }

    @Override
    public View creatView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 5, 0, 0);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(ORIENTATION);
        linearLayout.setGravity(GRAVITY);
        linearLayout.setPadding(0, 0, 0, 0);
        // Clearing first detaches the children's reused views so they can be added again; adding
        // the same child twice to the list makes addView throw, because its view already has a
        // parent.
        linearLayout.removeAllViews();
        if (titleComponents.size() > 0) {
            for (TitleComponent titleCompon : titleComponents) {
                linearLayout.addView(titleCompon.creatView());
            }
        }
        return linearLayout;
    }

    @Override
    public void addTitle(TitleComponent titleComponent) {
        titleComponents.add(titleComponent);
    }

    @Override
    public void rmTitle(TitleComponent titleComponent) {
        titleComponents.remove(titleComponent);
    }

    @Override
    public TitleComponent getTitle(int i) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return titleComponents.get(i);
    }

    @Override
    public View getView() {
        return linearLayout;
    }
}
