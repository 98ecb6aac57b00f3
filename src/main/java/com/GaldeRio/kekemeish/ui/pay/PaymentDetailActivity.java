/*
 * Shows one payment record. During view setup it binds seven detail TextViews and creates the
 * presenter. It then requests the record whose id came in the launching Intent's "pay_id" extra.
 * Results come back through the IPayView callbacks, and only updateUI(PayDetailsResponse) does
 * anything here: it copies each non-null field of the record into its view, turning numeric codes
 * into labels.
 */
package com.GaldeRio.kekemeish.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.PayDetailsResponse;
import com.GaldeRio.kekemeish.bean.response.PayResponse;
import com.GaldeRio.kekemeish.decoupled.PayContacts;
import com.GaldeRio.kekemeish.presenter.PayPresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;

/**
 * 支付详情
 */
public class PaymentDetailActivity extends BaseActivity<PayPresenterCompl> implements PayContacts.IPayView {
    private TextView tv_serial_number,tv_pay_type,tv_pay_money,tv_type,tv_pay_way,tv_pay_timer,tv_pay_balance;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_detail;
    }
    @Override
    protected void initStaticView() {
        super.initStaticView();
        // mPresenter is used in initStaticData, so it is created during view setup with this
        // activity as the view that receives the callbacks.
        createPresenter(new PayPresenterCompl(this));
        setTitleBar(txtTitle,R.string.txt_title_pay_detail,null);
        tv_serial_number = findViewById(R.id.tv_serial_number);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_pay_money = findViewById(R.id.tv_pay_money);
        tv_type = findViewById(R.id.tv_type);
        tv_pay_way = findViewById(R.id.tv_pay_way);
        tv_pay_timer = findViewById(R.id.tv_pay_timer);
        tv_pay_balance = findViewById(R.id.tv_pay_balance);
    }
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() is assumed non-null; Bundle.getInt returns 0 when "pay_id" is missing, so
        // that id would be requested instead.
        mPresenter.getPayMentDetail(intent.getExtras().getInt("pay_id"));
    }

    /**
     * Left empty because this screen only issues the detail request.
     */
    @Override
    public void updateUI(PayResponse payResponse) {

    }

    @Override
    public void updateUI(PayDetailsResponse payDetailsResponse) {
        // With null data nothing is set and the views keep their layout defaults; each field below
        // is checked on its own, so one missing field leaves only its own view unchanged.
        if (payDetailsResponse.getData()!=null){
            PayDetailsResponse.PayDetailsResponseBodyDto balanceLog = payDetailsResponse.getData();
            if (balanceLog.getFlow_number()!=null){
                tv_serial_number.setText(balanceLog.getFlow_number());
            }
            if (balanceLog.getPro_type()!=null){
                // Codes 1 to 7, 9 and 10 have their own labels; 8 or any other value falls through
                // to the project label, so pro_type 8 shows txt_pay_project.
                if (balanceLog.getPro_type() == 1) {
                    tv_pay_type.setText(R.string.txt_pay_shop);
                } else if (balanceLog.getPro_type() == 2) {
                    tv_pay_type.setText(R.string.txt_pay_project);
                } else if (balanceLog.getPro_type() == 3) {
                    tv_pay_type.setText(R.string.txt_pay_vipcard);
                } else if (balanceLog.getPro_type() == 4) {
                    tv_pay_type.setText(R.string.txt_pay_expercard);
                }else if (balanceLog.getPro_type() == 5) {
                    tv_pay_type.setText(R.string.txt_pay_flashsale);
                }else if (balanceLog.getPro_type() == 6) {
                    tv_pay_type.setText(R.string.txt_me_withdrawal);
                }else if (balanceLog.getPro_type() == 7) {
                    tv_pay_type.setText(R.string.txt_me_withdrawal_failed);
                } else if (balanceLog.getPro_type()==9){
                    tv_pay_type.setText("优享订单");
                } else if (balanceLog.getPro_type()==10){
                    tv_pay_type.setText("99特权卡");
                } else {
                    tv_pay_type.setText(R.string.txt_pay_project);
                }
            }
            if (balanceLog.getType()!=null){
                // Only type 3 gets the expense label; every other value, for example 1, gets the
                // income label.
                if (balanceLog.getType() == 3) {
                    tv_type.setText("支出");
                } else {
                    tv_type.setText("收入");
                }
            }
            if (balanceLog.getMoney()!=null){
                // The amount is concatenated with the yuan suffix, so a money value of 12.5 shows
                // as "12.5元".
                tv_pay_money.setText(balanceLog.getMoney()+"元");
            }
            if (balanceLog.getPay_method()!=null){
                // Codes 4 and 7 share one label; an unmatched code such as 8 leaves the view's
                // text unchanged.
                if (balanceLog.getPay_method() == 1) {
                    tv_pay_way.setText("现金");
                } else if (balanceLog.getPay_method() == 2) {
                    tv_pay_way.setText("VIP卡");
                } else if (balanceLog.getPay_method() == 3) {
                    tv_pay_way.setText("支付宝");
                } else if (balanceLog.getPay_method()==4||balanceLog.getPay_method()==7){
                    tv_pay_way.setText("微信");
                } else if (balanceLog.getPay_method()==5){
                    tv_pay_way.setText("网页微信");
                } else if (balanceLog.getPay_method()==6){
                    tv_pay_way.setText("网页支付宝");
                }
            }
            if (balanceLog.getAdd_time()!=null){
                // add_time is passed to NumberUtils.getDateFormat with a pattern that stops at
                // minutes.
                tv_pay_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm",balanceLog.getAdd_time()));
            }
            if (balanceLog.getLast_money()!=null){
                // last_money goes into the view as-is, without the yuan suffix added to the amount
                // above.
                tv_pay_balance.setText(balanceLog.getLast_money());
            }

        }
    }
}
