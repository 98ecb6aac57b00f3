/*
 * Robolectric tests that log in through HomeTest.logIn, dismiss the first-run overlay and drive
 * the Me tab and the Find tab: the balance and payment records, withdrawals guarded by the
 * withdrawal password, the withdrawal account and its password, clearing the cache, feedback with
 * a picture, a tutorial video and article sharing. One backend serves the whole class and its data
 * is never reset between tests, so tests that change the boss's password or the store's account
 * set them back at the end. The click helper clears the started activities before every tap, so
 * each screen awaited afterwards is the one that tap opened.
 */
package com.GaldeRio.kekemeish;

import static com.GaldeRio.kekemeish.AppDriver.findButton;
import static com.GaldeRio.kekemeish.AppDriver.findList;
import static com.GaldeRio.kekemeish.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.ui.pay.PaymentDetailActivity;
import com.GaldeRio.kekemeish.ui.pay.PaymentListsActivity;
import com.GaldeRio.kekemeish.ui.pay.WithDrawalDetailActivity;
import com.GaldeRio.kekemeish.ui.projection.AboutActivity;
import com.GaldeRio.kekemeish.ui.projection.FeedBackActivity;
import com.GaldeRio.kekemeish.ui.projection.FeedBackFinishActivity;
import com.GaldeRio.kekemeish.ui.projection.FeedBackRecordActivity;
import com.GaldeRio.kekemeish.ui.FeedBackDetailsActivity;
import com.GaldeRio.kekemeish.ui.projection.ForgetAlipayPwdActiity;
import com.GaldeRio.kekemeish.ui.projection.HelperCenterActivity;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.MySettingActivity;
import com.GaldeRio.kekemeish.ui.projection.PlayVideoActivity;
import com.GaldeRio.kekemeish.ui.projection.ResetAlipayAccountActivity;
import com.GaldeRio.kekemeish.ui.projection.ResetAlipayPwdActivity;
import com.GaldeRio.kekemeish.ui.projection.SettingAlipayAccountActivity;
import com.GaldeRio.kekemeish.ui.projection.StaffSettingActivity;
import com.GaldeRio.kekemeish.ui.projection.VideoListActivity;
import com.GaldeRio.kekemeish.ui.projection.WithdrawalMoneyActivity;
import com.GaldeRio.kekemeish.ui.web.SystemMsgWebActivity;
import com.GaldeRio.kekemeish.ui.web.WebActivity;
import com.GaldeRio.kekemeish.widget.dialog.WithdrawalDialogActivity;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.kekemei.galderio.imageselector.ImageSelectorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import backend.ShopBackend;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import backend.ShopData;

