/*
 * Shows the result of a store application from the serialized "storeResponse" extra and picks one
 * of three layouts from the store's audit status: 1 shows the approved store details, 2 shows the
 * failure reason with a resubmit button, and 0 shows a pending notice. The chosen layout is
 * inflated and appended to linear_content. A missing extra, a missing store or any other status
 * leaves the container empty. On failure the store data is first copied into an
 * AddStoreRequestDto, which onClick later hands to AddNewStoreActivity. Every layout has a contact
 * row that dials a fixed service number.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.StoreProgressResponse;
import com.GaldeRio.kekemeish.bean.request.AddStoreRequestDto;
import com.GaldeRio.kekemeish.utils.NumberUtils;

public class SupplyStoreActivity extends BaseActivity {
    /**
     * Container that initStaticData fills with exactly one status layout, or with nothing.
     */
    private LinearLayout linear_content;

    /**
     * Reassigned inside whichever status branch runs, so it always points at the row of the layout
     * actually shown.
     */
    private LinearLayout ll_contact_ser;
    // 店铺信息
    private TextView tv_account, tv_store_name, tv_store_area, tv_store_address, tv_store_phone;

    // 店铺资质信息
    private StoreProgressResponse.StoreResponse storeResponse;
    /**
     * Null when the activity was started without extras.
     */
    private Bundle bundle;
    /**
     * Only filled when the status is 2, and only that layout has the submit button that reads it.
     */
    private AddStoreRequestDto addStoreRequest;


    @Override
    public int getLayoutId() {
        return R.layout.activity_supply_store;
    }


    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "提交完成", null);

        linear_content = findViewById(R.id.linear_content);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // With no extras, storeResponse stays null and the guard below skips every layout.
        bundle = intent.getExtras();
        if (bundle != null) {
            storeResponse = (StoreProgressResponse.StoreResponse) bundle.getSerializable("storeResponse");
        }

        // Both checks are needed because every branch reads fields of getStore().
        if ((storeResponse != null) && (storeResponse.getStore() != null)) {
            // 审核通过
            if (storeResponse.getStore().getAuditstore() == 1)
            {
                View store_approved_layout = LayoutInflater.from(this).inflate(R.layout.activity_store_tenants3, null);
                tv_account = store_approved_layout.findViewById(R.id.tv_account);
                tv_store_name = store_approved_layout.findViewById(R.id.tv_store_name);
                tv_store_area = store_approved_layout.findViewById(R.id.tv_store_area);
                tv_store_address = store_approved_layout.findViewById(R.id.tv_store_address);
                tv_store_phone = store_approved_layout.findViewById(R.id.tv_store_phone);
                ll_contact_ser = store_approved_layout.findViewById(R.id.ll_contact_ser);

                // Clicks on the contact row go to this activity's onClick, which matches the view
                // id.
                ll_contact_ser.setOnClickListener(this);
                tv_account.setText(storeResponse.getTelephone());
                tv_store_name.setText(storeResponse.getStore().getStore_name());
                // The province, city and area names are joined with no separator.
                tv_store_area.setText(storeResponse.getStore().getProv_name() + storeResponse.getStore().getCity_name() + storeResponse.getStore().getArea_name());
                tv_store_address.setText(storeResponse.getStore().getStore_address());
                tv_store_phone.setText(storeResponse.getStore().getStore_phone());
                linear_content.addView(store_approved_layout);
            }
            // 审核失败
            else if (storeResponse.getStore().getAuditstore() == 2) {

                // 将审核失败的信息传递到提交新店铺页面，方便修改提交
                setStoreResponse();

                View store_failed_layout = LayoutInflater.from(this).inflate(R.layout.activity_store_tenants2, null);
                Button btn_submit = store_failed_layout.findViewById(R.id.btn_submit);
                ll_contact_ser = store_failed_layout.findViewById(R.id.ll_contact_ser);
                TextView tv_why = store_failed_layout.findViewById(R.id.tv_why);
                tv_why.setText(storeResponse.getStore().getWhy());//失败原因

                // onClick handles this id by opening the new-store page with the copied data.
                btn_submit.setOnClickListener(this);
                ll_contact_ser.setOnClickListener(this);
                linear_content.addView(store_failed_layout);
            }
            // 待审核
            else if (storeResponse.getStore().getAuditstore() == 0) {
                View store_not_audit_layout = LayoutInflater.from(this).inflate(R.layout.activity_store_tenants1, null);
                ll_contact_ser = store_not_audit_layout.findViewById(R.id.ll_contact_ser);
                ll_contact_ser.setOnClickListener(this);
                linear_content.addView(store_not_audit_layout);
            }
        }
    }

    /**
     * Copies the failed store's data field by field into a new request DTO, keeping the existing
     * store id and setting authTag to 1.
     */
    private void setStoreResponse() {
        if (storeResponse.getStore() != null) {
            StoreProgressResponse.StoreResponse.StoreResponseInfo storeInfo = storeResponse.getStore();
            addStoreRequest = new AddStoreRequestDto();
            addStoreRequest.setStore_phone(storeInfo.getStore_phone());
            addStoreRequest.setStore_address(storeInfo.getStore_address());
            addStoreRequest.setStore_name(storeInfo.getStore_name());
            addStoreRequest.setStore_keeper(storeInfo.getStore_keeper());
            addStoreRequest.setStore_img(storeInfo.getStore_img());
            addStoreRequest.setBus_licence_img(storeInfo.getBus_licence_img());
            // The licence text must parse as an integer, or Integer.valueOf throws
            // NumberFormatException out of initStaticData.
            addStoreRequest.setBus_licence(Integer.valueOf(storeInfo.getBus_licence()));
            addStoreRequest.setBusstarttime(storeInfo.getBusstarttime());
            addStoreRequest.setBusendtime(storeInfo.getBusendtime());
            addStoreRequest.setBus_licence_type(storeInfo.getBus_licence_type());
            addStoreRequest.setBus_licence_number(storeInfo.getBus_licence_number());
            addStoreRequest.setBus_licence_name(storeInfo.getBus_licence_name());
            addStoreRequest.setArea(storeInfo.getArea());
            addStoreRequest.setProv(storeInfo.getProv());
            addStoreRequest.setCity(storeInfo.getCity());
            addStoreRequest.setIdcard1(storeInfo.getIdcard1());
            addStoreRequest.setIdcard2(storeInfo.getIdcard2());
            addStoreRequest.setIdcard3(storeInfo.getIdcard3());
            addStoreRequest.setWeekday(storeInfo.getWeekday());
            addStoreRequest.setKeeper_idcard(storeInfo.getKeeper_idcard());
            // Latitude and longitude must parse as decimals for Double.valueOf, or the same kind
            // of exception is thrown.
            addStoreRequest.setLatitude(Double.valueOf(storeInfo.getLatitude()));
            addStoreRequest.setLongitude(Double.valueOf(storeInfo.getLongitude()));
            addStoreRequest.setProv_name(storeInfo.getProv_name());
            addStoreRequest.setCity_name(storeInfo.getCity_name());
            addStoreRequest.setArea_name(storeInfo.getArea_name());
            addStoreRequest.setAuthTag(1);
            addStoreRequest.setId(storeInfo.getId());
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_contact_ser:
                // Dials a fixed service number through NumberUtils.
                NumberUtils.callPhone(this, "4001234567");
                break;
            case R.id.btn_submit:
                // A local bundle that hides the field of the same name.
                Bundle bundle = new Bundle();
                // The "storeResponse" key carries the request DTO here, not the StoreResponse type
                // this page reads under that key, and addStoreTag 1 is sent with it.
                bundle.putSerializable("storeResponse", addStoreRequest);
                bundle.putInt("addStoreTag", 1);
                startActivity(AddNewStoreActivity.class, bundle);
                break;
        }
    }
}
