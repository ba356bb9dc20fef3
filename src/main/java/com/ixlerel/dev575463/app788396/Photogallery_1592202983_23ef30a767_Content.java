/*
 * Shows a swipeable gallery of photos bundled in the app's assets, one fragment per page, and lets
 * the user toggle captions, share the current photo or set it as wallpaper. Pages are built from
 * three parallel string arrays in resources (files, titles, captions) indexed by page position,
 * and PhotoPagerAdapter keeps weak references to the pages it has loaded so the caption toggle can
 * reach them. A wallpaper request first passes a storage permission check, then copies the asset
 * into a public pictures folder, finds or inserts its media store entry and offers an
 * ACTION_ATTACH_DATA chooser, falling back to WallpaperManager. Sharing copies the asset into
 * internal storage and hands it out through a file provider URI. onCreate registers the wallpaper
 * receiver that onDestroy unregisters, and it sets pagerAdapter and photoPager, which the page and
 * menu callbacks depend on.
 */
package com.ixlerel.dev575463.app788396;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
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

@SuppressWarnings({"deprecation", "ConstantConditions", "InnerClassMayBeStatic", "FieldCanBeLocal"})
public class Photogallery_1592202983_23ef30a767_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
    // Static, so one checker is shared by every instance; only isParentReachable uses it, to test
    // for the "material" theme.
    private static AndromoActivity.ThemeChecker materialChecker = new AndromoActivity.ThemeChecker();

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager photoPager;

    int pendingIndex = -1;

    // When true, the photo index passed with the launching intent is shown
    private boolean readIntentIndex = true;

    // Read once when the activity is constructed; when false, the wallpaper menu items are not
    // offered and every wallpaper method returns early.
    private boolean wallpaperAllowed = !DeviceFeatures.isWallpaperDisabled();
    private boolean shareAllowed = true;
    // Also decides whether the captions menu item exists at all, and gives the caption state when
    // no saved state is present.
    private boolean captionsEnabledByDefault = true;

    // onRequestPermissionsResult matches this code to resume the wallpaper flow after the system
    // permission dialog.
    private static final int REQUEST_FOR_WRITE_EXTERNAL_STORAGE = 2;

    // Request code used by the permission rationale dialog
    private int permissionRequestCode;

    // Only the write-storage request is handled here; on a grant it sets the wallpaper from the
    // page that is current when the result arrives, not when the request was made. A denial, or an
    // empty result array from an interrupted request, does nothing. Any other request code goes to
    // the superclass.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            case REQUEST_FOR_WRITE_EXTERNAL_STORAGE: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    setWallpaper(photoPager.getCurrentItem());
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    // Both wallpaper menu routes call this. If the permission is already held it goes straight to
    // setWallpaper; otherwise it either shows the rationale dialog first or requests the
    // permission directly, and the wallpaper work then continues in onRequestPermissionsResult.
    private void setWallpaperWithPermission()
    {
        // Kept in a field so the anonymous dialog listener reads the code at click time.
        permissionRequestCode = REQUEST_FOR_WRITE_EXTERNAL_STORAGE;

        if (ContextCompat.checkSelfPermission(Photogallery_1592202983_23ef30a767_Content.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(Photogallery_1592202983_23ef30a767_Content.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showRationaleDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Photogallery_1592202983_23ef30a767_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            // The positive case falls through into this break, so after requesting
                            // the permission the switch ends; cancel only dismisses the dialog.
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(Photogallery_1592202983_23ef30a767_Content.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_FOR_WRITE_EXTERNAL_STORAGE);
            }
        } else {
            setWallpaper(photoPager.getCurrentItem());
        }
    }

    // The same listener handles both dialog buttons
    private void showRationaleDialog(String message, DialogInterface.OnClickListener listener)
    {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    // Wallpaper status monitor
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    // Set to true just before a direct WallpaperManager.setStream so that the next
    // wallpaper-changed broadcast shows the success toast once; it is reset after the toast or on
    // failure. The chooser route never sets it, so wallpapers applied through the chooser get no
    // toast here.
    private boolean wallpaperSetPending = false;
    // This starting value is overwritten in onCreate and onRestoreInstanceState from the saved
    // "CaptionState" flag.
    private boolean captionsVisible = captionsEnabledByDefault;

    // A non-static inner class, so it can read and clear the activity's wallpaperSetPending;
    // onCreate registers it for ACTION_WALLPAPER_CHANGED.
    final class WallpaperSetReceiver extends BroadcastReceiver
    {
        private WallpaperSetReceiver()
        {
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    // ViewPager passes the leftmost visible page as i, so refreshing i and i + 1 covers both pages
    // visible during a drag. This runs on every scroll frame, and when i + 1 equals getCount() the
    // range check in refreshPhotoFragment skips it.
    @Override
    public void onPageScrolled(int i, float v, int pixels)
    {
        // Refresh the selected photo fragment
        refreshPhotoFragment(i, captionsVisible, false);

        // Refresh the next photo fragment if we're shifting in that direction
        refreshPhotoFragment(i + 1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position)
    {
        photoPager.touchTarget = null;

        // Refresh the selected photo fragment
        refreshPhotoFragment(position, captionsVisible, false);
    }

    // Gets the page through the adapter's instantiateItem, which returns the fragment already held
    // for that position or builds one through getItem, and records it in fragmentRefs. Positions
    // outside 0..getCount()-1 are ignored. overlayVisible is passed straight to showCaptions; only
    // the captions menu toggle passes true.
    private void refreshPhotoFragment(int position, boolean captionsState, boolean overlayVisible)
    {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment viewer = (PhotoViewerFragment) pagerAdapter.
                    instantiateItem(photoPager, position);

            if (viewer != null) {
                viewer.showCaptions(captionsState, overlayVisible);
            }
        }
    }

    // Non-static, so its methods can call the activity's getResources and read captionsVisible and
    // photoInfo.
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * Maps a position to the fragment last instantiated there. The references are weak so the
         * map does not keep destroyed pages alive. destroyItem clears entries without removing
         * them, so a lookup can return a reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // The page count is the length of the file array; the titles and captions arrays are
            // read with the same index, so they need at least as many entries.
            return getResources().getStringArray(
                    R.array.Photogallery_1592202983_23ef30a767_photo_files).length;
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment page = null;

            Resources res = getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Photogallery_1592202983_23ef30a767_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Photogallery_1592202983_23ef30a767_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Photogallery_1592202983_23ef30a767_photo_captions);

                if (photoFiles != null
                        && photoTitles != null
                        && photoCaptions != null) {
                    // Same fixed gallery folder as getPhotoAssetPath; for example, file entry
                    // "a.jpg" becomes ".../gallery_0/a.jpg" relative to the assets root.
                    String photoAssetPath = "Photogallery_1592202983_23ef30a767/gallery_0/" + photoFiles[position];

                    // captionsVisible is read at creation time, so a newly built page starts in
                    // the current caption state.
                    page = PhotoViewerFragment.newInstance(photoAssetPath, photoTitles[position],
                            photoCaptions[position], captionsVisible, photoInfo);
                }
            }

            // Null when the resources or any of the three arrays are unavailable.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The superclass removes the fragment first; clearing the weak reference afterwards
            // makes later lookups for this position see no page.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragRef = fragmentRefs.get(position);

            if (fragRef != null) {
                fragRef.clear();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The superclass returns the existing fragment for this position or creates one via
            // getItem; any older reference for the position is cleared and replaced, so the map
            // always points at the latest instance.
            Object f = super.instantiateItem(container, position);
            if (f != null) {
                PhotoViewerFragment viewerFrag = (PhotoViewerFragment) f;
                WeakReference<Fragment> weakfragmentRef = fragmentRefs.get(position);

                if (weakfragmentRef != null) {
                    weakfragmentRef.clear();
                }

                fragmentRefs.put(position, new WeakReference<Fragment>(viewerFrag));
            }
            return f;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; each activity instance registers
        // exactly once.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        int pos = photoPager.getCurrentItem();

        if (pos != -1) {
            // Group ids match the ones added in onCreateContextMenu: 1 is wallpaper and 3 is
            // share. Group 2 is consumed with no action, and onCreateContextMenu here adds no item
            // in that group.
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperAllowed) {
                        setWallpaperWithPermission();
                    }
                    // Returns true even when wallpaper is disabled, so the selection is consumed
                    // either way.
                    return true;
                case 2:
                    return true;
                case 3:
                    if (shareAllowed) {
                        Intent chooser = createShareChooser(pos);
                        if (chooser != null) {
                            startActivity(chooser);
                        }
                    }
                    return true;
                default:
                    break;
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info)
    {
        super.onCreateContextMenu(menu, view, info);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperAllowed) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareAllowed) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    // Streams the asset into outFile in 8 KB chunks, replacing any existing contents. Both streams
    // are closed in finally, and any IOException is logged and rethrown so the caller can react.
    private static void copyAssetToFile(AssetFileDescriptor afd, File outFile) throws IOException
    {
        InputStream inputStream = null;
        OutputStream output = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(afd.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(outFile));
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private Uri saveToGallery(int index, boolean forWallpaper)
    {
        File galleryFile = null;
        Uri galleryFileUri = null;
        String wallpaperFileUrl = null;
        String photoPath = getPhotoAssetPath(index);

        // getPhotoAssetPath returns "" for an index with no photo.
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String fileNameBase = photoUri.getLastPathSegment();
                // Takes everything from the last dot onward, dot included; "bird.jpg" gives
                // ".jpg".
                String fileExt = fileNameBase.substring(fileNameBase.lastIndexOf("."));
                if (forWallpaper) {
                    if (fileNameBase == null || "".equals(fileNameBase)) {
                        fileNameBase = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = fileNameBase.substring(fileNameBase.lastIndexOf("."));
                        fileNameBase = "wallpaper";
                    }
                } else {
                    if (fileNameBase == null || "".equals(fileNameBase)) {
                        fileNameBase = "image";
                        fileExt = ".jpg";
                    }
                }

                File savedFileDir;
                // From Froyo on, the public pictures directory comes from the platform API; older
                // builds build the same path by hand. Both end in the same app folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    savedFileDir =
                            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    File.separator + "HD Bird Wallpapers");
                } else {
                    savedFileDir = new File(Environment.getExternalStorageDirectory() +
                            File.separator + "Pictures" +
                            File.separator + "HD Bird Wallpapers");
                }
                if (!savedFileDir.exists()) {
                    // mkdirs also creates any missing parent directories.
                    savedFileDir.mkdirs();
                }
                String savedFilePath = savedFileDir.getAbsolutePath();

                if (savedFilePath != null) {
                    wallpaperFileUrl = buildUniqueFileUrl(savedFilePath, fileNameBase, fileExt);
                }

                if (wallpaperFileUrl != null) {
                    galleryFileUri = Uri.parse(wallpaperFileUrl);
                    if (galleryFileUri != null) {
                        galleryFile = new File(galleryFileUri.getPath());
                    }
                }

                AssetFileDescriptor afd;
                if (galleryFile != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the package; a
                        // compressed asset makes it throw an IOException, which is handled below.
                        afd = getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(afd, galleryFile);
                        // The media scanner broadcast asks the system to index the new file so it
                        // shows up in gallery apps and in media store queries.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, galleryFileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is not kept, so getMediaStoreUri finds nothing to offer.
                        galleryFile.delete();
                    }
                }
            }
        }
        return galleryFileUri;
    }

    // Try and find the file in the media store for it to appear in the gallery app.
    private static Uri getMediaStoreUri(Context context, File file)
    {
        // The absolute path is the key for the media store lookup on the DATA column.
        String filePath = file.getAbsolutePath();

        Cursor photoCursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null);

        if (photoCursor != null && photoCursor.moveToFirst()) {
            int id = photoCursor.getInt(photoCursor.getColumnIndex(MediaStore.Images.Media._ID));
            photoCursor.close();
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Builds the item's content URI by appending the row id; id 42 gives
            // EXTERNAL_CONTENT_URI followed by "/42".
            return Uri.withAppendedPath(baseUri, "" + id);

        }
        if (photoCursor != null) {
            photoCursor.close();
        }
        // If the scanner has not indexed the file yet, a row pointing at it is inserted so a
        // content URI is still available; a missing file, for example one deleted after a failed
        // copy, yields null.
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } else {
            return null;
        }
    }

    private static String buildUniqueFileUrl(String directory, String filename, String ext)
    {
        String newFilename = filename + ext;
        File file = new File(directory, newFilename);

        if (file.exists()) {
            int version = 0;
            while (file.exists()) {
                version++;
                newFilename = filename + version + ext;
                file = new File(directory, newFilename);
            }
        }
        return "file://" + directory + File.separator + newFilename;
    }

    // Copies the asset into the app's internal files directory under a name made from the current
    // time in milliseconds plus the asset's extension, then exposes it through a content URI from
    // FileProviderWrapper with authority packageName + ".provider" and a read grant, so the
    // receiving app can open it. Any exception during the copy makes the method close what it
    // opened and return null.
    private Intent createShareIntent(int position)
    {
        if (shareAllowed) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");

            String photoUrl = getPhotoAssetPath(position);

            if (photoUrl != "") {
                String ext = photoUrl.substring(photoUrl.lastIndexOf("."));
                // Naive attempt to generate a unique fileName
                String filename = "" + System.currentTimeMillis() + ext;

                File photoFile = new File(getFilesDir(), filename);

                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = getAssets().open(photoUrl);
                    int size = 1024;
                    byte[] buffer = new byte[size];

                    fos = new FileOutputStream(photoFile);
                    int count;
                    // Copies in 1 KB chunks until read returns 0 or -1.
                    while ((count = is.read(buffer, 0, size)) > 0) {
                        fos.write(buffer, 0, count);
                    }

                    // Both streams are closed before the URI is built, so the file is complete by
                    // the time another app reads it.
                    fos.close();
                    is.close();

                    Uri photoURI = FileProviderWrapper.getUriForFile(getApplicationContext(),
                            getPackageName() + ".provider", photoFile);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, photoURI);

                    return share;
                } catch (Exception ignored) {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }
        return null;
    }

    // Wraps the share intent in a system chooser; it returns null when sharing is off or the copy
    // failed, and callers then skip startActivity.
    private Intent createShareChooser(int position)
    {
        if (shareAllowed) {
            Intent shareIntent = createShareIntent(position);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    // Builds the asset path for a page from the file array; positions out of range or an empty
    // entry give "", which every caller treats as no photo.
    private String getPhotoAssetPath(int position)
    {
        String photoPath;
        String[] photoFiles =
                getResources().getStringArray(R.array.Photogallery_1592202983_23ef30a767_photo_files);

        if (position >= 0 && position < photoFiles.length
                && photoFiles[position] != "") {
            photoPath = "Photogallery_1592202983_23ef30a767/gallery_0/" + photoFiles[position];
        } else {
            photoPath = "";
        }
        return photoPath;
    }

    // From Gingerbread on, and wherever WallpaperHelper reports chooser support, the chooser route
    // is used; the direct WallpaperManager route only runs on older builds without that support.
    private void setWallpaper(int position)
    {
        if (wallpaperAllowed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserSupported()) {
                setWallpaperViaIntent(position);
            } else {
                String photoPath = getPhotoAssetPath(position);
                if (photoPath != "") {
                    // Fallback set wallpaper implementation
                    try {
                        // Set before setStream so that the broadcast sent for this change finds
                        // the flag and shows the success toast.
                        wallpaperSetPending = true;
                        InputStream wp = getResources().getAssets().open(photoPath);
                        WallpaperManager wpManager = WallpaperManager.getInstance(this);
                        wpManager.setStream(wp);
                        wp.close();
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    // Saves a copy of the photo, resolves a media store content URI for it and launches a "set as"
    // chooser with read and write grants. If no activity handles the chooser, it falls back to
    // WallpaperHelper's custom handler when one exists, or else to setting the asset directly
    // through WallpaperManager. When no content URI can be found it returns without any message.
    private void setWallpaperViaIntent(int position)
    {
        if (wallpaperAllowed) {
            String photoPath = getPhotoAssetPath(position);
            if (photoPath != "") {
                Uri wpContentUri;
                // wallpaperAllowed is always true at this point, so the copy is always named
                // "wallpaper" with a numeric suffix when needed.
                Uri wpUri = saveToGallery(position, wallpaperAllowed);

                wpContentUri = getMediaStoreUri(this, new File(wpUri.getPath()));

                // Unable to obtain a content URI for the saved image.
                if (wpContentUri == null) {
                    return;
                }

                // Launch a chooser for setting the wallpaper
                Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
                setAs.setDataAndType(wpContentUri, "image/*");
                // The MIME type is also put into a "mimeType" extra, alongside the type set on the
                // intent.
                setAs.putExtra("mimeType", "image/*");
                setAs.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Intent chooser = Intent.createChooser(setAs, getString(R.string.set_as_chooser_title));
                // The chooser runs with FLAG_ACTIVITY_NEW_TASK, so it starts in a new task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();

                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException x) {
                    // No activity can handle the chooser call; fall back to using direct set
                    if (WallpaperHelper.hasCustomHandler()) {
                        WallpaperHelper.launchCustomHandler(this);
                    } else {
                        try {
                            if (photoPath != "") {
                                wallpaperSetPending = true;
                                InputStream wp = getResources().getAssets().open(photoPath);
                                WallpaperManager wpManager =
                                        WallpaperManager.getInstance(this);
                                wpManager.setStream(wp);
                                wp.close();
                                getActivityTitleForAnalytics();
                            }
                        } catch (IOException e) {
                            wallpaperSetPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        } catch (NullPointerException e) {
                            // NullPointerException: nothing to set
                        }
                        //noinspection UnnecessaryReturnStatement
                        return;
                    }
                }
            }
        }
    }

    // Set in onCreate and passed to every page built by getItem; it stays null until onCreate
    // runs.
    private PhotoInfoProvider photoInfo = null;

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // The same "CaptionState" key is read back in onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null) {
            // Defaults to true when the key is missing; pages already loaded are not refreshed
            // here.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu options)
    {
        // Items are inflated from XML and then removed when their feature is off.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, options);

        // Conditionally hide menu options as needed
        if (options != null) {
            if (!captionsEnabledByDefault) {
                options.removeItem(R.id.captions);
            }

            if (!wallpaperAllowed) {
                options.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareAllowed) {
            // The share item is added in code rather than in the XML, and is always shown as an
            // action with its icon.
            MenuItem share = options.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (share != null) {
                share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                share.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(options);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.captions:
                // The toggle is saved through onSaveInstanceState, so it survives recreation.
                captionsVisible = !captionsVisible;

                int pos = photoPager.getCurrentItem();

                // Refresh the active item so it can be redrawn
                refreshPhotoFragment(pos, captionsVisible, true);

                // Refresh the other loaded fragments
                for (int i = 0; i < pagerAdapter.getCount(); i++) {

                    Fragment frag = null;
                    WeakReference<Fragment> fragRef = pagerAdapter.fragmentRefs.get(i);

                    if (fragRef != null) {
                        frag = fragRef.get();
                    }

                    PhotoViewerFragment viewerFrag =
                            (PhotoViewerFragment) frag;

                    // The current page is skipped because it was already refreshed above.
                    if (i != pos && viewerFrag != null) {
                        viewerFrag.showCaptions(captionsVisible, false);
                    }
                }

                return true;
            case R.id.set_as_wallpaper:
                // The item is removed when wallpaper is disabled, and setWallpaper checks
                // wallpaperAllowed again.
                setWallpaperWithPermission();
                return true;
            case R.id.share:
                Intent chooser = createShareChooser(photoPager.getCurrentItem());
                if (chooser != null) {
                    startActivity(chooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1592202983_23ef30a767_activity_title);

        // Saved state wins; otherwise the default applies.
        captionsVisible = savedInstanceState != null
                ? savedInstanceState.getBoolean("CaptionState", true)
                : captionsEnabledByDefault;

        // Assigned before the adapter is attached, so pages built by getItem receive the provider.
        photoInfo = PhotoInfoProvider.getInstance(this);

        IntentFilter wallpaperFilter =
                new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // The receiver stays registered for the activity's whole life and is unregistered in
        // onDestroy.
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        photoPager = findViewById(R.id.pager);
        // Converts 16 dp to pixels for the current screen; at density 2.0 the margin is 32 pixels.
        photoPager.setPageMargin(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics()));

        photoPager.setAdapter(pagerAdapter);
        // The activity itself receives the page callbacks, which keep the caption state of the
        // visible pages in step.
        photoPager.setOnPageChangeListener(this);

        if (readIntentIndex) {
            Bundle b = getIntent().getExtras();
            int position = -1;
            if (b != null) {
                // The starting page comes from the "index_position" extra, with -1 when absent.
                position = b.getInt("index_position", -1);
            }
            // If an index position has been supplied, show that photo
            if (position != -1) {
                // Passing false jumps to the page without a smooth-scroll animation.
                photoPager.setCurrentItem(position, false);
            }
        }

        // Loads the content ad into the contentAdLayout view of this layout.
        ComponentInitializer.loadAd(
                this,
                findViewById(R.id.contentAdLayout),
                AdPlacement.CONTENT
        );
    }

    @Override
    public void onDelayedAdLoad() {
        // The delayed load puts the same ad placement into the same container as onCreate.
        super.onDelayedAdLoad();

        ComponentInitializer.loadAd(
                this,
                findViewById(R.id.contentAdLayout),
                AdPlacement.CONTENT
        );
    }

    @Override
    protected void setContentView() {
        // This layout must contain the pager and contentAdLayout views that onCreate looks up.
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean isDetailActivity()
    {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    protected int getDetailOverridesResId()
    {
        // Unpinned detail styles are mapped to their pinned counterparts; any other style is
        // returned unchanged.
        int currentResId = super.getDetailOverridesResId();
        if (currentResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if (currentResId == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }

        return currentResId;
    }

    @Override
    @SuppressWarnings("SpellCheckingInspection")
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1592202983_23ef30a767_activity_title);
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The parent class names come from a string array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // The parent screen counts as reachable only when the checker finds the "material" theme
        // on this activity.
        return materialChecker.hasTheme(this, "material");
    }
}
