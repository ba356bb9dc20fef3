/*
 * Settings screen that places AndromoPreferencesFragment into R.id.content of its layout, with the
 * toolbar shown.
 */
package com.ixlerel.dev575463.app788396;

import android.os.Bundle;

/**
 * The settings screen, opened from the launcher's options menu.
 */
public class SettingsActivity extends AndromoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new AndromoPreferencesFragment()).commit();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.settings_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
