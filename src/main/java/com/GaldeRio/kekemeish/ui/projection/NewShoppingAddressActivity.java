/*
 * Form for adding a shipping address or editing an existing one; edit mode is chosen by the
 * presence of a "responseDto" extra. In edit mode, initStaticData fills the fields and the region
 * ids from that record and adds a delete action guarded by a confirmation dialog; saving then
 * calls the presenter's saveAddress with the record's id. Otherwise saving calls insertAddress
 * with selectTag. One text watcher on all four text views enables the save button only while every
 * one is non-empty. On save, checkData validates the form, and the city picker hands its choice
 * back through getSelectAddress. Leaving through the back key or the title bar's left button sets
 * result code 203.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ShoppingAddressResponse;
import com.GaldeRio.kekemeish.decoupled.AddressContacts;
import com.GaldeRio.kekemeish.presenter.AddressPresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

public class NewShoppingAddressActivity extends BaseActivity<AddressPresenterCompl> implements TextWatcher, AddressContacts.IAddressView {
    private LinearLayout ll_area;
    private TextView tv_area;
    private Button btn_save;
    private EditText et_name, et_phone, et_address;
    /**
     * Starting selection for the city picker; replaced by the edited record's names or by each
     * picker result.
     */
    private String provinceName = "北京";
    private String cityName = "北京市";
    private String districtName = "东城区";
    /**
     * Region ids sent on save; in add mode they stay null until the picker reports a choice.
     */
    private String prov_id, city_id, area_id;
    private ShoppingAddressResponse.ShippingAddressResponseDto editResponseDto;
    /**
     * Id of the record being edited, used by saveAddress.
     */
    private int address_id;
    /**
     * Created in initStaticData; the delete action shows it on tap.
     */
    private CenterDialog deleteDilog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shippingaddress;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AddressPresenterCompl(this));
        setTitleBar(txtTitle, "地址详情", null);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        ll_area = findViewById(R.id.ll_area);
        tv_area = findViewById(R.id.tv_area);
        et_address = findViewById(R.id.et_address);
        btn_save = findViewById(R.id.btn_save);

        ll_area.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        et_name.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_address.addTextChangedListener(this);
        // tv_area is watched too, so filling the area from the picker re-runs the save-button
        // check.
        tv_area.addTextChangedListener(this);
        this.txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.hasExtra("responseDto")) {
            editResponseDto = (ShoppingAddressResponse.ShippingAddressResponseDto) intent.getSerializableExtra("responseDto");
            txtTitle.setTitle("编辑收货地址");
            txtTitle.setActionTextColor(getResources().getColor(R.color.gray_color_666666));
            // The delete action exists only in edit mode, so the dialog's delete callback always
            // has editResponseDto set.
            txtTitle.addAction(new TitleBar.TextAction("删除") {
                @Override
                public void performAction(View view) {
                    deleteDilog.show();
                    ((Button) deleteDilog.getViewList().get(1)).setTextColor(getResources().getColor(R.color.text_color_999999));
                }
            }, false);
            provinceName = editResponseDto.getProv_name();
            cityName = editResponseDto.getCity_name();
            districtName = editResponseDto.getArea_name();
            et_name.setText(editResponseDto.getName());
            et_phone.setText(editResponseDto.getPhone());
            et_address.setText(editResponseDto.getAddress());
            // The area text joins province, city and district names with no separator.
            tv_area.setText(editResponseDto.getProv_name() + editResponseDto.getCity_name() + editResponseDto.getArea_name());
            btn_save.setEnabled(true);
            // Ids from the record are used only when no id has been set yet.
            if(prov_id == null){
                prov_id = editResponseDto.getProv_id();
            }
            if(city_id == null){
                city_id = editResponseDto.getCity_id();
            }
            if(area_id == null){
                area_id = editResponseDto.getArea_id();
            }
            address_id = editResponseDto.getId();
        }
        if(intent.hasExtra("selectTag")){
            // Used only by insertAddress; stays 0 when the extra is absent.
            selectTag = intent.getExtras().getInt("selectTag");
        }
        deleteDilog = new CenterDialog(NewShoppingAddressActivity.this, R.layout.dialog_custom_, new int[]{R.id.dialog_message, R.id.positive_Button, R.id.cancel_Button}, Gravity.CENTER, new String[]{"确认删除该收货地址么", "删除", "取消"});
        deleteDilog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                if (view.getId() == R.id.positive_Button) {
                    // Deletes by the edited record's id; the cancel button only closes the dialog.
                    mPresenter.deleteAddress(editResponseDto.getId());
                }
            }
        }, true);
    }

    private int selectTag;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_area:
                // The current names are passed so the picker opens at the current selection.
                this.mPresenter.showCityPicker(this, provinceName, cityName, districtName);
                break;
            case R.id.btn_save:
                if (checkData()) {
                    if (editResponseDto != null) {
                        String name = et_name.getText().toString();
                        // checkData has already required at least 2 characters, so the last
                        // character always exists here.
                        String last = name.substring(name.length()-1,name.length());
                        String name_now;
                        // A single trailing middle dot or bullet is stripped before sending; for
                        // example, "ab·" becomes "ab".
                        if("·".equals(last)||"•".equals(last))
                        {
                            name_now = name.substring(0,name.length()-1);
                        }else
                        {
                            name_now = name;
                        }
                        // Edit mode updates the existing record by address_id.
                        mPresenter.saveAddress(name_now, et_phone.getText().toString(), address_id, prov_id, city_id, area_id, et_address.getText().toString());
                    } else {
                        String name = et_name.getText().toString();
                        String last = name.substring(name.length()-1,name.length());
                        String name_now;
                        if("·".equals(last)||"•".equals(last))
                        {
                            name_now = name.substring(0,name.length()-1);
                        }else
                        {
                            name_now = name;
                        }
                        // Add mode creates a new record and also passes selectTag.
                        mPresenter.insertAddress(name_now, et_phone.getText().toString(), prov_id, city_id, area_id, et_address.getText().toString(),selectTag);
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean checkData() {
        boolean isCheck = false;
        // The name must pass isLegalName and be 2 to 15 characters inclusive. Checks run in order,
        // and only the first failure shows a toast.
        if (!NumberUtils.isLegalName(et_name.getText().toString())||et_name.getText().toString().length() < 2||et_name.getText().toString().length() > 15) {
            ToastUtils.showShort("拜托填写您的真实姓名啦");
        } else {
            if (!NumberUtils.isPhone(et_phone.getText().toString())) {
                ToastUtils.showShort("拜托填写您的真实手机号啦");
            } else {
                // The address must be 5 to 60 characters inclusive: 4 fails and 60 passes.
                if (et_address.getText().toString().length() >= 5&&et_address.getText().toString().length() <= 60) {
                    isCheck = true;
                }else
                {
                    ToastUtils.showShort("详细地址字数应该在5-60个字范围内，请更正后再提交");
                }
            }
        }
        return isCheck;
    }

    @Override
    public void updateUI(ShoppingAddressResponse shoppingAddressResponse) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Compares against the empty string only, so a field holding just spaces counts as filled.
        if (!et_name.getText().toString().equals("") && !et_phone.getText().toString().equals("") && !et_address.getText().toString().equals("") && !tv_area.getText().toString().equals("")) {
            btn_save.setEnabled(true);
        } else {
            btn_save.setEnabled(false);
        }
    }

    @Override
    public void getSelectAddress(String... strings) {
        // Expects at least six entries: province, city and district names, then their ids in the
        // same order.
        provinceName = strings[0];
        cityName = strings[1];
        districtName = strings[2];
        // A city name containing "直辖县级" is left out of the displayed text, though its id is still
        // stored below.
        if(cityName.contains("直辖县级"))
        {
            tv_area.setText(provinceName + districtName);
        }else
        {
            tv_area.setText(provinceName + cityName + districtName);
        }
        prov_id = strings[3];
        city_id = strings[4];
        area_id = strings[5];
    }

    private void goBack() {
        // Result code 203 tells the caller the screen was left without saving through this path.
        setResult(203);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
