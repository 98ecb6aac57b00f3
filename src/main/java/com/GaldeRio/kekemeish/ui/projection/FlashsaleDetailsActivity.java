/*
 * Shows the details and sales figures of one flash-sale activity, and opens its web page when the
 * item card is tapped. The activity id comes from the launching intent, and the presenter fetches
 * the details. Its answer arrives through updateUi(FlashsaleDetailsResponseDto), which stores the
 * response in data and flashStatus and fills the views. onClick reads that same data and
 * flashStatus to build the bundle for WebFlashsaleActivity, so a tap before the response arrives
 * passes an empty record and status 0.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.FlashsaleDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.FlashsaleResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.decoupled.FlashsaleControl;
import com.GaldeRio.kekemeish.presenter.FlashsalePresenterCompl;
import com.GaldeRio.kekemeish.ui.web.WebFlashsaleActivity;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

/**
 * 秒杀活动详情
 */
public class FlashsaleDetailsActivity extends BaseActivity<FlashsalePresenterCompl> implements FlashsaleControl.IFlashsaleView {
    private String id;
    /**
     * Starts as an empty record so onClick can read it before any response; it is replaced,
     * possibly by null, when the details arrive.
     */
    private FlashsaleDetailsResponseDto.FlashsaleDetailsResponse data;
    private TextView tv_title;//活动名称

    private LinearLayout ll_card;//秒杀单商品信息
    private ImageView iv_project_img;//项目图片
    private TextView tv_card_name;//秒杀商品名称
    private TextView tv_price;//秒杀价格
    private TextView tv_allprice;//原价
    private TextView tv_time;//活动时间

    private LinearLayout layout_daydata;//当日数据

    private TextView tv_day_sales;//当日销售额
    private TextView tv_day_ordercount;//当日订单数
    private TextView tv_day_newuser;//当日新用户购买
    private TextView tv_day_backuser;//当日老客购买
    private TextView tv_day_visitcount;//当日访问量/访客
    private TextView tv_day_turnoverratio;//当日成交转换率

