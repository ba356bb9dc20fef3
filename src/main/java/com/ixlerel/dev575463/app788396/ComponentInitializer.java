/*
 * Reads the stored personalized-ads consent and fills a banner layout from AdsHelper's banner
 * list.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.ixlerel.dev575463.app788396.ads.AdPlacement;

/**
 * Ad consent and banner loading.
 */
public final class ComponentInitializer {
    /** The stored personalized-ads choice, in the default shared preferences. */
    static final String PERSONALIZED_ADS_CONSENT = "personalized_ads_consent";

    private ComponentInitializer() {
    }

    /**
     * False until the user has given consent.
     */
    static boolean hasPersonalizedAdsConsent() {
        // A missing key reads as false, so requests stay non-personalized until true is stored;
        // AdsTest expects this as an npa extra of "1".
        return PreferenceManager.getDefaultSharedPreferences(AndromoApplication.getAppContext())
                .getBoolean(PERSONALIZED_ADS_CONSENT, false);
    }

    /**
     * Shows the first available banner helper in the layout; with none, the layout is hidden.
     */
    static void loadAd(Activity activity, ViewGroup layout, AdPlacement placement) {
        for (AdViewHelperBase helper : AdsHelper.bannerHelpers) {
            // Helpers are tried in registration order; one counts only when available and
            // showInGroup returns true, and CONTENT passes position 0.
            if (helper.isAvailable() && helper.showInGroup(activity, layout, placement.ordinal())) {
                layout.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Also reached with an empty helper list.
        layout.setVisibility(View.GONE);
    }
}
