/*
 * Shows the details of one after-sales record. initStaticView binds the views, wires the click
 * listener and creates the presenter. initStaticData builds the empty lists and image adapter,
 * then asks the presenter for the record whose id came in the launching intent. The presenter
 * answers through upDataUI, which stores the record, picks which progress steps apply to the
 * record's type, marks them by status, and fills the goods, description, proof images, service,
 * address and logistics views. The logistics text opens RecordDetailActivity only after that
 * record has been stored.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcAfterSalesRecordResponse;
import com.GaldeRio.kekemeish.decoupled.ApplyForAfterSalesContacts;
import com.GaldeRio.kekemeish.presenter.IAfterSalesRecordPresenterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.ImageAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description : 售后记录详情
 */
public class MbcAfterSalesRecordDetailActivity extends BaseActivity<IAfterSalesRecordPresenterCompl> implements ApplyForAfterSalesContacts.IAfterSalesRecordView {

    /**
     * Hidden with its container when the record has no message.
     */
    private TextView tv_leave_message;

    /**
     * img_line3 is the connector hidden together with whichever progress step a type leaves out.
     */
    private ImageView img_goods_photo, img_line3;
    private TextView tv_goods_name, tv_vendor_name, tv_single_price, tv_buy_count, tv_question_describe, tv_logistics_info,
            tv_name_3, tv_name_4, tv_service_number, tv_apply_timer, tv_service_type, tv_refund_type, tv_accept_address, tv_contact_name, tv_contact_phone;
    /**
     * Shows the proof images in a three-column grid, fed by adapter from imgList.
     */
    private RecyclerView imgRecycleView;
    private ImageAdapter adapter;
    /**
     * Proof-image beans shown by the adapter, kept index-aligned with imgStrList so a tapped
     * position maps to the same picture.
     */
    private ArrayList<MbcAfterSalesRecordResponse.MbcAfterSalesRecordResponseDto.OrderProveBean> imgList;
    /**
     * Full image URLs built from imgList, handed to ImageZoom as the whole gallery.
     */
    private List<String> imgStrList;

    /**
     * All five progress-step indicators in display order, filled from the layout in
     * initStaticView.
     */
    private CheckBox[] checkBoxArray = new CheckBox[5];
    /**
     * Only the steps that apply to the current record's type, in display order. The status is
     * applied to this list, not to the full array.
     */
    private ArrayList<CheckBox> checkBoxList;

    private LinearLayout linear_question_describe, linear_leave_message;

