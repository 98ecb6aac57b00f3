/*
 * Manages the store list for the staff id from the base presenter: loading it, applying for or
 * adding a store, deleting, switching the active store, resubmitting a store for audit, and
 * loading or saving a store's details. Each method builds HttpParams, posts to an endpoint with a
 * DialogCallback that parses a typed response, and in onSuccess calls one of the view's updateUI
 * overloads. The two-argument updateUI takes a list response and a position. It gets null with -1
 * after form submissions, while deleteStore passes the position it was given. addStore,
 * ReAuditStore and saveStore share the same store form fields but differ in how they attach files.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.request.AddStoreRequestDto;
import com.GaldeRio.kekemeish.bean.response.ChangeStoreInfoResponse;
import com.GaldeRio.kekemeish.bean.response.LoginResponse;
import com.GaldeRio.kekemeish.bean.response.StoreListResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.StoreListContact;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class StoreListPresenter extends IBasePresenter<StoreListContact.IStoreListView>
        implements StoreListContact.IStoreListPresenter {


    public StoreListPresenter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStoreList() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        // Tagged with the activity rather than the presenter, so this call shares a tag with
        // anything else tagged by that activity; -1 passes no row position along with the list.
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/ucenter/mystore").tag(mActivity)
                .params(params)
                .execute(new DialogCallback<StoreListResponse>(mActivity, StoreListResponse.class) {
                    @Override
                    public void onSuccess(StoreListResponse storeListResponse, Call call, Response response) {
                        mUiView.updateUI(storeListResponse, -1);
                    }
                });
    }

    @Override
    public void addStore(AddStoreRequestDto requestDto) {
        HttpParams params = new HttpParams();
        // url is assigned in both branches below, so it is always set before the post.
        String url;
        //有手机号和密码时提交手机号和密码申请门店，否则以当前员工身份新增门店
        if (requestDto.getTelephone() == null || requestDto.getStaff_pwd() == null) {
            // Either value being null picks this branch; for example, a telephone with a null
            // password still adds the store under staff_id. An empty string is not null, so an
            // empty telephone and password both go to applystore.
            params.put("staff_id", getStaff_id());
            url = "http://app.storeapi.example/kkmnew/public/sv325/ucenter/insertstore";
        } else {
            // Here both values are non-null, so the credentials replace staff_id and the request
            // goes to applystore instead of insertstore.
            params.put("staff_pwd", requestDto.getStaff_pwd());
            params.put("telephone", requestDto.getTelephone());
            url = "http://app.storeapi.example/kkmnew/public/sv325/store/applystore";
        }
        params.put("store_name", requestDto.getStore_name());
        params.put("store_phone", requestDto.getStore_phone());
        params.put("store_address", requestDto.getStore_address());
        params.put("store_keeper", requestDto.getStore_keeper());
        params.put("keeper_idcard", requestDto.getKeeper_idcard());

        // The three id card files are put unconditionally, unlike ReAuditStore and saveStore,
        // which attach each one only when it is non-null and exists on disk.
        params.put("idcard1", requestDto.getIdcardFile1());
        params.put("idcard2", requestDto.getIdcardFile2());
        params.put("idcard3", requestDto.getIdcardFile3());

        // bus_licence picks the extra fields: 1 adds the four licence fields, 2 adds only the
        // store image, and any other value adds neither.
        params.put("bus_licence", requestDto.getBus_licence());
        //个体工商户
        if (requestDto.getBus_licence() == 1) {
            params.put("bus_licence_type", requestDto.getBus_licence_type());
            params.put("bus_licence_number", requestDto.getBus_licence_number());
            params.put("bus_licence_name", requestDto.getBus_licence_name());
            params.put("bus_licence_img", requestDto.getBus_licence_img_file());
        } else if (requestDto.getBus_licence() == 2) {
            //小微商户
            params.put("store_img", requestDto.getStore_img_File());
        }
        // Coordinates are sent as text via String.valueOf, e.g. 113.25 becomes "113.25".
        params.put("longitude", String.valueOf(requestDto.getLongitude()));
        params.put("latitude", String.valueOf(requestDto.getLatitude()));

        // Opening days are fixed to all seven days here, whatever weekday the request holds;
        // ReAuditStore and saveStore send requestDto.getWeekday() instead.
        params.put("weekday", "1,2,3,4,5,6,7");
        params.put("busstarttime", requestDto.getBusstarttime());
        params.put("busendtime", requestDto.getBusendtime());

        params.put("prov", requestDto.getProv());
        params.put("city", requestDto.getCity());
        params.put("area", requestDto.getArea());

        // Both branches share this post and callback, so success reports to the view the same way
        // whichever endpoint was chosen.
        OkHttpUtils.post(url)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.updateUI(null, -1);
                    }
                });

    }

    @Override
    public void deleteStore(int staff_id, int store_id,int position) {
        HttpParams params = new HttpParams();
        params.put("staff_id", staff_id);
        params.put("store_id", store_id);
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/ucenter/deletestore")
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.updateUI(null, position);
                        // The toast shows the server's message from getMsg after the view update,
                        // so its wording comes entirely from the response.
                        ToastUtils.showLong(baseResponse.getMsg());
                    }
                });

    }

    @Override
    public void replaceStore(int new_store_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", new_store_id);
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/ucenter/switchstore")
                .params(params)
                .execute(new DialogCallback<LoginResponse>(mActivity, LoginResponse.class) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse, Call call, Response response) {
                        // The switch reply is a LoginResponse; saving it before updateUI means
                        // anything the view reads while refreshing already sees the saved reply.
                        saveBodyDto(loginResponse);
                        mUiView.updateUI();
                    }
                });

    }

    @Override
    public void ReAuditStore(AddStoreRequestDto requestDto) {
        HttpParams params = new HttpParams();
        // Resubmission identifies the store by requestDto.getId() and sends no staff_id, unlike
        // saveStore.
        params.put("store_id", requestDto.getId());
        params.put("store_name", requestDto.getStore_name());
        params.put("store_phone", requestDto.getStore_phone());
        params.put("store_address", requestDto.getStore_address());
        params.put("store_keeper", requestDto.getStore_keeper());
        params.put("keeper_idcard", requestDto.getKeeper_idcard());
        // Each image goes up only if its File is non-null and exists, so a null or deleted path is
        // left out of the request rather than uploaded.
        if (requestDto.getIdcardFile1() != null && requestDto.getIdcardFile1().exists())
            params.put("idcard1", requestDto.getIdcardFile1());
        if (requestDto.getIdcardFile2() != null && requestDto.getIdcardFile2().exists())
            params.put("idcard2", requestDto.getIdcardFile2());
        if (requestDto.getIdcardFile3() != null && requestDto.getIdcardFile3().exists())
            params.put("idcard3", requestDto.getIdcardFile3());

        params.put("bus_licence", requestDto.getBus_licence());
        if (requestDto.getBus_licence() == 1) {//个体工商户
            params.put("bus_licence_type", requestDto.getBus_licence_type());
            params.put("bus_licence_number", requestDto.getBus_licence_number());
            params.put("bus_licence_name", requestDto.getBus_licence_name());
            if (requestDto.getBus_licence_img_file() != null && requestDto.getBus_licence_img_file().exists())
                params.put("bus_licence_img", requestDto.getBus_licence_img_file());

        } else if (requestDto.getBus_licence() == 2) {
            // For bus_licence 2 only the store image is considered, under the same non-null and
            // exists check.
            if (requestDto.getStore_img_File() != null && requestDto.getStore_img_File().exists())

                params.put("store_img", requestDto.getStore_img_File());
        }
        params.put("longitude", String.valueOf(requestDto.getLongitude()));
        params.put("latitude", String.valueOf(requestDto.getLatitude()));

        // weekday comes from the request here, so it must already be in the comma-separated form
        // the server accepts, such as the "1,2,3,4,5,6,7" that addStore sends.
        params.put("weekday", requestDto.getWeekday());
        params.put("busstarttime", requestDto.getBusstarttime());
        params.put("busendtime", requestDto.getBusendtime());

        params.put("prov", requestDto.getProv());
        params.put("city", requestDto.getCity());
        params.put("area", requestDto.getArea());

        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/store/reapplystore")
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.updateUI(null, -1);
                    }
                });

    }

    /**
     * Loads one store's details; the reply goes to the single-argument updateUI overload taking
     * ChangeStoreInfoResponse.
     */
    @Override
    public void getStoreInfo(int store_id) {
        HttpParams params = new HttpParams();
        params.put("store_id", store_id);
        params.put("staff_id", getStaff_id());
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/ucenter/editstore")
                .params(params)
                .execute(new DialogCallback<ChangeStoreInfoResponse>(mActivity, ChangeStoreInfoResponse.class) {
                    @Override
                    public void onSuccess(ChangeStoreInfoResponse changeStoreInfoResponse, Call call, Response response) {
                        mUiView.updateUI(changeStoreInfoResponse);
                    }
                });

    }

    /**
     * Uses the same fields and file checks as ReAuditStore, but posts to savestore and also sends
     * staff_id. As after addStore and ReAuditStore, the view then gets null with -1.
     */
    @Override
    public void saveStore(AddStoreRequestDto requestDto) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", requestDto.getId());
        params.put("store_name", requestDto.getStore_name());
        params.put("store_phone", requestDto.getStore_phone());
        params.put("store_address", requestDto.getStore_address());
        params.put("store_keeper", requestDto.getStore_keeper());
        params.put("keeper_idcard", requestDto.getKeeper_idcard());
        if (requestDto.getIdcardFile1() != null && requestDto.getIdcardFile1().exists())
            params.put("idcard1", requestDto.getIdcardFile1());
        if (requestDto.getIdcardFile2() != null && requestDto.getIdcardFile2().exists())
            params.put("idcard2", requestDto.getIdcardFile2());
        if (requestDto.getIdcardFile3() != null && requestDto.getIdcardFile3().exists())
            params.put("idcard3", requestDto.getIdcardFile3());
        // Licence fields follow the same 1 and 2 rule as the other two form methods; a value other
        // than 1 or 2 sends bus_licence alone.
        params.put("bus_licence", requestDto.getBus_licence());
        if (requestDto.getBus_licence() == 1) {//个体工商户
            params.put("bus_licence_type", requestDto.getBus_licence_type());
            params.put("bus_licence_number", requestDto.getBus_licence_number());
            params.put("bus_licence_name", requestDto.getBus_licence_name());
            if (requestDto.getBus_licence_img_file() != null && requestDto.getBus_licence_img_file().exists())
                params.put("bus_licence_img", requestDto.getBus_licence_img_file());

        } else if (requestDto.getBus_licence() == 2) {
            if (requestDto.getStore_img_File() != null && requestDto.getStore_img_File().exists())
                params.put("store_img", requestDto.getStore_img_File());
        }
        params.put("longitude", String.valueOf(requestDto.getLongitude()));
        params.put("latitude", String.valueOf(requestDto.getLatitude()));
        params.put("weekday", requestDto.getWeekday());
        params.put("busstarttime", requestDto.getBusstarttime());
        params.put("busendtime", requestDto.getBusendtime());
        params.put("prov", requestDto.getProv());
        params.put("city", requestDto.getCity());
        params.put("area", requestDto.getArea());
        OkHttpUtils.post("http://app.storeapi.example/kkmnew/public/sv325/ucenter/savestore")
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.updateUI(null, -1);
                    }
                });

    }
}
