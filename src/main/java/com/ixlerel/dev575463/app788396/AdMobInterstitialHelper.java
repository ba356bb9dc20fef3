/*
 * Wraps a Google Mobile Ads interstitial for one ad unit behind the InterstitialHelperBase
 * contract, gated by a per-network "admob" switch. load builds a request with a set of test device
 * IDs, adds the non-personalized flag when there is no consent, then creates a fresh
 * InterstitialAd on the application context and starts loading it. The listener drops the ad
 * reference when the ad closes or fails to load, so isLoaded and show report nothing until load
 * runs again. On close it also clears the base class's shared activeInterstitial and calls
 * onInterstitialClosed. show displays only an ad that is already loaded, and only while the
 * network stays enabled.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.List;

public final class AdMobInterstitialHelper extends InterstitialHelperBase {
    /**
     * Current ad object, which is null before the first load and after a close, a load failure or
     * release.
     */
    InterstitialAd interstitialAd;
    /**
     * Ad unit given to the constructor and set on each new InterstitialAd that load creates.
     */
    String adUnitId;

    public AdMobInterstitialHelper(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final String getNetworkName() {
        return "admob";
    }

    @Override
    protected final boolean load(Activity activity) {
        // Does nothing without an activity, when the network is switched off, or while the current
        // ad is still loading. An ad that is already loaded is replaced by a new one.
        if (activity != null && isEnabled() && (interstitialAd == null || !interstitialAd.isLoading())) {
            AdRequest.Builder builder = new AdRequest.Builder();

            // Registers device IDs as test devices, so requests from those devices are served as
            // test requests.
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            addTestDevices(builder, Arrays.asList("C3A07D917FB812C0D983BB0E8D5D9AF5", "54ECB63777CA3A9837821C6F65597541",
                    "390628E1FDFD79E35567637E2603A8EB", "EED192D773A9B7436C3A9A743587FA4D", "622AA3C27ADCC76B9ABFE62D22F8D4EF",
                    "2286CDC2A13EC017EDC99FCD411F0C92", "40B1500D2CDD19C0520EF1919AB29C70", "E43A84FAA5F4D1437B4F711DB66BCD5E",
                    "C59B8D0CED3705D8942A7832FB2A3C28"));
            boolean hasExtraTestDevices = !"".isEmpty();
            if (hasExtraTestDevices) {
                addTestDevices(builder, Arrays.asList("".split("\\s*,\\s*")));
            }
            // Request non-personalized ads when there is no consent
            if (!ComponentInitializer.hasPersonalizedAdsConsent()) {
                Bundle extras = new Bundle();
                // The value is attached under the AdMobAdapter network extras, which is where the
                // "npa" key takes effect.
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }

            AdRequest request = builder.build();

            interstitialAd = new InterstitialAd(activity.getApplicationContext());
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public final void onAdClosed() {
                    // Clearing the shared activeInterstitial as well lets the base class treat no
                    // interstitial as on screen.
                    interstitialAd = null;
                    InterstitialHelperBase.activeInterstitial = null;
                    onInterstitialClosed();
                }

                @Override
                public final void onAdFailedToLoad(int errorCode) {
                    // Dropping the failed ad makes isLoaded false and lets the next load call
                    // build a new one.
                    interstitialAd = null;
                    onInterstitialLoadFailed();
                }
            });
            interstitialAd.loadAd(request);
        }
        // Returns true whether or not a request was actually started.
        return true;
    }


    @Override
    protected final boolean isEnabled() {
        // A missing "admob" entry counts as enabled, so only an explicit false turns the network
        // off.
        Boolean enabled = StartupInitializer.getInstance().networkEnabled.get("admob");
        if (enabled == null) {
            return true;
        }
        return enabled;
    }

    @Override
    protected final int getPriority() {
        return AdConstants.PRIORITY_ADMOB;
    }

    @Override
    protected final boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    protected final boolean show() {
        // The switch is checked again at show time, so an ad loaded before the network was
        // disabled is not shown.
        if (isEnabled()) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void release() {
        if (interstitialAd != null) {
            // Drops the reference and does not touch the listener or the shared
            // activeInterstitial.
            interstitialAd = null;
        }
    }

    /**
     * Adds each ID in list order and returns the same builder. A null builder or an empty list
     * leaves nothing changed.
     */
    private static AdRequest.Builder addTestDevices(AdRequest.Builder builder, List<String> list) {
        if (builder != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                builder.addTestDevice(list.get(i));
            }
        }
        return builder;
    }
}
