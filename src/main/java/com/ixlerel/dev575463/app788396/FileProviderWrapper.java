/*
 * Thin static pass-through to the support FileProvider.
 */
package com.ixlerel.dev575463.app788396;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Content Uris of the app's files, through the FileProvider declared in the manifest.
 */
public final class FileProviderWrapper {
    private FileProviderWrapper() {
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        // authority must match the declared provider; FileProvider throws IllegalArgumentException
        // for a file outside its configured paths.
        return FileProvider.getUriForFile(context, authority, file);
    }
}
