/*
 * Ends a rewarded ad's time on screen for the AdmobRewarded reached through callback.owner, the
 * owner of the load callback that attached it. Both outcomes null rewardedAd, so the spent ad is
 * not held. FullScreenAdsTest expects the field to be null right after dismissal and to hold a
 * different ad one second later.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final RewardedLoadCallback callback;

    public RewardedFullScreenCallback(RewardedLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clear the ad reference so the ad is not shown a second time, then load the next one.
        callback.owner.rewardedAd = null;
        Log.d("AdmobRewardedAd", "The ad was dismissed.");
        callback.owner.scheduleRetry();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, no reload is scheduled here.
        callback.owner.rewardedAd = null;
        Log.d("AdmobRewardedAd", "The ad failed to show.");
    }
}
