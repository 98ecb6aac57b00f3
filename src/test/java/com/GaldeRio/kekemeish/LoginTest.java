/*
 * Checks the login screen against a backend that is started once and shared by every test in the
 * class. The tests cover four paths: the seeded boss account reaching the home screen and leaving
 * its session in BaseApp preferences, bad input ending in a toast with nothing started, a
 * deactivated account being offered activation, and a later start from the start page logging in
 * again from what was saved. Before each test the first-run flag is cleared, so the login screen
 * is reached directly. logInAsBoss leaves the home screen's start intent queued and does not
 * launch it.
 */
package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.ui.projection.ActivationActivity;
import com.GaldeRio.kekemeish.ui.projection.AdvertisActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.LoginActivity;
import com.GaldeRio.kekemeish.ui.projection.StartPageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Logging in against the backend stand-in: the seeded boss account, mistakes, and the saved account. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once per class and never reset here, so these tests rely only on the seeded
        // accounts.
        AppDriver.backend();
    }

    @Before
    public void agreedToPrivacyTerms() {
        // Runs before every test, so no test depends on the first-run state another one left
        // behind.
        BaseApp.setFirst(false);
    }

    private static void logInAsBoss() throws Exception {
        // typeLogin hands back the login activity with both fields filled, and the click sends the
        // request.
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        // Only peeks at the queued intent, so callers can still launch it or clear it.
        AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
    }

    @Test
    public void bossLogsInAndTheHomeScreenOpens() throws Exception {
        logInAsBoss();
        // Turns the intent that login queued into a running activity.
        Activity home = AppDriver.launchNext();
        assertTrue(home instanceof HomeActivity);
        assertEquals(1, BaseApp.getInt("store_id", 0));
        assertEquals(1, BaseApp.getInt("staff_id", 0));
        // The default here is -1, not 0, so a missing key fails the check instead of passing by
        // chance.
        assertEquals(1, BaseApp.getInt("staff_iscreator", -1));
        assertEquals("丽人美容养生馆", BaseApp.getString("storeName", ""));
        assertEquals("李美华", BaseApp.getString("staff_Name", ""));
    }

    @Test
    public void mistakesShowTheAppsMessageAndNoHomeScreen() throws Exception {
        LoginActivity login = AppDriver.typeLogin("13800000001", "");
        // With an empty password the button stays disabled, so no click is tried.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        login = AppDriver.typeLogin("23800000001", "kkm123456");
        // This phone number fails the app's own format check before any request, so the toast can
        // be checked at once.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_toast_phone), ShadowToast.getTextOfLatestToast());

        login = AppDriver.typeLogin("13800000001", "wrong-password");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password is only known after the backend answers, so the toast is waited for.
        AppDriver.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
        // A failed login must leave no password saved.
        assertEquals("", BaseApp.getString("pass", ""));
    }

    @Test
    public void deactivatedAccountIsOfferedActivation() throws Exception {
        LoginActivity login = AppDriver.typeLogin("13800000004", "staff123");
        login.findViewById(R.id.btn_login).performClick();
        // Waits until the newest dialog is showing and has a positive button, which marks it as
        // the activation prompt.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该账号已注销，请激活后登录",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.positive_Button).performClick();
        // Accepting the prompt queues the activation screen.
        assertEquals(ActivationActivity.class.getName(),
                shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondStartLogsInAgainWithTheSavedAccount() throws Exception {
        logInAsBoss();
        // Drops the home intent from the first login, so the next intent checked comes from the
        // start page.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        // Emptied so that the final check proves the second start wrote the value again.
        BaseApp.putString("userAgent", "");

        AppDriver.launch(StartPageActivity.class, new Intent());
        // Moves the clock past the start page's delay, after which it queues the advert screen.
        AppDriver.advance(Duration.ofSeconds(3));
        Activity advert = AppDriver.launchNext();
        assertTrue(advert instanceof AdvertisActivity);
        AppDriver.advance(Duration.ofSeconds(4));
        // The advert's delay elapses and the saved-account login runs, so the home intent has to
        // be awaited rather than taken at once.
        Activity home = AppDriver.awaitNext();
        assertTrue(home instanceof HomeActivity);
        assertFalse(BaseApp.getString("userAgent", "").isEmpty());
    }
}
