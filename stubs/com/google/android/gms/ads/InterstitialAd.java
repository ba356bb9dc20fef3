/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): an interstitial that fetches
 * nothing. A load answers on the main looper: failed when no ad unit id is set, loaded otherwise;
 * show() opens the ad and closes it on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public final class InterstitialAd {
    /** The error code of a request without an ad unit id. */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler mainHandler;
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private AdRequest request;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The request of the last load; the stand-in keeps it so that a test can read it. */
    public AdRequest getRequest() {
        return request;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        loading = true;
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                // Only a missing or empty ad unit id fails here, always with code 1; the real SDK
                // can also fail for lack of fill or network errors.
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
