// Stand-in for com.youth.banner.listener.OnBannerListener (youth banner 1.4): told the position of
// the banner page the user tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
