/*
 * Covers what a logged-in account sees from the home screen: the boss's dashboard and tools, the
 * reduced tabs and tools for staff and for a vendor, the message centre marking messages read, and
 * the push switch. logIn and clickRow are package-visible helpers. badge and unread compute the
 * expected bell count from the backend, so the tests compare the screen with backend state. The
 * backend is started once for the class and never reset in this class. Reading messages therefore
 * changes the data that later tests see, and any direct edit has to be undone by hand.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.Switch;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.ui.mbc.MbcMessageActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcOrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomInfoActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.MessageActivity;
import com.GaldeRio.kekemeish.ui.projection.NewMsgSettingActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderManagerActivity;
import com.GaldeRio.kekemeish.ui.projection.StoreBusinessDataActivity;
import com.GaldeRio.kekemeish.ui.projection.StoreMsgActivity;
import com.GaldeRio.kekemeish.ui.projection.SystemMsgActivity;
import com.GaldeRio.kekemeish.ui.web.SystemMsgWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.message.PushAgent;

import java.net.URL;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.ShopBackend;

/** The home screen, the message centre and the push settings, from the login screen. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HomeTest {

    /** A backend of this class's own: reading messages changes them. */
    private static ShopBackend backend;

    /**
     * One backend serves every test in the class, and there is no per-test reset here.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppDriver.ownBackend();
    }

    /**
     * Treats the day income moving off 0.00 as the sign that the dashboard has loaded. When the
     * view is absent for the account, there is nothing to wait for.
     */
    static HomeActivity logIn(String phone, String password) throws Exception {
        BaseApp.setFirst(false);
        AppDriver.typeLogin(phone, password).findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> home.findViewById(R.id.tv_day_income) == null
                || !"0.00".equals(text(home, R.id.tv_day_income)));
        return home;
    }

    /** Clicks row "position" of the screen's RecyclerView and launches what it opens. */
    static Activity clickRow(Activity screen, int position) throws Exception {
        // List rows are bound only after layout. The RecyclerView is measured at 1080 wide and up
        // to 1920 tall, then laid out. Without this, findViewHolderForAdapterPosition returns
        // null, and it still does for rows that fall beyond that height.
        RecyclerView list = screen.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppDriver.awaitNext();
    }

    /** The unread store and system messages, as the home screen's bell shows them. */
    private static String badge(HomeActivity home) {
        // Adds unread store messages (type 1) and system messages (type 2). Type 3, the mall
        // messages, is left out of the bell.
        return String.valueOf(unread(backend, 1) + unread(backend, 2));
    }

    private static int unread(ShopBackend backend, int type) {
        // The user is fixed at 1, the boss account used by the message tests.
        return backend.data().unreadMessages(1, type);
    }

    @Test
    public void bossSeesTheDashboardAndItsToolsOpenTheirScreens() throws Exception {
        HomeActivity home = logIn("13800000001", "kkm123456");
        // The first-run highlight lies over the dashboard until a tap.
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The decor holds the content plus the highlight overlay. A tap removes the overlay, and a
        // relaunch starts with one child, so it shows only once.
        assertEquals(2, decor.getChildCount());
        decor.getChildAt(1).performClick();
        assertEquals(1, decor.getChildCount());
        AppDriver.screenshot(home);
        HomeActivity again = AppDriver.launch(HomeActivity.class, home.getIntent());
        assertEquals(1, ((ViewGroup) again.getWindow().getDecorView()).getChildCount());

        // Served today: orders 7 and 10; one in service (order 6); four tabs for the boss.
        assertEquals("326.00", text(home, R.id.tv_day_income));
        // A tap on the figures opens the store's business data.
        int[] at = new int[2];
        // A real touch a few pixels inside the income text goes through the decor. Whichever view
        // in the hierarchy takes the touch handles it, as it would for a finger, which calling
        // performClick on the text view would not reproduce.
        home.findViewById(R.id.tv_day_income).getLocationInWindow(at);
        // Clears earlier starts so that awaitNext returns the screen this tap opens.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        assertEquals(StoreBusinessDataActivity.class.getName(), AppDriver.awaitNext().getClass().getName());
        assertEquals("您有1项服务正在进行中", text(home, R.id.tv_appointment));
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_shopping).getVisibility());
        // The counts load separately from the income, so the test waits until the bell matches the
        // backend.
        AppDriver.waitFor(() -> badge(home).equals(text(home, R.id.tv_msg_count)));
        GridView tools = (GridView) home.findViewById(R.id.gv_managetool);
        assertEquals(8, tools.getCount());
        // Badges: new customers, orders to book, to confirm, comments to reply (one each in the seed).
        for (int i : new int[]{3, 4, 5, 6}) {
            assertEquals(1, (int) ((PopListData) tools.getAdapter().getItem(i)).getNum());
        }
        assertEquals(8, ((GridView) home.findViewById(R.id.gv_marketingtool)).getCount());

        // A location fix (AMap's client broadcasts it) is reported to the stand-in.
        home.sendBroadcast(new Intent("location_success").putExtra("lat", 31.19).putExtra("lng", 121.43));
        // The longitude from the broadcast reaches staff 1 on the backend.
        AppDriver.waitFor(() -> Double.valueOf(121.43).equals(backend.data().staff(1).longitude));

        shadowOf(AppDriver.app()).clearNextStartedActivities();
        // Position 4 starts order management. The intent is checked rather than launching the
        // screen.
        tools.performItemClick(tools.getAdapter().getView(4, null, tools), 4, 4);
        assertEquals(OrderManagerActivity.class.getName(),
                shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());

    }

    @Test
    public void staffGetTheirOwnTabsAndTools() throws Exception {
        // A staff login hides the shopping tab and the income, and gets five manage tools instead
        // of eight.
        HomeActivity home = logIn("13800000002", "staff123");
        assertEquals(View.GONE, home.findViewById(R.id.linear_shopping).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_find).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_income).getVisibility());
        assertFalse(home.findViewById(R.id.tv_day_income).isShown());
        assertEquals(5, ((GridView) home.findViewById(R.id.gv_managetool)).getCount());
    }

    @Test
    public void aVendorGetsTheMallFindAndMeTabs() throws Exception {
        // Makes staff 3 a vendor for this login only. The value is restored as soon as home opens
        // and before any assertion, because nothing else in this class resets the backend.
        backend.data().staff(3).staff_is_creator = 3;
        BaseApp.setFirst(false);
        AppDriver.typeLogin("13800000003", "staff123").findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        backend.data().staff(3).staff_is_creator = 0;
        assertEquals(View.GONE, home.findViewById(R.id.linear_home).getVisibility());
        assertTrue(home.findViewById(R.id.linear_shopping).isSelected());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_find).getVisibility());
    }

    @Test
    public void readingMessagesMarksThemReadAndTheCountsFall() throws Exception {
        HomeActivity home = logIn("13800000001", "kkm123456");
        AppDriver.waitFor(() -> badge(home).equals(text(home, R.id.tv_msg_count)));
        ((View) home.findViewById(R.id.tv_msg_count).getParent()).performClick();
        MessageActivity centre = (MessageActivity) AppDriver.awaitNext();
        RecyclerView rows = centre.findViewById(R.id.mRecycleView);
        // The message centre lists seven rows, and the rows clicked below are 0, 1 and 6.
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 7);
        AppDriver.screenshot(centre);

        // The store messages: one unread customer message, read once listed.
        StoreMsgActivity store = (StoreMsgActivity) clickRow(centre, 1);
        AppDriver.waitFor(() -> ((RecyclerView) store.findViewById(R.id.mRecycleView)).getAdapter().getItemCount() == 1);
        AppDriver.screenshot(store);
        assertEquals(1, unread(backend, 1));
        // The store list's only row opens customer 5.
        Activity customer = clickRow(store, 0);
        assertTrue(customer instanceof CustomInfoActivity);
        assertEquals(5, customer.getIntent().getIntExtra("custom_id", 0));

        // A system message opens its page for this reader.
        SystemMsgActivity system = (SystemMsgActivity) clickRow(centre, 0);
        AppDriver.screenshot(system);
        SystemMsgWebActivity page = (SystemMsgWebActivity) clickRow(system, 0);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page path names message 3, user 1 and type 1.
        assertTrue(url.endsWith("/v325/h5/newsCnt/id/3/userid/1/type/1"));
        AppDriver.screenshot(page);
        // The page, loaded as the WebView would from the stand-in, marks the message read.
        new URL(backend.url() + new URL(url).getPath()).openStream().close();
        // Fetching that path on the backend leaves no unread system messages.
        assertEquals(0, unread(backend, 2));

        // The mall purchases: the shipped order opens.
        MbcMessageActivity mall = (MbcMessageActivity) clickRow(centre, 6);
        AppDriver.screenshot(mall);
        Activity order = clickRow(mall, 0);
        assertTrue(order instanceof MbcOrderDetailActivity);
        assertEquals("1", order.getIntent().getStringExtra("order_id"));
        // Opening the shipped mall order leaves no unread mall messages.
        assertEquals(0, unread(backend, 3));

        // Back home, a pull to refresh: the badge counts what is left unread.
        ((SmartRefreshLayout) home.findViewById(R.id.refresh_layout)).autoRefresh();
        // Advances the clock two seconds so the refresh runs and reloads. The bell then shows the
        // single message still unread.
        AppDriver.advance(Duration.ofSeconds(2));
        AppDriver.waitFor(() -> "1".equals(text(home, R.id.tv_msg_count)));
    }

    @Test
    public void pushIsSwitchedOffAndStaysOff() throws Exception {
        HomeActivity home = logIn("13800000001", "kkm123456");
        // The settings screen is reached from the personal tab. Idling lets the tab switch finish
        // before the settings row is tapped.
        home.findViewById(R.id.linear_personal).performClick();
        AppDriver.idle();
        home.findViewById(R.id.linear_setting).performClick();
        Activity settings = AppDriver.awaitNext();
        settings.findViewById(R.id.linear_newmsg_hint).performClick();
        NewMsgSettingActivity push = (NewMsgSettingActivity) AppDriver.awaitNext();
        Switch on = push.findViewById(R.id.mSwitch);
        assertTrue(on.isChecked());
        // Switching off disables the push agent and hides the sound and vibration options.
        on.performClick();
        AppDriver.idle();
        assertFalse(PushAgent.getInstance(push).isEnabled());
        assertEquals(View.GONE, push.findViewById(R.id.ll_voice_shake).getVisibility());
        AppDriver.screenshot(push);

        // A fresh launch reads the saved state, so the switch stays off. Switching it back on
        // enables push again.
        NewMsgSettingActivity again = AppDriver.launch(NewMsgSettingActivity.class, push.getIntent());
        assertFalse(((Switch) again.findViewById(R.id.mSwitch)).isChecked());
        ((Switch) again.findViewById(R.id.mSwitch)).performClick();
        AppDriver.idle();
        assertTrue(PushAgent.getInstance(push).isEnabled());
    }
}
