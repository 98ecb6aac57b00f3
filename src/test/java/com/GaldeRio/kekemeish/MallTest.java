/*
 * Drives the mall tab of the home screen against a backend owned by this class, which is reset to
 * its seeded data before every test. Because of the reset, cart items, share logs and visit counts
 * written by one test never reach another. openMall logs in, switches to the mall tab, waits for
 * the hot-sell list to fill and then empties the queue of started intents, so each test sees only
 * the intents its own clicks cause. rowText and clickRow bind a new view holder straight from a
 * list's adapter, which lets rows be read or clicked without the list laying them out. shot moves
 * the clock one frame and saves a screenshot.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.installWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.ui.mbc_2.BrandShowActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.BrandSubjectActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcFragment;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcGoodsDetailActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcMainVenueWebActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcSearchActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.PointsVenueWebActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.SubjectFragment;
import com.GaldeRio.kekemeish.ui.mbc_2.VendorPageActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.frag.ShoppingFragment;
import com.GaldeRio.kekemeish.widget.dialog.PopupPassWordDialog;
import com.GaldeRio.kekemeish.widget.dialog.StorePassPageDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import backend.ShopBackend;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** Browsing the goods mall (the home screen's mall tab) against the backend stand-in; screens drawn with text. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(AppTestRunner.class)
public class MallTest {

    /** A backend of this class's own: the tests fill the boss's cart and logs. */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Created once for the class; the reset before each test gives it back its seeded state.
        backend = AppDriver.ownBackend();
    }

    @Before
    public void seededData() throws Exception {
        // Because of this reset, checks such as the first share log or a cart count of 1 hold
        // whatever order the tests run in.
        AppDriver.resetData(backend);
    }

    /** Logs in as the boss and opens the mall tab; returns the mall fragment once its home is shown. */
    private static MbcFragment openMall() throws Exception {
        // No setup method clears the first-run flag in this class, so openMall clears it itself.
        BaseApp.setFirst(false);
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        // Switches the home screen to its mall tab.
        home.findViewById(R.id.linear_shopping).performClick();
        AppDriver.idle();
        MbcFragment mall = null;
        // Keeps the last MbcFragment in the home screen's fragment list.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MbcFragment) mall = (MbcFragment) f;
        }
        final MbcFragment shown = mall;
        // A filled hot-sell list shows that the mall home's data has arrived, not just its layout.
        AppDriver.waitFor(() -> child(shown, ShoppingFragment.class) != null
                && ((RecyclerView) child(shown, ShoppingFragment.class).getView().findViewById(R.id.hotsellListView)).getAdapter().getItemCount() > 0);
        // Removes the intents queued by login, so later calls to nextStarted return only what the
        // test's clicks started.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        return shown;
    }

    private static <T extends Fragment> T child(MbcFragment mall, Class<T> type) {
        for (Fragment f : mall.getChildFragmentManager().getFragments()) {
            // Fragments that have no view yet are skipped, because callers look up views inside
            // the result.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        // Returning null instead of throwing lets waitFor conditions poll until the fragment
        // appears.
        return null;
    }

    /** The text a list's adapter shows in row "position" (bound as the list would bind it). */
    @SuppressWarnings("unchecked")
    static String rowText(RecyclerView list, int position, int viewId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is created for the row's own view type, so lists that mix layouts, such as
        // search results holding a brand, a separator and goods, bind the matching one.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Binding outside the list works for any position, even one that would not be on screen.
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    /** Lets the screen lay out (a frame) and writes its PNG. */
    static void shot(android.app.Activity screen) throws Exception {
        // A 100 ms step gives the screen a frame to lay out before it is drawn.
        AppDriver.advance(Duration.ofMillis(100));
        AppDriver.screenshot(screen);
    }

    private static Intent nextStarted() {
        // Each call takes the intent off the queue, so repeated calls walk through the started
        // activities and finally give null.
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    @Test
    public void mallHomeShowsTheGoodsAndOpensTilesListsAndVenues() throws Exception {
        MbcFragment mall = openMall();
        ShoppingFragment shop = child(mall, ShoppingFragment.class);
        RecyclerView hot = (RecyclerView) shop.getView().findViewById(R.id.hotsellListView);
        // The seeded data holds three hot goods and four new goods.
        assertEquals(3, hot.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) shop.getView().findViewById(R.id.newgoodsListView)).getAdapter().getItemCount());
        shot(mall.getActivity());

        // The second tile is a brand: it opens the brand's page and the visit is logged.
        shop.getView().findViewById(R.id.img_mbc_home_2).performClick();
        Intent vendor = nextStarted();
        assertEquals(VendorPageActivity.class.getName(), vendor.getComponent().getClassName());
        assertEquals("1", vendor.getStringExtra("brand_id"));
        // The visit is logged through a request, so the count is awaited rather than checked at
        // once.
        AppDriver.waitFor(() -> backend.data().life_visits.getOrDefault(2, 0) == 1);

        // "热销推荐 更多" lists the hot goods under the list's head picture.
        shop.getView().findViewById(R.id.tv_load_more_2).performClick();
        BrandSubjectActivity list = (BrandSubjectActivity) AppDriver.launchNext();
        RecyclerView listGoods = (RecyclerView) list.findViewById(R.id.brandRecycleView);
        // The list screen fills from a request, so the test waits for the three seeded hot goods.
        AppDriver.waitFor(() -> listGoods.getAdapter().getItemCount() == 3);
        shot(list);

        // The first banner opens the main venue, whose page loads its address and opens goods and
        // the points venue.
        ViewPager banner = (ViewPager) ((ViewGroup) shop.getView().findViewById(R.id.bannerView)).getChildAt(0);
        // Measuring the pager at a fixed 1080 by 600 makes it create its page views, so that the
        // first page can be clicked.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        banner.getChildAt(0).performClick();
        MbcMainVenueWebActivity venue = (MbcMainVenueWebActivity) AppDriver.launchNext();
        WebView page = (WebView) venue.findViewById(R.id.webview);
        // The venue page loads the nav address of the first seeded banner.
        assertEquals(backend.data().mall_banners.get(0).nav, shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("toDetailsAd");
        // Calls the page's JavaScript interface by reflection, as the page script would. Goods "5"
        // stays a string extra, while source "6" arrives as the int extra sources.
        bridge.getClass().getMethod("AndroidtoDetailsAd", String.class, String.class).invoke(bridge, "5", "6");
        Intent goods = nextStarted();
        assertEquals(MbcGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("5", goods.getStringExtra("goods_id"));
        assertEquals(6, goods.getIntExtra("sources", 0));
        // The page hands over what to share; the share button shares it through WeChat.
        Object share = shadowOf(page).getJavascriptInterface("toshareAd");
        // The page hands over the address, title and text to share before the share button is
        // tapped.
        share.getClass().getMethod("AndroidtoshareAd", String.class, String.class, String.class, String.class, String.class)
                .invoke(share, "http://web.service-host.example/venue.html", "主会场", "", "美业主会场", "厂家直销");
        installWeChat();
        venue.findViewById(R.id.img_right_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        List<Platform.ShareParams> shares = ShareSDK.getShares();
        // The newest share is the last entry in the list, and it carries the address and title the
        // page handed over.
        assertEquals("http://web.service-host.example/venue.html", shares.get(shares.size() - 1).getUrl());
        assertEquals("美业主会场", shares.get(shares.size() - 1).getTitle());
        Method branch = bridge.getClass().getMethod("AndroidtobranchAd", String.class);
        // The branch call opens the points venue with the address it is given.
        branch.invoke(bridge, "http://web.service-host.example/points.html");
        PointsVenueWebActivity points = (PointsVenueWebActivity) AppDriver.launchNext();
        assertEquals("http://web.service-host.example/points.html",
                shadowOf((WebView) points.findViewById(R.id.webview)).getLastLoadedUrl());
        // Its share, tapped before the page has handed over what to share, opens the share dialog.
        ViewGroup bar = (ViewGroup) points.findViewById(R.id.title_bar);
        ((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shot(venue);
        shot(points);

        // A category tab lists that category's goods; sorting by price asks again.
        mall.setSelectTab(3);
        // Choosing tab 3 builds its SubjectFragment, which has to exist and have a view before its
        // list can be used.
        AppDriver.waitFor(() -> child(mall, SubjectFragment.class) != null);
        SubjectFragment devices = child(mall, SubjectFragment.class);
        RecyclerView devicesList = (RecyclerView) devices.getView().findViewById(R.id.vendorRecycle);
        // The category holds two seeded goods.
        AppDriver.waitFor(() -> devicesList.getAdapter().getItemCount() == 2);
        devices.getView().findViewById(R.id.tv_price_sort).performClick();
        // Sorting by price asks the backend again, so the test waits until the first row shows the
        // goods expected first after sorting.
        AppDriver.waitFor(() -> "射频导入美容仪".equals(rowText(devicesList, 0, R.id.tv_vendor_name)));
    }

    /** Clicks row "position" of a list as a user would (bound as the list would bind it). */
    @SuppressWarnings("unchecked")
    static void clickRow(RecyclerView list, int position) {
        // viewId 0 means the whole row.
        clickRow(list, position, 0);
    }

    /** Clicks the view "viewId" of row "position" (0: the row). */
    @SuppressWarnings("unchecked")
    static void clickRow(RecyclerView list, int position, int viewId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Binding attaches the adapter's click listeners, which the click below then fires.
        adapter.bindViewHolder(holder, position);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
    }

    @Test
    public void goodsDetailTakesASpecificationIntoTheCartAndSharesItsPassword() throws Exception {
        MbcFragment mall = openMall();
        ShoppingFragment shop = child(mall, ShoppingFragment.class);
        // The first hot-sell row opens its goods detail.
        clickRow((RecyclerView) shop.getView().findViewById(R.id.hotsellListView), 0);
        MbcGoodsDetailActivity detail = (MbcGoodsDetailActivity) AppDriver.launchNext();
        RecyclerView specs = (RecyclerView) detail.findViewById(R.id.specificationListView);
        // The detail screen fills from a request, so the test waits for its two specifications.
        AppDriver.waitFor(() -> specs.getAdapter().getItemCount() == 2);
        assertEquals("玻尿酸补水面膜", ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());
        // With no specification chosen, the price text ends with a dash.
        assertEquals("59.00-", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        shot(detail);

        // Two specifications and none chosen: the cart is not asked.
        detail.findViewById(R.id.btn_join_shop_cart).performClick();
        // With two specifications and none chosen, a toast is shown and no cart request is made.
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        clickRow(specs, 1);
        // Choosing the second specification changes the price to that specification's price.
        assertEquals("108.00", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        detail.findViewById(R.id.btn_join_shop_cart).performClick();
        TextView count = (TextView) detail.findViewById(R.id.tv_shop_cart_all_count);
        // The cart badge changes after the backend answers, so it is awaited.
        AppDriver.waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals(1, backend.data().cartCount(1));
        // The stored cart line carries spec_id 12.
        assertEquals(12, backend.data().cart.get(0).spec_id);
        // The mall fragment's title bar shows the same cart count as the detail screen.
        assertEquals("1", ((TextView) mall.getView().findViewById(R.id.title_layout).findViewById(R.id.tv_shop_cart_all_count)).getText().toString());

        // Sharing: the password is copied, and a WeChat share is kept and logged.
        installWeChat();
        detail.findViewById(R.id.img_right_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_copy_pass).performClick();
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text carries the goods password wrapped in ￥ signs.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("￥G4HN8P￥"));
        // The share dialog is opened again to pick the ll_wechat option.
        detail.findViewById(R.id.img_right_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        List<Platform.ShareParams> shares = ShareSDK.getShares();
        assertTrue(shares.get(shares.size() - 1).getUrl().contains("goodDetailshare.html?goods_id=1&"));
        // The share log is written through a request, so the test waits until it exists. A goods
        // share is logged with type 1 and the goods password as its unique_id.
        AppDriver.waitFor(() -> !backend.data().share_logs.isEmpty());
        assertEquals("G4HN8P", backend.data().share_logs.get(0).unique_id);
        assertEquals(1, backend.data().share_logs.get(0).type);
    }

    @Test
    public void brandsOpenAVendorPageThatSearchesItsGoodsAndIsShared() throws Exception {
        MbcFragment mall = openMall();
        // The brand button in the mall's title bar opens the brand list, which holds three seeded
        // brands.
        mall.getView().findViewById(R.id.title_layout).findViewById(R.id.tv_brand).performClick();
        BrandShowActivity brands = (BrandShowActivity) AppDriver.launchNext();
        RecyclerView brandList = (RecyclerView) brands.findViewById(R.id.mRecycleView);
        AppDriver.waitFor(() -> brandList.getAdapter().getItemCount() == 3);
        shot(brands);

        // The third brand, at row 2, opens its vendor page.
        clickRow(brandList, 2);
        VendorPageActivity vendor = (VendorPageActivity) AppDriver.launchNext();
        AppDriver.advance(Duration.ofSeconds(1));
        RecyclerView goods = (RecyclerView) vendor.findViewById(R.id.vendorRecycle);
        AppDriver.waitFor(() -> goods.getAdapter().getItemCount() == 2);
        // The vendor page's name and its two goods both come from the seeded data for that brand.
        assertEquals("丽仪", ((TextView) vendor.findViewById(R.id.tv_vendor_name)).getText().toString());
        shot(vendor);

        EditText search = (EditText) vendor.findViewById(R.id.searchView);
        search.setText("射频");
        // The search runs on the keyboard's search action, not on typing, and narrows the vendor's
        // goods to one.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("射频导入美容仪", rowText(goods, 0, R.id.tv_vendor_name));
        clickRow(goods, 0);
        // Tapping the remaining row opens goods "6".
        assertEquals("6", nextStarted().getStringExtra("goods_id"));

        installWeChat();
        vendor.findViewById(R.id.img_share).performClick();
        // A brand's share goes through a popup menu first, then through the share dialog.
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechatmoments).performClick();
        List<Platform.ShareParams> shares = ShareSDK.getShares();
        assertTrue(shares.get(shares.size() - 1).getUrl().contains("brandDesc.html?brandId=3&"));
        // The test waits for the newest log to have type 2, which tells a brand share apart from a
        // goods share of type 1.
        AppDriver.waitFor(() -> !backend.data().share_logs.isEmpty()
                && backend.data().share_logs.get(backend.data().share_logs.size() - 1).type == 2);
        assertEquals("B5ZT9R", backend.data().share_logs.get(backend.data().share_logs.size() - 1).unique_id);
    }

    /** Clicks the view that shows the text, as a user would. */
    private static boolean clickText(View view, String text) {
        // The text must match exactly. The method returns the result of performClick, which is
        // true only when a click listener ran.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches depth first in child order. A matching view whose click returns false
                // does not stop the search, so its later siblings are still tried.
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        // Gives false when no view in the tree shows the text.
        return false;
    }

    /** The clipboard holds what a user copied elsewhere. */
    private static void copied(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Sets the clip as plain text with the label "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    @Test
    public void aCopiedPasswordOpensItsGoodsOrBrandWhenTheAppComesBack() throws Exception {
        BaseApp.setFirst(false);
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        // Waits for login to queue the home intent without taking it off the queue.
        AppDriver.waitFor(AppDriver::peekNext);
        // Builds the home screen through a controller, not launchNext, so the test can drive its
        // lifecycle directly.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(AppDriver.app()).getNextStartedActivity()).setup();
        AppDriver.idle();

        copied("【修护精华液】http://web.shop.example/x.html 或復·制这段描述￥G9RC3V￥后到克克美");
        // Going through pause and stop and back to resume acts as leaving the app and coming back,
        // which is when home reads the clipboard.
        home.pause().stop().restart().start().resume();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PopupPassWordDialog);
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Once a password has been read, the clipboard is emptied.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog goods = ShadowDialog.getLatestDialog();
        // The dialog's button is found by the text it shows.
        clickText(goods.getWindow().getDecorView(), "立即查看");
        Intent opened = nextStarted();
        assertEquals(MbcGoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // This goods password opens goods "2".
        assertEquals("2", opened.getStringExtra("goods_id"));

        copied("【肌源】品牌 ￥B3QX7M￥");
        home.pause().stop().restart().start().resume();
        // A brand password brings up a different dialog, which opens the vendor page for brand
        // "1".
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof StorePassPageDialog);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即查看");
        opened = nextStarted();
        assertEquals(VendorPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("brand_id"));

        // A password that leads nowhere: the app says so, opens nothing and forgets it.
        copied("￥NOSUCH￥");
        home.pause().stop().restart().start().resume();
        // The toast is awaited because whether a password leads anywhere is only known after the
        // backend answers.
        AppDriver.waitFor(() -> "口令已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Drains every queued intent and checks that none of them opens a mall screen.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertTrue(!started.getComponent().getClassName().contains(".mbc_2."));
        }
    }

    private static MbcSearchActivity openSearch(MbcFragment mall) throws Exception {
        // The search box in the mall's title bar opens the search screen.
        mall.getView().findViewById(R.id.title_layout).findViewById(R.id.searchView).performClick();
        MbcSearchActivity search = (MbcSearchActivity) AppDriver.launchNext();
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.hotSearchListView);
        // Four hot words show that the search screen has finished loading.
        AppDriver.waitFor(() -> hot.getAdapter().getItemCount() == 4);
        return search;
    }

    private static RecyclerView results(MbcSearchActivity search, int rows) throws Exception {
        // The result list is missing while the not-found page is shown, so its presence is checked
        // before its rows are counted.
        AppDriver.waitFor(() -> search.findViewById(R.id.mRecycleView) != null
                && ((RecyclerView) search.findViewById(R.id.mRecycleView)).getAdapter().getItemCount() == rows);
        return (RecyclerView) search.findViewById(R.id.mRecycleView);
    }

    @Test
    public void searchFindsGoodsAndBrandsAndKeepsItsHistoryUntilCleared() throws Exception {
        MbcFragment mall = openMall();
        MbcSearchActivity search = openSearch(mall);

        // A hot word searches at once.
        clickRow((RecyclerView) search.findViewById(R.id.hotSearchListView), 0);
        // The first hot word finds exactly one goods.
        assertEquals("玻尿酸补水面膜", rowText(results(search, 1), 0, R.id.tv_hot_sell_name));

        // A brand's name finds the brand, a separator and its goods.
        search.findViewById(R.id.tv_result).performClick();
        EditText box = (EditText) search.findViewById(R.id.searchView);
        box.setText("肌源");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = results(search, 4);
        // The brand row's go-to-store view opens brand "1".
        clickRow(found, 0, R.id.tv_go_store);
        assertEquals("1", nextStarted().getStringExtra("brand_id"));
        clickRow(found, 3);
        Intent goods = nextStarted();
        assertEquals(MbcGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // Goods opened from search results carry source 1.
        assertEquals(1, goods.getIntExtra("sources", 0));
        shot(search);

        // Nothing found: the not-found page instead of the list.
        search.findViewById(R.id.tv_result).performClick();
        box.setText("洗发水");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list view leaving the screen marks the not-found page.
        AppDriver.waitFor(() -> search.findViewById(R.id.mRecycleView) == null);

        // The next visit brings the history back, newest first; clearing it empties it for good.
        search.finish();
        MbcSearchActivity again = openSearch(mall);
        ViewGroup history = (ViewGroup) again.findViewById(R.id.fl_search_records);
        // Three searches were made, and the newest, the failed one, comes first.
        assertEquals(3, history.getChildCount());
        assertEquals("洗发水", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("面膜", ((TextView) history.getChildAt(2)).getText().toString());
        again.findViewById(R.id.img_delete).performClick();
        // Clearing takes effect on screen at once.
        assertEquals(0, history.getChildCount());
        again.finish();
        // A fresh visit still shows no history, so clearing also removed the saved records.
        assertEquals(0, ((ViewGroup) openSearch(mall).findViewById(R.id.fl_search_records)).getChildCount());
    }
}
