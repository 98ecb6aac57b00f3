/*
 * Checks the program's first steps under Robolectric: the manifest's launcher is the start page,
 * its timer hands over to the guide, and skipping the guide opens login. A second test checks how
 * the privacy dialog on the login screen agrees, ends the first run, or closes the screen.
 */
package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.ui.projection.GuideActivity;
import com.GaldeRio.kekemeish.ui.projection.LoginActivity;
import com.GaldeRio.kekemeish.ui.projection.StartPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The program's start: the manifest's launcher, a first run's way to the login screen, the privacy terms. */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Starts the shared backend once, before any test's app asks it for anything.
        AppDriver.backend();
    }

    @Test
    public void firstRunGoesFromTheStartPageThroughTheGuideToLogin() throws Exception {
        Application app = AppDriver.app();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The start page must be the activity the package manager gives as the launcher, or the
        // launch below would not match a real start.
        assertEquals(StartPageActivity.class.getName(), launch.getComponent().getClassName());

        Activity start = AppDriver.launch(StartPageActivity.class, launch);
        // Three seconds of clock is the start page's own delay before it opens the next screen.
        AppDriver.advance(Duration.ofSeconds(3));
        Activity guide = AppDriver.launchNext();
        assertTrue(guide instanceof GuideActivity);
        // The start page finishes itself when it hands over, so back does not return to it.
        assertTrue(start.isFinishing());

        guide.findViewById(R.id.tv_guide_skip).performClick();
        Activity login = AppDriver.launchNext();
        assertTrue(login instanceof LoginActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void privacyTermsEndTheFirstRunWhenAgreedAndCloseTheAppWhenDeclinedTwice() throws Exception {
        // A bare intent is enough, because the first-run flag alone makes the screen show the
        // privacy dialog.
        AppDriver.launch(LoginActivity.class, new Intent());
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.btn_enter).performClick();
        assertFalse(terms.isShowing());
        assertFalse(BaseApp.isFirst());

        // Sets the first-run flag back so that the second launch shows the dialog again.
        BaseApp.setFirst(true);
        Activity login = AppDriver.launch(LoginActivity.class, new Intent());
        // Declining opens a second dialog, and its left button confirms leaving; the first run
        // then stays unfinished.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(login.isFinishing());
        assertTrue(BaseApp.isFirst());
    }
}
