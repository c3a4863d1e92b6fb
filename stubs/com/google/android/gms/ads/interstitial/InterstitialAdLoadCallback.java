// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback: the SDK is an ad service that can't be reached here.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
