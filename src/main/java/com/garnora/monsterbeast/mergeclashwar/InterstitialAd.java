/*
 * Holds at most one Google Mobile Ads interstitial between load and show. loadAd sends a request
 * only when none is in flight or held. InterstitialOwner takes the result: on success it stores
 * the ad and zeroes retryCount; on failure it raises retryCount and posts a retry after backoff().
 * show displays the held ad on the context, which must be an Activity, and asks for a load instead
 * when nothing is held.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.TimeUnit;

/**
 * Keeps at most one interstitial loaded. The loading flag and loadedAd together block duplicate
 * requests, and failures retry with a backoff capped at 4 s.
 */
public final class InterstitialAd {
    public Context context;
    public String adUnitId;
    public com.google.android.gms.ads.interstitial.InterstitialAd loadedAd;
    public boolean loading;
    public boolean showing;
    public int retryCount = 0;

    public InterstitialAd(Context context) {
        this.context = context;
        this.adUnitId = "ca-app-pub-3940256099942544/1033173712";
        try {
            // new Handler() binds to the calling thread's Looper, so the task runs on that thread
            // after 1000 ms, since retryCount is still 0. On a thread with no Looper it throws,
            // and nothing is scheduled.
            new Handler().postDelayed(new InterstitialShowTask(this), backoff());
        } catch (Exception ignored) {}
    }

    // 2^min(2, retryCount) seconds, before a retry and before InterstitialCallback's reload
    public long backoff() {
        // retryCount 0 gives 1000 ms, 1 gives 2000 ms, and 2 or more give 4000 ms.
        return TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(2, retryCount)));
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void show(boolean required) {
        // Blocks a second show while one is on screen.
        if (showing) return;
        if (loadedAd == null) {
            Log.d("AdmobInterstitialAd", "The interstitial ad wasn't ready yet.");
            loadAd();
            return;
        }
        showing = true;
        loadedAd.show((Activity) context);
    }

    public void loadAd() {
        try {
            // This guard makes repeated calls, such as one from show and one from a retry, send
            // only one request.
            if (loading || loadedAd != null) return;
            Log.e("AdmobInterstitialAd", "loadAd = " + adUnitId);
            loading = true;
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId,
                    new AdRequest.Builder().build(), new InterstitialOwner(this));
        } catch (Exception ignored) {}
    }

    public static final class InterstitialOwner extends InterstitialAdLoadCallback {
        public final InterstitialAd interstitialAd;

        public InterstitialOwner(InterstitialAd interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
            interstitialAd.loadedAd = ad;
            interstitialAd.loading = false;
            interstitialAd.retryCount = 0;
            Log.d("AdmobInterstitialAd", "Ad was loaded.");
            ad.setFullScreenContentCallback(new InterstitialCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d("AdmobInterstitialAd", loadAdError.toString());
            interstitialAd.loading = false;
            // loading is cleared first so the retry's loadAd passes its guard. retryCount rises
            // before backoff() runs, so the first failure waits 2000 ms, as FullScreenAdsTest
            // checks.
            interstitialAd.retryCount++;
            try {
                new Handler().postDelayed(new InterstitialReshowTask(interstitialAd), interstitialAd.backoff());
            } catch (Exception ignored) {}
        }
    }
}
