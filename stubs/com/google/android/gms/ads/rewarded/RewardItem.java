// Stand-in for the Google Mobile Ads SDK's RewardItem: the SDK is an ad service that can't be reached here.
package com.google.android.gms.ads.rewarded;

/**
 * Has no amount or type, unlike the SDK's RewardItem.
 */
public class RewardItem {
}
