/*
 * Banner positions; loadAd passes the ordinal, so reordering constants changes positions.
 */
package com.ixlerel.dev575463.app788396.ads;

/**
 * Where a banner is shown.
 */
public enum AdPlacement {
    CONTENT
}
