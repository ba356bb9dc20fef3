/*
 * Base of an interstitial network; subclasses load, report state and show, and call the two
 * callbacks below to drive AdsHelper's load chain. activeInterstitial is static and shared by all
 * helpers; AdsHelper sets it around show and register clears it.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;

/**
 * An interstitial network. AdsHelper loads the enabled helper with the highest priority and shows
 * a loaded ad when the app comes back to the foreground.
 */
public abstract class InterstitialHelperBase {
    /**
     * The helper whose ad is showing, or null.
     */
    public static InterstitialHelperBase activeInterstitial;

    public String getNetworkName() {
        return "";
    }

    protected abstract boolean load(Activity activity);

    protected abstract boolean isEnabled();

    protected abstract int getPriority();

    protected abstract boolean isLoaded();

    protected abstract boolean show();

    protected abstract void release();

    /**
     * Loads the next ad, so one is ready the next time the app comes back.
     */
    protected void onInterstitialClosed() {
        // Starts again from the highest priority, with the activity of the last loadInterstitial.
        AdsHelper.loadAfter(null);
    }

    /**
     * Lets the next enabled helper try.
     */
    protected void onInterstitialLoadFailed() {
        AdsHelper.loadAfter(this);
    }
}
