/*
 * Runnable that attaches the banner's AdView to the activity content view, bottom center on black.
 * It stores that view as both the banner's contentView and containerView.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

public final class BannerLayoutTask implements Runnable {
    final public BannerAd banner;
    final public FrameLayout.LayoutParams layoutParams;
    final public Context context;

    public BannerLayoutTask(BannerAd ad, FrameLayout.LayoutParams params, Context ctx){
        banner = ad;
        layoutParams = params;
        context = ctx;
    }

        @Override
        public void run() {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.bottomMargin = 0;
            banner.adView.setLayoutParams(layoutParams);
            banner.adView.setBackgroundColor(Color.BLACK);
            // BannerAd.initBanner reads contentView right after posting this task, so the task
            // must have run by then.
            banner.contentView = ((Activity) context).findViewById(android.R.id.content);
            banner.containerView = banner.contentView;
            banner.containerView.addView(banner.adView);
        }
}
