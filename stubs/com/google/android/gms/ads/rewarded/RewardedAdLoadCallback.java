// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback: the SDK is an ad service that can't be reached here.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
