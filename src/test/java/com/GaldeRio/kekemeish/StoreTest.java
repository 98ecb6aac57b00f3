/*
 * Drives the app's store screens end to end under Robolectric. Each test logs in or registers,
 * then walks the screens by clicking views, typing text and handing back gallery results. It
 * launches each for-result child activity itself and passes that child's result back to the
 * parent. It then checks both the screens and the records of a backend started once for the whole
 * class. Because that backend is shared, records one test adds or changes are seen by later tests,
 * and two tests put back the store fields they change in a finally block. The helpers chain as
 * fillStoreForm, then attachPictures, with child and back wrapping every screen opened for a
 * result.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.text;
import static com.GaldeRio.kekemeish.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.StoreProgressResponse;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.bean.request.AddStoreRequestDto;
import com.GaldeRio.kekemeish.ui.projection.AddNewStoreActivity;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.ui.projection.BusinessIncomeListActivity;
import com.GaldeRio.kekemeish.ui.projection.BusinessLicenseActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.DeleteStoreActivity;
import com.GaldeRio.kekemeish.ui.projection.IdCertificateActivity;
import com.GaldeRio.kekemeish.ui.projection.LoginActivity;
import com.GaldeRio.kekemeish.ui.projection.MapLocalActivity;
import com.GaldeRio.kekemeish.ui.projection.MySettingActivity;
import com.GaldeRio.kekemeish.ui.projection.QrCodeActivity;
import com.GaldeRio.kekemeish.ui.projection.RegisterStoreActivity;
import com.GaldeRio.kekemeish.ui.projection.StoreBusinessDataActivity;
import com.GaldeRio.kekemeish.ui.projection.StoreIntroduceActivity;
import com.GaldeRio.kekemeish.ui.projection.StoreListActivity;
import com.GaldeRio.kekemeish.ui.projection.StorePhotoActivity;
import com.GaldeRio.kekemeish.ui.projection.StoreSettingActivity;
import com.GaldeRio.kekemeish.ui.projection.SubmitDatumActivity;
import com.GaldeRio.kekemeish.ui.projection.SupplyStoreActivity;
import com.GaldeRio.kekemeish.ui.projection.UploadingIDinfoWebActivity;
import com.GaldeRio.kekemeish.widget.dialog.NumberPickerView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.hyphenate.chat.EMClient;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import backend.ShopBackend;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import backend.ShopData;

/** Opening, running and switching stores, against a backend of this class's own. */
@RunWith(AppTestRunner.class)
@Config(shadows = StoreTest.FileImageDecoder.class)
public class StoreTest {

