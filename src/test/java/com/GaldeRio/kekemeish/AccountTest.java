/*
 * Drives the app's account screens under Robolectric against a backend started for this class
 * alone, and checks both what the screens show and what the backend's data ends up holding. Each
 * test starts from the seeded data and a non-first-run app. It logs in or opens a screen through
 * AppDriver, then moves from screen to screen by launching each intent the app starts. SMS codes
 * are read back from the backend's sms_codes map rather than guessed. Toasts, dialogs and started
 * intents are watched through Robolectric shadows, with waitFor running the main looper while
 * requests answer on okhttp's threads.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.ui.projection.AboutActivity;
import com.GaldeRio.kekemeish.ui.projection.ActivationActivity;
import com.GaldeRio.kekemeish.ui.projection.AdvertisActivity;
import com.GaldeRio.kekemeish.ui.projection.CancellationActivity;
import com.GaldeRio.kekemeish.ui.projection.ChangePwdActivity;
import com.GaldeRio.kekemeish.ui.projection.ForgetPwdCodeActivity;
import com.GaldeRio.kekemeish.ui.projection.ForgetPwdPhoneActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.LoginActivity;
import com.GaldeRio.kekemeish.ui.projection.MySettingActivity;
import com.GaldeRio.kekemeish.ui.projection.ResetPasswordActivity;
import com.GaldeRio.kekemeish.ui.projection.StaffSettingActivity;
import com.GaldeRio.kekemeish.ui.projection.StartPageActivity;
import com.GaldeRio.kekemeish.ui.web.WebActivity;
import com.GaldeRio.kekemeish.utils.CodeUtil;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.zip.ZipFile;

import backend.ShopBackend;
import backend.ShopData;

/** The account jobs: password reset and change, cancel and reactivate, log out. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /** A backend of this class's own: the tests change passwords and cancel accounts. */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // ownBackend also sets the system property the app reads for its backend address, so every
        // screen this class opens talks to this backend instead of the shared one from
        // AppDriver.backend().
        backend = AppDriver.ownBackend();
    }

    /** Puts the stand-in back to the seed: the tests change passwords, accounts and the release. */
    @Before
    public void seeded() throws Exception {
        // AppDriver.logIn makes the same call before logging in; doing it here as well gives
        // screens launched directly, such as LoginActivity, the same state.
        BaseApp.setFirst(false);
        // resetData copies every public instance field of a freshly loaded seed onto the live
        // data. Passwords, cancelled flags, stored SMS codes and app_version changed by an earlier
        // test are therefore replaced before this one runs.
        AppDriver.resetData(backend);
    }

    /** The stand-in publishes release 0.2.0 of the app (this build is 0.1.0). */
    private static File publishRelease(int forceUpdate) {
        // The live app_version object is changed in place; the next reset replaces the field with
        // the seed's object, so a published release lasts only for the current test.
        ShopData.AppVersion release = backend.data().app_version;
        release.version = "0.2.0";
        // The Java literal holds a backslash followed by n, not a line break, and the
        // forced-update test expects a real newline in the dialog, so the app must turn that
        // escape into a line break.
        release.content = "1.修复已知问题\\n2.提升稳定性";
        release.file = "kekemeish_0.2.0.apk";
        // 1 is used for the forced dialog, which has no close icon and ignores back; 0 is used for
        // the optional one, which shows the close icon.
        release.force_update = forceUpdate;
        // Granted on the shadow application so that the app's checks for external storage pass
        // when it writes or reads the download.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The path where the tests expect the app to save the download; one test opens the file as
        // a zip, the other checks that it was deleted.
        return new File(Environment.getExternalStorageDirectory(), "download/克克美商户版0.2.0.apk");
    }

    private static Dialog awaitVersionDialog() throws Exception {
        // Requiring btn_action_update means that any other dialog shown last does not end the wait
        // early.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_action_update) != null);
        return ShadowDialog.getLatestDialog();
    }

    private ShopData.Staff staff(String telephone) {
        return backend.data().staffByTelephone(telephone);
    }

    /** Waits for the code the stand-in sent to the phone, as its owner reads it off the SMS. */
    private String smsCode(String telephone, String type) throws Exception {
        // Keys have the form type + ":" + telephone, for example "pwd:13800000003". The code is
        // stored only when the request reaches the backend, so the wait runs the looper until it
        // appears.
        AppDriver.waitFor(() -> backend.data().sms_codes.containsKey(type + ":" + telephone));
        return backend.data().sms_codes.get(type + ":" + telephone);
    }

    private static void awaitToast(String text) throws Exception {
        // Only the latest toast is compared, so if another toast follows the expected one, the
        // wait times out after AppDriver's 10 seconds.
        AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the login screen and opens the settings screen as the Me tab does. */
    private static Activity settingsAfterLogin(String phone, String password, Class<? extends Activity> settings)
            throws Exception {
        AppDriver.logIn(phone, password);
        // logIn clears the activities the app started, so the settings screen is launched here
        // with an explicit intent.
        return AppDriver.launch(settings, new Intent(AppDriver.app(), settings));
    }

    @Test
    public void forcedUpdateAtHomeDownloadsTheReleaseAndHandsItToTheInstaller() throws Exception {
        File apk = publishRelease(1);
        // The device: the app is installed signed with a certificate, the downloaded release parses as
        // this package signed with the same one, a package installer is there and may be used.
        Application app = AppDriver.app();
        ShadowPackageManager device = shadowOf(app.getPackageManager());
        Signature certificate = new Signature("3082017a30820123a003020102");
        device.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{certificate};
        PackageInfo release = new PackageInfo();
        release.packageName = app.getPackageName();
        release.versionName = "0.2.0";
        release.signatures = new Signature[]{certificate};
        device.setPackageArchiveInfo(apk.getPath(), release);
        // The installer activity plus an ACTION_VIEW filter for the APK MIME type gives the
        // install intent an activity to resolve to; setCanRequestPackageInstalls lets the app's
        // install-permission check pass.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        device.addActivityIfNotPresent(installer);
        IntentFilter apks = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
        device.addIntentFilterForActivity(installer, apks);
        device.setCanRequestPackageInstalls(true);

        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        Activity home = AppDriver.awaitNext();
        Dialog update = awaitVersionDialog();
        assertEquals("版本更新", ((TextView) update.findViewById(R.id.tv_current_version_code)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.img_close).getVisibility());
        assertEquals("1.修复已知问题\n2.提升稳定性",
                ((TextView) update.findViewById(R.id.tv_version_content)).getText().toString());
        // A full back press, down then up, is sent; the dialog still showing afterwards shows that
        // a forced update cannot be dismissed with back.
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isShowing());
        AppDriver.screenshot(home);
        // Clearing earlier starts, such as the home screen's, makes the next started intent the
        // one the update button causes.
        shadowOf(app).clearNextStartedActivities();

        update.findViewById(R.id.btn_action_update).performClick();
        // The install intent is started only after the download finishes, so this waits for any
        // started activity.
        AppDriver.waitFor(AppDriver::peekNext);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The archive is handed over through the app's FileProvider authority, with a read grant
        // so the installer can open it.
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The release.txt entry shows that the saved file is the archive the backend served, not
        // an empty or partial file.
        try (ZipFile download = new ZipFile(apk)) {
            assertNotNull("the stand-in's release file", download.getEntry("release.txt"));
        }
        // The button's label changes once the download is done.
        assertEquals("安装", ((Button) update.findViewById(R.id.btn_action_update)).getText().toString());
    }

    @Test
    public void aboutSaysLatestOrOffersTheUpdateAndAnUnsignedDownloadIsNotInstalled() throws Exception {
        // With the seeded release data, the About screen reports the installed version as the
        // latest.
        Activity settings = settingsAfterLogin("13800000001", "kkm123456", MySettingActivity.class);
        settings.findViewById(R.id.linear_about).performClick();
        Activity about = AppDriver.launchNext();
        assertTrue(about instanceof AboutActivity);
        TextView status = (TextView) about.findViewById(R.id.tv_version_code_status);
        AppDriver.waitFor(() -> "当前已是最新版本！".equals(status.getText().toString()));
        assertEquals("0.1.0", ((TextView) about.findViewById(R.id.tv_version_code)).getText().toString());
        AppDriver.screenshot(about);

        File apk = publishRelease(0);
        // A new About screen is launched so its version check runs against the release published
        // just before.
        Activity again = AppDriver.launch(AboutActivity.class, new Intent(AppDriver.app(), AboutActivity.class));
        TextView offer = (TextView) again.findViewById(R.id.tv_version_code_status);
        AppDriver.waitFor(() -> "立即更新！".equals(offer.getText().toString()));
        again.findViewById(R.id.linear_check_version).performClick();
        Dialog update = awaitVersionDialog();
        // Not forced, so the close icon is shown.
        assertEquals(View.VISIBLE, update.findViewById(R.id.img_close).getVisibility());
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        update.findViewById(R.id.btn_action_update).performClick();
        // The download is no release signed like this app (nothing says so on this device): deleted, not installed.
        AppDriver.waitFor(() -> "安装".equals(((Button) update.findViewById(R.id.btn_action_update)).getText().toString()));
        // The download is checked against the installed app's signatures; none are set on this
        // device, so the file is removed and no install intent is started.
        assertFalse(apk.exists());
        assertFalse(AppDriver.peekNext());
        update.findViewById(R.id.img_close).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity phone = AppDriver.launchNext();
        assertTrue(phone instanceof ForgetPwdPhoneActivity);
        type(phone, R.id.et_phone, "13800000003");
        // The code the screen's CodeUtil instance holds, which the phone screen requires before it
        // moves on.
        type(phone, R.id.et_code, CodeUtil.getInstance(phone).getCode());
        phone.findViewById(R.id.btn_next).performClick();

        Activity code = AppDriver.launchNext();
        assertTrue(code instanceof ForgetPwdCodeActivity);
        String sent = smsCode("13800000003", "pwd");
        AppDriver.screenshot(phone);
        AppDriver.screenshot(code);
        // Chooses a code that cannot match: if the SMS code is "0000" it types "1111", otherwise
        // "0000".
        type(code, R.id.et_code, sent.equals("0000") ? "1111" : "0000");
        code.findViewById(R.id.btn_next).performClick();
        awaitToast("验证码错误");
        // A wrong code must not open the reset screen.
        assertFalse(AppDriver.peekNext());
        type(code, R.id.et_code, sent);
        code.findViewById(R.id.btn_next).performClick();

        Activity reset = AppDriver.awaitNext();
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.et_newpwd, "newpass88");
        reset.findViewById(R.id.btn_complete).performClick();
        awaitToast("密码重置成功");
        AppDriver.screenshot(reset);
        // The backend stored the new password, which the two logins below check from the app's
        // side.
        assertEquals("newpass88", staff("13800000003").password);

        AppDriver.typeLogin("13800000003", "staff123").findViewById(R.id.btn_login).performClick();
        awaitToast("密码错误");
        AppDriver.typeLogin("13800000003", "newpass88").findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.awaitNext() instanceof HomeActivity);
    }

    @Test
    public void loginPasswordIsChangedOnlyWithTheRightOldOne() throws Exception {
        Activity settings = settingsAfterLogin("13800000001", "kkm123456", MySettingActivity.class);
        settings.findViewById(R.id.linear_change_pwd).performClick();
        Activity change = AppDriver.launchNext();
        assertTrue(change instanceof ChangePwdActivity);
        // The new password and its confirmation match, so only the wrong old password can cause
        // the rejection.
        type(change, R.id.et_oldpwd, "kkm000000");
        type(change, R.id.et_newpwd, "boss2026a");
        type(change, R.id.et_affirm_newpwd, "boss2026a");
        change.findViewById(R.id.btn_submit).performClick();
        awaitToast("原始密码错误");
        // The rejected attempt left the backend's password unchanged.
        assertEquals("kkm123456", staff("13800000001").password);

        type(change, R.id.et_oldpwd, "kkm123456");
        change.findViewById(R.id.btn_submit).performClick();
        awaitToast("密码修改成功");
        AppDriver.screenshot(change);
        assertTrue(change.isFinishing());
        assertEquals("boss2026a", staff("13800000001").password);
        // The saved login under "pass" follows the change, so a later automatic login uses the new
        // password.
        assertEquals("boss2026a", BaseApp.getString("pass", ""));
    }

    @Test
    public void cancelledAccountIsSignedOutAndTheNextLoginOffersActivation() throws Exception {
        Activity settings = settingsAfterLogin("13800000001", "kkm123456", MySettingActivity.class);
        // Waiting for the EMClient connection first means the disconnect checked after cancelling
        // comes from the cancellation, not from a connection that never came up.
        AppDriver.waitFor(() -> EMClient.getInstance().isConnected());
        settings.findViewById(R.id.linear_cancellation).performClick();
        Activity cancel = AppDriver.launchNext();
        assertTrue(cancel instanceof CancellationActivity);
        cancel.findViewById(R.id.btn_getcode).performClick();
        // Cancellation codes are stored under type "400".
        type(cancel, R.id.et_code, smsCode("13800000001", "400"));
        type(cancel, R.id.et_password, "kkm123456");
        AppDriver.screenshot(cancel);
        cancel.findViewById(R.id.btn_cancellation).performClick();

        assertTrue(AppDriver.awaitNext() instanceof LoginActivity);
        assertTrue(staff("13800000001").cancelled);
        assertFalse(EMClient.getInstance().isConnected());
        // The saved password is cleared while the user name stays for the next login.
        assertEquals("", BaseApp.getString("pass", ""));
        assertEquals("13800000001", BaseApp.getString("userName", ""));

        // The right password for a cancelled account leads to a dialog instead of the home screen;
        // the null check below shows that no screen was started.
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button) != null);
        assertEquals("该账号已注销，请激活后登录", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_message)).getText().toString());
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
    }

    /** Opens the page that the screen's link starts and returns its address. */
    private static String linkedPage(Activity screen, int link) throws Exception {
        screen.findViewById(link).performClick();
        Activity page = AppDriver.launchNext();
        assertTrue(page instanceof WebActivity);
        // WebActivity gets its address as the "url" extra.
        return page.getIntent().getStringExtra("url");
    }

    @Test
    public void cancelledAccountIsReactivatedWithItsCodeAndLogsIn() throws Exception {
        // A fresh install: no account has logged in on this phone.
        assertEquals("", BaseApp.getString("userName", ""));
        // The seeded data must hold this account as cancelled, since logging in shows the
        // activation dialog.
        AppDriver.typeLogin("13800000004", "staff123").findViewById(R.id.btn_login).performClick();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's positive button opens the activation screen.
        dialog.findViewById(R.id.positive_Button).performClick();

        Activity activation = AppDriver.launchNext();
        assertTrue(activation instanceof ActivationActivity);
        // Only the path ending is checked, since the host comes from the backend address set at
        // startup.
        assertTrue(linkedPage(activation, R.id.tv_treaty).endsWith("/kkmnew/public/index/index/protocol"));
        assertTrue(linkedPage(activation, R.id.tv_privacy).endsWith("/shopnew/application/h5/yinsi/protocol.html"));
        type(activation, R.id.cleanableEditText, "13800000004");
        activation.findViewById(R.id.btn_getcode).performClick();
        // Activation codes are stored under type "401".
        type(activation, R.id.et_code, smsCode("13800000004", "401"));
        type(activation, R.id.et_password, "again2026");
        type(activation, R.id.et_password_already, "again2026");
        ((CheckBox) activation.findViewById(R.id.check_treaty)).setChecked(true);
        AppDriver.screenshot(activation);
        activation.findViewById(R.id.btn_submit).performClick();
        awaitToast("账号已激活");
        assertTrue(activation.isFinishing());
        assertFalse(staff("13800000004").cancelled);
        assertEquals("again2026", staff("13800000004").password);

        AppDriver.typeLogin("13800000004", "again2026").findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.awaitNext() instanceof HomeActivity);
        // The user name is saved only after a successful login; it was empty on this fresh
        // install.
        assertEquals("13800000004", BaseApp.getString("userName", ""));
    }

    @Test
    public void logOutClearsTheSavedLoginAndTheNextStartStopsAtLogin() throws Exception {
        Activity settings = settingsAfterLogin("13800000001", "kkm123456", MySettingActivity.class);
        AppDriver.screenshot(settings);
        settings.findViewById(R.id.btn_exit_current_user).performClick();
        // Runs the work the exit click posted before looking for the login screen it starts.
        AppDriver.idle();
        assertTrue(AppDriver.launchNext() instanceof LoginActivity);
        assertEquals("", BaseApp.getString("pass", ""));
        assertFalse(EMClient.getInstance().isConnected());

        // Clearing earlier starts makes the next started intent the one from the start page.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        AppDriver.launch(StartPageActivity.class, new Intent());
        // The start page moves to AdvertisActivity after 3 seconds, which moves on after 4 more;
        // with no saved password, it ends at login instead of home.
        AppDriver.advance(Duration.ofSeconds(3));
        assertTrue(AppDriver.launchNext() instanceof AdvertisActivity);
        AppDriver.advance(Duration.ofSeconds(4));
        assertTrue(AppDriver.launchNext() instanceof LoginActivity);

        // A staff account uses StaffSettingActivity, whose log-out control has a different id.
        Activity staffSettings = settingsAfterLogin("13800000002", "staff123", StaffSettingActivity.class);
        AppDriver.screenshot(staffSettings);
        AppDriver.waitFor(() -> EMClient.getInstance().isConnected());
        staffSettings.findViewById(R.id.tv_loginout).performClick();
        assertTrue(AppDriver.launchNext() instanceof LoginActivity);
        assertFalse(EMClient.getInstance().isConnected());
        assertEquals("", BaseApp.getString("pass", ""));
        // As with the owner account, log out keeps the user name and clears only the password.
        assertEquals("13800000002", BaseApp.getString("userName", ""));
    }
}
