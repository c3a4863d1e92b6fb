/*
 * Holds at most one rewarded interstitial, posting its loads through a Handler on the constructing
 * thread. scheduleLoad posts load after a delay set by retryCount. load's callback either stores
 * the ad and zeroes retryCount, or raises retryCount and reschedules. The full-screen callback
 * clears the ad after dismissal or a failed show, and only dismissal schedules the next load. show
 * plays the held ad with a reward lambda that sets AdManager.videostatus.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.concurrent.TimeUnit;

/**
 * Keeps at most one rewarded interstitial loaded, loads it again after it is dismissed, and
 * retries a failed load with a backoff capped at 4 s. Its reward sets AdManager.videostatus.
 */
public final class RewardedInterstitialAd {
    public Context context;
    public String adUnitId;
    public com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd loadedAd;
    public boolean loading;
    public int retryCount = 0;

    public RewardedInterstitialAd(Context context) {
        this.context = context;
        this.adUnitId = "ca-app-pub-3940256099942544/5354046379";
        scheduleLoad();
    }

    // schedule a load after 2^min(2, retryCount) seconds
    public void scheduleLoad() {
        try {
            // retryCount 0 gives 1000 ms, 1 gives 2000 ms, and 2 or more give 4000 ms.
            long delaymillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(2, retryCount)));
            // Several pending posts are harmless, since load returns early while a request is in
            // flight or an ad is held.
            new Handler().postDelayed(this::load, delaymillis);
        } catch (Exception ignored) {}
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void show(boolean required) {
        if (loadedAd == null) {
            Log.d("AdmobRewardedInterstitialAd", "The rewarded interstitial ad wasn't ready yet.");
            // Loads at once, without the backoff delay, so that a later show can succeed.
            load();
            return;
        }
        loadedAd.show((Activity) context, rewardItem -> AdManager.videostatus = true);
    }

    public void load() {
        try {
            if (loading || loadedAd != null) return;
            Log.e("AdmobRewardedInterstitialAd", "loadAd = " + adUnitId);
            loading = true;
            com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd.load(context, adUnitId,
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd ad) {
                            loadedAd = ad;
                            loading = false;
                            // Zeroing here makes the reload after a dismissal wait 1000 ms rather
                            // than the last failure's backoff.
                            retryCount = 0;
                            Log.d("AdmobRewardedInterstitialAd", "Ad was loaded.");
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Cleared before scheduleLoad, because load returns early
                                    // while loadedAd is set.
                                    loadedAd = null;
                                    scheduleLoad();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // No reload here; the next show's call to load fetches one.
                                    loadedAd = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("AdmobRewardedInterstitialAd", loadAdError.toString());
                            loading = false;
                            // loading is cleared so the rescheduled load passes its guard.
                            // retryCount rises first, so the first failure waits 2000 ms.
                            retryCount++;
                            scheduleLoad();
                        }
                    });
        } catch (Exception ignored) {}
    }
}
