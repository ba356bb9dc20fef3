/*
 * Opens gallery photos from the app's assets and decodes them to bitmaps.
 */
package com.ixlerel.dev575463.app788396;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the gallery photos from the assets.
 */
public final class PhotoInfoProvider {
    private final AssetManager assets;

    private PhotoInfoProvider(Context context) {
        // Keeps only the application context's AssetManager, so no activity is held.
        assets = context.getApplicationContext().getAssets();
    }

    public static PhotoInfoProvider getInstance(Context context) {
        // Returns a new provider on every call.
        return new PhotoInfoProvider(context);
    }

    /**
     * The photo at the asset path, or null when it can't be read.
     */
    Bitmap loadPhoto(String assetPath) {
        // The stream is closed on both paths; decodeStream gives null for undecodable data, and a
        // missing asset gives null through the IOException.
        try (InputStream in = assets.open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
