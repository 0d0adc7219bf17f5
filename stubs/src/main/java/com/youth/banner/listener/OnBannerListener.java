// Stand-in for the Banner library's OnBannerListener: only what this app calls.
package com.youth.banner.listener;

/**
 * Hears clicks on a Banner's images.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
