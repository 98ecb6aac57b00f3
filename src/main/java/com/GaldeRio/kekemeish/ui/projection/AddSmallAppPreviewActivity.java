/*
 * Shows a read-only preview of a promotion before it is released. It takes the chosen item,
 * promotion price, stock and per-person limit from the bundle sent by AddSmallAppActivity, and
 * shows the promotion price next to the struck-through original price. It also builds a banner
 * from the item's images. Tapping release sends the values through the presenter's insertwxapp.
 * updataUi then returns SMALLAPP_ADDSUCCEED_ITEM so the form screen closes as well.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ChoiceSmallAppitemResponseDto;
import com.GaldeRio.kekemeish.bean.response.EditSmallAppResponseDto;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.decoupled.AddSmallAppControl;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.AddSmallAppPresenterCompl;
import com.GaldeRio.kekemeish.widget.view.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加小程序活动预览
 */
public class AddSmallAppPreviewActivity extends BaseActivity<AddSmallAppPresenterCompl> implements AddSmallAppControl.IAddSmallAppView {
    //项目图片轮播
    private BannerView mBannerView;
    //项目名字
    private TextView tv_project_name;
    //项目价格
    private TextView tv_project_price;
    //项目原价
    private TextView tv_project_saleprice;
    //项目描述
    private TextView tv_peoject_describe;
    //服务时间
    private TextView tv_project_time;
    //技师数量
    private TextView tv_project_people;
    //确认发行
    private LinearLayout layout_release;
    //轮播list
    private List<HomeBannerResponse.HomeBannerDto> bannerBeans;
    //选择item参数
    private ChoiceSmallAppitemResponseDto.ChoiceSmallAppitemResponse preViewRequest;
    //优惠
    private String saleprice, salecount, salenum;



    @Override
    public int getLayoutId() {
        return R.layout.activity_addsmallapp_preview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AddSmallAppPresenterCompl(this));
        setTitleBar(txtTitle,"活动预览",null);
        mBannerView = findViewById(R.id.project_img);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_project_price = findViewById(R.id.tv_project_price);
        tv_project_saleprice = findViewById(R.id.tv_project_saleprice);
        tv_peoject_describe = findViewById(R.id.tv_peoject_describe);
        tv_project_time = findViewById(R.id.tv_project_time);
        tv_project_people = findViewById(R.id.tv_project_people);
        layout_release = findViewById(R.id.layout_release);
        layout_release.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            // The "item_data" extra must be present: preViewRequest and its image list are
            // dereferenced below without null checks.
            preViewRequest = (ChoiceSmallAppitemResponseDto.ChoiceSmallAppitemResponse) intent.getExtras().getSerializable("item_data");
            saleprice=intent.getExtras().getString("saleprice");
            salecount=intent.getExtras().getString("salecount");
            salenum=intent.getExtras().getString("salenum");
            if (preViewRequest.getItem_name() != null)
                tv_project_name.setText(preViewRequest.getItem_name());
            if (saleprice != null){
                // The promotion price is shown as the current price, and the item's own price is
                // shown as the struck-through original.
                tv_project_price.setText( saleprice);
            }
            if (preViewRequest.getItem_price() != null){
                tv_project_saleprice.setText(preViewRequest.getItem_price());
                // Setting the flags replaces the paint's existing flags with just strike-through
                // and anti-aliasing.
                tv_project_saleprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            if (preViewRequest.getContent() != null)
                tv_peoject_describe.setText(preViewRequest.getContent());
            if (preViewRequest.getPeople() != null)
                tv_project_people.setText(preViewRequest.getPeople());
            // Without a service time the field shows a placeholder instead of the minutes text.
            if (preViewRequest.getService_time() != null)
                tv_project_time.setText("服务时长" + preViewRequest.getService_time() + "分钟");
            else
                tv_project_time.setText("暂无");
            bannerBeans = new ArrayList<>();
            // Null image entries are skipped, so the banner can hold fewer pictures than the
            // item's image list.
            for (int i = 0; i < preViewRequest.getItemimg().size(); i++) {
                if (preViewRequest.getItemimg().get(i) != null) {
                    // HomeBannerDto is an inner class, so each banner needs a HomeBannerResponse
                    // instance to create it.
                    HomeBannerResponse.HomeBannerDto banner = new HomeBannerResponse().new HomeBannerDto();
                    banner.setPic(preViewRequest.getItemimg().get(i).getImg());
                    bannerBeans.add(banner);
                }
            }
            mBannerView.loadData(bannerBeans);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_release:
                // Sends the item id, promotion price, the item's original price, stock and
                // per-person limit; on success updataUi closes this screen.
                mPresenter.insertwxapp(preViewRequest.getId(), saleprice, preViewRequest.getItem_price(), salecount, salenum);
            default:
                break;
        }
    }

    /**
     * Called after a successful release. Result MSG.SMALLAPP_ADDSUCCEED_ITEM tells
     * AddSmallAppActivity to close too, so the user goes back past both screens.
     */
    @Override
    public void updataUi() {
        setResult(MSG.SMALLAPP_ADDSUCCEED_ITEM);
        finish();
    }

    @Override
    public void uodataUi(EditSmallAppResponseDto editSmallAppResponseDto) {

    }
}
