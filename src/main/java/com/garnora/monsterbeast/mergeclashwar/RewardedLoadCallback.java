/*
 * Receives the result of one rewarded ad request and writes it into the owning AdmobRewarded. On
 * success it stores the ad, clears loading, resets the backoff and attaches a full-screen
 * callback. On failure it clears both, raises retryAttempt and reposts load after 2 s, then 4 s,
 * then 4 s for every later failure.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.concurrent.TimeUnit;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdmobRewarded owner;

    public RewardedLoadCallback(AdmobRewarded owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error.
        Log.d("AdmobRewardedAd", loadAdError.toString());
        owner.rewardedAd = null;
        // Clearing loading and rewardedAd lets the retried load pass its early-return guard.
        owner.loading = false;

        owner.retryAttempt++;
        int k = Math.min(2, owner.retryAttempt);
        try {
            long delaymillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, k));
            Log.i("AdmobRewardedAd", "Ads code=" + loadAdError.getCode() + "retryAttempt" + owner.retryAttempt + " delaymillis=" + delaymillis);
            new Handler().postDelayed(new LoadRetryRunnable(this), delaymillis);
        } catch (Exception ignored) {}
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        owner.rewardedAd = rewardedAd;
        owner.loading = false;
        owner.retryAttempt = 0;

        Log.d("AdmobRewardedAd", "Ad was loaded.");
        owner.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));
    }
}
