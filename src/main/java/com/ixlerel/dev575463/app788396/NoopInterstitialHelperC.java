/*
 * Fills an interstitial slot with a helper that reports no ad at every step. It does no loading,
 * is never enabled, loaded or shown, and has PRIORITY_NONE. release is empty because the class
 * holds no state.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;

/**
 * Represents disabled advertisement section.
 */
public final class NoopInterstitialHelperC extends InterstitialHelperBase {
    @Override
    protected final boolean load(Activity activity) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getPriority() {
        return AdConstants.PRIORITY_NONE;
    }

    @Override
    protected final boolean isLoaded() {
        return false;
    }

    @Override
    protected final boolean show() {
        return false;
    }

    @Override
    protected final void release() {
    }
}
