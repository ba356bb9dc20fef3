/*
 * Wires the app at start-up: the foreground listener forwards to
 * AndromoApplication.dispatchForegroundChange, and AdsHelper gets the banner helpers in their try
 * order plus the interstitial helpers, which it re-sorts by priority. The AdMob helper takes its
 * unit id from a string resource.
 */
package com.ixlerel.dev575463.app788396;

import java.util.Arrays;

/**
 * The app's own setup: foreground reporting and the ad helpers.
 */
final class ApplicationSetup {
    private ApplicationSetup() {
    }

    static void setUp(AndromoApplication app) {
        AndromoApplication.foregroundListener = new AndromoApplication.ForegroundListener() {
            @Override
            public void onForegroundChanged(boolean isForeground) {
                AndromoApplication.dispatchForegroundChange(isForeground);
            }
        };
        AdsHelper.register(
                Arrays.<AdViewHelperBase>asList(new NoopViewAdHelperA(), new NoopViewAdHelperB(),
                        new NoopViewAdHelperC(), new NoopViewAdHelperD()),
                Arrays.asList(new AdMobInterstitialHelper(app.getString(R.string.admob_interstitial_unit_id)),
                        new NoopInterstitialHelperA(), new NoopInterstitialHelperB(), new NoopInterstitialHelperC()));
    }
}
