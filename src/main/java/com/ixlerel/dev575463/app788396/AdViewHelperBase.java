/*
 * Abstract banner source: loadAd checks isAvailable, then showInGroup, whose true result makes the
 * ad area visible.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner network. ComponentInitializer.loadAd shows the first available one.
 */
public abstract class AdViewHelperBase {
    protected abstract boolean isAvailable();

    protected abstract boolean showInView(Activity activity, View view);

    /**
     * The position passed by loadAd is the AdPlacement ordinal, 0 for CONTENT.
     */
    public abstract boolean showInGroup(Activity activity, ViewGroup viewGroup, int position);

    protected abstract int getHeight();
}
