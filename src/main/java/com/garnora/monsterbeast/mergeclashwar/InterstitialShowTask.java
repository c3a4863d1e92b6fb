/*
 * Runnable that calls loadAd on the InterstitialAd passed to its constructor each time it runs.
 */
package com.garnora.monsterbeast.mergeclashwar;

public final class  InterstitialShowTask implements  Runnable{
         final public InterstitialAd interstitial;

        public InterstitialShowTask(InterstitialAd ad){
            interstitial = ad;
        }

        @Override
        public void run() {
            interstitial.loadAd();
        }
}
