/*
 * Runs order confirmation for either a cart checkout or a single-item direct purchase. It asks the
 * presenter for settlement data, fills the goods list, totals and shipping address, and lets the
 * user pick an invoice and an address before submitting. goodsDetailId picks the path: -1 means
 * cart, any other value means a direct purchase sent with logistics_type. Submitting calls
 * goPayMoeny. The presenter answers through updatePayInfo, which keeps the parent order id and
 * opens the pay dialog, and the dialog's confirm calls payMoney. The final pay result returns as
 * an EventBus DataStringEvent, so the registration in initStaticView must stay paired with the
 * unregister in onDestroy.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.ShoppingAddressResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.Invoice;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSettlementResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.PayInfo;
import com.GaldeRio.kekemeish.decoupled.IMbcOrderContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.DataShopCarNumEvent;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.MbcSettlementPresenterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.MbcSeltlementAdapter;
import com.GaldeRio.kekemeish.ui.projection.NewShoppingAddressActivity;
import com.GaldeRio.kekemeish.ui.projection.ShoppingAddressListActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.InvoiceDialog;
import com.GaldeRio.kekemeish.widget.dialog.PayDialog;
import com.GaldeRio.kekemeish.widget.view.MarqueeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the settlement view contract so the presenter can push results back through updateUI,
 * updatePayInfo and showError.
 */
public class MbcSettlementActivity extends BaseActivity<MbcSettlementPresenterCompl> implements IMbcOrderContacts.ISettlementView {

    private RecyclerView shopListView;
    private MbcSeltlementAdapter adapter;

    /**
     * The adapter is built around this same list instance, so updateUI clears and refills it in
     * place instead of assigning a new list.
     */
    private List<MbcSettlementResponse.MbcSettlementResponseDto.CartListBean>  goodsList;

    private LinearLayout linear_include_address,linear_msg,linear_invoice;
    private TextView tv_user_name,tv_user_phone,tv_address,tv_default_address_tag;

    private PayDialog payDialog;
    private InvoiceDialog invoiceDialog;

    private TextView tv_goods_total_price, // 总的商品价格
            tv_freight, // 快递
            tv_total_price,
            tv_settlement,
            tv_close_msg,
            tv_invoice_txt;

    private ShoppingAddressResponse.ShippingAddressResponseDto addressReponse;// 收货地址返回数据

    private String provname;
    private String cityname;
    private String areaName;
    private String parentOrder_id;
    /**
     * An empty value blocks submission in onClick; it is filled from the intent extra or by
     * setDefaultAddress whenever a non-null address is shown.
     */
    private String address_id = "";// 当前选中收货地址id

    /**
     * goodsDetailId left at -1 selects the cart path in both goHttpRespone and onClick; payType is
     * overwritten by OnPayClick and forwarded to the result screens.
     */
    private int goodsDetailId = -1,   //用于立即购买的时候所传商品id
                logistics_type = 1,
                payType = 2;   // the pay way chosen in the pay dialog

    /**
     * Stays null until the user confirms the invoice dialog, and is passed unchanged to goPayMoeny
     * either way.
     */
    public Invoice invoice;
    private View  addressLayout; // 收货地址布局

    /**
     * Null until the first updateUI that carries data; the invoice dialog opens only after it is
     * set.
     */
    private MbcSettlementResponse.MbcSettlementResponseDto settlementResponse;

    private MarqueeView marqueeview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mbc_settlement;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // onWxPayEvent receives pay results only while this registration is active.
        EventBus.getDefault().register(this);//注册EventBus
        setTitleBar(txtTitle,"填写订单",null);
        createPresenter(new MbcSettlementPresenterCompl(this));

        linear_msg=findViewById(R.id.linear_msg);
        marqueeview=findViewById(R.id.marqueeview);
        tv_close_msg=findViewById(R.id.tv_close_msg);

        linear_include_address=findViewById(R.id.linear_include_address);
        shopListView=findViewById(R.id.shopListView);
        linear_invoice=findViewById(R.id.linear_invoice);

        tv_goods_total_price=findViewById(R.id.tv_goods_total_price);
        tv_freight=findViewById(R.id.tv_freight);
        tv_total_price=findViewById(R.id.tv_total_price);
        tv_settlement=findViewById(R.id.tv_settlement);

