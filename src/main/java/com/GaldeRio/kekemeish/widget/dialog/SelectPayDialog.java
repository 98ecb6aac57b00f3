/*
 * A bottom sheet that shows an amount and lets the user pick one of three payment methods before
 * confirming. The constructor builds the method list, which the popup's adapter and the item
 * handler share. onCreate wires the sheet's rows and the popup. Choosing the method row hides the
 * sheet and opens the popup, and picking an entry there marks it checked, records its index and
 * tag, reopens the sheet and updates its label and icon. The pay button reports the stored index
 * and tag to the registered PayDialogListener.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.adapter.PayWayAdapter;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付方式
 */
public class SelectPayDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button btn_nowpay;
    private TextView tv_price;
    private TextView tv_payway;
    private ImageView iv_cancel;
    private ImageView iv_payway;
    private LinearLayout select_pay_type;
    private String vippwd;
    private String payMoney;
    private int tag;
    private MyPopWindow paywayPop;
    private PopupWindow popupWindow;
    private PayWayAdapter popAdapter;
    /**
     * Index into classData of the chosen method. It starts at 0, matching the entry that
     * getPaywayData marks checked, just as paytag's default of 1 matches that entry's tag.
     */
    private int payPos = 0;
    //当前的支付类型
    private Integer paytag = 1;

    private final View contentView;
    /**
     * The same list object is handed to the adapter, so setCheck calls in the item handler show up
     * after notifyDataSetChanged.
     */
    private final ArrayList<PopListData> classData;
    private SelectPayDialog.PayDialogListener listener;

    public SelectPayDialog(Context context, View v) {
        super(context, R.style.dialog);
        this.contentView = v;
        this.context = context;
        // classData is created on the line before because getPaywayData fills it and would throw
        // on a null field.
        this.classData = new ArrayList<>();
        this.popAdapter = new PayWayAdapter(context, getPaywayData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        //设置显示位置和动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_pay);

        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        // Touches outside do not close the sheet.
        setCanceledOnTouchOutside(false);

        btn_nowpay = findViewById(R.id.btn_nowpay);
        iv_cancel = findViewById(R.id.iv_cancel);
        select_pay_type = findViewById(R.id.ll_payway);
        tv_payway = findViewById(R.id.tv_payway);
        tv_price = findViewById(R.id.tv_price);
        iv_payway = findViewById(R.id.iv_payway);
        btn_nowpay.setOnClickListener(this);
        select_pay_type.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        tv_price.setText(payMoney);
        paywayPop = new MyPopWindow(((Activity) context), R.layout.pop_payway_list, new int[]{R.id.iv_back, R.id.mListView}, popAdapter);
        paywayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's back control returns to the sheet, reopening it because the row
                // click had dismissed it.
                paywayPop.dismiss();
                if (!SelectPayDialog.this.isShowing()) {
                    SelectPayDialog.this.show();
                }
            }
        });
        paywayPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every flag is cleared first so that exactly one entry stays checked.
                for (int i = 0; i < classData.size(); i++) {
                    classData.get(i).setCheck(false);
                }
                classData.get(position).setCheck(true);
                popAdapter.notifyDataSetChanged();
                paywayPop.dismiss();
                payPos = position;
                paytag = classData.get(position).getTag();
                // The sheet was dismissed when the popup opened, so it is shown again before its
                // label and icon are updated.
                SelectPayDialog.this.show();
                tv_payway.setText(classData.get(position).getText());
                iv_payway.setBackground(context.getResources().getDrawable(classData.get(position).getDrawable()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click closes the sheet first, so the close and pay paths both leave it hidden, and
        // the method row reopens it only through the popup.
        dismiss();
        switch (view.getId()) {
            case R.id.iv_cancel:
                paywayPop.dismiss();
                break;
            case R.id.ll_payway:
                paywayPop.iniPopWindow();
                paywayPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                paywayPop.setAnimationStyle(R.style.Anim_style);
                break;
            case R.id.btn_nowpay:
                // The button is disabled for 2500 ms so that a double tap cannot report the
                // payment twice.
                Util.disabledView(btn_nowpay, 2500L);//防止重复点击，2.5秒内不可用
                if (listener == null) {
                    // A missing listener is treated as a programming error rather than ignored,
                    // and by this point the sheet is already dismissed.
                    throw new IllegalArgumentException("请先设置payDialog的监听");
                }
                listener.OnPayClick(payPos, paytag);
                break;
            default:
                break;
        }
    }

    /**
     * Appends three entries to classData and returns that same list, so each call adds three more.
     * Tags run from 1 to 3 in display order, and only the first entry starts checked.
     */
    private List<PopListData> getPaywayData() {

        PopListData popListData = new PopListData();
        popListData.setText("支付宝支付");
        popListData.setTag(1);
        popListData.setCheck(true);
        popListData.setDrawable(R.drawable.icon_pay_ali);
        classData.add(popListData);

        PopListData popListData2 = new PopListData();
        popListData2.setText("微信支付");
        popListData2.setTag(2);
        popListData2.setDrawable(R.drawable.icon_pay_webchat);
        classData.add(popListData2);

        PopListData popListData3 = new PopListData();
        popListData3.setText("中国农业银行");
        popListData3.setTag(3);
        popListData3.setDrawable(R.drawable.icon_abcpay);
        classData.add(popListData3);

        return classData;
    }


    /**
     * 提供接口回调监听到 支付点击的数据
     */
    public interface PayDialogListener {
        /**
         * payPos is the list index and paytag is the entry's tag; for example, picking the third
         * entry gives 2 and 3.
         */
        void OnPayClick(int payPos, int paytag);
    }

    public void setOnPayClickListener(PayDialogListener listener) {
        this.listener = listener;
    }


    public void setTv_price(String payMoney) {
        // Needs onCreate to have run, since tv_price is found there, which is why show(String)
        // calls show() first. The text is the amount with a yuan sign and a space in front, so
        // "12.50" becomes "¥ 12.50".
        tv_price.setText("¥ " + payMoney);
    }

    public void show(String payMoney) {
        this.show();
        setTv_price(payMoney);
    }
}
