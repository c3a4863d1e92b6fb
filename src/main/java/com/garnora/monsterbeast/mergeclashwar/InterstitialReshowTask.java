/*
 * Runnable that calls loadAd on the InterstitialAd it was given, so a reload can be posted for
 * later.
 */
package com.garnora.monsterbeast.mergeclashwar;

public final class InterstitialReshowTask implements Runnable {
        final public InterstitialAd interstitial;

        public InterstitialReshowTask(InterstitialAd ad){
            interstitial = ad;
        }

        @Override
        public void run() {
            interstitial.loadAd();
        }
}
