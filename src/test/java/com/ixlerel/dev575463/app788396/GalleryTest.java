/*
 * Robolectric tests for the two generated photo gallery activities, each run over both classes in
 * GALLERIES, whose order matches TITLES and CAPTIONS. open() starts a gallery, adding the
 * "index_position" extra unless the index is -1. page() finds a live page by matching its title
 * text, because the pager keeps neighbouring pages alive at the same time. A LegacyMediaStore is
 * registered before every test so that wallpaper copies inserted by file path get a content uri
 * and leave their path behind for checks. The tests cover the starting page and swiping, caption
 * toggling through recreation, sharing, wallpaper copies and their names, the storage permission
 * flow, the direct wallpaper fallback and the asset path lookup.
 */
package com.ixlerel.dev575463.app788396;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Index 0 is gallery one and index 1 gallery two in every parallel array below and in the
     * loops over g.
     */
    private static final Class<?>[] GALLERIES = {
            Photogallery_1592202983_23ef30a767_Content.class, Photogallery_1592202994_228c83ab4d_Content.class};
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The device's media store as the app's target SDK (28) sees it: a row is inserted by its
     * file path. Robolectric's own fake refuses file paths, as Android 10 does for newer targets.
     */
    public static final class LegacyMediaStore extends ContentProvider {
        /**
         * Starts at 0 and is pre-incremented, so the first row inserted gets id 1.
         */
        private int lastId;
        /** The file path of the last row inserted. */
        String lastPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // No rows are ever returned, so code that queries the store sees a null cursor.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The path is recorded before the existence check, so lastPath shows what was handed
            // in even when the insert fails.
            lastPath = values.getAsString(MediaStore.Images.Media.DATA);
            // Only a path that is already a file gets a row, so the app must write its copy before
            // inserting it, or it receives a null uri.
            return new File(lastPath).isFile() ? ContentUris.withAppendedId(uri, ++lastId) : null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final LegacyMediaStore mediaStore = new LegacyMediaStore();

    @Before
    public void setUpMediaStore() {
        // JUnit makes a fresh test instance for each test, so a fresh provider is registered each
        // time and lastPath never carries over between tests.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(Class<?> gallery, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), gallery);
        // -1 means no extra at all, which tests the gallery's default starting position.
        if (index != -1) {
            intent.putExtra("index_position", index);
        }
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the pager and its first pages exist on return.
        return Robolectric.buildActivity((Class<Activity>) gallery, intent).setup();
    }

    private static PhotoViewPager pager(Activity activity) {
        return (PhotoViewPager) activity.findViewById(R.id.pager);
    }

    /** The view of the live page at position, found by its title. */
    private static View page(Activity activity, int titles, int position) {
        // Titles must be unique within a gallery for the lookup to pick the right page.
        String title = activity.getResources().getStringArray(titles)[position];
        // Only fragments whose views exist are searched, so a page the pager has not created or
        // has dropped gives null.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            View view = f.getView();
            if (view != null && title.equals(((TextView) view.findViewById(R.id.title)).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    private static void assertShowsPhoto(Activity activity, int titles, int captions, int position) {
        assertEquals(position, pager(activity).getCurrentItem());
        View page = page(activity, titles, position);
        assertNotNull(page);
        assertEquals(activity.getResources().getStringArray(captions)[position],
                ((TextView) page.findViewById(R.id.caption)).getText().toString());
        BitmapDrawable photo = (BitmapDrawable) ((ImageView) page.findViewById(R.id.photo)).getDrawable();
        // The width of the decoded bitmap shows the photo was actually loaded into the page's
        // image view.
        assertEquals(320, photo.getBitmap().getWidth());
    }

    private static final int[] TITLES = {
            R.array.Photogallery_1592202983_23ef30a767_photo_titles, R.array.Photogallery_1592202994_228c83ab4d_photo_titles};
    private static final int[] CAPTIONS = {
            R.array.Photogallery_1592202983_23ef30a767_photo_captions, R.array.Photogallery_1592202994_228c83ab4d_photo_captions};

    private static void assertOpensOnAndSwipes(int gallery, int index, int opensOn, int swipeTo) {
        Activity activity = open(GALLERIES[gallery], index).get();
        assertShowsPhoto(activity, TITLES[gallery], CAPTIONS[gallery], opensOn);
        pager(activity).setCurrentItem(swipeTo);
        // Idling the main looper lets the pager's pending fragment work finish before the new page
        // is checked.
        shadowOf(getMainLooper()).idle();
        assertShowsPhoto(activity, TITLES[gallery], CAPTIONS[gallery], swipeTo);
    }

    @Test
    public void galleryOneOpensOnPhotoZeroAndSwipes() {
        // No extra, so the gallery opens on 0; it is then moved to 1.
        assertOpensOnAndSwipes(0, -1, 0, 1);
    }

    @Test
    public void galleryTwoOpensOnTheIndexPositionAndSwipes() {
        // index_position 2 opens on 2; moving back to 1 checks a page created before the swipe.
        assertOpensOnAndSwipes(1, 2, 2, 1);
    }

    private static View captions(Activity activity, int gallery, int position) {
        return page(activity, TITLES[gallery], position).findViewById(R.id.captions);
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        for (int g = 0; g < GALLERIES.length; g++) {
            // Opening on 1 keeps pages 0 and 2 alive as neighbours, so one toggle must reach all
            // three.
            ActivityController<Activity> controller = open(GALLERIES[g], 1);
            Activity activity = controller.get();
            assertEquals(View.VISIBLE, captions(activity, g, 1).getVisibility());

            shadowOf(activity).clickMenuItem(R.id.captions);
            assertEquals(View.GONE, captions(activity, g, 1).getVisibility());
            assertEquals(View.GONE, captions(activity, g, 0).getVisibility());
            assertEquals(View.GONE, captions(activity, g, 2).getVisibility());

            // recreate() destroys the activity and builds a new one, so the variable is replaced;
            // captions staying hidden shows the state is saved and restored.
            activity = controller.recreate().get();
            assertEquals(View.GONE, captions(activity, g, 1).getVisibility());
            shadowOf(activity).clickMenuItem(R.id.captions);
            assertEquals(View.VISIBLE, captions(activity, g, 1).getVisibility());
        }
    }

    private static RoboMenuItem contextItem(int group) {
        // Only the group id is set, item id 0, so these checks rely on the gallery choosing its
        // context action by group: 3 shares and 1 sets the wallpaper.
        RoboMenuItem item = new RoboMenuItem(0);
        item.setGroupId(group);
        return item;
    }

    /** The intent inside the next chooser that the activity started, or null. */
    private static Intent nextChosen(Activity activity) {
        // Each call takes the next started intent off the shadow's queue, so non-chooser starts
        // are skipped and used up, and the loop ends with null when the queue is empty.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                return next.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        return null;
    }

    private void assertSharedPhoto(Activity activity) {
        Intent send = nextChosen(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The share goes through a content uri of the app's own provider authority, and its last
        // segment names a file directly under filesDir, so the copy must exist before the chooser
        // starts.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(new File(app.getFilesDir(), stream.getLastPathSegment()).isFile());
    }

    @Test
    public void shareFromTheOptionsAndTheContextMenuSendsAProviderUri() throws Exception {
        for (int g = 0; g < GALLERIES.length; g++) {
            Activity activity = open(GALLERIES[g], 1).get();
            // The photo must be long-clickable for the context-menu path tested next to be
            // reachable.
            assertTrue(page(activity, TITLES[g], 1).findViewById(R.id.photo).isLongClickable());
            shadowOf(activity).clickMenuItem(R.id.share);
            assertSharedPhoto(activity);
            activity.onContextItemSelected(contextItem(3));
            assertSharedPhoto(activity);
        }

        // When the copy can't be written, the options-menu share starts nothing.
        File files = app.getFilesDir();
        // The directory must be empty before delete() succeeds, so its files are removed first.
        for (File f : files.listFiles()) {
            f.delete();
        }
        // A plain file now sits where filesDir was, so any copy written under it fails.
        assertTrue(files.delete() && files.createNewFile());
        for (Class<?> gallery : GALLERIES) {
            Activity activity = open(gallery, 1).get();
            shadowOf(activity).clickMenuItem(R.id.share);
            // A null here means no chooser was started after the failed copy.
            assertNull(nextChosen(activity));
        }
    }

    /** Asserts that the copy the media store was last handed is a file named name under public Pictures. */
    private void assertWallpaperFile(String name) {
        File saved = new File(mediaStore.lastPath);
        assertEquals(name, saved.getName());
        assertTrue(saved.isFile());
        // The separator is appended so that a sibling folder whose name merely begins with
        // Pictures does not pass.
        assertTrue(saved.getPath().startsWith(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator));
    }

    @Test
    public void setAsWallpaperCopiesThePhotoUnderAUniqueNameAndOffersTheSetAsChooser() {
        // Granting the permission up front skips the request flow, which is tested separately.
        shadowOf(app).grantPermissions(WRITE);
        // n counts copies across both galleries and both triggers, because the Pictures folder
        // keeps them within the test. The names run wallpaper.jpg, wallpaper1.jpg, wallpaper2.jpg,
        // wallpaper3.jpg, each new copy taking the next free name.
        int n = 0;
        for (Class<?> gallery : GALLERIES) {
            Activity activity = open(gallery, 0).get();
            shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
            Intent attach = nextChosen(activity);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            assertEquals("content", attach.getData().getScheme());
            // Gallery one: n is 0, so the name is wallpaper.jpg and n becomes 1. Gallery two: n is
            // 2, so the test is false, n becomes 3 and the name is wallpaper2.jpg.
            assertWallpaperFile(n++ == 0 ? "wallpaper.jpg" : "wallpaper" + (n - 1) + ".jpg");

            activity.onContextItemSelected(contextItem(1));
            assertEquals(Intent.ACTION_ATTACH_DATA, nextChosen(activity).getAction());
            assertWallpaperFile("wallpaper" + n++ + ".jpg");
        }
    }

    @Test
    public void withoutThePermissionTheRequestOrTheRationaleComesFirst() {
        for (Class<?> gallery : GALLERIES) {
            // This is reset on every pass because the end of the previous pass turned the
            // rationale on.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
            Activity activity = open(gallery, 0).get();
            shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(WRITE, request.requestedPermissions[0]);
            // Until the permission is granted, asking for the wallpaper only requests it and
            // starts no chooser.
            assertNull(nextChosen(activity));

            // A denial starts nothing, while the later grant with the same request code completes
            // the pending wallpaper action.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertNull(nextChosen(activity));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(Intent.ACTION_ATTACH_DATA, nextChosen(activity).getAction());

            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
            activity = open(gallery, 0).get();
            shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
            // With the rationale on, a freshly opened activity shows its dialog instead of
            // requesting, so no request has been recorded yet.
            assertNull(shadowOf(activity).getLastRequestedPermission());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs whatever the positive button queued before the new request is read.
            shadowOf(getMainLooper()).idle();
            // The request after the rationale reuses the code of the direct request, so one result
            // handler serves both paths.
            assertEquals(request.requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        }
    }

    @Test
    public void withoutASetAsActivityTheWallpaperIsSetDirectlyAndToasted() {
        shadowOf(app).grantPermissions(WRITE);
        // With activity checking on, starting an intent that nothing resolves throws instead of
        // being recorded, which leaves the gallery without a set-as activity and sends it to its
        // fallback.
        shadowOf(app).checkActivities(true);
        for (Class<?> gallery : GALLERIES) {
            Activity activity = open(gallery, 0).get();
            shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
            assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
            // The wallpaper is set before any toast appears, so the success message depends on the
            // change broadcast and not on the call.
            assertEquals(0, ShadowToast.shownToastCount());

            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(getMainLooper()).idle();
            assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
            // A second broadcast adds no toast, so the gallery reacts to only the first change
            // after its own set.
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(getMainLooper()).idle();
            assertEquals(1, ShadowToast.shownToastCount());
            // The toast count is shared by the whole test, so it is cleared before the next
            // gallery.
            ShadowToast.reset();
        }
    }

    @Test
    public void theAssetPathIsEmptyForAnIndexOutOfRange() throws Exception {
        for (Class<?> gallery : GALLERIES) {
            Activity activity = open(gallery, 0).get();
            // The method is private to each gallery class, so it is looked up on that class and
            // opened by reflection.
            Method path = gallery.getDeclaredMethod("getPhotoAssetPath", int.class);
            path.setAccessible(true);
            // Index 2 maps to photo3.jpg, so asset names count from 1; index 3 and -1 fall outside
            // and give an empty string.
            assertTrue(((String) path.invoke(activity, 2)).endsWith("/photo3.jpg"));
            assertEquals("", path.invoke(activity, 3));
            assertEquals("", path.invoke(activity, -1));
        }
    }
}
