/*
 * Tests that the banner waits for the first layout before it loads, that hiding and showing it
 * change its visibility, and that it retries after a failed load.
 */
package com.garnora.monsterbeast.mergeclashwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class BannerAdTest extends AdTestBase {
    @Test
    public void bannerLoadsAfterTheFirstLayoutAndHidesAndShows() throws Exception {
        AdManager manager = AdManager.GetInstance(activity);
        BannerAd banner = field("admobbanner");
        assertFalse(banner.layoutDone);
        idle(1100);
        assertTrue(banner.layoutDone);
        assertTrue(logged("AdmobBannerAd", "onAdLoaded"));

        manager.BannerHide();
        // Hiding uses INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, banner.adView.getVisibility());
        manager.BannerShow();
        assertEquals(View.VISIBLE, banner.adView.getVisibility());
    }

    @Test
    public void aFailedBannerLoadRetriesAfterTheBackoff() throws Exception {
        AdManager.GetInstance(activity);
        BannerAd banner = field("admobbanner");
        // Set before the first layout, so the first load fails and retryCount becomes 1.
        banner.adUnitId = "invalid";
        idle(1100);
        assertEquals(1, banner.retryCount);

        // The AdView's own unit id is corrected for the retry. The retry falls between 1.5 and 2.5
        // s after the first idle, which fits a 2 s wait at retryCount 1.
        banner.adView.setAdUnitId("ca-app-pub-3940256099942544/9214589741");
        idle(1500);
        assertFalse(logged("AdmobBannerAd", "onAdLoaded"));
        idle(1000);
        assertTrue(logged("AdmobBannerAd", "onAdLoaded"));
        assertEquals(0, banner.retryCount);
    }
}