    /**
     * Stays null until upDataUI receives data, which is what onClick checks before navigating.
     */
    private MbcAfterSalesRecordResponse.MbcAfterSalesRecordResponseDto recordResponseDto;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mbc_after_sales_record_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "记录详情", null);
        createPresenter(new IAfterSalesRecordPresenterCompl(this));
        checkBoxArray[0] = findViewById(R.id.iv_status1);
        checkBoxArray[1] = findViewById(R.id.iv_status2);
        checkBoxArray[2] = findViewById(R.id.iv_status3);
        checkBoxArray[3] = findViewById(R.id.iv_status4);
        checkBoxArray[4] = findViewById(R.id.iv_status5);

        img_line3 = findViewById(R.id.img_line3);
        tv_name_3 = findViewById(R.id.tv_name_3);
        tv_name_4 = findViewById(R.id.tv_name_4);
        tv_logistics_info = findViewById(R.id.tv_logistics_info);

        img_goods_photo = findViewById(R.id.img_goods_photo);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_vendor_name = findViewById(R.id.tv_vendor_name);
        tv_single_price = findViewById(R.id.tv_single_price);
        tv_buy_count = findViewById(R.id.tv_buy_count);

        linear_question_describe = findViewById(R.id.linear_question_describe);
        tv_question_describe = findViewById(R.id.tv_question_describe);

        imgRecycleView = findViewById(R.id.imgRecycleView);

        linear_leave_message = findViewById(R.id.linear_leave_message);
        tv_leave_message = findViewById(R.id.tv_leave_message);

        tv_service_number = findViewById(R.id.tv_service_number);
        tv_apply_timer = findViewById(R.id.tv_apply_timer);
        tv_service_type = findViewById(R.id.tv_service_type);
        tv_refund_type = findViewById(R.id.tv_refund_type);
        tv_accept_address = findViewById(R.id.tv_accept_address);
        tv_contact_name = findViewById(R.id.tv_contact_name);
        tv_contact_phone = findViewById(R.id.tv_contact_phone);

        // Three columns per row for the proof images.
        imgRecycleView.setLayoutManager(new GridLayoutManager(this, 3));

        // The activity itself handles the click, routed through onClick below.
        tv_logistics_info.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        imgList = new ArrayList<>();
        imgStrList = new ArrayList<>();
        checkBoxList = new ArrayList<>();

        // Requires the launching intent to carry an "id" string extra. The reply arrives later
        // through upDataUI.
        mPresenter.afterSalesRecordDetail(intent.getExtras().getString("id"));

        adapter = new ImageAdapter(this, imgList, R.layout.item_image_95dp);
        // A tap opens the zoom viewer on the URL list at the tapped position.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                ImageZoom.show(MbcAfterSalesRecordDetailActivity.this, position, imgStrList);
            }
        });
        imgRecycleView.setAdapter(adapter);

        // Parsed as HTML so the font tag colours part of the sentence red.
        tv_vendor_name.setText(Html.fromHtml("本次售后服务将由<font color='#e4372d'>卖家</font>为您服务"));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_logistics_info:
                // A tap before the detail has loaded is ignored.
                if (recordResponseDto == null)
                    break;
                Bundle bundle = new Bundle();
                // Forwards the loaded record's id as a string under the same "id" key this screen
                // was opened with.
                bundle.putString("id", String.valueOf(recordResponseDto.getId()));
                startActivity(RecordDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * Address parts default to empty strings, so any part the record lacks adds nothing when they
     * are joined below.
     */
    private String prov = "", city = "", area = "", address = "";

    @Override
    public void upDataUI(MbcAfterSalesRecordResponse recordResponse) {

        // A response without data leaves every view as laid out.
        if (recordResponse.getData() != null) {
            recordResponseDto = recordResponse.getData();

            // Type 0 drops the third step (index 2) and its label. That gives four steps: array
            // indices 0, 1, 3, 4.
            if (recordResponseDto.getType() == 0) {
                for (int i = 0; i < checkBoxArray.length; i++) {
                    if (i != 2)
                        checkBoxList.add(checkBoxArray[i]);
                    else {
                        checkBoxArray[i].setVisibility(View.GONE);
                        img_line3.setVisibility(View.GONE);
                        tv_name_3.setVisibility(View.GONE);
                    }
                }
            } else if (recordResponseDto.getType() == 1) {
                // Type 1 uses all five steps.
                checkBoxList.addAll(Arrays.asList(checkBoxArray));
            } else if (recordResponseDto.getType() == 2){
                // Type 2 drops the fourth step (index 3) and its label, keeping indices 0, 1, 2,
                // 4.
                for (int i = 0; i < checkBoxArray.length; i++) {
                    if (i != 3)
                        checkBoxList.add(checkBoxArray[i]);
                    else {
                        checkBoxArray[i].setVisibility(View.GONE);
                        img_line3.setVisibility(View.GONE);
                        tv_name_4.setVisibility(View.GONE);
                    }
                }
            }

            // Status 4 checks every applicable step. Status 2 or 3 checks that many steps from the
            // start of the list. Any other status checks none. For example, type 0 with status 3
            // checks array indices 0, 1 and 3, because index 2 is not in the list.
            if(recordResponseDto.getStatus() == 4){
                for (int i = 0; i < checkBoxList.size(); i++) {
                    checkBoxList.get(i).setChecked(true);
                }
            }else if(recordResponseDto.getStatus() == 3 || recordResponseDto.getStatus() == 2){
                for (int i = 0; i < recordResponseDto.getStatus(); i++) {
                    checkBoxList.get(i).setChecked(true);
                }
            }

            if (recordResponseDto.getName() != null) {
                tv_goods_name.setText(recordResponseDto.getName());
            }

            if (recordResponseDto.getGoodsIcon() != null) {
                // The icon field is a file name joined to a fixed image base URL.
                GlideImageLoader.getInstance().roundImage(this, img_goods_photo, "http://203.0.113.10/images/kkmmbcimg/" + recordResponseDto.getGoodsIcon());
            }

            tv_single_price.setText("单价： ¥" + NumberUtils.resetPrice(String.valueOf(recordResponseDto.getPrice())));

            // The description text is hidden when it is null or empty.
            if (recordResponseDto.getDescription() != null && !"".equals(recordResponseDto.getDescription())) {
                tv_question_describe.setText(recordResponseDto.getDescription());
            } else {
                tv_question_describe.setVisibility(View.GONE);
            }
            // Each proof bean adds one entry to imgList and one matching URL to imgStrList, then
            // the grid is refreshed. With no proofs the grid is hidden.
            if (recordResponseDto.getOrder_prove() != null && recordResponseDto.getOrder_prove().size() > 0) {
                imgList.addAll(recordResponseDto.getOrder_prove());
                for (int i = 0; i < imgList.size(); i++) {
                    imgStrList.add("http://203.0.113.10/images/kkmmbcimg/" + imgList.get(i).getImages());
                }
                adapter.notifyDataSetChanged();
                imgRecycleView.setVisibility(View.VISIBLE);
            } else
                imgRecycleView.setVisibility(View.GONE);

            // The whole description block hides only when both description and proof list are
            // null. An empty string or empty list keeps the block visible, even if its inner views
            // are hidden above.
            if (recordResponseDto.getDescription() == null && recordResponseDto.getOrder_prove() == null) {
                linear_question_describe.setVisibility(View.GONE);
            } else
                linear_question_describe.setVisibility(View.VISIBLE);

            if (recordResponseDto.getMessage() != null) {
                tv_leave_message.setText(recordResponseDto.getMessage());
            } else
                linear_leave_message.setVisibility(View.GONE);

            if (recordResponseDto.getAftersalesId() != null) {
                tv_service_number.setText(recordResponseDto.getAftersalesId());
            }

            if (recordResponseDto.getAdd_time() != null) {
                tv_apply_timer.setText(recordResponseDto.getAdd_time());
            }

            // Each of the three known types gets its own fixed label. Any other type leaves the
            // view's default text.
            if (recordResponseDto.getType() == 0) {
                tv_service_type.setText("退款");
            } else if (recordResponseDto.getType() == 1) {
                tv_service_type.setText("退货退款");
            } else if (recordResponseDto.getType() == 2) {
                tv_service_type.setText("换货");
            }
            // A ready-made return address wins. Otherwise province, city, area and street are
            // concatenated without separators. For example, province "P", null city, area "A" and
            // address "X" give "PAX".
            if (recordResponseDto.getReturn_address() != null) {
                tv_accept_address.setText(recordResponseDto.getReturn_address());
            } else {
                if (recordResponseDto.getProvince() != null)
                    prov = recordResponseDto.getProvince();
                if (recordResponseDto.getCity() != null)
                    city = recordResponseDto.getCity();
                if (recordResponseDto.getArea() != null)
                    area = recordResponseDto.getArea();
                if (recordResponseDto.getAddress() != null)
                    address = recordResponseDto.getAddress();
                tv_accept_address.setText(prov + city + area + address);
            }
            if (recordResponseDto.getTel() != null) {
                tv_contact_phone.setText(recordResponseDto.getTel());
            }
            if (recordResponseDto.getCompanyName() != null) {
                tv_contact_name.setText(recordResponseDto.getCompanyName());
            }

            // Concatenation shows the number as is, including 0.
            tv_buy_count.setText("购买数量：" + recordResponseDto.getNumber());

            // Each level of the logistics response may be absent, so every step is checked before
            // reading it. Only the first tracking entry's context is shown.
            if (recordResponseDto.getLogisticsInfo() != null) {
                if (recordResponseDto.getLogisticsInfo().getData() != null) {
                    if (recordResponseDto.getLogisticsInfo().getData().getTracking() != null
                            && !recordResponseDto.getLogisticsInfo().getData().getTracking().isEmpty()) {
                        if (recordResponseDto.getLogisticsInfo().getData().getTracking().get(0).getContext() != null) {
                            tv_logistics_info.setText(recordResponseDto.getLogisticsInfo().getData().getTracking().get(0).getContext());
                        }
                    }
                }
            }
        }

    }
}
