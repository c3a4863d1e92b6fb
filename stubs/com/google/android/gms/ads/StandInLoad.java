// Part of the stand-in for the Google Mobile Ads SDK, not a class of the SDK: how every stand-in load answers.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class StandInLoad {
    private StandInLoad() {}

    /**
     * Answers later, on the main looper: fills when the ad unit id has AdMob's form
     * ca-app-pub-digits/digits, else fails with code 1.
     */
    public static void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Checks only the id's form and fetches nothing, where the SDK requests an ad.
            if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError(1, "Invalid ad unit id: " + adUnitId));
            }
        });
    }
}
