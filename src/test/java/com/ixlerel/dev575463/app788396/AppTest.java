/*
 * Robolectric tests of the screens: launching from the package launch intent, the gallery grid and
 * its taps, Up from a gallery, the settings screen, an AudioItem parcel round trip, and the grid's
 * column count on narrow, wide and not-yet-laid-out lists.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        // Starts MainActivity with the intent the package manager returns for launching the app.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static String nextStarted(Activity activity) {
        // Reads the next intent the activity started; explicit class names make getComponent
        // non-null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startShowsTheGalleriesAndATapOpensOne() {
        assertTrue(app instanceof AndromoApplication);
        MainActivity activity = launch();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        assertTrue(list.getLayoutManager() instanceof ColumnGridLayoutManager);
        // Two galleries give two cells, matching GALLERIES.length.
        assertEquals(2, list.getChildCount());
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.title);
        assertEquals(activity.getString(R.string.Photogallery_1592202994_228c83ab4d_activity_title), title.getText().toString());

        // A tap on the second cell starts the second gallery, so each listener keeps its own
        // position.
        list.getChildAt(1).performClick();
        assertEquals(Photogallery_1592202994_228c83ab4d_Content.class.getName(), nextStarted(activity));
    }

    @Test
    public void upFromAGalleryGoesToTheLauncher() {
        AppCompatActivity gallery = (AppCompatActivity) Robolectric.buildActivity(Photogallery_1592202983_23ef30a767_Content.class).setup().get();
        TypedValue background = new TypedValue();
        gallery.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        // The gallery's theme is expected to take its window background from photo_background, not
        // the app's window colour.
        assertEquals(R.color.photo_background, background.resourceId);
        // Galleries have a reachable parent, so Up is shown; pressing it starts MainActivity and
        // finishes the gallery.
        assertTrue((gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), nextStarted(gallery));
        assertTrue(gallery.isFinishing());

        AndromoActivity.ThemeChecker checker = new AndromoActivity.ThemeChecker();
        // Lowercase words, since hasTheme lowercases only the theme name.
        assertTrue(checker.hasTheme(gallery, "material"));
        assertFalse(checker.hasTheme(gallery, "holo"));
    }

    @Test
    public void theLaunchersOptionsOpenTheSettingsWithThePreferencesFragment() {
        MainActivity activity = launch();
        // The item added in onCreateOptionsMenu starts the settings activity.
        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AndromoPreferencesFragment fragment =
                (AndromoPreferencesFragment) settings.getSupportFragmentManager().findFragmentById(R.id.content);
        // After setup the fragment placed by SettingsActivity has its view but no preference
        // screen.
        assertNotNull(fragment.getView());
        assertNull(fragment.getPreferenceScreen());
    }

    @Test
    public void anAudioItemRoundTripsThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        // An item read from an empty parcel is written back into it; dataSize staying 0 means the
        // item writes nothing.
        AudioItem.CREATOR.createFromParcel(parcel).writeToParcel(parcel, 0);
        // Rewinding to 0 lets the second read start at the beginning.
        parcel.setDataPosition(0);
        assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));
        assertEquals(0, parcel.dataSize());
        parcel.recycle();
    }

    private static int spanCount(Activity activity) {
        return ((GridLayoutManager) ((RecyclerView) activity.findViewById(R.id.list)).getLayoutManager()).getSpanCount();
    }

    @Test
    public void aNarrowScreenKeepsTwoColumns() {
        // Default test qualifiers give a narrow screen, where the base count of 2 stays.
        assertEquals(2, spanCount(launch()));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void aWideScreenTakesColumnsCloseToTheReferenceWidth() {
        // At mdpi one dp is one pixel, so the screen is 1080 pixels wide and the list is expected
        // to have 6 columns.
        MainActivity activity = launch();
        assertEquals(6, spanCount(activity));
        // Attached again, the list starts again from the base count of 2 and keeps 6 columns.
        RecyclerView list = activity.findViewById(R.id.list);
        ViewGroup parent = (ViewGroup) list.getParent();
        parent.removeView(list);
        parent.addView(list);
        assertEquals(6, spanCount(activity));
    }

    @Test
    public void beforeLayoutTheCountWaitsForTheFirstLayout() {
        RecyclerView view = new RecyclerView(app);
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(app, 2);
        view.setLayoutManager(manager);
        // Attached before any layout, the list has no width yet, so the count stays at the base of
        // 2.
        manager.onAttachedToWindow(view);
        assertEquals(2, manager.getSpanCount());

        view.layout(0, 0, 1080, 100);
        // The count is expected to update once a global layout reports the 1080-pixel width.
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(6, manager.getSpanCount());
    }
}
