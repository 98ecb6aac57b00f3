/*
 * Collects a new store's region, map location, name, phone and business hours into an
 * AddStoreRequestDto and forwards it to SubmitDatumActivity. initStaticData chooses the starting
 * state from the addStoreTag extra. Tag 1 fills the form from a passed DTO. Tag 2 asks the
 * presenter for the store and fills the form when updateUI(ChangeStoreInfoResponse) arrives. Tag 3
 * presets the hours to 09:00-21:00. The city picker, the map screen and the time dialog each write
 * back into the shared request and views, and afterTextChanged enables the next button only once
 * every field and a non-zero latitude are present.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.request.AddStoreRequestDto;
import com.GaldeRio.kekemeish.bean.response.ChangeStoreInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StoreListResponse;
import com.GaldeRio.kekemeish.decoupled.StoreListContact;
import com.GaldeRio.kekemeish.global.MyLocationClient;
import com.GaldeRio.kekemeish.presenter.StoreListPresenter;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.DatePickerDialog;
import com.GaldeRio.kekemeish.widget.wheel.CityPicker;

public class AddNewStoreActivity extends BaseActivity<StoreListPresenter> implements StoreListContact.IStoreListView, TextWatcher, DatePickerDialog.DialogInterface {
    private LinearLayout ll_store_area, ll_store_location, ll_store_time;
    private TextView et_store_area, tv_store_location, tv_store_time;
    private EditText et_store_name, et_store_phone;
    private Button btn_next;
    //定位管理类
    private MyLocationClient mLocationClient;
    //营业时间选择对话框
    private DatePickerDialog mTimerPicker;
    //省 市 区
    private String provinceName = "北京", cityName = "北京市", districtName = "东城区";
    /**
     * Map address last returned by MapLocalActivity; it is cleared whenever the region changes and
     * is handed back to the map screen as its starting address.
     */
    private String address = "";
    //退出前提示框
    private CenterDialog exitDialog;
    //注册上传对象
    private AddStoreRequestDto addStoreRequest;
    //添加门店Tag
    private int addStoreTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_newstore;
    }

    /**
     * Every input view registers this activity as its text watcher, so any edit, including
     * programmatic setText, reruns the next-button check in afterTextChanged.
     */
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_add_store, null);
        createPresenter(new StoreListPresenter(this));
        ll_store_area = findViewById(R.id.ll_store_area);
        et_store_area = findViewById(R.id.et_store_area);
        ll_store_location = findViewById(R.id.ll_store_location);
        tv_store_location = findViewById(R.id.tv_store_location);
        et_store_name = findViewById(R.id.et_store_name);
        et_store_phone = findViewById(R.id.et_store_phone);
        ll_store_time = findViewById(R.id.ll_store_time);
        tv_store_time = findViewById(R.id.tv_store_time);
        btn_next = findViewById(R.id.btn_next);

        ll_store_area.setOnClickListener(this);
        ll_store_location.setOnClickListener(this);
        ll_store_time.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        mLocationClient = new MyLocationClient(getApplicationContext());
        et_store_area.addTextChangedListener(this);
        et_store_name.addTextChangedListener(this);
        tv_store_location.addTextChangedListener(this);
        et_store_phone.addTextChangedListener(this);
        tv_store_time.addTextChangedListener(this);

    }

    protected void onStop() {
        super.onStop();
        // Location updates are paused whenever the screen is hidden; onDestroy releases the client
        // entirely.
        mLocationClient.stopLocation();
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        mTimerPicker = new DatePickerDialog(AddNewStoreActivity.this);
        mTimerPicker.setDialogListener(this);
        //创建注册请求数据
        addStoreRequest = new AddStoreRequestDto();
        //获取传递过来的值
        Bundle bundle = intent.getExtras();
        // 添加门店标签
        addStoreTag = bundle.getInt("addStoreTag");
        // Tag 1 reuses a DTO passed by the caller, tag 2 loads an existing store by id and fills
        // the form later in updateUI, and tag 3 only presets default hours; any other tag leaves
        // the form empty.
        if (addStoreTag == 1) {
            if (intent.hasExtra("storeResponse")) {
                // Replaces the fresh DTO created above, so the auth tag, telephone and staff
                // password set below land on the passed object.
                addStoreRequest = (AddStoreRequestDto) intent.getExtras().getSerializable("storeResponse");
                setStoreInformation();
            }
        } else if (addStoreTag == 2) {
            int store_id = bundle.getInt("store_id");
            mPresenter.getStoreInfo(store_id);
        } else if (addStoreTag == 3) {
            tv_store_time.setText("09:00-21:00");

        }
        // Runs after the branch so it applies to whichever DTO is current; for tag 2 the presenter
        // reply replaces the DTO later, which is why updateUI sets the tag again.
        addStoreRequest.setAuthTag(addStoreTag);
        if (intent.hasExtra("telephone")) {
            addStoreRequest.setTelephone(intent.getStringExtra("telephone"));
        }
        if (intent.hasExtra("staff_pwd")) {
            addStoreRequest.setStaff_pwd(intent.getStringExtra("staff_pwd"));
        }
    }

    /**
     * 给门店信息赋值
     */
    private void setStoreInformation() {
        // Copies the stored region names into the picker defaults so showCityPicker opens on the
        // store's own province, city and district.
        provinceName = addStoreRequest.getProv_name();
        cityName = addStoreRequest.getCity_name();
        districtName = addStoreRequest.getArea_name();
        address = "";
        et_store_phone.setText(addStoreRequest.getStore_phone());
        et_store_area.setText(addStoreRequest.getProv_name() + cityName + districtName);
        et_store_name.setText(addStoreRequest.getStore_name());
        // Hours are shown as start and end joined by a hyphen, the same form setData and the time
        // picker split on; 09:00 and 21:00 become 09:00-21:00.
        tv_store_time.setText(addStoreRequest.getBusstarttime() + "-" + addStoreRequest.getBusendtime());
        tv_store_location.setText(addStoreRequest.getStore_address());
        addStoreRequest.setWeekday("1,2,3,4,5,6,7");

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //选择市区
            case R.id.ll_store_area:
                showCityPicker();
                break;
            //选择门店位置
            case R.id.ll_store_location:
                // The map screen is seeded with the city and district, so it only opens once a
                // region has been chosen.
                if (!"".equals(et_store_area.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("county", cityName);
                    bundle.putString("districtName", districtName);
                    bundle.putString("address", address);
                    // Request 201; onActivityResult dispatches on result code, and a RESULT_OK
                    // reply carries the picked coordinates and address.
                    startActivityForResult(MapLocalActivity.class, bundle, 201);
                } else {
                    ToastUtils.showLong("请选择省市区");
                }
                break;
            //选择门店营业时间
            case R.id.ll_store_time:
                mTimerPicker.showTimerPickerDialog();
                // With no hours chosen yet the hint text is parsed instead, so the hint must also
                // use the HH:mm-HH:mm form.
                String storeTime = tv_store_time.getText().toString();
                if ("".equals(storeTime)) {
                    storeTime = tv_store_time.getHint().toString();
                }
                // Example: 09:30-21:00 splits into 09:30 and 21:00; slots 1 and 3 get hours 9 and
                // 21 as integers, slots 2 and 4 get the minutes 30 and 00 as strings.
                String[] time = storeTime.split("-");
                mTimerPicker.setValueDate(1, Integer.valueOf(time[0].split(":")[0]), "");
                mTimerPicker.setValueDate(2, 0, time[0].split(":")[1]);
                mTimerPicker.setValueDate(3, Integer.valueOf(time[1].split(":")[0]), "");
                mTimerPicker.setValueDate(4, 0, time[1].split(":")[1]);
                break;
            //下一步：提交资质资料
            case R.id.btn_next:
                // Only the store name is checked for emoji before the request is built.
                if (Util.isEmoji(et_store_name.getText().toString())) {
                    ToastUtils.showLong("请勿输入表情符号");
                } else {
                    // setData must run first so the serialized request carries the current form
                    // values.
                    setData();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("request", addStoreRequest);
                    // Request 301; a reply with result code 300 brings the request back, and
                    // onActivityResult adopts it as the current DTO.
                    startActivityForResult(SubmitDatumActivity.class, bundle, 301);
                }
                break;
        }

    }

    /**
     * 给数据赋值
     */
    private void setData() {
        addStoreRequest.setStore_name(et_store_name.getText().toString());
        addStoreRequest.setStore_phone(et_store_phone.getText().toString());
        addStoreRequest.setStore_address(tv_store_location.getText().toString());
        // Example: 09:00-21:00 yields start 09:00 and end 21:00.
        String[] businessTimer = tv_store_time.getText().toString().split("-");
        addStoreRequest.setBusstarttime(businessTimer[0]);
        addStoreRequest.setBusendtime(businessTimer[1]);

    }

    /**
     * 弹出地址选择器
     */
    private void showCityPicker() {
        // The picker opens preset to the current province, city and district names.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(18)
                .titleTextColor("#333333")
                .backgroundPop(0xa0000000)
                .confirTextColor("#fe357b")
                .cancelTextColor("#333333")
                .province(provinceName)
                .city(cityName)
                .district(districtName)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                provinceName = citySelected[0];
                //城市
                cityName = citySelected[1];
                //区县（如果设定了两级联动，那么该项返回空）
                districtName = citySelected[2];
                // When the city name contains 直辖县级, the display skips the city and shows province
                // plus district only.
                if (cityName.contains("直辖县级")) {
                    et_store_area.setText(provinceName + districtName);
                } else {
                    et_store_area.setText(provinceName + cityName + districtName);
                }
                //给自定义值赋值
                addStoreRequest.setProv(Integer.parseInt(citySelected[3]));
                addStoreRequest.setCity(Integer.parseInt(citySelected[4]));
                addStoreRequest.setArea(Integer.parseInt(citySelected[5]));

                //清空 地址的显示
                address = "";
                // The old map address no longer matches the new region, so it is cleared; the
                // empty text fires afterTextChanged, which disables the next button.
                tv_store_location.setText(address);
                tv_store_location.setHint(getString(R.string.txt_store_area_location));
                tv_store_location.setHintTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode, not requestCode: RESULT_OK carries the map pick and 300
        // carries the request back from SubmitDatumActivity.
        if (data != null) {
            switch (resultCode) {
                //门店选择位置地址
                case Activity.RESULT_OK:
                    //经纬度
                    double lat = data.getDoubleExtra("lat", 0);
                    double lng = data.getDoubleExtra("lng", 0);
                    // Coordinates are stored before the address text is set, because that setText
                    // fires afterTextChanged, which needs a non-zero latitude to enable the
                    // button.
                    addStoreRequest.setLatitude(lat);
                    addStoreRequest.setLongitude(lng);
                    //大地点
                    address = data.getStringExtra("address");
                    tv_store_location.setText(address);
                    break;
                //提交资料界面回传上传的参数
                case 300:
                    //提交资料不成功返回的继续提交的数据对象
                    addStoreRequest = (AddStoreRequestDto) data.getSerializableExtra("request");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.destoryLocation();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Checks run in order, and the first empty field disables the button; a null or 0 latitude
        // means no map location has been picked yet.
        if (et_store_area.getText().toString().trim().equals("")) {
            btn_next.setEnabled(false);
        } else if (et_store_name.getText().toString().trim().equals("")) {
            btn_next.setEnabled(false);
        } else if (et_store_phone.getText().toString().trim().equals("")) {
            btn_next.setEnabled(false);
        } else if (tv_store_time.getText().toString().trim().equals("")) {
            btn_next.setEnabled(false);
        } else if (addStoreRequest.getLatitude() == null || addStoreRequest.getLatitude() == 0) {
            btn_next.setEnabled(false);
        } else {
            btn_next.setEnabled(true);
        }
    }

    @Override
    public void updateUI(StoreListResponse bodyDtoResponse, int position) {

    }

    @Override
    public void updateUI() {

    }

    @Override
    public void updateUI(ChangeStoreInfoResponse responseDto) {
        if (responseDto != null && responseDto.getData() != null) {
            // The server copy replaces the local DTO, so the auth tag is set on it again before
            // the form is filled.
            addStoreRequest = responseDto.getData();
            addStoreRequest.setAuthTag(addStoreTag);
            setStoreInformation();
        }
    }

    @Override
    public void getContent(String dateTimer) {
        // Receives the dialog's formatted hours; setting the text reruns the button check.
        tv_store_time.setText(dateTimer);
    }
}
