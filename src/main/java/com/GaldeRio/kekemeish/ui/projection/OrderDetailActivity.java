/*
 * Shows one order's details and lets staff act on its sub-appointments. initStaticData reads
 * order_id and yuyue_id from the launching Intent and asks the presenter for the order, and the
 * answer arrives in upDateOrder. upDateOrder fills mSubscribeList, derives statusUI for the header
 * label and statusClick for the bottom buttons, then binds every price, payment and customer row.
 * Row taps and the two bottom buttons act on the sub-appointment at index position, through the
 * presenter, two dialogs or child activities. Activity results, pull-to-refresh, updateUI and
 * showLoadingDialog all call getOrderDetailInfo again, which re-enters upDateOrder and resets
 * position to 0.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.OrderDetailResponse;
import com.GaldeRio.kekemeish.decoupled.OrderDetailContacts;
import com.GaldeRio.kekemeish.interfaces.DialogContentListener;
import com.GaldeRio.kekemeish.presenter.OrderDetailPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.OrderSubscribeRecycleAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.NoteDialog;
import com.GaldeRio.kekemeish.widget.guide.library.Builder;
import com.GaldeRio.kekemeish.widget.guide.library.GuidePage;
import com.GaldeRio.kekemeish.widget.guide.library.NewbieGuide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenterCompl> implements OrderDetailContacts.IOrderView, OnRefreshListener {
    /**
     * Sub-appointments of the order; the adapter is built over this list, and position,
     * statusClick and the dialog callbacks all index into it. When the response has no staff
     * entries, upDateOrder fills it with one placeholder per ordered unit.
     */
    private ArrayList<OrderDetailResponse.OrderDetailItem.SubscribeInfo> mSubscribeList;
    //底部的button
    private TextView tv_left_click, tv_right_click, tv_get_money;
    //控件
    private LinearLayout liear_bottom;
    /**
     * Last response passed to upDateOrder, null until the first one arrives; the row click and
     * onClick read the order-level status, id, customer and ctm_id from it.
     */
    private OrderDetailResponse orderResponse;
    private TextView tv_order_number, tv_order_status, tv_order_pay_timer, tv_order_over_timer,
            tv_order_name, tv_order_info_number, tv_order_money, tv_project_price, tv_actual_money, tv_vip_discount, tv_red;
    private TextView tv_vip_consumption, tv_customer_name, tv_customer_phone, tv_appointment_personal, tv_appointment_timer, tv_personal_tag;
    private TextView tv_pay_type, tv_order_vip, tv_coupons_price, tvOrderSource;
    private ImageView img_order_photo, img_call_phone, img_send_message;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefresh_layout;
    private RelativeLayout relative_pay_timer, relative_coupons, relativeRed, relative_privilegecard, relative_pay_type, layout_manjian;
    private RelativeLayout relative_vip_consumption, relative_vip_discount;
    /**
     * order_id comes from the launching Intent and is resent on every reload. statusClick is the
     * status of the selected sub-appointment, or of the whole order when the list is empty, and it
     * decides both what setBottomBtnStatus shows and what the bottom buttons do in onClick.
     */
    private int order_id, statusClick;
    /**
     * yuyue_id comes with order_id from the Intent and goes into every reload. statusUI drives the
     * header label: the lowest status among several sub-appointments, the single row's status, or
     * the order status when there are no rows.
     */
    private int yuyue_id, statusUI;
    /**
     * Index of the selected sub-appointment in mSubscribeList; row clicks set it and each
     * upDateOrder resets it to 0, so after any reload the first row is the one the buttons,
     * dialogs and scan result act on.
     */
    private int position = 0;
    /**
     * Customer fields cached by upDateOrder for the call and chat actions; they stay null if the
     * response leaves them out.
     */
    private String custom_name, custom_phone, custom_photo;
    private NoteDialog noteDialog;
    private OrderSubscribeRecycleAdapter adapter;
    /**
     * Two-page guide that highlights the right button and then the left one; upDateOrder shows it
     * when statusUI is 4 or 6.
     */
    private Builder guideservice;//等待服务引导
    private CenterDialog codeDialog;
    /**
     * Comment id from the Intent, 0 when none was passed; for status 10 the reply action then
     * opens OrderCommentActivity instead of ReplyCommentActivity.
     */
    private int comment_id = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "订单详情", null);
        // The presenter gets this activity as its view, so it can call back the IOrderView methods
        // below.
        createPresenter(new OrderDetailPresenterCompl(this));

        mRefresh_layout = findViewById(R.id.mRefresh_layout);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_order_over_timer = findViewById(R.id.tv_order_over_timer);
        tv_order_name = findViewById(R.id.tv_order_name);
        img_order_photo = findViewById(R.id.img_order_photo);
        tv_project_price = findViewById(R.id.tv_project_price);
        tv_order_info_number = findViewById(R.id.tv_order_info_number);
        tv_order_money = findViewById(R.id.tv_order_money);
        tv_coupons_price = findViewById(R.id.tv_coupons_price);
        tv_actual_money = findViewById(R.id.tv_actual_money);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_order_vip = findViewById(R.id.tv_order_vip);
        tv_order_pay_timer = findViewById(R.id.tv_order_pay_timer);
        relative_pay_timer = findViewById(R.id.relative_pay_timer);
        relative_coupons = findViewById(R.id.relative_coupons);
        relative_pay_type = findViewById(R.id.relative_pay_type);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        tv_customer_phone = findViewById(R.id.tv_customer_phone);
        img_call_phone = findViewById(R.id.img_call_phone);
        img_send_message = findViewById(R.id.img_send_message);
        mRecycleView = findViewById(R.id.mRecycleView);
        tv_left_click = findViewById(R.id.tv_left_click);
        tv_right_click = findViewById(R.id.tv_right_click);
        liear_bottom = findViewById(R.id.liear_bottom);
        tv_get_money = findViewById(R.id.tv_get_money);
        tvOrderSource = findViewById(R.id.tv_order_source);
        tv_red = findViewById(R.id.tv_red);
        relativeRed = findViewById(R.id.relative_red);
        relative_privilegecard = findViewById(R.id.relative_privilegecard);
        layout_manjian = findViewById(R.id.layout_manjian);
        tv_vip_discount = findViewById(R.id.tv_vip_discount);
        tv_vip_consumption = findViewById(R.id.tv_vip_consumption);
        relative_vip_consumption = findViewById(R.id.relative_vip_consumption);
        relative_vip_discount = findViewById(R.id.relative_vip_discount);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // All four clickable views route to onClick below; setBottomBtnStatus later decides
        // whether the two bottom buttons are visible.
        img_call_phone.setOnClickListener(this);
        img_send_message.setOnClickListener(this);
        tv_left_click.setOnClickListener(this);
        tv_right_click.setOnClickListener(this);
        mRefresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefresh_layout.setRefreshFooter(new ClassicsFooter(this));
        mRefresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        mRefresh_layout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        mRefresh_layout.setOnRefreshListener(this);
        // Load-more is switched off, so a pull only ever reaches onRefresh.
        mRefresh_layout.setEnableLoadMore(false);//是否启用上拉加载功能
    }

    @Override
    protected void initStaticData(Intent intent, Bundle mBundle) {
        super.initStaticData(intent, mBundle);
        mSubscribeList = new ArrayList<>();
        // The first request is made only when order_id was passed; otherwise the screen stays
        // empty. yuyue_id is read even when absent, and Bundle.getInt then returns 0.
        if (intent.hasExtra("order_id")) {
            order_id = intent.getExtras().getInt("order_id");
            yuyue_id = intent.getExtras().getInt("yuyue_id");
            mPresenter.getOrderDetailInfo(order_id, yuyue_id);
        }
        if (intent.hasExtra("comment_id")) {
            comment_id = intent.getExtras().getInt("comment_id");
        }
        // The adapter shares mSubscribeList and receives the presenter as well.
        adapter = new OrderSubscribeRecycleAdapter(this, mSubscribeList, R.layout.adapter_order_subscribe_item);
        adapter.setPresenter(mPresenter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int positions) {
                // Row click: remember the index for the bottom buttons and dialogs. Highlighting
                // through setSelectItem is skipped while the whole order is at status 1, awaiting
                // payment.
                position = positions;
                if (orderResponse.getData().getStatus() != 1)
                    adapter.setSelectItem(position);

                // The bottom bar follows the clicked row: tapping a row with status 3 shows accept
                // and refuse, while a row with status 9 hides the bar.
                if (mSubscribeList.size() > 0) {
                    statusClick = mSubscribeList.get(position).getStatus();
                    setBottomBtnStatus(statusClick);
                }
                // Only for a staff_iscreator of 1 or 2, and while statusUI is at most 3, does the
                // row's replace icon get a listener. It opens ReplacePersonalActivity for that row
                // with request code 201, and it is attached when the row is tapped.
                if (BaseApp.getInt("staff_iscreator", -1) == 1 || BaseApp.getInt("staff_iscreator", -1) == 2) {
                    if (statusUI <= 3) {
                        view.findViewById(R.id.img_replace_personal).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //指定操作
                                Intent intent = new Intent(OrderDetailActivity.this, ReplacePersonalActivity.class);
                                // Uses the captured positions, not the field, so a later tap on
                                // another row does not change which sub-appointment this icon acts
                                // on.
                                intent.putExtra("yuyue_id", mSubscribeList.get(positions).getId());
                                intent.putExtra("order_id", orderResponse.getData().getId());
                                startActivityForResult(intent, 201);
                            }
                        });
                    }

                }


            }
        });
        mRecycleView.setAdapter(adapter);
        //老板拒绝接单
        noteDialog = new NoteDialog(this);
        noteDialog.setDialogListener(new DialogContentListener() {
            @Override
            public void getViewContent(String values, String allContent) {
                // The entered text is sent as the refusal reason, together with the selected row's
                // order id and id.
                mPresenter.bossRefuseSubscribe(mSubscribeList.get(position).getOrder_id(), mSubscribeList.get(position).getId(), values);
            }
        });
        //店员开始服务
        codeDialog = new CenterDialog(this, R.layout.dialog_print_code, new int[]{R.id.et_print_code, R.id.btn_complete, R.id.img_close});
        codeDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                if (view.getId() == R.id.btn_complete) {
                    String reason = ((EditText) dialog.getViewList().get(0)).getText().toString();
                    // An empty code only shows a toast. Otherwise the typed code starts the
                    // service with type 2, while the scanned code in onActivityResult uses type 1.
                    if ("".equals(reason)) {
                        ToastUtils.showShort("请输入券码");
                    } else {
                        mPresenter.staffStartActionService(mSubscribeList.get(position).getOrder_id(), mSubscribeList.get(position).getId(), reason, 2);
                    }

                } else if (view.getId() == R.id.img_close) {
                    dialog.dismiss();
                }
            }
        }, false);

        // Built once here; upDateOrder calls show on each reload whose statusUI is 4 or 6, with
        // "waitservice" as the label given to the guide library.
        guideservice = NewbieGuide.with(this)
                .setLabel("waitservice")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tv_right_click)
                        .setLayoutRes(R.layout.guide_wait_service)
                        .setBackgroundColor(getResources().getColor(R.color.black_80_transparent)))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tv_left_click)
                        .setLayoutRes(R.layout.guide_wait_service_1)
                        .setBackgroundColor(getResources().getColor(R.color.black_80_transparent)));


    }

    //底部按钮的状态
    private void setBottomBtnStatus(int currentStatus) {
        // The right button's background is reset first because the branches below repaint it.
        // Statuses 0, 1, 2, 5, 9 and 11 hide the bar. Statuses 3, 4, 6, 7 and 8 show both buttons
        // only when the stored staff_id equals the selected row's staff_id. Status 10 shows just
        // the reply button for a nonzero staff_iscreator, and any other value leaves visibility as
        // the previous call set it.
        tv_right_click.setBackgroundColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
        if (currentStatus == 0) {//已取消
            //隐藏
            liear_bottom.setVisibility(View.GONE);
            tv_left_click.setVisibility(View.GONE);
            tv_right_click.setVisibility(View.GONE);

        } else if (currentStatus == 1) {//待支付
            //隐藏
            liear_bottom.setVisibility(View.GONE);
            tv_left_click.setVisibility(View.GONE);
            tv_right_click.setVisibility(View.GONE);
        } else if (currentStatus == 2 || currentStatus == 5) {//待接单
            //隐藏
            liear_bottom.setVisibility(View.GONE);
            tv_left_click.setVisibility(View.GONE);
            tv_right_click.setVisibility(View.GONE);

        } else if (currentStatus == 3) {//待确认接单
            liear_bottom.setVisibility(View.VISIBLE);
            // Accept and refuse belong to the staff member assigned to the selected row; with no
            // stored staff_id the default of 0 is compared.
            if(BaseApp.getInt("staff_id", 0) == mSubscribeList.get(position).getStaff_id()) {
                tv_left_click.setVisibility(View.VISIBLE);
                tv_right_click.setVisibility(View.VISIBLE);
                tv_left_click.setText("不接单");
                setTextStyle(tv_right_click, getString(R.string.txt_enter_subscribe), 16, R.color.white, R.color.bg_theme_one_color_fe357b);
                tv_right_click.setTextColor(getResources().getColor(R.color.white));
            } else {
                liear_bottom.setVisibility(View.GONE);
                tv_left_click.setVisibility(View.GONE);
                tv_right_click.setVisibility(View.GONE);
            }

        } else if (currentStatus == 4
                || currentStatus == 6
                || currentStatus == 7
                || currentStatus == 8) {
            //已接单(待服务)
            liear_bottom.setVisibility(View.VISIBLE);
            // Same ownership check for statuses 4, 6, 7 and 8: the right button opens the scanner
            // and the left one the code dialog, both dispatched in onClick.
            if(BaseApp.getInt("staff_id", 0) == mSubscribeList.get(position).getStaff_id()) {
                tv_right_click.setVisibility(View.VISIBLE);
                tv_left_click.setVisibility(View.VISIBLE);
                setTextStyle(tv_right_click, getString(R.string.txt_enter_code), 13, R.color.white, R.color.bg_theme_one_color_fe357b);
                setTextStyle(tv_left_click, "输入券码", 13, R.color.gray_color_666666, R.color.white);
                tv_right_click.setOnClickListener(this);
                tv_left_click.setOnClickListener(this);
            } else {
                liear_bottom.setVisibility(View.GONE);
                tv_left_click.setVisibility(View.GONE);
                tv_right_click.setVisibility(View.GONE);
            }
        } else if (currentStatus == 9) {//服务完成(待评价)
            //隐藏
            liear_bottom.setVisibility(View.GONE);
            tv_left_click.setVisibility(View.GONE);
            tv_right_click.setVisibility(View.GONE);
        } else if (currentStatus == 10) {//已评价 回复
            liear_bottom.setVisibility(View.VISIBLE);
            tv_left_click.setVisibility(View.GONE);
            // staff_iscreator defaults to 0 here, so with no stored value the reply button stays
            // hidden; the row-click check uses -1 as its default instead.
            if (BaseApp.getInt("staff_iscreator", 0) != 0) {
                tv_right_click.setVisibility(View.VISIBLE);
                setTextStyle(tv_right_click, "回复", 16, R.color.white, R.color.bg_theme_one_color_fe357b);
            } else {
                liear_bottom.setVisibility(View.GONE);
                tv_right_click.setVisibility(View.GONE);
            }
        } else if (currentStatus == 11) {//已完成
            liear_bottom.setVisibility(View.GONE);
            tv_left_click.setVisibility(View.GONE);
            tv_right_click.setVisibility(View.GONE);
        }

        // Any button left visible gets this activity as its listener again; setOnClickListener
        // replaces the earlier one, so handlers never stack.
        if (tv_left_click.getVisibility() == View.VISIBLE) {
            tv_left_click.setOnClickListener(this);
        }
        if (tv_right_click.getVisibility() == View.VISIBLE) {
            tv_right_click.setOnClickListener(this);
        }

    }

    private void setTextStyle(TextView view, String name, int textsize, int textColor, int bg_color) {
        // setTextSize(int) widens to the float overload, which treats the value as scaled pixels.
        // Callers pass colours as R.color ids, which are resolved here.
        view.setText(name);
        view.setTextSize(textsize);
        view.setTextColor(getResources().getColor(textColor));
        view.setBackgroundColor(getResources().getColor(bg_color));

    }

    @Override
    public void upDateOrder(OrderDetailResponse orderResponse) {
        // A null response is ignored and the screen keeps its previous content.
        if (orderResponse != null) {
            this.orderResponse = orderResponse;
            // Clearing the list and resetting position means each reload starts with the first row
            // selected, whichever row was chosen before.
            mSubscribeList.clear();
            position = 0;
            adapter.setStatus(orderResponse.getData().getStatus());
            // With staff entries the adapter receives them, and getIniMap is skipped while the
            // order status is 1. Without them, one placeholder row per ordered unit copies
            // ord_pro's image and name and the order status; for example, a number of 3 gives
            // three rows with the same status.
            if (orderResponse.getData().getCtm_staff() != null && orderResponse.getData().getCtm_staff().size() > 0) {
                adapter.addAllAndClear(orderResponse.getData().getCtm_staff());
                if (orderResponse.getData().getStatus() != 1) {
                    adapter.getIniMap();
                }
                adapter.setStatus(orderResponse.getData().getStatus());
            } else {
                for (int i = 0; i < orderResponse.getData().getOrd_pro().getNumber(); i++) {
                    // SubscribeInfo is an inner class of an inner class, so Java needs enclosing
                    // instances; the OrderDetailResponse and OrderDetailItem made here exist only
                    // for that.
                    OrderDetailResponse.OrderDetailItem.SubscribeInfo mServiceItem = new OrderDetailResponse().new OrderDetailItem().new SubscribeInfo();
                    mServiceItem.setItem_img(orderResponse.getData().getOrd_pro().getImg());
                    mServiceItem.setItem_name(orderResponse.getData().getOrd_pro().getName());
                    mServiceItem.setStatus(orderResponse.getData().getStatus());
                    mSubscribeList.add(mServiceItem);
                }
                adapter.notifyDataSetChanged();
            }

            //判断子订单状态
            if (mSubscribeList.size() > 1) {

                // Several rows: the header shows the lowest status. For example, rows at 4, 9 and
                // 7 give 4, shown as waiting for service, which also shows the guide.
                statusUI = getMinStatus();
            } else if (mSubscribeList.size() == 1) {
                statusUI = mSubscribeList.get(position).getStatus();
            } else {
                statusUI = orderResponse.getData().getStatus();
            }

            //子订单的bottom状态
            if (mSubscribeList.size() > 0) {
                // position is 0 after the reset, so the bottom bar follows the first row until
                // another row is tapped.
                statusClick = mSubscribeList.get(position).getStatus();
            } else {
                statusClick = orderResponse.getData().getStatus();
            }
            setBottomBtnStatus(statusClick);

            //设置订单状态ui
            if (statusUI == 0) {
                // Going by the string resources, statusUI 0 is cancelled, 1 awaiting payment, 2
                // and 5 awaiting acceptance, 3 awaiting confirmation, 4 and 6 awaiting service, 7
                // and 8 in service, 9 awaiting evaluation, 10 awaiting reply and 11 complete.
                tv_order_status.setText(getString(R.string.txt_already_canncel));
                relative_pay_timer.setVisibility(View.GONE);
            } else if (statusUI == 1) {
                relative_pay_timer.setVisibility(View.GONE);
                tv_order_status.setText(getString(R.string.txt_wait_payment));
                relative_pay_type.setVisibility(View.GONE);
            } else if (statusUI == 2) {
                //订单状态是待接单的时候,有可能支付失败(待支付),有可能是待接单,区别订单的status
                if (orderResponse.getData().getStatus() == 1) {
                    // statusUI 2 can come from a row while the order itself is still 1 or 0, so
                    // the order status picks the label.
                    tv_order_status.setText(getString(R.string.txt_wait_payment));
                } else if (orderResponse.getData().getStatus() == 0) {
                    tv_order_status.setText(getString(R.string.txt_already_canncel));
                } else {
                    tv_order_status.setText(getString(R.string.txt_wait_subscribe));
                }
            } else if (statusUI == 5) {
                tv_order_status.setText(getString(R.string.txt_wait_subscribe));
            } else if (statusUI == 3) {
                tv_order_status.setText(getString(R.string.txt_wait_enter));
            } else if (statusUI == 4
                    || statusUI == 6) {
                tv_order_status.setText(R.string.txt_wait_service);
                guideservice.show();
            } else if (statusUI == 7 || statusUI == 8) {
                tv_order_status.setText(getString(R.string.txt_current_service));
            } else if (statusUI == 9) {
                tv_order_status.setText(getString(R.string.txt_wait_evaluate));
            } else if (statusUI == 10) {
                tv_order_status.setText(getString(R.string.txt_wait_reply));
            } else if (statusUI == 11) {
                tv_order_status.setText(getString(R.string.txt_alread_complete));
            }

            //订单号
            if (orderResponse.getData().getOrd_num() != null) {
                tv_order_number.setText(orderResponse.getData().getOrd_num());
            }
            //支付时间
            if (orderResponse.getData().getPay_time() != null) {
                relative_pay_timer.setVisibility(View.VISIBLE);
                // pay_time and add_time must be numeric strings, because Long.valueOf throws
                // NumberFormatException otherwise.
                tv_order_pay_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(orderResponse.getData().getPay_time())));
            } else {
                relative_pay_timer.setVisibility(View.GONE);
            }
            //下单时间
            if (orderResponse.getData().getAdd_time() != null) {
                tv_order_over_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(orderResponse.getData().getAdd_time())));
            }

            if (orderResponse.getData().getOrd_pro() != null) {
                if (orderResponse.getData().getOrd_pro().getNumber() != null) {
                    tv_order_info_number.setText("x" + orderResponse.getData().getOrd_pro().getNumber());
                }
                if (orderResponse.getData().getOrd_pro() != null) {
                    if (orderResponse.getData().getOrd_pro().getName() != null) {
                        tv_order_name.setText(orderResponse.getData().getOrd_pro().getName());
                    }
                    if (orderResponse.getData().getOrd_pro().getImg() != null) {
                        // The image name is appended to a fixed base path and passed with a
                        // default drawable.
                        GlideImageLoader.getInstance().onDisplayImage(this, img_order_photo, "http://images.example/images/photos/" + orderResponse.getData().getOrd_pro().getImg(),
                                R.drawable.ic_appraise_default);
                    }


                }
            }
            if(orderResponse.getData().getSpecial_id() != 0){
                // A nonzero special_id shows the privilege-card row.
                relative_privilegecard.setVisibility(View.VISIBLE);
            } else {
                relative_privilegecard.setVisibility(View.GONE);
            }
            // Order status 2 and above labels the amount as actually received; 0 and 1, cancelled
            // or awaiting payment, label it as still to collect.
            if (orderResponse.getData().getStatus() >= 2) {
                tv_get_money.setText("实收款");
            } else {
                tv_get_money.setText("需收款");
            }

            if (orderResponse.getData().getVip_id() > 0) {
                // The VIP rows appear only for a positive vip_id; the consumption value is shown
                // as a negative amount.
                relative_vip_consumption.setVisibility(View.VISIBLE);
                relative_vip_discount.setVisibility(View.VISIBLE);
                if (orderResponse.getData().getVip_price() != null) {
                    tv_vip_discount.setText("¥" + orderResponse.getData().getVip_price());
                }
                if (orderResponse.getData().getVip_money() != null) {
                    tv_vip_consumption.setText("-¥" + orderResponse.getData().getVip_money());
                }

            }

            if (orderResponse.getData().getOrdtype() != null) {
                // ordtype picks the payment label: 1 is cash, 2 is VIP card, 3 or 6 one wallet
                // label, and 4, 5 or 7 another. Any other code hides the whole payment row, and a
                // null ordtype leaves it as it was.
                if (orderResponse.getData().getOrdtype() == 1) {
                    tv_pay_type.setText("现金");
                    tv_order_vip.setVisibility(View.GONE);
                } else if (orderResponse.getData().getOrdtype() == 2) {
                    tv_pay_type.setText("VIP卡支付");
                    tv_order_vip.setVisibility(View.VISIBLE);
                } else if (orderResponse.getData().getOrdtype() == 3
                        || orderResponse.getData().getOrdtype() == 6) {
                    tv_pay_type.setText("支付宝");
                    tv_order_vip.setVisibility(View.GONE);
                } else if (orderResponse.getData().getOrdtype() == 4
                        || orderResponse.getData().getOrdtype() == 5
                        || orderResponse.getData().getOrdtype() == 7) {
                    tv_pay_type.setText("微信");
                    tv_order_vip.setVisibility(View.GONE);
                } else {
                    tv_order_vip.setVisibility(View.GONE);
                    relative_pay_type.setVisibility(View.GONE);

                }
            }


            // This runs after the payment-type branch, so vip_id alone finally decides
            // tv_order_vip; for example, ordtype 1 with vip_id 5 still shows it.
            if (orderResponse.getData().getVip_id() == 0) {
                tv_order_vip.setVisibility(View.GONE);
            } else {
                tv_order_vip.setVisibility(View.VISIBLE);
            }
            if (orderResponse.getData().getCun_id() != 0) {
                // The coupon row appears only with a nonzero cun_id and with money and reach
                // present. A reach of "0" or "0.00" reads as usable at any amount; otherwise money
                // "10" and reach "100" render a coloured -¥10 followed by (满100元可用), built with
                // Html.fromHtml.
                if (orderResponse.getData().getCoupon() != null && orderResponse.getData().getCoupon().getMoney() != null && orderResponse.getData().getCoupon().getReach() != null) {
                    relative_coupons.setVisibility(View.VISIBLE);
                    if ("0".equals(orderResponse.getData().getCoupon().getReach()) || "0.00".equals(orderResponse.getData().getCoupon().getReach())) {
                        tv_coupons_price.setText(Html.fromHtml("<font color='#fe357b'>-¥" + orderResponse.getData().getCoupon().getMoney() + "</font>" + "(满任意金额可用)"));
                    } else {
                        tv_coupons_price.setText(Html.fromHtml("<font color='#fe357b'>-¥" + orderResponse.getData().getCoupon().getMoney() + "</font>" + "(满" + orderResponse.getData().getCoupon().getReach() + "元可用)"));
                    }

                }
            } else {
                relative_coupons.setVisibility(View.GONE);
            }
            if (orderResponse.getData().getReal_money() != null) {
                // Each amount is formatted through NumberUtils.disDataTwo, and its view keeps the
                // old text when the field is null.
                tv_order_money.setText("¥" + NumberUtils.disDataTwo(orderResponse.getData().getReal_money()));
            }
            //单价
            if (orderResponse.getData().getOne_price() != null) {
                tv_project_price.setText("¥" + NumberUtils.disDataTwo(orderResponse.getData().getOne_price()));
            }
            //实付钱数
            if (orderResponse.getData().getPay_money() != null) {
                tv_actual_money.setText("¥" + NumberUtils.disDataTwo(orderResponse.getData().getPay_money()));
            }

            if (orderResponse.getData().getCustom() != null) {
                if (orderResponse.getData().getCustom().getCustom_name() != null) {
                    // Raw customer values are cached for onClick; the phone is displayed through
                    // NumberUtils.getPhone, but the unformatted number is kept for dialing and the
                    // chat id.
                    this.custom_name = orderResponse.getData().getCustom().getCustom_name();
                    tv_customer_name.setText(custom_name);
                }
                if (orderResponse.getData().getCustom().getCustom_phone() != null) {
                    this.custom_phone = orderResponse.getData().getCustom().getCustom_phone();
                    tv_customer_phone.setText(NumberUtils.getPhone(custom_phone));
                }
                if (orderResponse.getData().getCustom().getCustom_photo() != null) {
                    this.custom_photo = orderResponse.getData().getCustom().getCustom_photo();
                }

            }
            // Only sources 1 and 2 have their own labels; any other value, 0 included, gets the
            // third label.
            if (orderResponse.getData().getSource() == 1) {
                tvOrderSource.setText("App");
            } else if (orderResponse.getData().getSource() == 2) {
                tvOrderSource.setText("分享链接");
            } else {
                tvOrderSource.setText("微信小程序");
            }

            // red_money must parse as a double, because Double.valueOf throws
            // NumberFormatException otherwise; only a positive amount makes the row visible.
            if (orderResponse.getData().getRed_money() != null && (Double.valueOf(orderResponse.getData().getRed_money()) > 0)) {
                relativeRed.setVisibility(View.VISIBLE);
                tv_red.setText("-¥" + NumberUtils.disDataTwo(orderResponse.getData().getRed_money()));
            }
            // is_manjian equal to 1 shows the full-reduction row, and any other value hides it.
            if (orderResponse.getData().getIs_manjian() == 1) {
                layout_manjian.setVisibility(View.VISIBLE);
            } else {
                layout_manjian.setVisibility(View.GONE);
            }

        }

    }

    private int getMinStatus() {
        // Copies every row status and returns the smallest. Collections.min throws
        // NoSuchElementException on an empty list, so upDateOrder only calls this with more than
        // one row.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mSubscribeList.size(); i++) {
            list.add(mSubscribeList.get(i).getStatus());
        }
        int min = Collections.min(list);
        return min;
    }

    //刷新界面
    @Override
    public void updateUI() {
        // Reloads with the same ids; the result comes back through upDateOrder.
        mPresenter.getOrderDetailInfo(order_id, yuyue_id);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_call_phone:
                // Without a loaded phone number the tap does nothing.
                if (custom_phone != null)
                    NumberUtils.callPhone(this, custom_phone);
                break;
            // The chat target id joins the literal "yh", the customer phone and the stored
            // store_id; with no phone loaded, Java string concatenation inserts "null".
            case R.id.img_send_message:
                //跳转到对话窗
                LoginChatUtils.loginChatGoActivity(this, "yh" + custom_phone + BaseApp.getInt("store_id", 0),
                        custom_name, custom_photo);
                break;
            case R.id.tv_right_click:       //按钮点击
                // The button goes through Util.disabledView with 2000 before anything is
                // dispatched. Then statusClick 3 accepts the selected row, 4, 6, 7 and 8 open the
                // scanner, and 10 opens a comment screen.
                Util.disabledView(tv_right_click, 2000);
                if (statusClick == 3) {
                    //确认接单
                    mPresenter.bossEnterSubscribe(orderResponse.getData().getId(), mSubscribeList.get(position).getId());
                } else if (statusClick == 4
                        || statusClick == 6
                        || statusClick == 7
                        || statusClick == 8) {
                    // The scanner starts with request code 200; a result code of 209 carrying
                    // "servicecode" is handled in onActivityResult.
                    startActivityForResult(CaptureActivity.class, 200);
                } else if (statusClick == 10) {
                    // With no comment_id, OrderCommentActivity opens for the selected row with
                    // type 1. Otherwise ReplyCommentActivity gets the customer name, falling back
                    // to the phone, plus comment_id and ctm_id as strings.
                    if(comment_id == 0) {
                        Intent reply_intent = new Intent(this, OrderCommentActivity.class);
                        reply_intent.putExtra("yuyue_id", mSubscribeList.get(position).getId());
                        reply_intent.putExtra("order_id", order_id);
                        reply_intent.putExtra("type", 1);
                        startActivityForResult(reply_intent, 200);
                    } else {
                        Intent intent = new Intent(this, ReplyCommentActivity.class);
                        if(orderResponse.getData().getCustom().getCustom_name() != null) {
                            intent.putExtra("custom_name", orderResponse.getData().getCustom().getCustom_name());
                        } else {
                            intent.putExtra("custom_name", orderResponse.getData().getCustom().getCustom_phone());
                        }
                        intent.putExtra("comment_id", String.valueOf(comment_id));
                        intent.putExtra("reply_to", String.valueOf(orderResponse.getData().getCtm_id()));
                        startActivityForResult(intent, 200);
                    }
                }
                break;
            case R.id.tv_left_click:        //按钮点击
                // Left button: status 3 opens the refusal dialog, 4, 6, 7 and 8 open the code
                // dialog, and other statuses do nothing.
                if (statusClick == 3) {//不接单
                    noteDialog.show();
                } else if (statusClick == 4
                        || statusClick == 6
                        || statusClick == 7
                        || statusClick == 8) {
                    codeDialog.show();
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, so any returning activity that sets 200, 152 or 167
        // triggers a reload, whatever request code started it.
        switch (resultCode) {
            case 200:       //成功就更新界面
                mPresenter.getOrderDetailInfo(order_id, yuyue_id);
                break;
            case 152:
                mPresenter.getOrderDetailInfo(order_id, yuyue_id);
                break;
            case 209:       //店员开始服务
                // Result 209 must come with a non-null data Intent holding "servicecode". It
                // starts the service for the row at position with type 1, while the typed-code
                // dialog uses 2.
                String code = data.getStringExtra("servicecode");
                mPresenter.staffStartActionService(mSubscribeList.get(position).getOrder_id(), mSubscribeList.get(position).getId(), code, 1);
                break;
            case 167:
                mPresenter.getOrderDetailInfo(order_id, yuyue_id);
                break;

        }
    }

    @Override
    public void showLoadingDialog() {
        // Closes whichever dialog is open and then reloads, so the page shows the order's current
        // state.
        if (noteDialog.isShowing()) {
            noteDialog.dismiss();
        }
        if (codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        mPresenter.getOrderDetailInfo(order_id, yuyue_id);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mPresenter.getOrderDetailInfo(order_id, yuyue_id);
        // finishRefresh runs right after the request is issued, so the header closes without
        // waiting for upDateOrder.
        refreshlayout.finishRefresh();
    }
}
