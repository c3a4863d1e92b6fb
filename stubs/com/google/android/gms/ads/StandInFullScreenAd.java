// Part of the stand-in for the Google Mobile Ads SDK, not a class of the SDK: what its full-screen ads share.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class StandInFullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Fails when the Activity is finishing or destroyed or this ad was shown before; else shows,
     * hands a reward to the listener where there is one, and the player closes the ad later.
     */
    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown || activity.isFinishing() || activity.isDestroyed()) {
            callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad can't be shown"));
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        if (rewardListener != null) {
            // Rewards at once on show, where the SDK waits for the user to earn it.
            rewardListener.onUserEarnedReward(new RewardItem());
        }
        FullScreenContentCallback current = callback;
        // Dismisses on the next main-loop turn with no user action, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(current::onAdDismissedFullScreenContent);
    }
}
