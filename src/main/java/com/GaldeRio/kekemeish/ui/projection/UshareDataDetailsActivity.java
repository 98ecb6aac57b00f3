/*
 * Shows the detail of one ushare record: a header card with the item name, price, struck-through
 * original price and helper count, plus a paged, refreshable list of the people taking part.
 * Launch extras give the record id, status, type and a visibility flag; these decide which filter
 * controls (buy date, remaining time, booking state) appear. Every filter change, refresh and
 * load-more calls the presenter's getHelpDetailInfo with the same eight arguments and a fixed page
 * size of 10. Results come back through updateUI, which clears the list only for page 1 and
 * appends otherwise. Tapping the card opens the item detail, and tapping a row opens that person's
 * help detail.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareCustomResponse;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareDetailResponse;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareHelpDetailResponseDto;
import com.GaldeRio.kekemeish.bean.response.ushare.Usharecustom;
import com.GaldeRio.kekemeish.decoupled.IUshareControl;
import com.GaldeRio.kekemeish.presenter.UshareDataDetailPresenter;
import com.GaldeRio.kekemeish.ui.adapter.UshareHelpPersonalAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.BeforeDateDialog;
import com.GaldeRio.kekemeish.widget.dialog.MyNumberPickerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 优享助力查看助力比例数据详情
 */
