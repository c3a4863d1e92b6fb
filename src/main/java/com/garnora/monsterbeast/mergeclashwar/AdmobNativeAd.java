/*
 * Builds a native ad layout in code, loads a native ad into it with exponential-backoff retries,
 * and attaches or detaches it on screen. The constructor casts its context to an Activity, records
 * the screen size, creates an empty transparent container and starts a load. Each successful load
 * destroys the previous ad, builds a fresh NativeAdView through populateAdView and swaps it into
 * that container. showAd then places the container inside targetContainer or over the activity's
 * content, and hideAd detaches it; both post their work to the UI thread. Colors and ctaAtBottom
 * are read when a view is built, and the two color setters also repaint a view that already
 * exists.
 */
package com.garnora.monsterbeast.mergeclashwar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

public final class AdmobNativeAd {
    /**
     * Set in initialize; every UI-thread post, every view built in populateAdView and every
     * AdLoader uses it.
     */
    public Activity activity;
    public FrameLayout adContainer;
    public String adUnitId;
    /**
     * The ad currently held. Each successful load destroys and replaces it, and destroy clears it.
     * While it is null, showAd starts a load instead of showing anything.
     */
    public NativeAd nativeAd;
    /**
     * Rebuilt for every loaded ad and never set back to null in this class, so it can still be
     * non-null after destroy has cleared nativeAd.
     */
    public NativeAdView nativeAdView;
    public Context context;
    /**
     * Backoff exponent for loadAd, capped at 6 where it is used. Each failure raises it, and a
     * success resets it to 0.
     */
    public int retryAttempt = 0;
    /**
     * Pixel sizes recorded once in initialize; setPosition derives the ad size from screenWidth.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * ARGB ints. populateAdView applies them when it builds a view and again in its post-layout
     * pass.
     */
    public int backgroundColor = Color.WHITE;  // Default white
    public int buttonColor = Color.parseColor("#6200EE");  // Default material purple
    /**
     * Read only when populateAdView builds the button, so a change takes effect from the next
     * loaded ad.
     */
    public boolean ctaAtBottom = false;  // Default: button at the end, vertically centered
    /**
     * When non-null, showAd adds the container as a child of this view, and populateAdView sizes
     * the ad to its measured width. When null, the ad is added over the activity's content.
     */
    public ViewGroup targetContainer;  // Container the ad is placed in, if any
    /**
     * Pixel width for the popup placement, where 0 means full width. It is ignored while
     * targetContainer is set.
     */
    public int adWidth = 0;
    /** Holds the delayed loads and retries, so that destroy can drop those still pending. */
    public Handler handler = new Handler();

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Construction also
     * schedules the first load, so callers never call loadAd themselves before showAd.
     */
    public AdmobNativeAd(Context context) {
        this.context = context;
        this.adUnitId = "ca-app-pub-3940256099942544/2247696110";
        initialize((Activity)context);
    }

    

    /**
     * Must run on a thread with a Looper: the constructor that calls it binds handler to that thread.
     * The screen size is captured only here and later sizes setPosition.
     */
    public void initialize(Activity activity) {
        Log.d("AdmobNativeAd", "Initializing AdmobNativeAd");
        this.activity = activity;
        
        // Get screen dimensions and store them
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        Log.d("AdmobNativeAd", "Screen size: " + screenWidth + "x" + screenHeight);
        
        // Create container for the ad
        adContainer = new FrameLayout(activity);
        // The container starts detached and empty: loadAd fills it and showAd attaches it. It is
        // created once here and never replaced.
        adContainer.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // Transparent, so only the ad's own background FrameLayout supplies color.
        adContainer.setBackgroundColor(Color.TRANSPARENT);
        Log.d("AdmobNativeAd", "Ad container created with MATCH_PARENT width");
        
        Log.d("AdmobNativeAd", "Auto loading native ad after initialization");
        loadAd(adUnitId);
    }

    /**
     * adContainer is never cleared after initialize, so the result depends on nativeAd and
     * nativeAdView. It is true only after a successful load that destroy has not since undone.
     */
    public boolean isReady() {
        boolean ready = nativeAd != null && nativeAdView != null && adContainer != null;
        Log.d("AdmobNativeAd", "Checking if ad is ready: " + ready);
        return ready;
    }

