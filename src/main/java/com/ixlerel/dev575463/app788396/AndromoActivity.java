/*
 * Base activity that builds every screen in a fixed order: optional detail style on the theme, the
 * subclass layout, window colour, toolbar with Up, then one posted ad load. Subclasses steer this
 * by overriding the boolean and resource hooks; Up needs both a parent class name and
 * isParentReachable.
 */
package com.ixlerel.dev575463.app788396;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import java.util.Locale;

/**
 * The base of the app's activities: content view, detail style, toolbar, Up navigation and the
 * delayed ad load.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The style goes on the theme before super.onCreate, while no view has read it yet; true
        // lets it override values already set.
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        // Subclasses supply the layout here, so their views exist when their own onCreate
        // continues after super.
        setContentView();
        if (getHandleCustomWindowColor()) {
            getWindow().setBackgroundDrawableResource(R.color.window_background);
        }
        // When enabled, the layout must hold a Toolbar with the id R.id.toolbar for the support
        // action bar.
        if (isToolbarEnabled()) {
            setSupportActionBar(findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(hasParent());
        }
        // Runs once, after the subclass has finished onCreate.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // An activity already finishing, for example one that called finish in onCreate,
                // loads no ad.
                if (!isFinishing()) {
                    onDelayedAdLoad();
                }
            }
        });
    }

    protected abstract void setContentView();

    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * The style applied over the theme of a detail activity.
     */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /**
     * True when the activity takes the app's window colour; detail activities take theirs from
     * the detail style.
     */
    protected boolean getHandleCustomWindowColor() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected void setToolbarTitle(int resId) {
        setTitle(resId);
    }

    /**
     * Class names of the activities that Up goes to; the first one is used.
     */
    public String[] getParentClassNamesArray() {
        // Empty by default, which keeps Up hidden.
        return new String[0];
    }

    protected boolean isParentReachable() {
        return false;
    }

    private boolean hasParent() {
        return getParentClassNamesArray().length > 0 && isParentReachable();
    }

    protected String getActivityTypeForAnalytics() {
        return getClass().getSimpleName();
    }

    protected String getActivityTitleForAnalytics() {
        // String.valueOf turns a null title into the text "null".
        return String.valueOf(getTitle());
    }

    /**
     * Runs once after creation; loads the interstitial.
     */
    public void onDelayedAdLoad() {
        AdsHelper.loadInterstitial(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && hasParent()) {
            // The class name resolves in this app's package; CLEAR_TOP reuses a parent already in
            // the task and closes the activities above it, and finish closes this one.
            startActivity(new Intent().setClassName(this, getParentClassNamesArray()[0])
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells whether the app's theme name holds a word, such as "material".
     */
    public static class ThemeChecker {
        public boolean hasTheme(Context context, String name) {
            int theme = context.getApplicationInfo().theme;
            // A zero theme id means no theme, so false comes before any name lookup; the entry
            // name is lowercased but name is not, so callers pass lowercase words.
            return theme != 0 && context.getResources().getResourceEntryName(theme)
                    .toLowerCase(Locale.US).contains(name);
        }
    }
}
