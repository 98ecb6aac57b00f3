/*
 * Drives the mini-program card item screen: it creates a card item, loads one for editing and
 * saves changes. Each call posts the store id, the staff id and the given fields to a ContactsUrl
 * endpoint. Create reports success through updataUi, load passes the parsed DTO to uodataUi, and
 * save returns the price to the caller and finishes the Activity.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.content.Intent;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.EditSmallAppResponseDto;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.AddSmallAppControl;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加卡项首页
 */
public class AddSmallAppPresenterCompl extends IBasePresenter<AddSmallAppControl.IAddSmallAppView> implements AddSmallAppControl.IAddSmallAppPresenter {


    public AddSmallAppPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Passes the view to the base presenter together with the Activity; the one-argument
     * constructor passes only the Activity.
     */
    public AddSmallAppPresenterCompl(Activity mActivity, AddSmallAppControl.IAddSmallAppView mUiView) {
        super(mActivity, mUiView);
    }

    /**
     * 添加小程序卡项
     *
     * @param item_id    项目
     * @param price      价格
     */
    @Override
    public void insertwxapp(String item_id, String price, String item_price, String number, String onelimit) {

        // All values are sent as the strings given, with no checks in this method, so an empty
        // price or number reaches the server unchanged.
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id());
        params.put("staff_id", getStaff_id());
        params.put("item_id", item_id);
        params.put("price", price);
        params.put("item_price", item_price);
        params.put("number", number);
        params.put("onelimit", onelimit);

        // These requests carry no tag and use JsonCallback, which is built without the Activity.
        OkHttpUtils.post(ContactsUrl.xcx_insertwxapp)
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // Only the view is notified; the Activity stays open after a create.
                        mUiView.updataUi();
                    }
                });
    }

    /**
     * 获取数据
     */
    @Override
    public void editwxapp(String wxapp_id) {
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id());
        params.put("staff_id", getStaff_id());
        params.put("wxapp_id", wxapp_id);

        // Loads the card item named by wxapp_id, and the result goes straight to uodataUi.
        OkHttpUtils.post(ContactsUrl.xcx_editwxapp)
                .params(params)
                .execute(new JsonCallback<EditSmallAppResponseDto>(EditSmallAppResponseDto.class) {
                    @Override
                    public void onSuccess(EditSmallAppResponseDto editSmallAppResponseDto, Call call, Response response) {

                        mUiView.uodataUi(editSmallAppResponseDto);
                    }
                });
    }

    /**
     * 项目保存
     */
    @Override
    public void savewxapp(String wxapp_id, String item_id, String price, String item_price, String number, String onelimit) {
        // Sends the same fields as insertwxapp plus wxapp_id, which selects the record to
        // overwrite.
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id());
        params.put("staff_id", getStaff_id());
        params.put("wxapp_id", wxapp_id);
        params.put("item_id", item_id);
        params.put("price", price);
        params.put("item_price", item_price);
        params.put("number", number);
        params.put("onelimit", onelimit);

        OkHttpUtils.post(ContactsUrl.xcx_savewxapp)
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // The new Intent carries only the price, and that price is the method
                        // argument captured by the callback, not a value read from the response.
                        Intent intent = new Intent();
                        // The saved price goes back to the caller under "price" with result code
                        // MSG.SMALLAPP_EDIT_ITEM.
                        intent.putExtra("price", price);
                        mActivity.setResult(MSG.SMALLAPP_EDIT_ITEM, intent);
                        mActivity.finish();
                    }
                });
    }
}