    private TextView tv_all_sales;//累计总销售额
    private TextView tv_all_ordercount;//累计总订单数
    private TextView tv_all_newuser;//累计购买新用户
    private TextView tv_all_backuser;//累计购买老客
    private TextView tv_all_visitcount;//累计总访问量/访客
    private TextView tv_all_turnoverratio;//累计成交转换率
    /**
     * Stays 0 until details load; updateUi labels the values 1, 2 and 3.
     */
    private int flashStatus=0;//状态

    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale_details;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FlashsalePresenterCompl(this));
        setTitleBar(txtTitle, "活动详情", null);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_card = (LinearLayout) findViewById(R.id.ll_card);
        iv_project_img = (ImageView) findViewById(R.id.iv_project_img);
        tv_card_name = (TextView) findViewById(R.id.tv_card_name);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_allprice = (TextView) findViewById(R.id.tv_allprice);
        tv_time = (TextView) findViewById(R.id.tv_time);

        tv_day_sales = (TextView) findViewById(R.id.tv_day_sales);
        tv_day_ordercount = (TextView) findViewById(R.id.tv_day_ordercount);
        tv_day_newuser = (TextView) findViewById(R.id.tv_day_newuser);
        tv_day_backuser = (TextView) findViewById(R.id.tv_day_backuser);
        tv_day_visitcount = (TextView) findViewById(R.id.tv_day_visitcount);
        tv_day_turnoverratio = (TextView) findViewById(R.id.tv_day_turnoverratio);

        tv_all_sales = (TextView) findViewById(R.id.tv_all_sales);
        tv_all_ordercount = (TextView) findViewById(R.id.tv_all_ordercount);
        tv_all_newuser = (TextView) findViewById(R.id.tv_all_newuser);
        tv_all_backuser = (TextView) findViewById(R.id.tv_all_backuser);
        tv_all_visitcount = (TextView) findViewById(R.id.tv_all_visitcount);
        tv_all_turnoverratio = (TextView) findViewById(R.id.tv_all_turnoverratio);

        layout_daydata = (LinearLayout) findViewById(R.id.layout_daydata);
        // Both views route to onClick, whose switch acts only on ll_card; every click first passes
        // through super.onClick.
        tv_title.setOnClickListener(this);
        ll_card.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() is read directly, so the activity must be started with extras that carry
        // "flashsale_id".
        id = intent.getExtras().getString("flashsale_id");
        data = new FlashsaleDetailsResponseDto().new FlashsaleDetailsResponse();
        // An empty id skips the request, leaving every view at its layout default.
        if (!"".equals(id)) {
            mPresenter.flashsaleDetails(id);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_card:
                Bundle bundle = new Bundle();
                if (data != null) {
                    // Builds the web page address from the store id and this activity's id. The
                    // name, image and price are added only when the loaded record has them.
                    bundle.putString("url", "http://app.shop.example/kkmnew/public/index.php/v309/h5/activitymobile/store_id/" + getStore_id() + "/miaosha_id/" + data.getId());
                    bundle.putString("/miaosha_id/", data.getId());
                    if(data.getItem()!=null){
                        if(data.getItem().getItem_name()!=null){
                            bundle.putString("shareTitle", data.getItem().getItem_name());
                        }
                        if(data.getItem().getItem_img()!=null){
                            bundle.putString("item_img", data.getItem().getItem_img());
                        }
                    }
                    if(data.getPrice()!=null){
                        bundle.putString("price", data.getPrice());
                    }
                }
                // The status is always sent, even when data is null or not yet loaded.
                bundle.putInt("flashStatus", flashStatus);
                startActivity(WebFlashsaleActivity.class, bundle);
                break;
        }
    }

    @Override
    public void updateUi(FlashsaleResponseDto flashsaleResponseDto) {

    }

    @Override
    public void updateUi() {

    }

    @Override
    public void updateUi(FlashsaleDetailsResponseDto flashsaleDetailsResponseDto) {
        // data is replaced even when the response holds null. In that case nothing below runs, and
        // later taps send only the status.
        data = flashsaleDetailsResponseDto.getData();
        if (data != null) {
            flashStatus=flashsaleDetailsResponseDto.getData().getStatus();
            String item_name=data.getItem().getItem_name();
            // Statuses 1 and 2 prefix the name with a not-started or running tag and show the day
            // figures; status 3 tags it as ended and hides them. Any other status leaves the name
            // text unchanged.
            if (flashStatus == 1) {//尚未开始
                tv_card_name.setText("【未开始】"+item_name);
                layout_daydata.setVisibility(View.VISIBLE);
            } else if (flashStatus == 2) {//进行中
                tv_card_name.setText("【进行中】"+item_name);
                layout_daydata.setVisibility(View.VISIBLE);
            } else if (flashStatus == 3) {//已结束
                tv_card_name.setText("【已结束】"+item_name);
                layout_daydata.setVisibility(View.GONE);
            }
            if (data.getItem().getItem_img() != null) {
                // The image field holds a relative path that is joined onto a fixed image host
                // before loading it as a rounded image.
                GlideImageLoader.getInstance().roundImage(this,iv_project_img, "http://app.shop.example/kkmimg/" + data.getItem().getItem_img());//圆角图片
            }
            if (data.getPrice() != null) {
                tv_price.setText("¥" + data.getPrice());
            }
            if (data.getItem_price() != null) {
                // ORing the flag adds the strike-through while keeping the paint's existing flags.
                tv_allprice.getPaint().setFlags(tv_allprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                tv_allprice.setText("¥" + data.getItem_price());
            }
            // A zero start time leaves the range blank; otherwise both ends print as yyyy-MM-dd
            // joined by 至.
            if(data.getStart_time()!=0){
                tv_time.setText(DateUtils.longToString(data.getStart_time(),"yyyy-MM-dd")+"至"+DateUtils.longToString(data.getEnd_time(),"yyyy-MM-dd"));
            }
            // Each figure is set only when non-null, so a missing field keeps the layout's default
            // text.
            if (data.getDay_money() != null) {
                tv_day_sales.setText(data.getDay_money());
            }
            if (data.getDay_count() != null) {
                tv_day_ordercount.setText(data.getDay_count());
            }
            if (data.getDay_new() != null) {
                tv_day_newuser.setText(data.getDay_new());
            }
            if (data.getDay_back() != null) {
                tv_day_backuser.setText(data.getDay_back());
            }
            if (data.getDay_pv() != null) {
                // Shows page views over unique visitors; for example, 120 and 45 give "120/45".
                tv_day_visitcount.setText(data.getDay_pv() + "/" + data.getDay_uv());
            }
            if (data.getDay_percent() != null) {
                // The value is shown as a percentage as it stands; for example, 12.5 becomes
                // "12.5%".
                tv_day_turnoverratio.setText(data.getDay_percent() +"%");
            }
            if (data.getAll_money() != null) {
                tv_all_sales.setText(data.getAll_money());
            }
            if (data.getAll_count() != null) {
                tv_all_ordercount.setText(data.getAll_count());
            }
            if (data.getAll_new() != null) {
                tv_all_newuser.setText(data.getAll_new());
            }
            if (data.getAll_back() != null) {
                tv_all_backuser.setText(data.getAll_back());
            }
            if (data.getAll_pv() != null) {
                // The cumulative visits use the same pv/uv form as the day figures.
                tv_all_visitcount.setText(data.getAll_pv() + "/" + data.getAll_uv());
            }
            if (data.getAll_percent() != null) {
                tv_all_turnoverratio.setText(data.getAll_percent() +"%");
            }
        }
    }

    @Override
    public void upDateUi(ProjectDetailsResponseDto projectDetailsResponseDto) {

    }
}
