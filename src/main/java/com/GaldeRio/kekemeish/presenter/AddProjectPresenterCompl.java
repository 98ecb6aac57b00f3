/*
 * Sends the requests for the add-project screen: it loads the project categories, loads one
 * project's details, creates a new project and saves edits to an existing one. Each method builds
 * form parameters, starting with the staff id from the base presenter, and posts them. Results
 * arrive only in onSuccess callbacks, which either pass the parsed DTO to mUiView or set result
 * code 155 on the Activity. Create and save add their optional fields only under the conditions
 * shown, so the server receives a different set of keys for each project type.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.AddServiceProjectRequest;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.AddProjectControl;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.ui.projection.ProjectManageActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加项目
 */

public class AddProjectPresenterCompl extends IBasePresenter<AddProjectControl.IAddProjectView> implements AddProjectControl.IAddProjectPresenter {

    public AddProjectPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 获取项目分类
     */
    @Override
    public void getProjectClass() {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        // Tagged with this presenter; the parsed category list is handed unchanged to upDataUi.
        OkHttpUtils.post("https://app.shop.example/api/public/sv325/item/itemtypelist")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<ProjectClassResponseDto>(mActivity, ProjectClassResponseDto.class) {
                    @Override
                    public void onSuccess(ProjectClassResponseDto classResponseDto, Call call, Response response) {
                        mUiView.upDataUi(classResponseDto);
                    }
                });
    }

    /**
     * Fetches one project by item_id for editing and passes the details DTO to upDateUi.
     */
    @Override
    public void getProjectDetails(String item_id) {

        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("item_id",item_id);
        OkHttpUtils.post("https://app.shop.example/api/public/sv325/item/itemcnt")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<ProjectDetailsResponseDto>(mActivity, ProjectDetailsResponseDto.class) {
                    @Override
                    public void onSuccess(ProjectDetailsResponseDto projectDetailsResponseDto, Call call, Response response) {
                        mUiView.upDateUi(projectDetailsResponseDto);
                    }
                });
    }

    /**
     * Creates a project. getItem_img() must be non-null because its size is read unconditionally.
     */
    @Override
    public void AddProject(AddServiceProjectRequest request) {

        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("type", request.getType());
        params.put("item_type", request.getItem_type());
        params.put("item_name", request.getItem_name());
        params.put("item_price", request.getItem_price());
        // Optional text fields are sent only when they are non-null and non-empty, so a blank
        // entry leaves the key out rather than posting "".
        if (request.getItem_prices() != null && !"".equals(request.getItem_prices())) {
            params.put("item_prices", request.getItem_prices());
        }
        if (request.getItem_number() != null && !"".equals(request.getItem_number())) {
            params.put("item_number", request.getItem_number());
        }

        // Each non-null image goes under item_img_<index> and keeps its list position, so for [a,
        // null, c] the keys are item_img_0 and item_img_2.
        for (int i = 0; i < request.getItem_img().size(); i++) {
            if (request.getItem_img().get(i) != null) {
                params.put("item_img_" + i, request.getItem_img().get(i));
            }
        }

        params.put("people", request.getPeople());
        params.put("service_time", request.getService_time());
        params.put("vip_count", request.getVip_count());
        params.put("content", request.getContent());

        // vip_price and new_img are only null-checked, so an empty value is still sent.
        if (request.getVip_price() != null) {
            params.put("vip_price", request.getVip_price());
        }
        if (request.getNew_img() != null) {
            params.put("new_img", request.getNew_img());
        }

        // Only type 5 adds tejia_price and tejia_tag.
        if (request.getType() == 5) {
            params.put("tejia_price", request.getTejia_price());
            params.put("tejia_tag", request.getTejia_tag());
        }

        OkHttpUtils.post("https://app.shop.example/api/public/sv325/item/insertitem")
                .tag(this)
                .params(params)
                .execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showShort( baseResponse.getMsg());
                        // 155 is the result code returned to the caller, both here and in
                        // projectSave.
                        mActivity.setResult(155);
                        mActivity.finish();
                    }
                });
    }

    /**
     * 项目保存
     *
     * @param request
     */
    @Override
    public void projectSave(ProjectDetailsResponseDto.ProjectDetailsResponse request) {

        // Sends item_id so the server updates that project; the remaining fields follow AddProject
        // but with different inclusion rules.
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("item_id", request.getId());
        params.put("type", request.getType());
        params.put("item_type", request.getItem_type());
        params.put("item_name", request.getItem_name());
        params.put("item_price",request.getItem_price());
        // Item types 6 and 8 never send item_prices or item_number, so item_type 6 with
        // item_prices "99" still leaves that key out.
        if (6 != request.getItem_type() && 8 != request.getItem_type()) {
            if (request.getItem_prices() != null && !"".equals(request.getItem_prices())) {
                params.put("item_prices", request.getItem_prices());
            }

            if (request.getItem_number() != null && !"".equals(request.getItem_number())) {
                params.put("item_number", request.getItem_number());
            }
        }

        // The whole item_img value is sent in addition to the indexed item_img_<i> entries built
        // from getProjectImg below.
        params.put("item_img", request.getItem_img());
        params.put("people", request.getPeople());
        // A vip_count of 0 is treated as unset and is not sent.
        if (request.getVip_count() != 0) {
            params.put("vip_count", request.getVip_count());
        }
        params.put("service_time", request.getService_time());
        params.put("content", request.getContent());
        for (int i = 0; i < request.getProjectImg().size(); i++) {
            if (request.getProjectImg().get(i) != null) {
                params.put("item_img_" + i, request.getProjectImg().get(i));
            }
        }
        // The extra field here depends only on type: 3 sends vip_price, 2 sends new_img, 5 sends
        // the tejia pair, and any other type sends none of them.
        if (request.getType() == 3) {
            params.put("vip_price",request.getVip_price());
        } else if (request.getType() == 2) {
            params.put("new_img", request.getNew_img());
        } else if (request.getType() == 5) {
            params.put("tejia_price", request.getTejia_price());
            params.put("tejia_tag", request.getTejia_tag());
        }

        // Tagged with the Activity instead of the presenter, and uses JsonCallback, which is built
        // without the Activity.
        OkHttpUtils.post("https://app.shop.example/api/public/sv325/item/saveitem")
                .tag(mActivity)
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showShort(baseResponse.getMsg());
                        mActivity.setResult(155);
                        // Rather than calling finish() directly, this passes
                        // ProjectManageActivity.class to StackManager.popTopActivitys;
                        // setResult(155) comes first so the code is already set by then.
                        StackManager.getInstance().popTopActivitys(ProjectManageActivity.class);
                    }
                });
    }
}
