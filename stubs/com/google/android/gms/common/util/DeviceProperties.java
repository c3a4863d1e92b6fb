// Stand-in for Google Play services' DeviceProperties: Play services can't be had here.
package com.google.android.gms.common.util;

import android.content.Context;

public final class DeviceProperties {
    private DeviceProperties() {}

    /** True when the smallest screen width is 600 dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
