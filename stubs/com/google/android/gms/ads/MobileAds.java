// Stand-in for the Google Mobile Ads SDK's MobileAds: the SDK is an ad service that can't be reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Calls the listener back later, on the main looper, with a status. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Starts nothing, unlike the SDK, which sets itself up before calling back.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
