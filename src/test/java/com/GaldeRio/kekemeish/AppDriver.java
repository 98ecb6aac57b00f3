package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.LoginActivity;
import com.lzy.okhttputils.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import backend.ShopBackend;
import backend.ShopData;

/**
 * Runs the app the way Android would under Robolectric: starts the activities the app asks for, runs the
 * main looper and waits for the requests that go to the backend stand-in.
 */
public final class AppDriver {

    private static ShopBackend backend;

    private AppDriver() {
    }

    /** Starts the backend stand-in once per test JVM and points the app at it (the setting BaseApp reads). */
    public static ShopBackend backend() throws java.io.IOException {
        if (backend == null) {
            backend = ShopBackend.start(0);
        }
        System.setProperty("kekemeish.backend", backend.url());
        return backend;
    }

    /** Starts a backend stand-in of the test class's own and points the app at it. */
    public static ShopBackend ownBackend() throws java.io.IOException {
        ShopBackend own = ShopBackend.start(0);
        System.setProperty("kekemeish.backend", own.url());
        return own;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Launches the activity of the next intent the app started, or returns null when there is none. */
    @SuppressWarnings("unchecked")
    public static Activity launchNext() throws ClassNotFoundException {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Runs everything the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run, firing the delayed messages that fall due. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds (requests answer on okhttp's threads), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Waits until no request of the app is on its way and runs what their answers post, so that none
     * reaches the next test (AppTestRunner calls it after each test). The app's AsyncTasks, which run
     * one at a time, end here too: a picture download among them waits on the main thread, and once
     * the test's main thread is torn down it would hold up every later test's tasks.
     */
    public static void settle() throws Exception {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        do {
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
        FutureTask<Void> tasksDone = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(tasksDone);
        waitFor(tasksDone::isDone);
    }

    /** Whether the app has started another screen. */
    public static boolean peekNext() {
        return shadowOf(app()).peekNextStartedActivity() != null;
    }

    /** Waits for the next screen the app starts and launches it. */
    public static Activity awaitNext() throws Exception {
        waitFor(AppDriver::peekNext);
        return launchNext();
    }

    /** Waits for the next screen the app starts, launches it and checks that it is of the type. */
    public static <T extends Activity> T awaitNext(Class<T> type) throws Exception {
        Activity next = awaitNext();
        assertEquals(type, next.getClass());
        return type.cast(next);
    }

    /** Opens the login screen and types the account, ticking the agreement box as a user does. */
    public static LoginActivity typeLogin(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.userpwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.check_treaty)).setChecked(true);
        return login;
    }

    /** Puts a store of the stand-in on the paid (advanced) plan for some days: only tests may. */
    public static void setPaidPlan(ShopBackend backend, int storeId, int days) {
        ShopData.Store store = backend.data().store(storeId);
        store.version = 3;
        store.version_endtime = System.currentTimeMillis() / 1000 + days * 86400L;
    }

    /** Writes a PNG of the activity's window to target/screens/NAME.png. */
    public static File screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Whether the picture the app saved holds more than one colour (a drawn poster, not a blank
     * strip); a copy is kept as target/screens/NAME to look at.
     */
    public static boolean drawn(File picture) throws Exception {
        File copy = new File("target/screens", picture.getName());
        copy.getParentFile().mkdirs();
        java.nio.file.Files.copy(picture.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(picture.getPath());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return java.util.Arrays.stream(pixels).distinct().count() > 1;
    }

    /** Installs WeChat on the device, which the share sheets check for before they share there. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /** Logs in through the login screen with the privacy terms agreed and returns the home screen it opens. */
    public static HomeActivity logIn(String phone, String password) throws Exception {
        BaseApp.setFirst(false);
        typeLogin(phone, password).findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) awaitNext();
        shadowOf(app()).clearNextStartedActivities();
        return home;
    }

    /** Lays the list out and clicks its row at the position, as a tap on it does. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The screen's RecyclerView "id" once it holds "rows" rows, laid out. */
    public static RecyclerView list(Activity activity, int id, int rows) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        advance(Duration.ofMillis(100));
        return list;
    }

    /** Row "position" of the list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        advance(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the text into the screen's EditText "id". */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text the screen's TextView "id" shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text the TextView "id" under the view shows. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first ListView in the view's tree, or null. */
    public static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The first Button in the view's tree, or null. */
    public static Button findButton(View view) {
        if (view instanceof Button) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = findButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Puts the stand-in's data back to the seed, so that a test finds what the one before it changed undone. */
    public static void resetData(ShopBackend backend) throws IllegalAccessException {
        ShopData seed = ShopData.load();
        for (java.lang.reflect.Field field : ShopData.class.getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) field.set(backend.data(), field.get(seed));
        }
    }
}
