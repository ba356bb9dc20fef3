/*
 * Static ad state shared by all activities: register must run first, loadInterstitial remembers
 * the calling activity weakly and starts a load, loadAfter walks the priority-sorted list past a
 * failed helper, and onForeground shows the first loaded ad once after onBackground. Around that
 * show it sets InterstitialHelperBase.activeInterstitial.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the app's banner and interstitial helpers, loads interstitials and shows a loaded one when
 * the app comes back to the foreground.
 */
final class AdsHelper {
    static List<AdViewHelperBase> bannerHelpers = Collections.emptyList();
    /** Highest priority first. */
    static List<InterstitialHelperBase> interstitialHelpers = Collections.emptyList();

    /** The activity of the last load, weakly, for the helpers that try after a failed load. */
    private static WeakReference<Activity> loadActivity = new WeakReference<>(null);
    /**
     * Set by onBackground and cleared by onForeground, so each return to the foreground tries at
     * most one show.
     */
    private static boolean inBackground;

    private AdsHelper() {
    }

    static void register(List<AdViewHelperBase> banners, List<InterstitialHelperBase> interstitials) {
        bannerHelpers = banners;
        // A copy, so sorting leaves the caller's list alone; the stable sort keeps equal
        // priorities in registration order.
        interstitialHelpers = new ArrayList<>(interstitials);
        Collections.sort(interstitialHelpers, new Comparator<InterstitialHelperBase>() {
            @Override
            public int compare(InterstitialHelperBase a, InterstitialHelperBase b) {
                // Descending: a helper at 10 sorts before one at 9.
                return b.getPriority() - a.getPriority();
            }
        });
        // Clears the rest of the state so a repeated register starts fresh.
        loadActivity = new WeakReference<>(null);
        inBackground = false;
        InterstitialHelperBase.activeInterstitial = null;
    }

    /**
     * Starts a load with the enabled helper of highest priority, unless an ad is already loaded.
     */
    static void loadInterstitial(Activity activity) {
        loadActivity = new WeakReference<>(activity);
        for (InterstitialHelperBase helper : interstitialHelpers) {
            if (helper.isLoaded()) {
                return;
            }
        }
        loadAfter(null);
    }

    /**
     * Starts a load with the first enabled helper ranked after failed (all of them when null).
     */
    static void loadAfter(InterstitialHelperBase failed) {
        Activity activity = loadActivity.get();
        // Once the remembered activity is collected, retries and reloads do nothing until the next
        // loadInterstitial.
        if (activity == null) {
            return;
        }
        // indexOf(null) is -1, so the walk starts at 0; a failed helper at index 1 starts it at 2,
        // and one not in the list starts it at 0.
        for (int i = interstitialHelpers.indexOf(failed) + 1; i < interstitialHelpers.size(); i++) {
            InterstitialHelperBase helper = interstitialHelpers.get(i);
            if (helper.isEnabled() && helper.load(activity)) {
                return;
            }
        }
    }

    static void onForeground() {
        if (!inBackground) {
            return;
        }
        inBackground = false;
        for (InterstitialHelperBase helper : interstitialHelpers) {
            if (helper.isLoaded()) {
                // Set before show, so it names the helper while its ad shows; reset when show
                // returns false, and the next loaded helper is tried.
                InterstitialHelperBase.activeInterstitial = helper;
                if (helper.show()) {
                    return;
                }
                InterstitialHelperBase.activeInterstitial = null;
            }
        }
    }

    /**
     * Only marks the app as gone to the background; neither the context nor any activity is kept.
     */
    static void onBackground(Context context) {
        inBackground = true;
    }
}
