package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.GaldeRio.kekemeish.ui.projection.GuideActivity;
import com.GaldeRio.kekemeish.ui.projection.LoginActivity;
import com.GaldeRio.kekemeish.ui.projection.StartPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The program's start: the manifest's launcher, then a first run's way to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    @Test
    public void firstRunGoesFromTheStartPageThroughTheGuideToLogin() throws Exception {
        Application app = AppDriver.app();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartPageActivity.class.getName(), launch.getComponent().getClassName());

        Activity start = AppDriver.launch(StartPageActivity.class, launch);
        AppDriver.advance(Duration.ofSeconds(3));
        Activity guide = AppDriver.launchNext();
        assertTrue(guide instanceof GuideActivity);
        assertTrue(start.isFinishing());

        guide.findViewById(R.id.tv_guide_skip).performClick();
        Activity login = AppDriver.launchNext();
        assertTrue(login instanceof LoginActivity);
        assertTrue(guide.isFinishing());
    }
}
