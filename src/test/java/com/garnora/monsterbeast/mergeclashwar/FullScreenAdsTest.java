/*
 * Each test starts AdManager, steps the main looper with idle and checks the ad objects' fields.
 * Dismissal arrives as looper work, not inside the show call: idle(0) after a show clears the held
 * ad. The reload that follows needs a further idle(1000), the backoff at retryCount 0.
 */
package com.garnora.monsterbeast.mergeclashwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** Interstitial, rewarded and rewarded interstitial ads, as AdManager drives them. */
public class FullScreenAdsTest extends AdTestBase {
    private AdManager startAndLoad() {
        AdManager manager = AdManager.GetInstance(activity);
        // Each ad posts its first load 1000 ms after creation, so one second is enough for all
        // three.
        idle(1000);
        return manager;
    }

    @Test
    public void showAdsShowsTheInterstitialAndLoadsTheNextAfterDismissal() throws Exception {
        AdManager manager = startAndLoad();
        InterstitialAd interstitial = field("admobinterstitialAd");
        assertTrue(manager.IsIntersReady());
        // Kept so that assertNotSame can prove the reload brought a new ad object.
        Object shown = interstitial.loadedAd;

        manager.ShowAds(true);
        assertTrue(interstitial.showing);
        idle(0);
        assertFalse(interstitial.showing);
        assertFalse(manager.IsIntersReady());
        idle(1000);
        assertTrue(manager.IsIntersReady());
        assertNotSame(shown, interstitial.loadedAd);
    }

    @Test
    public void afterAFailedShowALaterShowAdsShowsAgain() throws Exception {
        AdManager manager = startAndLoad();
        InterstitialAd interstitial = field("admobinterstitialAd");
        Activity finishing = newActivity();
        finishing.finish();
        // A finished Activity as context makes the show fail at once: showing stays false and the
        // ad is dropped.
        interstitial.context = finishing;
        manager.ShowAds(true);
        assertFalse(interstitial.showing);
        assertNull(interstitial.loadedAd);

        interstitial.context = activity;
        manager.ShowAds(true); // nothing loaded: asks for a load
        // idle(0) is enough, because a load asked for by show is sent at once, with no backoff.
        idle(0);
        assertTrue(manager.IsIntersReady());
        manager.ShowAds(true);
        assertTrue(interstitial.showing);
    }

    @Test
    public void showRewardedAdsRewardsThePlayerAndLoadsTheNext() throws Exception {
        AdManager manager = startAndLoad();
        AdmobRewarded rewarded = field("admobrewardedad");
        assertTrue(manager.IsRewardedReady());
        Object shown = rewarded.rewardedAd;
        // Starting from true makes the check after the show depend on this show, since the no-ad
        // test shows that ShowRewardedAds leaves the flag false when no ad plays.
        AdManager.videostatus = true;

        manager.ShowRewardedAds(true);
        assertTrue(AdManager.GetVideoStatus());
        // One rewarded impression event is logged per rewarded show; the fallback to the rewarded
        // interstitial logs none.
        assertEquals(1, logged("AD_IMPRESSION_REWARDED"));
        idle(0);
        assertNull(rewarded.rewardedAd);
        idle(1000);
        assertNotNull(rewarded.rewardedAd);
        assertNotSame(shown, rewarded.rewardedAd);
    }

    @Test
    public void showRewardedAdsFallsBackToTheRewardedInterstitial() throws Exception {
        AdManager manager = startAndLoad();
        AdmobRewarded rewarded = field("admobrewardedad");
        RewardedInterstitialAd rewardedInterstitial = field("admobrewardedinterstitialad");
        rewarded.rewardedAd = null;
        // Still ready with the rewarded ad dropped, because the rewarded interstitial is loaded.
        assertTrue(manager.IsRewardedReady());

        manager.ShowRewardedAds(true);
        assertTrue(AdManager.GetVideoStatus());
        assertEquals(0, logged("AD_IMPRESSION_REWARDED"));
        idle(0);
        // The fallback played the rewarded interstitial, so its dismissal cleared it.
        assertNull(rewardedInterstitial.loadedAd);
        idle(1000);
        assertNotNull(rewarded.rewardedAd);
    }

    @Test
    public void showRewardedInterstitialAdsRewardsThePlayerAndLoadsTheNext() throws Exception {
        AdManager manager = startAndLoad();
        RewardedInterstitialAd rewardedInterstitial = field("admobrewardedinterstitialad");
        assertTrue(manager.IsRewardedInterstitialReady());
        AdManager.videostatus = true;

        manager.ShowRewardedInterstitialAds(true);
        assertTrue(AdManager.GetVideoStatus());
        idle(0);
        assertFalse(manager.IsRewardedInterstitialReady());
        idle(1000);
        assertTrue(manager.IsRewardedInterstitialReady());
    }

    @Test
    public void withNoRewardedAdLoadedShowRewardedAdsRewardsNothingAndAsksForALoad() throws Exception {
        // No startAndLoad here, so nothing is loaded when ShowRewardedAds runs.
        AdManager manager = AdManager.GetInstance(activity);
        AdManager.videostatus = true;
        manager.ShowRewardedAds(true);
        assertFalse(AdManager.GetVideoStatus());
        idle(0);
        // ShowRewardedAds asked for an immediate rewarded interstitial load, which idle(0)
        // completes.
        assertTrue(manager.IsRewardedInterstitialReady());
    }

    @Test
    public void failedLoadsRetryAfterTheBackoffAndThenLoad() throws Exception {
        AdManager manager = AdManager.GetInstance(activity);
        InterstitialAd interstitial = field("admobinterstitialAd");
        AdmobRewarded rewarded = field("admobrewardedad");
        RewardedInterstitialAd rewardedInterstitial = field("admobrewardedinterstitialad");
        // All three ids are made invalid before their first loads, posted for 1000 ms, can run.
        interstitial.adUnitId = rewarded.adUnitId = rewardedInterstitial.adUnitId = "invalid";
        idle(1000);
        assertEquals(1, interstitial.retryCount);
        assertEquals(1, rewarded.retryAttempt);
        assertEquals(1, rewardedInterstitial.retryCount);

        interstitial.adUnitId = "ca-app-pub-3940256099942544/1033173712";
        rewarded.adUnitId = "ca-app-pub-3940256099942544/5224354917";
        rewardedInterstitial.adUnitId = "ca-app-pub-3940256099942544/5354046379";
        // After the first failure each retry is due 2000 ms later, at about 3000 ms in all.
        // Nothing is ready at 2500 ms, and all three are ready at 3100 ms.
        idle(1500);
        assertFalse(manager.IsIntersReady() || manager.IsRewardedReady());
        idle(600);
        assertTrue(manager.IsIntersReady());
        assertTrue(manager.IsRewardedReady());
        assertTrue(manager.IsRewardedInterstitialReady());
        // A successful load sets each counter back to zero.
        assertEquals(0, interstitial.retryCount + rewarded.retryAttempt + rewardedInterstitial.retryCount);
    }
}
