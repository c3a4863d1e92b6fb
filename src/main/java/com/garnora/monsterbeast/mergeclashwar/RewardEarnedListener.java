/*
 * Marks a reward as earned by setting the static AdManager.videostatus to true, whatever the
 * reward item's type or amount; it never sets the flag back to false.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Passed to RewardedAd.show by AdmobRewarded. Sets AdManager.videostatus, which GetVideoStatus reads.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final AdmobRewarded owner;

    public RewardEarnedListener(AdmobRewarded owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d("AdmobRewardedAd", "The user earned the reward.");
        AdManager.videostatus = true;
    }
}
