/*
 * Checks that the first marketing tool on the home screen opens its introduction page on the
 * seeded plan, and opens the tool itself after the class's own backend is given a paid plan.
 * openVouchersFromHome logs in as the boss and waits until the stored plan value matches the one
 * expected. It then empties the intent queue, taps the first tool and returns the class name of
 * the screen that tap started.
 */
package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.ToolsIntroduceActivity;
import com.GaldeRio.kekemeish.ui.voucher.VouchersActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.ShopBackend;

/** The store's plan gates the marketing tools: the standard plan opens a tool's introduction page. */
@RunWith(AppTestRunner.class)
public class MarketingPlanTest {

    /** A backend of this class's own, so that the paid plan set here reaches no other test. */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Using its own backend keeps the plan change from reaching other test classes.
        backend = AppDriver.ownBackend();
    }

    private static String openVouchersFromHome(int plan) throws Exception {
        BaseApp.setFirst(false);
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        // The tool is tapped only after the plan from login has been stored, because the screen it
        // opens depends on that plan.
        AppDriver.waitFor(() -> BaseApp.getInt(Splabel.VERSION, 0) == plan);
        // Removes the intents from login, so the next intent is the one the tool tap started.
        shadowOf(AppDriver.app()).clearNextStartedActivities();

        GridView tools = (GridView) home.findViewById(R.id.gv_marketingtool);
        // The grid is not laid out here, so the item view for position 0 is taken from the adapter
        // and clicked with id 0.
        tools.performItemClick(tools.getAdapter().getView(0, null, tools), 0, 0);
        return shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void standardPlanOpensTheIntroductionAndOnlyAPaidPlanOpensTheTool() throws Exception {
        assertEquals(ToolsIntroduceActivity.class.getName(), openVouchersFromHome(1));
        // Changes the backend's plan. After the next login the stored plan reads 3.
        AppDriver.setPaidPlan(backend, 1, 30);
        assertEquals(VouchersActivity.class.getName(), openVouchersFromHome(3));
    }
}
