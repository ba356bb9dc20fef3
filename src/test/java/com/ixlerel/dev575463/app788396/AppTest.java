package com.ixlerel.dev575463.app788396;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startShowsTheGalleriesAndATapOpensOne() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AndromoApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        assertTrue(list.getLayoutManager() instanceof ColumnGridLayoutManager);
        assertEquals(2, list.getChildCount());
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.title);
        assertEquals(activity.getString(R.string.Photogallery_1592202994_228c83ab4d_activity_title), title.getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(Photogallery_1592202994_228c83ab4d_Content.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
