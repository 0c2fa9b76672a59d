package com.torbedor.eva.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The resource pipeline: aapt's resources, moved to package 0x72, reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appCompatThemeAndPinnedIdsResolve() {
        // AppCompatActivity refuses to start unless the manifest's theme is an AppCompat one
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals(34, activity.getApplicationInfo().targetSdkVersion);

        TypedValue value = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true));
        assertEquals(0x72, value.resourceId >>> 24);
        assertEquals(activity.getColor(androidx.appcompat.R.color.primary_material_light), value.data);

        // a library attr that the first commit's R.java holds keeps its id there and in the library's R
        int srlAccentColor = com.torbedor.eva.mine.impl.R.attr.srlAccentColor;
        assertEquals(srlAccentColor, com.scwang.smart.refresh.layout.kernel.R.attr.srlAccentColor);
        assertEquals("com.torbedor.eva.mine:attr/srlAccentColor", activity.getResources().getResourceName(srlAccentColor));
    }
}
