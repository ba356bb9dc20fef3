/*
 * Robolectric tests of the ad flow through real activities: banner fallback in loadAd, showing a
 * loaded interstitial on return to the foreground, foreground reporting across two activities,
 * consent in the AdMob request, a disabled network and the hand-off after a failed load. Several
 * tests change static state before building an activity, so that order matters.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.ixlerel.dev575463.app788396.ads.AdPlacement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Assumes the AdMob helper ranks first after AdsHelper sorts by priority.
     */
    private static AdMobInterstitialHelper admob() {
        return (AdMobInterstitialHelper) AdsHelper.interstitialHelpers.get(0);
    }

    @Test
    public void theGalleriesLeaveTheAdAreaWithoutABanner() {
        for (Class<? extends Activity> gallery : Arrays.asList(
                Photogallery_1592202983_23ef30a767_Content.class, Photogallery_1592202994_228c83ab4d_Content.class)) {
            // setup runs create, start and resume; with the start-up banner helpers the test
            // expects no banner, so the area is gone and empty.
            ViewGroup adArea = (ViewGroup) Robolectric.buildActivity(gallery).setup().get().findViewById(R.id.contentAdLayout);
            assertEquals(View.GONE, adArea.getVisibility());
            assertEquals(0, adArea.getChildCount());
        }
    }

    @Test
    public void anAvailableBannerHelperIsShownInTheAdArea() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is replaced directly; the test expects loadAd to move past the first helper to
        // the anonymous one, whose single added view gives a child count of 1.
        AdsHelper.bannerHelpers = Arrays.asList(new NoopViewAdHelperA(), new AdViewHelperBase() {
            protected boolean isAvailable() {
                return true;
            }

            protected boolean showInView(Activity activity, View view) {
                return false;
            }

            public boolean showInGroup(Activity activity, ViewGroup viewGroup, int position) {
                viewGroup.addView(new View(activity));
                return true;
            }

            protected int getHeight() {
                return 50;
            }
        });
        LinearLayout adArea = new LinearLayout(activity);
        ComponentInitializer.loadAd(activity, adArea, AdPlacement.CONTENT);
        assertEquals(View.VISIBLE, adArea.getVisibility());
        assertEquals(1, adArea.getChildCount());
    }

    @Test
    public void aLoadedInterstitialShowsWhenTheAppReturnsToTheForegroundThenCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdMobInterstitialHelper admob = admob();
        // The posted onDelayedAdLoad is expected to have run by the end of setup, so an ad is
        // loaded though none is shown yet.
        assertTrue(admob.isLoaded());
        assertNull(InterstitialHelperBase.activeInterstitial);
        // No consent is stored, so the request carries npa "1".
        assertEquals("1", admob.interstitialAd.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // Stopping the only activity marks the background; restarting it brings the foreground,
        // when onForeground shows the loaded ad.
        controller.pause().stop();
        controller.restart().resume();
        assertSame(admob, InterstitialHelperBase.activeInterstitial);
        // Running pending main-looper work lets the shown ad finish, after which no helper is
        // active.
        shadowOf(getMainLooper()).idle();
        assertNull(InterstitialHelperBase.activeInterstitial);
    }

    @Test
    public void theFirstStartedActivityReportsTheForegroundAndTheLastStoppedTheBackground() {
        final List<Boolean> changes = new ArrayList<>();
        final AndromoApplication.ForegroundListener setUp = AndromoApplication.foregroundListener;
        // The recorder delegates to the listener from ApplicationSetup, so foreground handling
        // still runs.
        AndromoApplication.foregroundListener = isForeground -> {
            changes.add(isForeground);
            setUp.onForegroundChanged(isForeground);
        };
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SettingsActivity> second = Robolectric.buildActivity(SettingsActivity.class).setup();
        first.pause().stop();
        // The first stop reports nothing while the second activity is still started, and two
        // starts reported only one true.
        assertEquals(Collections.singletonList(true), changes);
        second.pause().stop();
        assertEquals(Arrays.asList(true, false), changes);
    }

    @Test
    public void theRequestIsPersonalizedOnlyWithConsent() {
        // Consent is committed before the activity is built, so the load made during setup reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(ComponentInitializer.PERSONALIZED_ADS_CONSENT, true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        AdRequest request = admob().interstitialAd.getRequest();
        // With consent there is no AdMobAdapter extras bundle at all.
        assertNull(request.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void aDisabledNetworkLoadsNothing() {
        // Relies on StartupInitializer being initialized before the activity is built, so the flag
        // is in place before the load.
        StartupInitializer.getInstance().networkEnabled.put("admob", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The test expects no ad object to exist.
        assertNull(admob().interstitialAd);
    }

    @Test
    public void aFailedLoadLetsTheNextEnabledHelperTry() {
        final List<Activity> loads = new ArrayList<>();
        InterstitialHelperBase next = new RecordingHelper(loads);
        // Registering again resets AdsHelper state; AdMob with an empty unit id is expected not to
        // load.
        AdsHelper.register(Collections.<AdViewHelperBase>emptyList(),
                Arrays.asList(new NoopInterstitialHelperA(), next, new AdMobInterstitialHelper("")));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Whether AdMob's load returns false or reports failure through onInterstitialLoadFailed,
        // loadAfter reaches the recorder, which loads once with the activity of the delayed load.
        assertEquals(Collections.singletonList(activity), loads);
        assertFalse(((AdMobInterstitialHelper) AdsHelper.interstitialHelpers.get(0)).isLoaded());
    }

    /** An enabled helper ranked below AdMob that records its loads. */
    static final class RecordingHelper extends InterstitialHelperBase {
        private final List<Activity> loads;

        RecordingHelper(List<Activity> loads) {
            this.loads = loads;
        }

        protected boolean load(Activity activity) {
            loads.add(activity);
            // Returning true stops loadAfter at this helper.
            return true;
        }

        protected boolean isEnabled() {
            return true;
        }

        protected int getPriority() {
            // 9, one below PRIORITY_ADMOB's 10, so it sorts just after a helper at that priority.
            return AdConstants.PRIORITY_ADMOB - 1;
        }

        protected boolean isLoaded() {
            return false;
        }

        protected boolean show() {
            return false;
        }

        protected void release() {
        }
    }
}
