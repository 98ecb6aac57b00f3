package com.GaldeRio.kekemeish;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.GaldeRio.kekemeish.ui.projection.GuideActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the program as Android would under Robolectric, against the backend stand-in: the manifest's
 * launcher screen, its timed hand-over, the first-run guide, the login screen (agreeing to the privacy
 * terms and logging in with the seeded boss account), then the home screen. Each screen that comes up
 * is printed and written as target/screens/NAME.png. Run it with
 * {@code mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.out.println("backend stand-in at " + AppDriver.backend().url());
    }

    @Test
    public void start() throws Exception {
        Application app = AppDriver.app();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = AppDriver.launch(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        while (screen != null) {
            show(screen);
            if (screen instanceof HomeActivity) {
                break;
            } else if (screen instanceof GuideActivity) {
                screen.findViewById(R.id.tv_guide_skip).performClick();
            } else if (screen instanceof LoginActivity) {
                logIn((LoginActivity) screen);
            } else {
                // Let the screen's own timers run (the start page's 3 s, the ad page's 4 s countdown).
                AppDriver.advance(Duration.ofSeconds(5));
            }
            screen = AppDriver.peekNext() ? AppDriver.awaitNext() : null;
        }
    }

    private static void logIn(LoginActivity login) throws Exception {
        // The privacy dialog of a first run: agree.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.btn_enter).performClick();
        }
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.userpwd)).setText("kkm123456");
        ((CheckBox) login.findViewById(R.id.check_treaty)).setChecked(true);
        show(login);
        login.findViewById(R.id.btn_login).performClick();
        AppDriver.waitFor(AppDriver::peekNext);
    }

    private static void show(Activity screen) throws Exception {
        System.out.println("screen: " + screen.getClass().getName() + " -> " + AppDriver.screenshot(screen));
    }
}
