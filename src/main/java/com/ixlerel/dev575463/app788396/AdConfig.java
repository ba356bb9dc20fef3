/*
 * Keeps one AdConfig instance, created only when Holder is first accessed.
 */
package com.ixlerel.dev575463.app788396;

public final class AdConfig {
    /**
     * Private so that the Holder field is the only place an instance is created.
     */
    private AdConfig() {
    }

    static final class Holder {
        public static final AdConfig INSTANCE = new AdConfig();
    }
}