public class UshareDataDetailsActivity extends BaseActivity<UshareDataDetailPresenter> implements IUshareControl.IUshareDataDetailView, BeforeDateDialog.DialogListener, OnRefreshLoadMoreListener {
    private TextView tv_ushare_name, tv_price, tv_allprice, tv_help_count, tv_buy_date, tv_help_surplus_time, tv_yuyue_status, tv_isused;
    private ImageView iv_project_img, img_right_allow;
    private LinearLayout ll_card, linear_time, linear_not_result;
    private FrameLayout img_end;
    private int layoutId;
    /**
     * Status from the launch extras; values 2, 3 and 5 pick which filters are shown, and it is
     * also sent to the presenter and the adapter.
     */
    private int status;
    private String ushare_id;
    private boolean isVisible;
    private BeforeDateDialog dateDialog;
    private RecyclerView recycleView;
    private UshareHelpPersonalAdapter adapter;
    /**
     * Backing list shared with the adapter; its size tells onLoadMore whether another page can
     * exist.
     */
    private List<Usharecustom> mUshareHelpList;
    private SmartRefreshLayout mRefresh_layout;
    /**
     * Latest response data, null until the first response arrives, which is why a card click
     * before then does nothing.
     */
    private UshareHelpDetailResponseDto ushareHelpResponse;
    private MyNumberPickerDialog surplusTimePicker;
    private MyNumberPickerDialog yuyuePicker;
    /**
     * Hour number taken from the remaining-time picker, or an empty string for an option without
     * the hour word; null until a choice is made.
     */
    private String surplusTime;
    private String[] surplusTimeArray;
    /**
     * The index of each option is the yuyue_status value sent to the presenter: 0, 1 or 2.
     */
    private String[] yuyueArray = {"全部", "已预约", "未预约"};
    private String buyDate;
    /**
     * One-based page number; every filter change and refresh resets it to 1.
     */
    private int page = 1;
    private int type;
    private int yuyue_status = 0;
    private String itemname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ushare_data_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new UshareDataDetailPresenter(this));
        recycleView = findViewById(R.id.recycleView);
        iv_project_img = findViewById(R.id.iv_project_img);
        tv_isused = findViewById(R.id.tv_isused);
        img_end = findViewById(R.id.img_end);
        tv_ushare_name = findViewById(R.id.tv_ushare_name);
        tv_price = findViewById(R.id.tv_price);
        tv_allprice = findViewById(R.id.tv_allprice);
        tv_help_count = findViewById(R.id.tv_help_count);
        ll_card = findViewById(R.id.ll_card);
        img_right_allow = findViewById(R.id.img_right_allow);
        linear_time = findViewById(R.id.linear_time);
        tv_buy_date = findViewById(R.id.tv_buy_date);
        tv_help_surplus_time = findViewById(R.id.tv_help_surplus_time);
        linear_not_result = findViewById(R.id.linear_not_result);
        tv_yuyue_status = findViewById(R.id.tv_yuyue_status);
        recycleView.setLayoutManager(new LinearLayoutManager(UshareDataDetailsActivity.this));
        mRefresh_layout = findViewById(R.id.mRefresh_layout);
        // These clicks are routed to onClick below; ll_card is given a listener only when
        // isVisible is true.
        tv_buy_date.setOnClickListener(this);
        tv_help_surplus_time.setOnClickListener(this);
        tv_yuyue_status.setOnClickListener(this);
        mRefresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefresh_layout.setRefreshFooter(new ClassicsFooter(this));
        mRefresh_layout.setEnableScrollContentWhenLoaded(true);
        mRefresh_layout.setEnableHeaderTranslationContent(true);
        mRefresh_layout.setEnableFooterTranslationContent(true);
        mRefresh_layout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        surplusTimeArray = getResources().getStringArray(R.array.ushare_array);
        // Without extras, ushare_id stays null, status and type stay 0, and no filter visibility
        // is changed.
        if (intent.getExtras() != null) {
            setTitleBar(txtTitle, intent.getExtras().getString("titltename"), null);
            layoutId = intent.getExtras().getInt("layoutId");
            status = intent.getExtras().getInt("status");
            ushare_id = intent.getExtras().getString("ushare_id");
            isVisible = intent.getExtras().getBoolean("isVisible");
            type = intent.getExtras().getInt("type");

            if (isVisible) {
                ll_card.setOnClickListener(this);
                img_right_allow.setVisibility(View.VISIBLE);
            } else {
                img_right_allow.setVisibility(View.GONE);
            }
            // Status 2 shows only the remaining-time filter, plus the buy-date filter when type is
            // not 1.
            if (status == 2) {
                tv_help_surplus_time.setVisibility(View.VISIBLE);
                tv_yuyue_status.setVisibility(View.GONE);
                if (type == 1) {
                    tv_buy_date.setVisibility(View.GONE);
                } else {
                    tv_buy_date.setVisibility(View.VISIBLE);
                }
            }
            // Status 3 shows the buy-date and booking filters, except that type 1 hides the buy
            // date; status 5 shows only the buy date, and only for type 2.
            if (status == 3) {
                tv_help_surplus_time.setVisibility(View.GONE);
                tv_buy_date.setVisibility(View.VISIBLE);
                tv_yuyue_status.setVisibility(View.VISIBLE);
                if (type == 1) {
                    tv_buy_date.setVisibility(View.GONE);
                }
            } else if (status == 5) {
                if (type == 2) {
                    tv_buy_date.setVisibility(View.VISIBLE);
                    tv_yuyue_status.setVisibility(View.GONE);
                    tv_help_surplus_time.setVisibility(View.GONE);
                } else {
                    tv_buy_date.setVisibility(View.GONE);
                    tv_yuyue_status.setVisibility(View.GONE);
                    tv_help_surplus_time.setVisibility(View.GONE);
                }
            }
        }
        //初始化优享助力详情信息
        mPresenter.getHelpDetailInfo(ushare_id, type, status, 10, page, buyDate, surplusTime, yuyue_status);
        // The adapter holds this same list object, so the clear and addAll in updateUI followed by
        // notifyDataSetChanged are what refresh the rows.
        mUshareHelpList = new ArrayList<>();
        adapter = new UshareHelpPersonalAdapter(this, mUshareHelpList, R.layout.item_ushare_help_failed, status, isVisible);
        //设置Adapter
        recycleView.setAdapter(adapter);
        //设置Item点击监听
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row opens its help detail only when its help_usenum is above zero, passing
                // that row's id as "ushare_id"; otherwise a toast is shown.
                if (mUshareHelpList.get(position).getHelp_usenum() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ushare_id", String.valueOf(mUshareHelpList.get(position).getId()));
                    startActivity(HelpPersonalDetailActivity.class, bundle);
                } else {
                    ToastUtils.showShort("还没有人给他助力");
                }
            }
        });
        // The date dialog reports the chosen date back through onViewChangeData.
        dateDialog = new BeforeDateDialog(this);
        dateDialog.setDialogListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_card://查看项目详情
                // Ignored until the first response has filled ushareHelpResponse.
                if (ushareHelpResponse == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // ShareDiscountList and ItemContent are inner classes, so each needs an outer
                // instance; numeric fields such as the ids, number and duration are turned into
                // strings for the receiving screen.
                ShareDiscountResponseDto.ShareDiscountList reponseDto = new ShareDiscountResponseDto().new ShareDiscountList();
                reponseDto.setId(String.valueOf(ushareHelpResponse.getId()));
                ShareDiscountResponseDto.ItemContent itemContent = new ShareDiscountResponseDto().new ItemContent();
                itemContent.setId(String.valueOf(ushareHelpResponse.getItem().getId()));
                itemContent.setItem_img_thumb(ushareHelpResponse.getItem().getItem_img_thumb());
                itemContent.setItem_name(ushareHelpResponse.getItem().getItem_name());
                itemContent.setItem_price(ushareHelpResponse.getItem().getItem_price());
                reponseDto.setItem(itemContent);
                reponseDto.setItem_price(ushareHelpResponse.getItem_price());
                reponseDto.setNumber(String.valueOf(ushareHelpResponse.getNumber()));
                reponseDto.setPrice(ushareHelpResponse.getPrice());
                reponseDto.setItem_id(ushareHelpResponse.getItem_id());
                reponseDto.setStatus(ushareHelpResponse.getStatus());
                reponseDto.setDuration(String.valueOf(ushareHelpResponse.getDuration()));
                bundle.putSerializable("reponseDto", reponseDto);
                startActivityForResult(ShareDiscountDetailsActivity_1.class, bundle, 200);
                break;
            case R.id.tv_buy_date://购买日期
                dateDialog.show();
                dateDialog.setdialogTitle("购买日期");
                break;
            case R.id.tv_help_surplus_time://助力剩余时间
                showSurplusTimePicker();
                break;
            case R.id.tv_yuyue_status://预约状态
                showYuyuePicker();
                break;
        }
    }

    //全部 已预约 未预约
    private void showYuyuePicker() {
        // The picker's newVal is the index into yuyueArray; it is stored directly as yuyue_status
        // and the first page is reloaded.
        yuyuePicker = MyNumberPickerDialog.getInstance(this);
        yuyuePicker.setOnPickerClickListener(new MyNumberPickerDialog.OnPickerClickListener() {
            @Override
            public void OnPickerView(String content, int newVal) {
                yuyue_status = newVal;
                tv_yuyue_status.setText(yuyueArray[newVal]);
                page = 1;
                mPresenter.getHelpDetailInfo(ushare_id, type, status, 10, page, buyDate, surplusTime, yuyue_status);

            }
        });
        yuyuePicker.showNumberPicker(yuyueArray);
        yuyuePicker.setRightText("确定");
        yuyuePicker.setDialogTitle("预约状态选择");
    }

    //助力剩余时间选择
    private void showSurplusTimePicker() {
        surplusTimePicker = MyNumberPickerDialog.getInstance(this);
        surplusTimePicker.setOnPickerClickListener(new MyNumberPickerDialog.OnPickerClickListener() {
            @Override
            public void OnPickerView(String content, int newVal) {
                // The hour word is stripped from the picked text, so content "24小时" sends "24";
                // the label shown comes from surplusTimeArray at the same index.
                if (content.contains("小时")) {
                    surplusTime = content.replace("小时", "");
                } else {
                    surplusTime = "";
                }
                tv_help_surplus_time.setText(surplusTimeArray[newVal]);
                page = 1;
                mPresenter.getHelpDetailInfo(ushare_id, type, status, 10, page, buyDate, surplusTime, yuyue_status);
            }
        });
        surplusTimePicker.showNumberPicker(surplusTimeArray);
        surplusTimePicker.setRightText("确定");
        surplusTimePicker.setDialogTitle("助力剩余时间");
    }

    @Override
    public void updateUI(UshareDetailResponse ushareDetailResponse) {
        // Page 1 clears the list before appending, so a refresh or filter change replaces the rows
        // while later pages add to them.
        if (page == 1) {
            mUshareHelpList.clear();
        }
        if (ushareDetailResponse.getData() != null) {
            ushareHelpResponse = ushareDetailResponse.getData();
            if (ushareHelpResponse.getItem_price() != null) {
                // ORs the strike-through flag onto the existing paint flags, so other flags on the
                // paint are kept.
                tv_allprice.getPaint().setFlags(tv_allprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_allprice.setText("¥" + ushareHelpResponse.getItem_price());
            }
            if (ushareHelpResponse.getPrice() != null) {
                tv_price.setText(ushareHelpResponse.getPrice());
            }
            if (ushareHelpResponse.getItem() != null) {
                if (ushareHelpResponse.getItem().getItem_name() != null) {
                    itemname = ushareHelpResponse.getItem().getItem_name();
                    tv_ushare_name.setText(ushareHelpResponse.getItem().getItem_name());
                }
                if (ushareHelpResponse.getItem().getItem_img_thumb() != null) {
                    GlideImageLoader.getInstance().roundImage(this, iv_project_img, "http://img.store-portal.example/images/pictures/" + ushareHelpResponse.getItem().getItem_img_thumb());
                }
            }
            tv_help_count.setText(ushareHelpResponse.getNumber() + "人助力");
            // Status 1 shows tv_isused; any other status shows the img_end overlay.
            if (ushareHelpResponse.getStatus() == 1) {
                tv_isused.setVisibility(View.VISIBLE);
            } else {
                img_end.setVisibility(View.VISIBLE);
            }
            if (ushareHelpResponse.getUsharecustom() == null || ushareHelpResponse.getUsharecustom().size() <= 0) {
                // The empty state appears only when the list holds no rows at all, so an empty
                // later page leaves the earlier rows visible.
                if (mUshareHelpList.size() <= 0) {
                    mRefresh_layout.setVisibility(View.GONE);
                    linear_not_result.setVisibility(View.VISIBLE);
                }
            } else {
                mRefresh_layout.setVisibility(View.VISIBLE);
                linear_not_result.setVisibility(View.GONE);
                mUshareHelpList.addAll(ushareHelpResponse.getUsharecustom());
                // Passes the last non-null item name and the price to the adapter for the rows to
                // display.
                adapter.setItemName(itemname, ushareHelpResponse.getPrice());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateUI(UshareCustomResponse ushareCustomResponse) {

    }

    @Override
    public void onViewChangeData(String timer) {
        //购买时间
        tv_buy_date.setText(timer);
        // The chosen date becomes a filter for every later request, and the list restarts at page
        // 1.
        buyDate = timer;
        page = 1;
        mPresenter.getHelpDetailInfo(ushare_id, type, status, 10, page, buyDate, surplusTime, yuyue_status);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getHelpDetailInfo(ushare_id, type, status, 10, page, buyDate, surplusTime, yuyue_status);
        // The refresh animation is closed right after the request is sent, not when its response
        // arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (mUshareHelpList.size() > 0) {
            // A full last page means more may exist; for example, after pages 1 and 2 return 20
            // rows, page becomes 3, while 15 rows means the last page was short and nothing is
            // requested.
            if (mUshareHelpList.size() % 10 == 0) {
                page++;
                mPresenter.getHelpDetailInfo(ushare_id, type, status, 10, page, buyDate, surplusTime, yuyue_status);
            }
        }
        refreshLayout.finishLoadMore();
    }
}
