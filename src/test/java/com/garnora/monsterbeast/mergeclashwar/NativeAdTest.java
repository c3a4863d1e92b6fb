/*
 * Tests the native ad that AdManager creates in NativeAdsInit. It covers readiness after the first
 * load, display as a centred popup or inside a positioned frame, removal, the reload after
 * NativeAdsDestory, and styling set through AdManager before or after the show.
 */
package com.garnora.monsterbeast.mergeclashwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;

public class NativeAdTest extends AdTestBase {
    private AdManager manager;
    private AdmobNativeAd nativeAd;

    private void initNativeAd() throws Exception {
        manager = AdManager.GetInstance(activity);
        manager.NativeAdsInit(activity);
        nativeAd = field("admobnativead");
    }

    private static int color(View view) {
        // Assumes the background is a ColorDrawable; any other drawable fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void nativeAdLoadsShowsAsAPopupAndHides() throws Exception {
        initNativeAd();
        assertFalse(manager.IsNativeAdReady());
        idle(1000);
        // The first load runs on the looper, so the ad becomes ready only after idle(1000).
        assertTrue(manager.IsNativeAdReady());

        manager.ShowNativeAd();
        assertSame(content(activity), nativeAd.adContainer.getParent());
        // With no frame, the container goes straight into the content view, centred.
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) nativeAd.adContainer.getLayoutParams()).gravity);
        assertEquals(1, logged("AD_IMPRESSION_NATIVE"));
        manager.HideNativeAd();
        assertNull(nativeAd.adContainer.getParent());
    }

    @Test
    public void aDestroyedNativeAdIsNotReadyAndTheNextShowLoadsANewOne() throws Exception {
        initNativeAd();
        idle(1000);
        Object destroyed = nativeAd.nativeAd;
        manager.NativeAdsDestory();
        assertFalse(manager.IsNativeAdReady());

        // Nothing is attached while no ad is held, yet the call starts a load that brings a
        // different NativeAd within a second.
        manager.ShowNativeAd();
        assertNull(nativeAd.adContainer.getParent());
        idle(1000);
        assertTrue(manager.IsNativeAdReady());
        assertNotSame(destroyed, nativeAd.nativeAd);
    }

    @Test
    public void placedNativeAdSitsInItsFrameMovesAndIsRemoved() throws Exception {
        initNativeAd();
        idle(1000);
        FrameLayout game = new FrameLayout(activity);
        // A game view replaces the content, so the test can check that the ad frame is added
        // beside it and that the game stays after hiding.
        activity.setContentView(game);
        manager.showNativeAdWithSize(0, 0, 100, 100);
        // The first placement's frame is kept so the test can check after hiding that it is
        // detached too.
        ViewGroup earlier = (ViewGroup) nativeAd.adContainer.getParent();
        manager.showNativeAdWithSize(10, 20, 300, 200);
        ViewGroup frame = (ViewGroup) nativeAd.adContainer.getParent();
        assertSame(content(activity), frame.getParent());
        // The frame takes its size from the last two arguments and its margins from the first two:
        // (10, 20, 300, 200) gives 300 by 200 at left 10, top 20.
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frame.getLayoutParams();
        assertEquals(300, frameParams.width);
        assertEquals(200, frameParams.height);
        assertEquals(10, frameParams.leftMargin);
        assertEquals(20, frameParams.topMargin);

        manager.setNativeAdPosition(30, 40, 300, 200);
        ViewGroup.MarginLayoutParams adParams = (ViewGroup.MarginLayoutParams) nativeAd.adContainer.getLayoutParams();
        // The expected size comes from screenWidth, not from the 300 and 200 passed: a screenWidth
        // of 1000 gives 800 by 1200.
        int width = (int) (nativeAd.screenWidth * 0.8);
        assertEquals(30, adParams.leftMargin);
        assertEquals(40, adParams.topMargin);
        assertEquals(width, adParams.width);
        assertEquals((int) (width * 1.5), adParams.height);

        manager.hideNativeAdWithSize();
        assertSame(content(activity), game.getParent());
        assertNull(earlier.getParent());
        assertNull(frame.getParent());
        assertNull(nativeAd.adContainer.getParent());
    }

    @Test
    public void colorsAlignmentAndWidthReachTheShownAd() throws Exception {
        initNativeAd();
        manager.setNativeAdButtonAlignBottom(true);
        manager.setNativeWidth(400);
        // A zero width leaves the earlier 400 in force, as the last check shows.
        manager.setNativeWidth(0);
        idle(1000);
        manager.ShowNativeAd();
        manager.setNativeAdBackgroundColor("#112233");
        manager.setNativeAdButtonColor("#445566");
        // An unparsable colour throws nothing out of the call and leaves #112233 in place.
        manager.setNativeAdBackgroundColor("not a colour");
        idle(0);

        View button = nativeAd.nativeAdView.getCallToActionView();
        // The background colour sits on the NativeAdView's first child.
        assertEquals(Color.parseColor("#112233"), color(nativeAd.nativeAdView.getChildAt(0)));
        assertEquals(Color.parseColor("#445566"), color(button));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) button.getLayoutParams()).gravity);
        assertEquals(400, nativeAd.adContainer.getLayoutParams().width);
    }
}
