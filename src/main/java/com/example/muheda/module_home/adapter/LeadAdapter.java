/*
 * Pages a ViewPager through a caller-built list of views, each added to the container when its
 * position is shown and removed when the pager drops it.
 */
package com.example.muheda.module_home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The guide's pages: one ready-made view per page, in order.
 */
public class LeadAdapter extends PagerAdapter {
    private final ArrayList<View> mViewList;

    public LeadAdapter(ArrayList<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the view itself, so an identity check
        // pairs each page with its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = mViewList.get(position);
        // The view must have no parent here; destroyItem removes it again, so the same view can be
        // shown, dropped and shown again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
