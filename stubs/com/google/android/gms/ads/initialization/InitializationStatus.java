// Stand-in for the Google Mobile Ads SDK's InitializationStatus: the SDK is an ad service that can't be reached here.
package com.google.android.gms.ads.initialization;

/**
 * A class with no adapter statuses, where the SDK's is an interface that reports them.
 */
public class InitializationStatus {
    @Override
    public String toString() {
        return "InitializationStatus{complete}";
    }
}
