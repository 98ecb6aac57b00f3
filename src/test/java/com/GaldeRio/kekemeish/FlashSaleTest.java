/*
 * Drives the flash-sale screens under Robolectric against a backend owned by this class, and
 * checks both what the screens show and what the backend stores. Each test logs in as the boss and
 * waits for the home screen to store the plan version. It then opens the flash-sale list from the
 * marketing grid and publishes a sale, closes, restarts and deletes sales, or opens a sale's
 * figures. The static backend is shared by all tests, but it is reset and put on the paid plan
 * before each one, so test order does not matter. Requests finish asynchronously, so every UI step
 * that triggers one is followed by a waitFor on the screen or the backend.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.list;
import static com.GaldeRio.kekemeish.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.ui.flashsale.FlashSaleChoiceProjectActivity;
import com.GaldeRio.kekemeish.ui.flashsale.FlashSaleCustomActivity;
import com.GaldeRio.kekemeish.ui.flashsale.FlashSaleDataActivity;
import com.GaldeRio.kekemeish.ui.flashsale.FlashSaleListActivity;
import com.GaldeRio.kekemeish.ui.flashsale.FlashSaleSettingActivity;
import com.GaldeRio.kekemeish.ui.flashsale.FlashsalePreViewActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;
import backend.ShopData;

/** The flash-sale tool behind the paid plan: publishing a sale, closing, restarting and deleting one, its figures. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashSaleTest {

    /** A backend of this class's own, put back to the seed for each test, on the paid plan that only tests may set. */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppDriver.ownBackend();
    }

    @Before
    public void seededDataOnThePaidPlan() throws Exception {
        // Every test adds, closes or deletes sales. Without this reset, a later test would find
        // other row counts and list indexes than the ones it asserts.
        AppDriver.resetData(backend);
        AppDriver.setPaidPlan(backend, 1, 30);
    }

    /**
     * Reaches the flash-sale list the way a user does. Clearing the first-run flag keeps login off
     * the intro screens. Waiting for Splabel.VERSION to become 3 ensures home has stored the plan
     * before the grid is tapped. Clearing the started activities drops whatever home opened
     * meanwhile, so launchNext picks up only the screen the grid tap starts.
     */
    private FlashSaleListActivity openFlashSalesFromHome() throws Exception {
        BaseApp.setFirst(false);
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> BaseApp.getInt(Splabel.VERSION, 0) == 3);
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        GridView tools = (GridView) home.findViewById(R.id.gv_marketingtool);
        // Grid position 2 is the flash-sale entry. performItemClick needs a row view, so one is
        // built from the adapter, and the position is passed again as the id.
        tools.performItemClick(tools.getAdapter().getView(2, null, tools), 2, 2);
        return (FlashSaleListActivity) AppDriver.launchNext();
    }

    /**
     * Accepts whichever dialog was shown last, through its positive button. Callers must let the
     * intended dialog appear first, or this clicks an older one.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive_Button).performClick();
    }

    @Test
    public void bossPublishesAFlashSaleOfAChosenProject() throws Exception {
        FlashSaleListActivity sales = openFlashSalesFromHome();
        // The seeded data has one running sale before anything is added.
        list(sales, R.id.mRecycleView, 1);

        sales.findViewById(R.id.btn_add_flashsale).performClick();
        FlashSaleChoiceProjectActivity choice = (FlashSaleChoiceProjectActivity) AppDriver.launchNext();
        RecyclerView projects = list(choice, R.id.rv_project, 4);
        // The project in row 0 already has a sale. The tap only raises the duplicate-project toast
        // and starts nothing, which the null peek confirms.
        row(projects, 0).performClick();
        assertEquals("不可重复设置相同项目作为活动", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());

        row(projects, 2).performClick();
        FlashSaleSettingActivity setting = (FlashSaleSettingActivity) AppDriver.launchNext();
        TextView name = (TextView) setting.findViewById(R.id.tv_project_name);
        AppDriver.waitFor(() -> "手部嫩白护理".equals(name.getText().toString()));
        setting.findViewById(R.id.btn_setting).performClick();
        ((EditText) setting.findViewById(R.id.et_salecount)).setText("10");
        ((EditText) setting.findViewById(R.id.et_saleprice)).setText("128");
        // A sale price of 128 is refused because it is not below the original price, so the
        // preview does not open. The second attempt with 88 gets through.
        setting.findViewById(R.id.btn_preview).performClick();
        assertEquals("抢购价需小于原价", ShadowToast.getTextOfLatestToast());
        ((EditText) setting.findViewById(R.id.et_saleprice)).setText("88");
        setting.findViewById(R.id.btn_preview).performClick();
        AppDriver.screenshot(setting);

        FlashsalePreViewActivity preview = (FlashsalePreViewActivity) AppDriver.launchNext();
        assertEquals("88", ((TextView) preview.findViewById(R.id.tv_flashsale_price)).getText().toString());
        preview.findViewById(R.id.btn_release).performClick();
        // Publishing appends to the backend list: two seeded sales plus this one make 3. The new
        // sale sits at index 2, with project id 3 from the row tapped at position 2, the price
        // formatted to two decimals and the count of 10 typed in.
        AppDriver.waitFor(() -> backend.data().flash_sales.size() == 3);
        ShopData.FlashSale sale = backend.data().flash_sales.get(2);
        assertEquals(3, sale.item_id);
        assertEquals("88.00", sale.price);
        assertEquals(10, sale.number);
        AppDriver.screenshot(preview);

        // The share sheet that follows; leaving it sends the user back to the refreshed list.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) != null);
        // Cancelling the share sheet finishes the preview. idle lets the finish and the list's
        // reload run before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        AppDriver.idle();
        assertTrue(preview.isFinishing());
        // The running tab now has two rows, and the new sale is listed first.
        RecyclerView rows = list(sales, R.id.mRecycleView, 2);
        assertEquals("手部嫩白护理", ((TextView) row(rows, 0).findViewById(R.id.tv_item_name)).getText().toString());
        AppDriver.screenshot(sales);
    }

    @Test
    public void bossClosesRestartsAndDeletesSales() throws Exception {
        FlashSaleListActivity sales = openFlashSalesFromHome();
        // The close icon plus confirmation sets is_del to 2 on the sale at backend index 1, and
        // the running tab empties.
        RecyclerView running = list(sales, R.id.mRecycleView, 1);
        row(running, 0).findViewById(R.id.iv_close).performClick();
        confirm();
        AppDriver.waitFor(() -> backend.data().flash_sales.get(1).is_del == 2);
        list(sales, R.id.mRecycleView, 0);

        sales.findViewById(R.id.btn_ending).performClick();
        // The ended tab now holds the seeded ended sale and the one just closed, with the one just
        // closed first.
        RecyclerView ended = list(sales, R.id.mRecycleView, 2);
        // The closed sale's project is unchanged, so it may start again.
        row(ended, 0).findViewById(R.id.iv_restart).performClick();
        // The restart dialog appears only after a round trip, so the test waits for it. Its
        // reference is kept to prove afterwards that it closed.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        Dialog restart = ShadowDialog.getLatestDialog();
        confirm();
        // An is_del of 0 marks the sale as running again.
        AppDriver.waitFor(() -> backend.data().flash_sales.get(1).is_del == 0);
        // Once the answer is in, the dialog is closed and the restarted sale shows in the running tab.
        AppDriver.waitFor(() -> sales.findViewById(R.id.btn_underway).isSelected());
        assertFalse(restart.isShowing());
        RecyclerView restarted = list(sales, R.id.mRecycleView, 1);
        AppDriver.waitFor(() -> "面部深层补水护理".equals(((TextView) row(restarted, 0).findViewById(R.id.tv_item_name)).getText().toString()));

        // The ended sale of project 2 is deleted.
        sales.findViewById(R.id.btn_ending).performClick();
        // The wait is on the row's text rather than the row count, because the RecyclerView is the
        // same view and may still show the previous rows until the reload lands.
        AppDriver.waitFor(() -> "肩颈舒缓精油SPA".equals(((TextView) row(ended, 0).findViewById(R.id.tv_item_name)).getText().toString()));
        row(ended, 0).findViewById(R.id.iv_delete).performClick();
        confirm();
        // Unlike closing, deleting removes the sale from the backend list outright, leaving only
        // the sale with id 2.
        AppDriver.waitFor(() -> backend.data().flash_sales.size() == 1);
        assertEquals(2, backend.data().flash_sales.get(0).id);
    }

    @Test
    public void theDataPageChartsNewAgainstOldBuyersAndListsThem() throws Exception {
        FlashSaleListActivity sales = openFlashSalesFromHome();
        list(sales, R.id.mRecycleView, 1);
        sales.findViewById(R.id.btn_ending).performClick();
        // The ended tab also holds one sale: wait for it to replace the running one.
        RecyclerView ended = list(sales, R.id.mRecycleView, 1);
        // Both tabs hold one row, so a row count alone cannot tell when the ended data has
        // arrived. The name is what changes.
        AppDriver.waitFor(() -> "肩颈舒缓精油SPA".equals(((TextView) row(ended, 0).findViewById(R.id.tv_item_name)).getText().toString()));
        row(ended, 0).findViewById(R.id.layout_activitydata).performClick();

        FlashSaleDataActivity figures = (FlashSaleDataActivity) AppDriver.launchNext();
        TextView newCustomers = (TextView) figures.findViewById(R.id.tv_newcustom_count);
        // The new-buyer count is the field waited on. The other figures are read only after it has
        // filled.
        AppDriver.waitFor(() -> "2".equals(newCustomers.getText().toString()));
        assertEquals("1", ((TextView) figures.findViewById(R.id.tv_oldcustom_count)).getText().toString());
        assertEquals("50%", ((TextView) figures.findViewById(R.id.tv_transform)).getText().toString());
        assertEquals("504.00", ((TextView) figures.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(View.VISIBLE, figures.findViewById(R.id.layout_data).getVisibility());
        // A non-zero height shows the pie chart was actually laid out, not just set visible.
        assertTrue(figures.findViewById(R.id.piechart_view).getHeight() > 0);
        AppDriver.screenshot(figures);

        figures.findViewById(R.id.layout_newcustom).performClick();
        FlashSaleCustomActivity buyers = (FlashSaleCustomActivity) AppDriver.launchNext();
        // Two rows match the new-buyer count of 2 shown on the figures page.
        RecyclerView rows = list(buyers, R.id.mRecycleView, 2);
        assertNotNull(rows);
    }
}
