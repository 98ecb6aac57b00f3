/*
 * Previews an item that has not been saved yet, built from the AddServiceProjectRequest passed in
 * as the bodyDto extra. It reuses the details layout, but there is no presenter and no network
 * request: initStaticData fills the views straight from the request object. Sales count, comment
 * count and the share button are hidden, because the preview has no sales, comments or share data.
 * Prices follow the same type rules as the details screen: type 3 shows the VIP price, type 5
 * shows the special price, and any other type shows item_price.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.AddServiceProjectRequest;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 *@项目预览界面
 */
public class ProjectPreviewActivity extends BaseActivity {
    //bannerView
    private BannerView mBannerView;
    //项目名称
    private TextView tv_project_name;
    //项目价格：75.00
    private TextView tv_project_price;
    //项目价格：75.00
    private TextView tv_project_saleprice;
    //项目疗程价
    private TextView tv_project_prices;
    //已售0
    private TextView tv_project_sellcount;
    //评论星级
    private TextView tv_star;
    //星级评分
    private RatingBar rb_starlevel;
    //条评论
    private TextView tv_comment_count;
    //项目描述：
    private TextView tv_peoject_describe;
    //耗时  30分钟
    private TextView tv_project_time;
    //适合人群  所有人
    private TextView tv_project_people;

    //分享
    private TextView tv_share;

    //项目轮播图bean
    private List<HomeBannerResponse.HomeBannerDto> bannerBeans;

    //添加项目请求实体
    private AddServiceProjectRequest preViewRequest;

    /**
     * The layout is shared with the details screen, so the views carry the same ids.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_project_details; //复用详情布局
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_title_project_preview, null);
        mBannerView = findViewById(R.id.project_img);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_project_price = findViewById(R.id.tv_project_price);
        tv_project_saleprice = findViewById(R.id.tv_project_saleprice);
        tv_project_prices = findViewById(R.id.tv_project_prices);
        tv_project_sellcount = findViewById(R.id.tv_project_sellcount);
        tv_star = findViewById(R.id.tv_star);
        rb_starlevel = findViewById(R.id.rb_starlevel);
        tv_comment_count = findViewById(R.id.tv_comment_count);
        tv_peoject_describe = findViewById(R.id.tv_peoject_describe);
        tv_project_time = findViewById(R.id.tv_project_time);
        tv_project_people = findViewById(R.id.tv_project_people);
        tv_share = findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        // The share button is hidden, so the listener set just above never fires on this screen.
        tv_share.setVisibility(View.GONE);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The caller must supply a bodyDto extra, because every step below reads preViewRequest.
        if(intent.getExtras()!=null){
            preViewRequest = (AddServiceProjectRequest) intent.getExtras().getSerializable("bodyDto");
        }
        bannerBeans = new ArrayList<>();
        tv_comment_count.setVisibility(View.GONE);
        tv_project_sellcount.setVisibility(View.GONE);
        // Each field is set only when present, so a missing value leaves the layout's default text
        // in place.
        if(preViewRequest.getItem_name()!=null){
            tv_project_name.setText(preViewRequest.getItem_name());
        }

        if (preViewRequest.getType() != 3) {
            // Type 5 shows tejia_price as the main price, with item_price struck through beside
            // it. For example, item "100" and tejia "60" show "¥60" and a crossed-out "¥100".
            if(preViewRequest.getType()==5){
                if(preViewRequest.getTejia_price()!=null){
                    tv_project_price.setText("¥" + preViewRequest.getTejia_price());
                }
                if(preViewRequest.getItem_price()!=null){
                    tv_project_saleprice.setVisibility(View.VISIBLE);
                    tv_project_saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //加上中划线
                    tv_project_saleprice.setText("¥" + preViewRequest.getItem_price());
                }
            }else {
                if(preViewRequest.getItem_price()!=null){
                    tv_project_price.setText("¥" + preViewRequest.getItem_price());
                }
            }

            // The course price is shown only when item_prices is non-null, non-empty and not "0".
            // When item_number is missing or empty, the text reads "含0次".
            if(preViewRequest.getItem_prices()!=null && !"".equals(preViewRequest.getItem_prices())&&!"0".equals(preViewRequest.getItem_prices())){
                if(preViewRequest.getItem_number()!=null&&!"".equals(preViewRequest.getItem_number())){
                    tv_project_prices.setText("疗程价：¥" + NumberUtils.disDataTwo(preViewRequest.getItem_prices()) + "（含" + preViewRequest.getItem_number() + "次）");
                }else {
                    tv_project_prices.setText("疗程价：¥" + NumberUtils.disDataTwo(preViewRequest.getItem_prices()) + "（含0次）");
                }
            }else {
                tv_project_prices.setVisibility(View.GONE);
            }
        } else {
            // Type 3 mirrors the details screen: vip_price is the main price and item_price is the
            // struck-through original.
            if(preViewRequest.getVip_price()!=null){
                tv_project_price.setText("¥" + preViewRequest.getVip_price());
            }
            if(preViewRequest.getItem_price()!=null){
                tv_project_saleprice.setVisibility(View.VISIBLE);
                tv_project_saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //加上中划线
                tv_project_saleprice.setText("¥" + preViewRequest.getItem_price());
            }
            tv_project_prices.setVisibility(View.GONE);
        }

        if(preViewRequest.getContent()!=null){
            tv_peoject_describe.setText(preViewRequest.getContent());
        }
        if(preViewRequest.getPeople()!=null){
            tv_project_people.setText(preViewRequest.getPeople());
        }
        // Only an empty string selects "暂无". Any other value always gets the minutes suffix, so
        // "30" becomes "耗时30分钟".
        if(!"".equals(preViewRequest.getService_time())){
            tv_project_time.setText("耗时" + preViewRequest.getService_time() + "分钟");
        }else {
            tv_project_time.setText("暂无");
        }

        // Null image entries are skipped. Each image is stored with setFile instead of the setPic
        // used on the details screen.
        for (int i = 0; i < preViewRequest.getItem_img().size() ; i++) {
            if(preViewRequest.getItem_img().get(i)!=null){
                HomeBannerResponse.HomeBannerDto banner = new HomeBannerResponse().new HomeBannerDto();
                banner.setFile(preViewRequest.getItem_img().get(i));
                bannerBeans.add(banner);
            }
        }
        // The banner is filled with loadView here, while the details screen uses loadData.
        mBannerView.loadView(bannerBeans);

    }
}
