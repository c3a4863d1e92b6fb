package com.garnora.monsterbeast.mergeclashwar;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
        final public InterstitialAd.InterstitialOwner owner;

        public InterstitialCallback(InterstitialAd.InterstitialOwner owner){
            this.owner = owner;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            // Clear the ad reference so the ad is not shown a second time.
            owner.interstitialAd.loadedAd = null;
            // Dismissal and a failed show both clear showing.
            owner.interstitialAd.showing = false;
            Log.d("TAG", "The ad was dismissed.");

            // An exception here, such as creating a Handler on a thread without a Looper, is
            // swallowed and no reload is scheduled.
            try {
                // Reload delay is 2^min(2, retryCount) seconds: 1 s, then 2 s, then at most 4 s.
                long delay = owner.interstitialAd.backoff();
                new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                owner.interstitialAd.loadAd();
                            }
                        },
                        delay);
            } catch (Exception e) {
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.
            // Clear the ad reference so the ad is not shown a second time.
            owner.interstitialAd.loadedAd = null;
            owner.interstitialAd.showing = false;
            // Unlike dismissal, no reload is scheduled here.
            Log.d("TAG", "The ad failed to show.");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            Log.d("TAG", "The ad was shown.");
        }
}
