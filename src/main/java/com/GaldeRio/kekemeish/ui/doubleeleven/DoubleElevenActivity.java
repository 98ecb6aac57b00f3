/*
 * Shows the Double Eleven activity screen for a store: a switch turns the activity on or off, and
 * while it is on, a data panel shows six metrics and the title bar offers a poster action. The
 * flag stored under Splabel.two11 sets the starting state. The presenter makes the network calls
 * and reports back through updateStoreActivityStatus and getStoreActivityInfo, which refresh the
 * flag, the panel and the title bar. Tapping a metric row opens EventDataActivity with a type and
 * a title in a Bundle.
 */
package com.GaldeRio.kekemeish.ui.doubleeleven;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

/**
 * //双十一活动详情
 */

public class DoubleElevenActivity extends BaseActivity<DoubleElevenPresenterCompl> implements DoubleElevenControl.IDoubleElevenView {

    private ToggleButton togglebutton;
    private LinearLayout layout_data, layout_qrcode, layout_newcustom, layout_redmoney, layout_redcount;
    /**
     * tv_text1 to tv_text6 hold the explain captions that pair, in order, with revenue, order
     * count, QR scans, new customers, red packet money and red packet count.
     */
    private TextView tv_revenue, tv_order_num, tv_qrcode_num, tv_newcustom_count, tv_redpacket_money, tv_redpacket_count, tv_text, tv_text1, tv_text2, tv_text3, tv_text4, tv_text5, tv_text6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doubleeleven;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();

        // The presenter is created before the click listeners below are set, so any click handled
        // by onClick finds mPresenter in place.
        createPresenter(new DoubleElevenPresenterCompl(this));

        setTitleBar(txtTitle, "活动详情", null);

        togglebutton = findViewById(R.id.togglebutton);
        layout_data = findViewById(R.id.layout_data);
        tv_revenue = findViewById(R.id.tv_revenue);
        tv_order_num = findViewById(R.id.tv_order_num);
        layout_qrcode = findViewById(R.id.layout_qrcode);
        tv_qrcode_num = findViewById(R.id.tv_qrcode_num);
        layout_newcustom = findViewById(R.id.layout_newcustom);
        tv_text = findViewById(R.id.tv_text);
        tv_newcustom_count = findViewById(R.id.tv_newcustom_count);
        layout_redmoney = findViewById(R.id.layout_redmoney);
        tv_redpacket_money = findViewById(R.id.tv_redpacket_money);
        layout_redcount = findViewById(R.id.layout_redcount);
        tv_redpacket_count = findViewById(R.id.tv_redpacket_count);

        tv_text1 = findViewById(R.id.tv_text1);
        tv_text2 = findViewById(R.id.tv_text2);
        tv_text3 = findViewById(R.id.tv_text3);
        tv_text4 = findViewById(R.id.tv_text4);
        tv_text5 = findViewById(R.id.tv_text5);
        tv_text6 = findViewById(R.id.tv_text6);

        // The activity is the one listener for all five views, and onClick tells them apart by
        // view id.
        togglebutton.setOnClickListener(this);
        layout_qrcode.setOnClickListener(this);
        layout_newcustom.setOnClickListener(this);
        layout_redmoney.setOnClickListener(this);
        layout_redcount.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // A missing flag reads as 2, so only a stored 1 counts as on. In that case the metrics are
        // fetched and the poster action is added. Any other value hides the panel and makes no
        // request.
        if (BaseApp.getInt(Splabel.two11, 2) == 1) {
            mPresenter.getStoreActivityInfo();
            togglebutton.setChecked(true);
            txtTitle.addAction(textAction, false);
        } else {
            togglebutton.setChecked(false);
            layout_data.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.togglebutton:
                // Sends the flag as it is stored, not the toggle's new checked state. The panel
                // and title bar change only when the server's reply reaches
                // updateStoreActivityStatus.
                mPresenter.updateStoreActivityStatus(BaseApp.getInt(Splabel.two11, 2));
                break;
            case R.id.layout_qrcode:
                // The type value picks the data set: 1 for QR scans, 3 for new customers, and 2
                // for both red packet rows, which share one case.
                bundle.putInt("type", 1);
                bundle.putString("title", "活动客户数据");
                startActivity(EventDataActivity.class, bundle);
                break;
            case R.id.layout_newcustom:
                bundle.putInt("type", 3);
                bundle.putString("title", "活动客户数据");
                startActivity(EventDataActivity.class, bundle);
                break;
            case R.id.layout_redmoney:
            case R.id.layout_redcount:
                bundle.putInt("type", 2);
                bundle.putString("title", "红包领取记录");
                startActivity(EventDataActivity.class, bundle);
                break;
        }
    }

    @Override
    public void posterQRcode(String qrcode) {

    }

    /**
     * Built as a field initialiser, so it already exists when initStaticData or
     * updateStoreActivityStatus adds it to the title bar.
     */
    TitleBar.TextAction textAction = new TitleBar.TextAction("活动海报") {
        @Override
        public void performAction(View view) {
            startActivity(EventPosterActivity.class);
        }
    };

    @Override
    public void updateStoreActivityStatus(int status) {
        // The server's status is saved first and then read back, so this branch and the next
        // launch of the screen both follow the stored value.
        BaseApp.putInt(Splabel.two11, status);

        if (BaseApp.getInt(Splabel.two11, 2) == 1) {
            layout_data.setVisibility(View.VISIBLE);
            txtTitle.addAction(textAction, false);
            mPresenter.getStoreActivityInfo();
        } else {
            // removeAllActions drops every title bar action, not only the poster one.
            txtTitle.removeAllActions();
            layout_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void getStoreActivityInfo(DoubleElevenInfo doubleElevenInfo) {
        // Only the data wrapper is checked for null. Each of the six metrics writes its number
        // into its value view and its explain text into the matching tv_textN caption.
        if (doubleElevenInfo.getData() != null) {
            tv_revenue.setText(doubleElevenInfo.getData().getTotalPrice().getNumber());
            tv_text1.setText(doubleElevenInfo.getData().getTotalPrice().getExplain());
            tv_order_num.setText(doubleElevenInfo.getData().getOrderCount().getNumber());
            tv_text2.setText(doubleElevenInfo.getData().getOrderCount().getExplain());
            tv_qrcode_num.setText(doubleElevenInfo.getData().getFollowCount().getNumber());
            tv_text3.setText(doubleElevenInfo.getData().getFollowCount().getExplain());
            tv_newcustom_count.setText(doubleElevenInfo.getData().getAddCustomerCount().getNumber());
            tv_text4.setText(doubleElevenInfo.getData().getAddCustomerCount().getExplain());
            tv_redpacket_money.setText(doubleElevenInfo.getData().getRedPrice().getNumber());
            tv_text5.setText(doubleElevenInfo.getData().getRedPrice().getExplain());
            tv_redpacket_count.setText(doubleElevenInfo.getData().getRedCount().getNumber());
            tv_text6.setText(doubleElevenInfo.getData().getRedCount().getExplain());
        }
    }

}
