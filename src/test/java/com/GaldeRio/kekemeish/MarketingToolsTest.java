/*
 * Robolectric tests that log in through the login screen and open each marketing tool from the
 * home screen's grid by its position. They drive the tool's screens through clicks, typed fields,
 * dialogs and calls on the JavaScript bridges of the web pages, then check both what the screens
 * show and what the backend's data holds afterwards. One backend serves the whole class, and its
 * data is reset before every test, so each test starts on the seeded standard plan; tests that
 * need the paid plan switch it before logging in. A screen started for a result gets that result
 * only when returnResult hands it back, after which the parent's reload is awaited.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.text;
import static com.GaldeRio.kekemeish.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.ui.projection.AddExperienceCardActivity;
import com.GaldeRio.kekemeish.ui.projection.AddVipCardActivity;
import com.GaldeRio.kekemeish.ui.projection.ChoiceProjectActivity;
import com.GaldeRio.kekemeish.ui.projection.EditVipCardActivity;
import com.GaldeRio.kekemeish.ui.projection.ExperienceCardActivity;
import com.GaldeRio.kekemeish.ui.projection.ExperienceCardPreViewActivity;
import com.GaldeRio.kekemeish.ui.projection.ExperienceCustomActivity;
import com.GaldeRio.kekemeish.ui.projection.ExperienceDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.RedEnvelopGetListActivity;
import com.GaldeRio.kekemeish.ui.projection.RedEnvelopHistoryActivity;
import com.GaldeRio.kekemeish.ui.projection.RedEnvelopListActivity;
import com.GaldeRio.kekemeish.ui.projection.RedEnvelopeActivity;
import com.GaldeRio.kekemeish.ui.projection.ShareCustomActivity;
import com.GaldeRio.kekemeish.ui.projection.ToolsIntroduceActivity;
import com.GaldeRio.kekemeish.ui.projection.VipCardActivity;
import com.GaldeRio.kekemeish.ui.projection.VipCardImgActivity;
import com.GaldeRio.kekemeish.ui.voucher.AddNewVouchersActivity;
import com.GaldeRio.kekemeish.ui.voucher.VouchersActivity;
import com.GaldeRio.kekemeish.ui.voucher.VouchersGetDetailsWebActivity;
import com.GaldeRio.kekemeish.ui.voucher.VouchersPreViewActivity;
import com.GaldeRio.kekemeish.widget.dialog.NumberPickerView;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.ShopBackend;
import backend.ShopData;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** The marketing tools of the home screen: the plan check, vouchers, cards, red envelopes, share gift. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketingToolsTest {

    /**
     * A backend of this class's own (the app reads the setting when it starts, before each test), so
     * that the plan and the tools' data changed here reach no other test class.
     */
    private static ShopBackend backend;

    /**
     * Runs once for the class; every test shares the backend through the static field, which is
     * why the per-test reset below is needed.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppDriver.ownBackend();
    }

    /** Puts the store back on the standard plan and the tools' data back as seeded. */
    @Before
    public void seededStandardPlan() throws Exception {
        // Resets before every test, so data changed by one test (issued vouchers, deleted cards,
        // the paid plan) is gone before the next one logs in.
        AppDriver.resetData(backend);
        BaseApp.setFirst(false);
    }

    /** Logs in through the login screen and waits until the home screen has read its tools and the store's plan. */
    private HomeActivity logIn(String phone, String password, int plan) throws Exception {
        // The login screen returned by typeLogin already holds the phone and password, so tapping
        // its button is the whole login.
        AppDriver.typeLogin(phone, password).findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        GridView tools = (GridView) home.findViewById(R.id.gv_marketingtool);
        // The grid and the stored plan both arrive after the home screen opens, so both are
        // awaited: callers pass 1 when the store is on the standard plan and 3 after setPaidPlan.
        // Returning earlier would let a tool tap read an empty adapter or the previous login's
        // plan.
        AppDriver.waitFor(() -> tools.getAdapter().getCount() > 0 && BaseApp.getInt(Splabel.VERSION, 0) == plan);
        // Drops the activities queued by the login, so the next awaited screen is the one the tool
        // tap starts.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        return home;
    }

    /** The boss on the paid plan, on the home screen. */
    private HomeActivity bossOnPaidPlan() throws Exception {
        // The plan has to be changed before the login, because logIn waits for the value the app
        // reads while logging in.
        AppDriver.setPaidPlan(backend, 1, 30);
        // The boss's login then waits for the stored plan value 3.
        return logIn("13800000001", "kkm123456", 3);
    }

    /** Taps the marketing tool at the position in the home screen's grid. */
    private static void tapTool(HomeActivity home, int position) {
        GridView tools = (GridView) home.findViewById(R.id.gv_marketingtool);
        // A fresh row view from the adapter is passed, so the grid's item click listener fires as
        // on a tap without the grid ever being laid out.
        tools.performItemClick(tools.getAdapter().getView(position, null, tools), position, 0);
    }

    /** The row view at the position, laying the list out first as a screen would. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition returns null. The fixed 1080 by 1920 size stands
        // in for a phone screen; a row that would fall below it has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Hands the result the child screen set back to the screen that started it, through a parcel as
     * between two screens on a device (the extras arrive as copies).
     */
    private static void returnResult(Activity parent, Activity child) {
        // Null when the child set no result; the parent then still receives the result code, just
        // without an intent.
        Intent result = shadowOf(child).getResultIntent();
        if (result != null) {
            // Writing the intent to a Parcel and reading it back gives the parent unmarshalled
            // copies of the extras instead of the very objects the child put in, as happens
            // between two screens on a device.
            android.os.Parcel parcel = android.os.Parcel.obtain();
            result.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            result = Intent.CREATOR.createFromParcel(parcel);
            // The parcel is recycled only after the new intent has been read from it.
            parcel.recycle();
        }
        // The child's starting intent is passed so the parent matches the result to its own
        // request; idle then runs whatever the parent posts while reloading.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), result);
        AppDriver.idle();
    }

    /** Taps the title bar's action at the index (the right-hand actions, left to right). */
    private static void tapTitleAction(Activity activity, int index) {
        // The title bar's third child holds the right-hand actions, so index 0 is the leftmost of
        // them.
        android.view.ViewGroup bar = (android.view.ViewGroup) activity.findViewById(R.id.title_bar);
        ((android.view.ViewGroup) bar.getChildAt(2)).getChildAt(index).performClick();
        AppDriver.idle();
    }

    /** The web view of the screen, with the address it loaded. */
    private static ShadowWebView web(Activity activity) {
        // Every web screen in these tests uses the same view id, so this one lookup serves them
        // all.
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    /** Calls a method of a JavaScript interface the screen gave its page, as the page would. */
    private static void callPage(Activity activity, String name, String method, String... args) throws Exception {
        // The name is the one under which the screen registered its bridge with
        // addJavascriptInterface.
        Object bridge = web(activity).getJavascriptInterface(name);
        // Each page call passes only strings, so the method is looked up with as many String
        // parameters as there are arguments; "Androidshare" with two strings, for example, matches
        // a two-String method.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, types);
        // Needed because the bridge is often an inner class that is not public.
        m.setAccessible(true);
        // The cast makes the array the argument list rather than a single argument.
        m.invoke(bridge, (Object[]) args);
        AppDriver.idle();
    }

    /**
     * Covers both roles on both plans in a single test, logging in again each time the role or the
     * plan changes.
     */
    @Test
    public void standardPlanShowsTheBossTheIntroductionAndStaffNoPermissionUntilAPaidPlan() throws Exception {
        HomeActivity home = logIn("13800000001", "kkm123456", 1);
        tapTool(home, 4);
        ToolsIntroduceActivity intro = (ToolsIntroduceActivity) AppDriver.awaitNext();
        // The introduction page is loaded as HTML data with a base URL, not from an address, so
        // that is the call awaited.
        AppDriver.waitFor(() -> web(intro).getLastLoadDataWithBaseURL() != null);
        assertTrue(web(intro).getLastLoadDataWithBaseURL().data.contains("红包"));
        AppDriver.screenshot(intro);

        home = logIn("13800000002", "staff123", 1);
        tapTool(home, 3);
        assertEquals("您暂无权限使用", ShadowToast.getTextOfLatestToast());
        // A staff member on the standard plan gets only the toast; no screen is started.
        assertFalse(AppDriver.peekNext());

        // After the switch the staff member has to log in again, because the plan is read at
        // login.
        AppDriver.setPaidPlan(backend, 1, 30);
        home = logIn("13800000002", "staff123", 3);
        tapTool(home, 3);
        Activity vipCards = AppDriver.awaitNext();
        assertEquals(VipCardActivity.class, vipCards.getClass());
        // The staff member sees the card list but not its add button.
        assertEquals(View.GONE, vipCards.findViewById(R.id.btn_add_vipcard).getVisibility());
        tapTool(home, 0);   // the running vouchers come without the boss's add and delete bar
        VouchersActivity vouchers = (VouchersActivity) AppDriver.awaitNext();
        RecyclerView list = (RecyclerView) vouchers.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, vouchers.findViewById(R.id.layout_bottm).getVisibility());
    }

    @Test
    public void bossIssuesAVoucherThroughThePreview() throws Exception {
        // The paid plan opens the voucher list at grid position 0, where the seeded data has one
        // running voucher.
        tapTool(bossOnPaidPlan(), 0);
        VouchersActivity vouchers = (VouchersActivity) AppDriver.awaitNext();
        RecyclerView list = (RecyclerView) vouchers.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        AppDriver.screenshot(vouchers);

        vouchers.findViewById(R.id.btn_add_vouchers).performClick();
        AddNewVouchersActivity add = (AddNewVouchersActivity) AppDriver.awaitNext();
        // The add screen's first title action switches from the form to the strategy picture.
        tapTitleAction(add, 0);   // 攻略: the strategy in place of the form, a tap brings the form back
        assertTrue(add.findViewById(R.id.iv_voucher_strategy).isShown());
        AppDriver.screenshot(add).renameTo(new java.io.File("target/screens/VoucherStrategy.png"));
        add.findViewById(R.id.iv_voucher_strategy).performClick();
        assertTrue(add.findViewById(R.id.et_price).isShown());
        type(add, R.id.et_price, "50");
        assertFalse(add.findViewById(R.id.btn_complete).isEnabled());   // an amount alone: 完成 takes no tap
        add.findViewById(R.id.ll_userange).performClick();
        // Picks the second option of the range dialog, which shows as the range text checked
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text2).performClick();
        assertEquals("特色项目", text(add, R.id.tv_userange));
        add.findViewById(R.id.ll_time).performClick();
        // Confirms the time dialog with its preset values.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        type(add, R.id.et_count, "100");
        // An amount of 50 against a threshold of 50 is refused: the voucher has to be worth less
        // than the spend it needs, and the preview is not opened.
        type(add, R.id.et_useprice, "50");
        assertTrue(add.findViewById(R.id.btn_complete).isEnabled());
        add.findViewById(R.id.btn_complete).performClick();
        assertEquals("代金券金额不能大于或等于满减金额", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.peekNext());

        // With the threshold raised to 300, the amount is emptied and typed again to check that 完成
        // follows the amount field.
        type(add, R.id.et_useprice, "300");
        type(add, R.id.et_price, "");   // an emptied amount takes 完成 away again (a tap crashed)
        assertFalse(add.findViewById(R.id.btn_complete).isEnabled());
        type(add, R.id.et_price, "50");
        // Daily issue: 14 o'clock picked, then the switch off and on again shows the hour unpicked (9 o'clock) again.
        Switch daily = (Switch) add.findViewById(R.id.mSwitch);
        // Turning the daily switch on shows the hour row; the picker is set to 14 and confirmed
        // through the dialog's own button.
        daily.setChecked(true);
        add.findViewById(R.id.tv_daytime).performClick();
        ((NumberPickerView) ShadowDialog.getLatestDialog().findViewById(R.id.number_picker)).setValue(14);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete).performClick();
        assertEquals("每天14点", text(add, R.id.tv_daytime));
        daily.setChecked(false);
        daily.setChecked(true);
        assertEquals("时段", text(add, R.id.tv_daytime));
        daily.setChecked(false);
        // With the daily switch left off, 完成 opens the preview instead of issuing the voucher at
        // once.
        add.findViewById(R.id.btn_complete).performClick();
        AppDriver.screenshot(add);
        VouchersPreViewActivity preview = (VouchersPreViewActivity) AppDriver.awaitNext();
        // The preview restates the threshold of 300 typed above.
        assertEquals("满300元可用", text(preview, R.id.tv_vouchers_hint));
        AppDriver.screenshot(preview);
        preview.findViewById(R.id.layout_release).performClick();
        // Releasing sends the voucher to the backend; the preview finishes once the answer has
        // arrived.
        AppDriver.waitFor(preview::isFinishing);

        // The seeded data holds two coupons, so the issued one is the third entry.
        ShopData.Coupon issued = backend.data().coupons.get(2);
        assertEquals(2, issued.coupontype_id);
        assertEquals("50.00", issued.money);
        assertEquals("300.00", issued.reach);
        assertEquals(100, issued.number);
        // The preview's result finishes the add screen, and the add screen's result makes the list
        // reload with two vouchers.
        returnResult(add, preview);
        assertTrue(add.isFinishing());
        returnResult(vouchers, add);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    /**
     * Uses only the seeded running voucher: its usage figure, sharing, its detail and order pages,
     * the data statistics, deleting it, and the history.
     */
    @Test
    public void bossSeesWhoUsedAVoucherAndDeletesIt() throws Exception {
        tapTool(bossOnPaidPlan(), 0);
        VouchersActivity vouchers = (VouchersActivity) AppDriver.awaitNext();
        RecyclerView list = (RecyclerView) vouchers.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        TextView used = (TextView) row(list, 0).findViewById(R.id.tv_percent);
        // The usage rate comes from the seeded figures of the running voucher.
        assertEquals("使用率33%", used.getText().toString());
        row(list, 0).findViewById(R.id.iv_share).performClick();
        // The share tap is counted on the backend as well as opening the share dialog.
        AppDriver.waitFor(() -> backend.data().coupons.get(0).share_count == 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        row(list, 0).performClick();
        Activity details = AppDriver.awaitNext();
        assertEquals(VouchersGetDetailsWebActivity.class, details.getClass());
        // The detail page's address carries the store, staff and coupon ids.
        assertTrue(web(details).getLastLoadedUrl().contains("receiveDetails.html?store_id=1&staff_id=1&coupon_id=1&"));
        // The page passes the order id as a string; the screen opens the order detail with it as
        // the int extra 9.
        callPage(details, "tocouponOrderAd", "AndroidcouponOrderAd", "9");
        Intent order = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(9, order.getIntExtra("order_id", 0));

        tapTitleAction(vouchers, 0);
        // The first title action opens a popup, whose statistics entry starts the figures page.
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_data_statistics).performClick();
        Activity figures = AppDriver.awaitNext();
        assertTrue(web(figures).getLastLoadedUrl().contains("cashcoupon.html?store_id=1&staff_id=1&"));
        AppDriver.screenshot(figures);
        // Two comma-separated ids open an order list with one row per id.
        callPage(figures, "tocouponOrderAd", "AndroidcouponOrderAd", "9,10");
        Activity orders = AppDriver.awaitNext();
        RecyclerView orderList = (RecyclerView) orders.findViewById(R.id.recyclerview);
        AppDriver.waitFor(() -> orderList.getAdapter().getItemCount() == 2);
        AppDriver.screenshot(orders);

        // Checking a row enables 删除, and the confirm dialog's positive button sends the delete.
        row(list, 0).findViewById(R.id.iv_check).performClick();
        assertTrue(vouchers.findViewById(R.id.btn_delete).isEnabled());
        vouchers.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        AppDriver.waitFor(() -> backend.data().coupons.get(0).deleted);
        // With the only running voucher deleted, the list shows its empty layout.
        AppDriver.waitFor(() -> vouchers.findViewById(R.id.ll_nulldata_layout).getVisibility() == View.VISIBLE);

        // The history lists the other seeded coupon with its type mark, and that coupon stays
        // undeleted.
        vouchers.findViewById(R.id.btn_history).performClick();
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_couchers_type).getVisibility());
        assertFalse(backend.data().coupons.get(1).deleted);
    }

    /** Picks the projects at the positions in ChoiceProjectActivity, opened from the add screen, and hands them back. */
    private static void chooseProjects(AddExperienceCardActivity add, int... positions) throws Exception {
        // The project chooser is opened from the add screen and waits until its four projects have
        // loaded.
        add.findViewById(R.id.ll_choice_item).performClick();
        ChoiceProjectActivity choice = (ChoiceProjectActivity) AppDriver.awaitNext();
        RecyclerView projects = (RecyclerView) choice.findViewById(R.id.rv_project);
        AppDriver.waitFor(() -> projects.getAdapter().getItemCount() == 4);
        // Row 2's visit count, sales count and price are checked to show the figures the backend
        // sent, not empty or null text.
        assertEquals("浏览量127", text(row(projects, 2), R.id.tv_project_visitcount));   // the stand-in's figures, not null
        assertEquals("已售3", text(row(projects, 2), R.id.tv_project_sellcount));
        assertEquals("¥98.00", text(row(projects, 2), R.id.tv_project_price));
        // Each click selects the row at that position; the chosen set is handed back to the add
        // screen through returnResult.
        for (int position : positions) row(projects, position).performClick();
        AppDriver.screenshot(choice);
        choice.findViewById(R.id.btn_complete).performClick();
        returnResult(add, choice);
    }

    @Test
    public void bossWithoutARunningCardStartsOneWithChosenProjects() throws Exception {
        // Ending the seeded running card makes tool 1 open the add screen; while a card is running
        // it opens the card's detail, as the next test shows.
        ShopData.Expercard running = backend.data().runningExpercard(1);
        running.ended = true;
        running.end_day = 0;
        tapTool(bossOnPaidPlan(), 1);
        AddExperienceCardActivity add = (AddExperienceCardActivity) AppDriver.awaitNext();
        type(add, R.id.et_card_name, "夏日体验卡");
        type(add, R.id.et_card_price, "68");
        // Chooses positions 0 and 2, which the backend records as item ids 1 and 3.
        chooseProjects(add, 0, 2);
        assertEquals("已选2个项目", text(add, R.id.tv_item_count));
        AppDriver.screenshot(add);

        add.findViewById(R.id.btn_preview).performClick();
        ExperienceCardPreViewActivity preview = (ExperienceCardPreViewActivity) AppDriver.awaitNext();
        // The preview shows the total of the two chosen projects.
        assertEquals("¥326.00", text(preview, R.id.tv_item_money));
        AppDriver.screenshot(preview);
        preview.findViewById(R.id.layout_release).performClick();
        // Releasing goes straight on to the new card's detail; no result needs to be handed back.
        ExperienceDetailActivity detail = (ExperienceDetailActivity) AppDriver.awaitNext();

        ShopData.Expercard card = backend.data().runningExpercard(1);
        assertEquals("夏日体验卡", card.name);
        assertEquals("68.00", card.price);
        assertEquals(java.util.Arrays.asList(1, 3), card.item_ids);
        AppDriver.waitFor(() -> text(detail, R.id.tv_card_name).endsWith("夏日体验卡"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.mRecycleView)).getAdapter().getItemCount());
        AppDriver.screenshot(detail);
    }

    @Test
    public void bossReadsTheRunningCardsBuyersAndChangesItsProjects() throws Exception {
        // With the seeded card still running, tool 1 opens its detail screen.
        tapTool(bossOnPaidPlan(), 1);
        ExperienceDetailActivity detail = (ExperienceDetailActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> text(detail, R.id.tv_card_name).endsWith("超值体验卡"));

        detail.findViewById(R.id.ll_card).performClick();
        ExperienceCardActivity figures = (ExperienceCardActivity) AppDriver.awaitNext();
        // The day's figures come from the seeded buyers and orders; the visit count shows two
        // numbers joined by a slash.
        AppDriver.waitFor(() -> "1".equals(text(figures, R.id.tv_day_newuser)));
        assertEquals("2", text(figures, R.id.tv_day_ordercount));
        assertEquals("116.00", text(figures, R.id.tv_day_sales));
        assertEquals("30/10", text(figures, R.id.tv_day_visitcount));
        AppDriver.screenshot(figures);

        figures.findViewById(R.id.layout_allnew).performClick();
        ExperienceCustomActivity buyers = (ExperienceCustomActivity) AppDriver.awaitNext();
        RecyclerView buyerList = (RecyclerView) buyers.findViewById(R.id.recycleView);
        AppDriver.waitFor(() -> buyerList.getAdapter().getItemCount() == 2);
        AppDriver.screenshot(buyers);

        // The card's mobile page address carries the store, card and customer ids.
        figures.findViewById(R.id.ll_card).performClick();
        Activity page = AppDriver.awaitNext();
        assertTrue(web(page).getLastLoadedUrl().endsWith("/expercardmobile/store_id/1/expercard_id/2/ctm_id/1/type/1"));
        // The page hands over a card id and an image path to share, and the share dialog opens
        // showing them.
        callPage(page, "sharea", "Androidshare", "2", "item/2_1.jpg");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppDriver.screenshot(page);

        // Changing the projects reopens the add screen with the running card's name already filled
        // in.
        detail.findViewById(R.id.btn_update_project).performClick();
        AddExperienceCardActivity add = (AddExperienceCardActivity) AppDriver.awaitNext();
        assertEquals("超值体验卡", text(add, R.id.et_card_name));
        // Keeping only position 0 and releasing ends the old card (entry 1) and leaves a running
        // card with item 1 under the same name.
        chooseProjects(add, 0);
        add.findViewById(R.id.btn_preview).performClick();
        AppDriver.awaitNext().findViewById(R.id.layout_release).performClick();
        AppDriver.waitFor(() -> backend.data().expercards.get(1).ended);
        assertEquals(java.util.Arrays.asList(1), backend.data().runningExpercard(1).item_ids);
        assertEquals("超值体验卡", backend.data().runningExpercard(1).name);
    }

    @Test
    public void bossAddsAVipCardOnTheChosenBackgroundDeletesOneAndKeepsTheOrder() throws Exception {
        // The paid plan opens the VIP card list at position 3, with two seeded cards.
        tapTool(bossOnPaidPlan(), 3);
        VipCardActivity cards = (VipCardActivity) AppDriver.awaitNext();
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppDriver.screenshot(cards);

        cards.findViewById(R.id.btn_newcard).performClick();
        AddVipCardActivity add = (AddVipCardActivity) AppDriver.awaitNext();
        type(add, R.id.et_cardname, "钻石卡");
        type(add, R.id.et_cardlines, "5000");
        type(add, R.id.et_carddiscount, "7.5");
        add.findViewById(R.id.iv_cardbg).performClick();
        VipCardImgActivity background = (VipCardImgActivity) AppDriver.awaitNext();
        // The background at position 3 is recorded as vipimg_id 3 on the new card.
        row((RecyclerView) background.findViewById(R.id.mRecycleView), 3).performClick();
        AppDriver.screenshot(background);
        background.findViewById(R.id.btn_newcard).performClick();
        returnResult(add, background);
        AppDriver.screenshot(add);
        add.findViewById(R.id.btn_complete).performClick();
        // The new card reaches the backend as its third entry.
        AppDriver.waitFor(() -> backend.data().vipcards.size() == 3);
        AppDriver.waitFor(add::isFinishing);   // the app has read the answer and set its result
        ShopData.VipCard added = backend.data().vipcards.get(2);
        assertEquals("钻石卡", added.vip_name);
        assertEquals("5000", added.vip_lines);
        assertEquals("7.5", added.vip_discount);
        assertEquals(3, added.vipimg_id);
        // Handing the add screen's result back makes the list reload with three cards.
        returnResult(cards, add);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3);

        // The first title action opens the editing list, which uses its own swipe list.
        tapTitleAction(cards, 0);
        EditVipCardActivity edit = (EditVipCardActivity) AppDriver.awaitNext();
        RecyclerView editList = (RecyclerView) edit.findViewById(R.id.swipe_recyclerview);
        AppDriver.waitFor(() -> editList.getAdapter().getItemCount() == 3);
        // Deletes the first row after confirming; the two cards left keep their order, the seeded
        // 金卡 first and the added 钻石卡 after it.
        row(editList, 0).findViewById(R.id.iv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        AppDriver.waitFor(() -> editList.getAdapter().getItemCount() == 2);
        assertEquals(2, backend.data().vipcards.size());
        AppDriver.screenshot(edit);
        edit.findViewById(R.id.btn_complete).performClick();
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("金卡", backend.data().vipcards.get(0).vip_name);
        assertEquals("钻石卡", backend.data().vipcards.get(1).vip_name);

        // With every card deleted, the screen coming back shows the empty page again.
        tapTitleAction(cards, 0);
        EditVipCardActivity empty = (EditVipCardActivity) AppDriver.awaitNext();
        RecyclerView emptyList = (RecyclerView) empty.findViewById(R.id.swipe_recyclerview);
        AppDriver.waitFor(() -> emptyList.getAdapter().getItemCount() == 2);
        // Deletes both remaining cards one at a time, waiting after each until the row count
        // matches the cards left (1, then 0); rows is copied because the lambda needs a final
        // value.
        for (int left = 1; left >= 0; left--) {
            final int rows = left;
            row(emptyList, 0).findViewById(R.id.iv_close).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
            AppDriver.waitFor(() -> emptyList.getAdapter().getItemCount() == rows);
        }
        // Resuming the screen by hand makes it read the now empty list again and show its empty
        // page.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(empty);
        AppDriver.settle();
        assertTrue(empty.findViewById(R.id.linear_content).isShown());
    }

    @Test
    public void bossSendsARedEnvelopeSharesAnEndedOneAndDeletesOne() throws Exception {
        // The paid plan opens the red envelope list at position 4, where one envelope is running.
        tapTool(bossOnPaidPlan(), 4);
        RedEnvelopListActivity envelopes = (RedEnvelopListActivity) AppDriver.awaitNext();
        // The list view appears only after the screen's content has loaded, so it is awaited
        // before the cast.
        AppDriver.waitFor(() -> envelopes.findViewById(R.id.mRecycleView) != null);
        RecyclerView list = (RecyclerView) envelopes.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        AppDriver.screenshot(envelopes);

        envelopes.findViewById(R.id.btn_send_red).performClick();
        RedEnvelopeActivity send = (RedEnvelopeActivity) AppDriver.awaitNext();
        type(send, R.id.et_all_moeny, "50");
        type(send, R.id.et_red_envelop_count, "5");
        send.findViewById(R.id.tv_start_timer).performClick();
        Dialog when = ShadowDialog.getLatestDialog();
        // A year ahead puts the start time in the future, which the stored start_time is later
        // checked against in seconds.
        int year = java.time.LocalDate.now().getYear() + 1;
        ((NumberPickerView) when.findViewById(R.id.picker_start_year)).setValue(year);
        when.findViewById(R.id.tv_complete).performClick();
        assertTrue(text(send, R.id.tv_start_timer).startsWith(year + "-"));
        AppDriver.screenshot(send);
        send.findViewById(R.id.btn_send_envelop).performClick();
        AppDriver.waitFor(send::isFinishing);
        // The seeded data holds two envelopes, so the sent one is the third entry.
        ShopData.Redpacket sent = backend.data().redpackets.get(2);
        assertEquals("50.00", sent.money);
        assertEquals(5, sent.number);
        // With no wish typed, the hint text of the field is sent as the content.
        assertEquals(send.getString(R.string.txt_hint_sentiment), sent.content);
        assertTrue(sent.start_time > System.currentTimeMillis() / 1000);
        returnResult(envelopes, send);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The first title action opens the history of ended envelopes; tapping its row lists who
        // took from it.
        tapTitleAction(envelopes, 0);
        RedEnvelopHistoryActivity history = (RedEnvelopHistoryActivity) AppDriver.awaitNext();
        RecyclerView ended = (RecyclerView) history.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> ended.getAdapter().getItemCount() == 1);
        AppDriver.screenshot(history);
        row(ended, 0).performClick();
        RedEnvelopGetListActivity takers = (RedEnvelopGetListActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> "20.00元".equals(text(takers, R.id.tv_red_already_price)));
        assertEquals(2, ((RecyclerView) takers.findViewById(R.id.mRecycleView)).getAdapter().getItemCount());
        AppDriver.screenshot(takers);
        // The package is registered as installed before the share entry is tapped, and the share
        // is then looked for among those ShareSDK records.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(AppDriver.app().getPackageManager()).installPackage(wechat);
        tapTitleAction(takers, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        AppDriver.waitFor(() -> !ShareSDK.getShares().isEmpty());
        Platform.ShareParams share = ShareSDK.getShares().get(ShareSDK.getShares().size() - 1);
        // The shared address carries the envelope id and the share id.
        assertTrue(share.getUrl().endsWith("index/index/redpacket/id/1/share_id/1"));

        // The new envelope is listed at row 0, so row 1 is the seeded one, backend entry 0; entry
        // 2 stays undeleted.
        row(list, 1).findViewById(R.id.ll_check).performClick();
        envelopes.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        AppDriver.waitFor(() -> backend.data().redpackets.get(0).deleted);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(backend.data().redpackets.get(2).deleted);
    }

    @Test
    public void bossTurnsTheShareGiftOn() throws Exception {
        // The share gift tool sits at position 5 and shows the seeded new customers, the coupons
        // taken and the usage rate.
        tapTool(bossOnPaidPlan(), 5);
        ShareCustomActivity shareGift = (ShareCustomActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> "+4".equals(text(shareGift, R.id.tv_new_custom)));
        assertEquals("已领10张", text(shareGift, R.id.tv_count));
        assertEquals("使用率30%", text(shareGift, R.id.tv_usage));
        ToggleButton on = (ToggleButton) shareGift.findViewById(R.id.togglebutton);
        assertFalse(on.isChecked());

        // Turning the toggle on is confirmed by a toast and saved both on the store in the backend
        // and in BaseApp.
        on.performClick();
        AppDriver.waitFor(() -> "已成功参与".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.data().store(1).toker_switch);
        assertEquals(1, BaseApp.getInt(Splabel.TOKER_SWITCH, 0));
        AppDriver.screenshot(shareGift);
    }
}
