/*
 * Feeds a ViewPager from a fixed list of fragments and a parallel titles array, both indexed by
 * page position, and hands each fragment its arguments when the pager first asks for it.
 */
package com.example.muheda.module_home.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 数据资产页面的Fragment适配器: one page per title; each page gets its title as the "type"
 * argument, which DataFragment reads to pick its tab.
 */
public class DataAssectAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    private String[] mTitles;

    /**
     * The list and array are kept as passed, so index i of titles labels fragment i and titles
     * needs at least as many entries as fragments.
     */
    public DataAssectAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so every position below it must also
        // exist in the titles array.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        // Arguments are attached only when the fragment has none, so a fragment that arrives with
        // its own bundle keeps it and gets no type entry.
        if (fragment.getArguments() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", mTitles[position]);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
