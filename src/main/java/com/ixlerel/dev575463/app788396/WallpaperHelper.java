/*
 * Checks which wallpaper intents some installed activity can handle and launches the set-wallpaper
 * chooser.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;
import android.content.Intent;

/**
 * The "set as" chooser and the system wallpaper picker as a fallback.
 */
public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /**
     * True when an activity takes images through ACTION_ATTACH_DATA.
     */
    public static boolean isChooserSupported() {
        return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * True when an activity takes ACTION_SET_WALLPAPER.
     */
    public static boolean hasCustomHandler() {
        return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void launchCustomHandler(Activity activity) {
        // Wrapping the intent in a chooser lets the user pick among set-wallpaper handlers, under
        // a title from resources.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }

    private static boolean resolves(Intent intent) {
        // resolveActivity returns null when no activity matches, using the application context's
        // package manager.
        return intent.resolveActivity(AndromoApplication.getAppContext().getPackageManager()) != null;
    }
}
