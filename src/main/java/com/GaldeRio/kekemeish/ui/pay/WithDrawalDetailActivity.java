/*
 * Shows the outcome of a withdrawal passed in as a serialized WithDrawalResponse under
 * "withdrawal": the amount, the fee, the account name and number, and the net amount after the
 * fee. Leaving by the title's back button or the system back key posts a DataSynEvent on the
 * default EventBus carrying the money value, then hands HomeActivity.class to
 * StackManager.popOtherActivitys.
 */
package com.GaldeRio.kekemeish.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.WithDrawalResponse;
import com.GaldeRio.kekemeish.global.DataSynEvent;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.PrintLog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WithDrawalDetailActivity extends BaseActivity {
    private TextView tv_withdrawal_money, tv_sxf, tv_dzje, tv_dzsj, tv_zfb,tv_name;
    /**
     * Kept after initStaticData so that sendSynEvent can read it when the user leaves.
     */
    private WithDrawalResponse withDrawalResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_me_withdrawal_detail, null);
        tv_withdrawal_money = findViewById(R.id.tv_withdrawal_money);
        tv_sxf = findViewById(R.id.tv_sxf);
        tv_dzje = findViewById(R.id.tv_dzje);
        tv_dzsj = findViewById(R.id.tv_dzsj);
        tv_zfb = findViewById(R.id.tv_zfb);
        tv_name=findViewById(R.id.tv_name);
        // Same exit path as onBackPressed, so both ways out post the event first.
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSynEvent();
                StackManager.getInstance().popOtherActivitys(HomeActivity.class);
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The extra must be present and hold non-null data, since every line below calls getData()
        // on it.
        withDrawalResponse = (WithDrawalResponse) intent.getExtras().getSerializable("withdrawal");
        tv_withdrawal_money.setText("¥"+withDrawalResponse.getData().getCurrentMoney());
        tv_sxf.setText("¥"+withDrawalResponse.getData().getPoundage());
        tv_name.setText(withDrawalResponse.getData().getZfb_name());
        tv_zfb.setText(withDrawalResponse.getData().getAccount());
        // Net amount is currentMoney parsed to a double minus poundage via NumberUtils.sub; for
        // example, 100 and 2 give 98.
        tv_dzje.setText("¥"+NumberUtils.sub(Double.valueOf(withDrawalResponse.getData().getCurrentMoney()),
                withDrawalResponse.getData().getPoundage()));
    }

    @Override
    public void onBackPressed() {
        sendSynEvent();
        StackManager.getInstance().popOtherActivitys(HomeActivity.class);
    }

    private void sendSynEvent(){
        HashMap<String, String> hashMap = new HashMap<>();
        // The key is spelled "moeny", and a receiver must use that exact string; the value comes
        // from getMoney, not getCurrentMoney.
        hashMap.put("moeny", withDrawalResponse.getData().getMoney());
        PrintLog.e("getMoney===="+withDrawalResponse.getData().getMoney());
        EventBus.getDefault().post(new DataSynEvent(hashMap));
    }
}