/** The Me tab, wallet, settings, help and the Find tab, from the login screen. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class MeTest {

    /** A backend of this class's own: withdrawals and passwords change it. */
    private static ShopBackend backend;

    /**
     * Runs once for the class; the backend keeps every change made by a test for the tests that
     * follow.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppDriver.ownBackend();
    }

    /**
     * The boss is staff member 1, whose password and SMS code the tests read and set on the
     * backend.
     */
    private static ShopData.Staff boss() {
        return backend.data().staff(1);
    }

    /** Logs in and opens the Me tab. */
    private static HomeActivity meTab(String phone, String password) throws Exception {
        // Switches to the Me tab and idles so the tab's figures start loading before the checks
        // run.
        HomeActivity home = dismissGuide(HomeTest.logIn(phone, password));
        home.findViewById(R.id.linear_personal).performClick();
        AppDriver.idle();
        return home;
    }

    /** Taps the first-run highlight away. */
    private static HomeActivity dismissGuide(HomeActivity home) {
        // The first-run highlight is the last view added to the decor, so tapping that child
        // dismisses it.
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        return home;
    }

    private static Activity click(Activity screen, int id) throws Exception {
        View view = screen.findViewById(id);
        // Asserting the view is enabled makes a disabled control fail here, rather than its click
        // being ignored and the wait for a new screen running out.
        assertTrue(view.isEnabled());
        // Clears the started activities first, so awaitNext returns only the screen this click
        // starts.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        view.performClick();
        return AppDriver.awaitNext();
    }

    /** Types into the field that a password view (six boxes over an input) holds. */
    private static void typePassword(View view, String digits) {
        // Walks the view tree and sets the same digits on every EditText it finds, which fills the
        // input under the six boxes.
        if (view instanceof EditText) {
            ((EditText) view).setText(digits);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                typePassword(((ViewGroup) view).getChildAt(i), digits);
            }
        }
    }

    @Test
    public void bossSeesTheFiguresAndTheRecordsAndTheirDetail() throws Exception {
        HomeActivity home = meTab("13800000001", "kkm123456");
        // The Me tab shows the seeded balance of 822.0 once its request has answered.
        AppDriver.waitFor(() -> AppDriver.text(home, R.id.tv_user_money).equals("822.0 元"));
        assertEquals("822.0", AppDriver.text(home, R.id.tv_total_revenue));
        assertEquals("1980.00元/每年", AppDriver.text(home, R.id.tv_price));
        AppDriver.screenshot(home).renameTo(new File("target/screens/Mefragment.png"));

        PaymentListsActivity records = (PaymentListsActivity) click(home, R.id.tv_Payment);
        ListView rows = records.findViewById(R.id.mListView);
        // The seeded data gives four payment records; row 0 opens the detail of the 128.00
        // payment.
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 4);
        AppDriver.screenshot(records);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        PaymentDetailActivity detail = (PaymentDetailActivity) AppDriver.awaitNext();
        AppDriver.waitFor(() -> AppDriver.text(detail, R.id.tv_pay_money).equals("128.00元"));
        assertEquals("F20000004", AppDriver.text(detail, R.id.tv_serial_number));
        assertEquals("822.00", AppDriver.text(detail, R.id.tv_pay_balance));
        AppDriver.screenshot(detail);
    }

    @Test
    public void bossWithdrawsToAlipayWithTheWithdrawalPassword() throws Exception {
        HomeActivity home = meTab("13800000001", "kkm123456");
        WithdrawalMoneyActivity withdraw = (WithdrawalMoneyActivity) click(home, R.id.btn_withdrawal_money);
        AppDriver.waitFor(() -> AppDriver.text(withdraw, R.id.tv_current_withdrawal_money).equals("822.00 元"));
        assertEquals("李美华", AppDriver.text(withdraw, R.id.tv_real_name));
        type(withdraw, R.id.et_print_alipay_account, "limeihua@example.com");
        type(withdraw, R.id.et_print_money, "100");
        // The fee rate is shown as soon as an amount is typed.
        assertEquals("需扣除1.2%手续费", AppDriver.text(withdraw, R.id.tv_proceduremoney));
        AppDriver.screenshot(withdraw);
        WithdrawalDialogActivity dialog = (WithdrawalDialogActivity) click(withdraw, R.id.btn_complete_withdrawal);
        // The password dialog states the fee taken from the 100 withdrawn.
        assertEquals("已扣除￥1.0手续费", feeText(dialog));
        AppDriver.screenshot(dialog);

        // A wrong password: the stand-in refuses, the balance stands and the boxes are cleared.
        typePassword(dialog.findViewById(R.id.withdrawal_pwd_view), "654321");
        // A wrong password is answered with a toast; the balance keeps its 822.00 and the dialog
        // stays open.
        AppDriver.waitFor(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("822.00", backend.data().store(1).money);
        assertFalse(dialog.isFinishing());

        // The right password finishes the dialog with result code 78; the balance drops by the 100
        // withdrawn, from 822.00 to 722.00, and the new flow records the 1.00 fee.
        typePassword(dialog.findViewById(R.id.withdrawal_pwd_view), "123456");
        AppDriver.waitFor(dialog::isFinishing);
        assertEquals(78, shadowOf(dialog).getResultCode());
        assertEquals("722.00", backend.data().store(1).money);
        ShopData.Flow line = backend.data().flows.get(backend.data().flows.size() - 1);
        assertEquals("100.00", line.money);
        assertEquals("1.00", line.poundage);
        // The withdrawal detail screen has been started by then.
        WithDrawalDetailActivity detail = (WithDrawalDetailActivity) AppDriver.awaitNext();
        // The dialog's result is handed to the withdraw screen by hand, with no intent, and it
        // answers with the toast and a disabled button.
        shadowOf(withdraw).receiveResult(dialog.getIntent(), 78, null);
        assertEquals("提现申请已提交,请耐心等待", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.findViewById(R.id.btn_complete_withdrawal).isEnabled());

        // The detail shows what was withdrawn; leaving it back to the Me tab, that shows the new balance.
        assertEquals("¥100", AppDriver.text(detail, R.id.tv_withdrawal_money));
        assertEquals("¥1.0", AppDriver.text(detail, R.id.tv_sxf));
        // The amount received is 100 less the 1.0 fee, that is 99.0.
        assertEquals("¥99.0", AppDriver.text(detail, R.id.tv_dzje));
        assertEquals("limeihua@example.com", AppDriver.text(detail, R.id.tv_zfb));
        assertEquals("李美华", AppDriver.text(detail, R.id.tv_name));
        AppDriver.screenshot(detail);
        // Leaving the detail finishes the withdraw screen too, and the Me tab shows the new
        // balance of 722.00.
        detail.onBackPressed();
        AppDriver.idle();
        assertTrue(withdraw.isFinishing());
        assertEquals("722.00", AppDriver.text(home, R.id.tv_user_money));
    }

    /**
     * Reads the fee text through the view the password view exposes, not by an id in the dialog.
     */
    private static String feeText(WithdrawalDialogActivity dialog) {
        return ((com.GaldeRio.kekemeish.widget.view.WithDrawalPwdView) dialog.findViewById(R.id.withdrawal_pwd_view))
                .getfactoragewmoney().getText().toString();
    }

    @Test
    public void withoutAPasswordTheBossSetsTheAccountAndPasswordFirst() throws Exception {
        // With an empty withdrawal password, the withdraw button opens the account setting screen
        // instead of the withdraw screen.
        boss().pay_pwd = "";
        HomeActivity home = meTab("13800000001", "kkm123456");
        SettingAlipayAccountActivity setting = (SettingAlipayAccountActivity) click(home, R.id.btn_withdrawal_money);
        AppDriver.waitFor(() -> AppDriver.text(setting, R.id.et_name).equals("李美华"));
        type(setting, R.id.et_account, "limeihua@example.com");
        typePassword(setting.findViewById(R.id.pswView), "246810");
        typePassword(setting.findViewById(R.id.pswView), "24681");   // a digit taken back, then the account edited
        type(setting, R.id.et_account, "limeihua@example.com");
        // With only five digits entered, 完成 stays off even though the account has been typed
        // again.
        assertFalse(setting.findViewById(R.id.btn_complete).isEnabled());
        typePassword(setting.findViewById(R.id.pswView), "246810");
        AppDriver.screenshot(setting);
        assertTrue(setting.findViewById(R.id.btn_complete).isEnabled());
        setting.findViewById(R.id.btn_complete).performClick();
        AppDriver.waitFor(setting::isFinishing);
        // The screen finishes with result code 202 once the account and password have been saved.
        assertEquals(202, shadowOf(setting).getResultCode());
        assertEquals("limeihua@example.com", backend.data().store(1).zfb_account);
        assertEquals("246810", boss().pay_pwd);
        // Sets the password back, because the backend is shared and later tests withdraw with
        // 123456.
        boss().pay_pwd = "123456";
    }

    @Test
    public void theAlipayAccountIsChangedAndAForgottenPasswordSetAnew() throws Exception {
        // A current account makes the settings entry lead through the reset screen, which asks for
        // the phone, an SMS code and the current password.
        backend.data().store(1).zfb_account = "old@example.com";
        HomeActivity home = meTab("13800000001", "kkm123456");
        MySettingActivity settings = (MySettingActivity) click(home, R.id.linear_setting);
        ResetAlipayAccountActivity reset = (ResetAlipayAccountActivity) click(settings, R.id.linear_pay_pwd);
        type(reset, R.id.et_phone, "13800000001");
        reset.findViewById(R.id.btn_getcode).performClick();
        // The code is read from the boss's record on the backend once the request has stored it,
        // and then typed in.
        AppDriver.waitFor(() -> boss().sms_code != null && !boss().sms_code.isEmpty());
        type(reset, R.id.et_code, boss().sms_code);
        typePassword(reset.findViewById(R.id.pswView), "123456");
        AppDriver.screenshot(reset);
        SettingAlipayAccountActivity change = (SettingAlipayAccountActivity) click(reset, R.id.btn_next);
        // The name field cannot be edited when changing the account; it shows the name already
        // held.
        assertFalse(change.findViewById(R.id.et_name).isEnabled());
        AppDriver.waitFor(() -> AppDriver.text(change, R.id.et_name).equals("李美华"));
        type(change, R.id.et_account, "new@example.com");
        typePassword(change.findViewById(R.id.pswView), "135790");
        change.findViewById(R.id.btn_complete).performClick();
        AppDriver.waitFor(change::isFinishing);
        assertEquals("new@example.com", backend.data().store(1).zfb_account);
        assertEquals("135790", boss().pay_pwd);

        // Forgotten: the code sent to the account's phone lets a new password be set.
        ForgetAlipayPwdActiity forget = (ForgetAlipayPwdActiity) click(reset, R.id.tv_forget_pwd);
        type(forget, R.id.et_phone, "13800000001");
        forget.findViewById(R.id.btn_getcode).performClick();
        AppDriver.waitFor(() -> boss().sms_code != null && !boss().sms_code.isEmpty());
        type(forget, R.id.et_code, boss().sms_code);
        type(forget, R.id.et_phone, "1380000000");   // the phone corrected after the code keeps 下一步
        type(forget, R.id.et_phone, "13800000001");
        assertTrue(forget.findViewById(R.id.btn_next).isEnabled());
        AppDriver.screenshot(forget);
        ResetAlipayPwdActivity newPassword = (ResetAlipayPwdActivity) click(forget, R.id.btn_next);
        typePassword(newPassword.findViewById(R.id.pswView), "123456");
        AppDriver.screenshot(newPassword);
        newPassword.findViewById(R.id.btn_complete).performClick();
        AppDriver.waitFor(newPassword::isFinishing);
        assertEquals("123456", boss().pay_pwd);
        // Clears the account again for the tests that follow.
        backend.data().store(1).zfb_account = "";
    }

    @Test
    public void clearingTheCacheEmptiesItAndAboutOpensItsPages() throws Exception {
        HomeActivity home = meTab("13800000001", "kkm123456");
        // A file of 2048 bytes in the cache directory shows as 2.00KB, that is 2048 divided by
        // 1024.
        File cached = new File(home.getCacheDir(), "picture.jpg");
        write(cached);
        MySettingActivity settings = (MySettingActivity) click(home, R.id.linear_setting);
        assertEquals("2.00KB", AppDriver.text(settings, R.id.tv_cache));
        // Tapping the size deletes the file, and the size text becomes 0B.
        settings.findViewById(R.id.tv_cache).performClick();
        assertFalse(cached.exists());
        assertEquals("0B", AppDriver.text(settings, R.id.tv_cache));
        AppDriver.screenshot(settings);

        AboutActivity about = (AboutActivity) click(settings, R.id.linear_about);
        AppDriver.screenshot(about);
        WebActivity page = (WebActivity) click(about, R.id.linear_about_kkm);
        // The about page's address is passed to the web screen as its url extra.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/kkmnew/public/index/index/about"));
    }

    @Test
    public void staffClearTheirCacheWithThePictureCache() throws Exception {
        HomeActivity home = meTab("13800000002", "staff123");
        // For staff, the file goes in the picture cache directory, which the staff settings count
        // and clear as well.
        File picture = new File(AppString.glidecache, "glide.0");
        write(picture);
        StaffSettingActivity settings = (StaffSettingActivity) click(home, R.id.linear_setting);
        assertFalse(AppDriver.text(settings, R.id.tv_cache).equals("0B"));
        settings.findViewById(R.id.tv_cache).performClick();
        assertFalse(picture.exists());
        assertEquals("0B", AppDriver.text(settings, R.id.tv_cache));
        AppDriver.screenshot(settings);
    }

    /** The title bar's action view (it carries its action as tag). */
    private static View findTagged(View view) {
        if (view.getTag() instanceof TitleBar.Action) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findTagged(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Creates the parent directories first, then writes 2048 zero bytes.
     */
    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
    }

    @Test
    public void feedbackIsSentAndItsRecordAndReplyRead() throws Exception {
        HomeActivity home = meTab("13800000001", "kkm123456");
        HelperCenterActivity help = (HelperCenterActivity) click(home, R.id.linear_helper_center);
        AppDriver.screenshot(help);
        help.findViewById(R.id.linear_hot_service).performClick();
        // The hotline entry starts a dial intent with a tel: address.
        assertEquals("tel:400-000-0000", shadowOf(help).getNextStartedActivity().getData().toString());
        FeedBackActivity feedback = (FeedBackActivity) click(help, R.id.linear_feed_back);
        // Sending with no text gives a toast and sends nothing.
        feedback.findViewById(R.id.btn_complte).performClick();
        assertEquals("输入意见内容不得为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "希望可以导出交易记录");

        // A picture from the gallery: the add slot, the dialog's gallery entry, the picker.
        File pictures = feedback.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "screen.png"))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView slots = feedback.findViewById(R.id.rv_img);
        // The slot list is measured with an open-ended height and laid out, so its first holder
        // (the add slot) exists and can be tapped.
        slots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        slots.layout(0, 0, 1080, slots.getMeasuredHeight());
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        // The picker was started for a result, so its intent is taken from the feedback screen and
        // launched by hand.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Activity picker = AppDriver.launch(ImageSelectorActivity.class, pick);
        ListView found = findList(picker.getWindow().getDecorView());
        // Selects the first image the picker lists and taps the first button found in its window.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        findButton(picker.getWindow().getDecorView()).performClick();
        // The picker's result goes back to the feedback screen, and the slot count rises from one
        // to two.
        shadowOf(feedback).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.waitFor(() -> slots.getAdapter().getItemCount() == 2);
        AppDriver.screenshot(feedback);
        FeedBackFinishActivity finish = (FeedBackFinishActivity) click(feedback, R.id.btn_complte);
        // The sent feedback is the backend's last opinion, holding the text and one image.
        ShopData.Opinion sent = backend.data().opinions.get(backend.data().opinions.size() - 1);
        assertEquals("希望可以导出交易记录", sent.content);
        assertEquals(1, sent.images.size());
        AppDriver.screenshot(finish);

        // The record list is launched directly; row 1 opens the detail showing the reply and its
        // status.
        FeedBackRecordActivity record = AppDriver.launch(FeedBackRecordActivity.class, new Intent());
        FeedBackDetailsActivity detail = (FeedBackDetailsActivity) HomeTest.clickRow(record, 1);
        AppDriver.screenshot(record);
        AppDriver.waitFor(() -> AppDriver.text(detail, R.id.tv_feedback_result).equals("感谢建议，已排入后续版本"));
        assertEquals("已反馈", AppDriver.text(detail, R.id.tv_status));
        AppDriver.screenshot(detail);
    }

    @Test
    public void aTutorialVideoPlaysAndClosesWhenDone() throws Exception {
        HomeActivity home = meTab("13800000001", "kkm123456");
        HelperCenterActivity help = (HelperCenterActivity) click(home, R.id.linear_helper_center);
        VideoListActivity videos = (VideoListActivity) click(help, R.id.linear_kkm);
        AppDriver.screenshot(videos);
        PlayVideoActivity play = (PlayVideoActivity) click(videos, R.id.fl_store_video);
        // The store video entry opens the player with index 2, and the video starts at once.
        assertEquals(2, play.getIntent().getIntExtra("index", 0));
        ShadowVideoView video = shadowOf((VideoView) play.findViewById(R.id.video));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        AppDriver.screenshot(play);
        // Calling the completion listener by hand stands for the video ending, which closes the
        // player.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(play.isFinishing());
    }

    @Test
    public void theFindTabLoadsTheArticlesAndOpensOne() throws Exception {
        HomeActivity home = dismissGuide(HomeTest.logIn("13800000001", "kkm123456"));
        home.findViewById(R.id.linear_find).performClick();
        AppDriver.idle();
        WebView web = home.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The Find tab's address carries the store id and company name and ends with the staff id.
        assertTrue(url, url.contains("/kkmnew/application/h5/article/index.html?store_id=1&company_name=丽人美容养生馆"));
        assertTrue(url.endsWith("&staff_id=1"));
        AppDriver.screenshot(home).renameTo(new File("target/screens/FindFragemnt.png"));

        // The page, once loaded, asks for an article.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        Object page = shadowOf(web).getJavascriptInterface("articleDetailsMd");
        Method open = page.getClass().getMethod("AndroidArticleDetailsMd", String.class);
        open.setAccessible(true);
        // The bridge opens the article screen, which loads the given address with a code_src
        // parameter and the staff id added.
        open.invoke(page, "http://web.service-host.example/article/detail.html?id=7");
        SystemMsgWebActivity article = (SystemMsgWebActivity) AppDriver.awaitNext();
        String articleUrl = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(articleUrl, articleUrl.startsWith("http://web.service-host.example/article/detail.html?id=7&code_src="));
        assertTrue(articleUrl.endsWith("&staff_id=1"));

        // The article hands over what to share; the share icon sends it to WeChat.
        Object share = shadowOf((WebView) article.findViewById(R.id.webview)).getJavascriptInterface("postParmesAd");
        Method hand = share.getClass().getMethod("AndroidpostParmesAd", String.class, String.class, String.class, String.class);
        hand.setAccessible(true);
        // The article hands over four strings; the title and the last one, the address, reappear
        // in the shared parameters.
        hand.invoke(share, "门店引流的三个方法", "拓客干货", "article/7.png", "http://web.service-host.example/article/share.html?id=7");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(article.getPackageManager()).installPackage(wechat);
        // The title bar's share action is found through its tag, and the dialog's entry for the
        // installed package records the share.
        findTagged(article.findViewById(R.id.title_bar)).performClick();
        AppDriver.screenshot(article);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        AppDriver.idle();
        Platform.ShareParams shared = ShareSDK.getShares().get(ShareSDK.getShares().size() - 1);
        assertEquals("门店引流的三个方法", shared.getTitle());
        assertEquals("http://web.service-host.example/article/share.html?id=7", shared.getUrl());
    }
}