        tv_invoice_txt=findViewById(R.id.tv_invoice_txt);


        shopListView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated once with no parent and kept, so setDefaultAddress can swap it in and out of
        // linear_include_address against the placeholder row.
        addressLayout = LayoutInflater.from(this).inflate(R.layout.include_layout_adress, null);
        tv_address=addressLayout.findViewById(R.id.tv_address);
        tv_user_name=addressLayout.findViewById(R.id.tv_user_name);
        tv_user_phone=addressLayout.findViewById(R.id.tv_user_phone);
        tv_default_address_tag=addressLayout.findViewById(R.id.tv_default_address_tag);

        tv_close_msg.setOnClickListener(this);
        tv_settlement.setOnClickListener(this);
        linear_invoice.setOnClickListener(this);
        linear_include_address.setOnClickListener(this);
    }

    /**
     * Requests settlement data, which returns through updateUI; it runs on start and again after
     * an address change. For example, goodsDetailId 5 takes the three-argument call with
     * logistics_type, while -1 sends only the address id.
     */
    private void goHttpRespone() {
        if (goodsDetailId != -1) {
            mPresenter.goSettlement(address_id,goodsDetailId,logistics_type);
        } else {
            mPresenter.goSettlement(address_id);
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Extras replace the defaults only when the intent carries a bundle; the address id read
        // here goes with the first settlement request.
        if (intent.getExtras()!=null)
        {
            goodsDetailId=intent.getExtras().getInt("goodsDetailId");
            logistics_type=intent.getExtras().getInt("logistics_type");
            address_id=intent.getExtras().getString("address_id");
        }

        // The list must exist before the adapter below wraps it.
        goodsList=new ArrayList<>();

        goHttpRespone();
        adapter = new MbcSeltlementAdapter(this, goodsList, R.layout.mbc_item_settlement);
        shopListView.setAdapter(adapter);

        marqueeview.setText("购物车中商品包含多个店铺，将会拆分订单发货");
        invoiceDialog=new InvoiceDialog(this);
        // Stores the chosen invoice; the label shows the content text itself only for the
        // no-invoice choice, and a fixed paper-invoice label for any other choice.
        invoiceDialog.setonDialogListener(new InvoiceDialog.OnDialogListener() {
            @Override
            public void onDialogClick(View v, Invoice invoice) {
                MbcSettlementActivity.this.invoice=invoice;
                if (invoice.getInv_content().equals("不开发票"))
                {
                    tv_invoice_txt.setText(invoice.getInv_content());
                }else {
                    tv_invoice_txt.setText("纸质普通发票");
                }
            }
        });
        payDialog = new PayDialog(this);
        // Confirm pays the order that updatePayInfo created, identified by parentOrder_id.
        // onWxPayEvent acts only when the stored pay id equals the MSG.MBC_ORDER_PAY_SETTLEMENT
        // tag passed here.
        payDialog.setOnPayClickListener(new PayDialog.PayDialogListener() {
            @Override
            public void OnPayClick(int payPos, int payType,String vippwd) {
                // 确定支付
                    MbcSettlementActivity.this.payType = payType;
                    mPresenter.payMoney(payType, parentOrder_id, ContactsUrl.mbc_pay_dopay, MSG.MBC_ORDER_PAY_SETTLEMENT);
            }


            @Override
            public void OnDialogClick(View v) {
                // The other dialog click goes to the order manager on tab 1, the awaiting-payment
                // list, and closes this screen because the order already exists.
                Bundle bundle = new Bundle();
                bundle.putInt("selectTab", 1); // 设置跳转到代付款页面
                startActivity(MbcOrderManagerActivity.class, bundle);
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.linear_invoice:
                if (settlementResponse!=null)
                {
                    invoiceDialog.show();
                }

                break;
            case R.id.tv_close_msg:
                linear_msg.setVisibility(View.GONE);
                break;

            case R.id.linear_include_address://收货地址
                Bundle bundle=new Bundle();
                bundle.putInt("selectTag", 1);
                // A stored address count of 0 opens the new-address screen and any other value
                // opens the address list. Both use request code 200, but onActivityResult switches
                // on the result code.
                if (BaseApp.getInt("address", 0) == 0) {
                    startActivityForResult(NewShoppingAddressActivity.class, bundle,200);
                } else {
                    startActivityForResult(ShoppingAddressListActivity.class,bundle,200);
                }
                break;
            case R.id.tv_settlement: //支付
                //判断收货地址
                if (address_id.equals(""))
                {
                    ToastUtils.showLong("请选择售后地址");
                    return;
                }
                //判断留言是否出现表情
                if (adapter.getEtContents().size()>0)
                {

                    Iterator<Map.Entry<Integer, String>> iter = adapter.getEtContents().entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<Integer, String> element = iter.next();
                        if (Util.isEmoji(element.getValue())) {
                            ToastUtils.showLong("请勿输入表情符号");
                            return;
                        }
                    }
                }


                // A direct purchase sends the goods id to its own endpoint, and the cart path
                // sends -1 to the order endpoint. Both pass the per-row message map.
                if (goodsDetailId != -1) { //立即购买
                    mPresenter.goPayMoeny(ContactsUrl.mbc_pay_now_submit,  address_id,  1, invoice,goodsDetailId,logistics_type,adapter.getEtContents());
                } else { // 购物车 创建订单
                    mPresenter.goPayMoeny(ContactsUrl.mbc_pay_order,  address_id,  1, invoice, -1, logistics_type,adapter.getEtContents());
                }
                break;
        }
    }

    @Override
    public void updateUI(MbcSettlementResponse mbcSettlementResponse) {
        // Cleared first so each response replaces the earlier rows instead of appending to them.
        goodsList.clear();
        if (mbcSettlementResponse.getData()!=null)
        {
            settlementResponse=mbcSettlementResponse.getData();
            if (settlementResponse.getCartList()!=null&&settlementResponse.getCartList().size()>0) {
                goodsList.addAll(settlementResponse.getCartList());
                adapter.notifyDataSetChanged();
            }

            // The split-order banner appears only for more than one row: 2 rows shows it and 1 row
            // hides it.
            if (goodsList.size()>1)
            {
                linear_msg.setVisibility(View.VISIBLE);
            }else {
                linear_msg.setVisibility(View.GONE);
            }


            // Each price is rewritten only when its field is non-null, formatted as ¥ plus
            // NumberUtils.resetPrice; a null field leaves the previous text.
            if (settlementResponse.getTotalMoney()!=null)
            {
                tv_total_price.setText("¥"+ NumberUtils.resetPrice(settlementResponse.getTotalMoney()));
            }
            if (settlementResponse.getGoodsTotalMoney()!=null)
            {
                tv_goods_total_price.setText("¥"+NumberUtils.resetPrice(settlementResponse.getGoodsTotalMoney()));
            }

            if (settlementResponse.getLogisticsTotalMoney()!=null)
            {
                tv_freight.setText("¥"+NumberUtils.resetPrice(settlementResponse.getLogisticsTotalMoney()));
            }
            // A null address from the response shows the fill-in placeholder instead of the
            // address block.
            setDefaultAddress(settlementResponse.getAddress_info());
        }
    }

    @Override
    public void updatePayInfo(PayInfo payInfo) {
        // The order now exists. This posts the new cart count, stores the total and the pay-status
        // flag in BaseApp, and keeps parentOrder_id for payMoney and for the cancel path.
        EventBus.getDefault().post(new DataShopCarNumEvent(payInfo.getData().getCart_count())); //刷新购物车数量
        BaseApp.putString(Splabel.paymoney,payInfo.getData().getTotalMoney());
        BaseApp.putBoolean(Splabel.wechat_isbuy, payInfo.getData().isBy_wechat_pay_status());
        parentOrder_id=payInfo.getData().getParentOrderId();
        payDialog.showMbc(payInfo.getData().getTotalMoney(),payInfo.getData().isBy_wechat_pay_status());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. 300 carries the chosen address under
        // the "addressList" extra, then re-requests settlement so prices follow that address. 201
        // and 203 only re-request.
        switch (resultCode){
            case 300: //获取收货地址
                addressReponse= (ShoppingAddressResponse.ShippingAddressResponseDto) data.getSerializableExtra("addressList");
                setDefaultAddress(addressReponse);
                goHttpRespone();
                break;
            case 201://重新获取数据
            case 203:
                goHttpRespone();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the tappable placeholder shown when there is no address; its padding values are raw
     * pixels.
     */
    private TextView getNotAddressLayout() {
        TextView textView = new TextView(this);
        textView.setText("请填写收货人信息");
        textView.setTextSize(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        Drawable drawableLeft = getResources().getDrawable(R.drawable._ic_add_address);
        textView.setPadding(0, 26, 0, 26);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        textView.setCompoundDrawablePadding(10);
        textView.setTextColor(getResources().getColor(R.color.text_color_E4372D));
        textView.setLayoutParams(params);
        return textView;
    }


    /**
     * For a non-null address it attaches the kept address layout at wrap-content height, fills the
     * fields and updates address_id. For null it shows the placeholder at 67dp and leaves
     * address_id as it was.
     */
    private void setDefaultAddress(ShoppingAddressResponse.ShippingAddressResponseDto defaultAddressResponse) {
        if (defaultAddressResponse!=null)
        {
            linear_include_address.removeAllViews();
            linear_include_address.addView(addressLayout);

            ViewGroup.LayoutParams params = linear_include_address.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            linear_include_address.setLayoutParams(params);

            // A null province, city or area keeps the value from the previously shown address,
            // since these fields are only overwritten when non-null.
            if (defaultAddressResponse.getProv_name()!=null)
            {
                provname=defaultAddressResponse.getProv_name();
            }
            if (defaultAddressResponse.getCity_name()!=null)
            {
                cityname=defaultAddressResponse.getCity_name();
            }
            if (defaultAddressResponse.getArea_name()!=null)
            {
                areaName=defaultAddressResponse.getArea_name();
            }
            if (defaultAddressResponse.getName()!=null)
            {
                tv_user_name.setText(defaultAddressResponse.getName());
            }
            if (defaultAddressResponse.getPhone()!=null)
            {
                tv_user_phone.setText(defaultAddressResponse.getPhone());
            }

            if (defaultAddressResponse.getAddress()!=null)
            {
                tv_address.setText("地址："+provname+cityname+areaName+defaultAddressResponse.getAddress());
            }

            // The default tag shows for any is_default value other than 2, so 0 and 1 both show
            // it.
            if (defaultAddressResponse.getIs_default()!=2)
            {
                tv_default_address_tag.setVisibility(View.VISIBLE);
            }else {
                tv_default_address_tag.setVisibility(View.GONE);
            }
            // This id is what the next submission and the next goHttpRespone send.
            address_id=String.valueOf(defaultAddressResponse.getId());
        }else {
            linear_include_address.removeAllViews();
            ViewGroup.LayoutParams params = linear_include_address.getLayoutParams();
            params.height = Util.dip2px(this, 67);
            linear_include_address.setGravity(Gravity.CENTER);
            linear_include_address.setLayoutParams(params);
            linear_include_address.addView(getNotAddressLayout());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(new DataStringEvent());
    }

    /**
     * 支付结果回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(DataStringEvent event) {
        // Only PAY_RESULT messages are handled. Code 0 means success and -2 means cancel; any
        // other code does nothing. Success sends the stored pay order id, while cancel sends
        // parentOrder_id. The success toast shows even when pay_id belongs to another screen.
        if (event.getMsg().equals(MSG.PAY_RESULT)) {
            int pay_id = BaseApp.getInt(Splabel.pay_id, -1);
            String order_id = BaseApp.getString(Splabel.pay_order_id, "");
            if (event.getCode() == 0) {//支付成功
                if (pay_id == MSG.MBC_ORDER_PAY_SETTLEMENT) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("paytype", payType);
                    bundle.putString("order_id", order_id);
                    startActivity(MbcPaySuccessActivity.class, bundle);
                    finish();
                }
                ToastUtils.showShort("支付成功");
            } else if (event.getCode() == -2) {//支付取消
                if (pay_id == MSG.MBC_ORDER_PAY_SETTLEMENT) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectTab", 1);//下单成功未付款
                    bundle.putInt("paytype", payType);
                    bundle.putString("order_id", parentOrder_id);
                    startActivity(MbcPayFailedActivity.class, bundle);
                    finish();
                }
            }
        }
    }

    /**
     * After a presenter failure the pay dialog reopens so the user can retry from it.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        ToastUtils.showShort(msg);
        payDialog.show();
    }
}
