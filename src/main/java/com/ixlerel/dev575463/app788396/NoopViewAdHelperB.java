/*
 * View ad helper that always declines. isAvailable, showInView and showInGroup return false
 * whatever they are given, and getHeight returns zero, so the caller reserves no space.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Represents disabled advertisement section.
 */
public final class NoopViewAdHelperB extends AdViewHelperBase {
    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean showInView(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean showInGroup(Activity activity, ViewGroup viewGroup, int position) {
        return false;
    }

    @Override
    protected final int getHeight() {
        return 0;
    }
}
