/*
 * Priority values for interstitial helpers; AdsHelper sorts by them, highest first, before any
 * load.
 */
package com.ixlerel.dev575463.app788396;

/**
 * Interstitial priorities: of the enabled helpers, the one with the highest priority loads first.
 */
public final class AdConstants {
    public static final int PRIORITY_NONE = 0;
    public static final int PRIORITY_ADMOB = 10;

    private AdConstants() {
    }
}
