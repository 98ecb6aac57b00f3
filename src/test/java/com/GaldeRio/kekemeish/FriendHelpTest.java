/*
 * Exercises the friend-help campaign screens against a backend owned by this class. It covers
 * ending a running campaign and creating and sharing a new one, the campaign page's script bridge,
 * restarting a closed campaign, the poster, and the share-discount figure pages. Every test enters
 * through openFriendHelpFromHome, which logs in as the boss and waits for three campaign rows.
 * Before each test the backend is reset and put on the paid plan, and WeChat is installed. Web
 * pages are driven by calling their registered JavaScript interfaces through reflection, and a
 * chooser's result is handed back by hand with receiveResult.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.list;
import static com.GaldeRio.kekemeish.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpChoiceItemActivity;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpCreateSucceedActivity;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpDataWebActivity;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpListActivity;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpPlayActivity;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpRulesActivity;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpWebActivity;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHlepCreateActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomInfoActivity;
import com.GaldeRio.kekemeish.ui.projection.HelpPersonalDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.NewOldDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.ShareDiscountDetailsActivity;
import com.GaldeRio.kekemeish.ui.projection.ShareDiscountDetailsActivity_1;
import com.GaldeRio.kekemeish.ui.projection.UshareDataDetailsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.ShopBackend;
import backend.ShopData;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * The friend-help tool behind the paid plan: creating and sharing a campaign, its page, ending and
 * restarting it, the share-discount figures. A tall screen, as the data pages stack their filters above
 * their lists.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class FriendHelpTest {

    /** A backend of this class's own, put back to the seed for each test, on the paid plan that only tests may set. */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppDriver.ownBackend();
    }

    @Before
    public void seededDataOnThePaidPlan() throws Exception {
        AppDriver.resetData(backend);
        AppDriver.setPaidPlan(backend, 1, 30);
        // The WeChat share steps in these tests rely on it.
        AppDriver.installWeChat();
    }

    /**
     * Follows the same login path as the other marketing tests, but taps grid position 6. Waiting
     * for three campaigns guards the row indexes 0 to 2 that every test uses.
     */
    private FriendHelpListActivity openFriendHelpFromHome() throws Exception {
        BaseApp.setFirst(false);
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> BaseApp.getInt(Splabel.VERSION, 0) == 3);
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        GridView tools = (GridView) home.findViewById(R.id.gv_marketingtool);
        tools.performItemClick(tools.getAdapter().getView(6, null, tools), 6, 6);
        FriendHelpListActivity campaigns = (FriendHelpListActivity) AppDriver.launchNext();
        list(campaigns, R.id.recyclerview, 3);
        return campaigns;
    }

    /** Taps the title bar's first action. */
    private static void titleAction(Activity activity) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(2)).getChildAt(0).performClick();
    }

    /** Calls a method of a JavaScript interface that the page's script reaches under "name". */
    private static void callFromPage(WebView page, String name, String method, Object... args) throws Exception {
        // Robolectric's WebView shadow keeps the objects added with addJavascriptInterface, so the
        // test gets the same bridge object the page's script would call.
        Object bridge = shadowOf(page).getJavascriptInterface(name);
        // Every declared method with that name is invoked, so overloads would all receive the same
        // arguments. If the arguments do not fit a method's parameters, invoke throws.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                // Lets the call reach methods of a bridge class that is not public.
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        // Bridge methods may post work to the main looper. Idling lets the activity or dialog they
        // start appear before the caller checks.
        AppDriver.idle();
    }

    @Test
    public void bossEndsTheRunningCampaignThenCreatesAndSharesANewOne() throws Exception {
        FriendHelpListActivity campaigns = openFriendHelpFromHome();
        // A running friend-help campaign leaves no room for another.
        assertTrue(!campaigns.findViewById(R.id.btn_add_sharediscount).isEnabled());
        // Row 0 is the running campaign. Confirming the end from its page's title action sets
        // status 2 on backend index 1.
        row(list(campaigns, R.id.recyclerview, 3), 0).performClick();
        FriendHelpDataWebActivity page = (FriendHelpDataWebActivity) AppDriver.launchNext();
        titleAction(page);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        AppDriver.waitFor(() -> backend.data().ushares.get(1).status == 2);

        // The list is launched afresh rather than reused, so it reloads, finds no running campaign
        // and enables the add button.
        campaigns = AppDriver.launch(FriendHelpListActivity.class, new Intent());
        list(campaigns, R.id.recyclerview, 3);
        assertTrue(campaigns.findViewById(R.id.btn_add_sharediscount).isEnabled());
        campaigns.findViewById(R.id.btn_add_sharediscount).performClick();
        FriendHlepCreateActivity create = (FriendHlepCreateActivity) AppDriver.launchNext();
        create.findViewById(R.id.tv_choice_item).performClick();
        // The intent is peeked before launchNext consumes it, so that same request can be passed
        // to receiveResult when the chooser answers.
        Intent toChoice = shadowOf(AppDriver.app()).peekNextStartedActivity();
        FriendHelpChoiceItemActivity choice = (FriendHelpChoiceItemActivity) AppDriver.launchNext();
        row(list(choice, R.id.rv_project, 4), 2).performClick();
        choice.findViewById(R.id.tv_confirm).performClick();
        // Delivers the chooser's result code and intent to the create screen, which then shows the
        // chosen project's name.
        shadowOf(create).receiveResult(toChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("手部嫩白护理", ((TextView) create.findViewById(R.id.tv_itemname)).getText().toString());

        ((EditText) create.findViewById(R.id.et_saleprice)).setText("0.5");
        ((EditText) create.findViewById(R.id.et_salecount)).setText("3");
        ((EditText) create.findViewById(R.id.et_redmoney)).setText("5");
        // A price of 0.5 is refused by the minimum-price toast and nothing is created. The second
        // attempt with 88 goes through.
        create.findViewById(R.id.tv_release).performClick();
        assertEquals("活动价格不得低于1元", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_saleprice)).setText("88");
        create.findViewById(R.id.tv_release).performClick();
        // The new campaign is the fourth one, at index 3. It holds project 3 from chooser row 2,
        // and both amounts are formatted to two decimals.
        AppDriver.waitFor(() -> backend.data().ushares.size() == 4);
        ShopData.Ushare made = backend.data().ushares.get(3);
        assertEquals(3, made.item_id);
        assertEquals("88.00", made.price);
        assertEquals("5.00", made.redmoney);
        AppDriver.screenshot(create);

        // Uses awaitNext because the success screen opens only after the create call returns.
        FriendHelpCreateSucceedActivity done = (FriendHelpCreateSucceedActivity) AppDriver.awaitNext();
        done.findViewById(R.id.tv_wechat_share).performClick();
        // The last recorded share is the one this tap made. Its link carries the new campaign id 4
        // and store 1.
        Platform.ShareParams shared = ShareSDK.getShares().get(ShareSDK.getShares().size() - 1);
        assertTrue(shared.getUrl(), shared.getUrl().contains("ushare_id=4&store_id=1"));
        AppDriver.screenshot(done);
    }

    @Test
    public void theCampaignPageAnswersItsScriptAndAClosedOneRestartsOnlyAlone() throws Exception {
        FriendHelpListActivity campaigns = openFriendHelpFromHome();
        RecyclerView rows = list(campaigns, R.id.recyclerview, 3);
        row(rows, 0).performClick();
        FriendHelpDataWebActivity page = (FriendHelpDataWebActivity) AppDriver.launchNext();
        WebView web = (WebView) page.findViewById(R.id.webview);
        // The page address carries campaign 2, store 1, customer 0 and staff 1.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("index.html?ushare_id=2&store_id=1&ctm_id=0&staff_id=1"));

        // Each bridge call here starts one activity. getNextStartedActivity consumes that
        // activity, so each check sees only the call just made.
        callFromPage(web, "activityRulesAd", "AndroidactivityRulesAd");
        assertEquals(FriendHelpRulesActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
        callFromPage(web, "toItemDetailAd", "AndroidtoItemDetailAd");
        assertEquals(FriendHelpWebActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
        // The page passes the customer id as a string, and it arrives as the int extra 5.
        callFromPage(web, "toCustomerAd", "AndroidtoCustomerAd", "5");
        Intent customer = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(CustomInfoActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals(5, customer.getIntExtra("custom_id", 0));
        callFromPage(web, "businessShareAd", "AndroidbusinessShareAd", "http://share.example/help?id=2", "item/2_1.jpg");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();   // 取消 counts no share
        AppDriver.settle();
        // Cancelling leaves the share count at 7. The following WeChat choice raises it to 8 on
        // the backend.
        assertEquals(7, backend.data().ushares.get(1).share_count);
        callFromPage(web, "businessShareAd", "AndroidbusinessShareAd", "http://share.example/help?id=2", "item/2_1.jpg");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        AppDriver.waitFor(() -> backend.data().ushares.get(1).share_count == 8);

        // Campaign 3 ended; restarting it while campaign 2 runs offers campaign 2 instead.
        row(rows, 1).performClick();
        FriendHelpDataWebActivity closed = (FriendHelpDataWebActivity) AppDriver.launchNext();
        AppDriver.screenshot(closed);
        // On a closed campaign the title action offers a restart. Because campaign 2 is running,
        // confirming brings a message dialog refusing it, and the status at index 2 stays 2.
        titleAction(closed);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString().contains("无法重新开启"));
        assertEquals(2, backend.data().ushares.get(2).status);

        // The poster page shows the stand-in's QR code.
        titleAction(campaigns);
        // The list's own title action opens the poster page.
        FriendHelpPlayActivity poster = (FriendHelpPlayActivity) AppDriver.launchNext();
        AppDriver.waitFor(() -> ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) poster.findViewById(R.id.iv_qrcode))
                .getDrawable()).getBitmap().getWidth() == 240);   // the stand-in's QR code, not the placeholder
        AppDriver.screenshot(poster);

        // Save keeps the poster as a picture; share offers it to WeChat.
        int shares = ShareSDK.getShares().size();
        poster.findViewById(R.id.iv_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(shares, ShareSDK.getShares().size());
        poster.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        AppDriver.idle();
        // The WeChat share carries the poster as a non-empty image file whose name starts with
        // Qr_.
        java.io.File shared = new java.io.File(ShareSDK.getShares().get(shares).getImagePath());
        assertTrue(shared.getName().startsWith("Qr_") && shared.length() > 0);
        assertTrue(AppDriver.drawn(shared));   // the poster with its QR code, not a black strip
    }

    @Test
    public void theShareDiscountFiguresLeadToItsCustomersAndTheirHelpers() throws Exception {
        FriendHelpListActivity campaigns = openFriendHelpFromHome();
        // Row 2 opens the share-discount figures. The card name filling in shows that the figures
        // have loaded.
        row(list(campaigns, R.id.recyclerview, 3), 2).performClick();
        ShareDiscountDetailsActivity figures = (ShareDiscountDetailsActivity) AppDriver.launchNext();
        AppDriver.waitFor(() -> ((TextView) figures.findViewById(R.id.tv_card_name)).getText().length() > 0);
        AppDriver.screenshot(figures);

        figures.findViewById(R.id.linear_current_helper_success).performClick();
        // The current-helper block has nothing to show, so it only toasts and opens no screen.
        assertEquals("暂无数据无法进入", ShadowToast.getTextOfLatestToast());
        figures.findViewById(R.id.linear_helper_success).performClick();
        UshareDataDetailsActivity succeeded = (UshareDataDetailsActivity) AppDriver.launchNext();
        // Two campaigns succeeded, and the first one leads to a list of two helpers.
        RecyclerView takers = list(succeeded, R.id.recycleView, 2);
        row(takers, 0).performClick();
        HelpPersonalDetailActivity helpers = (HelpPersonalDetailActivity) AppDriver.launchNext();
        list(helpers, R.id.mRecycleView, 2);

        figures.findViewById(R.id.linear_new_custom).performClick();
        NewOldDetailActivity newCustomers = (NewOldDetailActivity) AppDriver.launchNext();
        // The new-customer list holds one row.
        list(newCustomers, R.id.recycleView, 1);
    }

    @Test
    public void aRunningShareDiscountShowsItsProjectWithItsCommentCount() throws Exception {
        // Changed on the backend before login so the list loads it. The @Before reset restores it
        // for the other tests.
        backend.data().ushares.get(0).status = 1;   // the share discount still runs
        FriendHelpListActivity campaigns = openFriendHelpFromHome();
        row(list(campaigns, R.id.recyclerview, 3), 1).performClick();
        ShareDiscountDetailsActivity figures = (ShareDiscountDetailsActivity) AppDriver.launchNext();
        figures.findViewById(R.id.ll_card).performClick();
        // The card opens the project page, where the comment count has to come back as a number.
        ShareDiscountDetailsActivity_1 project = (ShareDiscountDetailsActivity_1) AppDriver.launchNext();
        AppDriver.waitFor(() -> AppDriver.text(project, R.id.tv_comment_count).equals("0条评论"));   // the stand-in's count, not null
        AppDriver.screenshot(project);
    }
}
