/*
 * Reports whether setting the wallpaper is blocked, read from WallpaperManager for the application
 * context.
 */
package com.ixlerel.dev575463.app788396;

import android.app.WallpaperManager;
import android.os.Build;

/**
 * What the device lets the app do.
 */
public final class DeviceFeatures {
    private DeviceFeatures() {
    }

    /**
     * True when the device has no wallpaper or does not let this user set it.
     */
    public static boolean isWallpaperDisabled() {
        WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getAppContext());
        // Each check runs only on the SDK level that has its method; below 23 the result is always
        // false.
        return (Build.VERSION.SDK_INT >= 23 && !manager.isWallpaperSupported())
                || (Build.VERSION.SDK_INT >= 24 && !manager.isSetWallpaperAllowed());
    }
}
