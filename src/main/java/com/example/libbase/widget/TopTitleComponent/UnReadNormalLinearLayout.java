/*
 * A composite title element that places its child components in one LinearLayout with the
 * constructor's orientation and gravity. It works like UnReadLinearLayout, but the container wraps
 * its content in both directions and has a 15 px top padding. Children are kept in a list and
 * rebuilt into views, in order, on every creatView() call.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class UnReadNormalLinearLayout extends TitleComponent {
    private LinearLayout linearLayout;
    protected List<TitleComponent> titleComponents = new ArrayList<TitleComponent>();


    private int ORIENTATION;
    private int GRAVITY;

    public UnReadNormalLinearLayout(Context context, int ORIENTATION, int GRAVITY) {
        this.ORIENTATION = ORIENTATION;
        this.GRAVITY = GRAVITY;
        this.linearLayout = new LinearLayout(context);

    }

    public View creatView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(ORIENTATION);
        linearLayout.setGravity(GRAVITY);
        // Pixel padding: a 15 px top inset only.
        linearLayout.setPadding(0,15,0,0);


        // Clearing first keeps repeated builds from stacking duplicates, and avoids re-adding
        // child views that still belong to this layout.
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
        // Only the first equal entry is removed.
        titleComponents.remove(titleComponent);
    }

    @Override
    public TitleComponent getTitle(int index) {
        // An out-of-range index throws IndexOutOfBoundsException.
        return titleComponents.get(index);
    }

    @Override
    public View getView() {
        return linearLayout;
    }
}
