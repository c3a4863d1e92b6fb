/*
 * Receives the Mobile Ads SDK initialization callback from MobileAds.initialize and only logs the
 * status under AdManager's tag.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

final class InitCompleteListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.e("AdManagerAdmob","onInitializationComplete="+initializationStatus);
    }
}
