/*
 * Lets the user pick one of three after-sales options for a single purchased item and forwards the
 * choice to the matching application screen. initStaticView finds the views and registers the
 * activity as click listener for the three option rows. initStaticData reads the item and freight
 * from the intent extras, fills the item summary and hides options according to the item's status.
 * onClick then builds a bundle carrying a numeric type and the same item, so the item and freight
 * read at start-up are the state shared between the two steps.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.mbc.ShoppingGoodsInfo;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

/**
 * 选择售后类型
 */

public class SelectAfterSalesTypeActivity extends BaseActivity{

    private LinearLayout linear_only_reimburse;
    private LinearLayout linear_not_goods_or_money;
    private LinearLayout linear_exchange;

    private ImageView img_goods_photo;
    private TextView tv_goods_name;
    private TextView tv_buy_count;
    private TextView tv_single_price;

    private ShoppingGoodsInfo goodsInfo;
    private TextView tv_vendor_name;
    /**
     * Freight text from the "freight" extra; it is forwarded unchanged to the refund screen for
     * the first two options but not to the exchange screen.
     */
    private String freight;
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_after_sales_type;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle,"选择售后类型",null);
        tv_vendor_name = findViewById(R.id.tv_vendor_name);
        img_goods_photo = findViewById(R.id.img_goods_photo);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_single_price = findViewById(R.id.tv_single_price);
        tv_buy_count = findViewById(R.id.tv_buy_count);

        linear_only_reimburse = findViewById(R.id.linear_only_reimburse);
        linear_not_goods_or_money = findViewById(R.id.linear_not_goods_or_money);
        linear_exchange = findViewById(R.id.linear_exchange);

        linear_only_reimburse.setOnClickListener(this);
        linear_not_goods_or_money.setOnClickListener(this);
        linear_exchange.setOnClickListener(this);

        tv_vendor_name.setText(Html.fromHtml("本次售后服务将由<font color='#e4372d'>卖家</font>为您服务"));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras nothing is filled in, so goodsInfo and freight stay null and the rows
        // keep the visibility set in the layout.
        if (intent.getExtras() != null){
            goodsInfo = (ShoppingGoodsInfo) intent.getExtras().getSerializable("goodsResponse");
            freight = intent.getExtras().getString("freight");
            if (goodsInfo.getName()!= null){
                tv_goods_name.setText(goodsInfo.getName());
            }

            // The count is prefixed with "x", so a number of 3 shows as x3.
            tv_buy_count.setText("x"+ goodsInfo.getNumber());

            if (goodsInfo.getPrice() != null){
                // The price is passed through NumberUtils.resetPrice and shown after the ¥ sign.
                tv_single_price.setText("¥"+NumberUtils.resetPrice(goodsInfo.getPrice()));
            }

            if (goodsInfo.getGoodsIcon() != null){
                // The icon field is appended to a fixed image base path, and the image is loaded
                // with rounded corners.
                GlideImageLoader.getInstance().roundImage(this,img_goods_photo, "http://203.0.113.10/images/kkmmbcimg/"+goodsInfo.getGoodsIcon());
            }

            // Status 2 leaves only the first option row, status 4 makes all three visible, and any
            // other status keeps the visibility set in the layout.
            if (goodsInfo.getStatus() == 2){
                linear_not_goods_or_money.setVisibility(View.GONE);
                linear_exchange.setVisibility(View.GONE);
            }else if (goodsInfo.getStatus() == 4){
                linear_only_reimburse.setVisibility(View.VISIBLE);
                linear_not_goods_or_money.setVisibility(View.VISIBLE);
                linear_exchange.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Each row starts its screen with a fresh bundle: types 0 and 1 go to the refund screen with
     * freight, and type 2 goes to the after-sales screen without it, so the receiving screens tell
     * the options apart by the "type" value.
     */
    @Override
    public void onClick(View view) {
        // The base handler runs first for every click; ids other than the three rows fall through
        // the switch with no action here.
        super.onClick(view);
        Bundle bundle;
        switch (view.getId()){
            case R.id.linear_only_reimburse://跳转：申请退款页面，并传递售后类型
                bundle = new Bundle();
                bundle.putInt("type",0);
                bundle.putString("freight",freight);
                bundle.putSerializable("goodsResponse",goodsInfo);
                startActivity(MbcApplyForRefundActivity.class,bundle);
                break;
            case R.id.linear_not_goods_or_money://跳转：申请退款页面，并传递售后类型
                bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("freight",freight);
                bundle.putSerializable("goodsResponse",goodsInfo);
                startActivity(MbcApplyForRefundActivity.class,bundle);
                break;
            case R.id.linear_exchange://跳转：售后申请页面，并传递售后类型
                bundle = new Bundle();
                bundle.putInt("type",2);
                bundle.putSerializable("goodsResponse",goodsInfo);
                startActivity(MbcApplyForAfterSalesActivity.class,bundle);
                break;
        }
    }
}
