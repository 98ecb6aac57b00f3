/*
 * Shows the tracking screen for one order. The order id is read from the launching intent and
 * passed to the presenter, whose reply arrives in updateUI. updateUI fills in the goods picture
 * and count, the carrier, the waybill number and the status text, sets the origin and destination,
 * and highlights one of four fixed progress steps. The tracking entries go into a list that the
 * RecyclerView adapter holds by reference, so that list is refilled in place and the adapter
 * notified rather than replaced.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.VerticalStepBean;
import com.GaldeRio.kekemeish.bean.response.OrderTrackingResponse;
import com.GaldeRio.kekemeish.decoupled.IMbcOrderContacts;
import com.GaldeRio.kekemeish.presenter.LogisticsTrackingPresenterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.Commodity_TracksAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.StatusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流跟踪
 */
public class LogisticsTrackingActivity extends BaseActivity<LogisticsTrackingPresenterCompl> implements IMbcOrderContacts.ILogisticsTrackingView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_tracking;
    }
    //物流状态
    private TextView tv_logistics_company, tv_logistics_number, tv_order_logistics_status;
    private ImageView img_goods_pic;
    private TextView tv_goods_count,
            tv_start_area,
            tv_end_area;
    /**
     * These four step icons pair with tv_name1 to tv_name4 below: step n uses iv_statusN and
     * tv_nameN in setLogisticsStatus.
     */
    private ImageView
            iv_status1,
            iv_status2,
            iv_status3,
            iv_status4;
    private TextView tv_name1, tv_name2, tv_name3, tv_name4;

    private RecyclerView verticalStepView;
    /**
     * Created once in initStaticData and handed to the adapter; it is never reassigned, so
     * updateUI changes its contents in place.
     */
    private List<VerticalStepBean> verticalStepBeanList;//跟踪信息
    private Commodity_TracksAdapter mCommodityTracksAdapter;

    /**
     * Holds the last logistics payload; each updateUI that carries logistics data overwrites it.
     */
    private OrderTrackingResponse.OrderTrackResponseDto logisticsResponse;

    /**
     * initStaticData attaches the adapter to the verticalStepView found here, so this binding has
     * to happen before that.
     */
    protected void initStaticView() {
        super.initStaticView();
        // Registering the presenter here gives initStaticData an mPresenter to send the request
        // through.
        createPresenter(new LogisticsTrackingPresenterCompl(this));
        setTitleBar(txtTitle, "订单跟踪", null);

        tv_logistics_company = findViewById(R.id.tv_logistics_company);
        tv_logistics_number = findViewById(R.id.tv_logistics_number);
        tv_order_logistics_status = findViewById(R.id.tv_order_logistics_status);

        img_goods_pic = findViewById(R.id.img_goods_pic);
        verticalStepView = findViewById(R.id.verticalStepView);
        tv_goods_count = findViewById(R.id.tv_goods_count);
        tv_start_area = findViewById(R.id.tv_start_area);
        tv_end_area = findViewById(R.id.tv_end_area);

        iv_status1 = findViewById(R.id.iv_status1);
        iv_status2 = findViewById(R.id.iv_status2);
        iv_status3 = findViewById(R.id.iv_status3);
        iv_status4 = findViewById(R.id.iv_status4);

        tv_name1 = findViewById(R.id.tv_name_1);
        tv_name2 = findViewById(R.id.tv_name_2);
        tv_name3 = findViewById(R.id.tv_name_3);
        tv_name4 = findViewById(R.id.tv_name_4);

        verticalStepView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        verticalStepBeanList = new ArrayList<VerticalStepBean>();
        // The intent must carry extras with an "order_id" string; Intent.getExtras() returns null
        // when there are none, and this line would then throw.
        mPresenter.getLogisticsInfo(intent.getExtras().getString("order_id"));
        // The adapter gets the same list instance that updateUI clears and refills.
        mCommodityTracksAdapter = new Commodity_TracksAdapter(this,
                verticalStepBeanList, R.layout.item_commodity_tracks);
        verticalStepView.setAdapter(mCommodityTracksAdapter);

    }

    @Override
    public void updateUI(OrderTrackingResponse trackingResponse) {
        // Clearing first means a repeated response replaces the earlier entries instead of
        // appending to them.
        verticalStepBeanList.clear();
        if (trackingResponse.getData() != null) {
            //商品图片
            if (trackingResponse.getData().getGoodsIcon() != null)
                GlideImageLoader.getInstance().onDisplayImage(this, img_goods_pic, "http://203.0.113.10/images/kkmmbcimg/" + trackingResponse.getData().getGoodsIcon());
            tv_goods_count.setText("共" + trackingResponse.getData().getGoodsCount() + "件商品");

            // 物流轨迹
            if (trackingResponse.getData().getLogistics() != null) {
                logisticsResponse = trackingResponse.getData().getLogistics().getData();
                // StatusUtils turns the raw status into a step number; setLogisticsStatus acts on
                // 1 to 4 and changes no step for any other value.
                int index = StatusUtils.getLogisticsStatusToType(logisticsResponse.getStatus());
                //始发地、终点位置、运送状态
                setLogisticsStatus(index, trackingResponse.getData().getBegin_address(), trackingResponse.getData().getEnd_address());
                tv_order_logistics_status.setText(StatusUtils.getLogisticsStatus(logisticsResponse.getStatus()));
                // Entries are copied and the adapter notified only when the tracking list is
                // non-empty.
                if (logisticsResponse.getTracking() != null && logisticsResponse.getTracking().size() > 0) {
                    verticalStepBeanList.addAll(logisticsResponse.getTracking());
                    mCommodityTracksAdapter.notifyDataSetChanged();
                }
                if (logisticsResponse.getMailNo() != null)
                    tv_logistics_number.setText("快递单号：" + logisticsResponse.getMailNo());
                if (logisticsResponse.getExpTextName() != null)
                    tv_logistics_company.setText("承运公司:" + logisticsResponse.getExpTextName());
            }

        }

    }

    /**
     * @param tag 物流状态，1～4 对应高亮的步骤
     */
    private void setLogisticsStatus(int tag, String momStartAddressText, String doorEndAddressText) {

        // A null address leaves whatever text the label already shows.
        if (momStartAddressText != null)
            tv_start_area.setText(momStartAddressText);

        if (doorEndAddressText != null)
            tv_end_area.setText(doorEndAddressText);

        // Only the matching step gets the selected icon, the red color and 12sp text; for example
        // tag 3 changes iv_status3 and tv_name3 only, so a step highlighted by an earlier call
        // stays highlighted.
        if (tag == 1) {
            iv_status1.setImageResource(R.drawable.ic_logistics_tracking_select);
            tv_name1.setTextColor(getResources().getColor(R.color.bg_color_E73523));
            tv_name1.setTextSize(12);
        } else if (tag == 2) {
            iv_status2.setImageResource(R.drawable.ic_logistics_tracking_select);
            tv_name2.setTextColor(getResources().getColor(R.color.bg_color_E73523));
            tv_name2.setTextSize(12);
        } else if (tag == 3) {
            iv_status3.setImageResource(R.drawable.ic_logistics_tracking_select);
            tv_name3.setTextColor(getResources().getColor(R.color.bg_color_E73523));
            tv_name3.setTextSize(12);
        } else if (tag == 4) {
            iv_status4.setImageResource(R.drawable.ic_logistics_tracking_select);
            tv_name4.setTextColor(getResources().getColor(R.color.bg_color_E73523));
            tv_name4.setTextSize(12);
        }

    }
}