    /**
     * Releases the SDK ad object and drops it, so isReady turns false and the next showAd loads a
     * new one; pending loads and retries are dropped, and the container stays attached until hideAd
     * removes it.
     */
    public void destroy() {
        Log.d("AdmobNativeAd", "Destroying native ad");
        handler.removeCallbacksAndMessages(null);
        if (nativeAd != null) {
            // nativeAdView and its child views are kept; only the next successful load replaces
            // them.
            nativeAd.destroy();
            nativeAd = null;
            Log.d("AdmobNativeAd", "Native ad destroyed");
        }
    }

    /**
     * Returns at once and does its work on the UI thread. When no ad is held it only starts a load
     * and shows nothing, so the caller has to call showAd again after the load completes.
     */
    public void showAd() {
        Log.d("AdmobNativeAd", "ShowAd called");
        if (activity == null || adContainer == null) {
            Log.e("AdmobNativeAd", "Activity or ad container is null - Activity: " + (activity != null) + ", adContainer: " + (adContainer != null));
            return;
        }
        
        activity.runOnUiThread(() -> {
            Log.d("AdmobNativeAd", "Running on UI thread");
            
            // Ensure clean state
            if (adContainer.getParent() != null) {
                Log.d("AdmobNativeAd", "Ad container has parent, removing it");
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
            
            // Always keep container transparent
            adContainer.setBackgroundColor(Color.TRANSPARENT);
            
            // Covers both a never-loaded ad and one released by destroy.
            if (nativeAd == null) {
                Log.d("AdmobNativeAd", "Native ad is null, reloading ad");
                loadAd(adUnitId);
                return;
            }
            
            if (nativeAdView != null) {
                Log.d("AdmobNativeAd", "Native ad view exists, setting visibility");
                nativeAdView.setVisibility(View.VISIBLE);
                
                // Banner placement: the container becomes a full-width child of targetContainer.
                if (targetContainer != null) {
                    // For banner mode, use LayoutParams that match parent
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    adContainer.setLayoutParams(params);
                    Log.d("AdmobNativeAd", "Adding ad to target container with MATCH_PARENT width");
                    targetContainer.addView(adContainer);
                } else {
                    // For popup mode
                    int width = adWidth != 0 ? adWidth : ViewGroup.LayoutParams.MATCH_PARENT;
                    // Popup mode: the width set in adWidth, else full width; content height, centered.
                    // The content frame is a FrameLayout, so its own params keep the gravity.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity = Gravity.CENTER;
                    Log.d("AdmobNativeAd", "Created FrameLayout.LayoutParams with size: " + width + "x" + ViewGroup.LayoutParams.WRAP_CONTENT);
                    
                    try {
                        // addContentView adds the container on top of the activity's existing
                        // content, so in this mode it overlays the current screen.
                        // FrameLayout.LayoutParams extends MarginLayoutParams, which is the type
                        // setPosition casts to.
                        activity.getWindow().addContentView(adContainer, params);
                        Log.d("AdmobNativeAd", "Successfully added ad container to window");
                    } catch (Exception e) {
                        // A failure is only logged. The measure and visibility steps below still
                        // run on the detached container.
                        Log.e("AdmobNativeAd", "Error adding ad container to window: " + e.getMessage());
                    }
                }
                
                // Force measure and layout
                adContainer.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
                // UNSPECIFIED specs let the container take its content's natural size. This manual
                // layout places it at 0,0 until the parent's next layout pass sets its real
                // bounds.
                adContainer.layout(0, 0, adContainer.getMeasuredWidth(), adContainer.getMeasuredHeight());
                adContainer.invalidate();
                Log.d("AdmobNativeAd", "Invalidated ad container");
                
                // Invalidate the ad view
                if (nativeAdView != null) {
                    nativeAdView.invalidate();
                    Log.d("AdmobNativeAd", "Invalidated native ad view");
                }
                
                // Ensure container is visible
                adContainer.setVisibility(View.VISIBLE);
                Log.d("AdmobNativeAd", "Ad container set to visible");
                
                // getWidth and getHeight reflect the manual layout above, so this logs the natural
                // content size rather than the final size on screen.
                Log.d("AdmobNativeAd", "Final state - Container size: " + adContainer.getWidth() + "x" + adContainer.getHeight());
            } else {
                Log.e("AdmobNativeAd", "Native ad view is null!");
                loadAd(adUnitId);
            }
        });
    }

    /**
     * Accepts any string that Color.parseColor takes, such as #RRGGBB or #AARRGGBB. An unparsable
     * string throws, the exception is caught and logged, and the previous color is kept. Child 0
     * of nativeAdView is the background FrameLayout that populateAdView adds first, so that is the
     * view repainted here. The stored color also applies to every view built later.
     */
    public void setBackgroundColor(String colorHex) {
        try {
            backgroundColor = Color.parseColor(colorHex);
            Log.d("AdmobNativeAd", "Background color set to: " + colorHex);
            
            // Update existing view if it exists
            if (nativeAdView != null) {
                activity.runOnUiThread(() -> {
                    View rootView = nativeAdView.getChildAt(0);
                    if (rootView != null) {
                        rootView.setBackgroundColor(backgroundColor);
                        Log.d("AdmobNativeAd", "Updated existing background color");
                    }
                });
            }
        } catch (Exception e) {
            Log.e("AdmobNativeAd", "Invalid color format for background: " + colorHex);
        }
    }

    /**
     * Parses the color the same way as setBackgroundColor and keeps the old color on failure. The
     * call-to-action view is the Button made in populateAdView, and setBackgroundColor replaces
     * its default drawable with a flat color.
     */
    public void setButtonColor(String colorHex) {
        try {
            buttonColor = Color.parseColor(colorHex);
            Log.d("AdmobNativeAd", "Button color set to: " + colorHex);
            
            // Update existing button if it exists
            if (nativeAdView != null && nativeAdView.getCallToActionView() != null) {
                activity.runOnUiThread(() -> {
                    View ctaView = nativeAdView.getCallToActionView();
                    if (ctaView instanceof Button) {
                        ctaView.setBackgroundColor(buttonColor);
                        Log.d("AdmobNativeAd", "Updated existing button color");
                    }
                });
            }
        } catch (Exception e) {
            Log.e("AdmobNativeAd", "Invalid color format for button: " + colorHex);
        }
    }

    
    /**
     * Every call waits before requesting, for 2^min(6, retryAttempt) seconds: 1 s on the first try
     * and at most 64 s. The request is posted to handler's thread.
     */
    public void loadAd(String adUnitId) {
        Log.d("AdmobNativeAd", "Starting to load native ad with unit ID: " + adUnitId);
        // A new AdLoader is built on every call, and its callbacks write to this instance's
        // fields. Any request that succeeds therefore replaces the ad held at that moment,
        // including a request started by an earlier call.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
            .forNativeAd(nativeAd -> {        
                // The lambda parameter shadows the field, so this.nativeAd refers to the ad
                // already held. That ad is destroyed before it is replaced, leaving only one SDK
                // ad held at a time.
                if (this.nativeAd != null) {
                    this.nativeAd.destroy();
                }
                this.nativeAd = nativeAd;
                Log.d("AdmobNativeAd", "Native ad instance saved");
                
                // A new view per ad means the colors and ctaAtBottom are read at this moment.
                nativeAdView = new NativeAdView(activity);
                Log.d("AdmobNativeAd", "Native ad view created");
                
                populateAdView(nativeAdView, nativeAd);
                Log.d("AdmobNativeAd", "Native ad view setup completed");
                
                // removeAllViews drops the old view. If the container is already on screen, the
                // new ad appears in place without another showAd.
                adContainer.removeAllViews();
                adContainer.addView(nativeAdView);
                Log.d("AdmobNativeAd", "Native ad view added to container");
                
                // retryAttempt is reset here and again in onAdLoaded, so the next load, such as
                // one started by showAd after destroy, waits 1 s again.
                retryAttempt = 0;
                Log.d("AdmobNativeAd", "Retry attempt reset to 0");
            })
            .withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("AdmobNativeAd", "Ad load failed: " + loadAdError.getMessage());
                    // Worked example: failures 1 to 5 give k = 1 to 5 and delays of 2, 4, 8, 16
                    // and 32 s; from the sixth failure on, k stays 6 and the delay is 64 s. The
                    // retried loadAd waits again for the same 2^k before it sends its request, so
                    // after the first failure the request goes out 2 + 2 = 4 s later.
                    retryAttempt++;
                    int k = Math.min(6, retryAttempt);
                    // An exception here is caught and no retry is scheduled.
                    try {
                        long delaymillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, k));
                        Log.i("AdmobNativeAd", "Ads code=" + loadAdError.getCode() + " retryAttempt=" + retryAttempt + " delaymillis=" + delaymillis);
                        // Posted on handler so destroy can cancel it. The retry reuses the unit ID
                        // that was passed to this call.
                        handler.postDelayed(() -> {
                            Log.d("AdmobNativeAd", "Retrying to load ad after delay");
                            loadAd(adUnitId);
                        }, delaymillis);
                    } catch (Exception e) {
                        Log.e("AdmobNativeAd", "Error in retry logic: " + e.getMessage());
                    }
                }
                
                @Override
                public void onAdImpression() {
                    Log.d("AdmobNativeAd", "Ad impression recorded");
                    try {
                        // mFirebaseAnalytics is a shared static field on AdManager. It is filled
                        // here only if it is still null.
                        if (AdManager.mFirebaseAnalytics == null) {
                            AdManager.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        }
                        Bundle params = new Bundle();
                        params.putString("ad_platform", "Admob");
                        // AdmobNativeAd.this picks the instance's field rather than the loadAd
                        // argument captured by this anonymous class.
                        params.putString("ad_unit_name", AdmobNativeAd.this.adUnitId);
                        AdManager.mFirebaseAnalytics.logEvent("AD_IMPRESSION_NATIVE", params);
                        Log.d("AdmobNativeAd", "Firebase Analytics event logged for ad impression");
                    } catch (Exception e) {
                        Log.e("AdmobNativeAd", "Error logging Firebase Analytics event: " + e.getMessage());
                    }
                }
                
                @Override
                public void onAdLoaded() {
                    retryAttempt = 0;
                    Log.d("AdmobNativeAd", "Ad loaded successfully, retry attempt reset to 0");
                }
                
            })
            .build();

        long delaymillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, retryAttempt)));
        Log.d("AdmobNativeAd", "Scheduling ad load with delay: " + delaymillis + "ms");
        
        // Only the request is delayed; the loader already exists. If destroy runs before the delay
        // ends, the request is never sent and no callback fires.
        handler.postDelayed(() -> {
            Log.d("AdmobNativeAd", "Executing ad load request");
            adLoader.loadAd(new AdRequest.Builder().build());
        }, delaymillis);
    }

    /**
     * Detaches the container but keeps the ad, so a later showAd shows the same ad again without
     * loading a new one.
     */
    public void hideAd() {
        Log.d("AdmobNativeAd", "Hiding ad");
        if (activity == null || adContainer == null) {
            return;
        }
        
        activity.runOnUiThread(() -> {
            if (adContainer.getParent() != null) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                Log.d("AdmobNativeAd", "Ad container removed from parent");
            }
        });
    }

    /**
     * Size does not depend on x and y: the width is 80% of screenWidth and the height is 1.5 times
     * the width. For a 1080 px wide screen that gives 864 x 1296 px. Nothing happens unless the
     * container is attached; x and y become its left and top margins in its parent.
     */
    public void setPosition(int x, int y) {
        int widthAd = (int)( screenWidth * 0.8);
        int heightAd = (int)(widthAd * 1.5);
        Log.d("AdmobNativeAd", "Setting native ad position: x=" + x + ", y=" + y + 
              ", width=" + widthAd + ", height=" + heightAd);
        
        if (activity == null || adContainer == null) return;
        
        activity.runOnUiThread(() -> {
            if (adContainer.getParent() != null) {
                // The cast needs margin-capable params. Popup placement gives
                // FrameLayout.LayoutParams; in banner placement it depends on the params held
                // after targetContainer accepted the view.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
                params.leftMargin = x;
                params.topMargin = y;
                // These fixed pixel sizes override the MATCH_PARENT and WRAP_CONTENT values set by
                // showAd, until showAd runs again and resets them.
                params.width = widthAd;
                params.height = heightAd;
                
                adContainer.setLayoutParams(params);
                Log.d("AdmobNativeAd", "Ad position updated with size: " + widthAd + "x" + heightAd + "px");
            }
        });
    }

    /**
     * Builds the layout in code. A colored FrameLayout holds a vertical column and a small "Ad"
     * label over its top-left corner. The column has a top row, with the icon beside a text column
     * of headline, five stars and body, and below that row the call-to-action button. Each asset
     * view is registered on adView before the ad's text and icon are filled in, and setNativeAd is
     * called after every asset view is registered and filled.
     */
    public void populateAdView(NativeAdView adView, NativeAd nativeAd) {
        Log.d("AdmobNativeAd", "Setting up native ad view");
        
        // Get screen density for proper dp to px conversion
        float density = activity.getResources().getDisplayMetrics().density;
        // Density converts dp to px. Worked example: at density 2.0, padding is 16 px, the icon is
        // 96 px and each star is 24 px.
        int padding = (int)(8 * density);  // 8dp in pixels
        Log.d("AdmobNativeAd", "Screen density: " + density + ", padding: " + padding + "px");
        
        // Create background container that will match parent width
        FrameLayout backgroundContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        
        // Remove margins since we want full width
        bgParams.leftMargin = 0;
        bgParams.rightMargin = 0;
        backgroundContainer.setLayoutParams(bgParams);
        
        // Masks off the alpha byte so the log shows #RRGGBB; Color.WHITE logs as #FFFFFF. The
        // string is used only for logging.
        String colorHex = String.format("#%06X", (0xFFFFFF & backgroundColor));
        Log.d("AdmobNativeAd", "Setting background color: " + colorHex);
        backgroundContainer.setBackgroundColor(backgroundColor);
        // Added first so that getChildAt(0), used by setBackgroundColor and the post-layout pass,
        // finds this background.
        adView.addView(backgroundContainer);
        
        // Create main layout that will take full width
        LinearLayout mainLayout = new LinearLayout(activity);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        
        // Remove margins here too
        mainParams.leftMargin = 0;
        mainParams.rightMargin = 0;
        mainLayout.setLayoutParams(mainParams);
        mainLayout.setPadding(padding, padding, padding, padding);
        backgroundContainer.addView(mainLayout);

        // Top layout with Icon, Headline and Rating
        LinearLayout topLayout = new LinearLayout(activity);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        mainLayout.addView(topLayout);

        // Icon
        FrameLayout iconContainer = new FrameLayout(activity);
        int iconSize = (int)(48 * density);  // 48dp in pixels
        LinearLayout.LayoutParams iconContainerParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconContainerParams.gravity = Gravity.TOP;  // Align container to top
        iconContainer.setLayoutParams(iconContainerParams);
        
        ImageView iconView = new ImageView(activity);
        iconView.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ));
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        
        // Registers the ImageView as the ad's icon slot; the image itself is set further down.
        adView.setIconView(iconView);
        iconContainer.addView(iconView);
        topLayout.addView(iconContainer);

        // Text layout for Headline and Rating
        LinearLayout textLayout = new LinearLayout(activity);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // A width of 0 with weight 1 makes the text column take all the row width left of the
        // icon.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1.0f
        );
        textParams.setMarginStart(padding);
        textLayout.setLayoutParams(textParams);
        topLayout.addView(textLayout);

        // Headline
        TextView headlineView = new TextView(activity);
        headlineView.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        headlineView.setTextSize(14);
        headlineView.setTextColor(Color.parseColor("#000000"));
        headlineView.setTypeface(null, Typeface.BOLD);
        headlineView.setMaxLines(1);
        headlineView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        adView.setHeadlineView(headlineView);
        textLayout.addView(headlineView);

        // Rating layout
        LinearLayout ratingLayout = new LinearLayout(activity);
        ratingLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        ratingParams.topMargin = padding;
        ratingLayout.setLayoutParams(ratingParams);
        textLayout.addView(ratingLayout);

        // Add 5 stars
        int starSize = (int)(12 * density);  // 12dp in pixels
        // The five stars are a fixed gold image drawn the same way for every ad; no rating is read
        // from the ad.
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(activity);
            star.setLayoutParams(new LinearLayout.LayoutParams(starSize, starSize));
            star.setImageResource(android.R.drawable.star_big_on);
            star.setColorFilter(Color.parseColor("#FFD700"));
            ratingLayout.addView(star);
        }

        // Body text
        TextView bodyView = new TextView(activity);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bodyParams.topMargin = padding;
        bodyView.setLayoutParams(bodyParams);
        bodyView.setTextSize(12);
        bodyView.setTextColor(Color.parseColor("#666666"));
        // The body sits in the text column under the stars and is cut to two lines with an
        // ellipsis.
        bodyView.setMaxLines(2);
        bodyView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        adView.setBodyView(bodyView);
        textLayout.addView(bodyView);
    
        // Call to Action button
        FrameLayout callToActionContainer = new FrameLayout(activity);
        LinearLayout.LayoutParams ctaContainerParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        ctaContainerParams.topMargin = padding;
        callToActionContainer.setLayoutParams(ctaContainerParams);
        // Added to mainLayout after topLayout, so the button's full-width row sits below the icon
        // row.
        mainLayout.addView(callToActionContainer);

        Button callToActionButton = new Button(activity);
        FrameLayout.LayoutParams ctaParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Set gravity based on position preference
        ctaParams.gravity = ctaAtBottom ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.END | Gravity.CENTER_VERTICAL;
        // With ctaAtBottom the button is centered horizontally; otherwise it sits at the end edge
        // of its row.
        callToActionButton.setLayoutParams(ctaParams);
        String buttonColorHex = String.format("#%06X", (0xFFFFFF & buttonColor));
        Log.d("AdmobNativeAd", "Setting button color: " + buttonColorHex);
        callToActionButton.setBackgroundColor(buttonColor);
        callToActionButton.setTextColor(Color.WHITE);
        callToActionButton.setAllCaps(false);
        callToActionButton.setTextSize(12);
        // These padding values are raw pixels, unlike the dp-scaled values above.
        callToActionButton.setPadding(24, 8, 24, 8);
        adView.setCallToActionView(callToActionButton);
        callToActionContainer.addView(callToActionButton);

        // Add "Ad" label
        TextView adLabel = new TextView(activity);
        adLabel.setText("Ad");
        adLabel.setTextColor(Color.GRAY);
        adLabel.setTextSize(10);
        adLabel.setPadding(4, 2, 4, 2);
        adLabel.setBackgroundColor(Color.LTGRAY);
        FrameLayout.LayoutParams adLabelParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        adLabelParams.gravity = Gravity.TOP | Gravity.START;
        adLabel.setLayoutParams(adLabelParams);
        // Added to backgroundContainer after mainLayout, so it is drawn over the column's top-left
        // corner.
        backgroundContainer.addView(adLabel);


        // Set the ad data
        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        
        // The icon is filled only when the ad supplies one; otherwise the ImageView stays empty.
        if (adView.getIconView() != null && nativeAd.getIcon() != null) {
            NativeAd.Image nativeIcon = nativeAd.getIcon();
            ((ImageView) adView.getIconView()).setImageDrawable(nativeIcon.getDrawable());
        }
        
        if (adView.getBodyView() != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        
        if (adView.getCallToActionView() != null) {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        
        // Binds the ad to this view and its registered asset views.
        adView.setNativeAd(nativeAd);
        
        // After layout, match the target container width and re-apply colors
        adView.post(() -> {
            if (targetContainer != null) {
                int targetWidth = targetContainer.getMeasuredWidth();
                Log.d("AdmobNativeAd", "Target container measured width: " + targetWidth);
                
                // Set exact width if available
                if (targetWidth > 0) {
                    ViewGroup.LayoutParams bgLayoutParams = backgroundContainer.getLayoutParams();
                    bgLayoutParams.width = targetWidth;
                    backgroundContainer.setLayoutParams(bgLayoutParams);
                    
                    ViewGroup.LayoutParams mainLayoutParams = mainLayout.getLayoutParams();
                    mainLayoutParams.width = targetWidth;
                    mainLayout.setLayoutParams(mainLayoutParams);
                    
                    Log.d("AdmobNativeAd", "Set exact width to background and main layout: " + targetWidth);
                    backgroundContainer.requestLayout();
                    mainLayout.requestLayout();
                }
                
                // Add a post to check final width
                backgroundContainer.post(() -> {
                    int actualWidth = backgroundContainer.getMeasuredWidth();
                    Log.d("AdmobNativeAd", "Final background container width: " + actualWidth);
                    if (actualWidth != targetWidth) {
                        Log.e("AdmobNativeAd", "Width mismatch! Target: " + targetWidth + ", Actual: " + actualWidth);
                    }
                });
            }
            // Re-applies both colors, so a setter call made between building the view and this
            // post still takes effect.
            if (adView.getChildAt(0) != null) {
                adView.getChildAt(0).setBackgroundColor(backgroundColor);
                Log.d("AdmobNativeAd", "Confirmed background color after layout");
            }
            if (adView.getCallToActionView() instanceof Button) {
                adView.getCallToActionView().setBackgroundColor(buttonColor);
                Log.d("AdmobNativeAd", "Confirmed button color after layout");
            }
        });
    }
}
