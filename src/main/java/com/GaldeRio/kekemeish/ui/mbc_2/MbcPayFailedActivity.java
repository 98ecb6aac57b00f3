/*
 * Payment-failed screen that reuses the success layout with its own texts and icon, and offers a
 * retry through PayDialog. The intent extras give the order id, the pay type (1 to 3 set the
 * method label) and selectTab, while the amount and the WeChat flag come from values stored
 * through BaseApp. A retry calls the presenter's againPay with MSG.AGAIN_PAY; a presenter success
 * reaches updateUI and a WeChat result arrives as an EventBus event, and both paths open
 * MbcPaySuccessActivity and finish this screen. onDestroy resets the stored amount and the WeChat
 * flag.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.decoupled.PayContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.MbcPayPresenterCompl;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.PayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MbcPayFailedActivity extends BaseActivity<MbcPayPresenterCompl>  implements PayContacts.IMbcPayView{

    private TextView tv_pay_type;
    private TextView tv_pay_money;
    private TextView tv_look_order;
    private TextView tv_go_home;
    private TextView tv_success_text;
    private ImageView img_pay_icon;
    private String paymoney;
    private int selectTab;
    private String  order_id;
    private PayDialog payDialog;
    private int tag = 0;
    private TextView tv_hint_text;
    private LinearLayout linear_pay_status;
    /**
     * Stays -1 until the extras are read, and is then replaced by the method chosen in the retry
     * dialog, so the success screen receives the method actually used.
     */
    private int payType = -1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_mbc_pay_success;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        EventBus.getDefault().register(this);
        createPresenter(new MbcPayPresenterCompl(this));
        setTitleBar(txtTitle,"支付失败",null);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_pay_money = findViewById(R.id.tv_pay_money);
        tv_look_order = findViewById(R.id.tv_look_order);
        tv_go_home = findViewById(R.id.tv_go_home);
        tv_success_text = findViewById(R.id.tv_success_text);
        tv_hint_text = findViewById(R.id.tv_hint_text);
        linear_pay_status = findViewById(R.id.linear_pay_status);
        img_pay_icon =findViewById(R.id.img_pay_icon);
        tv_look_order.setOnClickListener(this);
        tv_go_home.setOnClickListener(this);

        tv_success_text.setText("订单支付失败！");
        img_pay_icon.setImageResource(R.drawable.bg_pay_failed);
        tv_look_order.setText("重新支付");

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // Requires the launching intent to carry extras.
        selectTab = intent.getExtras().getInt("selectTab");
        order_id = intent.getExtras().getString("order_id");
        payType = intent.getExtras().getInt("paytype");

        // Any other pay type leaves the method label as the layout sets it.
        if(payType==1){
            tv_pay_type.setText("支付宝支付");
        } else if(payType==2){
            tv_pay_type.setText("微信支付");
        } else if(payType==3){
            tv_pay_type.setText("农行支付");
        }
        // The amount comes from the stored paymoney value, with an empty default.
        tv_pay_money.setText("¥"+ NumberUtils.resetPrice(BaseApp.getString(Splabel.paymoney, "")));

        payDialog = new PayDialog(this);
        payDialog.setOnPayClickListener(new PayDialog.PayDialogListener() {
            @Override
            public void OnPayClick(int payPos, int payType, String vipPayPwd) {
                // Records the chosen method before paying, so both success paths can forward it.
                MbcPayFailedActivity.this.payType = payType;
                mPresenter.againPay(payType,order_id,ContactsUrl.mbc_pay_dopay,MSG.AGAIN_PAY);
            }

            @Override
            public void OnDialogClick(View view) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_go_home){
            goBack();
        }
        if(v.getId() == R.id.tv_look_order){
            // The WeChat flag defaults to true, the same value onDestroy restores.
            payDialog.showMbc(BaseApp.getString(Splabel.paymoney,""),BaseApp.getBoolean(Splabel.wechat_isbuy,true));
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the home button go through goBack.
        super.onBackPressed();
        goBack();
    }
    private void goBack(){
        StackManager.getInstance().popTopActivitys(HomeActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the stored amount and resets the WeChat flag to its default, so the next payment
        // screen starts without the old values.
        BaseApp.putString(Splabel.paymoney,"");
        BaseApp.putBoolean(Splabel.wechat_isbuy,true);
    }


    @Override
    public void updateUI() {
        // Presenter success opens the success screen with the method and order id, then finishes
        // this screen.
        Bundle bundle = new Bundle();
        bundle.putInt("paytype",payType);
        bundle.putString("order_id", order_id);
        startActivity(MbcPaySuccessActivity.class,bundle);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(DataStringEvent event){

        if(event.getMsg().equals(MSG.PAY_RESULT)){
            //微信支付回调
            int pay_id = BaseApp.getInt(Splabel.pay_id, -1);
            String order_id = BaseApp.getString(Splabel.pay_order_id, "");
            if(event.getCode() == 0) {
                // Only the retry from this screen, stored with pay_id MSG.AGAIN_PAY, moves on to
                // the success screen with the pay type chosen for it. The toast shows for any
                // successful result.
                if(pay_id== MSG.AGAIN_PAY){
                    Bundle bundle = new Bundle();
                    bundle.putInt("paytype",payType);
                    bundle.putString("order_id", order_id);
                    startActivity(MbcPaySuccessActivity.class,bundle);
                    finish();
                }
                ToastUtils.showShort("支付成功");
            }else if(event.getCode()==-2){
                ToastUtils.showShort("取消支付");
            }
        }
    }
}
