// Stand-in for the banner library's OnBannerListener: the member this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** A page was tapped; position is its index in the banner's image list. */
    void OnBannerClick(int position);
}
