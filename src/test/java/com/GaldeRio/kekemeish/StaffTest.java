/*
 * Drives the staff screens under Robolectric from login: the boss's staff list, a member's
 * details, working hours and customer transfer, and a member's own profile, album, avatar and
 * shared page. Helpers open each screen in the order the app requires, pick drives the latest
 * number-picker dialog, and returnTo passes a finished screen's result back after a parcel round
 * trip. Handing back a result depends on getNextStartedActivityForResult, so the caller must have
 * started the other screen for a result. Assertions read the backend's records, and titleActions
 * finds title-bar actions by tag at any depth.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.awaitNext;
import static com.GaldeRio.kekemeish.AppDriver.findButton;
import static com.GaldeRio.kekemeish.AppDriver.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.chat.ChatActivity;
import com.GaldeRio.kekemeish.ui.projection.AddStaffActivity;
import com.GaldeRio.kekemeish.ui.projection.HisCustomerActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.StaffCommentListActivity;
import com.GaldeRio.kekemeish.ui.projection.StaffDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.MyPageActivity;
import com.GaldeRio.kekemeish.ui.projection.PersonalIntroduceActivity;
import com.GaldeRio.kekemeish.ui.projection.PreViewPhotoActivity;
import com.GaldeRio.kekemeish.ui.projection.SetCalendarActivity_1;
import com.GaldeRio.kekemeish.ui.projection.StaffChangeInfoActivity;
import com.GaldeRio.kekemeish.ui.projection.StaffPhotoActivity;
import com.kekemei.galderio.imageselector.ImageSelectorActivity;
import com.GaldeRio.kekemeish.ui.projection.StaffManageActivity;
import com.GaldeRio.kekemeish.ui.projection.TransferStaffCustomActivity;
import com.GaldeRio.kekemeish.ui.projection.TransferStaffListActivity;
import com.GaldeRio.kekemeish.widget.calendar.ScheduleLayout;
import com.GaldeRio.kekemeish.widget.calendar.dao.JeekSQLiteHelper;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;
import backend.ShopData;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import com.GaldeRio.kekemeish.widget.dialog.NumberPickerView;

/** The staff jobs, from the login screen on; the stand-in is this class's own, put back to its seed before each test. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaffTest {

    /**
     * Created once by startBackend and shared by every test. Exact counts and ids hold only
     * because seedData restores it before each test.
     */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppDriver.ownBackend();
    }

    @Before
    public void seedData() throws Exception {
        AppDriver.resetData(backend);
    }

    private static void pick(int index) {
        // Works on whichever dialog was shown last, so it must run right after the click that
        // opens a picker. The value is the picker's index, and btn_complete applies it. Example:
        // pick(3) on the rank picker gives the label 前台 and staff_rank 3.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.number_picker)).setValue(index);
        picker.findViewById(R.id.btn_complete).performClick();
    }

    private static StaffManageActivity openStaffManage(HomeActivity home) throws Exception {
        GridView tools = (GridView) home.findViewById(R.id.gv_managetool);
        // Grid position 2 is the boss's staff entry; staff reach the team list from position 4.
        // The method returns once the list has a row, so callers can click rows straight away.
        tools.performItemClick(tools.getAdapter().getView(2, null, tools), 2, 2);
        StaffManageActivity manage = awaitNext(StaffManageActivity.class);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.rv_stafflist);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return manage;
    }

    @Test
    public void bossAddsViewsCallsChatsEditsAndDeletesAMember() throws Exception {
        StaffManageActivity manage = openStaffManage(AppDriver.logIn("13800000001", "kkm123456"));
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.rv_stafflist);
        // The seed holds three members; the member added below becomes the fourth row.
        assertEquals(3, list.getAdapter().getItemCount());
        AppDriver.screenshot(manage);

        // add a member with a rank of the store's
        manage.findViewById(R.id.ll_add_staff).performClick();
        AddStaffActivity add = awaitNext(AddStaffActivity.class);
        add.findViewById(R.id.ll_complete).performClick();
        // Completing with an empty name is refused with a toast, and the add screen stays open.
        assertEquals("还没填写姓名呢", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_staff_name)).setText("孙婷");
        ((EditText) add.findViewById(R.id.et_staff_phone)).setText("13800000009");
        add.findViewById(R.id.ll_staff_rank).performClick();
        pick(3);
        assertEquals("前台", ((TextView) add.findViewById(R.id.tv_staff_rank)).getText().toString());
        AppDriver.screenshot(add);
        add.findViewById(R.id.ll_complete).performClick();
        AppDriver.waitFor(add::isFinishing);
        // The record is looked up by the new phone number. The same object is asserted again after
        // the edit, so the backend updates it in place.
        ShopData.Staff added = backend.data().staffByTelephone("13800000009");
        assertEquals("孙婷", added.staff_name);
        assertEquals(3, added.staff_rank);
        // The add screen's finish is answered by hand with code 167 and no data, which makes the
        // list reload to four rows. The details screen sets the same code after a delete.
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent, 167, null);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 4);

        // a member's details, dialer, chat, customers and reviews
        AppDriver.clickRow(list, 1);
        StaffDetailActivity detail = awaitNext(StaffDetailActivity.class);
        AppDriver.waitFor(() -> "王小丽".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("TA的客户(3)", ((TextView) detail.findViewById(R.id.tv_customer)).getText().toString());
        assertEquals("全部点评(2)", ((TextView) detail.findViewById(R.id.tv_allcomment)).getText().toString());
        AppDriver.screenshot(detail);
        detail.findViewById(R.id.ll_callphone).performClick();
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        detail.findViewById(R.id.ll_sendmsg).performClick();
        // The main looper is run before reading the next started intent, so that the chat start it
        // schedules is recorded.
        AppDriver.idle();
        Intent chat = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("sh138000000021", chat.getStringExtra("userId"));

        // The customer and review screens both open from the details screen, which stays
        // underneath. Their three and two rows match the counts in its labels.
        detail.findViewById(R.id.ll_customer).performClick();
        HisCustomerActivity customers = awaitNext(HisCustomerActivity.class);
        RecyclerView customerList = (RecyclerView) customers.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> customerList.getAdapter().getItemCount() == 3);
        AppDriver.screenshot(customers);
        detail.findViewById(R.id.ll_allcomment).performClick();
        StaffCommentListActivity comments = awaitNext(StaffCommentListActivity.class);
        RecyclerView commentList = (RecyclerView) comments.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> commentList.getAdapter().getItemCount() == 2);
        String when = AppDriver.text(AppDriver.row(commentList, 0), R.id.tv_time);
        assertTrue(when, when.matches("\\d{4}-\\d{2}-\\d{2} 12:00"));   // the review's day is shown
        AppDriver.screenshot(comments);

        // the new member: edit, then delete
        AppDriver.clickRow(list, 3);
        StaffDetailActivity newcomer = awaitNext(StaffDetailActivity.class);
        AppDriver.waitFor(() -> "孙婷".equals(((TextView) newcomer.findViewById(R.id.tv_name)).getText().toString()));
        // The second title action opens a dialog. tv_text1 edits the member, tv_text2 transfers
        // customers (used in the transfer test), and tv_text3 deletes after a tv_right
        // confirmation.
        titleAction(newcomer, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text1).performClick();
        AddStaffActivity edit = awaitNext(AddStaffActivity.class);
        EditText name = (EditText) edit.findViewById(R.id.et_staff_name);
        // The form is filled by a load, so typing waits until the loaded name shows.
        AppDriver.waitFor(() -> "孙婷".equals(name.getText().toString()));
        name.setText("孙婷婷");
        edit.findViewById(R.id.ll_complete).performClick();
        AppDriver.waitFor(edit::isFinishing);
        // The rank picked on add is kept through the edit, because only the name changed.
        assertEquals("孙婷婷", added.staff_name);
        assertEquals(3, added.staff_rank);

        titleAction(newcomer, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        AppDriver.waitFor(newcomer::isFinishing);
        // Deleting finishes the details screen with code 167, and the record is gone from the
        // backend.
        assertEquals(167, shadowOf(newcomer).getResultCode());
        assertNull(backend.data().staffByTelephone("13800000009"));
    }

    @Test
    public void staffSeeTheTeamButNeitherAddNorManage() throws Exception {
        HomeActivity home = AppDriver.logIn("13800000002", "staff123");
        GridView tools = (GridView) home.findViewById(R.id.gv_managetool);
        // For staff, the team entry is grid position 4, not the boss's position 2.
        tools.performItemClick(tools.getAdapter().getView(4, null, tools), 4, 4);
        StaffManageActivity team = awaitNext(StaffManageActivity.class);
        RecyclerView list = (RecyclerView) team.findViewById(R.id.rv_stafflist);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Staff see all three members, but the add entry is hidden.
        assertEquals(View.GONE, team.findViewById(R.id.ll_add_staff).getVisibility());
        AppDriver.clickRow(list, 2);
        StaffDetailActivity colleague = awaitNext(StaffDetailActivity.class);
        AppDriver.waitFor(() -> "张晓雨".equals(((TextView) colleague.findViewById(R.id.tv_name)).getText().toString()));
        // A colleague's details hide the data and customer sections. An empty titleActions list
        // means neither the working-hours action nor the manage menu is offered.
        assertEquals(View.GONE, colleague.findViewById(R.id.ll_data).getVisibility());
        assertEquals(View.GONE, colleague.findViewById(R.id.ll_customer).getVisibility());
        assertTrue(titleActions(colleague).isEmpty());
    }

    /** Logs in as the boss and opens the details of the staff list's row. */
    private static StaffDetailActivity openMember(int row, String name) throws Exception {
        // Logs in as the boss afresh, so it has to be a test's first step. row is the staff list
        // position, and name is the text awaited on the details screen before returning.
        StaffManageActivity manage = openStaffManage(AppDriver.logIn("13800000001", "kkm123456"));
        AppDriver.clickRow((RecyclerView) manage.findViewById(R.id.rv_stafflist), row);
        StaffDetailActivity detail = awaitNext(StaffDetailActivity.class);
        AppDriver.waitFor(() -> name.equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        return detail;
    }

    /** Opens the member's working hours from the first title action of their details. */
    private static SetCalendarActivity_1 openCalendar(StaffDetailActivity detail) throws Exception {
        // On the boss's view of a member, the first title action opens working hours and the
        // second opens the manage dialog.
        titleAction(detail, 0).performClick();
        return awaitNext(SetCalendarActivity_1.class);
    }

    @Test
    public void bossSetsAMembersWorkingHoursWhichShowAgain() throws Exception {
        StaffDetailActivity detail = openMember(1, "王小丽");
        // A schedule kept for today is listed under the calendar.
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0 and is stored as is. The year, month and day of today place
        // the entry under the calendar's current day, where the list below finds one schedule.
        ContentValues schedule = new ContentValues();
        schedule.put("title", "新品培训");
        schedule.put("year", now.get(Calendar.YEAR));
        schedule.put("month", now.get(Calendar.MONTH));
        schedule.put("day", now.get(Calendar.DAY_OF_MONTH));
        // The helper opens the database the calendar reads. It is closed before the calendar
        // screen opens.
        SQLiteDatabase db = new JeekSQLiteHelper(detail).getWritableDatabase();
        db.insert("Schedule", null, schedule);
        db.close();
        SetCalendarActivity_1 calendar = openCalendar(detail);
        TextView hours = (TextView) calendar.findViewById(R.id.tv_work_timer);
        // The seeded hours are 10:00-20:00 before any change.
        AppDriver.waitFor(() -> "10:00-20:00".equals(hours.getText().toString()));
        RecyclerView schedules = ((ScheduleLayout) calendar.findViewById(R.id.slSchedule)).getSchedulerRecyclerView();
        AppDriver.waitFor(() -> schedules.getAdapter().getItemCount() == 1);
        hours.performClick();
        // The picker's tv_date_1 and tv_date_3 take values 9 and 18, which become a start of 09:00
        // and an end of 18:00, padded to two digits. positive_button applies them before
        // btn_save_set sends the day.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.tv_date_1)).setValue(9);
        ((NumberPickerView) picker.findViewById(R.id.tv_date_3)).setValue(18);
        picker.findViewById(R.id.positive_button).performClick();
        calendar.findViewById(R.id.btn_save_set).performClick();
        // LocalDate.toString gives yyyy-MM-dd, the form the saved record uses for today's date.
        String today = LocalDate.now().toString();
        AppDriver.waitFor(() -> !backend.data().work_days.isEmpty());
        // The first saved work day belongs to staff 2, with type 1 in this case; the day off in
        // the next test is saved as type 3.
        ShopData.WorkDay saved = backend.data().work_days.get(0);
        assertEquals(2, saved.staff_id);
        assertEquals(today, saved.date);
        assertEquals("09:00", saved.start_time);
        assertEquals("18:00", saved.end_time);
        assertEquals(1, saved.type);
        AppDriver.screenshot(calendar);

        // Reopening the calendar from the same details screen reads the saved day back.
        TextView shown = (TextView) openCalendar(detail).findViewById(R.id.tv_work_timer);
        AppDriver.waitFor(() -> "09:00-18:00".equals(shown.getText().toString()));
    }

    @Test
    public void aMemberWorkingAllDayIsGivenTodayOff() throws Exception {
        // The seed is changed directly before login so the member's hours run from 00:00 to 24:00,
        // which the calendar labels as all day.
        backend.data().staff(2).work_start = "00:00";
        backend.data().staff(2).work_end = "24:00";
        StaffDetailActivity detail = openMember(1, "王小丽");
        SetCalendarActivity_1 calendar = openCalendar(detail);
        TextView hours = (TextView) calendar.findViewById(R.id.tv_work_timer);
        AppDriver.waitFor(() -> "全天24小时".equals(hours.getText().toString()));
        // Switching mSwitch and saving sends type 3 and keeps the all-day times.
        calendar.findViewById(R.id.mSwitch).performClick();
        calendar.findViewById(R.id.btn_save_set).performClick();
        AppDriver.waitFor(() -> !backend.data().work_days.isEmpty());
        ShopData.WorkDay saved = backend.data().work_days.get(0);
        assertEquals(3, saved.type);
        assertEquals("00:00", saved.start_time);
        assertEquals("24:00", saved.end_time);
    }

    @Test
    public void bossMovesTwoOfAMembersCustomersToAnother() throws Exception {
        StaffDetailActivity detail = openMember(1, "王小丽");
        titleAction(detail, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text2).performClick();
        TransferStaffCustomActivity customers = awaitNext(TransferStaffCustomActivity.class);
        RecyclerView customerList = (RecyclerView) customers.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> customerList.getAdapter().getItemCount() == 3);
        // Rows 0 and 1 are ticked, so the hand-over button counts 2.
        AppDriver.clickRow(customerList, 0);
        AppDriver.clickRow(customerList, 1);
        Button handOver = (Button) customers.findViewById(R.id.btn_hand_over);
        assertEquals("移交(2)", handOver.getText().toString());
        AppDriver.screenshot(customers);
        handOver.performClick();

        TransferStaffListActivity staff = awaitNext(TransferStaffListActivity.class);
        RecyclerView staffList = (RecyclerView) staff.findViewById(R.id.mRecycleView);
        // The target list holds the two other members, and row 1 is staff 3.
        AppDriver.waitFor(() -> staffList.getAdapter().getItemCount() == 2);
        AppDriver.screenshot(staff);
        AppDriver.clickRow(staffList, 1);
        // The transfer is sent as soon as the target is clicked. Before the confirmation dialog is
        // answered, the backend already shows the customers at indexes 0 and 2 moved to staff 3,
        // while the one at index 4 stays with staff 2.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button) != null);
        assertEquals(3, backend.data().customers.get(0).staff_id);
        assertEquals(3, backend.data().customers.get(2).staff_id);
        assertEquals(2, backend.data().customers.get(4).staff_id);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        // The dialog's button finishes the list with code 301. Handing that to the customer screen
        // reloads it, leaving one of its three customers.
        assertEquals(301, shadowOf(staff).getResultCode());
        shadowOf(customers).receiveResult(shadowOf(customers).getNextStartedActivityForResult().intent, 301, null);
        AppDriver.waitFor(() -> customerList.getAdapter().getItemCount() == 1);
    }

    /** Logs in as the seeded staff member and opens "my page" from the Me tab. */
    private static MyPageActivity openMyPage() throws Exception {
        return openMyPage("13800000002", "staff123", "王小丽");
    }

    /** Logs in with the phone and password and opens "my page", once it shows the name. */
    private static MyPageActivity openMyPage(String phone, String password, String name) throws Exception {
        HomeActivity home = AppDriver.logIn(phone, password);
        // Tapping linear_personal switches the home screen to the Me tab. idle lets the switch run
        // before the home-page entry is clicked.
        home.findViewById(R.id.linear_personal).performClick();
        AppDriver.idle();
        home.findViewById(R.id.linear_me_home_page).performClick();
        MyPageActivity page = awaitNext(MyPageActivity.class);
        AppDriver.waitFor(() -> name.equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        return page;
    }

    /** The profile editor, opened from the page's title menu. */
    private static StaffChangeInfoActivity editProfile(MyPageActivity page) throws Exception {
        titleAction(page, 0).performClick();
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit).performClick();
        return awaitNext(StaffChangeInfoActivity.class);
    }

    /** The specialty popup's tags, once all 8 have loaded. */
    private static RecyclerView specialtyTags(StaffChangeInfoActivity change) throws Exception {
        // Each call opens a new popup and waits for its eight tags, so a call made after an
        // earlier popup was closed works on the new popup's tags.
        change.findViewById(R.id.linear_specialty).performClick();
        RecyclerView tags = (RecyclerView) shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tag_recyclerview);
        AppDriver.waitFor(() -> tags.getAdapter().getItemCount() == 8);
        return tags;
    }

    /** A picture in the app's pictures folder, where the photo picker looks. */
    private static File picture() throws Exception {
        // The file goes to the app's external Pictures directory, which mkdirs creates if absent.
        // A 200 by 160 bitmap filled with one colour is written as a lossless PNG, so the quality
        // of 100 has no effect. The same file later serves as the avatar picked from the gallery.
        File file = new File(AppDriver.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "work.png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 120, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Hands the screen the result its started screen gave back, parcelled as Android passes it between screens. */
    private static void returnTo(Activity caller, Activity called) {
        // Writing the result to a Parcel and reading it back puts its extras through the same
        // serialization as a hand-over between screens, so a result that cannot be parcelled fails
        // here. setDataPosition(0) rewinds the parcel for the read. The caller receives the copy,
        // not the original; a null result is passed as null.
        Intent result = shadowOf(called).getResultIntent();
        if (result != null) {
            Parcel parcel = Parcel.obtain();
            result.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            result = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(called).getResultCode(), result);
    }

    @Test
    public void staffEditsTheirProfileAlbumAndAvatar() throws Exception {
        File picture = picture();
        StaffChangeInfoActivity change = editProfile(openMyPage());
        EditText place = (EditText) change.findViewById(R.id.et_native_place);
        // The seeded native place loads first. The edit replaces it, but nothing is sent until the
        // title action saves.
        AppDriver.waitFor(() -> "浙江杭州".equals(place.getText().toString()));
        place.setText("浙江宁波");

        change.findViewById(R.id.linear_introduce).performClick();
        PersonalIntroduceActivity intro = awaitNext(PersonalIntroduceActivity.class);
        ((EditText) intro.findViewById(R.id.et_content)).setText("十年美容经验，擅长面部护理");
        AppDriver.screenshot(intro);
        intro.findViewById(R.id.btn_complete).performClick();
        // The intro screen's result reaches the editor through returnTo, so its text must survive
        // the parcel round trip.
        returnTo(change, intro);

        // A tag picked and then closed away is not kept: a third pick is still free afterwards.
        AppDriver.clickRow(specialtyTags(change), 3);
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_close).performClick();
        AppDriver.clickRow(specialtyTags(change), 2);
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();

        change.findViewById(R.id.tv_work_photo).performClick();
        StaffPhotoActivity album = awaitNext(StaffPhotoActivity.class);
        album.findViewById(R.id.btn_addphoto).performClick();
        // peekNextStartedActivityForResult leaves the album's request queued, so returnTo can take
        // it after the selector finishes. The selector is launched with that same intent.
        Activity picker = AppDriver.launch(ImageSelectorActivity.class, shadowOf(album).peekNextStartedActivityForResult().intent);
        ListView pictures = findList(picker.getWindow().getDecorView());
        // findList and findButton search the selector's decor view for its list and its button;
        // item 0 is clicked, then the button.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        findButton(picker.getWindow().getDecorView()).performClick();
        returnTo(album, picker);
        RecyclerView photos = (RecyclerView) album.findViewById(R.id.recyclerview);
        // Two seeded photos plus the picked one make three.
        assertEquals(3, photos.getAdapter().getItemCount());
        AppDriver.screenshot(album);
        AppDriver.clickRow(photos, 0);
        PreViewPhotoActivity preview = awaitNext(PreViewPhotoActivity.class);
        AppDriver.screenshot(preview);
        // Deleting row 0 removes the first seeded photo. The saved list therefore starts with
        // album/staff_2_2.jpg and ends with the uploaded one.
        preview.findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        titleAction(preview, 0).performClick();
        returnTo(album, preview);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Pressing back is what makes the album hand its result to the editor, whose photo count
        // then reads 2.
        album.onBackPressed();
        returnTo(change, album);
        assertEquals("2", ((TextView) change.findViewById(R.id.tv_work_photo)).getText().toString());

        // The first title action saves every edit at once. The waits read the backend's staff 2
        // record, which changes in place.
        titleAction(change, 0).performClick();
        ShopData.Staff me = backend.data().staff(2);
        AppDriver.waitFor(() -> "浙江宁波".equals(me.staff_nativeplace));
        assertEquals("十年美容经验，擅长面部护理", me.sttaf_intro);
        assertEquals(Arrays.asList("面部护理", "身体SPA", "美甲"), me.staff_hobby);
        assertEquals(2, me.photos.size());
        assertEquals("album/staff_2_2.jpg", me.photos.get(0).photo);
        assertTrue(me.photos.get(1).photo.startsWith("upload/"));
        AppDriver.screenshot(change);

        // The avatar row opens a source dialog, and tv_gallery starts an ACTION_PICK request. The
        // request is answered by hand with RESULT_OK and the picture's file URI, after which the
        // uploaded path is stored on the staff record.
        change.findViewById(R.id.ll_photo).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery)).performClick();
        Intent gallery = shadowOf(change).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(change).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.waitFor(() -> me.staff_photo.startsWith("upload/"));
    }

    @Test
    public void theBossPicksAGenderAndThenTheYearsWorked() throws Exception {
        StaffChangeInfoActivity change = editProfile(openMyPage("13800000001", "kkm123456", "李美华"));
        AppDriver.waitFor(() -> "10年以上".equals(((TextView) change.findViewById(R.id.tv_workyear)).getText().toString()));
        change.findViewById(R.id.et_gender).performClick();
        // idle lets the gender picker be shown before pick reads the latest dialog.
        AppDriver.idle();
        pick(1);
        // The years open in their own picker, not in the gender picker shown before.
        change.findViewById(R.id.ll_workyear).performClick();
        // pick(3) on the years picker gives "3年" and staff_year 3; the gender index 1 from above
        // becomes staff_sex 1.
        pick(3);
        assertEquals("3年", ((TextView) change.findViewById(R.id.tv_workyear)).getText().toString());
        titleAction(change, 0).performClick();
        ShopData.Staff boss = backend.data().staff(1);
        AppDriver.waitFor(() -> boss.staff_year == 3);
        assertEquals(1, boss.staff_sex);
    }

    @Test
    public void staffSharesTheirPersonalPage() throws Exception {
        MyPageActivity page = openMyPage();
        assertEquals("全部点评(2)", ((TextView) page.findViewById(R.id.tv_allcomment)).getText().toString());
        AppDriver.screenshot(page);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A package with this name is registered with the shadow package manager for the ll_wechat
        // share option used below.
        shadowOf(AppDriver.app().getPackageManager()).installPackage(wechat);

        titleAction(page, 0).performClick();
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        List<Platform.ShareParams> shares = ShareSDK.getShares();
        Platform.ShareParams shared = shares.get(shares.size() - 1);
        assertEquals("推荐靠谱美容师一个", shared.getTitle());
        // The shared link ends with staff id 2 and store id 1, the logged-in member's ids.
        assertTrue(shared.getUrl().endsWith("/v325/H5/staffCnt/id/2/store_id/1"));
    }

    /** The view of the title bar's action at the index (0 the first added). */
    static View titleAction(Activity screen, int index) {
        // The index counts in collectActions' depth-first order. An index past the end throws
        // IndexOutOfBoundsException.
        return titleActions(screen).get(index);
    }

    private static List<View> titleActions(Activity screen) {
        // Returns an empty list when the bar holds no tagged view, which the staff-only test
        // checks.
        List<View> actions = new ArrayList<>();
        collectActions(screen.findViewById(R.id.title_bar), actions);
        return actions;
    }

    private static void collectActions(View view, List<View> into) {
        // Pre-order: a tagged view is added before its own children are searched, so a tagged
        // group and its tagged children all appear, parent first.
        if (view.getTag() instanceof TitleBar.Action) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectActions(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
