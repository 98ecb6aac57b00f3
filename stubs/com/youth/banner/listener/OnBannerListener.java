// Replacement for youth banner 1.4's listener.OnBannerListener.
package com.youth.banner.listener;

/** Told when a page of the banner is clicked. */
public interface OnBannerListener {
    /** @param position index of the clicked image in the list given to the banner */
    void OnBannerClick(int position);
}
