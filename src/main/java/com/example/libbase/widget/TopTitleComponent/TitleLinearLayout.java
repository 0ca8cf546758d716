/*
 * A weighted title-bar container: its LinearLayout has zero width, full height and the given
 * weight, so in a horizontal parent it shares leftover width by weight. Children are kept in an
 * ordered list, and creatView() clears the layout and adds a fresh view from each child in turn.
 * Changes made by addTitle() or rmTitle() therefore appear only after another creatView() call.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TitleLinearLayout extends TitleComponent {

    protected List<TitleComponent> titleComponents = new ArrayList<TitleComponent>();
    private LinearLayout linearLayout;
    private int ORIENTATION;
    private int WEIGHT;
    private int GRAVITY;

    public TitleLinearLayout(Context context, int orientation, int weight, int gravity) {
        this.ORIENTATION = orientation;
        this.WEIGHT = weight;
        this.GRAVITY = gravity;
        linearLayout = new LinearLayout(context);
    }

    @Override
    public View creatView() {
        // For example, weights 1 and 2 side by side split the free width one third and two thirds.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, WEIGHT);
        params.setMargins(0, 0, 10, 0);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(ORIENTATION);
        linearLayout.setGravity(GRAVITY);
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
        return titleComponents.get(i);
    }

    @Override
    public View getView() {
        return linearLayout;
    }
}