    /**
     * Robolectric's legacy picture decoder lacks SDK 35's form of nCreate for a file, which
     * ImageView.setImageURI reaches; this reads the file through the stream form Robolectric has.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Replaces the file-descriptor form of nCreate by reading from a stream over the same
         * descriptor. The length argument is not used: decoding reads from the descriptor's
         * current position, and a fresh 8192-byte array is passed to the stream form.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) throws IOException {
            return ShadowImageDecoder.nCreate(new java.io.FileInputStream(fd), new byte[8192], preferAnimation, source);
        }
    }

    /**
     * Started once for the class and never reset between tests. The ShopData reached through
     * backend.data() is the live state that tests both assert on and change directly, so changes
     * carry over to the tests that follow.
     */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppDriver.ownBackend();
    }

    @Before
    public void agreedToPrivacyTerms() {
        // Cleared before every test, so no test depends on an earlier one having already cleared
        // the first-run flag.
        BaseApp.setFirst(false);
    }

    // ------------------------------------------ the user's moves

    /** Launches the screen the parent started for a result. */
    private static Activity child(Activity parent) throws Exception {
        // The click handler may queue the start after pending work runs, so this polls until a
        // for-result start appears. peek leaves the start in the queue, and the get below removes
        // it, so the next child call sees only later starts.
        AppDriver.waitFor(() -> shadowOf(parent).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(parent).getNextStartedActivityForResult();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
        // Kept because back must be given the very intent the parent started, which receiveResult
        // uses to match the parent's request. Every call overwrites it, so callers copy it into a
        // local before opening another child.
        lastRequest = next.intent;
        // The child is launched with the parent's own intent, so it sees every extra the parent
        // put in.
        return AppDriver.launch(type, next.intent);
    }

    /**
     * Written only by child and read by callers straight after it. It is static and never cleared,
     * so it also outlives each test.
     */
    private static Intent lastRequest;

    /** Hands the finished child's result back to its parent, as Android does. */
    private static void back(Activity parent, Activity child, Intent request) {
        // On a device a result only reaches the parent once the child finishes, so an unfinished
        // child fails the test here rather than delivering a result early.
        assertTrue(child.isFinishing());
        // Passes on whatever code and data the child set with setResult, so the parent's
        // onActivityResult sees what it would on a device.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets work queued by the parent's onActivityResult run before the caller's next step or
        // assertion.
        AppDriver.idle();
    }

    /** A picture in the phone's picture folder. */
    private static File picture(String name) throws Exception {
        // A real file is needed because the app decodes and uploads the picture. mkdirs creates
        // the folder on first use, and its false result for an existing folder is ignored.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        // A 320 by 200 picture filled with one colour is enough to give a valid JPEG of nonzero
        // size, which uploaded later requires of the uploaded copy.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 200; y++) image.setRGB(x, y, 0xC878A0);
        }
        javax.imageio.ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Taps the gallery entry of the picture dialog and picks the picture in the gallery. */
    private static void pickFromGallery(Activity screen, File picture) {
        // Assumes the caller's last click has just shown the picture-source dialog, because the
        // newest dialog is the one whose gallery entry is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        // The gallery tap must start an activity for result. Taking it off the queue keeps it from
        // being mistaken for a later child.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // No gallery screen runs: the file Uri is delivered as the gallery's answer. No idle
        // follows, so the caller's next click or idle lets the screen act on it.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static void click(Activity screen, int id) {
        // Every click idles afterwards so the handler's queued work runs before the next step.
        // Code that calls performClick directly skips that idle.
        screen.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Clicks the view showing the text under root (or its parent, when that takes the click). */
    private static boolean clickText(View root, String text) {
        // Matches the whole text exactly, not a part of it. A TextView with no listener of its own
        // hands the click up to its direct parent, one level only.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // performClick returns false when the chosen view has no listener. The search then
            // goes on in later siblings instead of stopping.
            return (root.hasOnClickListeners() ? root : (View) root.getParent()).performClick();
        }
        // Searches depth-first in child order, so the first matching view that takes the click
        // wins. A leaf that does not match ends that branch.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Whether the stand-in holds the uploaded file of that name, with something in it. */
    private static boolean uploaded(String name) throws IOException {
        java.nio.file.Path file = ShopBackend.UPLOADS.resolve(name);
        // An empty file counts as not uploaded, so an upload that created the file but wrote
        // nothing fails the check.
        return java.nio.file.Files.isRegularFile(file) && java.nio.file.Files.size(file) > 0;
    }

    /** Asks for an SMS code with the button and returns the code the SMS brought. */
    private static String smsCode(Activity screen, int button, int type, String telephone) throws Exception {
        // Clearing the toasts first keeps a toast from an earlier request from satisfying the wait
        // below.
        ShadowToast.reset();
        click(screen, button);
        // The screen confirms the send with a toast. Waiting on that text keeps the lookup below
        // from running before the backend has stored the code.
        AppDriver.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Codes are keyed by type and phone, so a registration request for 13900000099 with type 4
        // is stored as 4:13900000099, and the progress lookup uses type 5. If nothing was stored
        // under the key, the result is null.
        return backend.data().sms_codes.get(type + ":" + telephone);
    }

    /** Fills the store form (area, name, phone, the point on the map) and goes on to the qualifications. */
    private static SubmitDatumActivity fillStoreForm(AddNewStoreActivity form, String name) throws Exception {
        click(form, R.id.ll_store_area);
        // The area row opens a popup picker. Pressing its confirm button accepts the initial
        // selection, which the first test reads back from the new store as area 110101.
        assertTrue(clickText(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), "确定"));
        type(form, R.id.et_store_name, name);
        type(form, R.id.et_store_phone, "010-65000099");
        click(form, R.id.ll_store_location);
        // The map is a for-result child, so its request is copied out right away, before a later
        // child overwrites lastRequest.
        MapLocalActivity map = (MapLocalActivity) child(form);
        Intent mapRequest = lastRequest;
        // The user drags the map until the store's place is in the middle.
        map.onCameraChangeFinish(new CameraPosition(new LatLng(39.9139, 116.4105), 17, 0, 0));
        // The typed address is what the form shows after the map closes, as the assertion after
        // back checks.
        type(map, R.id.et_search, "东城区王府井大街99号");
        AppDriver.screenshot(map);
        click(map, R.id.tv_sure);
        back(form, map, mapRequest);
        assertEquals("东城区王府井大街99号", ((TextView) form.findViewById(R.id.tv_store_location)).getText().toString());
        // The next button being enabled is the sign that the form took area, name, phone and
        // location together, before it goes on to the qualifications screen.
        assertTrue(form.findViewById(R.id.btn_next).isEnabled());
        AppDriver.screenshot(form);
        click(form, R.id.btn_next);
        return (SubmitDatumActivity) child(form);
    }

    /** Types the operator, picks the ID card pictures, the licence (when there is one) and the store photo. */
    private static void attachPictures(SubmitDatumActivity datum, boolean licensed) throws Exception {
        type(datum, R.id.et_operator_name, "周悦");
        type(datum, R.id.et_card_num, "110101199003074514");
        // The radio choice decides which qualification section the screen uses. The licence is
        // attached further down only in the licensed case.
        click(datum, licensed ? R.id.radio_already_good : R.id.radio_not_apply);

        click(datum, R.id.tv_card_attachment);
        IdCertificateActivity idCard = (IdCertificateActivity) child(datum);
        Intent idRequest = lastRequest;
        // The front, back and hand-held ID slots. Each slot opens its own picture dialog and gets
        // its own file, id_0.jpg to id_2.jpg, so no slot reuses another's picture.
        int[] slots = {R.id.bg_id_card_front, R.id.img_id_card_back, R.id.img_id_card_hand};
        for (int i = 0; i < slots.length; i++) {
            click(idCard, slots[i]);
            pickFromGallery(idCard, picture("id_" + i + ".jpg"));
        }
        AppDriver.screenshot(idCard);
        click(idCard, R.id.btn_complete);
        back(datum, idCard, idRequest);

        if (licensed) {
            // The licence entry is looked up inside the already-licensed section. performClick
            // without idle is enough here, because child polls until the start appears.
            datum.findViewById(R.id.linear_already_good).findViewById(R.id.tv_business_license).performClick();
            BusinessLicenseActivity licence = (BusinessLicenseActivity) child(datum);
            Intent licenceRequest = lastRequest;
            click(licence, R.id.img_business_pic);
            pickFromGallery(licence, picture("licence.jpg"));
            AppDriver.screenshot(licence);
            click(licence, R.id.btn_complete);
            back(datum, licence, licenceRequest);
        }

        // The store photo is needed whether or not there is a licence. Its upload is what the
        // second test finds as the added store's store_img.
        click(datum, R.id.linear_store_photo);
        StorePhotoActivity photo = (StorePhotoActivity) child(datum);
        Intent photoRequest = lastRequest;
        click(photo, R.id.img_business_pic);
        pickFromGallery(photo, picture("front.jpg"));
        AppDriver.screenshot(photo);
        click(photo, R.id.btn_complete);
        back(datum, photo, photoRequest);
        AppDriver.screenshot(datum);
    }

    // ------------------------------------------ open a store

    @Test
    public void newAccountOpensAStoreWithItsPicturesAndFollowsItsReview() throws Exception {
        String phone = "13900000099";
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        click(login, R.id.tv_open_store);
        // awaitNext takes a plain start, not a for-result one, so registration is launched from
        // the app's started-activity queue rather than through child.
        RegisterStoreActivity register = (RegisterStoreActivity) AppDriver.awaitNext();
        type(register, R.id.cleanableEditText, phone);
        type(register, R.id.et_password, "open2024");
        type(register, R.id.et_password_already, "open2024");
        // The terms checkbox is ticked before the code is asked for, so registration can go ahead
        // once the code matches.
        click(register, R.id.checkbox);
        String code = smsCode(register, R.id.btn_getcode, 4, phone);
        // Types a code sure to differ from the sent one: 111111 if the backend sent 000000, and
        // 000000 otherwise. This makes the first submit fail.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_login);
        AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code gives the error toast and starts no screen, so the next awaitNext can only
        // see the screen the right code opens.
        assertFalse(AppDriver.peekNext());
        AppDriver.advance(java.time.Duration.ofSeconds(1));
        type(register, R.id.et_code, code);
        AppDriver.screenshot(register);
        click(register, R.id.btn_login);

        AddNewStoreActivity form = (AddNewStoreActivity) AppDriver.awaitNext();
        // Tapping the location before an area is chosen only shows the choose-province toast and
        // starts no map. The map start that child later picks up is therefore the one from
        // fillStoreForm.
        click(form, R.id.ll_store_location);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        SubmitDatumActivity datum = fillStoreForm(form, "悦颜美肤工作室");
        // The form hands its request object to the qualifications screen as the serializable extra
        // "request", already carrying the phone used to register.
        assertEquals(phone, ((AddStoreRequestDto) datum.getIntent().getSerializableExtra("request")).getTelephone());
        attachPictures(datum, true);
        // Taken before the submit, because new stores are appended and the one this submit adds
        // lands at this index.
        int stores = backend.data().stores.size();
        click(datum, R.id.btn_complete);
        AppDriver.waitFor(() -> backend.data().stores.size() > stores);
        ShopData.Store store = backend.data().stores.get(stores);
        ShopData.Staff boss = backend.data().boss(store.id);
        assertEquals("悦颜美肤工作室", store.store_name);
        assertEquals(phone, boss.telephone);
        assertEquals("open2024", boss.password);
        // 110101 comes from the picker's initial area, and 39.9139 comes from the camera position
        // given to the map.
        assertEquals(110101, store.area);
        assertEquals(39.9139, store.latitude, 1e-6);
        // No hours were chosen during registration, so 09:00 is a start time set without the user
        // picking it.
        assertEquals("09:00", store.busstarttime);
        // The three ID pictures and the licence must each exist as a nonempty file under the
        // backend's uploads. The failure message is the stored name.
        for (String upload : new String[]{store.idcard1, store.idcard2, store.idcard3, store.bus_licence_img}) {
            assertTrue(upload, uploaded(upload));
        }
        // A newly opened store waits for review, so it is not yet audited.
        assertFalse(store.audited);
        // The success dialog closes the screens of the application, back to the login screen.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        assertTrue(datum.isFinishing() && register.isFinishing());

        // The review's progress, looked up from the registration screen's second tab.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        register = AppDriver.launch(RegisterStoreActivity.class, new Intent());
        ((android.support.design.widget.TabLayout) register.findViewById(R.id.mTablayout)).getTabAt(1).select();
        type(register, R.id.et_search_phone, phone);
        type(register, R.id.et_search_code, smsCode(register, R.id.btn_search_code, 5, phone));
        click(register, R.id.btn_login);
        SupplyStoreActivity result = (SupplyStoreActivity) AppDriver.awaitNext();
        AppDriver.screenshot(result);
        // The progress screen gets the store's record as the extra "storeResponse", and its phone
        // must be the one that registered.
        assertEquals(phone, ((StoreProgressResponse.StoreResponse) result.getIntent().getSerializableExtra("storeResponse")).getTelephone());
        assertNotNull(result.findViewById(R.id.ll_contact_ser));
    }

    // ------------------------------------------ several stores

    private static StoreListActivity openStoreList(ActivityController<StoreListActivity>[] keep) throws Exception {
        MySettingActivity settings = AppDriver.launch(MySettingActivity.class, new Intent());
        click(settings, R.id.linear_switch_store);
        // The store list starts as a plain activity, so it is taken off the app's queue and built
        // through a controller. keep[0] hands that controller back so the caller can pause and
        // resume the list.
        AppDriver.waitFor(AppDriver::peekNext);
        keep[0] = Robolectric.buildActivity(StoreListActivity.class, shadowOf(AppDriver.app()).getNextStartedActivity()).setup();
        return keep[0].get();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // RecyclerView only makes view holders while laying out, so the list is measured and laid
        // out at 1080 by 1920 first. A position outside the laid-out rows gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bossAddsAStoreSwitchesToAnotherAndDeletesOne() throws Exception {
        // The seeded boss account. The list below starts with its two stores.
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        ActivityController<StoreListActivity>[] controller = new ActivityController[1];
        StoreListActivity stores = openStoreList(controller);
        RecyclerView list = stores.findViewById(R.id.store_list_view);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Another store, added from the list, waits for review.
        click(stores, R.id.linear_add_account);
        SubmitDatumActivity datum = fillStoreForm((AddNewStoreActivity) AppDriver.awaitNext(), "丽人美容养生馆西湖店");
        // Opened without a licence, so only the ID pictures and the store photo are uploaded for
        // this store.
        attachPictures(datum, false);
        int count = backend.data().stores.size();
        click(datum, R.id.btn_complete);
        // Waits for a dialog that is both showing and has a positive button, so the success dialog
        // is not confused with an earlier one.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button) != null);
        ShopData.Store added = backend.data().stores.get(count);
        // A store added from the list belongs to the logged-in boss's phone rather than to a new
        // account.
        assertEquals("13800000001", backend.data().boss(added.id).telephone);
        assertTrue(uploaded(added.store_img));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        assertTrue(datum.isFinishing());
        // Pausing and resuming the list makes it load again, which the count of three confirms.
        controller[0].pause().resume();
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3);
        AppDriver.screenshot(stores);

        // Switching logs into the other store, chat and push included.
        row(list, 1).itemView.performClick();
        AppDriver.waitFor(() -> BaseApp.getInt("store_id", 0) == 12);
        assertEquals(12, BaseApp.getInt("staff_id", 0));
        assertEquals("丽人美容养生馆滨江店", BaseApp.getString("storeName", ""));
        // The chat user and the push alias are both built from the phone 13800000001 followed by
        // the staff id 12. The chat user also carries an sh prefix.
        AppDriver.waitFor(() -> ("sh1380000000112").equals(EMClient.getInstance().getCurrentUser()));
        assertEquals("1380000000112", BaseApp.getString("alias", ""));
        // The Me tab opens at the other store with that store's figures.
        click(home, R.id.linear_personal);
        // The Me tab now reads store 12's figures, which are zero.
        AppDriver.waitFor(() -> "0.0 元".equals(text(home, R.id.tv_user_money)));
        assertEquals("0.0", text(home, R.id.tv_total_revenue));

        // The store logged in stays; the new one goes.
        stores = openStoreList(controller);
        RecyclerView reloaded = stores.findViewById(R.id.store_list_view);
        AppDriver.waitFor(() -> reloaded.getAdapter().getItemCount() == 3);
        assertTrue(clickText(stores.getWindow().getDecorView(), "编辑"));
        DeleteStoreActivity delete = (DeleteStoreActivity) AppDriver.awaitNext();
        SwipeMenuRecyclerView rows = delete.findViewById(R.id.recycleView);
        AppDriver.screenshot(delete);
        // Indexed by position minus one. Row 1 is store 12, the store logged into by the switch,
        // and it must refuse to go. Row 2 is the store added above, and it is deleted.
        String[] toasts = {"不可删除当前登陆店铺！", "删除成功"};
        for (int position : new int[]{1, 2}) {
            // The swipe menu is opened first so that its delete button exists in the row.
            rows.smoothOpenRightMenu(position);
            assertTrue(clickText(row(rows, position).itemView, "删除"));
            // The delete asks for confirmation, and the positive button of that dialog goes ahead.
            ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
            AppDriver.waitFor(() -> toasts[position - 1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(2, rows.getAdapter().getItemCount());
        // The added store is gone from the backend, while store 12 is still there.
        assertEquals(null, backend.data().store(added.id));
        assertNotNull(backend.data().store(12));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedStoreIsEditedFromTheListAndGoesBackToReview() throws Exception {
        // Store 12 is turned into a refused store with a reason. The finally block puts it back so
        // later tests see it as seeded.
        ShopData.Store refused = backend.data().store(12);
        refused.audited = false;
        refused.why = "门头照片不清晰";
        try {
            AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
            AppDriver.awaitNext();
            ActivityController<StoreListActivity>[] controller = new ActivityController[1];
            StoreListActivity stores = openStoreList(controller);
            RecyclerView list = stores.findViewById(R.id.store_list_view);
            AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
            ViewGroup marks = row(list, 1).itemView.findViewById(R.id.linear_add_content);
            // A refused store's first mark in its row reads review failed.
            assertEquals("审核失败", ((TextView) marks.getChildAt(0)).getText().toString());
            // Clicking a refused row opens the store form filled for editing, rather than
            // switching stores.
            row(list, 1).itemView.performClick();

            AddNewStoreActivity form = (AddNewStoreActivity) AppDriver.awaitNext();
            // The form fills itself after loading, so the wait comes before any field is read or
            // typed over.
            AppDriver.waitFor(() -> "丽人美容养生馆滨江店".equals(text(form, R.id.et_store_name)));
            assertEquals("浙江省杭州市滨江区", text(form, R.id.et_store_area));
            assertEquals("10:00-22:00", text(form, R.id.tv_store_time));
            type(form, R.id.et_store_name, "丽人美容养生馆江南店");
            assertTrue(form.findViewById(R.id.btn_next).isEnabled());
            click(form, R.id.btn_next);
            SubmitDatumActivity datum = (SubmitDatumActivity) child(form);
            // Only the operator and ID number are typed, and no pictures are attached again.
            type(datum, R.id.et_operator_name, "李美华");
            type(datum, R.id.et_card_num, "310104198001011234");
            click(datum, R.id.btn_complete);
            AppDriver.waitFor(() -> "丽人美容养生馆江南店".equals(refused.store_name));
            // Sending the store again clears the refusal reason.
            assertEquals("", refused.why);
            // The map was not touched, so the stored latitude is kept.
            assertEquals(30.2084, refused.latitude, 1e-6);
        } finally {
            // Puts back the name, audit state and reason this test changed.
            refused.store_name = "丽人美容养生馆滨江店";
            refused.audited = true;
            refused.why = "";
        }
    }

    // ------------------------------------------ store settings

    private static StoreSettingActivity openSettings() throws Exception {
        StoreSettingActivity settings = AppDriver.launch(StoreSettingActivity.class, new Intent());
        // The store name fills in only after the store has loaded, so waiting on it means the
        // other fields can be read.
        AppDriver.waitFor(() -> !((TextView) settings.findViewById(R.id.tv_store_name)).getText().toString().isEmpty());
        return settings;
    }

    @Test
    public void bossSetsLogoIntroductionHoursAndCertificatesOfTheStore() throws Exception {
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        AppDriver.awaitNext();
        // The live record of store 1, which every change below must reach.
        ShopData.Store store = backend.data().store(1);
        StoreSettingActivity settings = openSettings();
        assertEquals("上海市市辖区徐汇区", text(settings, R.id.tv_store_location));
        assertEquals("09:00-21:00", text(settings, R.id.tv_time));

        click(settings, R.id.ll_introduce);
        StoreIntroduceActivity introduce = (StoreIntroduceActivity) child(settings);
        Intent introduceRequest = lastRequest;
        type(introduce, R.id.et_people, "十年老店，祖传手艺，专注皮肤护理");
        AppDriver.screenshot(introduce);
        click(introduce, R.id.ll_save);
        // Saving is not immediate, so this waits for the screen to finish before its result is
        // passed back.
        AppDriver.waitFor(introduce::isFinishing);
        back(settings, introduce, introduceRequest);
        assertEquals("十年老店，祖传手艺，专注皮肤护理", store.introduce);
        assertTrue(text(settings, R.id.tv_introduce).startsWith("十年老店"));

        click(settings, R.id.ll_time);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((NumberPickerView) hours.findViewById(R.id.tv_date_3)).setValue(22);
        hours.findViewById(R.id.positive_button).performClick();
        // The backend stores 22:00, while the screen shows the start hour without a leading zero,
        // as 9:00-22:00.
        AppDriver.waitFor(() -> "22:00".equals(store.busendtime));
        assertEquals("9:00-22:00", text(settings, R.id.tv_time));

        // The logo: picked in the gallery, cropped by the system's crop screen, then uploaded.
        click(settings, R.id.ll_store_logo);
        pickFromGallery(settings, picture("logo.jpg"));
        // After the gallery pick the screen starts a crop for result. EXTRA_OUTPUT gives the file
        // the crop should write.
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The test writes the cropped picture itself. Files.copy throws if that file already
        // exists, so the crop output path must be new.
        java.nio.file.Files.copy(picture("logo_crop.jpg").toPath(), cropped.toPath());
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppDriver.waitFor(() -> store.img != null && uploaded(store.img));
        // After the upload, the app also keeps the stored logo name under store_photo.
        AppDriver.waitFor(() -> store.img.equals(BaseApp.getString("store_photo", "")));

        // The certificate page: it loads the store's address and tells the screen when it is done.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_idinfo).getVisibility());
        click(settings, R.id.layout_idinfo);
        UploadingIDinfoWebActivity web = (UploadingIDinfoWebActivity) child(settings);
        Intent webRequest = lastRequest;
        // The page is loaded for store 1, the store logged into.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/completionStoreInfo/store_id/1"));
        AppDriver.screenshot(web);
        // The store is marked with fullinfo 0 before the page reports it is done. After the result
        // returns, the settings screen hides the certificate entry, as the wait below checks.
        store.fullinfo = 0;
        // Calls the page's done callback directly, as the loaded page would.
        web.uploading();
        AppDriver.idle();
        back(settings, web, webRequest);
        AppDriver.waitFor(() -> settings.findViewById(R.id.layout_idinfo).getVisibility() == View.GONE);

        // A fresh settings screen shows that the hours and introduction were kept in the backend,
        // not just on screen.
        StoreSettingActivity again = openSettings();
        AppDriver.screenshot(again);
        assertEquals("9:00-22:00", text(again, R.id.tv_time));
        assertTrue(text(again, R.id.tv_introduce).startsWith("十年老店"));
    }

    // ------------------------------------------ QR code and mini-program code

    /** The phone's picture store as the gallery hands a picture over: its file under MediaStore's DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Must be set before a query or openFile arrives. Every Uri is answered with this one
         * file.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever Uri, projection or selection is asked for, the result is one row whose DATA
            // column holds the file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opened read-only, since the app only reads the picked picture.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static QrCodeActivity openQrCode(int plan) throws Exception {
        // Clearing the queue lets the awaitNext after login take the login's own start.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        AppDriver.awaitNext();
        // Waits until the stored plan equals the one the caller expects: 1 for the standard plan
        // and 3 for the paid plan in the test below.
        AppDriver.waitFor(() -> BaseApp.getInt(Splabel.VERSION, 0) == plan);
        QrCodeActivity qr = AppDriver.launch(QrCodeActivity.class, new Intent());
        // The store's name appears once its details have loaded.
        AppDriver.waitFor(() -> "丽人美容养生馆".equals(text(qr, R.id.tv_name)));
        return qr;
    }

    @Test
    public void storeCodeIsSavedAndSharedAndTheMiniProgramAskedFor() throws Exception {
        // On the standard plan: the store's card and the request to open its own mini program.
        QrCodeActivity qr = openQrCode(1);
        // On plan 1 the application form shows and the code card is hidden.
        assertEquals(View.VISIBLE, qr.findViewById(R.id.scroll_view).getVisibility());
        assertEquals(View.GONE, qr.findViewById(R.id.layout_qrcode).getVisibility());
        Gallery.picture = picture("bill.jpg");
        Robolectric.setupContentProvider(Gallery.class, "media");
        // A gallery that hands over a file's address, which no picture store answers for, leaves
        // the picture to be picked again instead of crashing.
        click(qr, R.id.iv_upimg);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent file = shadowOf(qr).getNextStartedActivityForResult().intent;
        shadowOf(qr).receiveResult(file, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Gallery.picture)));
        click(qr, R.id.iv_submit);
        // The file Uri gave no picture, so submitting asks for the application photo first.
        assertEquals("请先上传申请资料照片", ShadowToast.getTextOfLatestToast());
        click(qr, R.id.iv_upimg);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent gallery = shadowOf(qr).getNextStartedActivityForResult().intent;
        // A content Uri that Gallery answers. The picture goes through and is uploaded as
        // xcx_bill_img.
        shadowOf(qr).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        click(qr, R.id.iv_submit);
        ShopData.Store store = backend.data().store(1);
        AppDriver.waitFor(() -> store.xcx_bill_img != null);
        assertTrue(uploaded(store.xcx_bill_img));
        AppDriver.screenshot(qr);

        // On the paid plan: the code card, saved as a picture and shared.
        AppDriver.setPaidPlan(backend, 1, 30);
        try {
            QrCodeActivity card = openQrCode(3);
            assertEquals(View.VISIBLE, card.findViewById(R.id.layout_qrcode).getVisibility());
            // Gives the whole window a real 1080 by 1920 size before the card is captured and
            // saved.
            card.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            card.getWindow().getDecorView().layout(0, 0, 1080, 1920);
            AppDriver.screenshot(card);
            click(card, R.id.iv_save);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            // Installs a package with this name, so the share path finds it installed on the
            // device.
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(card.getPackageManager()).installPackage(weChat);
            click(card, R.id.iv_share);
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
            AppDriver.idle();
            List<Platform.ShareParams> shares = ShareSDK.getShares();
            // The last share recorded holds the path of the saved card picture. That file must
            // start with Qr_ and not be empty.
            File shared = new File(shares.get(shares.size() - 1).getImagePath());
            assertTrue(shared.getName().startsWith("Qr_") && shared.length() > 0);
        } finally {
            store.version = 1;
            store.version_endtime = 0;
        }
    }

    // ------------------------------------------ business data and income

    @Test
    public void businessFiguresFollowPeriodAndStaffAndTheIncomeListItsFilter() throws Exception {
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        // Clearing the queue lets awaitNext take the start from the income row.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        click(home, R.id.ll_income);
        StoreBusinessDataActivity data = (StoreBusinessDataActivity) AppDriver.awaitNext();
        // The screen opens on its first period, with these totals from the seeded incomes.
        AppDriver.waitFor(() -> "¥628.00".equals(text(data, R.id.tv_income)));
        assertEquals("¥500.00", text(data, R.id.tv_recharge));
        assertEquals("¥500.00", text(data, R.id.tv_wxapp_income));
        assertEquals("1", text(data, R.id.tv_peoples));

        click(data, R.id.tv_week);
        // Choosing the week changes the totals.
        AppDriver.waitFor(() -> "¥925.00".equals(text(data, R.id.tv_income)));
        assertEquals("¥99.00", text(data, R.id.tv_vip_income));

        // Only what 王小丽 took in this week.
        click(data, R.id.ll_staff);
        ListView staff = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.mListView);
        // Stays -1 if the staff member is not in the popup, in which case the item click below
        // fails.
        int wang = -1;
        for (int i = 0; i < staff.getAdapter().getCount(); i++) {
            if ("王小丽".equals(((PopListData) staff.getAdapter().getItem(i)).getText())) wang = i;
        }
        // Clicks by position with no view. The position doubles as the id.
        staff.performItemClick(null, wang, wang);
        // Only that staff member's share of the week's income.
        AppDriver.waitFor(() -> "¥227.00".equals(text(data, R.id.tv_income)));
        assertEquals("王小丽", text(data, R.id.tv_staff));
        AppDriver.screenshot(data);

        click(data, R.id.tv_income_detail);
        BusinessIncomeListActivity incomes = (BusinessIncomeListActivity) AppDriver.awaitNext();
        ListView list = incomes.findViewById(R.id.mListView);
        // The income list opens with four rows for the chosen period and staff.
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 4);
        assertTrue(clickText(incomes.getWindow().getDecorView(), "筛选"));
        // The fourth filter choice leaves one row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text4).performClick();
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 1);
        AppDriver.screenshot(incomes);

        // A pull reloads the list with its filter kept and ends; the list loads whole, so a
        // load-more ends with no more data.
        ShopData.Income paid = new ShopData.Income();
        // A further income of store 1 that matches the filter in force, so a reload should show
        // two rows.
        paid.id = 6;
        paid.store_id = 1;
        paid.staff_id = 3;
        paid.custom_id = 4;
        paid.type = 3;
        paid.source = 3;
        paid.pay_money = "200.00";
        paid.kkm_money = "0.0";
        paid.time = "00:05";
        backend.data().incomes.add(paid);
        SmartRefreshLayout pull = incomes.findViewById(R.id.mRefresh_layout);
        // autoRefresh returns true when a refresh begins. Advancing two seconds lets it load.
        assertTrue(pull.autoRefresh());
        AppDriver.advance(Duration.ofSeconds(2));
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 2);
        // A second advance lets the refresh finish and return to None.
        AppDriver.advance(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, pull.getState());
        assertTrue(pull.autoLoadMore());
        AppDriver.advance(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, pull.getState());
        // After the load-more has set no more data, a further autoLoadMore refuses to start and
        // returns false.
        assertFalse(pull.autoLoadMore());
        // Takes the added income out again so later tests see only the seeded incomes.
        backend.data().incomes.remove(paid);
    }
}
