// Stand-in for the Google Mobile Ads SDK's AdView: the SDK is an ad service that can't be reached here.
// Like the SDK's, it is a ViewGroup but not a FrameLayout; it draws only its background.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public class AdView extends ViewGroup {
    private AdListener adListener = new AdListener() {};
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // The SDK's loadAd throws IllegalStateException when the ad size or unit ID is unset; this
        // stub checks neither.
        StandInLoad.answer(adUnitId, () -> adListener.onAdLoaded(), error -> adListener.onAdFailedToLoad(error));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
