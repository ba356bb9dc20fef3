/*
 * Shows an empty screen, because onCreatePreferences adds no preferences.
 */
package com.ixlerel.dev575463.app788396;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class AndromoPreferencesFragment extends PreferenceFragmentCompat {

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
	}
}
