/*
 * Holds a static instance with a per-network enabled map; getInstance returns null until
 * initialize runs, and each initialize replaces the instance with an empty map.
 */
package com.ixlerel.dev575463.app788396;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up state of the ad networks.
 */
public final class StartupInitializer {
    private static StartupInitializer instance;

    /** By network name; a network without an entry is enabled. */
    public final Map<String, Boolean> networkEnabled = new HashMap<>();

    private StartupInitializer() {
    }

    public static void initialize() {
        instance = new StartupInitializer();
    }

    public static StartupInitializer getInstance() {
        return instance;
    }
}
