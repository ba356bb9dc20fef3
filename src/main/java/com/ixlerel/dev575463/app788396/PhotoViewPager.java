/*
 * ViewPager that stops intercepting a gesture while the touched page view can still scroll
 * horizontally.
 */
package com.ixlerel.dev575463.app788396;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The gallery's pager. A page's view that is touched becomes the touch target, and keeps the
 * gesture for itself while it can still scroll sideways.
 */
public class PhotoViewPager extends ViewPager {
    /** The touched page view; the gallery clears it when a page is selected. */
    public View touchTarget;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Either direction counts; with no target the pager behaves normally. The fragment sets
        // the target in a touch listener that runs after this method has seen ACTION_DOWN, so a
        // new target applies from the next event.
        if (touchTarget != null && (touchTarget.canScrollHorizontally(1) || touchTarget.canScrollHorizontally(-1))) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
