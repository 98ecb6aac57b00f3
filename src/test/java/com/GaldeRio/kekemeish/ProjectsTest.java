package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectAdvertisingActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectManageActivity;
import com.GaldeRio.kekemeish.ui.projection.SearchProjectActivity;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.ShopBackend;
import backend.ShopData;

/** The store's service projects (#14), from the home screen's project tool. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    /** A backend of this class's own: the tests change its projects. */
    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = ShopBackend.start(0);
        System.setProperty("kekemeish.backend", backend.url());
    }

    private static ShopData.Project project(int id) {
        return backend.data().project(id);
    }

    /** Logs in as the boss and opens project management from the home screen's tool grid. */
    private static ProjectManageActivity openProjects() throws Exception {
        BaseApp.setFirst(false);
        AppDriver.typeLogin("13800000001", "kkm123456").findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        GridView tools = (GridView) home.findViewById(R.id.gv_managetool);
        tools.performItemClick(tools.getAdapter().getView(1, null, tools), 1, 1);
        ProjectManageActivity manage = (ProjectManageActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> rows(manage, R.id.rv_project) > 0);
        return manage;
    }

    private static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** The row at the position, laid out. */
    private static View row(Activity screen, int list, int position) {
        RecyclerView view = screen.findViewById(list);
        view.scrollToPosition(position);
        AppDriver.advance(Duration.ofMillis(50));
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names the list shows, in its order. */
    private static String names(Activity screen, int list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows(screen, list); i++) {
            names.append(names.length() > 0 ? "," : "").append(((TextView) row(screen, list, i).findViewById(R.id.tv_project_name)).getText());
        }
        return names.toString();
    }

    /** Ticks the row's box and presses the bottom bar's button, then the dialog's button. */
    private static void act(ProjectManageActivity manage, int position, int button, int dialogButton) {
        row(manage, R.id.rv_project, position).findViewById(R.id.ll_check).performClick();
        manage.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialogButton).performClick();
    }

    /** Hands the result the child screen set back to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        ShadowActivity result = shadowOf(child);
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                result.getResultCode(), result.getResultIntent());
        AppDriver.idle();
    }

    @Test
    public void bossMovesAProjectToATabTakesItOffSalePutsOneBackAndDeletesOne() throws Exception {
        ProjectManageActivity manage = openProjects();
        AppDriver.advance(Duration.ofSeconds(2));
        AppDriver.screenshot(manage);
        TabLayout tabs = manage.findViewById(R.id.tl_project_class);
        assertEquals(" 全部 5", tabs.getTabAt(0).getText().toString());
        assertEquals("面部深层补水护理,肩颈舒缓精油SPA,手部嫩白护理,眼部紧致抗皱护理", names(manage, R.id.rv_project));

        act(manage, 1, R.id.tv_project_move, R.id.tv_text1);
        AppDriver.waitFor(() -> project(2).type == 1);
        AppDriver.waitFor(() -> "特色项目2".equals(tabs.getTabAt(1).getText().toString()));

        act(manage, 1, R.id.ll_project_delete, R.id.tv_left);
        AppDriver.waitFor(() -> project(2).type == 4 && rows(manage, R.id.rv_project) == 3);

        tabs.getTabAt(4).select();
        AppDriver.waitFor(() -> "肩颈舒缓精油SPA,头皮深层养护".equals(names(manage, R.id.rv_project)));
        act(manage, 1, R.id.tv_project_move, R.id.tv_right);
        AppDriver.waitFor(() -> project(5).type == 0 && rows(manage, R.id.rv_project) == 1);
        act(manage, 0, R.id.ll_project_delete, R.id.tv_right);
        AppDriver.waitFor(() -> project(2) == null);
        assertEquals(" 全部 4", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void bossSearchesProjectsAndMakesOneNewWithAnAdvertPicture() throws Exception {
        ProjectManageActivity manage = openProjects();
        manage.findViewById(R.id.ll_project_search).performClick();
        SearchProjectActivity search = (SearchProjectActivity) AppDriver.awaitNext();
        EditText field = search.findViewById(R.id.et_search);
        field.setText("护理");
        field.requestFocus();
        shadowOf(search).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppDriver.waitFor(() -> rows(search, R.id.rv_project) == 3);
        assertEquals("面部深层补水护理,手部嫩白护理,眼部紧致抗皱护理", names(search, R.id.rv_project));
        AppDriver.screenshot(search);

        act(manage, 0, R.id.tv_project_move, R.id.tv_text2);
        ProjectAdvertisingActivity adverts = (ProjectAdvertisingActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> rows(adverts, R.id.mSwipeRecycle) == 2);
        AppDriver.screenshot(adverts);
        row(adverts, R.id.mSwipeRecycle, 1).performClick();
        returnTo(manage, adverts);
        AppDriver.waitFor(() -> project(1).type == 2);
        assertEquals("advert/new_2.jpg", project(1).new_img);
    }
}
