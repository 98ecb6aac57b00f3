/*
 * Shows a list of orders, one card per VendorReponse, and turns each card's two buttons into
 * status-dependent actions that MbcOrderDetailPresenterCompl carries out. convert chooses button
 * labels and visibility from the order status (0 to 4) and the freight type, and nests an
 * MbcChildOrderAdapter for the order's goods. A button click first copies that row's status and id
 * into the shared fields itemstatus and order_id. The cancel-reason dialog and the confirmation
 * dialog read those fields later, so they act on the order of the last click. Payment uses pay_id,
 * which is set from the parent order id when pay is tapped.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.Category;
import com.GaldeRio.kekemeish.bean.response.mbc.VendorReponse;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.interfaces.DialogContentListener;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.MbcOrderDetailPresenterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.LogisticsTrackingActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.StatusUtils;
import com.GaldeRio.kekemeish.widget.dialog.CannelOrderDialog;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.PayDialog;

import java.util.List;

public class MbcOrderAdapter extends BaseRecylerAdapter<VendorReponse> implements DialogContentListener, PayDialog.PayDialogListener {
    private List<VendorReponse> mDatas;
    private Context mContext;
    private MbcChildOrderAdapter childOrderAdapter;
    /**
     * Set from outside through setCancelReason; while it is null or empty, tapping cancel on an
     * unpaid order opens nothing.
     */
    private List<Category> cancelReason;

    private CannelOrderDialog cancelDialog;
    private PayDialog payDialog;
    /**
     * One confirmation dialog shared by all rows; showDialog replaces its message and each click
     * gives it a new listener.
     */
    private CenterDialog dialog;
    private MbcOrderDetailPresenterCompl mPresenter;
    /**
     * Status of the order whose button was tapped last; it is copied at click time and read again
     * when the dialog's positive button is pressed.
     */
    private int itemstatus;
    private String order_id;
    /**
     * Parent order id saved when pay is tapped on an unpaid order, and sent to payMoney once the
     * pay dialog reports a choice.
     */
    private String pay_id;

    public MbcOrderAdapter(Context context, List<VendorReponse> datas, int layoutId, MbcOrderDetailPresenterCompl presenter) {
        super(context, datas, layoutId);
        this.mDatas = datas;
        this.mContext = context;
        this.mPresenter = presenter;

        cancelDialog = new CannelOrderDialog(context);
        cancelDialog.setOnDialogContentListener(this);

        // The deletion prompt given here is only a default, because showDialog overwrites the
        // message text each time it opens.
        dialog = new CenterDialog(context, R.layout.dialog_custom_, new int[]{R.id.dialog_message, R.id.cancel_Button, R.id.positive_Button}, Gravity.CENTER, new String[]{"是否删除该商品？", "取消", "确定"});

        payDialog = new PayDialog(context);
        payDialog.setOnPayClickListener(this);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        RecyclerView mRecycleView = holder.getRecycleView(R.id.mRecycleView);
        TextView tv_order_number = holder.getTextView(R.id.tv_order_number);
        TextView tv_status = holder.getTextView(R.id.tv_status);
        TextView tv_pay_price = holder.getTextView(R.id.tv_pay_price);
        holder.getLinearLayout(R.id.linear_pay);

        TextView tv_cancel_order = holder.getTextView(R.id.tv_cancel_order);
        TextView tv_action_pay = holder.getTextView(R.id.tv_action_pay);
        TextView tv_should_pay_money = holder.getTextView(R.id.tv_should_pay_money);


        // New listeners are created on every bind so that the captured position matches the row
        // now shown.
        tv_cancel_order.setOnClickListener(new MyOrderClickListener(position));
        tv_action_pay.setOnClickListener(new MyOrderClickListener(position));


        if (mDatas.get(position).getOrderId() != null) {
            tv_order_number.setText("订单编号：" + mDatas.get(position).getOrderId());
        }

        if (mDatas.get(position).getPay_money() != null) {
            tv_pay_price.setText("¥" + NumberUtils.resetPrice(mDatas.get(position).getPay_money()));

        }
        // Status 1 shows both buttons as cancel order and pay now, with the amount labelled as
        // payable.
        if (mDatas.get(position).getStatus() == 1) {
            tv_cancel_order.setText("取消订单");
            tv_action_pay.setText("立即付款");
            tv_should_pay_money.setText("应付金额：");

            tv_cancel_order.setVisibility(View.VISIBLE);
            tv_action_pay.setVisibility(View.VISIBLE);

        } else if (mDatas.get(position).getStatus() == 2) {
            // Status 2 turns the left button into confirm receipt and hides it when the freight
            // type is 2; the pay button is hidden.
            tv_cancel_order.setText("确认收货");

            if (mDatas.get(position).getFreighttype() == 2) {
                tv_cancel_order.setVisibility(View.GONE);
            } else {
                tv_cancel_order.setVisibility(View.VISIBLE);
            }

            tv_action_pay.setVisibility(View.GONE);
            tv_should_pay_money.setText("已付金额：");

        } else if (mDatas.get(position).getStatus() == 3) {

            // Status 3 hides the left button for freight type 2 and otherwise uses it to view
            // logistics; the right button confirms receipt.
            if (mDatas.get(position).getFreighttype() == 2) {
                tv_cancel_order.setVisibility(View.GONE);
            } else {
                tv_cancel_order.setText("查看物流");
                tv_cancel_order.setVisibility(View.VISIBLE);
            }

            tv_action_pay.setText("确认收货");
            tv_action_pay.setVisibility(View.VISIBLE);
            tv_should_pay_money.setText("已付金额：");
        } else if (mDatas.get(position).getStatus() == 4) {
            // Status 4 leaves only the right button, relabelled as buy again.
            tv_cancel_order.setVisibility(View.GONE);
            tv_action_pay.setVisibility(View.VISIBLE);
            tv_action_pay.setText("再次购买");
            tv_should_pay_money.setText("已付金额：");
        } else if (mDatas.get(position).getStatus() == 0) {

            // Status 0 offers delete order on the left and buy again on the right.
            tv_cancel_order.setText("删除订单");
            tv_action_pay.setText("重新购买");
            tv_should_pay_money.setText("应付金额：");

            tv_cancel_order.setVisibility(View.VISIBLE);
            tv_action_pay.setVisibility(View.VISIBLE);
        } else {

            // Any other status hides both buttons, leaving only the status text.
            tv_cancel_order.setVisibility(View.GONE);
            tv_action_pay.setVisibility(View.GONE);
        }

        // StatusUtils is given both the status and the freight type to build the label.
        tv_status.setText(StatusUtils.getOrderStatusStr(mDatas.get(position).getStatus(), mDatas.get(position).getFreighttype()));

        // A fresh layout manager and child adapter are made on every bind, because the nested
        // RecyclerView may be reused from another order.
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        childOrderAdapter = new MbcChildOrderAdapter(mContext, mDatas.get(position).getGoods(), R.layout.mbc_item_child_order);
        childOrderAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos) {

                // A tap on any goods row reports the outer order's position, not the goods
                // position pos, to the listener set through setOnItemClickListener.
                listener.onItemClick(view, position);
            }
        });
        mRecycleView.setAdapter(childOrderAdapter);
    }

    private OnItemClickListener listener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void getViewContent(String values, String position) {
        // Called back by the cancel dialog with the chosen reason. The position arrives as a
        // String and is parsed with Integer.valueOf, and order_id is the one stored by the last
        // click.
        mPresenter.cancelOrder(order_id, values, Integer.valueOf(position));

    }

    public class MyOrderClickListener implements View.OnClickListener {
        private int position;

        MyOrderClickListener(int position) {
            this.position = position;

        }


        @Override
        public void onClick(View v) {
            // These assignments must happen before any dialog opens, because the dialog callbacks
            // read itemstatus and order_id rather than the row.
            itemstatus = mDatas.get(position).getStatus();
            order_id = mDatas.get(position).getId();
            // The shared dialog gets a listener bound to this row's position, which deleteOrder
            // later receives.
            dialog.setOnCenterItemClickListener(new MyItemClickListener(position));

            switch (v.getId()) {
                case R.id.tv_cancel_order: //取消订单 删除订单 查看物流

                    if (itemstatus == 1) {
                        // The reason dialog opens only when reasons have been loaded and it is not
                        // already showing, which keeps a second copy from stacking.
                        if (cancelReason != null && cancelReason.size() > 0 && !cancelDialog.isShowing()) {
                            cancelDialog.showDialog(cancelReason, position);
                        }
                    } else if (itemstatus == 2) {
                        showDialog("是否确认收货？");
                    } else if (itemstatus == 3) {

                        Intent intent = new Intent(mContext, LogisticsTrackingActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("order_id", order_id);

                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    } else if (itemstatus == 0) {
                        showDialog("是否删除该订单？");
                    }
                    break;
                case R.id.tv_action_pay: //立即付款 确认收货 再次购买
                    if (itemstatus == 1) {
                        // The pay id is the parent order id, not the vendor order id held in
                        // order_id.
                        pay_id = mDatas.get(position).getParentOrderId();
                        payDialog.showMbc(mDatas.get(position).getPay_money(), mDatas.get(position).isBy_wechat_pay_status());

                    } else if (itemstatus == 3) {
                        showDialog("是否确认收货？");
                    } else if (itemstatus == 0 || itemstatus == 4) {
                        // Both status 0 and status 4 reorder through againBuy with the order id.
                        mPresenter.againBuy(order_id);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    public void setCancelReason(List<Category> categoryList) {
        this.cancelReason = categoryList;
    }


    @Override
    public void OnDialogClick(View view) {

    }

    @Override
    public void OnPayClick(int pos, int type, String pwd) {
        // Payment is requested with the chosen type, the pay_id saved when pay was tapped, the mbc
        // pay endpoint and MSG.MBC_ORDER_PAY_LIST.
        mPresenter.payMoney(type, pay_id, ContactsUrl.mbc_pay_dopay, MSG.MBC_ORDER_PAY_LIST);

    }


    private class MyItemClickListener implements CenterDialog.OnCenterItemClickListener {
        private int position;

        public MyItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void OnCenterItemClick(CenterDialog centerDialog, View view) {
            switch (view.getId()) {
                case R.id.cancel_Button:
                    centerDialog.dismiss();
                    break;
                case R.id.positive_Button:
                    // The status stored at click time picks the action: 0 or 4 deletes, 2 or 3
                    // confirms receipt.
                    if (itemstatus == 4 || itemstatus == 0) {
                        // deleteOrder gets 1 and the row position, while confirmOrder below gets
                        // -1 in place of a position.
                        mPresenter.deleteOrder(order_id, 1, position);
                    } else if (itemstatus == 2 || itemstatus == 3) {
                        mPresenter.confirmOrder(order_id, -1);
                    }
                    // The dialog is dismissed after the positive button whether or not the status
                    // matched either branch.
                    centerDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    private void showDialog(String message) {
        // The dialog is shown first; its first view in getViewList is then cast to TextView and
        // given the message.
        dialog.show();
        ((TextView) dialog.getViewList().get(0)).setText(message);


    }

}
