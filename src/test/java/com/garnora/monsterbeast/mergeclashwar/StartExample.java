/*
 * Drives AdManager once through a game's calls, in order, and prints each result as ">> call =
 * result". Every call that needs loaded ads comes after runLooper, which advances the main looper
 * five seconds. That covers the 1 s first loads and the 4 s cap on the interstitial retry waits.
 * With ShadowLog.stream on System.out, the ad classes' own Log lines appear between those results.
 * There are no assertions, so only an exception fails the run.
 */
package com.garnora.monsterbeast.mergeclashwar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: does the game's part. It opens an Activity, starts the ad layer through
 * AdManager.GetInstance and makes the calls a game makes, printing what comes back. Run it with
 * the start command in README.md; the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() {
        // Set before the Activity and AdManager start, so their log lines are printed too.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("Android SDK " + Build.VERSION.SDK_INT);
        AdManager ads = AdManager.GetInstance(activity);
        runLooper();

        print("IsIntersReady", ads.IsIntersReady());
        print("ShowAds", ads.ShowAds(true));
        runLooper();

        print("IsRewardedReady", ads.IsRewardedReady());
        print("ShowRewardedAds", ads.ShowRewardedAds(true));
        runLooper();
        // Read after the looper has run, so the rewarded ad's callbacks have had their turn.
        print("GetVideoStatus", AdManager.GetVideoStatus());

        print("ShowRewardedInterstitialAds", ads.ShowRewardedInterstitialAds(true));
        runLooper();
        print("GetVideoStatus", AdManager.GetVideoStatus());

        ads.BannerShow();
        print("BannerShow", "done");
        runLooper();
        ads.BannerHide();
        print("BannerHide", "done");
        runLooper();

        ads.NativeAdsInit(activity);
        print("NativeAdsInit", "done");
        runLooper();
        print("IsNativeAdReady", ads.IsNativeAdReady());
        // Left 0, top 100, 600 by 400, in the order NativeAdTest checks against the frame's
        // margins and size.
        ads.showNativeAdWithSize(0, 100, 600, 400);
        print("showNativeAdWithSize", "done");
        runLooper();
        ads.setNativeAdPosition(20, 200, 600, 400);
        print("setNativeAdPosition", "done");
        runLooper();
        ads.hideNativeAdWithSize();
        print("hideNativeAdWithSize", "done");
        runLooper();

        print("getScreenWidth", ads.getScreenWidth());
        print("getScreenHeight", ads.getScreenHeight());
        ads.LogLevel("level_complete", "level", "3");
        print("LogLevel", "done");
    }

    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void print(String call, Object result) {
        System.out.println(">> " + call + " = " + result);
    }
}
