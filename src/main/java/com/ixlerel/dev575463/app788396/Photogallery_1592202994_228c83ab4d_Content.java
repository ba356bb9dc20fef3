/*
 * Shows a swipeable gallery of photos bundled as assets, described by three parallel string arrays
 * (file names, titles, captions), with one viewer fragment per page. From the options or context
 * menu, the current photo can be shared or set as wallpaper. Sharing copies the asset into
 * app-private storage and exposes it through a file provider. Setting a wallpaper first checks the
 * storage permission, then either exports the photo to the public Pictures folder and offers it to
 * a "set as" chooser, or streams it straight into WallpaperManager. The caption toggle lives in
 * captionState, survives recreation through the saved bundle, and reaches live pages through the
 * adapter's weak fragment map. The wallpaperPending flag links the direct WallpaperManager write
 * to a receiver for the wallpaper-changed broadcast, which shows a success toast.
 */
package com.ixlerel.dev575463.app788396;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlerel.dev575463.app788396.ads.AdPlacement;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1592202994_228c83ab4d_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Shared by all instances and used only by isParentReachable to test for a "material" theme.
     */
    private static AndromoActivity.ThemeChecker parentChecker = new AndromoActivity.ThemeChecker();
    PhotoViewPager pager;
    PhotoPagerAdapter pagerAdapter;
    int lastIndex  = -1;
    /**
     * When true, onCreate jumps the pager to the page given by the launching intent's
     * "index_position" extra.
     */
    private boolean restoreFromIntent = true;
    /**
     * Read once when the activity is constructed. It gates the wallpaper menu entries and both
     * wallpaper paths.
     */
    private boolean wallpaperEnabled = !DeviceFeatures.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsAvailable = true;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
     * the activity exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before a direct WallpaperManager write. It is cleared when that write fails
     * or when the receiver sees the change broadcast.
     */
    private boolean wallpaperPending = false;
    /**
     * Starts from captionsAvailable. onCreate and onRestoreInstanceState overwrite it from the
     * saved "CaptionState" value when there is one.
     */
    private boolean captionState = captionsAvailable;
    /**
     * Set to 2 by checkStoragePermissionAndSet. onRequestPermissionsResult handles that same code.
     */
    private int permissionRequestCode;
    /**
     * Assigned in onCreate before the adapter exists, so every fragment built by getItem receives
     * it.
     */
    private PhotoInfoProvider photoInfo = null;

    /**
     * Builds one viewer fragment per entry of the photo file array. It remembers each live
     * instance by position so caption changes can reach existing pages without creating new ones.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Weak references do not keep fragments alive after the state adapter lets them go.
         * destroyItem clears the reference but leaves the key, so lookups can yield a cleared
         * reference whose get returns null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> weakFrag = fragmentRefs.get(position);
            if (weakFrag != null)
                weakFrag.clear();
        }

        @Override
        public final int getCount() {
            // The file array alone sets the page count. getItem indexes the title and caption
            // arrays with the same position, so those arrays need at least as many entries.
            return getResources().getStringArray(R.array.Photogallery_1592202994_228c83ab4d_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            // Returns null when the resources or any of the arrays are missing.
            PhotoViewerFragment fragment = null;
            Resources res = getResources();
            if (res != null) {
                String[] photos = res.getStringArray(R.array.Photogallery_1592202994_228c83ab4d_photo_files);
                String[] names = res.getStringArray(R.array.Photogallery_1592202994_228c83ab4d_photo_titles);
                String[] descriptions = res.getStringArray(R.array.Photogallery_1592202994_228c83ab4d_photo_captions);
                if (photos != null && names != null && descriptions != null) {
                    // For example, position 0 with file entry "a.jpg" gives
                    // "Photogallery_1592202994_228c83ab4d/gallery_1/a.jpg", the same path
                    // getPhotoAssetPath builds. The caption flag is taken as it is at creation
                    // time.
                    String photoPath =  "Photogallery_1592202994_228c83ab4d/gallery_1/" + photos[position];
                    fragment = PhotoViewerFragment.newInstance(photoPath, names[position], descriptions[position], captionState, photoInfo);
                }
            }
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The base class returns the fragment already attached at this position, or builds one
            // through getItem. Replacing the map entry keeps it pointing at whichever instance is
            // current.
            PhotoViewerFragment fragment = (PhotoViewerFragment)super.instantiateItem(container, position);
            if (fragment != null) {
                WeakReference<Fragment> weakFrag = fragmentRefs.get(position);
                if (weakFrag != null)
                    weakFrag.clear();
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return fragment;
        }
    }

    @SuppressWarnings("all")
    private Uri exportPhotoToPictures(int i, boolean wallpaper) {
        String assetPath = getPhotoAssetPath(i);
        File file = null;
        Uri fileUri = null;
        String fileName = "image";
        String fileType = ".jpg";
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                // The extension is taken from the last dot of the asset's last path segment. For
                // example, ".../bird.png" gives fileName "bird.png" and fileType ".png".
                fileName = assetUri.getLastPathSegment();
                fileType = fileName.substring(fileName.lastIndexOf("."));
            } else {
                return null;
            }
        } else {
            return null;
        }
        // For a wallpaper export, the original extension is kept but the base name becomes
        // "wallpaper". For example, "bird.png" becomes "wallpaper.png", or "wallpaper1.png" if
        // that name is taken.
        if (wallpaper) {
            if (fileName != null && !"".equals(fileName)) {
                fileType = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            } else {
                fileName = "wallpaper";
                fileType = ".jpg";
            }
        } else if (fileName == null || "".equals(fileName)) {
            fileName = "image";
            fileType = ".jpg";
        }
        File picturesDir;
        // Both branches resolve to the same subfolder. Before Froyo the public Pictures path has
        // to be assembled by hand from the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "HD Bird Wallpapers");
        } else {
            picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "HD Bird Wallpapers");
        }
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }
        String exportDirPath = picturesDir.getAbsolutePath();
        if (exportDirPath != null) {
            String filePath = buildUniqueFilePath(exportDirPath, fileName, fileType);
            if (filePath != null) {
                fileUri = Uri.parse(filePath);
                if (fileUri != null) {
                    file = new File(fileUri.getPath());
                }
            }
        }
        if (file != null) {
            try {
                AssetManager assetManager = getResources().getAssets();
                AssetFileDescriptor afd = assetManager.openFd(assetPath);
                copyAssetToFile(afd, file);
                // The scan broadcast lets the media store index the new file, which findMediaUri
                // then queries by path.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                sendBroadcast(intent);
            } catch (IOException exc) {
                exc.printStackTrace();
                // A partial copy is not kept, so findMediaUri finds nothing to offer.
                file.delete();
            }
        }

        return fileUri;
    }

    /**
     * Streams the asset into the file in 8 KB chunks. A read or write failure is logged and
     * rethrown. Both streams are closed in finally, and an IOException from closing is rethrown
     * too, replacing any exception already in flight.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File outFile) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(assetFileDescriptor.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(outFile));
            byte[] data = new byte[8 * 1024];
            int bytesRead;
            while ((bytesRead = is.read(data)) != -1) {
                os.write(data, 0, bytesRead);
            }
        } catch (IOException exc) {
            exc.printStackTrace();
            throw exc;
        } finally {
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (IOException exc) {
                exc.printStackTrace();
                throw exc;
            }
        }
    }

    /**
     * Looks up the media-store image row whose DATA column equals the file's absolute path and
     * returns EXTERNAL_CONTENT_URI with that row's id appended. If there is no row but the file
     * exists, it inserts a row holding only the path and returns the inserted Uri. It returns null
     * when there is no row and no file. The cursor is closed on both query outcomes.
     */
    @SuppressWarnings("all")
    private static Uri findMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        ContentResolver contentResolver = context.getContentResolver();
        Uri sourceUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] filter = { MediaStore.Images.Media._ID };
        String selection = MediaStore.Images.Media.DATA + "=? ";
        String[] selectionArgs = new String[] {filePath};
        String sortOrder = null;
        Cursor cursor = contentResolver.query(sourceUri, filter, selection, selectionArgs, sortOrder);

        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int id = cursor.getInt(columnIndex);
            cursor.close();
            String contentIdStr = String.valueOf(id);
            Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentIdStr);
            return contentUri;
        }
        if (cursor != null) {
            cursor.close();
        }

        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

    private static String buildUniqueFilePath(String dirPath, String fileName, String fileType) {
        String fileNameWithType = fileName + fileType;
        File file = new File(dirPath, fileNameWithType);
        int counter = 0;
        while (file.exists()) {
            fileNameWithType = fileName + (++counter) + fileType;
            file = new File(dirPath, fileNameWithType);
        }
        return ("file://" + dirPath + File.separator + fileNameWithType);
    }

    /**
     * If the storage write permission is already granted, this sets the current page as wallpaper
     * at once. Otherwise it requests the permission, first showing a rationale dialog when the
     * system asks for one. After a request, the wallpaper is set in onRequestPermissionsResult,
     * for whichever page is current when the result arrives.
     */
    private void checkStoragePermissionAndSet() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // OK and Cancel share this listener. Only OK leads to a request,
                                // and Cancel ends the flow with no wallpaper set.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1592202994_228c83ab4d_Content.this,
                                            new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                }
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
            }
        } else {
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Both buttons report to the same listener, which tells them apart by the button id.
     */
    private void showPermissionRationale(String s, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(s)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because request code 2 always asks for a single
        // permission. A denial does nothing, and other codes go to the base class.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Copies the asset into the app's files directory under the current time in milliseconds plus
     * the asset's extension. For example, time 12345 and "a.jpg" give "12345.jpg". It then
     * attaches a file-provider Uri (authority is the package name plus ".provider") with read
     * permission granted. It returns null when sharing is off, when the index has no asset, or
     * when any step throws.
     */
    private Intent createShareIntent(int i) {
        Intent intent = null;
        if (shareEnabled) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            String assetPath = getPhotoAssetPath(i);
            if (assetPath != "") {
                String fileName = assetPath.substring(assetPath.lastIndexOf("."));
                fileName = System.currentTimeMillis() + fileName;
                File f = new File(getFilesDir(), fileName);
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = getAssets().open(assetPath);
                    byte[] buffer = new byte[1024];
                    fileOutputStream = new FileOutputStream(f);
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int bytesRead = 0; (bytesRead = inputStream.read(buffer, 0, 1024)) > 0; ) {
                        fileOutputStream.write(buffer, 0, bytesRead);
                    }
                    fileOutputStream.close();
                    inputStream.close();
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", f);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                } catch (Exception exc) {
                    intent = null;
                    try {
                        if (inputStream != null)
                            inputStream.close();
                        if (fileOutputStream != null)
                            fileOutputStream.close();
                    } catch (IOException closeExc) {
                    }
                }
            } else {
                intent = null;
            }
        }

        return intent;
    }

    /**
     * A null from createShareIntent passes through unchanged, so callers must check for null
     * before starting the activity.
     */
    private Intent createShareChooser(int i) {
        Intent intent = null;
        if (shareEnabled) {
            intent = createShareIntent(i);
            if (intent != null) {
                intent = Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return intent;
    }

    /**
     * Returns "" for an index outside the file array or for an empty entry. Callers treat "" as
     * "no photo".
     */
    private String getPhotoAssetPath(int i) {
        String assetPath = "";
        String[] photos = getResources().getStringArray(R.array.Photogallery_1592202994_228c83ab4d_photo_files);
        if (i >= 0 && i < photos.length) {
            if (photos[i] != "") {
                assetPath = "Photogallery_1592202994_228c83ab4d/gallery_1/" + photos[i];
            }
        }
        return assetPath;
    }

    /**
     * On Gingerbread and later, or when WallpaperHelper reports chooser support, this hands off to
     * the chooser path. Otherwise it writes the asset straight into WallpaperManager. It sets
     * wallpaperPending first so the change broadcast produces a success toast, and on IOException
     * it clears the flag and shows a failure toast instead.
     */
    @SuppressWarnings("all")
    private void setAsWallpaper(int i) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserSupported()) {
                setAsWallpaperViaIntent(i);
            } else {
                String assetPath = getPhotoAssetPath(i);
                if (assetPath != "") {
                    try {
                        wallpaperPending = true;
                        AssetManager assetManager = getResources().getAssets();
                        InputStream inputStream = assetManager.open(assetPath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(inputStream);
                        inputStream.close();
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * wallpaperEnabled is true inside this block, so the export always uses the "wallpaper" file
     * name. The exported file's media-store Uri is offered through an ACTION_ATTACH_DATA chooser.
     * If the media lookup returns null, nothing is launched.
     */
    private void setAsWallpaperViaIntent(int i) {
        if (wallpaperEnabled) {
            String assetPath = getPhotoAssetPath(i);
            if (assetPath != "") {
                Uri exportUri = exportPhotoToPictures(i, wallpaperEnabled);
                File filePath = new File(exportUri.getPath());
                Uri mediaUri = findMediaUri(this, filePath);
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The chooser launch does not set wallpaperPending, so the success toast only
                    // follows the direct WallpaperManager fallbacks.
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException exc) {
                        // When no activity can take the chooser, a custom handler is preferred if
                        // WallpaperHelper has one. Otherwise the asset is written directly, the
                        // same way as in setAsWallpaper.
                        if (WallpaperHelper.hasCustomHandler()) {
                            WallpaperHelper.launchCustomHandler(this);
                        } else {
                            try {
                                if (assetPath != "") {
                                    try {
                                        wallpaperPending = true;
                                        AssetManager assetManager = getResources().getAssets();
                                        InputStream inputStream = assetManager.open(assetPath);
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        wallpaperManager.setStream(inputStream);
                                        inputStream.close();
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException exc1) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // During a drag, both the outgoing page and the incoming one get the current caption
        // state. A position + 1 past the last page is ignored by applyPageState's range check.
        applyPageState(position, captionState, false);
        applyPageState(position + 1, captionState, false);
    }

    @Override
    public final void onPageSelected(final int position) {
        pager.touchTarget = null;
        applyPageState(position, captionState, false);
    }

    /**
     * instantiateItem returns the fragment already at that position, or builds one through
     * getItem. Positions outside 0 to count - 1 are skipped.
     */
    private void applyPageState(int position, boolean showLabel, boolean animate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.showCaptions(showLabel, animate);
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1592202994_228c83ab4d_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        // Maps each unpinned detail style to its pinned counterpart, for example UnpinnedNoImage
        // to PinnedNoImage. Any other style is returned unchanged.
        int styleRes = super.getDetailOverridesResId();
        if (styleRes == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            styleRes = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (styleRes == R.style.DetailOverrides_UnpinnedNoImage) {
            styleRes = R.style.DetailOverrides_PinnedNoImage;
        }
        return styleRes;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.hasTheme(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        int pagerIndex = pager.getCurrentItem();
        if (pagerIndex != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        checkStoragePermissionAndSet();
                    }
                    result = true;
                    break;
                case 2:
                    result = true;
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareChooser = createShareChooser(pagerIndex);
                        if (shareChooser != null) {
                            startActivity(shareChooser);
                        }
                    }
                    result = true;
                    break;
                default:
                    break;
            }
        }

        if (!result) {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    @SuppressWarnings("all")
    @Override
    public void onCreate(Bundle state){
        super.onCreate(state);
        setToolbarTitle(R.string.Photogallery_1592202994_228c83ab4d_activity_title);
        // A saved bundle without the key defaults to showing captions. A fresh start uses
        // captionsAvailable.
        captionState = state != null ? state.getBoolean("CaptionState", true) : captionsAvailable;

        photoInfo = PhotoInfoProvider.getInstance(this);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = findViewById(R.id.pager);
        int photoMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(photoMargin);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        if (restoreFromIntent) {
            Bundle extras = getIntent().getExtras();
            int index = extras != null ? extras.getInt("index_position", -1) : -1;
            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }

        ComponentInitializer.loadAd(this, findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsAvailable) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        ComponentInitializer.loadAd(this, findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        switch (menuItemId) {
            case R.id.captions:
                // The current page is updated with animation. Other pages still held in
                // fragmentRefs are updated without it, and a cleared reference is skipped. Pages
                // built later pick up the new captionState in getItem.
                captionState = !captionState;
                int currentPagerIndex = pager.getCurrentItem();
                applyPageState(currentPagerIndex, captionState, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    // Only pages that already exist are updated; none are created here
                    Fragment cached = null;
                    WeakReference<Fragment> weakFrag = pagerAdapter.fragmentRefs.get(i);
                    if (weakFrag != null) {
                        cached = weakFrag.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment)cached;
                    if (i != currentPagerIndex) {
                        if (fragment != null) {
                            fragment.showCaptions(captionState, false);
                        }
                    }
                }
                return true;

            case R.id.set_as_wallpaper:
                checkStoragePermissionAndSet();
                return true;

            case R.id.share:
                Intent shareChooser = createShareChooser(this.pager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        if (state != null) {
            // Read before the base call, with captions shown by default when the key is absent.
            captionState = state.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        if (state != null) {
            // Paired with the reads in onCreate and onRestoreInstanceState, under the same
            // "CaptionState" key.
            state.putBoolean("CaptionState", captionState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Acts on a wallpaper change only while wallpaperPending is set, so changes made elsewhere or
     * through the chooser show no toast. It clears the flag so a single write produces one toast.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
