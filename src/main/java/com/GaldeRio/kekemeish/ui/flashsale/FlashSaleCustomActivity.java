/*
 * Shows one flash-sale activity's header above a list of customers of one type. The header holds
 * the project image, name, sale and original price, start time, duration and a state badge.
 * initStaticData reads miaosha_id and costom_type from the intent extras, asks the presenter for
 * the data and sets up the list. The presenter answers through updataUi, which fills the header
 * and appends the customers. Tapping a customer opens CustomInfoActivity with that customer's id.
 * The title follows costom_type: 1 new customers, 2 returning customers, 3 conversion list.
 */
package com.GaldeRio.kekemeish.ui.flashsale;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleCustomResponseDto;
import com.GaldeRio.kekemeish.decoupled.FlashsaleCustomControl;
import com.GaldeRio.kekemeish.presenter.FlashsaleCustomPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.FlashSaleCustomAdapter;
import com.GaldeRio.kekemeish.ui.projection.CustomInfoActivity;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购新老客页面
 */
public class FlashSaleCustomActivity extends BaseActivity<FlashsaleCustomPresenterCompl> implements FlashsaleCustomControl.IFlashsaleCustomView {
    /**
     * Three state badges, of which updataUi makes exactly one visible on each call.
     */
    private ImageView iv_flashsale_close;
    private ImageView iv_flashsale_underway;
    private ImageView iv_flashsale_guang;
    private ImageView iv_itemimg;//项目图片
    private TextView tv_price;//项目原价
    private TextView tv_saleprice;//项目秒杀价
    private TextView tv_item_name;//项目名称
    private TextView tv_flashsale_addtime;
    private TextView tv_flashsale_jointime;
    private RecyclerView mRecycleView;
    private FlashSaleCustomAdapter adapter;
    private List<FlashSaleCustomResponseDto.FlashSaleCustom> customList;

    private String miaosha_id;//秒杀活动id
    private int costom_type = 1;//显示的客户类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale_custom;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FlashsaleCustomPresenterCompl(this));
        // This default title matches costom_type 1; initStaticData replaces it once the extras
        // have been read.
        setTitleBar(txtTitle, "新客数详情", null);
        iv_itemimg = findViewById(R.id.iv_itemimg);
        iv_flashsale_underway = findViewById(R.id.iv_flashsale_underway);
        iv_flashsale_guang = findViewById(R.id.iv_flashsale_guang);
        iv_flashsale_close = findViewById(R.id.iv_flashsale_close);

        tv_item_name = findViewById(R.id.tv_item_name);
        tv_saleprice = findViewById(R.id.tv_saleprice);
        tv_price = findViewById(R.id.tv_price);
        tv_flashsale_addtime = findViewById(R.id.tv_flashsale_addtime);
        tv_flashsale_jointime = findViewById(R.id.tv_flashsale_jointime);

        mRecycleView = findViewById(R.id.mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initStaticData(Intent bundle, Bundle savedInstanceState) {
        super.initStaticData(bundle, savedInstanceState);

        // Without extras no request is made and no adapter is attached, and the title stays at the
        // default for costom_type 1.
        if (bundle.getExtras() != null) {
            miaosha_id = bundle.getExtras().getString("miaosha_id");
            // getInt gives 0 when the key is absent, and 0 matches none of the title cases below,
            // so the default title stays.
            costom_type = bundle.getExtras().getInt("costom_type");
            mPresenter.flashsalecustom(miaosha_id, costom_type);
            customList = new ArrayList<>();

            adapter = new FlashSaleCustomAdapter(this, customList, R.layout.item_flashsale_custom,costom_type);

            mRecycleView.setAdapter(adapter);

            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle =new Bundle();
                    // The id is looked up by position in customList, the list the adapter shows,
                    // so it belongs to the tapped row.
                    bundle.putInt("custom_id",customList.get(position).getId());
                    startActivity(CustomInfoActivity.class,bundle);
                }
            });

        }
        if (costom_type==1){
            setTitleBar(txtTitle, "新客数详情", null);
        }else if(costom_type==2){
            setTitleBar(txtTitle, "老客数详情", null);
        }else if(costom_type==3){
            setTitleBar(txtTitle, "转化列表", null);
        }

    }

    @Override
    public void updataUi(FlashSaleCustomResponseDto modle) {
        if (modle.getData() != null) {
            FlashSaleCustomResponseDto.FlashSaleCustomResponse data = modle.getData();
            if (data.getMitem() != null) {
                // The image URL is a fixed host prefix followed by the thumbnail path from the
                // response.
                GlideImageLoader.getInstance().roundImage(this, iv_itemimg, "http://www.image-host.example/images/store/" + data.getMitem().getItem_img_thumb());
                if (data.getMitem().getItem_name() != null) {
                    tv_item_name.setText(data.getMitem().getItem_name());
                }
            }

            // Both counts are parsed as integers. When getAllnumber() is not greater than
            // getPay_count(), for example 50 and 50, only iv_flashsale_guang shows and is_del is
            // never checked. Otherwise is_del chooses the badge: 0 running, 2 closed, any other
            // value also running.
            if (Integer.parseInt(data.getAllnumber()) <= Integer.parseInt(data.getPay_count())) {
                iv_flashsale_close.setVisibility(View.GONE);
                iv_flashsale_guang.setVisibility(View.VISIBLE);
                iv_flashsale_underway.setVisibility(View.GONE);
            } else {
                if (data.getIs_del() == 0) {//进行中
                    iv_flashsale_close.setVisibility(View.GONE);
                    iv_flashsale_guang.setVisibility(View.GONE);
                    iv_flashsale_underway.setVisibility(View.VISIBLE);
                } else if (data.getIs_del() == 2) {//手动关闭
                    iv_flashsale_close.setVisibility(View.VISIBLE);
                    iv_flashsale_guang.setVisibility(View.GONE);
                    iv_flashsale_underway.setVisibility(View.GONE);
                } else {//其他状态
                    iv_flashsale_close.setVisibility(View.GONE);
                    iv_flashsale_guang.setVisibility(View.GONE);
                    iv_flashsale_underway.setVisibility(View.VISIBLE);
                }
            }

            if (data.getPrice() != null) {
                tv_saleprice.setText(data.getPrice());
            }
            if (data.getItem_price() != null) {
                // Strikes through the original price. The other paint flags on this view are
                // kept.
                tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price.setText("¥"+NumberUtils.disDataTwo(data.getItem_price()));
            }
            // The start time is shown as a full date and time down to the second, and the duration
            // is formatted by DateUtils.secondToTime.
            tv_flashsale_addtime.setText(DateUtils.longToString(data.getAdd_time(), "yyyy.MM.dd HH:mm:ss"));
            tv_flashsale_jointime.setText(DateUtils.secondToTime(data.getDuration()));

            // Rows are appended, never replaced, so each call to updataUi adds its customers after
            // those already shown.
            if (data.getList().size() > 0) {
                customList.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }
        }

    }
}
