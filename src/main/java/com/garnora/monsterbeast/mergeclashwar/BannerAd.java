/*
 * Keeps an AdMob adaptive banner at the bottom center of the activity content view.
 * BannerLayoutTask attaches the AdView, and a BannerLayoutListener calls loadBanner on the first
 * layout pass. loadBanner sizes the banner from the container width and loads it after a backoff
 * delay. This object also listens to its AdView: a failed load schedules a reload with a longer
 * delay, and a success resets the count. showBanner and hideBanner only change visibility.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.util.DeviceProperties;

import java.util.concurrent.TimeUnit;

public final class BannerAd extends AdListener {
    public Context activity;
    public String adUnitId;
    public AdView adView;
    public ViewGroup contentView;
    public ViewGroup containerView;
    public String tag = "AdmobBannerAd";
    public boolean layoutDone = false;
    /**
     * Counts the failed loads since the last success; the delay before the next load is 2^min(6,
     * retryCount) seconds.
     */
    public int retryCount = 0;

    public BannerAd(Context ctx) {
        activity = ctx;
        adUnitId = "ca-app-pub-3940256099942544/9214589741";
        initBanner(ctx);
    }

    public void initBanner(Context mContext) {
        Activity mActivity = (Activity) mContext;
        adView = new AdView(mContext);
        adView.setAdListener(this);

        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Example: a phone at density 2.0 gives 25 × 2.0 + 0.5 = 50.5, truncated to 50 px; a
        // tablet uses 90 instead of 25.
        int hpx = (int) (((DeviceProperties.isTablet(mContext)) ? 90 : 25) * scale + 0.5);
        Log.e(tag, "hpx====" + "25");

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // On the UI thread, as inside AdManager's setup runnable, runOnUiThread runs the task at
        // once, so contentView is set before a listener is added to it.
        mActivity.runOnUiThread(new BannerLayoutTask(this,layoutParams, mContext));

        // Load the banner once the content view has been laid out
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this));
    }
    /**
     * bringToFront keeps the banner above views added to the content view after it.
     */
    public void showBanner() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            adView.bringToFront();
            Log.e(tag, "bringToFront BannerShow");
        } else {
            Log.e(tag, "mAdView=null BannerShow");
        }
    }

    public void loadBanner() {
        Log.d(tag,adUnitId);
        adView.setAdUnitId(adUnitId);
        int sdkInt = Build.VERSION.SDK_INT;
        WindowMetrics windowMetrics = sdkInt >= Build.VERSION_CODES.R ? ((Activity) activity).getWindowManager().getCurrentWindowMetrics() : null;
        Rect bounds = sdkInt >= Build.VERSION_CODES.R ? windowMetrics.getBounds() : null;
        // Example: a container 1080 px wide at density 2.75 gives 1080 / 2.75 = 392 dp. A width of
        // 0 falls back to the window bounds, which are read only on API 30 and above.
        float widthPixels = containerView.getWidth();
        // Fall back to the window width when the container has no width yet
        int adWidth = (int) ((widthPixels == 0.0f ? bounds.width() : widthPixels) / activity.getResources().getDisplayMetrics().density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        Log.d(tag,"adsize = " + adSize.getWidth() + "=" + adSize.getHeight());

        adView.setAdSize(adSize);

        long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        // Handler() binds to the calling thread's looper; the first delay, with retryCount 0, is
        // 2^0 = 1 s.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, "====onAdLoadFailed= postDelayed==banner.loadAd==");
                AdRequest adRequest = new AdRequest.Builder().build();
                Log.e(tag, "loadad");
                adView.loadAd(adRequest);
            }
        }, delay);
    }

    @Override
    public void onAdClicked() {
        Log.e(tag, "onAdClicked");
    }

    @Override
    public void onAdClosed() {
        Log.e(tag, "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e(tag, "onAdFailedToLoad=" + loadAdError.getMessage());
        // The count goes up before the delay is computed, so the first failure waits 2 s, then 4,
        // 8, 16 and 32 s, and 64 s from the sixth failure on.
        retryCount++;
        long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, "====onAdLoadFailed= postDelayed==banner.loadAd==");
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }, delay);

    }

    @Override
    public void onAdImpression() {
        Log.e(tag, "onAdImpression");
    }

    @Override
    public void onAdLoaded() {
        Log.e(tag, "onAdLoaded");
        // A success resets the backoff; the banner is raised only when it is visible.
        retryCount = 0;
        if(adView.getVisibility() == View.VISIBLE){
            adView.bringToFront();
        }
    }

    @Override
    public void onAdOpened() {
        Log.e(tag, "onAdOpened");
    }

    public void hideBanner(){
        if(adView != null){
            // INVISIBLE keeps the banner's space in the layout; showBanner makes it visible again.
            adView.setVisibility(View.INVISIBLE);
        }
    }
}
