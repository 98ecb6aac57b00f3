/*
 * Drives the app's project screens under Robolectric as the boss and as staff, then checks what
 * the screens show and what reached the class's own backend. Each test enters through
 * openProjects, which logs in, opens the project list and waits for it to fill. From there the
 * helpers take over: row and names lay out list rows before reading them, act ticks a row and
 * answers a dialog, and returnTo hands a child screen's result back to the screen that started it.
 * Waits poll conditions with AppDriver.waitFor rather than sleeping. Assertions read backend
 * records by id through project, so every test relies on the reset in seeded.
 */
package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.ui.projection.AddProjectAcivity;
import com.GaldeRio.kekemeish.ui.projection.EditProjectAcivity;
import com.GaldeRio.kekemeish.ui.projection.GralleryPreviewActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.KKMGalleryActivity;
import com.GaldeRio.kekemeish.ui.projection.PreViewActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectAdvertisingActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectCommentActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectContentActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectDetailsActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectManageActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectPreviewActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectSortActivity;
import com.GaldeRio.kekemeish.ui.projection.ProjectpeopletActivity;
import com.GaldeRio.kekemeish.ui.projection.SearchProjectActivity;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ShopBackend;
import backend.ShopData;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** The store's service projects, from the home screen's project tool. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectsTest {

    /** A backend of this class's own: the tests change its projects. */
    private static ShopBackend backend;

    /**
     * Runs once for the class, before any seeded call. The backend it stores is shared by all
     * tests here, so the per-test reset is what keeps one test's moves and deletes out of the
     * next.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppDriver.ownBackend();
    }

    /** Each test starts from the seed. */
    @Before
    public void seeded() throws Exception {
        // Without this, changes such as the first test deleting project 2 would break the ids and
        // row counts that the other tests assert.
        AppDriver.resetData(backend);
    }

    /**
     * Reads the backend's current record on every call, so waitFor lambdas see updates as they
     * land. After a delete it yields null, which the first test's final wait relies on.
     */
    private static ShopData.Project project(int id) {
        return backend.data().project(id);
    }

    /** Logs in as the boss and opens project management from the home screen's tool grid. */
    private static ProjectManageActivity openProjects() throws Exception {
        // Position 1 of the tool grid is the boss's project entry, as the helper below describes.
        return openProjects("13800000001", "kkm123456", 1);
    }

    /** Logs in and opens the projects from the grid's entry (the boss's second, the staff's first). */
    private static ProjectManageActivity openProjects(String phone, String password, int entry) throws Exception {
        BaseApp.setFirst(false);
        AppDriver.typeLogin(phone, password).findViewById(R.id.btn_login).performClick();
        HomeActivity home = (HomeActivity) AppDriver.awaitNext();
        // Drops the intents recorded for the app up to the home screen, so that only intents
        // started by the grid click below remain queued.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        GridView tools = (GridView) home.findViewById(R.id.gv_managetool);
        // performItemClick needs an item view. getView builds one for the entry with no recycled
        // view, so the click works whether or not the grid has laid out its children. The entry is
        // passed as both the position and the id.
        tools.performItemClick(tools.getAdapter().getView(entry, null, tools), entry, entry);
        ProjectManageActivity manage = (ProjectManageActivity) AppDriver.awaitNext();
        // The list is filled by an asynchronous load. Returning before a row exists would leave
        // callers' row positions pointing past the adapter.
        AppDriver.waitFor(() -> rows(manage, R.id.rv_project) > 0);
        return manage;
    }

    /**
     * Counts adapter items, not laid-out children, so it can be nonzero while no row view exists
     * yet.
     */
    private static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** The row at the position, laid out (the list shows it after the next frame). */
    private static View row(Activity screen, int list, int position) throws Exception {
        RecyclerView view = screen.findViewById(list);
        // Scrolling first makes the list lay out the position even when it lies beyond the visible
        // rows. Each poll then advances the clock 20 ms so the frame that binds the holder can
        // run; findViewHolderForAdapterPosition returns null until it has.
        view.scrollToPosition(position);
        AppDriver.waitFor(() -> {
            AppDriver.advance(Duration.ofMillis(20));
            return view.findViewHolderForAdapterPosition(position) != null;
        });
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names the list shows, in its order; "" while a row is not laid out yet (to be asked again). */
    private static String names(Activity screen, int list) {
        RecyclerView view = screen.findViewById(list);
        StringBuilder names = new StringBuilder();
        // Walks every adapter position, scrolling each into view and advancing 20 ms before asking
        // for its holder. Four bound rows give "a,b,c,d", with no trailing comma. An empty adapter
        // also gives "", so callers compare against a nonempty expected string and keep polling.
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            view.scrollToPosition(i);
            AppDriver.advance(Duration.ofMillis(20));
            RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(i);
            // A missing holder aborts the whole string rather than leaving a gap, so a half
            // laid-out list never equals an expected order by accident.
            if (holder == null) return "";
            names.append(i > 0 ? "," : "").append(((TextView) holder.itemView.findViewById(R.id.tv_project_name)).getText());
        }
        return names.toString();
    }

    /** Ticks the row's box and presses the bottom bar's button, then the dialog's button. */
    private static void act(ProjectManageActivity manage, int position, int button, int dialogButton) throws Exception {
        // The check box sits on the row, so the row is laid out first. The bottom button then
        // opens a dialog, and getLatestDialog returns it only if no other dialog was shown in
        // between. Example: act(manage, 1, R.id.tv_project_move, R.id.tv_text1) ticks row 1, which
        // is project 2 in the seeded order, and picks the move dialog's first option; project 2's
        // type then becomes 1.
        row(manage, R.id.rv_project, position).findViewById(R.id.ll_check).performClick();
        manage.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialogButton).performClick();
    }

    /** Hands the result the child screen set back to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        // getNextStartedActivityForResult takes the next queued for-result intent of the parent.
        // The parent must therefore have started the child for a result, and each call uses up one
        // such entry. The child's result code and data are passed on unchanged, and idle then runs
        // the main looper so the parent's result handling takes place before the caller waits.
        ShadowActivity result = shadowOf(child);
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                result.getResultCode(), result.getResultIntent());
        AppDriver.idle();
    }

    /**
     * The all tab counts five projects while the list shows four. Project 5 later appears on the
     * off-sale tab, so it starts outside the on-sale list. Through the test, option one of the
     * move dialog sets type 1 and taking a project off sale sets type 4. Putting project 5 back
     * sets type 0, and the final delete removes project 2, which brings the all tab to 4.
     */
    @Test
    public void bossMovesAProjectToATabTakesItOffSalePutsOneBackAndDeletesOne() throws Exception {
        ProjectManageActivity manage = openProjects();
        AppDriver.advance(Duration.ofSeconds(2));
        AppDriver.screenshot(manage);
        TabLayout tabs = manage.findViewById(R.id.tl_project_class);
        assertEquals(" 全部 5", tabs.getTabAt(0).getText().toString());
        AppDriver.waitFor(() -> "面部深层补水护理,肩颈舒缓精油SPA,手部嫩白护理,眼部紧致抗皱护理".equals(names(manage, R.id.rv_project)));

        // Row 1 holds project 2, so this act and the next both work on it.
        act(manage, 1, R.id.tv_project_move, R.id.tv_text1);
        AppDriver.waitFor(() -> project(2).type == 1);
        AppDriver.waitFor(() -> "特色项目2".equals(tabs.getTabAt(1).getText().toString()));

        // The delete button with the dialog's left option takes the project off sale instead of
        // removing it: project 2 stays in the data with type 4, and the on-sale rows drop from 4
        // to 3.
        act(manage, 1, R.id.ll_project_delete, R.id.tv_left);
        AppDriver.waitFor(() -> project(2).type == 4 && rows(manage, R.id.rv_project) == 3);
        // The list's reload is answered before the depot tab asks for its own.
        AppDriver.settle();

        // Tab index 4 lists the off-sale projects: project 2, just moved there, and project 5 from
        // the seed.
        tabs.getTabAt(4).select();
        AppDriver.waitFor(() -> "肩颈舒缓精油SPA,头皮深层养护".equals(names(manage, R.id.rv_project)));
        // Position 1 on this tab is project 5. The move dialog's right option puts it back on sale
        // with type 0, leaving only project 2 on the tab.
        act(manage, 1, R.id.tv_project_move, R.id.tv_right);
        AppDriver.waitFor(() -> project(5).type == 0 && rows(manage, R.id.rv_project) == 1);
        // On the off-sale tab, the delete dialog's right option removes the record, so project(2)
        // turns null and the all tab's count falls to 4.
        act(manage, 0, R.id.ll_project_delete, R.id.tv_right);
        AppDriver.waitFor(() -> project(2) == null && " 全部 4".equals(tabs.getTabAt(0).getText().toString()));
    }

    @Test
    public void bossSearchesProjectsAndMakesOneNewWithAnAdvertPicture() throws Exception {
        ProjectManageActivity manage = openProjects();
        manage.findViewById(R.id.ll_project_search).performClick();
        SearchProjectActivity search = (SearchProjectActivity) AppDriver.awaitNext();
        EditText field = search.findViewById(R.id.et_search);
        field.setText("护理");
        field.requestFocus();
        // The shadow's current focus is set to the field as well, so both the view and the
        // activity report it focused when the Enter key-down arrives to start the search.
        shadowOf(search).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Three of the four on-sale names contain the query text; the SPA project does not, so it
        // is absent.
        AppDriver.waitFor(() -> "面部深层补水护理,手部嫩白护理,眼部紧致抗皱护理".equals(names(search, R.id.rv_project)));
        AppDriver.screenshot(search);

        // The management screen is still alive behind the search screen, so act can use it
        // directly. Row 0 is project 1, and the move dialog's second option opens the advert
        // screen instead of changing the type at once.
        act(manage, 0, R.id.tv_project_move, R.id.tv_text2);
        ProjectAdvertisingActivity adverts = (ProjectAdvertisingActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> rows(adverts, R.id.mSwipeRecycle) == 2);
        AppDriver.screenshot(adverts);
        // Row 1 is the second of the two adverts. Its result, handed to the management screen by
        // returnTo, is what makes project 1 type 2 with the image path asserted below.
        row(adverts, R.id.mSwipeRecycle, 1).performClick();
        returnTo(manage, adverts);
        AppDriver.waitFor(() -> project(1).type == 2);
        assertEquals("advert/new_2.jpg", project(1).new_img);
    }

    /** Presses the title bar's action (the first one there). */
    private static void titleAction(Activity screen) {
        // Looks only one level down. Each direct child of the bar that is a group is checked for a
        // first child tagged with a TitleBar.Action, and the first match is clicked. Actions
        // nested deeper are not found, and a bar without one fails the test instead of returning.
        ViewGroup bar = screen.findViewById(R.id.title_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View part = bar.getChildAt(i);
            if (part instanceof ViewGroup && ((ViewGroup) part).getChildCount() > 0
                    && ((ViewGroup) part).getChildAt(0).getTag() instanceof TitleBar.Action) {
                ((ViewGroup) part).getChildAt(0).performClick();
                return;
            }
        }
        throw new AssertionError("no title bar action");
    }

    @Test
    public void bossViewsSharesAndEditsAProjectAndReadsItsReviews() throws Exception {
        ProjectManageActivity manage = openProjects();
        // Row 1 is project 2. Its details show the seeded price and time and a single review, and
        // later its price is edited.
        row(manage, R.id.rv_project, 1).performClick();
        ProjectDetailsActivity details = (ProjectDetailsActivity) AppDriver.awaitNext();
        TextView name = details.findViewById(R.id.tv_project_name);
        AppDriver.waitFor(() -> "肩颈舒缓精油SPA".equals(name.getText().toString()));
        assertEquals("¥298.00", ((TextView) details.findViewById(R.id.tv_project_price)).getText().toString());
        assertEquals("耗时90分钟", ((TextView) details.findViewById(R.id.tv_project_time)).getText().toString());
        assertEquals("1条评论", ((TextView) details.findViewById(R.id.tv_comment_count)).getText().toString());
        AppDriver.screenshot(details);

        // A package with this name is registered with the shadow package manager for the ll_wechat
        // share option used below.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(AppDriver.app().getPackageManager()).installPackage(wechat);
        details.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        // The newest share is the last entry of ShareSDK.getShares(). Its URL carries item id 2,
        // the same id that project(2) reads.
        Platform.ShareParams shared = ShareSDK.getShares().get(ShareSDK.getShares().size() - 1);
        assertEquals("肩颈舒缓精油SPA", shared.getTitle());
        assertTrue(shared.getUrl().contains("/item_id/2/"));

        // The comment screen opens from the count label. The details screen stays underneath and
        // is used again for its title action.
        details.findViewById(R.id.tv_comment_count).performClick();
        ProjectCommentActivity comments = (ProjectCommentActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> rows(comments, R.id.mRecycleView) == 1);
        AppDriver.screenshot(comments);

        titleAction(details);
        EditProjectAcivity edit = (EditProjectAcivity) AppDriver.awaitNext();
        AppDriver.screenshot(edit);
        ((EditText) edit.findViewById(R.id.et_project_price)).setText("268");
        edit.findViewById(R.id.tv_save).performClick();
        // The entered 268 is stored as "268.00", with two decimals like the seeded prices. The
        // name was left as loaded, which the next assertion checks.
        AppDriver.waitFor(() -> "268.00".equals(project(2).item_price));
        assertEquals("肩颈舒缓精油SPA", project(2).item_name);
        AppDriver.waitFor(edit::isFinishing);
    }

    @Test
    public void bossSortsProjectsAndTheListComesBackInTheNewOrder() throws Exception {
        ProjectManageActivity manage = openProjects();
        titleAction(manage);
        // The title action opens a popup menu whose content view holds the sort and add entries;
        // getLatestPopupWindow returns the one just shown.
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_project_sort).performClick();
        ProjectSortActivity sort = (ProjectSortActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> rows(sort, R.id.swipe_recyclerview) == 4);
        AppDriver.screenshot(sort);
        TabLayout tabs = sort.findViewById(R.id.tl_project_class);
        // Tab 1 narrows the sort list to the single project of that class. Tab 0 brings back all
        // four before the pin, so the pin acts on the full order.
        tabs.getTabAt(1).select();
        AppDriver.waitFor(() -> "面部深层补水护理".equals(names(sort, R.id.swipe_recyclerview)));
        tabs.getTabAt(0).select();
        AppDriver.waitFor(() -> rows(sort, R.id.swipe_recyclerview) == 4);
        // Pinning row 2 moves it to the top and shifts the rows above it down one place: a,b,c,d
        // becomes c,a,b,d. That is the order the management list shows once the save is done and
        // the result is handed back.
        row(sort, R.id.swipe_recyclerview, 2).findViewById(R.id.iv_settop).performClick();
        sort.findViewById(R.id.btn_update_sort).performClick();
        // The save must finish the sort screen before returnTo reads its result code.
        AppDriver.waitFor(sort::isFinishing);
        returnTo(manage, sort);
        AppDriver.waitFor(() -> "手部嫩白护理,面部深层补水护理,肩颈舒缓精油SPA,眼部紧致抗皱护理".equals(names(manage, R.id.rv_project)));
    }

    /** Waits until the screen's loading dialog (a request running) has gone. */
    private static void loaded() throws Exception {
        // getLatestDialog is null before any dialog has been shown, and otherwise the newest one.
        // Either no dialog or a hidden one counts as loaded.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bossAddsAProjectWithGalleryPicturesAndTheListShowsIt() throws Exception {
        ProjectManageActivity manage = openProjects();
        titleAction(manage);
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_project).performClick();
        AddProjectAcivity add = (AddProjectAcivity) AppDriver.awaitNext();
        // The add screen shows a loading dialog while a request runs, and the fields are typed
        // only after it has gone.
        loaded();
        ((EditText) add.findViewById(R.id.et_project_name)).setText("肩颈刮痧调理");
        ((EditText) add.findViewById(R.id.et_project_price)).setText("158");
        ((EditText) add.findViewById(R.id.et_project_time)).setText("40");

        // Two pictures of the platform's gallery, looked at in its preview first.
        row(add, R.id.rv_project_img, 0).performClick();
        // Row 0 of the picture list opens a source dialog, and its first option, tv_text1, opens
        // the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text1).performClick();
        KKMGalleryActivity gallery = (KKMGalleryActivity) AppDriver.awaitNext();
        // The gallery offers three pictures. Rows 0 and 2 are picked, then its preview confirms
        // them.
        AppDriver.waitFor(() -> rows(gallery, R.id.mRecycleView) == 3);
        row(gallery, R.id.mRecycleView, 0).performClick();
        row(gallery, R.id.mRecycleView, 2).performClick();
        AppDriver.screenshot(gallery);
        gallery.findViewById(R.id.tv_preview).performClick();
        GralleryPreviewActivity galleryPreview = (GralleryPreviewActivity) AppDriver.awaitNext();
        AppDriver.screenshot(galleryPreview);
        galleryPreview.findViewById(R.id.btn_complete).performClick();
        // The preview's result goes to the gallery first, then the gallery's result goes to the
        // add screen, matching the order in which the screens close.
        returnTo(gallery, galleryPreview);
        gallery.findViewById(R.id.tv_complete).performClick();
        returnTo(add, gallery);
        // The two picked pictures plus one other row make three.
        AppDriver.waitFor(() -> rows(add, R.id.rv_project_img) == 3);

        // The phone's preview drops one of them.
        row(add, R.id.rv_project_img, 0).performClick();
        PreViewActivity preview = (PreViewActivity) AppDriver.awaitNext();
        AppDriver.screenshot(preview);
        preview.findViewById(R.id.img_delete).performClick();
        // The delete is confirmed in a dialog, then the preview's title action closes it with a
        // result, and the picture list drops to two rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        titleAction(preview);
        returnTo(add, preview);
        assertEquals(2, rows(add, R.id.rv_project_img));

        add.findViewById(R.id.ll_project_people).performClick();
        ProjectpeopletActivity people = (ProjectpeopletActivity) AppDriver.awaitNext();
        ((EditText) people.findViewById(R.id.et_people)).setText("久坐办公人群");
        AppDriver.screenshot(people);
        people.findViewById(R.id.ll_save).performClick();
        returnTo(add, people);

        // The content screen's textView12 saves. With two characters it shows the at-least-five
        // toast and stays open, so only the second save, with the longer text, returns a result.
        add.findViewById(R.id.ll_project_content).performClick();
        ProjectContentActivity content = (ProjectContentActivity) AppDriver.awaitNext();
        EditText text = content.findViewById(R.id.et_content);
        text.setText("刮痧");
        content.findViewById(R.id.textView12).performClick();
        assertEquals("项目内容不得少于5个字哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(!content.isFinishing());
        text.setText("传统刮痧疏通经络，缓解肩颈酸痛。");
        AppDriver.screenshot(content);
        content.findViewById(R.id.textView12).performClick();
        returnTo(add, content);

        // The preview reads the unsaved form: the name and the 40-minute time typed earlier.
        add.findViewById(R.id.tv_preview).performClick();
        ProjectPreviewActivity projectPreview = (ProjectPreviewActivity) AppDriver.awaitNext();
        assertEquals("肩颈刮痧调理", ((TextView) projectPreview.findViewById(R.id.tv_project_name)).getText().toString());
        assertEquals("耗时40分钟", ((TextView) projectPreview.findViewById(R.id.tv_project_time)).getText().toString());
        AppDriver.screenshot(projectPreview);
        AppDriver.screenshot(add);

        // A course price of 0.00 is refused as 0 is.
        ((EditText) add.findViewById(R.id.et_prices_count)).setText("3");
        ((EditText) add.findViewById(R.id.et_project_prices)).setText("0.00");
        // Both course fields are cleared afterwards, so the real publish carries no course price.
        add.findViewById(R.id.tv_issue).performClick();
        assertEquals("疗程价不得为0", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_project_prices)).setText("");
        ((EditText) add.findViewById(R.id.et_prices_count)).setText("");

        add.findViewById(R.id.tv_issue).performClick();
        // Publishing finishes the add screen. The backend gives the new record id 6, after the
        // five seeded ones, stores the price as "158.00", and keeps the one picture left after the
        // preview's delete.
        AppDriver.waitFor(add::isFinishing);
        ShopData.Project added = project(6);
        assertEquals("肩颈刮痧调理", added.item_name);
        assertEquals("158.00", added.item_price);
        assertEquals("久坐办公人群", added.people);
        assertEquals(1, added.imgs.size());
        // Handing back the add screen's result lets the management list show the new project,
        // appended after the four on-sale rows.
        returnTo(manage, add);
        AppDriver.waitFor(() -> names(manage, R.id.rv_project).endsWith(",肩颈刮痧调理"));
    }

    @Test
    public void aMembersOfferMustBeBelowThePrice() throws Exception {
        ProjectManageActivity manage = openProjects();
        // Row 1 is project 2, priced 298. The move dialog's third option opens the member offer
        // dialog.
        act(manage, 1, R.id.tv_project_move, R.id.tv_text3);
        Dialog offer = ShadowDialog.getLatestDialog();
        ((EditText) offer.findViewById(R.id.et_count)).setText("2");
        ((EditText) offer.findViewById(R.id.et_price)).setText("298");
        // An offer price equal to the price, 298, is refused with string txt_check_edit_null_9.
        // Project 2 keeps type 0, and the same dialog object stays usable for a second try.
        offer.findViewById(R.id.tv_confirm).performClick();
        assertEquals(manage.getString(R.string.txt_check_edit_null_9), ShadowToast.getTextOfLatestToast());
        assertEquals(0, project(2).type);

        ((EditText) offer.findViewById(R.id.et_count)).setText("2");
        ((EditText) offer.findViewById(R.id.et_price)).setText("199");
        // 199 is below 298, so it is saved: type 3, an offer price of "199.00" and a count of 2.
        offer.findViewById(R.id.tv_confirm).performClick();
        AppDriver.waitFor(() -> project(2).type == 3);
        assertEquals("199.00", project(2).vip_price);
        assertEquals(2, project(2).vip_count);
    }

    @Test
    public void staffSeeTheProjectsWithoutTheBossesActions() throws Exception {
        // The staff account's project entry is grid position 0. Its rows have no check box and the
        // bottom bar is hidden, so act cannot be used for staff.
        ProjectManageActivity manage = openProjects("13800000002", "staff123", 0);
        assertEquals(View.GONE, row(manage, R.id.rv_project, 0).findViewById(R.id.ll_check).getVisibility());
        assertEquals(View.GONE, manage.findViewById(R.id.layout_bottm).getVisibility());
    }
}
