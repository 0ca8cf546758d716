// Stand-in for com.flyco.tablayout.listener.OnTabSelectListener (FlycoTabLayout; served only for
// AndroidX): told when a tab is selected, or tapped again while selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
