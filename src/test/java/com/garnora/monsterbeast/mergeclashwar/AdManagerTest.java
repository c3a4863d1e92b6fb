/*
 * Checks that AdManager starts its ads once, for the first Activity only, and checks its screen
 * size and level logging, reading private statics through AdTestBase.field.
 */
package com.garnora.monsterbeast.mergeclashwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.DisplayMetrics;

import org.junit.Test;

public class AdManagerTest extends AdTestBase {
    @Test
    public void getInstanceStartsTheAdsOnceWithTheFirstActivity() throws Exception {
        AdManager manager = AdManager.GetInstance(activity);
        assertNotNull(field("admobinterstitialAd"));
        assertNotNull(field("admobrewardedinterstitialad"));
        assertNotNull(field("admobrewardedad"));
        BannerAd banner = field("admobbanner");
        // The banner's AdView sits directly in the first Activity's content view.
        assertSame(content(activity), banner.adView.getParent());
        assertEquals(1, logged("app_open"));

        // GetInstance, Init and the constructor, each given a second Activity, must keep the first
        // banner, add nothing to the new content view and not log app_open a second time.
        Activity other = newActivity();
        assertSame(manager, AdManager.GetInstance(other));
        manager.Init(other);
        new AdManager(other);
        assertSame(banner, field("admobbanner"));
        assertEquals(0, content(other).getChildCount());
        assertEquals(1, logged("app_open"));
    }

    @Test
    public void screenSizeIsTheDisplaySizeInPixels() {
        AdManager manager = AdManager.GetInstance(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, manager.getScreenWidth());
        assertEquals(metrics.heightPixels, manager.getScreenHeight());
    }

    @Test
    public void logLevelLogsTheEventWithItsKeyAndValue() {
        AdManager.GetInstance(activity).LogLevel("level_complete", "level", "3");
        // The analytics log line has the form "logEvent <name> Bundle[{key=value}]".
        assertTrue(logged("FirebaseAnalytics", "logEvent level_complete Bundle[{level=3}]"));
    }
}
