/*
 * A composite title element that stacks its child components on top of each other in one
 * FrameLayout. Children are only recorded by addTitle() and rmTitle(). They become views when
 * creatView() runs, which rebuilds the frame from the list in insertion order, so later children
 * are drawn over earlier ones. getView() returns the same frame without rebuilding it.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class UnReadFrameLayout extends TitleComponent {
    private FrameLayout linearLayout;
    protected List<TitleComponent> titleComponents = new ArrayList<TitleComponent>();


    private int ORIENTATION;
    private int GRAVITY;

    public UnReadFrameLayout(Context context, int ORIENTATION, int GRAVITY) {
        this.ORIENTATION = ORIENTATION;
        this.GRAVITY = GRAVITY;
        this.linearLayout = new FrameLayout(context);

    }

    public View creatView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        linearLayout.setLayoutParams(params);
        linearLayout.setPadding(0,0,0,0);


        // Children such as TitleTextView return the same view instance on every creatView(), and
        // addView() rejects a view that already has a parent, so the old children must be detached
        // first.
        linearLayout.removeAllViews();

        if (titleComponents.size() > 0) {
            for (TitleComponent titleCompon : titleComponents) {
                linearLayout.addView(titleCompon.creatView());
            }


        }
        return linearLayout;
    }

    public void addTitle(TitleComponent titleComponent) {
        titleComponents.add(titleComponent);
    }

    @Override
    public void rmTitle(TitleComponent titleComponent) {
        // Removes only the first entry equal to the argument; addTitle() accepts duplicates.
        titleComponents.remove(titleComponent);
    }

    @Override
    public TitleComponent getTitle(int index) {
        // Throws IndexOutOfBoundsException for an index outside the child list.
        return titleComponents.get(index);
    }

    @Override
    public View getView() {
        return linearLayout;
    }
}
