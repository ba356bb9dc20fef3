/*
 * Reads grid column settings from resources, so values can differ by configuration qualifiers.
 */
package com.ixlerel.dev575463.app788396;

import android.content.Context;

/**
 * Column settings of the grids.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static boolean useAdaptiveColumns(Context context) {
        return context.getResources().getBoolean(R.bool.use_adaptive_columns);
    }

    /**
     * The width, in pixels, that the grid's starting span count is meant for.
     */
    public static int getReferenceWidth(Context context) {
        // getDimensionPixelSize converts the dimension to whole pixels for the current density.
        return context.getResources().getDimensionPixelSize(R.dimen.reference_width);
    }
}
