package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.ui.mbc_2.BrandSubjectActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcFragment;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcGoodsDetailActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcMainVenueWebActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.PointsVenueWebActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.SubjectFragment;
import com.GaldeRio.kekemeish.ui.mbc_2.VendorPageActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.frag.ShoppingFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

import backend.ShopBackend;

/** Browsing the goods mall (the home screen's mall tab) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /** A backend of this class's own: the tests fill the boss's cart and logs. */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = ShopBackend.start(0);
        System.setProperty("kekemeish.backend", backend.url());
    }

    /** Logs in as the boss and opens the mall tab; returns the mall fragment once its home is shown. */
    private static MbcFragment openMall() throws Exception {
        BaseApp.setFirst(false);
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        home.findViewById(R.id.linear_shopping).performClick();
        AppDriver.idle();
        MbcFragment mall = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MbcFragment) mall = (MbcFragment) f;
        }
        final MbcFragment shown = mall;
        AppDriver.waitFor(() -> child(shown, ShoppingFragment.class) != null
                && ((RecyclerView) child(shown, ShoppingFragment.class).getView().findViewById(R.id.hotsellListView)).getAdapter().getItemCount() > 0);
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        return shown;
    }

    private static <T extends Fragment> T child(MbcFragment mall, Class<T> type) {
        for (Fragment f : mall.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** The text a list's adapter shows in row "position" (bound as the list would bind it). */
    @SuppressWarnings("unchecked")
    static String rowText(RecyclerView list, int position, int viewId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    /** Lets the screen lay out (a frame) and writes its PNG. */
    static void shot(android.app.Activity screen) throws Exception {
        AppDriver.advance(java.time.Duration.ofMillis(100));
        AppDriver.screenshot(screen);
    }

    private static Intent nextStarted() {
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    @Test
    public void mallHomeShowsTheGoodsAndOpensTilesListsAndVenues() throws Exception {
        MbcFragment mall = openMall();
        ShoppingFragment shop = child(mall, ShoppingFragment.class);
        RecyclerView hot = (RecyclerView) shop.getView().findViewById(R.id.hotsellListView);
        assertEquals(3, hot.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) shop.getView().findViewById(R.id.newgoodsListView)).getAdapter().getItemCount());
        shot(mall.getActivity());

        // The second tile is a brand: it opens the brand's page and the visit is logged.
        shop.getView().findViewById(R.id.img_mbc_home_2).performClick();
        Intent vendor = nextStarted();
        assertEquals(VendorPageActivity.class.getName(), vendor.getComponent().getClassName());
        assertEquals("1", vendor.getStringExtra("brand_id"));
        AppDriver.waitFor(() -> backend.data().life_visits.getOrDefault(2, 0) == 1);

        // "热销推荐 更多" lists the hot goods under the list's head picture.
        shop.getView().findViewById(R.id.tv_load_more_2).performClick();
        BrandSubjectActivity list = (BrandSubjectActivity) AppDriver.launchNext();
        RecyclerView listGoods = (RecyclerView) list.findViewById(R.id.brandRecycleView);
        AppDriver.waitFor(() -> listGoods.getAdapter().getItemCount() == 3);
        shot(list);

        // The first banner opens the main venue, whose page loads its address and opens goods and
        // the points venue.
        ViewPager banner = (ViewPager) ((ViewGroup) shop.getView().findViewById(R.id.bannerView)).getChildAt(0);
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        banner.getChildAt(0).performClick();
        MbcMainVenueWebActivity venue = (MbcMainVenueWebActivity) AppDriver.launchNext();
        WebView page = (WebView) venue.findViewById(R.id.webview);
        assertEquals(backend.data().mall_banners.get(0).nav, shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("toDetailsAd");
        bridge.getClass().getMethod("AndroidtoDetailsAd", String.class, String.class).invoke(bridge, "5", "6");
        Intent goods = nextStarted();
        assertEquals(MbcGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("5", goods.getStringExtra("goods_id"));
        assertEquals(6, goods.getIntExtra("sources", 0));
        Method branch = bridge.getClass().getMethod("AndroidtobranchAd", String.class);
        branch.invoke(bridge, "http://web.service-host.example/points.html");
        PointsVenueWebActivity points = (PointsVenueWebActivity) AppDriver.launchNext();
        assertEquals("http://web.service-host.example/points.html",
                shadowOf((WebView) points.findViewById(R.id.webview)).getLastLoadedUrl());
        shot(venue);
        shot(points);

        // A category tab lists that category's goods; sorting by price asks again.
        mall.setSelectTab(3);
        AppDriver.waitFor(() -> child(mall, SubjectFragment.class) != null);
        SubjectFragment devices = child(mall, SubjectFragment.class);
        RecyclerView devicesList = (RecyclerView) devices.getView().findViewById(R.id.vendorRecycle);
        AppDriver.waitFor(() -> devicesList.getAdapter().getItemCount() == 2);
        devices.getView().findViewById(R.id.tv_price_sort).performClick();
        AppDriver.waitFor(() -> "射频导入美容仪".equals(rowText(devicesList, 0, R.id.tv_vendor_name)));
    }
}
