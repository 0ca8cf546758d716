/*
 * A title-bar container that lays out child components in a wrap-content LinearLayout with the
 * given orientation and gravity. It adds a 10 px right margin and padding and a bundled background
 * drawable. creatView() rebuilds the layout from the ordered child list, so changes made by
 * addTitle() or rmTitle() appear only after another creatView() call.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.libbase.R;

import java.util.ArrayList;
import java.util.List;

public class RightLinearLayout extends TitleComponent {

    private Context mContext;
    protected List<TitleComponent> titleComponents = new ArrayList<TitleComponent>();
    private LinearLayout linearLayout;
    private int ORIENTATION;
    private int WEIGHT;
    private int GRAVITY;

    public RightLinearLayout(Context context, int orientation, int gravity) {
        this.ORIENTATION = orientation;
        this.WEIGHT = WEIGHT;
        this.GRAVITY = gravity;
        linearLayout = new LinearLayout(context);
        mContext = context;
    }

    @Override
    public View creatView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 10, 0);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(ORIENTATION);
        linearLayout.setGravity(GRAVITY);
        // The background is loaded again from resources on each rebuild.
        linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.home_back));
        linearLayout.setPadding(0, 0, 10, 0);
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
