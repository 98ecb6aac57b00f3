/*
 * Drives the app through the campaign screens that the home screen's banners open, plus the
 * cooperation form, and checks both what the screens show and what the backend records. Each test
 * first calls logInAsBoss, which waits for all four banner pages and empties the record of started
 * activities, so tapBanner and launchNext then see only what each tap starts. The backend is
 * created once for the class in startBackend and nothing here resets it between tests, so data one
 * test writes is still there in the next.
 */
package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.ui.doubleeleven.DoubleElevenActivity;
import com.GaldeRio.kekemeish.ui.doubleeleven.EventDataActivity;
import com.GaldeRio.kekemeish.ui.doubleeleven.EventPosterActivity;
import com.GaldeRio.kekemeish.ui.projection.ActivityImgActivity;
import com.GaldeRio.kekemeish.ui.projection.CooperationActivity;
import com.GaldeRio.kekemeish.ui.projection.EnrollmentEntryWebActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.web.WhiteAngleWebActiviy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ShopBackend;
import backend.ShopData;

/** The campaign pages that the home screen's banners open: 11.11, the charity poster, the franchise page; the cooperation form. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampaignsTest {

    /** A backend of this class's own: joining the campaign and the forms change its data. */
    private static ShopBackend backend;

    /**
     * Runs once before any test, so all three tests share one backend and its data.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppDriver.ownBackend();
    }

    /**
     * Clears the first-run flag and logs in as the boss, ending on the home screen with the banner
     * list fully loaded.
     */
    private static HomeActivity logInAsBoss() throws Exception {
        BaseApp.setFirst(false);
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        ViewPager banners = bannerPager(home);
        // The banners arrive asynchronously, and tapBanner uses positions 0 to 3, so the wait is
        // for exactly four pages.
        AppDriver.waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 4);
        // Drops the activity starts recorded during login, so the next launchNext picks up the
        // screen a later tap opens rather than one left over from login.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        return home;
    }

    /**
     * The banner widget holds its ViewPager as child 0; this cast relies on that layout order.
     */
    private static ViewPager bannerPager(HomeActivity home) {
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.bannerview)).getChildAt(0);
    }

    /** Taps banner picture number "position" as the pager shows it, and opens the screen it starts. */
    private static Activity tapBanner(HomeActivity home, int position) throws Exception {
        // instantiateItem returns the page view for the given position, so the view can be clicked
        // even when the pager is not showing that page.
        ViewPager pager = bannerPager(home);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
        return AppDriver.launchNext();
    }

    /** The title bar's title: its centre text. */
    private static String title(Activity activity) {
        // Child 1 of the title bar is the centre group, and its child 0 is the title text; the
        // other children hold the side actions (see the actions group in the campaign test).
        ViewGroup centre = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(1);
        return ((TextView) centre.getChildAt(0)).getText().toString();
    }

    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * Joins the campaign, reads its figures, opens the two lists and the poster, then leaves the
     * campaign; each step uses the campaign screen opened at the start.
     */
    @Test
    public void bossJoinsTheDoubleElevenCampaignAndSeesItsFiguresCustomersAndPoster() throws Exception {
        HomeActivity home = logInAsBoss();
        // Banner position 2 opens the campaign screen; the charity test covers positions 0, 1 and
        // 3.
        DoubleElevenActivity campaign = (DoubleElevenActivity) tapBanner(home, 2);
        ToggleButton toggle = (ToggleButton) campaign.findViewById(R.id.togglebutton);
        // The seeded store has not joined yet, so the toggle starts unchecked.
        assertFalse(toggle.isChecked());

        toggle.performClick();
        // The revenue text changes only once the figures have loaded after joining, so this wait
        // also covers the other figure views read below.
        AppDriver.waitFor(() -> "326.00".equals(text(campaign, R.id.tv_revenue).getText().toString()));
        // Joining is stored as 1 in both the backend and the app's saved "two11" value; leaving
        // stores 2, as the last assertion shows.
        assertEquals(1, backend.data().store(1).two11);
        assertEquals(1, BaseApp.getInt("two11", 0));
        assertEquals("2", text(campaign, R.id.tv_order_num).getText().toString());
        assertEquals("2", text(campaign, R.id.tv_newcustom_count).getText().toString());
        assertEquals("30.00", text(campaign, R.id.tv_redpacket_money).getText().toString());
        assertEquals(View.VISIBLE, campaign.findViewById(R.id.layout_data).getVisibility());
        AppDriver.screenshot(campaign);

        // New customers who joined today: only one of the two new ones.
        campaign.findViewById(R.id.layout_newcustom).performClick();
        // Each list screen loads with a delay, so the clock is moved on two seconds before the
        // wait for rows.
        EventDataActivity customers = (EventDataActivity) AppDriver.launchNext();
        AppDriver.advance(Duration.ofSeconds(2));
        RecyclerView rows = (RecyclerView) customers.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        AppDriver.screenshot(customers);

        // Red packets received today.
        campaign.findViewById(R.id.layout_redcount).performClick();
        EventDataActivity reds = (EventDataActivity) AppDriver.launchNext();
        AppDriver.advance(Duration.ofSeconds(2));
        RecyclerView redRows = (RecyclerView) reds.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> redRows.getAdapter().getItemCount() == 1);
        // The list's rows are created only after measure and layout. An exact width of 1080 and a
        // zero height spec (unspecified) let the first row be built, so the activity-wide
        // findViewById below can reach its price text.
        redRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        redRows.layout(0, 0, 1080, 1920);
        assertEquals("+20.00", text(reds, R.id.tv_red_get_price).getText().toString());

        // The poster's QR code comes from the stand-in; sharing it is recorded there.
        ViewGroup actions = (ViewGroup) ((ViewGroup) campaign.findViewById(R.id.title_bar)).getChildAt(2);
        // The title bar's child 2 is the action group, and its first action opens the poster
        // screen.
        actions.getChildAt(0).performClick();
        EventPosterActivity poster = (EventPosterActivity) AppDriver.launchNext();
        ImageView qrcode = (ImageView) poster.findViewById(R.id.iv_qrcode);
        AppDriver.waitFor(() -> ((android.graphics.drawable.BitmapDrawable) qrcode.getDrawable()).getBitmap().getWidth() == 240);   // the QR code, not the placeholder
        poster.findViewById(R.id.iv_share).performClick();
        // Tapping share makes the app report the share to the backend, where it is counted per
        // store.
        AppDriver.waitFor(() -> backend.data().store(1).two11_shares == 1);
        // Sharing writes a file whose name starts with "poster_" into the app's image folder.
        // Index 0 fails with an exception if no such file exists, and drawn checks that it holds a
        // picture.
        assertTrue(AppDriver.drawn(new java.io.File(com.GaldeRio.kekemeish.global.AppString.IMAGEPATH)
                .listFiles((dir, name) -> name.startsWith("poster_"))[0]));   // the QR code, not a black strip
        AppDriver.screenshot(poster);

        // Leaving the campaign hides the figures again.
        toggle.performClick();
        // Leaving the campaign is shown by the figure block going to GONE, not by the toggle
        // alone.
        AppDriver.waitFor(() -> campaign.findViewById(R.id.layout_data).getVisibility() == View.GONE);
        // Leaving stores 2, not 0, so the backend can tell a store that left from one that never
        // joined.
        assertEquals(2, backend.data().store(1).two11);
    }

    /**
     * Covers the three banners not opened by the campaign test; each tap starts from the same home
     * screen.
     */
    @Test
    public void theCharityAndFranchiseBannersOpenTheirPagesAndTheShopPosterItsPicture() throws Exception {
        HomeActivity home = logInAsBoss();
        WhiteAngleWebActiviy charity = (WhiteAngleWebActiviy) tapBanner(home, 0);
        // The charity page URL is the base URL followed by path pairs for store 1, type 2 and
        // customer id 0.
        assertEquals(ContactsUrl.WHITEANGLR_H5 + "store_id/1/type/2/ctm_id/0",
                shadowOf((android.webkit.WebView) charity.findViewById(R.id.webview)).getLastLoadedUrl());

        ActivityImgActivity poster = (ActivityImgActivity) tapBanner(home, 1);
        // Position 1 opens a picture screen, identified only by its title.
        assertEquals("美容实体店护航计划", title(poster));

        EnrollmentEntryWebActivity franchise = (EnrollmentEntryWebActivity) tapBanner(home, 3);
        assertEquals("招商加盟", title(franchise));
        String url = shadowOf((android.webkit.WebView) franchise.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the query's prefix is checked, so the value after v= can be anything.
        assertTrue(url, url.contains("recruitStudents.html?staff_id=1&enrollmentGuide=1&v="));
        AppDriver.screenshot(franchise);
    }

    /**
     * Submits three times: with a short phone number, without a product type, and complete. Only
     * the last submit should reach the backend.
     */
    @Test
    public void aManufacturerSendsTheCooperationFormOnceItIsComplete() throws Exception {
        HomeActivity home = logInAsBoss();
        home.findViewById(R.id.img_merchants_in).performClick();
        CooperationActivity form = (CooperationActivity) AppDriver.launchNext();
        ((EditText) form.findViewById(R.id.et_phone)).setText("1390000");
        form.findViewById(R.id.btn_submit).performClick();
        // The seven-digit phone number is rejected first, before the empty fields are checked.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_name)).setText("陈经理");
        ((EditText) form.findViewById(R.id.et_vendor_name)).setText("雅美化妆品厂");
        ((EditText) form.findViewById(R.id.et_brand_name)).setText("雅美");
        form.findViewById(R.id.btn_submit).performClick();
        // With every other field valid, the missing product type is the next rule to trip, and
        // nothing reaches the backend.
        assertEquals("请输入产品类型", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.data().manufacturers.isEmpty());

        ((EditText) form.findViewById(R.id.et_type)).setText("护肤品");
        form.findViewById(R.id.btn_submit).performClick();
        // The form closes itself only after a successful submit, so finishing marks that the
        // request went through.
        AppDriver.waitFor(form::isFinishing);
        ShopData.Manufacturer sent = backend.data().manufacturers.get(0);
        assertEquals("雅美化妆品厂", sent.factory_name);
        // The request carries staff id 1, the id of the logged-in boss, also seen in the franchise
        // URL.
        assertEquals(1, sent.staff_id);
        // Some confirmation toast is shown; its wording is not checked.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
