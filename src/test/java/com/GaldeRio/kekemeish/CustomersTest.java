/*
 * Tests the boss's and a staff member's work with customers, starting from the login screen:
 * filtering and searching the list, a customer's profile, calls and chat, vouchers, red packets,
 * privileged spending, and giving customers and new visitors to staff. The class has its own
 * backend, put back to its seed before each test, so counts such as five customers and three new
 * visitors hold in every test whatever the others changed. Small helpers open the list, open one
 * customer, wait for a list to reach an exact row count, and pick an item from the latest popup.
 * Screens opened in turn stay alive, so a test can return to an earlier screen, such as the
 * customer list, and tap it again.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.awaitNext;
import static com.GaldeRio.kekemeish.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.GaldeRio.kekemeish.chat.ChatActivity;
import com.GaldeRio.kekemeish.ui.projection.CoustomHistroyVoucherActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomAllotActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomInfoActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomManagerActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomTransferStaffListActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomVouchersActivity;
import com.GaldeRio.kekemeish.ui.projection.DistributionVisitorActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.PrivilegeRecordActivity;
import com.GaldeRio.kekemeish.ui.projection.RedpacketDetailsActivity;
import com.GaldeRio.kekemeish.ui.projection.SearchCustomActivity;
import com.GaldeRio.kekemeish.ui.projection.VisitorTypeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import backend.ShopBackend;

/** The customer jobs, from the login screen on; the stand-in is this class's own, put back to its seed before each test. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomersTest {

    /**
     * Set once for the class in startBackend; the assignment test reads customer records from it
     * directly.
     */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once; the reset before each test then restores this backend's data.
        backend = AppDriver.ownBackend();
    }

    @Before
    public void seedData() throws Exception {
        // Runs before every test because the assignment test changes customers' staff ids.
        AppDriver.resetData(backend);
    }

    /**
     * Waits until the list's adapter holds exactly `rows` items and then returns the list, so
     * callers can click its rows straight away.
     */
    private static RecyclerView loaded(Activity screen, int id, int rows) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Logs in as the boss and opens the customer list from the home screen's tools. */
    private static CustomManagerActivity openCustomers() throws Exception {
        // For the boss, the customer list is tool 3 in the home screen's grid; the staff test uses
        // tool 1, so the grid differs by role.
        HomeActivity home = AppDriver.logIn("13800000001", "kkm123456");
        GridView tools = (GridView) home.findViewById(R.id.gv_managetool);
        tools.performItemClick(tools.getAdapter().getView(3, null, tools), 3, 3);
        CustomManagerActivity customers = awaitNext(CustomManagerActivity.class);
        // The seed holds five customers, and the boss sees all of them.
        loaded(customers, R.id.mRecycleView, 5);
        return customers;
    }

    /** Opens the customer of the list's row (the newest first: row 0 is customer 5, row 4 customer 1). */
    private static CustomInfoActivity openCustomer(CustomManagerActivity customers, int row, String name) throws Exception {
        // Waits for the expected name, not just for the screen, so a profile that loaded the wrong
        // customer fails here.
        AppDriver.clickRow((RecyclerView) customers.findViewById(R.id.mRecycleView), row);
        CustomInfoActivity info = awaitNext(CustomInfoActivity.class);
        AppDriver.waitFor(() -> name.equals(text(info, R.id.tv_custom_name)));
        return info;
    }

    private static void pickInPopup(int position) {
        // Reads the list inside the popup window opened most recently and clicks the item, passing
        // its position as the id.
        ListView items = (ListView) shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.mListView);
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    @Test
    public void bossFiltersSearchesOpensCallsAndChatsWithACustomer() throws Exception {
        CustomManagerActivity customers = openCustomers();
        // The header counts all five customers and the three new visitors that the seed holds.
        assertEquals("全部客户(5)", text(customers, R.id.tv_all_custom));
        assertEquals("这里有3名新访客，等待您的接待", text(customers, R.id.tv_new_visitors));
        AppDriver.screenshot(customers);
        customers.findViewById(R.id.tv_all_custom).performClick();
        // Popup item 2 filters to VIP customers, two of them, and the header's label and count
        // change to match.
        pickInPopup(2);
        loaded(customers, R.id.mRecycleView, 2);
        assertEquals("VIP客户(2)", text(customers, R.id.tv_all_custom));

        // Title action 2 on the customer list opens search.
        StaffTest.titleAction(customers, 2).performClick();
        SearchCustomActivity search = awaitNext(SearchCustomActivity.class);
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.requestFocus();
        // Focus is set on the box and in the activity's record of the focused view before the
        // Enter key is sent.
        shadowOf(search).setCurrentFocus(box);
        box.setText("李先生");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The "nothing found" view exists only after an empty result, so waiting until it can be
        // found marks that the search finished.
        AppDriver.waitFor(() -> search.findViewById(R.id.tv_not_txt) != null);
        assertEquals("没有找到匹配哦~", text(search, R.id.tv_not_txt));
        box.setText("刘");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A partial name finds exactly one customer.
        RecyclerView found = loaded(search, R.id.rv_project, 1);
        AppDriver.screenshot(search);
        AppDriver.clickRow(found, 0);
        CustomInfoActivity info = awaitNext(CustomInfoActivity.class);
        AppDriver.waitFor(() -> "刘女士".equals(text(info, R.id.tv_custom_name)));
        assertEquals("王小丽", text(info, R.id.tv_staff_name));
        // The profile shows the assigned staff member and the customer's total spending as loaded
        // from the backend.
        assertEquals("¥298.00", text(info, R.id.tv_expense_money));
        AppDriver.screenshot(info);

        info.findViewById(R.id.tv_make_call).performClick();
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button opens the dialler with the customer's number, without placing the call.
        assertEquals("tel:13900000013", dial.getDataString());
        info.findViewById(R.id.tv_send_msg).performClick();
        // Lets queued work run first, so the chat screen's start has been recorded before it is
        // read.
        AppDriver.idle();
        Intent chat = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("yh139000000131", chat.getStringExtra("userId"));
    }

    @Test
    public void staffSeeOnlyTheirOwnCustomersAndNoNewVisitors() throws Exception {
        // Logs in as a staff member instead of the boss.
        HomeActivity home = AppDriver.logIn("13800000002", "staff123");
        GridView tools = (GridView) home.findViewById(R.id.gv_managetool);
        tools.performItemClick(tools.getAdapter().getView(1, null, tools), 1, 1);
        CustomManagerActivity mine = awaitNext(CustomManagerActivity.class);
        // A staff member sees only the three seeded customers assigned to them.
        loaded(mine, R.id.mRecycleView, 3);
        assertEquals("全部客户(3)", text(mine, R.id.tv_all_custom));
        // Neither the new-visitor banner nor the staff block is shown to staff.
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.relative_new_visitors).getVisibility());
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.layout_staff).getVisibility());
    }

    @Test
    public void bossSeesACustomersVouchersRedPacketsAndPrivilegedSpending() throws Exception {
        CustomManagerActivity customers = openCustomers();
        // The list shows the newest first, so row 4 is customer 1.
        CustomInfoActivity info = openCustomer(customers, 4, "张女士");
        assertEquals("¥ 500.00", text(info, R.id.tv_vip_money));
        // The profile shows two vouchers and a red-packet balance of 11.60.
        assertEquals("2张", text(info, R.id.tv_vouchers_count));
        assertEquals("11.60", text(info, R.id.tv_redpacket_money));

        info.findViewById(R.id.relative_vouchers).performClick();
        CustomVouchersActivity vouchers = awaitNext(CustomVouchersActivity.class);
        loaded(vouchers, R.id.mRecycleView, 2);
        AppDriver.screenshot(vouchers);
        // Title action 0 on the voucher screen opens the voucher history.
        StaffTest.titleAction(vouchers, 0).performClick();
        CoustomHistroyVoucherActivity history = awaitNext(CoustomHistroyVoucherActivity.class);
        RecyclerView used = loaded(history, R.id.mRecycleView, 1);
        history.findViewById(R.id.btn_past).performClick();
        // The history first shows one used voucher. Pressing btn_past changes the same list, which
        // then holds two rows.
        AppDriver.waitFor(() -> used.getAdapter().getItemCount() == 2);
        AppDriver.screenshot(history);

        info.findViewById(R.id.relative_red).performClick();
        RedpacketDetailsActivity red = awaitNext(RedpacketDetailsActivity.class);
        loaded(red, R.id.mRecycleView, 3);
        assertEquals("已拆3个红包", text(red, R.id.tv_redpacket_count));
        // The red-packet screen shows three opened packets and the same 11.60 balance as the
        // profile.
        assertEquals("剩余11.60元", text(red, R.id.tv_redpacket_money));
        AppDriver.screenshot(red);

        // Taps the customer list again behind the open screens; row 3 is customer 2.
        CustomInfoActivity privileged = openCustomer(customers, 3, "陈女士");
        privileged.findViewById(R.id.relative_privilege).performClick();
        PrivilegeRecordActivity spending = awaitNext(PrivilegeRecordActivity.class);
        loaded(spending, R.id.mRecycleView, 1);
        AppDriver.screenshot(spending);
    }

    @Test
    public void bossGivesACustomerAndNewVisitorsToStaff() throws Exception {
        CustomManagerActivity customers = openCustomers();
        // Row 1 is customer 4, who is at first assigned to another staff member.
        CustomInfoActivity info = openCustomer(customers, 1, "黄先生");
        assertEquals("张晓雨", text(info, R.id.tv_staff_name));
        StaffTest.titleAction(info, 0).performClick();
        CustomAllotActivity allot = awaitNext(CustomAllotActivity.class);
        RecyclerView staff = loaded(allot, R.id.mRecycleView, 3);
        AppDriver.screenshot(allot);
        // Picking staff row 1 assigns staff id 2, and the pick screen then closes itself.
        AppDriver.clickRow(staff, 1);
        AppDriver.waitFor(allot::isFinishing);
        // customers.get(3) is the fourth seeded customer, the one in row 1.
        assertEquals(2, backend.data().customers.get(3).staff_id);
        // The result has to be handed back by hand: the profile is given the intent it started and
        // the pick screen's result code, and only then reloads its staff name.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(allot).getResultCode(), null);
        AppDriver.waitFor(() -> "王小丽".equals(text(info, R.id.tv_staff_name)));

        customers.findViewById(R.id.tv_new_visitors).performClick();
        VisitorTypeActivity types = awaitNext(VisitorTypeActivity.class);
        AppDriver.screenshot(types);
        types.findViewById(R.id.layout_visitor).performClick();
        DistributionVisitorActivity visitors = awaitNext(DistributionVisitorActivity.class);
        RecyclerView waiting = loaded(visitors, R.id.mRecycleView, 2);
        // After btn_complete, the hand-over button counts two selected visitors, the two rows
        // waiting in this list.
        visitors.findViewById(R.id.btn_complete).performClick();
        assertEquals("移交（2）", text(visitors, R.id.btn_hand_over));
        AppDriver.screenshot(visitors);
        visitors.findViewById(R.id.btn_hand_over).performClick();
        CustomTransferStaffListActivity to = awaitNext(CustomTransferStaffListActivity.class);
        RecyclerView members = loaded(to, R.id.mRecycleView, 3);
        AppDriver.screenshot(to);
        // Picking member row 2 gives staff id 3 to every selected visitor.
        AppDriver.clickRow(members, 2);
        AppDriver.waitFor(to::isFinishing);
        assertEquals(3, backend.data().customers.get(5).staff_id);
        assertEquals(3, backend.data().customers.get(6).staff_id);
        // This seeded customer was not among the two handed over, so it keeps staff id 0.
        assertEquals(0, backend.data().customers.get(7).staff_id);
        shadowOf(visitors).receiveResult(shadowOf(visitors).getNextStartedActivityForResult().intent, shadowOf(to).getResultCode(), null);
        // After the result is delivered, the visitor list reloads and is empty, because both
        // waiting visitors now have a staff member.
        AppDriver.waitFor(() -> waiting.getAdapter().getItemCount() == 0);
    }
}
