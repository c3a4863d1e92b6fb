/*
 * Routes the game's ad calls to AdMob-backed ad objects and logs Firebase Analytics events. All
 * state is static: the first Context given to the constructor or Init is kept and cast to
 * Activity. InitAds then uses the UI thread to start the Mobile Ads SDK, set AppLovin privacy
 * flags, create the interstitial, rewarded interstitial, rewarded and banner objects, and log
 * app_open. Show methods post to the UI thread and return a fixed value at once. Readiness checks
 * query the objects directly. Native ads need NativeAdsInit before the native setters and the
 * sized show/hide pair.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AdManager
{
    private static final String ADMOB_APPOPEN_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";
    private static final String ADMOB_BANNER_UNIT_ID = "ca-app-pub-3940256099942544/9214589741";
    private static final String ADMOB_INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String ADMOB_REWARDED_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
    private static final String ADMOB_REWARDED_INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/5354046379";
    private static final String ADMOB_NATIVE_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    private static final String TAG = "AdManagerAdmob";

    /**
     * Shared by every AdManager object, like all the fields here. context is cast to Activity
     * wherever the code posts to the UI thread or reads the window, so it must be an Activity.
     */
    private static AdManager instance = null;
    private static Context context = null;
    private static Boolean initmob = false;

    /**
     * Null until the InitAds runnable reaches FirebaseAnalytics.getInstance. A LogLevel call made
     * before then throws inside its try, and the event is dropped.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    private static AppOpenAdHolder admobappopenad = null;
    private static BannerAd admobbanner = null;
    /**
     * These three have package access instead of private, so other classes in the package can
     * reach the shared ad objects.
     */
    static  InterstitialAd admobinterstitialAd = null;
    static RewardedInterstitialAd admobrewardedinterstitialad = null;
    static AdmobRewarded admobrewardedad = null;
    private static AdmobNativeAd admobnativead = null;
    /** Tags the frames that showNativeAdWithSize adds, so that hideNativeAdWithSize finds them. */
    private static final String NATIVE_AD_FRAME = "NativeAdFrame";

    /**
     * ShowRewardedAds and ShowRewardedInterstitialAds reset this to false before they post their
     * show; GetVideoStatus reads it.
     */
    public static boolean videostatus = false;

    public static boolean GetVideoStatus(){
    return videostatus;
    }

    /**
     * Because context is static, only the first construction stores its ctx and starts InitAds.
     * Later AdManager objects share that state and start nothing.
     */
    public AdManager(Context ctx) {
        if(context == null) {
            context = ctx;
            InitAds();
        }
    }

    /**
     * Runs all setup in one UI-thread runnable. An ad object is created only when its field is
     * null, so a second run keeps the existing objects. An exception in any step skips the steps
     * after it, Firebase setup included, and is swallowed.
     */
    private void InitAds() {
        Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InitDdMob(context);
                    MobileAds.initialize(context, new InitCompleteListener());
                    try {
                        // These privacy calls have their own try, so a failure here still lets the
                        // ad objects below be created.
                        AppLovinPrivacySettings.setHasUserConsent(true, context);
                        AppLovinPrivacySettings.setDoNotSell(true, context);
                        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, context);
                    }catch (Exception e){}
                    if(admobinterstitialAd==null) {
                        admobinterstitialAd = new InterstitialAd(context);
                    }
                    if(admobrewardedinterstitialad==null) {
                        admobrewardedinterstitialad = new RewardedInterstitialAd(context);
                    }
                    if(admobrewardedad==null) {
                        admobrewardedad = new AdmobRewarded(context);
                    }
                    if(admobbanner==null) {
                        admobbanner = new BannerAd(context);
                    }

                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    // Log the app open event.
                    Bundle bundle = new Bundle();
                    bundle.putString("ad_platform", "Admob");
                    mFirebaseAnalytics.logEvent("app_open", bundle);
                }catch (Exception e){

                }
            }});
    }

    /**
     * level becomes the event name, and key and value its single string parameter. For example,
     * LogLevel("level_end", "level", "3") logs level_end with level=3.
     */
    public void LogLevel(String level, String key, String value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            mFirebaseAnalytics.logEvent(level, bundle);
        } catch (Exception e) {
        }
    }

    public void InitDdMob(Context ctx) {
        try {
            if(initmob==false){
                initmob = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "init ddmob error");
        }
    }

    public boolean ShowOpenAds() {
        Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
           try{
               if(videostatus==false) {
               }
            }catch (Exception e){}
            }});
    return false;
    }

    /**
     * Returns true as soon as the show is posted, whether or not an ad then appears. When the
     * rewarded interstitial is missing, nothing is shown.
     */
    public boolean ShowRewardedInterstitialAds(boolean required) {
        videostatus = false;
        Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(admobrewardedinterstitialad!=null) {
                        admobrewardedinterstitialad.show(required);
                    }
                }catch (Exception e){}
            }});
        return true;
    }

    /**
     * Tries the rewarded ad first and falls back to the rewarded interstitial, the same order
     * IsRewardedReady checks. Returns true once the show is posted, not once an ad is shown.
     */
    public boolean ShowRewardedAds(boolean required) {
        videostatus = false;
        Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Log.w(TAG, "ShowRewardedAds==1");
                    boolean rewardedShown = false;
                    if(admobrewardedad!=null) {
                        Log.e(TAG, "admobrewardedad resume");
                        rewardedShown = admobrewardedad.show();
                    }else{
                        Log.e(TAG, "admobrewardedad= failed=");
                        rewardedShown = false;
                    }

                    // Reached when the rewarded object is null or its show returned false. If the
                    // rewarded interstitial is also null, the exception goes to the catch below
                    // and is only logged.
                    if(!rewardedShown) {
                        Log.e(TAG, "admobrewardedinterstitialad= show =");
                       admobrewardedinterstitialad.show(false);
                    }
                }catch (Exception e){
                    Log.e(TAG, "ShowRewardedAds error="+e);
                }
            }});

        return true;
    }

    /**
     * Returns false straight away, so the result says nothing about whether the interstitial
     * showed.
     */
    public boolean ShowAds(boolean required) {
        Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                  if(admobinterstitialAd!=null)
                  {
                      admobinterstitialAd.show(required);
                  }
                }catch (Exception e){

                }
            }});
        return false;
    }

    /**
     * Each readiness check treats a missing ad object, or an exception from it, as not ready.
     */
    public boolean IsNativeAdReady() {
        boolean ret = false;
        try {
            if(admobnativead!=null) {
                ret = admobnativead.isReady();
            }
        } catch (Exception e) {
        }
        Log.w(TAG, "IsNativeAdReady="+ret);
        return ret;
    }

    /**
     * Returns isReady directly from inside the try; ret is used only on the null and exception
     * paths.
     */
    public boolean IsIntersReady() {
        boolean ret = false;
        try {
            if(admobinterstitialAd!=null) {
               return admobinterstitialAd.isReady();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public boolean IsRewardedInterstitialReady() {
        boolean ret = false;
        try {
            if(admobrewardedinterstitialad!=null) {
                ret = admobrewardedinterstitialad.isReady();
            }
        } catch (Exception e) {
        }
        Log.w(TAG, "IsRewardedInterstitialReady="+ret);
        return ret;
    }

    /**
     * Example: rewarded ad not ready and rewarded interstitial ready gives true.
     */
    public boolean IsRewardedReady() {
        boolean ret = false;
        try {
            if(admobrewardedad!=null) {
                ret = admobrewardedad.isReady();
            }
            if(ret==false && admobrewardedinterstitialad!=null) {
                ret = admobrewardedinterstitialad.isReady();
            }
        } catch (Exception e) {
        }
        Log.w(TAG, "IsRewardedReady="+ret);
        return ret;
    }


    public void BannerShowByAdmob() {


    }
    public void GetBanner(){

    }
    public void SetBanner(int bannerValue){

    }

//Admob API

    public static AdManager GetInstance(Context ctx) {
        // Creates the instance on the first call only; later calls return it and ignore their ctx.
        if(instance == null){
            instance = new AdManager(ctx);
        }
        return instance;
    }

    /**
     * Only hides the banner, the same as BannerHide, so the AdView stays in the content view.
     * Needs InitAds to have created admobbanner.
     */
    public void BannerDestory(){
        admobbanner.hideBanner();
    }
    public void  BannerHide()
    {
        admobbanner.hideBanner();
    }
    public void BannerShow()
    {
        admobbanner.showBanner();
    }

    /**
     * Uses the same guard as the constructor, so it does nothing once any Context has been stored.
     */
    public void Init(Context ctx){
        if(context == null) {
            context = ctx;
            InitAds();
        }
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Creates the native ad only once, from the ctx given here and not the stored context. The
     * native setters below need this to have run.
     */
    public void NativeAdsInit(Context ctx){
        if(admobnativead==null) {
            Log.e(TAG, "init admobnativead");
            admobnativead = new AdmobNativeAd(ctx);
        }
    }

    public void ShowNativeAd(){
        if(admobnativead!=null) {
            admobnativead.showAd();
        }
    }
    public void HideNativeAd(){
        if(admobnativead!=null) {
            admobnativead.hideAd();
        }
    }

    /**
     * Same as NativeDestory. The AdmobNativeAd drops its destroyed ad, so the next ShowNativeAd
     * loads a new one; NativeAdsInit keeps the same AdmobNativeAd.
     */
    public void NativeAdsDestory(){
        if(admobnativead!=null) {
            admobnativead.destroy();
        }
    }
    public  void NativeDestory(){
        if(admobnativead!=null) {
            admobnativead.destroy();
        }
    }

    /**
     * Widths of zero or less are ignored; for example, 720 sets adWidth to 720 px.
     */
    public void setNativeWidth(int width) {
        if (width > 0) {
            admobnativead.adWidth = width;
            Log.d("AdmobNativeAd", "Ad width set to: " + width + "px");
        }
    }

    public void setNativeAdButtonAlignBottom(boolean alignBottom) {
        admobnativead.ctaAtBottom = alignBottom;
        Log.d("AdmobNativeAd", "Button alignment set to: " + (alignBottom ? "bottom" : "right"));
    }

    /**
     * Stores the container even when it is null. When layout params exist, their width is copied
     * as it is, with no positive check, so MATCH_PARENT (-1) or WRAP_CONTENT (-2) pass through.
     */
    public void setTargetContainer(ViewGroup container) {
        admobnativead.targetContainer = container;

        if (container != null) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            int measuredWidth = container.getMeasuredWidth();
            int currentWidth = container.getWidth();

            Log.d("AdmobNativeAd", "Target container info:");
            Log.d("AdmobNativeAd", "- Layout params width: " + (params != null ? params.width : "null"));
            Log.d("AdmobNativeAd", "- Measured width: " + measuredWidth);
            Log.d("AdmobNativeAd", "- Current width: " + currentWidth);

            // Use the container's layout params width when present
            if (params != null) {
                admobnativead.adWidth = params.width;
                Log.d("AdmobNativeAd", "Using container layout params width: " + admobnativead.adWidth);
            }
        } else {
            Log.d("AdmobNativeAd", "Target container is null");
        }
    }

    public void setNativeAdBackgroundColor(String color){
        admobnativead.setBackgroundColor(color);
    }
    public void setNativeAdButtonColor(String color){
        admobnativead.setButtonColor(color);
    }

    /**
     * Each call adds a new FrameLayout to the activity content view. It is placed by left and top
     * margins x and y and sized width by height in pixels. hideNativeAdWithSize removes them all.
     */
    public void showNativeAdWithSize(int x, int y, int width, int height) {
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Only the left and top margins are set, so the frame's top-left corner sits x px right of
        // and y px below the content view's corner.
        params.setMargins(x, y, 0, 0);
        frameLayout.setLayoutParams(params);
        frameLayout.setTag(NATIVE_AD_FRAME);

        ViewGroup contentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Changing the view tree needs the UI thread, and this method does not post there itself.
        contentView.addView(frameLayout);

        // setTargetContainer copies the frame's layout width into adWidth, so a width of 600 gives
        // adWidth 600 before the ad is shown.
        setTargetContainer(frameLayout);
        ShowNativeAd();
    }

    public void hideNativeAdWithSize() {
        ViewGroup contentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Every frame that showNativeAdWithSize added is removed; the game's own views stay.
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View child = contentView.getChildAt(i);
            if (child instanceof FrameLayout && NATIVE_AD_FRAME.equals(child.getTag())) {
                contentView.removeView(child);
                // Removing a child shifts the later children down one index, so i steps back to
                // check the child that moved into slot i. With children [game, adA, adB], removing
                // adA at index 1 moves adB to index 1, and the next pass checks it.
                i--;
            }
        }
        HideNativeAd();
    }

    public void setNativeAdPosition(int x, int y, int width, int height) {
        if (admobnativead != null) {
            admobnativead.setPosition(x, y);
        }
    }

}
