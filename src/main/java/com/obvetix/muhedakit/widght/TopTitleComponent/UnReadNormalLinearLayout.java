/*
 * Same composite pattern as UnReadLinearLayout over a LinearLayout: an ordered child list that
 * creatView turns into child views after clearing the old ones, applying the stored orientation
 * and gravity on each call. It differs in sizing, wrapping both width and height, and in a larger
 * top padding.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class UnReadNormalLinearLayout extends TitleComponent {
    private LinearLayout linearLayout;
    private int ORIENTATION;
    private int GRAVITY;
    protected List<TitleComponent> titleComponents = new ArrayList<>();
    public UnReadNormalLinearLayout(Context context, int ORIENTATION, int GRAVITY) {
        this.ORIENTATION=ORIENTATION;
        this.GRAVITY=GRAVITY;
        linearLayout=new LinearLayout(context);
    }
    @Override
    public View creatView() {
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(ORIENTATION);
        linearLayout.setGravity(GRAVITY);
        // Top padding is 15 raw pixels, not dp; on a density-3 screen that equals 5 dp.
        linearLayout.setPadding(0,15,0,0);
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
        // Removes the first element equal to the argument, by identity unless the component
        // overrides equals; a component not in the list is ignored.
        titleComponents.remove(titleComponent);
    }

    @Override
    public TitleComponent getTitle(int index) {
        return titleComponents.get(index);
    }

    @Override
    public View getView() {
        return linearLayout;
    }
}
