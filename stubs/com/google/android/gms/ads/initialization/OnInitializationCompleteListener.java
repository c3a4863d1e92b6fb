// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: the SDK is an ad service that can't be reached here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
