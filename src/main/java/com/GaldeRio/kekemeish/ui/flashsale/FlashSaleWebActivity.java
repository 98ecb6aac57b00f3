/*
 * Shows one flash-sale activity as a web page and lets staff share, close, delete or restart it.
 * initStaticView builds the title bar, WebView and share dialog. initStaticData then reads the
 * serialized list item: setWebData picks the title-bar action and share visibility from it and
 * loads the page, and setShareData fills the share dialog. Title-bar actions set the type field
 * and open one shared confirmation dialog, whose positive button calls the presenter. The
 * presenter's success callbacks return to FlashSaleListActivity, post an EventBus message and
 * finish; restart first goes through a status check whose answer arrives in startmiaosha.
 */
package com.GaldeRio.kekemeish.ui.flashsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleListResponseDto;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleResponseDto;
import com.GaldeRio.kekemeish.decoupled.FlashsaleControl;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.FlashsalePresenterCompl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class FlashSaleWebActivity extends BaseActivity<FlashsalePresenterCompl> implements FlashsaleControl.IFlashsaleView {

    private WebView webview;
    private CenterDialog dialog;
    private TextView dialogMessage;
    /**
     * The list item passed in the intent extras; the actions, the page URL and the share texts all
     * read its id, counts and prices. It is assigned only when the intent carries extras.
     */
    private FlashSaleListResponseDto.FlashSaleListResponse data;
    private ShareDialog shareDialog;
    private TextView tv_share;
    /**
     * Chooses what the positive button of dialog runs: 1 close, 2 delete, 3 restart. closeAction,
     * deleteAction and startmiaosha set it just before showing the dialog.
     */
    private int type;
    /**
     * Shown when the status check reports a status other than 2 or 3; its positive button opens
     * FlashSaleChoiceProjectActivity so a new project can be picked.
     */
    private CenterDialog noRestartDialog;
    /**
     * Set on the first setWebData call so the WebView settings, page load and WebViewClient are
     * applied once; later calls only refresh the title-bar action and share button.
     */
    private boolean webLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale_web;
    }

    /**
     * 初始View
     */
    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FlashsalePresenterCompl(this));
        setTitleBar(txtTitle, "活动详情页", null);
        // While the WebView has history, the back arrow steps back inside the page and rebuilds
        // the detail-page title bar instead of closing the screen.
        txtTitle.setLeftClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                if (webview != null && webview.canGoBack()) {
                    txtTitle.removeAllActions();
                    setWebData();
                    txtTitle.setTitle("活动详情页");
                    webview.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }

            }
        });
        webview = findViewById(R.id.webview);
        tv_share = findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        // Stores at level 3 get a ShareDialog built with 5, others with 3; an unset level reads as
        // 1 and so gets 3.
        if (BaseApp.getInt(Splabel.STORE_LEVEL, 1) == 3) {
            shareDialog = new ShareDialog(this,5);
        } else {
            shareDialog = new ShareDialog(this,3);
        }

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            data = (FlashSaleListResponseDto.FlashSaleListResponse) intent.getExtras().getSerializable("flashSaleListResponse");
            setWebData();
            setShareData();
            // One dialog serves close, delete and restart; its message is replaced before each
            // show, and type decides what the positive button does.
            dialog = new CenterDialog(this, R.layout.dialog_two_btn_notitle, new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER, new String[]{"取消", "确定", "关闭后会结束当前活动，确认关闭吗？"});
            dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(CenterDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.cancel_Button:
                            dialog.dismiss();
                            break;
                        case R.id.positive_Button:
                            // The positive button does not dismiss the dialog. On success,
                            // closeMiaosha, deleteMiaosha or restartmiaosha dismisses it and
                            // finishes the activity.
                            if (type == 1) {
                                mPresenter.closeMiaosha(data.getId(), 0);
                            }
                            else if (type == 2) {
                                mPresenter.deleteMiaosha(data.getId(), 0);
                            } else if (type == 3) {
                                mPresenter.restartmiaosha(data.getId());
                            }
                            break;
                    }
                }
            });
            noRestartDialog = new CenterDialog(this, R.layout.dialog_one_btn_notitle, new
                    int[]{R.id.tv_cancel, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER,
                    new String[]{"", "知道了", "原项目已发生变动请重新挑选项目"});
            noRestartDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(CenterDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.positive_Button:
                            startActivity(FlashSaleChoiceProjectActivity.class);
                            dialog.dismiss();
                            break;
                    }
                }
            });
        }


    }

    /**
     * Rebuilds the title-bar action and share visibility from data, then loads the page on the
     * first call only. Staff whose staff_iscreator is not 0 (default 1) get an action. With
     * allnumber "20" and pay_count "20" the restart action appears and share is hidden. With
     * pay_count "5", is_del 0 shows close and share, is_del 2 shows delete, and any other value
     * shows neither.
     */
    private void setWebData() {
        if (BaseApp.getInt("staff_iscreator", 1) != 0) {
            if (Integer.parseInt(data.getAllnumber()) <= Integer.parseInt(data.getPay_count())) {
                // addAction appends on every call. The back paths clear the actions before calling
                // this again.
                txtTitle.addAction(reStartAction, false);
                tv_share.setVisibility(View.GONE);
            } else {
                if (data.getIs_del() == 0) {
                    txtTitle.addAction(closeAction, false);
                    tv_share.setVisibility(View.VISIBLE);
                } else if (data.getIs_del() == 2) {
                    txtTitle.addAction(deleteAction, false);
                    tv_share.setVisibility(View.GONE);
                } else {
                    tv_share.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-creators get no action; share shows only while allnumber exceeds pay_count and
            // is_del is 0.
            if (Integer.parseInt(data.getAllnumber()) <= Integer.parseInt(data.getPay_count())) {
                tv_share.setVisibility(View.GONE);
            } else {
                if (data.getIs_del() == 0)
                    tv_share.setVisibility(View.VISIBLE);
                else {
                    tv_share.setVisibility(View.GONE);
                }
            }
        }
        if (webLoaded) {
            return;
        }
        webLoaded = true;
        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("GBK");
        // The staff id is sent as both sharer_id and staff_id, and v is the current time in
        // milliseconds, so each load's URL differs.
        String check = "http://web.shop.example/h5new/application/h5/limitSaleMobile/limitsalemobile.html?store_id=" + getStore_id() + "&miaosha_id=" + data.getId() + "&sharer_id=" + getStaff_id() + "&type=1&staff_id=" + getStaff_id() + "&ctm_id=0&v=" + System.currentTimeMillis();
        webview.loadUrl(check);
        // The loading dialog opened here is closed by the activity's dismiss() in onPageFinished.
        showLoadingDialog();
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制网页在WebView中去打开，如果为false调用系统浏览器或第三方浏览器去打开
                view.loadUrl(url);
                txtTitle.setTitle("全部评论");
                txtTitle.removeAllActions();
                tv_share.setVisibility(View.GONE);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismiss();
            }
        });
    }

    /**
     * Fills the share dialog from data and the stored store name and photo; the mini-program path
     * and the web share link both carry data's id as miaosha_id. It runs once, so the texts
     * reflect the item as passed in.
     */
    private void setShareData() {
        shareDialog.setWxShareImgUrl(ContactsUrl.XCX_MIAOSHA_SHAR);
        shareDialog.setImageUrl("http://img.shop.example/images/storeimg/" + BaseApp.getString("store_photo", ""));
        shareDialog.setShareTitle(BaseApp.getString("storeName", ""));
        shareDialog.setWxShareTitle("【" + data.getMitem().getItem_name() + "】原价" + data.getItem_price() + "元，现正在以" + data.getPrice() + "元的抢购价在" + "【" + BaseApp.getString("storeName", "") + "】" + "限量疯抢，先到先得~");
        shareDialog.setPagePath(AppString.SMALLAPP_FLASHSALE_PAGEPATH + "?miaosha_id=" + data.getId() + "&store_id=" + BaseApp.getInt("store_id", 0) + "&is_share=1");
        shareDialog.setTextContent("原价" + data.getItem_price() + "元，抢购价" + data.getPrice() + "元，" + "【" + data.getMitem().getItem_name() + "】数量有限，抢完为止!");
        shareDialog.setShareUrl("http://web.shop.example/h5new/application/h5/miaosha/seckillDesc/seckillDesc.html?store_id=" + getStore_id() + "&miaosha_id=" + data.getId() + "&sharer_id=" + getStaff_id() + "&type=1" + "&staff_id=" + getStaff_id() + "&ctm_id=0&v=" + System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
    }

    @Override
    public void updateUi(FlashSaleListResponseDto flashSaleListResponseDto) {

    }

    @Override
    public void updateUi(FlashSaleResponseDto flashSaleResponseDto) {

    }

    @Override
    public void closeMiaosha(int position) {
        // Close and delete both return to FlashSaleListActivity and post
        // MSG.FLASHSALE_OPERATE_SUCCEED. Restart posts MSG.FLASHSALE_ADD_SUCCEED instead.
        StackManager.getInstance().popTopActivitys(FlashSaleListActivity.class);
        EventBus.getDefault().post(MSG.FLASHSALE_OPERATE_SUCCEED);
        dialog.dismiss();
        finish();
    }

    @Override
    public void deleteMiaosha(int position) {
        StackManager.getInstance().popTopActivitys(FlashSaleListActivity.class);
        EventBus.getDefault().post(MSG.FLASHSALE_OPERATE_SUCCEED);
        dialog.dismiss();
        finish();
    }

    @Override
    public void startmiaosha(FlashSaleResponseDto statusResponseDto, int position) {
        if(statusResponseDto.getData().getStatus()==2) {
            type=3;
            dialog.show();
            // Index 2 of the view list lines up with R.id.dialog_message, the third id passed when
            // dialog was built.
            dialogMessage = (TextView) dialog.getViewList().get(2).findViewById(R.id.dialog_message);
            dialogMessage.setText("确定重新开始此活动吗？");
        }else if(statusResponseDto.getData().getStatus()==3){
            ToastUtils.showLong("进行中活动已有该项目，不可重复设置");
        }else{
            noRestartDialog.show();
        }
    }

    @Override
    public void restartmiaosha() {
        StackManager.getInstance().popTopActivitys(FlashSaleListActivity.class);
        EventBus.getDefault().post(MSG.FLASHSALE_ADD_SUCCEED);
        dialog.dismiss();
        finish();
    }

    /**
     * The title-bar actions are fields created with the activity; they read dialog, data and
     * mPresenter only when tapped.
     */
    TitleBar.TextAction closeAction = new TitleBar.TextAction("关闭活动") {

        @Override
        public void performAction(android.view.View view) {
            type=1;
            dialog.show();
            dialogMessage = (TextView) dialog.getViewList().get(2).findViewById(R.id.dialog_message);
            dialogMessage.setText("关闭后会结束当前活动，确认关闭么");
        }
    };
    TitleBar.TextAction reStartAction = new TitleBar.TextAction("重新开始") {

        @Override
        public void performAction(android.view.View view) {
            // Restart does not confirm directly: it asks the presenter for the activity's status,
            // and startmiaosha decides what to show.
            mPresenter.startmiaosha(data.getId(), 0);
        }
    };

    TitleBar.TextAction deleteAction = new TitleBar.TextAction("删除") {

        @Override
        public void performAction(android.view.View view) {
            type=2;
            dialog.show();
            dialogMessage = (TextView) dialog.getViewList().get(2).findViewById(R.id.dialog_message);
            dialogMessage.setText("删除后不可恢复，确定删除此活动吗？");
        }
    };
    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            txtTitle.removeAllActions();
            setWebData();
            txtTitle.setTitle("活动详情页");
            webview.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }

    @Override
    public void onClick(android.view.View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_share:
                shareDialog.show();
                break;
        }
    }
}
