/*
 * Composite title component backed by a FrameLayout: addTitle and rmTitle edit an ordered child
 * list, and creatView rebuilds the frame from that list by calling each child's creatView. Because
 * a FrameLayout stacks its children, later entries in the list draw over earlier ones. getView
 * returns the same frame without rebuilding it.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class UnReadFrameLayout extends TitleComponent {
    private FrameLayout linearLayout;
    private int ORIENTATION;
    private int GRAVITY;
    protected List<TitleComponent> titleComponents = new ArrayList<>();
    public UnReadFrameLayout(Context context,int ORIENTATION, int GRAVITY) {
        this.ORIENTATION=ORIENTATION;
        this.GRAVITY=GRAVITY;
        linearLayout=new FrameLayout(context);
    }
    @Override
    public View creatView() {
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        linearLayout.setLayoutParams(params);
        linearLayout.setPadding(0,0,0,0);
        // Clearing first keeps repeated creatView calls from adding the children a second time;
        // with an empty list the frame is left with no children.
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
    public TitleComponent getTitle(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
        return titleComponents.get(index);
    }

    @Override
    public View getView() {
        return linearLayout;
    }
}
