/*
 * Drives the order, appointment, offline-card and review screens end to end under the custom test
 * runner, then checks both what the screens show and the backend's order records. The backend
 * object is built once for the class and reset before each test. Each test logs in through
 * openTool and taps an item of the home screen's tool grid. It then walks the screens with
 * helpers: tabList picks a tab and waits for an expected row count, row lays out a list so any row
 * has a view, and open follows the activity a tap starts. Screens started for a result are
 * launched by hand from the captured intent, and their result code is passed back with
 * receiveResult.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.chat.ChatActivity;
import com.GaldeRio.kekemeish.ui.projection.CommentListActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.MeotoOrderActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderCommentActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderManagerActivity;
import com.GaldeRio.kekemeish.ui.projection.OtoOrderRecordActivity;
import com.GaldeRio.kekemeish.ui.projection.ReplacePersonalActivity;
import com.GaldeRio.kekemeish.ui.projection.ReplyCommentActivity;
import com.GaldeRio.kekemeish.ui.projection.SubscribeManagerActivity;
import com.GaldeRio.kekemeish.widget.dialog.NumberPickerView;
import com.GaldeRio.kekemeish.widget.view.tab.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.ShopBackend;
import backend.ShopData;

/** Orders, appointments and reviews: from the home screen's order tools to the stand-in's state. */
@RunWith(AppTestRunner.class)
public class OrdersTest {

