/*
 * Shows one customer's profile, badges, counters and paged order history, and opens related
 * screens from its clicks. The customer id from the launching intent drives every request.
 * onResume, pull-to-refresh and a result code of 200 ask the presenter for the first page (lastId
 * -1); load-more asks for the page after the last order held.
 * getCustomInfo(CustomInfoPageResponse) clears mOrderList on the first page, fills the header
 * views and appends the page's orders. The latest response is kept in customInfo for the click
 * handlers, and custom_phone is copied from it for calling and chat.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ConsumptionRecordResponse;
import com.GaldeRio.kekemeish.bean.response.CustomInfoPageResponse;
import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.decoupled.CustomContacts;
import com.GaldeRio.kekemeish.presenter.CustomPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CustomOrderRecycleAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * @desc 客户信息
 */

@SuppressLint("SetTextI18n")
public class CustomInfoActivity extends BaseActivity<CustomPresenterCompl> implements CustomContacts.ICustomView, OnRefreshLoadMoreListener {

    // data
    private ArrayList<CustomInfoPageResponse.CustomInfoPageResponseDto.OrderListResponse> mOrderList;
    /**
     * Built over mOrderList, so clearing or appending to that list and then calling
     * notifyDataSetChanged updates the rows.
     */
    private CustomOrderRecycleAdapter adapter;
    /**
     * Starts as an empty response and is replaced by each non-null response; the order-page and
     * chat clicks read getData() from whichever response came last.
     */
    private CustomInfoPageResponse customInfo;
    //UI
    private CircleImageView img_custom_vatar;
    private TextView tv_custom_name, tv_staff_name, tv_staff_rank, tv_make_call, tv_send_msg;
    private TextView tv_integral, tv_expense_money, tv_join_store_count, tv_store_access, tv_vouchers_count;
    private LinearLayout layout_icon,notResultView,linear_add_layout;
    private ImageView img_vip, img_privilege,img_outline;
    private RelativeLayout relative_privilege, relative_vouchers, relative_vip_money,relative_red,relative_ototorder;
    private TextView tv_vip_money,tv_redpacket_money;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecycleView;
    //data
    private String custom_phone = "";
    /**
     * Read once from the "custom_id" extra and passed to every presenter request and to each
     * screen opened from here.
     */
    private int custom_id;
    // 分页加载的最后一条订单id，-1表示第一页
    private int lastId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_info;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_title_custom_info, new TitleBar.ImageAction(R.drawable.icon_projectmanage_more) {
            @Override
            public void performAction(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("custom_id", custom_id);
                // Opens the assignment screen with request code 201; onActivityResult reloads when
                // any started screen returns result code 200.
                startActivityForResult(CustomAllotActivity.class, bundle,201);
            }
        });

        createPresenter(new CustomPresenterCompl(this));

        img_custom_vatar = findViewById(R.id.img_custom_vatar);
        tv_custom_name = findViewById(R.id.tv_custom_name);
        tv_staff_name = findViewById(R.id.tv_staff_name);
        tv_staff_rank = findViewById(R.id.tv_staff_rank);
        tv_integral = findViewById(R.id.tv_integral);
        tv_expense_money = findViewById(R.id.tv_expense_money);
        tv_join_store_count = findViewById(R.id.tv_join_store_count);
        tv_store_access = findViewById(R.id.tv_store_access);
        tv_vouchers_count = findViewById(R.id.tv_vouchers_count);

        tv_send_msg = findViewById(R.id.tv_send_msg);
        tv_make_call = findViewById(R.id.tv_make_call);
        tv_vip_money = findViewById(R.id.tv_vip_money);

        layout_icon = findViewById(R.id.layout_icon);
        img_vip = findViewById(R.id.img_vip);
        img_privilege = findViewById(R.id.img_privilege);
        img_outline= findViewById(R.id.img_outline);
        linear_add_layout= findViewById(R.id.linear_add_layout);

        relative_vip_money = findViewById(R.id.relative_vip_money);
        relative_vouchers = findViewById(R.id.relative_vouchers);
        relative_privilege = findViewById(R.id.relative_privilege);
        relative_red = findViewById(R.id.relative_red);
        tv_redpacket_money = findViewById(R.id.tv_redpacket_money);
        relative_ototorder = findViewById(R.id.relative_ototorder);

        notResultView = findViewById(R.id.notResultView);
        mRecycleView = findViewById(R.id.mRecycleView);
        mRefreshLayout = findViewById(R.id.refresh_layout);

        // The list needs a layout manager before the adapter set in initStaticData can lay out
        // rows.
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        mRefreshLayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        mRefreshLayout.setOnRefreshLoadMoreListener(this);//设置刷新与加载更多的监听
        // These clicks go to onClick below, which picks a target screen by view id.
        relative_privilege.setOnClickListener(this);
        relative_vouchers.setOnClickListener(this);
        tv_send_msg.setOnClickListener(this);
        tv_make_call.setOnClickListener(this);
        relative_red.setOnClickListener(this);
        relative_ototorder.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        customInfo = new CustomInfoPageResponse();
        // getExtras() returns null when the intent has no extras, so the caller must pass
        // "custom_id".
        custom_id = intent.getExtras().getInt("custom_id");
        mOrderList = new ArrayList<>();
        adapter = new CustomOrderRecycleAdapter(this, mOrderList, R.layout.adapter_custom_order_list_item);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putInt("index",0);
                // Passes index 0 and the tapped order's id; position matches mOrderList because
                // the adapter shows that list.
                bundle.putInt("order_id",mOrderList.get(position).getId());
                // Uses request code 201 like the title-bar action, so either screen can trigger
                // the reload in onActivityResult.
                startActivityForResult(OrderDetailActivity.class,bundle,201);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the first page on every resume, so the list is replaced rather than appended.
        lastId = -1;
        mPresenter.getCustomInfo(custom_id,10,lastId);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A fresh Bundle for each click; each case puts in only its own keys.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //特权客户
            case R.id.relative_privilege:
                bundle.putInt("custom_id",custom_id);
                startActivity(PrivilegeRecordActivity.class, bundle);

                break;
                //客户优惠卷
            case R.id.relative_vouchers:
                bundle.putInt("custom_id",custom_id);
                startActivity(CustomVouchersActivity.class, bundle);
                break;
                //红包金额
            case R.id.relative_red:
                bundle.putInt("custom_id",custom_id);
                startActivity(RedpacketDetailsActivity.class, bundle);
                break;

                //转到下单页面
            case R.id.relative_ototorder:
                // Reads the phone from the latest response rather than custom_phone; both hold the
                // same value once a response has been applied.
                bundle.putString("phone",customInfo.getData().getCustom_phone());
                startActivity(MeotoOrderActivity.class, bundle);
                break;

                //客户在线聊天
            case R.id.tv_send_msg:
                // The chat id joins "yh", the phone and the stored store_id (default 0); for
                // example, phone "5551234" and store 7 give "yh55512347".
                LoginChatUtils.loginChatGoActivity(CustomInfoActivity.this,"yh"+custom_phone+ BaseApp.getInt("store_id",0),custom_phone,customInfo.getData().getCustom_photo());
                break;
                //客户电话打过去
            case R.id.tv_make_call:
                // custom_phone starts as "", so before a response arrives, or when the phone is
                // empty, the tap does nothing.
                if (!"".equals(custom_phone)) {
                    NumberUtils.callPhone(this, custom_phone);
                }
                break;
        }
    }

    @Override
    public void updateUI(CustomManagerResponse response) {

    }

    @Override
    public void getCustomInfo(CustomInfoPageResponse response) {
        // A first-page load clears the old orders before the response is read, so refresh and
        // resume replace the list instead of adding to it; the clear happens even when the
        // response is null.
        if(lastId == -1){
            mOrderList.clear();
            adapter.notifyDataSetChanged();
        }

        // A null response, or one with null data, leaves the header views as they were.
        if (response != null) {
            customInfo = response;
            if(customInfo.getData()!=null){

                // vip_status 2 shows the VIP badge and balance row; a null real_money shows "¥
                // 0.00".
                if (customInfo.getData().getVip_status() == 2) {
                    img_vip.setVisibility(View.VISIBLE);
                    relative_vip_money.setVisibility(View.VISIBLE);
                    if(customInfo.getData().getReal_money()!=null){
                        tv_vip_money.setText("¥ " + customInfo.getData().getReal_money());
                    }else{
                        tv_vip_money.setText("¥ 0.00");
                    }

                }else{
                    img_vip.setVisibility(View.GONE);
                    relative_vip_money.setVisibility(View.GONE);
                }

                if (customInfo.getData().getIs_special() == 1) {
                    img_privilege.setVisibility(View.VISIBLE);
                    relative_privilege.setVisibility(View.VISIBLE);
                }else{
                    img_privilege.setVisibility(View.GONE);
                    relative_privilege.setVisibility(View.GONE);
                }
                // The badge strip shows when either badge applies; for example, vip_status 1 with
                // is_special 1 still shows it.
                if (customInfo.getData().getVip_status() == 2 || customInfo.getData().getIs_special() == 1) {
                    layout_icon.setVisibility(View.VISIBLE);
                }else{
                    layout_icon.setVisibility(View.GONE);
                }
                // Kept for the call and chat buttons, which do not read the response again.
                custom_phone = customInfo.getData().getCustom_phone();

                // A null or empty name falls back to the phone as formatted by
                // NumberUtils.getPhone.
                if (customInfo.getData().getCustom_name() != null &&!"".equals(customInfo.getData().getCustom_name())) {
                    tv_custom_name.setText(customInfo.getData().getCustom_name());
                }else {
                    tv_custom_name.setText(NumberUtils.getPhone(custom_phone));
                }

                if (customInfo.getData().getCustom_photo() != null) {
                    // The photo value is appended to a fixed image base path; with no photo the
                    // avatar view is left as it was.
                    GlideImageLoader.getInstance()
                            .setImageVatar(this, img_custom_vatar, "http://img.backend.example/images/head/" + customInfo.getData().getCustom_photo());
                }

                tv_integral.setText(customInfo.getData().getScore().toString());

                // Consume, service and visit counts fall back to "¥0" or "0" when null.
                if (customInfo.getData().getConsume_money() != null) {
                    tv_expense_money.setText("¥"+customInfo.getData().getConsume_money());
                }else {
                    tv_expense_money.setText("¥0");
                }
                if (customInfo.getData().getService_count() != null) {
                    tv_join_store_count.setText(customInfo.getData().getService_count().toString());
                }else{
                    tv_join_store_count.setText("0");
                }
                if (customInfo.getData().getVisit_count() != null) {
                    tv_store_access.setText(customInfo.getData().getVisit_count().toString());
                }else {
                    tv_store_access.setText("0");
                }
                if (customInfo.getData().getCoupon_count() != null) {
                    // A null coupon count leaves whatever text the view already had.
                    tv_vouchers_count.setText(customInfo.getData().getCoupon_count() + "张");
                }

                // With no staff, the rank is hidden and the "not yet assigned" text is shown; a
                // staff name is passed through NumberUtils.subString with 5.
                if (customInfo.getData().getStaff() != null) {
                    tv_staff_rank.setVisibility(View.VISIBLE);
                    if (customInfo.getData().getStaff().getStaff_name() != null) {
                        tv_staff_name.setText(NumberUtils.subString(5,customInfo.getData().getStaff().getStaff_name()));
                    }
                    if (customInfo.getData().getStaff().getStaff_rank() != null) {
                        tv_staff_rank.setText(customInfo.getData().getStaff().getStaff_rank());
                    }else {
                        tv_staff_rank.setText("");
                    }
                }else {
                    tv_staff_rank.setVisibility(View.GONE);
                    tv_staff_name.setText("暂未分配美容师");
                }

                // 客户订单列表信息
                if (customInfo.getData().getOrder() != null && customInfo.getData().getOrder().size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    notResultView.setVisibility(View.GONE);
                    mOrderList.addAll(customInfo.getData().getOrder());
                }else if(mOrderList.size()<=0){
                    mRefreshLayout.setVisibility(View.GONE);
                    notResultView.setVisibility(View.VISIBLE);
                }
                // Shows the order entry for source 5 when the staff_iscreator flag is non-zero
                // (default 1); this method never hides it again.
                if(customInfo.getData().getSource()==5&&BaseApp.getInt("staff_iscreator",1)!=0){
                    relative_ototorder.setVisibility(View.VISIBLE);
                }

                tv_redpacket_money.setText(customInfo.getData().getRed_money());
                // One notify after the clear, badges and append covers both the replace and the
                // append cases.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateUI(ConsumptionRecordResponse response) {

    }

    @Override
    public void updateStaff(StaffListResponse staffResponse) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so a 200 from either screen started with 201 reloads the
        // first page.
        switch (resultCode) {
            case 200:
                mPresenter.getCustomInfo(custom_id,10,-1);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // lastId is reset before the request so the response clears the list; finishRefresh is
        // called right away rather than when the response arrives.
        lastId = -1;
        mPresenter.getCustomInfo(custom_id,10,lastId);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Loads more only when the list holds a positive multiple of 10, meaning the last page was
        // full. With 20 orders it asks for those after the 20th order's id; with 13 it sends
        // nothing. finishLoadMore runs either way.
        if (mOrderList.size() >0 && mOrderList.size() % 10 == 0) {
            lastId = mOrderList.get(mOrderList.size() - 1).getId();
            mPresenter.getCustomInfo(custom_id,10,lastId);
        }
        refreshLayout.finishLoadMore();
    }
}
