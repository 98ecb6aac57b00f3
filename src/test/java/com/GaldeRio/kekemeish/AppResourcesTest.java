package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest, its theme and the app's resources load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void manifestThemeAndResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.GaldeRio.kekemeish", context.getPackageName());
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(R.style.AppTheme, info.theme);
        assertEquals(0xFFFE357B, context.getResources().getColor(R.color.bg_theme_one_color_fe357b));
    }
}
