// Stand-in for the Google Mobile Ads SDK's AdLoader: the SDK is an ad service that can't be reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** A filled load hands a native ad to forNativeAd's listener, then calls the AdListener's onAdLoaded. */
    public void loadAd(AdRequest request) {
        StandInLoad.answer(builder.adUnitId, () -> {
            // Every filled load gets this same fixed headline, body, button text and blue icon,
            // while the SDK's loader returns the served ad's content.
            builder.nativeAdListener.onNativeAdLoaded(new NativeAd("Stand-in ad", "A native ad for " + builder.adUnitId,
                    "Open", new ColorDrawable(Color.rgb(0x19, 0x76, 0xD2)), builder.adListener));
            builder.adListener.onAdLoaded();
        }, error -> builder.adListener.onAdFailedToLoad(error));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener = new AdListener() {};

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
