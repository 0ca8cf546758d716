/*
 * A RecyclerView layout manager that overrides only the default-layout-params hook and returns
 * null from it.
 */
package com.example.module_old.contract.view;

import android.support.v7.widget.RecyclerView;

public class CustomLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }
}
