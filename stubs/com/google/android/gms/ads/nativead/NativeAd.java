// Stand-in for the Google Mobile Ads SDK's NativeAd: the SDK is an ad service that can't be reached here.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final AdListener adListener;
    private boolean destroyed;
    private boolean impressionRecorded;

    public NativeAd(String headline, String body, String callToAction, Drawable icon, AdListener adListener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = new Image(icon);
        this.adListener = adListener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    /**
     * Only marks the ad so no impression follows, where the SDK's destroy also frees the ad.
     */
    public void destroy() {
        destroyed = true;
    }

    /** Called by NativeAdView once it is attached to a window: one impression for an ad that is not destroyed. */
    void recordImpression() {
        if (!destroyed && !impressionRecorded) {
            impressionRecorded = true;
            adListener.onAdImpression();
        }
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
