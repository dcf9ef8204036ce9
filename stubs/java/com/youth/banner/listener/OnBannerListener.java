// Stand-in for Banner 1.4 (com.youth.banner): a small replacement written from this app's calls.
package com.youth.banner.listener;

/** Told the position of the banner image that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