    /** A backend of this class's own: the orders change here. */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Built once and kept for every test, so changes one test makes to its orders stay unless
        // the per-test reset below undoes them.
        backend = AppDriver.ownBackend();
    }

    /** Each test starts from the seeded orders, reviews and offline orders. */
    @Before
    public void seededOrders() throws Exception {
        BaseApp.setFirst(false);
        // Needed because tests add orders and rewrite statuses, staff and reply fields directly on
        // the shared data.
        AppDriver.resetData(backend);
    }

    /** Logs in through the login screen and opens the home screen's management tool "tool". */
    private static Activity openTool(String phone, String password, int tool) throws Exception {
        AppDriver.typeLogin(phone, password).findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        // Drops the intents queued on the application's shadow during login, so the next awaitNext
        // call sees the tool's screen rather than a leftover intent.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        GridView tools = (GridView) home.findViewById(R.id.gv_managetool);
        // performItemClick needs a child view, so one is built from the adapter for that position;
        // the tests use grid positions 2, 4, 5, 6 and 7, and which screen opens depends on the
        // logged-in account.
        tools.performItemClick(tools.getAdapter().getView(tool, null, tools), tool, 0);
        return AppDriver.awaitNext();
    }

    private static ShopData.Order order(int id) {
        // Scans the live list, so the returned object can be changed in place, as one test does
        // with status.
        for (ShopData.Order o : backend.data().orders) if (o.id == id) return o;
        // A missing id fails the test with the id in the message instead of returning null.
        throw new AssertionError("no order " + id);
    }

    /** Selects tab "tab" of an order screen and returns its list once it shows "rows" rows. */
    private static RecyclerView tabList(FragmentActivity screen, int tab, int rows) throws Exception {
        ((TabLayout) screen.findViewById(R.id.mTabLayout)).getTabAt(tab).select();
        // The tab change alone does not hand back the page's list, so the fragment is taken from
        // the pager's adapter at the same index.
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // The fragment's view may not exist yet right after the tab is selected, so the lookup
        // below waits for it.
        AppDriver.waitFor(() -> page.getView() != null);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.mRecycleView);
        // Waiting on the exact count also waits out the asynchronous load; a list that shows more
        // or fewer rows never satisfies it.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Row "n" of a list, laid out tall enough to hold every row. */
    private static View row(RecyclerView list, int n) {
        // Without a layout, findViewHolderForAdapterPosition has no holder for unbound rows; a
        // fixed 320 by 40000 box lets every row of the 20-row list used here be bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 40000);
        // Measured and laid out again on each call, so rows reflect the adapter's latest data, as
        // the waits on changing text need.
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    private static void statusOnEveryRow(RecyclerView list) {
        for (int n = 0; n < list.getAdapter().getItemCount(); n++) {
            // Only checks that a status is shown, not which one; the message names the failing row
            // index.
            assertFalse("row " + n, text(row(list, n), R.id.tv_order_status).isEmpty());
        }
    }

    /** Clicks the first visible view under root that shows "label". */
    private static boolean click(View root, String label) {
        // Only the view's own visibility is checked, and the text must match exactly, including
        // spanned text, which is why contentEquals is used.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && label.contentEquals(((TextView) root).getText())) {
            // performClick returns true only when a click listener ran, so a matching view without
            // a listener lets the search go on.
            return root.performClick();
        }
        // Depth-first search in child order: the first matching view that takes the click wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** Opens the row "n" of a list as the user does, and the screen it starts. */
    private static Activity open(RecyclerView list, int n) throws Exception {
        row(list, n).performClick();
        // Returns whatever activity the row's tap started.
        return AppDriver.awaitNext();
    }

    private static void waitForOrder(OrderDetailActivity detail, String status) throws Exception {
        try {
            // The status label is read from the decor view, since it may sit in a nested layout
            // rather than the activity's content view.
            AppDriver.waitFor(() -> status.equals(text(detail.getWindow().getDecorView(), R.id.tv_order_status)));
        } catch (AssertionError e) {
            // On timeout, the message carries the status text actually shown and the intent
            // extras, which tell which order the screen opened.
            throw new AssertionError(text(detail.getWindow().getDecorView(), R.id.tv_order_status) + " " + detail.getIntent().getExtras(), e);
        }
    }

    @Test
    public void bossSeesOrdersByStatusTabPagedAndRefreshed() throws Exception {
        // Ten more done orders than the seed's ten: a second page.
        for (int id = 11; id <= 20; id++) {
            // Ids 11 to 20 with status 11 push the all-orders tab past one page of 10 rows, so
            // load-more yields 20 rows and refresh returns to 10.
            ShopData.Order done = new ShopData.Order();
            done.id = id;
            // Gives order numbers such as "KKM0011" for id 11.
            done.order_sn = "KKM00" + id;
            done.store_id = 1;
            done.staff_id = 2;
            done.custom_id = 5;
            done.item_id = 3;
            done.status = 11;
            done.price = "128.00";
            backend.data().orders.add(done);
        }
        OrderManagerActivity orders = (OrderManagerActivity) openTool("13800000001", "kkm123456", 4);
        RecyclerView all = tabList(orders, 0, 10);
        AppDriver.screenshot(orders);
        // Row 9 is the last row of the first page.
        assertEquals("已完成", text(row(all, 9), R.id.tv_order_status));
        // The page fragment itself is the refresh and load-more listener, so its callbacks are
        // invoked directly instead of simulating a pull gesture.
        OnRefreshLoadMoreListener page = (OnRefreshLoadMoreListener) ((FragmentPagerAdapter)
                ((ViewPager) orders.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        RefreshLayout pull = (RefreshLayout) orders.findViewById(R.id.refresh_layout);
        page.onLoadMore(pull);
        AppDriver.waitFor(() -> all.getAdapter().getItemCount() == 20);
        // Row 19 is the last row of the second page; the order of rows comes from the backend's
        // paging.
        assertEquals("已取消", text(row(all, 19), R.id.tv_order_status));
        page.onRefresh(pull);
        AppDriver.waitFor(() -> all.getAdapter().getItemCount() == 10);

        // Opens the status filter; setting the picker to index 5 and completing narrows the
        // all-orders tab to one row.
        orders.findViewById(R.id.tv_status_selected).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.number_picker)).setValue(5);
        picker.findViewById(R.id.btn_complete).performClick();
        AppDriver.waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("待服务", text(row(all, 0), R.id.tv_order_status));
        assertEquals("周女士", text(row(all, 0), R.id.tv_up_order_name));

        RecyclerView cancelled = tabList(orders, 4, 1);
        assertEquals("张女士", text(row(cancelled, 0), R.id.tv_up_order_name));

        // Each tab holds only the statuses that its rows name: to pay, to book, done, cancelled.
        int[] orderRows = {1, 3, 10, 1};
        for (int tab = 1; tab <= 4; tab++) statusOnEveryRow(tabList(orders, tab, orderRows[tab - 1]));
        // And the appointments' tabs: all, to confirm, to serve, to review.
        SubscribeManagerActivity appointments = (SubscribeManagerActivity) openTool("13800000001", "kkm123456", 5);
        int[] appointmentRows = {10, 1, 1, 1};
        for (int tab = 0; tab <= 3; tab++) statusOnEveryRow(tabList(appointments, tab, appointmentRows[tab]));
    }

    @Test
    public void staffAcceptsAnAppointmentInTheList() throws Exception {
        // A staff account sees only its own appointments: 4 rows in the all tab.
        SubscribeManagerActivity appointments = (SubscribeManagerActivity) openTool("13800000003", "staff123", 2);
        RecyclerView all = tabList(appointments, 0, 4);
        AppDriver.screenshot(appointments);
        assertEquals("待到店", text(row(all, 2), R.id.tv_order_status));

        RecyclerView toConfirm = tabList(appointments, 1, 1);
        assertEquals("黄先生", text(row(toConfirm, 0), R.id.tv_up_order_name));
        // The accept control on the row acts without opening the order; the accepted row then
        // leaves the to-confirm tab, and order 4's status becomes 4.
        row(toConfirm, 0).findViewById(R.id.tv_order_boss_type).performClick();
        AppDriver.waitFor(() -> toConfirm.getAdapter().getItemCount() == 0);
        assertEquals(4, order(4).status);
    }

    @Test
    public void staffRefusesAndTheBossHandsTheAppointmentToAnotherMember() throws Exception {
        SubscribeManagerActivity appointments = (SubscribeManagerActivity) openTool("13800000003", "staff123", 2);
        // Row 2 of this account's all tab is order 4, as the assertions on order(4) below rely on.
        OrderDetailActivity detail = (OrderDetailActivity) open(tabList(appointments, 0, 4), 2);
        waitForOrder(detail, "待到店");
        detail.findViewById(R.id.tv_left_click).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_note)).setText("当天技师休假");
        note.findViewById(R.id.btn_complete).performClick();
        waitForOrder(detail, "已预约");
        assertEquals(5, order(4).status);
        assertEquals("当天技师休假", order(4).refused_why);

        // Back to be confirmed by the staff member, the boss hands it to 王小丽.
        order(4).status = 3;
        OrderManagerActivity orders = (OrderManagerActivity) openTool("13800000001", "kkm123456", 4);
        // In the boss's all tab the same order sits at row 6.
        detail = (OrderDetailActivity) open(tabList(orders, 0, 10), 6);
        waitForOrder(detail, "待到店");
        AppDriver.screenshot(detail);
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.mRecycleView);
        row(rows, 0).performClick();
        row(rows, 0).findViewById(R.id.img_replace_personal).performClick();
        // The replace-staff screen is taken from the detail's shadow and launched by hand, so its
        // finish and result code can be read.
        Intent replace = shadowOf(detail).getNextStartedActivity();
        ReplacePersonalActivity staff = AppDriver.launch(ReplacePersonalActivity.class, replace);
        RecyclerView members = (RecyclerView) staff.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> members.getAdapter().getItemCount() == 3);
        AppDriver.screenshot(staff);
        // Row 1 of the 3 members sets staff_id to 2 and finishes the screen.
        row(members, 1).performClick();
        AppDriver.waitFor(staff::isFinishing);
        assertEquals(2, order(4).staff_id);
        // Passing the result back makes the detail reload the order, which the wait below checks
        // through the row's staff name.
        shadowOf(detail).receiveResult(replace, shadowOf(staff).getResultCode(), null);
        AppDriver.waitFor(() -> "王小丽".equals(text(row(rows, 0), R.id.tv_appointment_personal)));
    }

    @Test
    public void staffStartsTheServiceByScanningTheCustomersCodeAndCallsOrChats() throws Exception {
        SubscribeManagerActivity appointments = (SubscribeManagerActivity) openTool("13800000002", "staff123", 2);
        OrderDetailActivity detail = (OrderDetailActivity) open(tabList(appointments, 2, 1), 0);
        waitForOrder(detail, "待服务");

        // Encodes the order number as a 300 by 300 QR matrix; each set module becomes a black
        // pixel, each unset one white.
        BitMatrix code = new QRCodeWriter().encode("KKM0005", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) picture.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        File pictures = AppDriver.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The external pictures directory may not exist yet, and ImageIO.write needs the folder.
        pictures.mkdirs();
        ImageIO.write(picture, "png", new File(pictures, "customer_code.png"));

        detail.findViewById(R.id.tv_right_click).performClick();
        Intent scan = shadowOf(detail).getNextStartedActivity();
        CaptureActivity scanner = AppDriver.launch(CaptureActivity.class, scan);
        // The scanner must finish with RESULT_SCANNED on its own; its result intent is handed back
        // to the detail, which then moves the order to status 7.
        assertEquals(CaptureActivity.RESULT_SCANNED, shadowOf(scanner).getResultCode());
        shadowOf(detail).receiveResult(scan, CaptureActivity.RESULT_SCANNED, shadowOf(scanner).getResultIntent());
        waitForOrder(detail, "服务中");
        assertEquals(7, order(5).status);

        detail.findViewById(R.id.img_call_phone).performClick();
        // The call button starts a tel: intent with the customer's number.
        assertEquals("tel:13900000015", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.img_send_message).performClick();
        // The chat screen is started through the application rather than the detail, possibly
        // later, so the test waits for it and reads the application's queue.
        AppDriver.waitFor(AppDriver::peekNext);
        Intent chat = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("yh139000000151", chat.getStringExtra("userId"));
    }

    @Test
    public void aWrongTypedCodeIsRefusedAndTheRightOneStartsTheService() throws Exception {
        SubscribeManagerActivity appointments = (SubscribeManagerActivity) openTool("13800000002", "staff123", 2);
        OrderDetailActivity detail = (OrderDetailActivity) open(tabList(appointments, 2, 1), 0);
        waitForOrder(detail, "待服务");

        detail.findViewById(R.id.tv_left_click).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_print_code)).setText("KKM0006");
        dialog.findViewById(R.id.btn_complete).performClick();
        AppDriver.waitFor(() -> "券码错误，请核对顾客的券码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, order(5).status);

        ((EditText) dialog.findViewById(R.id.et_print_code)).setText("KKM0005");
        dialog.findViewById(R.id.btn_complete).performClick();
        waitForOrder(detail, "服务中");
        assertEquals(7, order(5).status);
    }

    @Test
    public void bossRecordsAUseOfAnOfflineOrdersCard() throws Exception {
        MeotoOrderActivity offline = (MeotoOrderActivity) openTool("13800000001", "kkm123456", 7);
        RecyclerView list = (RecyclerView) offline.findViewById(R.id.mRecycleView);
        // Three offline cards before any search.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) offline.findViewById(R.id.et_search)).setText("13900000011");
        offline.findViewById(R.id.tv_search).performClick();
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The search by phone leaves one card showing 8 uses left.
        assertEquals("8", text(row(list, 0), R.id.tv_num));

        row(list, 0).findViewById(R.id.tv_use).performClick();
        Dialog use = ShadowDialog.getLatestDialog();
        assertEquals("李美华", text(use.findViewById(R.id.tv_staff), R.id.tv_staff));
        // Confirming records one use, so the count drops from 8 to 7.
        use.findViewById(R.id.btn_confirm).performClick();
        AppDriver.waitFor(() -> "7".equals(text(row(list, 0), R.id.tv_num)));
        AppDriver.screenshot(offline);

        row(list, 0).findViewById(R.id.tv_record).performClick();
        OtoOrderRecordActivity records = (OtoOrderRecordActivity) AppDriver.awaitNext();
        RecyclerView uses = (RecyclerView) records.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> uses.getAdapter().getItemCount() == 3);
        AppDriver.screenshot(records);
        // The new record is the third use of the first offline order, made under staff id 1.
        assertEquals(1, backend.data().offline_orders.get(0).uses.get(2).staff_id);

        // A card with no use left takes no tap, though its row is the one the other card had.
        ((EditText) offline.findViewById(R.id.et_search)).setText("13900000015");
        offline.findViewById(R.id.tv_search).performClick();
        // The other card is shown in row 0, which the first card held before.
        AppDriver.waitFor(() -> "0".equals(text(row(list, 0), R.id.tv_num)));
        row(list, 0).findViewById(R.id.tv_use).performClick();
        // Checks the dialog from the first card: a tap on a card with 0 uses left must not show it
        // again.
        assertFalse(use.isShowing());
    }

    @Test
    public void bossAnswersReviewsFromTheListAndFromTheOrder() throws Exception {
        CommentListActivity reviews = (CommentListActivity) openTool("13800000001", "kkm123456", 6);
        RecyclerView list = (RecyclerView) reviews.findViewById(R.id.mRecycleView);
        // Two reviews; row 1 is the one answered in both parts of this test.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("精油香味很舒服，环境也安静", text(row(list, 1), R.id.tv_content));
        AppDriver.screenshot(reviews);

        row(list, 1).findViewById(R.id.ll_reply).performClick();
        Intent replyIntent = shadowOf(reviews).getNextStartedActivity();
        ReplyCommentActivity reply = AppDriver.launch(ReplyCommentActivity.class, replyIntent);
        ((EditText) reply.findViewById(R.id.et_content)).setText("感谢您的认可，期待再次光临");
        // The send control is found by its label inside the title bar rather than by an id.
        click(reply.findViewById(R.id.title_bar), "发送");
        AppDriver.waitFor(reply::isFinishing);
        AppDriver.screenshot(reply);
        shadowOf(reviews).receiveResult(replyIntent, shadowOf(reply).getResultCode(), null);
        // The reply shows with the shop-owner prefix once the list reloads after the reply
        // screen's result, and order 8's status becomes 10.
        AppDriver.waitFor(() -> "店长回复:感谢您的认可，期待再次光临".equals(text(row(list, 1), R.id.tv_reply)));
        assertEquals(10, order(8).status);

        // Opening the same review row leads to its order's detail, which now shows the
        // to-be-reviewed label.
        OrderDetailActivity detail = (OrderDetailActivity) open(list, 1);
        waitForOrder(detail, "待回评");
        detail.findViewById(R.id.tv_right_click).performClick();
        OrderCommentActivity comments = (OrderCommentActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> "店长回复:感谢您的认可，期待再次光临".equals(text(comments.getWindow().getDecorView(), R.id.tv_item_reply)));
        // With the item review answered, only the staff review's reply area stays tappable.
        assertEquals(View.VISIBLE, comments.findViewById(R.id.ll_staff_reply).getVisibility());
        assertEquals(View.GONE, comments.findViewById(R.id.ll_item_reply).getVisibility());
        AppDriver.screenshot(comments);
        comments.findViewById(R.id.ll_staff_reply).performClick();
        replyIntent = shadowOf(comments).getNextStartedActivity();
        reply = AppDriver.launch(ReplyCommentActivity.class, replyIntent);
        ((EditText) reply.findViewById(R.id.et_content)).setText("谢谢，王小丽会继续努力");
        click(reply.findViewById(R.id.title_bar), "发送");
        AppDriver.waitFor(reply::isFinishing);
        shadowOf(comments).receiveResult(replyIntent, shadowOf(reply).getResultCode(), null);
        AppDriver.waitFor(() -> "店长回复:谢谢，王小丽会继续努力".equals(text(comments.getWindow().getDecorView(), R.id.tv_staff_reply)));
        // Answering the second review moves order 8 on from status 10 to 11.
        assertEquals(11, order(8).status);
    }
}
