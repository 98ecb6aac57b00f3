package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.chat.ChatActivity;
import com.GaldeRio.kekemeish.ui.projection.AddStaffActivity;
import com.GaldeRio.kekemeish.ui.projection.HisCustomerActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.StaffCommentListActivity;
import com.GaldeRio.kekemeish.ui.projection.StaffDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.SetCalendarActivity_1;
import com.GaldeRio.kekemeish.ui.projection.StaffManageActivity;
import com.GaldeRio.kekemeish.ui.projection.TransferStaffCustomActivity;
import com.GaldeRio.kekemeish.ui.projection.TransferStaffListActivity;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;
import backend.ShopData;
import com.GaldeRio.kekemeish.widget.dialog.NumberPickerView;

/** Issue #15, the staff jobs, from the login screen on; the stand-in is this class's own, put back to its seed before each test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaffTest {

    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = ShopBackend.start(0);
        System.setProperty("kekemeish.backend", backend.url());
    }

    @Before
    public void seedData() throws Exception {
        AppDriver.resetData(backend);
    }

    private static <T extends Activity> T next(Class<T> type) throws Exception {
        Activity next = AppDriver.awaitNext();
        assertEquals(type, next.getClass());
        return type.cast(next);
    }

    private static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.number_picker)).setValue(index);
        picker.findViewById(R.id.btn_complete).performClick();
    }

    private static StaffManageActivity openStaffManage(HomeActivity home) throws Exception {
        GridView tools = (GridView) home.findViewById(R.id.gv_managetool);
        tools.performItemClick(tools.getAdapter().getView(2, null, tools), 2, 2);
        StaffManageActivity manage = next(StaffManageActivity.class);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.rv_stafflist);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return manage;
    }

    @Test
    public void bossAddsViewsCallsChatsEditsAndDeletesAMember() throws Exception {
        StaffManageActivity manage = openStaffManage(AppDriver.logIn("13800000001", "kkm123456"));
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.rv_stafflist);
        assertEquals(3, list.getAdapter().getItemCount());
        AppDriver.screenshot(manage);

        // add a member with a rank of the store's
        manage.findViewById(R.id.ll_add_staff).performClick();
        AddStaffActivity add = next(AddStaffActivity.class);
        ((EditText) add.findViewById(R.id.et_staff_name)).setText("孙婷");
        ((EditText) add.findViewById(R.id.et_staff_phone)).setText("13800000009");
        add.findViewById(R.id.ll_staff_rank).performClick();
        pick(3);
        assertEquals("前台", ((TextView) add.findViewById(R.id.tv_staff_rank)).getText().toString());
        AppDriver.screenshot(add);
        add.findViewById(R.id.ll_complete).performClick();
        AppDriver.waitFor(add::isFinishing);
        ShopData.Staff added = backend.data().staffByTelephone("13800000009");
        assertEquals("孙婷", added.staff_name);
        assertEquals(3, added.staff_rank);
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent, 167, null);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 4);

        // a member's details, dialer, chat, customers and reviews
        AppDriver.clickRow(list, 1);
        StaffDetailActivity detail = next(StaffDetailActivity.class);
        AppDriver.waitFor(() -> "王小丽".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("TA的客户(3)", ((TextView) detail.findViewById(R.id.tv_customer)).getText().toString());
        assertEquals("全部点评(2)", ((TextView) detail.findViewById(R.id.tv_allcomment)).getText().toString());
        AppDriver.screenshot(detail);
        detail.findViewById(R.id.ll_callphone).performClick();
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        detail.findViewById(R.id.ll_sendmsg).performClick();
        AppDriver.idle();
        Intent chat = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("sh138000000021", chat.getStringExtra("userId"));

        detail.findViewById(R.id.ll_customer).performClick();
        HisCustomerActivity customers = next(HisCustomerActivity.class);
        RecyclerView customerList = (RecyclerView) customers.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> customerList.getAdapter().getItemCount() == 3);
        AppDriver.screenshot(customers);
        detail.findViewById(R.id.ll_allcomment).performClick();
        StaffCommentListActivity comments = next(StaffCommentListActivity.class);
        RecyclerView commentList = (RecyclerView) comments.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> commentList.getAdapter().getItemCount() == 2);
        AppDriver.screenshot(comments);

        // the new member: edit, then delete
        AppDriver.clickRow(list, 3);
        StaffDetailActivity newcomer = next(StaffDetailActivity.class);
        AppDriver.waitFor(() -> "孙婷".equals(((TextView) newcomer.findViewById(R.id.tv_name)).getText().toString()));
        titleAction(newcomer, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text1).performClick();
        AddStaffActivity edit = next(AddStaffActivity.class);
        EditText name = (EditText) edit.findViewById(R.id.et_staff_name);
        AppDriver.waitFor(() -> "孙婷".equals(name.getText().toString()));
        name.setText("孙婷婷");
        edit.findViewById(R.id.ll_complete).performClick();
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("孙婷婷", added.staff_name);
        assertEquals(3, added.staff_rank);

        titleAction(newcomer, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        AppDriver.waitFor(newcomer::isFinishing);
        assertEquals(167, shadowOf(newcomer).getResultCode());
        assertNull(backend.data().staffByTelephone("13800000009"));
    }

    /** Logs in as the boss and opens the details of the staff list's row. */
    private static StaffDetailActivity openMember(int row, String name) throws Exception {
        StaffManageActivity manage = openStaffManage(AppDriver.logIn("13800000001", "kkm123456"));
        AppDriver.clickRow((RecyclerView) manage.findViewById(R.id.rv_stafflist), row);
        StaffDetailActivity detail = next(StaffDetailActivity.class);
        AppDriver.waitFor(() -> name.equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        return detail;
    }

    @Test
    public void bossSetsAMembersWorkingHoursWhichShowAgain() throws Exception {
        StaffDetailActivity detail = openMember(1, "王小丽");
        titleAction(detail, 0).performClick();
        SetCalendarActivity_1 calendar = next(SetCalendarActivity_1.class);
        TextView hours = (TextView) calendar.findViewById(R.id.tv_work_timer);
        AppDriver.waitFor(() -> "10:00-20:00".equals(hours.getText().toString()));
        hours.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.tv_date_1)).setValue(9);
        ((NumberPickerView) picker.findViewById(R.id.tv_date_3)).setValue(18);
        picker.findViewById(R.id.positive_button).performClick();
        calendar.findViewById(R.id.btn_save_set).performClick();
        String today = LocalDate.now().toString();
        AppDriver.waitFor(() -> !backend.data().work_days.isEmpty());
        ShopData.WorkDay saved = backend.data().work_days.get(0);
        assertEquals(2, saved.staff_id);
        assertEquals(today, saved.date);
        assertEquals("09:00", saved.start_time);
        assertEquals("18:00", saved.end_time);
        assertEquals(1, saved.type);
        AppDriver.screenshot(calendar);

        titleAction(detail, 0).performClick();
        TextView shown = (TextView) next(SetCalendarActivity_1.class).findViewById(R.id.tv_work_timer);
        AppDriver.waitFor(() -> "09:00-18:00".equals(shown.getText().toString()));
    }

    @Test
    public void bossMovesTwoOfAMembersCustomersToAnother() throws Exception {
        StaffDetailActivity detail = openMember(1, "王小丽");
        titleAction(detail, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text2).performClick();
        TransferStaffCustomActivity customers = next(TransferStaffCustomActivity.class);
        RecyclerView customerList = (RecyclerView) customers.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> customerList.getAdapter().getItemCount() == 3);
        AppDriver.clickRow(customerList, 0);
        AppDriver.clickRow(customerList, 1);
        Button handOver = (Button) customers.findViewById(R.id.btn_hand_over);
        assertEquals("移交(2)", handOver.getText().toString());
        AppDriver.screenshot(customers);
        handOver.performClick();

        TransferStaffListActivity staff = next(TransferStaffListActivity.class);
        RecyclerView staffList = (RecyclerView) staff.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> staffList.getAdapter().getItemCount() == 2);
        AppDriver.screenshot(staff);
        AppDriver.clickRow(staffList, 1);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button) != null);
        assertEquals(3, backend.data().customers.get(0).staff_id);
        assertEquals(3, backend.data().customers.get(2).staff_id);
        assertEquals(2, backend.data().customers.get(4).staff_id);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        assertEquals(301, shadowOf(staff).getResultCode());
        shadowOf(customers).receiveResult(shadowOf(customers).getNextStartedActivityForResult().intent, 301, null);
        AppDriver.waitFor(() -> customerList.getAdapter().getItemCount() == 1);
    }

    /** The view of the title bar's action at the index (0 the first added). */
    static View titleAction(Activity screen, int index) {
        List<View> actions = new ArrayList<>();
        collectActions(screen.findViewById(R.id.title_bar), actions);
        return actions.get(index);
    }

    private static void collectActions(View view, List<View> into) {
        if (view.getTag() instanceof TitleBar.Action) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectActions(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
