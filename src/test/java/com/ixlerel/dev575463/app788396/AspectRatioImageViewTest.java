/*
 * Tests how AspectRatioImageView measures itself, using Robolectric. Each case builds the view
 * from an attribute set that names the side it sizes by (flags), a widthRatio and a parent view
 * id. It gives the view a 200x100 bitmap, so the photo is twice as wide as it is high, places it
 * in a FrameLayout with that id and measures it with the two given specs. The expected sizes show
 * the free side following the photo's 2:1 shape, bounded by the parent frame's size scaled by the
 * ratio.
 */
package com.ixlerel.dev575463.app788396;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioImageViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A view with the attributes, showing a 200x100 photo, measured with the two specs. */
    private AspectRatioImageView measured(String flags, String widthRatio, int widthSpec, int heightSpec) {
        // flags and widthRatio arrive as raw strings, as a layout would give them, so
        // "width|height" tests the combined flag value and "0.5" the parsing of a fraction.
        AspectRatioImageView view = new AspectRatioImageView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.flags, flags)
                .addAttribute(R.attr.widthRatio, widthRatio)
                .addAttribute(R.attr.parentViewId, "@id/photo_frame")
                .build());
        view.setImageDrawable(new BitmapDrawable(app.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        FrameLayout frame = new FrameLayout(app);
        frame.setId(R.id.photo_frame);
        frame.setLayoutParams(new ViewGroup.LayoutParams(1000, 1000));
        // The view is added to the frame before measure(), so the parent named by parentViewId is
        // already its parent, with 1000x1000 layout params, when the bounds are worked out.
        frame.addView(view);
        view.measure(widthSpec, heightSpec);
        return view;
    }

    private static void assertSize(int width, int height, AspectRatioImageView view) {
        assertEquals(width, view.getMeasuredWidth());
        assertEquals(height, view.getMeasuredHeight());
    }

    @Test
    public void measuresByWidthByHeightAndInsideBoth() {
        int exactly300 = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY);
        int atMost1000 = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        // Sizing by width: 300 exact gives a height of 300 * 100 / 200 = 150.
        assertSize(300, 150, measured("width", "1", exactly300, atMost1000));
        // Sizing by height: 50 exact gives a width of 50 * 200 / 100 = 100.
        assertSize(100, 50, measured("height", "1", atMost1000, MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY)));
        // Sizing inside both at most 480x400: full width gives 480x240, which fits, while full
        // height would need 800 wide, so the result is 480x240.
        assertSize(480, 240, measured("width|height", "1", MeasureSpec.makeMeasureSpec(480, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST)));
    }

    @Test
    public void theParentViewLimitsTheSizeByItsRatio() {
        int exactly700 = MeasureSpec.makeMeasureSpec(700, MeasureSpec.EXACTLY);
        int atMost1000 = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        // A ratio of 0.5 on the 1000-wide frame caps the width at 500, below the exact 700, and
        // the height follows at 250.
        assertSize(500, 250, measured("width", "0.5", exactly700, atMost1000));
        // A ratio of 1 caps at 1000, so the exact 700 stands.
        assertSize(700, 350, measured("width", "1", exactly700, atMost1000));
        // The frame is 1000 high, so a 1200 height is limited to 1000 and the width follows it.
        assertSize(2000, 1000, measured("height", "0.5", MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(1200, MeasureSpec.EXACTLY)));
    }
}
