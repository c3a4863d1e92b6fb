/*
 * Holds one rewarded ad, loads it after a short backoff and reports each shown ad to Firebase
 * Analytics. The constructor only schedules a load: RewardedAdRetryTask calls load, and
 * RewardedLoadCallback then stores the ad or schedules LoadRetryRunnable to call load again.
 * RewardedLoadCallback writes both loading and rewardedAd, and load returns early while a request
 * is pending or an ad is held.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

public final class AdmobRewarded {
    public Context context;
    public RewardedAd rewardedAd;
    public String adUnitId;
    public boolean loading;
    public int retryAttempt = 0;
    
    public AdmobRewarded(Context context) {
        this.context = context;
        this.adUnitId = "ca-app-pub-3940256099942544/5224354917";
        scheduleRetry();
    }

    // schedule an ad load after the backoff delay
    public void scheduleRetry() {
        try {
            long delaymillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(2, retryAttempt)));
            new Handler().postDelayed(new RewardedAdRetryTask(this),delaymillis);
        } catch (Exception ignored) {}
    }


    public boolean isReady() {
        boolean isready = false;
        try {
            isready = rewardedAd != null;
        } catch (Exception ignored) {}
        Log.w("AdmobRewardedAd", "isready="+isready);
        return isready;
    }

    public boolean show() {
        try {
            if (rewardedAd != null) {
                Log.d("AdmobRewardedAd","ShowAd11");
                // The cast requires the constructor's context to be an Activity; otherwise the
                // exception is caught below and false is returned.
                rewardedAd.show((Activity) context, new RewardEarnedListener(this));
            } else {
                Log.d("AdmobRewardedAd", "The rewarded ad wasn't ready yet.");
                // Reload after the backoff delay
                scheduleRetry();
                return false;
            }
        } catch (Exception e) {
            Log.e("AdmobRewardedAd","AdmobRewarded error="+e);
            return false;
        }
        try {
            AdManager.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle params = new Bundle();
            params.putString("ad_platform", "Admob");
            AdManager.mFirebaseAnalytics.logEvent("AD_IMPRESSION_REWARDED", params);
        } catch (Exception ignored) {}

        return true;
    }

    /**
     * load
     */
    public void load() {
        try {
            if (loading || rewardedAd != null) return;
            Log.e("AdmobRewardedAd", "loadAd = "+adUnitId);
            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, adUnitId, adRequest,
                    new RewardedLoadCallback(this));

        } catch (Exception ignored) {}
    }
}
