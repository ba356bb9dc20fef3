package com.ixlerel.dev575463.app788396;

import android.app.Application;

/**
 * The Application base of AndromoApplication.
 */
public class AirBopApplication extends Application {
}
