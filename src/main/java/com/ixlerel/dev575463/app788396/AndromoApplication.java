/*
 * Application subclass that installs MultiDex, reports foreground and background transitions and
 * keeps static handles to the app's Resources and Context for code that has no Context. Started
 * activities are counted, and a static listener is told when that count leaves or returns to zero.
 * The statics are filled in onCreate before StartupInitializer and ApplicationSetup run, so both
 * getters return null until then.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

public class AndromoApplication extends AirBopApplication {

	private static Resources appResources;

	private static Context appContext;

	public static ForegroundListener foregroundListener;
	public int activityStartCount = 0;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext so classes in secondary dex files can load before
		// onCreate and anything it calls runs.
		android.support.multidex.MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

			@Override
			public void onActivityDestroyed(Activity activity) {}

			@Override
			public void onActivityPaused(Activity activity) {}

			@Override
			public void onActivityResumed(Activity activity) {}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

			@Override
			public void onActivityStarted(Activity activity) {
				activityStartCount++;
				// The count reaches 1 only when going from no started activity to one.
				if (activityStartCount == 1) {
					if (foregroundListener != null) {
						foregroundListener.onForegroundChanged(true);
					}
				}
			}

			@Override
			public void onActivityStopped(Activity activity) {
				activityStartCount--;
				// Zero means the last started activity has stopped.
				if (activityStartCount == 0) {
					if (foregroundListener != null) {
						foregroundListener.onForegroundChanged(false);
					}
				}
			}
		});

		appResources = getResources();
		appContext = getApplicationContext();

		StartupInitializer.initialize();
		ApplicationSetup.setUp(this);
	}

	public static Resources getAppResources() {
		return appResources;
	}

	/**
	 * The background path passes the stored context, which is still null if this runs before
	 * onCreate.
	 */
	static void dispatchForegroundChange(boolean isForeground) {
		if (isForeground) {
			AdsHelper.onForeground();
		} else {
			AdsHelper.onBackground(appContext);
		}
	}

	public static Context getAppContext() {
		return appContext;
	}

	public interface ForegroundListener {
		void onForegroundChanged(boolean isForeground);
	}
}
