/*
 * Shows flash-sale campaigns in two tabs, status 1 and status 2, each loaded page by page through
 * the presenter's miaoshalist call, with list results handled in
 * updateUi(FlashSaleListResponseDto). mDatas is the list the adapter draws and holds only the
 * current tab's rows, while startDatas and endDatas keep what each tab last loaded so the
 * empty-state views can be chosen. Tab buttons, pull-to-refresh, load-more, EventBus messages and
 * the presenter callbacks all set status and page and then request again. Restarting a campaign
 * needs startmiaosha to store the row position before the confirm dialog can send the restart
 * request.
 */
package com.GaldeRio.kekemeish.ui.flashsale;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleListResponseDto;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleResponseDto;
import com.GaldeRio.kekemeish.decoupled.FlashsaleControl;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.FlashsalePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.FlashsaleListAdapter;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashSaleListActivity extends BaseActivity<FlashsalePresenterCompl> implements FlashsaleControl.IFlashsaleView, OnRefreshLoadMoreListener {

    /**
     * Current tab, 1 for the btn_underway button and 2 for the btn_ending button; passed with page
     * to every list request.
     */
    private  int  status = 1;
    private Button btn_underway, btn_ending,btn_add_flashsale;
    private LinearLayout layout_notdata;
    private LinearLayout layout_notdata_1,layout_flash_explain;
    private TextView tv_text;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView mRecycleView;
    private FlashsaleListAdapter adapter;
    /**
     * One-based page of the latest list request; page 1 makes updateUi replace rows instead of
     * appending them.
     */
    private  int page = 1;
    /**
     * Handed to the adapter, so it is only changed in place with clear and addAll, never
     * reassigned.
     */
    private List<FlashSaleListResponseDto.FlashSaleListResponse> mDatas;
    /**
     * Rows loaded for tab 1, kept while tab 2 is showing so updateUi can tell whether both tabs
     * are empty.
     */
    private List<FlashSaleListResponseDto.FlashSaleListResponse> startDatas;
    /**
     * Rows loaded for tab 2, kept while tab 1 is showing for the same empty-state check.
     */
    private List<FlashSaleListResponseDto.FlashSaleListResponse> endDatas;
    /**
     * Row index stored by startmiaosha; the restart dialog's positive button reads mDatas at this
     * index, so it has to be set before that dialog is shown.
     */
    private  int position;
    private CenterDialog noRestartDialog;
    private   CenterDialog dialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FlashsalePresenterCompl(this));
        setTitleBar(txtTitle,"限量抢购活动", new TitleBar.TextAction("活动说明") {
            @Override
            public void performAction(View view) {
                startActivity(FlashSaleExplainActivity.class);
            }
        });
        btn_underway = findViewById(R.id.btn_underway);
        btn_ending = findViewById(R.id.btn_ending);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView = findViewById(R.id.mRecycleView);
        layout_notdata = findViewById(R.id.layout_notdata);
        layout_notdata_1 = findViewById(R.id.layout_notdata_1);
        tv_text = findViewById(R.id.tv_text);
        layout_flash_explain = findViewById(R.id.layout_flash_explain);
        btn_add_flashsale = findViewById(R.id.btn_add_flashsale);
        //点击监听事件
        btn_underway.setOnClickListener(this);
        btn_ending.setOnClickListener(this);
        layout_flash_explain.setOnClickListener(this);
        btn_add_flashsale.setOnClickListener((this));
        //初始化recycleView
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        //刷新加载更多监听事件
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setOnRefreshLoadMoreListener(this);
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refresh_layout.setEnableHeaderTranslationContent(true);//内容跟随刷新回弹
        refresh_layout.setEnableFooterTranslationContent(true);//内容跟随加载回弹

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        EventBus.getDefault().register(this);
        // A stored staff_iscreator of 0 hides the add button; any other value, including the
        // default 1 when nothing is stored, shows it.
        if (BaseApp.getInt("staff_iscreator", 1) == 0) {
            btn_add_flashsale.setVisibility(View.GONE);
        }
        else {
            btn_add_flashsale.setVisibility(View.VISIBLE);
        }
        tv_text.setText(Html.fromHtml("据统计已有<strong><font color = '#fe357b'>1万</font></strong>家商户设置后拓客量增加<strong><font color = '#fe357b'>3倍</font></strong>以上"));
        mDatas = new ArrayList<>();
        startDatas = new ArrayList<>();
        endDatas = new ArrayList<>();
        // The adapter gets mDatas itself plus the presenter, so later changes to mDatas show up
        // after notifyDataSetChanged.
        adapter =  new FlashsaleListAdapter(this,mDatas,R.layout.item_flashsale,mPresenter);
        mRecycleView.setAdapter(adapter);
        // Sends the first request for tab 1, page 1, and styles the tab buttons to match.
        setcheckState();
        dialog = new CenterDialog(this,R.layout.dialog_two_btn_notitle,new int[]{R.id.cancel_Button,R.id.positive_Button,R.id.dialog_message},
                Gravity.CENTER, new String[]{"取消", "确定", "确定重新开始此活动吗？"});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        dialog.dismiss();
                        break;
                    case R.id.positive_Button:
                        // Uses the position stored by startmiaosha; the dialog stays open until
                        // restartmiaosha dismisses it.
                        mPresenter.restartmiaosha(mDatas.get(position).getId());
                        break;
                }
            }
        });
        // Single-button dialog whose first text slot is left empty; its positive button opens
        // project selection and then closes the dialog.
        noRestartDialog = new CenterDialog(this, R.layout.dialog_one_btn_notitle, new int[]{R.id.tv_cancel, R.id.positive_Button, R.id.dialog_message},
                Gravity.CENTER, new String[]{"","知道了", "原项目已发生变动请重新挑选项目"});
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_underway:
                // Switching tabs restarts at page 1 so updateUi clears the previous tab's rows out
                // of mDatas.
                status = 1;
                page = 1;
                setcheckState();
                break;
            case R.id.btn_ending:
                status = 2;
                page = 1;
                setcheckState();
                break;
                case R.id.layout_flash_explain:
                    startActivity(FlashSaleExplainActivity.class);
                break;
                case R.id.btn_add_flashsale:
                    startActivity(FlashSaleChoiceProjectActivity.class);
                break;
        }
    }
    // 设置按钮选中状态
    public void setcheckState() {
        // The list request goes out before the buttons are restyled; the selected button gets
        // white bold text at the 17 size, the other gets the theme colour, normal weight and the
        // 15 size.
        mPresenter.miaoshalist(status,page);
        int text_size_17 = getResources().getDimensionPixelSize(R.dimen.activity_text_size_17);
        int text_size_15 = getResources().getDimensionPixelSize(R.dimen.activity_text_size_15);
        if (status == 1) {
            btn_underway.setSelected(true);
            btn_ending.setSelected(false);
            btn_underway.setTextColor(getResources().getColor(R.color.white));
            btn_underway.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_17);
            btn_underway.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            btn_ending.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            btn_ending.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_15);
            btn_ending.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            btn_underway.setSelected(false);
            btn_ending.setSelected(true);

            btn_ending.setTextColor(getResources().getColor(R.color.white));
            btn_ending.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_17);
            btn_ending.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            btn_underway.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            btn_underway.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_15);
            btn_underway.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
    //事件总线回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backRefresh(String id) {
        // MSG.FLASHSALE_ADD_SUCCEED switches back to the in-progress tab and reloads.
        // MSG.FLASHSALE_OPERATE_SUCCEED reloads whichever tab is current, from page 1.
        if(id.equals(MSG.FLASHSALE_ADD_SUCCEED)){
            status = 1;
            page = 1;
            setcheckState();
        }
        else if (id.equals(MSG.FLASHSALE_OPERATE_SUCCEED)){
            page = 1;
            mPresenter.miaoshalist(status,page);
        }

    }


    @Override
    public void updateUi(FlashSaleListResponseDto response) {
        // Page 1 starts over: mDatas and the current tab's list are emptied, while the other tab's
        // list keeps its rows.
        if(page == 1)
        {  mDatas.clear();
            if (status == 1) {
                startDatas.clear();
            }
            if (status == 2) {
                endDatas.clear();
            }
        }
        // Null data appends nothing; otherwise the same rows go into the current tab's list and
        // into mDatas, then the adapter is told to redraw.
        if (response.getData() != null) {
            refresh_layout.setVisibility(View.VISIBLE);
            layout_notdata_1.setVisibility(View.GONE);
            layout_notdata.setVisibility(View.GONE);
            if (status == 1) {
                startDatas.addAll(response.getData());
            } else {
                endDatas.addAll(response.getData());
            }
            mDatas.addAll(response.getData());
            adapter.notifyDataSetChanged();
        }

        // With both tabs empty, layout_notdata shows; otherwise an empty tab 1 shows
        // layout_notdata and an empty tab 2 shows layout_notdata_1. Example: tab 1 holds 3 rows,
        // status is 2 and tab 2 loaded none, so the list hides and layout_notdata_1 appears.
        if (startDatas.size() <= 0 && endDatas.size() <= 0)
        {
            refresh_layout.setVisibility(View.GONE);
            layout_notdata_1.setVisibility(View.GONE);
            layout_notdata.setVisibility(View.VISIBLE);
        }
        else {
            if (status == 1) {
                if (startDatas.size() <= 0) {
                    refresh_layout.setVisibility(View.GONE);
                    layout_notdata_1.setVisibility(View.GONE);
                    layout_notdata.setVisibility(View.VISIBLE);
                }
            } else if(status == 2){
                if (endDatas.size() <= 0) {
                    refresh_layout.setVisibility(View.GONE);
                    layout_notdata_1.setVisibility(View.VISIBLE);
                    layout_notdata.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void updateUi(FlashSaleResponseDto statusResponseDto) {
    }

    @Override
    public void closeMiaosha(int position) {
        // Reloads the current tab from page 1 rather than removing one row locally.
        page = 1;
        mPresenter.miaoshalist(status,page);
    }

    @Override
    public void deleteMiaosha(int position) {
        // Same full reload from page 1 as after closing a campaign.
        page = 1;
        mPresenter.miaoshalist(status,page);
    }

    @Override
    public void startmiaosha(FlashSaleResponseDto response, int position) {
        this.position = position;
        // Response status 2 opens the restart confirmation, 3 shows a toast refusing a duplicate
        // of an in-progress project, and any other status opens noRestartDialog.
        if (response.getData().getStatus() == 2) {
          dialog.show();
        }
        else {
            if (response.getData().getStatus() == 3) {
                ToastUtils.showLong("进行中活动已有该项目，不可重复设置");
            }
            else{
                noRestartDialog.show();
            }

        }
    }

    @Override
    public void restartmiaosha() {
        dialog.dismiss();
        // Goes through the event handler so a restart lands on tab 1 at page 1.
        backRefresh(MSG.FLASHSALE_ADD_SUCCEED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initStaticData so no more events reach this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.miaoshalist(status,page);
        // The refresh header is closed at once, without waiting for the list response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A new page is requested only when mDatas holds a nonzero multiple of 10 rows, treating
        // 10 as the page size: 20 rows asks for page 3, while 15 rows means the last page was
        // short and nothing is requested.
        if (mDatas.size() > 0 && mDatas.size() % 10 == 0) {
            page++;
            mPresenter.miaoshalist(status, page);
        }
        // The footer is closed even when no request was sent.
        refreshLayout.finishLoadMore();
    }

}
