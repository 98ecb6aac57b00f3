/*
 * Shows the result screen after a payment or, when the intent's tag is 2, after an after-sales
 * request is submitted. initStaticData reads tag, order_id and paytype from the intent extras and
 * adjusts the texts. The amount is read from the value stored under Splabel.paymoney in BaseApp,
 * not from the intent. Both buttons and the back key leave through goBack, and onDestroy clears
 * the stored amount and sets wechat_isbuy to true.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;

public class MbcPaySuccessActivity extends BaseActivity {


    private TextView tv_pay_type,tv_pay_money,tv_look_order,tv_go_home,tv_success_text,tv_hint_text;
    private LinearLayout linear_pay_status;
    private int tag=0,payType=-1;//2为售后申请提交
    private String order_id,paymoney;
    @Override
    public int getLayoutId() {
        return R.layout.activity_mbc_pay_success;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle,"支付成功",null);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_pay_money = findViewById(R.id.tv_pay_money);
        tv_look_order = findViewById(R.id.tv_look_order);
        tv_go_home = findViewById(R.id.tv_go_home);
        tv_success_text = findViewById(R.id.tv_success_text);
        tv_hint_text = findViewById(R.id.tv_hint_text);
        linear_pay_status = findViewById(R.id.linear_pay_status);

        tv_look_order.setOnClickListener(this);
        tv_go_home.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        tag = intent.getExtras().getInt("tag");
        order_id = intent.getExtras().getString("order_id");
        payType = intent.getExtras().getInt("paytype");
        // For tag 2 the title, headline and view-records button get after-sales wording, the
        // payment-status block is hidden, and the hint lists the return steps.
        if (tag==2){
            txtTitle.setTitle("提交成功");
            tv_success_text.setText("售后申请提交成功");
            tv_look_order.setText("查看记录");
            linear_pay_status.setVisibility(View.GONE);
            tv_hint_text.setText("温馨提示：\n" +
                    "· 商品寄回地址将在审核通过后以短信形式告知，或在申请记录中查\n" +
                    "询。\n" +
                    "· 提交服务单后，售后专员可能与您电话沟通，请保持手机畅通。\n" +
                    "· 退货处理成功后退款金额将原路返回到您的支持账户中；\n                        ");
        }
        // paytype 1, 2 and 3 each pick a payment-method label. Any other value, including a
        // missing extra that getInt reads as 0, leaves tv_pay_type as laid out.
        if(payType==1){
            tv_pay_type.setText("支付宝支付");
        }else if (payType==2){
            tv_pay_type.setText("微信支付");
        }else if (payType==3){
            tv_pay_type.setText("农行支付");
        }
        // An absent stored amount reaches NumberUtils.resetPrice as the empty string default.
        tv_pay_money.setText("¥"+ NumberUtils.resetPrice(BaseApp.getString(Splabel.paymoney,"")));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId()==R.id.tv_go_home){
            goBack();
        }else if (view.getId()==R.id.tv_look_order){
            // Tag 2 opens the record detail for order_id; otherwise the order manager opens on tab
            // 0. The new screen is started before goBack runs.
            if (tag==2){
                Bundle bundle = new Bundle();
                bundle.putString("id",order_id);
                startActivity(MbcAfterSalesRecordDetailActivity.class,bundle);
            }else{
                Bundle bundle = new Bundle();
                bundle.putInt("selectTab",0);
                startActivity(MbcOrderManagerActivity.class, bundle);
            }
            goBack();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    /**
     * Shared exit path for both buttons and the back key; it delegates to StackManager with
     * HomeActivity as the target.
     */
    private void goBack(){
        StackManager.getInstance().popTopActivitys(HomeActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this reset a later instance reads an empty amount at initStaticData unless the
        // value is stored again first.
        BaseApp.putString(Splabel.paymoney,"");
        BaseApp.putBoolean(Splabel.wechat_isbuy,true);
    }
}
