/*
 * Global layout listener that starts the banner's first load; layoutDone makes later layout passes
 * do nothing.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.view.ViewTreeObserver;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final public BannerAd banner;

    public BannerLayoutListener(BannerAd ad) {
        banner = ad;
    }

        @Override
        public void onGlobalLayout() {
            if (!banner.layoutDone) {
                banner.layoutDone = true;
                banner.loadBanner();
            }
        }
}
