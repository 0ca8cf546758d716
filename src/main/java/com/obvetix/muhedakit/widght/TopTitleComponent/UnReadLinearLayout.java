/*
 * Composite title component backed by a LinearLayout: children are kept in an ordered list, and
 * creatView clears the layout and appends each child's freshly created view in list order. The
 * orientation and gravity passed to the constructor are applied on each creatView call, not at
 * construction.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class UnReadLinearLayout extends TitleComponent {
    private LinearLayout linearLayout;
    private int ORIENTATION;
    private int GRAVITY;
    protected List<TitleComponent> titleComponents = new ArrayList<>();
    public UnReadLinearLayout(Context context, int ORIENTATION, int GRAVITY) {
        this.ORIENTATION=ORIENTATION;
        this.GRAVITY=GRAVITY;
        linearLayout=new LinearLayout(context);
    }
    @Override
    public View creatView() {
        // Width wraps the content and height matches the parent, unlike the wrap-content height
        // used by UnReadNormalLinearLayout.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0,0,0,0);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(ORIENTATION);
        linearLayout.setGravity(GRAVITY);
        // Padding is in raw pixels, so the 10 px top gap looks smaller on denser screens.
        linearLayout.setPadding(0,10,0,0);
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
        return titleComponents.get(index);
    }

    @Override
    public View getView() {
        return linearLayout;
    }
}
