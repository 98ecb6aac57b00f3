/*
 * Shows one mall order in detail and runs the buyer's actions on it. initStaticData reads the
 * order_id extra and asks the presenter for the order and its cancel reasons.
 * updateUI(MbcOrderDetailResponse) stores the response and calls reasonStatusSetView to set the
 * status text, icon and bottom buttons. It then starts a payment countdown for status 1 and fills
 * in the delivery, payment, invoice, price and goods fields. The status field is shared state that
 * onClick and the center dialog read to choose what each button does. Cancel, delete, confirm and
 * buy-again requests go back to the presenter, and the updateUI(int) and updateCancelOrder
 * callbacks reload the whole detail. WeChat pay results arrive through EventBus, registered in
 * initStaticView and unregistered in onDestroy.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandInfo;
import com.GaldeRio.kekemeish.bean.response.mbc.CancelReasonResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.Category;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcOrderDetailResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcOrderResponse;
import com.GaldeRio.kekemeish.decoupled.IMbcOrderContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.interfaces.DialogContentListener;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.MbcOrderDetailPresenterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.MBcOrderGoodsAdapter;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.MyCountDownTimer;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CannelOrderDialog;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.PayDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MbcOrderDetailActivity extends BaseActivity<MbcOrderDetailPresenterCompl>
implements IMbcOrderContacts.IMbcOrderDetailView, DialogContentListener
{

    /**
     * These views are bound by id in initStaticView and rewritten on every detail response, so
     * none of them holds state between responses.
     */
    private TextView tv_order_status, tv_logistics_type, tv_surplus_pay_time, tv_user_name,  tv_order_number, tv_pay_name,
            tv_vendor_name, tv_order_create_time, tv_user_phone, tv_need_pay, tv_pay_time, tv_pay_type, tv_freight, tv_send_type,
            tv_address, tv_goods_total_price, tv_pay_price, tv_invoice_type, tv_logistics_info, tv_logistics_time,
            tv_invoice_content, tv_apply_after_sales,tv_onclick_left, tv_onclick_right ;
    private LinearLayout linear_pay_time, linear_invoice, linear_order_pay_time,linear_logistics_info, linear_bottom ;
    private RecyclerView shopListView;
    private ImageView img_status_ico;

    /**
     * Stays null when the intent has no extras, and is still passed as-is to every presenter
     * request and to the logistics screen.
     */
    private String order_id ;
    /**
     * Holds the last status given to reasonStatusSetView. It is 0 until the first response
     * arrives, and the click handlers and the dialog treat 0 the same as a closed order.
     */
    private int status ;
    /**
     * Starts at 2 and is overwritten by the pay dialog's choice; onWxPayEvent forwards it to the
     * success screen.
     */
    private int payType = 2;
    /**
     * Null until a response with data arrives; the pay button and the status 2 and 3 branches of
     * reasonStatusSetView read it.
     */
    private MbcOrderDetailResponse.MbcOrderDetailResponseDto orderResponse ;
    private MyCountDownTimer mCountDownTimer;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * then the adapter is notified.
     */
    private List<MbcOrderDetailResponse.MbcOrderDetail> goodsList;
    private MBcOrderGoodsAdapter adapter;
    private CannelOrderDialog cannelDialog;
    private CenterDialog dialog;
    private PayDialog payDialog;
    /**
     * Null until getCancelReason receives a non-empty list; until then the cancel button for
     * status 1 does nothing.
     */
    private List<Category> nameBeans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mbc_order_detail ;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Registration here is paired with the unregister in onDestroy, and it is what lets
        // onWxPayEvent receive pay results.
        EventBus.getDefault().register(this);
        // The presenter is built with this activity as its view; it answers through the
        // IMbcOrderDetailView callbacks below.
        createPresenter(new MbcOrderDetailPresenterCompl(this));
        setTitleBar(txtTitle, "订单详情", null);
        linear_bottom = findViewById(R.id.linear_bottom);
        shopListView = findViewById(R.id.shopListView);
        img_status_ico = findViewById(R.id.img_status_ico);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_logistics_type = findViewById(R.id.tv_logistics_type);
        tv_surplus_pay_time = findViewById(R.id.tv_surplus_pay_time);
        tv_need_pay = findViewById(R.id.tv_need_pay);
        tv_pay_name = findViewById(R.id.tv_pay_name);
        linear_order_pay_time = findViewById(R.id.linear_order_pay_time);
        linear_logistics_info = findViewById(R.id.linear_logistics_info);
        tv_logistics_info = findViewById(R.id.tv_logistics_info);
        tv_logistics_time = findViewById(R.id.tv_logistics_time);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_phone = findViewById(R.id.tv_user_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_order_create_time = findViewById(R.id.tv_order_create_time);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_send_type = findViewById(R.id.tv_send_type);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        tv_vendor_name = findViewById(R.id.tv_vendor_name);
        tv_invoice_content = findViewById(R.id.tv_invoice_content);
        tv_goods_total_price = findViewById(R.id.tv_goods_total_price);
        tv_freight = findViewById(R.id.tv_freight);
        tv_pay_price = findViewById(R.id.tv_pay_price);
        tv_onclick_left = findViewById(R.id.tv_onclick_left);
        tv_onclick_right = findViewById(R.id.tv_onclick_right);
        tv_apply_after_sales = findViewById(R.id.tv_apply_after_sales);
        tv_pay_time = findViewById(R.id.tv_pay_time);
        linear_pay_time = findViewById(R.id.linear_pay_time);
        linear_invoice = findViewById(R.id.linear_invoice);
        shopListView.setLayoutManager(new LinearLayoutManager(this));
        // These three buttons and the logistics row all go to this activity's onClick, which
        // dispatches on the view id.
        tv_onclick_left.setOnClickListener(this);
        tv_onclick_right.setOnClickListener(this);
        tv_apply_after_sales.setOnClickListener(this);
        linear_logistics_info.setOnClickListener(this);
        // Keeps the goods list out of nested scrolling, so it does not take part in a parent's
        // nested scroll.
        shopListView.setNestedScrollingEnabled(false);
        // The title bar's back arrow and the system back key both go through goBack, so both close
        // with result 300.
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        if(intent.getExtras() != null)
        {
            order_id = intent.getExtras().getString("order_id");
        }
        // The two requests answer separately: the detail arrives in
        // updateUI(MbcOrderDetailResponse) and the reasons arrive in getCancelReason.
        mPresenter.getOrderDetailInfo(order_id);
        mPresenter.getCancelReason();
        goodsList = new ArrayList<>();
        // The adapter shares goodsList, so later changes to that list only need
        // notifyDataSetChanged.
        adapter = new MBcOrderGoodsAdapter(this, goodsList, R.layout.mbc_order_goods_name_item);
        shopListView.setAdapter(adapter);
        cannelDialog = new CannelOrderDialog(this);
        // The reason picked in the cancel dialog comes back through getViewContent, which sends
        // the cancel request.
        cannelDialog.setOnDialogContentListener(this);

        // One dialog serves both delete order and confirm receipt. The positive button picks the
        // action from the current status: 0 or 4 deletes, 2 or 3 confirms, and any other status
        // just closes the dialog. showDialog replaces the message and button text each time it
        // opens.
        dialog = new CenterDialog(this, R.layout.dialog_custom_, new int[]{R.id.dialog_message, R.id.cancel_Button, R.id.positive_Button}, Gravity.CENTER, new String[]{"是否删除该商品？","否","是"});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        dialog.dismiss();
                        break;
                    case R.id.positive_Button:
                        if(status == 4 || status == 0)
                        {
                            mPresenter.deleteOrder(order_id, 2, -1);
                        }else if(status == 2 || status == 3)
                        {
                            //确认收货
                            mPresenter.confirmOrder(order_id, -1);
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });

        payDialog = new PayDialog(this);
        payDialog.setOnPayClickListener(new PayDialog.PayDialogListener() {
            @Override
            public void OnPayClick(int payPos, int payType, String vippwd) {
                // The chosen type is saved so that onWxPayEvent can pass it to the success screen.
                MbcOrderDetailActivity.this.payType = payType;
                // Payment uses the parent order id from the last response, not the orderId shown
                // on screen.
                mPresenter.payMoney(payType, orderResponse.getParentOrderId(), ContactsUrl.mbc_pay_dopay, 203);
            }
            @Override
            public void OnDialogClick(View v) {
            }
        });

    }

    /**
     * First resets the shared parts: bottom bar and pay-time row visible, both buttons hidden.
     * Each branch then turns on what it needs. The after-sales button and the logistics row are
     * not reset. Only statuses 2 and 4 show the after-sales button and only 3 hides it; 3 and 4
     * show the logistics row. Other statuses leave both as they were.
     */
    private void reasonStatusSetView(int reason_status)
    {
        this.status = reason_status ;
        linear_bottom.setVisibility(View.VISIBLE);
        linear_pay_time.setVisibility(View.VISIBLE);
        tv_onclick_left.setVisibility(View.GONE);
        tv_onclick_right.setVisibility(View.GONE);
        // Amount label by status: for example, status 2 shows the paid label, while 1 or 0 shows
        // the amount-due label.
        if(reason_status > 1)
            tv_pay_name.setText("实付款:");
        else
            tv_pay_name.setText("应付款:");
        if(reason_status == 0)
        {
            tv_order_status.setText("交易关闭");
            img_status_ico.setImageResource(R.drawable.ic_mbc_status_pay_close);


            tv_onclick_left.setText("删除订单");
            tv_onclick_right.setText("重新购买");
            tv_onclick_left.setVisibility(View.VISIBLE);
            tv_onclick_right.setVisibility(View.VISIBLE);

            // A closed order has nothing left to pay, so the countdown row is hidden.
            linear_order_pay_time.setVisibility(View.GONE);

        }else if(reason_status == 1)
        {
            tv_order_status.setText("等待付款");
            img_status_ico.setImageResource(R.drawable.ic_time);
            linear_order_pay_time.setVisibility(View.VISIBLE);
            // updateUI later sets this row again from pay_time, so its final visibility depends on
            // that field.
            linear_pay_time.setVisibility(View.GONE);
            tv_onclick_left.setVisibility(View.VISIBLE);
            tv_onclick_right.setVisibility(View.VISIBLE);
            tv_onclick_left.setText("取消订单");
            tv_onclick_right.setText("去支付");

        }else if(reason_status == 2)
        {

            img_status_ico.setImageResource(R.drawable.ic_already_send_goods);

            // Freight type 2 is the one updateUI labels as self pickup. It changes the status text
            // here, and updateUI also reads orderResponse, so that field must be set before this
            // call.
            if(orderResponse.getFreighttype() == 2)
            {
                tv_order_status.setText("买家上门自提");
            }else
            {
                tv_order_status.setText("等待发货");
            }

            // Only shown here; its text is filled later by updateUI from getLogistics.
            tv_logistics_type.setVisibility(View.VISIBLE);

            tv_onclick_right.setVisibility(View.GONE);
            tv_onclick_left.setVisibility(View.VISIBLE);
            tv_apply_after_sales.setVisibility(View.VISIBLE);
            tv_apply_after_sales.setTextColor(getResources().getColor(R.color.text_color_E4372D));
            tv_apply_after_sales.setBackground(getResources().getDrawable(R.drawable.radius_14dp_color_e4372d_stroke_1dp));

            tv_onclick_left.setText("确认收货");

        }else if(reason_status == 3)
        {
            // For self pickup the left button is hidden, so only the right confirm-receipt button
            // stays.
            if(orderResponse.getFreighttype() == 2)
            {
                tv_order_status.setText("买家上门自提");
                tv_onclick_left.setVisibility(View.GONE);
            }else
            {
                tv_order_status.setText("卖家已发货");
                tv_onclick_left.setVisibility(View.VISIBLE);
                tv_onclick_left.setText("查看物流");
            }

            // For freight type 2 updateUI hides this row again, because it runs after this method.
            linear_logistics_info.setVisibility(View.VISIBLE);

            img_status_ico.setImageResource(R.drawable.ic_already_send_goods);

            tv_onclick_right.setVisibility(View.VISIBLE);
            tv_apply_after_sales.setVisibility(View.GONE);
            tv_onclick_right.setText("确认收货");

        }else if(reason_status == 4)
        {
            linear_logistics_info.setVisibility(View.VISIBLE);
            img_status_ico.setImageResource(R.drawable.ic_order_deal_complete);
            tv_order_status.setText("交易完成");
            tv_onclick_left.setVisibility(View.VISIBLE);
            tv_onclick_right.setVisibility(View.VISIBLE);
            tv_apply_after_sales.setVisibility(View.VISIBLE);
            tv_apply_after_sales.setTextColor(getResources().getColor(R.color.gray_color_666666));
            tv_apply_after_sales.setBackground(getResources().getDrawable(R.drawable.radius_100_1dp_bg_bbbbbb));


            tv_onclick_left.setText("删除订单");
            tv_onclick_right.setText("再次购买");

        }else
        {
            // Any status outside 0 to 4 hides the whole bottom bar, so no action can be started.
            linear_bottom.setVisibility(View.GONE);
            tv_onclick_left.setVisibility(View.GONE);
            tv_onclick_right.setVisibility(View.GONE);
        }
    }


    @Override
    public void againBuy() {
        startActivity(ShopCarActivity.class);
    }


    @Override
    public void updateUI(int position) {
        // Reloads the full order instead of patching it; the position argument is ignored because
        // this screen shows a single order.
        mPresenter.getOrderDetailInfo(order_id);
    }

    @Override
    public void updateCancelOrder(int position) {
        // Same reload after a cancel, which brings in the new status and buttons.
        mPresenter.getOrderDetailInfo(order_id);
    }


    @Override
    public void updateUI(MbcOrderDetailResponse orderDetailResponse)
    {
        // Goods are cleared on every response, but the adapter is only notified further down when
        // new goods are added.
        goodsList.clear();
        if(orderDetailResponse.getData() != null)
        {
            // Stored before reasonStatusSetView because its status 2 and 3 branches read the
            // freight type from this field.
            orderResponse = orderDetailResponse.getData();

            reasonStatusSetView(orderDetailResponse.getData().getStatus());

            // Any running timer is cancelled before a new one may start, so a reload never leaves
            // two timers writing to the same text.
            if(mCountDownTimer != null)
                mCountDownTimer.cancel();
            // The remaining time from the response is taken as milliseconds for the countdown;
            // only unpaid orders get one.
            if(orderResponse.getStatus() == 1)
                payCountdown( orderResponse.getRemainingTime());

            if(orderResponse.getOrderId() != null)
                tv_order_number.setText(orderResponse.getOrderId());

            if(orderResponse.getAdd_time() != null)
                tv_order_create_time.setText(orderResponse.getAdd_time());

            // The pay-time row depends only on pay_time here, which overrides what
            // reasonStatusSetView chose.
            if(orderResponse.getPay_time() != null){
                linear_pay_time.setVisibility(View.VISIBLE);
                tv_pay_time.setText(orderResponse.getPay_time());
            }else
                linear_pay_time.setVisibility(View.GONE);

            // Pay types 1, 2 and 3 each get their own label; any other value, including 0, falls
            // back to the generic online-payment label.
            if(orderResponse.getPaytype() == 1)
            {
                tv_pay_type.setText("支付宝支付");
            }else if(orderResponse.getPaytype() == 2)
            {
                tv_pay_type.setText("微信支付");
            }else if(orderResponse.getPaytype() == 3)
            {
                tv_pay_type.setText("农行支付");
            }else
            {
                tv_pay_type.setText("在线支付");
            }

            // Freight type 3 shows the logistics name from the response. Type 2 also hides the
            // logistics row. Any other value outside 1 to 3 leaves the text unchanged.
            if(orderResponse.getFreighttype() == 1)
            {
                tv_send_type.setText("普通快递");
            }else if(orderResponse.getFreighttype() == 2)
            {
                tv_send_type.setText("自提");
                linear_logistics_info.setVisibility(View.GONE);
            }else if(orderResponse.getFreighttype() == 3)
            {
                tv_send_type.setText(orderResponse.getLogistics());
            }

            // The name and address views swap roles. For delivery, tv_user_name shows the buyer in
            // bold 15sp and tv_address the address in plain 12sp. For self pickup, tv_user_name
            // shows the pickup address in 12sp and tv_address the brand name in bold. Styles are
            // set each time because a later response can give a view the other role.
            if(orderResponse.getFreighttype() != 2)
            {
                if(orderResponse.getAddress() != null)
                {
                    tv_address.setTextSize(12f);
                    tv_address.getPaint().setFakeBoldText(false);
                    tv_address.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_address.setTextColor(getResources().getColor(R.color.gray_color_666666));
                    // Joins province, city and area values and the address line in that order with
                    // no separators.
                    tv_address.setText("地址：" +orderResponse.getProvinceId()+ orderResponse.getCityId() + orderResponse.getAreaId() + orderResponse.getAddress());
                }

                if(orderResponse.getName() != null)
                {
                    tv_user_name.setTextSize(15f);
                    tv_user_name.getPaint().setFakeBoldText(false);
                    tv_user_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_user_name.setTextColor(getResources().getColor(R.color.txt_black_333333));
                    tv_user_name.setText(orderResponse.getName());
                }

                if(orderResponse.getPhone() != null)
                    tv_user_phone.setText(orderResponse.getPhone());

                // Each nesting level is checked for null; an empty tracking list leaves both texts
                // as they were.
                if(orderResponse.getLogisticsInfo() != null)
                {
                    if(orderResponse.getLogisticsInfo().getData() != null)
                    {
                        if(orderResponse.getLogisticsInfo().getData().getTracking() != null)
                        {
                            if(orderResponse.getLogisticsInfo().getData().getTracking().size() > 0)
                            {
                                // Shows only the first tracking entry. The time line becomes the
                                // signed-for text when the logistics status is 3, and otherwise
                                // shows that entry's ftime.
                                tv_logistics_info.setText(orderResponse.getLogisticsInfo().getData().getTracking().get(0).getContext());
                                if(orderResponse.getLogisticsInfo().getData().getStatus() == 3)
                                {
                                    tv_logistics_time.setText("订单已签收");
                                }else
                                {
                                    tv_logistics_time.setText(orderResponse.getLogisticsInfo().getData().getTracking().get(0).getFtime());
                                }
                            }
                        }
                    }
                }
            }else
            {
                BrandInfo brandInfo = orderResponse.getBrand_info();
                if(brandInfo.getProvince() != null)
                {
                    tv_user_name.setTextSize(12f);
                    tv_user_name.getPaint().setFakeBoldText(false);
                    tv_user_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_user_name.setTextColor(getResources().getColor(R.color.gray_color_666666));
                    tv_user_name.setText("提货地址："+brandInfo.getProvince()+brandInfo.getCity()+brandInfo.getArea()+brandInfo.getAddress());
                }

                if(brandInfo.getName() != null)
                {
                    tv_address.setTextSize(15f);
                    tv_address.getPaint().setFakeBoldText(false);
                    tv_address.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_address.setTextColor(getResources().getColor(R.color.txt_black_333333));
                    tv_address.setText(brandInfo.getName());
                }
            }
            // Set for every freight type, but the view is only made visible for status 2.
            tv_logistics_type.setText(orderResponse.getLogistics());

            if(orderResponse.getInvoice() == 1)
            {
                // inCompany 0 shows the invoice title after NumberUtils.subString with 15; any
                // other value shows the personal label. The content also goes through subString
                // with 15.
                if(orderResponse.getInCompany() == 0)
                    tv_vendor_name.setText(NumberUtils.subString(15,orderResponse.getInv_title()));
                else
                    tv_vendor_name.setText("个人");

                tv_invoice_content.setText(NumberUtils.subString(15,orderResponse.getInv_content()));

            }else  //不需要发票
            {
                // The invoice block is only ever hidden here; the invoice branch does not show it
                // again.
                linear_invoice.setVisibility(View.GONE);
            }


            if(orderResponse.getFreight() != null)
                tv_freight.setText("¥" + NumberUtils.resetPrice(orderResponse.getFreight()));

            if(orderResponse.getGoods_money() != null)
                tv_goods_total_price.setText("¥" + NumberUtils.resetPrice(orderResponse.getGoods_money()))  ;

            if(orderResponse.getPay_money()  != null)
            {
                tv_pay_price.setText("¥" + NumberUtils.resetPrice(orderResponse.getPay_money()));
                // The same pay amount feeds both the summary line and the top amount, the latter
                // with a space after the currency sign.
                tv_need_pay.setText("¥ " + NumberUtils.resetPrice(orderResponse.getPay_money()));
            }

            // Goods are added only when the list is non-empty; otherwise the list stays cleared.
            if(orderResponse.getOrder() != null && orderResponse.getOrder().size() > 0)
            {
                goodsList.addAll(orderResponse.getOrder());
                adapter.notifyDataSetChanged();;
            }

        }
    }

    /**
     * Counts down from timeCount milliseconds in one-second steps. Each tick divides by 1000 with
     * integer division before formatting, so 90500 ms left shows as 90 seconds. onFinish is empty,
     * so the text keeps its last tick value.
     */
    private void payCountdown( Long timeCount)
    {
        mCountDownTimer = new MyCountDownTimer(timeCount, 1000) {
            //1000为离计数的时间间隔 ；timeCount设置时间
            @Override
            public void onTick(long millisUntilFinished) {
                String time = DateUtils.formatLongToTimeStr(millisUntilFinished/1000);
                tv_surplus_pay_time.setText(time);
            }

            @Override
            public void onFinish() {

            }
        };
        // The timer is kept in the field before it starts, so updateUI and onDestroy can cancel
        // it.
        mCountDownTimer.start();
    }

    /**
     * Required by the view interface; this screen does not use list responses.
     */
    @Override
    public void updateUI(MbcOrderResponse orderResponse) {
    }


    @Override
    public void getCancelReason(CancelReasonResponse orderResponse) {
        // A null or empty reason list keeps the previous nameBeans instead of clearing it.
        if(orderResponse.getData() != null)
        {
            if(orderResponse.getData().size() > 0)
            {
                nameBeans = orderResponse.getData();
            }
        }
    }


    @Override
    public void getViewContent(String currstr, String code) {
        // The dialog's text goes to cancelOrder as the cancel reason; code is not used.
        mPresenter.cancelOrder(order_id, currstr, -1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            // The logistics row and the status 3 left button both open tracking with the same
            // order_id bundle.
            case R.id.linear_logistics_info:
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order_id);
                startActivity(LogisticsTrackingActivity.class, bundle);
                break;
            case R.id.tv_onclick_left:

                // Left button: status 1 opens the cancel-reason dialog, status 2 asks to confirm
                // receipt, status 3 opens logistics tracking, and statuses 0 and 4 ask to delete.
                if(status == 1)
                {
                    if(nameBeans != null)
                    {
                        // The isShowing check stops a second tap from reopening the dialog while
                        // it is open.
                        if(nameBeans.size() > 0 && !cannelDialog.isShowing())
                            cannelDialog.showDialog(nameBeans);
                    }
                }else if(status == 2)
                {
                    showDialog("是否确认收货？");
                }else if(status == 3)
                {
                    Bundle b = new Bundle();
                    b.putString("order_id", order_id);
                    startActivity(LogisticsTrackingActivity.class, b);
                }else if(status == 4 || status == 0)
                {
                    showDialog("是否删除该订单？");
                }

                break;
            case R.id.tv_apply_after_sales:
                // Opens the after-sales screen without passing this order's id.
                startActivity(AfterSalesManagerActivity.class);
                break;
            case R.id.tv_onclick_right:
                // Right button: status 1 opens the pay dialog with the amount and WeChat flag from
                // the last response, 3 asks to confirm receipt, and 0 or 4 buys again. Status 2
                // has no action here because its right button is hidden.
                if(status == 1)
                {
                    payDialog.showMbc(orderResponse.getPay_money(), orderResponse.isBy_wechat_pay_status());
                }else if(status == 3)
                {
                    showDialog("是否确认收货？");
                }else if(status == 0 || status == 4)
                {
                    mPresenter.againBuy(order_id);
                }
                break;
        }

    }

    /**
     * Shows the dialog first, then overwrites views 0, 1 and 2, which are the message, cancel and
     * positive views in the order given to the constructor. This replaces the initial button
     * texts.
     */
    private void showDialog(String messageStr)
    {
        dialog.show();
        ((TextView)dialog.getViewList().get(0)).setText(messageStr);
        ((TextView)dialog.getViewList().get(1)).setText("取消");
        ((TextView)dialog.getViewList().get(2)).setText("确定");
    }



    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack()
    {
        // Both back paths finish with result 300, so the caller can tell this screen closed
        // through back.
        setResult(300);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its ticks stop writing to views after destroy.
        if(mCountDownTimer != null)
            mCountDownTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * WeChat pay results arrive through EventBus on the main thread. The order id is read from
     * stored preferences under Splabel.pay_order_id; the local variable hides the field. Code 0
     * opens the success screen with the chosen pay type and closes this one. Code -2 reports a
     * cancel. Other codes give no feedback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(DataStringEvent event) {
        // Only pay-result messages are handled; any other message is ignored.
        if(event.getMsg().equals(MSG.PAY_RESULT))
        {

            String order_id = BaseApp.getString(Splabel.pay_order_id, "");
            if(event.getCode() == 0)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("paytype",payType);
                bundle.putString("order_id", order_id );
                startActivity(MbcPaySuccessActivity.class,bundle);
                finish();
                ToastUtils.showShort("支付成功");
            }else if(event.getCode() == -2)
            {
                ToastUtils.showShort("取消支付");
            }
        }
    }
}
