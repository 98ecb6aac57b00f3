/*
 * Manages shipping addresses: it lists them, adds, edits and deletes one, sets the default, and
 * shows a province-city-district picker whose choice goes back to the view. Each request posts the
 * staff id plus its own fields to a ContactsUrl endpoint. Add, edit and delete close the Activity
 * with result code 201 on success. Setting a default either closes the Activity or reloads the
 * list, depending on selectTag. With selectTag 2, insertAddress chains into setDefaultAddress, so
 * the new address is made the default and only then is the Activity finished.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.MbcAddressBean;
import com.GaldeRio.kekemeish.bean.response.ShoppingAddressResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.AddressContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.ui.projection.NewShoppingAddressActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.wheel.CityPicker;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 地址
 */
public class AddressPresenterCompl extends IBasePresenter<AddressContacts.IAddressView> implements AddressContacts.IAddressPresenter {


    public AddressPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Posts just the staff id and hands the parsed address list to updateUI; setDefaultAddress
     * also calls this to refresh after a change.
     */
    @Override
    public void getAddressList() {

        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());

        OkHttpUtils.post(ContactsUrl.mbc_addresslist_url)
                .params(params)
                .execute(new DialogCallback<ShoppingAddressResponse>(mActivity, ShoppingAddressResponse.class) {
                    @Override
                    public void onSuccess(ShoppingAddressResponse shoppingAddressResponse, Call call, Response response) {
                        mUiView.updateUI(shoppingAddressResponse);
                    }
                });
    }

    /**
     * 新增地址
     *
     * @param name    姓名
     * @param phone   电话
     * @param prov_id 省份ID
     * @param city_id 城市ID
     */
    @Override
    public void insertAddress(String name, String phone, String prov_id, String city_id, String area_id, String address, int selectTag) {

        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("name", name);
        params.put("phone", phone);
        params.put("prov_id", prov_id);
        params.put("city_id", city_id);
        params.put("area_id", area_id);
        params.put("address", address);

        // Tagged with the Activity, as saveAddress is; the list, default and delete requests carry
        // no tag.
        OkHttpUtils.post(ContactsUrl.mbc_insert_address)
                .params(params)
                .tag(mActivity)
                .execute(new DialogCallback<MbcAddressBean>(mActivity, MbcAddressBean.class) {
                    @Override
                    public void onSuccess(MbcAddressBean baseresponse, Call call, Response response) {

                        // selectTag 2 chains into setDefaultAddress with the new id and leaves
                        // finishing to that call; if the response has no data, nothing more
                        // happens and the screen stays open.
                        if (selectTag == 2) {
                            if (baseresponse.getData() != null)
                                setDefaultAddress(baseresponse.getData().getAddress_id(), selectTag);
                        } else {

                            // Any other selectTag acts only when the host is
                            // NewShoppingAddressActivity; from another Activity the success passes
                            // silently.
                            if (mActivity instanceof NewShoppingAddressActivity) {
                                // Stores 1 under the "address" key through BaseApp before
                                // returning 201 to the caller.
                                BaseApp.putInt("address", 1);
                                ToastUtils.showShort(baseresponse.getMsg());
                                mActivity.setResult(201);
                                mActivity.finish();
                            }
                        }
                    }
                });
    }

    /**
     * Marks address_id as the default. With selectTag 2 the Activity is finished; otherwise
     * getAddressList reloads the list so the view shows the new default.
     */
    @Override
    public void setDefaultAddress(int address_id, int selectTag) {

        HttpParams params = new HttpParams();
        // The address id is sent under the key "id", as in delete and save.
        params.put("id", address_id);
        params.put("staff_id", getStaff_id());

        OkHttpUtils.post(ContactsUrl.mbc_address_setdefault)
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        if (selectTag == 2) {
                            mActivity.finish();
                        } else {

                            getAddressList();
                        }
                    }
                });
    }


    /**
     * 删除地址
     */
    @Override
    public void deleteAddress(int address_id) {
        // Deletes by id and, like add and save, toasts the server message, sets result 201 and
        // finishes the Activity.
        HttpParams params = new HttpParams();
        params.put("id", address_id);
        params.put("staff_id", getStaff_id());

        OkHttpUtils.post(ContactsUrl.mbc_delete_address)
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {

                        ToastUtils.showShort(baseResponse.getMsg());
                        mActivity.setResult(201);
                        mActivity.finish();
                    }
                });
    }

    /**
     * 保存数据
     */
    @Override
    public void saveAddress(String name, String phone, int address_id, String prov_id, String city_id, String area_id, String address) {

        // Sends the same fields as insertAddress plus the id of the address being edited.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("name", name);
        params.put("phone", phone);
        // address_id selects the record to update, and the other fields replace its values.
        params.put("id", address_id);
        params.put("prov_id", prov_id);
        params.put("city_id", city_id);
        params.put("area_id", area_id);
        params.put("address", address);

        OkHttpUtils.post(ContactsUrl.mbc_save_address)
                .params(params)
                .tag(mActivity)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showShort(baseResponse.getMsg());
                        mActivity.setResult(201);
                        mActivity.finish();
                    }
                });
    }

    /**
     * Shows the picker preset to the given province, city and district names; a selection is
     * passed unchanged to the view's getSelectAddress as the picker's varargs strings.
     */
    public void showCityPicker(Context context, String provinceName, String cityName, String districtName) {
        // 0xA0000000 has alpha 0xA0, which is 160 out of 255, so the black backdrop is about 63%
        // opaque.
        CityPicker cityPicker = new CityPicker.Builder(context)
                // 字体大小
                .textSize(18)
                // 标题字体颜色
                .titleTextColor("#333333")
                // 背景灰色半透明
                .backgroundPop(0xA0000000)
                // 确认、取消字体颜色
                .confirTextColor("#fe357b")
                .cancelTextColor("#333333")
                .province(provinceName)
                .city(cityName)
                .district(districtName)
                // 字体颜色
                .textColor(Color.parseColor("#000000"))
                // 不循环滚动
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                // 条目间距
                .itemPadding(10)
                .build();

        cityPicker.show();

        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                mUiView.getSelectAddress(citySelected);
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
