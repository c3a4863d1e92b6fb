// Stand-in for the Google Mobile Ads SDK's RewardedInterstitialAdLoadCallback: the SDK is an ad service that can't be reached here.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
