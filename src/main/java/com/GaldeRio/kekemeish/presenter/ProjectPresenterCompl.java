/*
 * Builds and posts the item list, move, delete and category requests for the current staff member
 * and store, then hands each server result to the view. Every method fills an HttpParams with ids
 * from the base presenter plus its own arguments and posts it through OkHttpUtils. In onSuccess,
 * the list and category calls pass their response DTO to an upDataUi overload, while move and
 * delete call the no-argument upDataUi, which carries no data. setStyleView is a separate helper
 * that styles a TextView from resource ids.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.widget.TextView;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.ProjectControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ProjectPresenterCompl extends IBasePresenter<ProjectControl.IProjectView> implements ProjectControl.IProjectPresenter {

    public ProjectPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Requests one page of items: perPage and page choose the slice, and type, item_type,
     * sell_order, visit_order and search are passed through unchanged, so an empty search string
     * is still sent as a key.
     */
    @Override
    public void projectList(int perPage, int page, final int type, int item_type, int sell_order, int visit_order, String search) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        params.put("perPage", perPage);
        params.put("page", page);
        params.put("type", type);
        params.put("item_type", item_type);
        params.put("sell_order", sell_order);
        params.put("visit_order", visit_order);
        params.put("search", search);
        // This request is tagged with the activity, while the other calls in this class tag the
        // presenter, so cancelling by tag has to use the matching object.
        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/item/itemlist")
                .params(params)
                .tag(mActivity)
                .execute(new DialogCallback<ProjectResponseDto>(mActivity, ProjectResponseDto.class) {
                    @Override
                    public void onSuccess(ProjectResponseDto baseResponse, Call call, Response response) {
                        mUiView.upDataUi(baseResponse);
                    }
                });
    }

    /**
     * The type argument decides which optional fields go out, while vip_price and new_img are sent
     * for every type.
     */
    @Override
    public void moveProject(int type, String item_id, String vip_price, String vip_count, String url, String tejia_price, String tejia_tag) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("type", type);
        params.put("item_id", item_id);
        params.put("vip_price", vip_price);
        // vip_count is added only for type 3 and only when it is not the empty string. For
        // example, type 3 with "12" sends vip_count=12, while type 3 with "" or type 5 sends no
        // vip_count key. A null vip_count passes this test because "".equals(null) is false.
        if (!"".equals(vip_count) && type == 3) {
            params.put("vip_count", vip_count);
        }
        params.put("new_img", url);
        // Type 5 adds both tejia_price and tejia_tag; for every other type both keys are left out
        // whatever their values.
        if (type == 5) {
            params.put("tejia_price", tejia_price);
            params.put("tejia_tag", tejia_tag);
        }
        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/item/moveitem")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // Only the no-argument upDataUi is called here; the BaseResponse body is
                        // not read.
                        mUiView.upDataUi();
                    }
                });
    }

    @Override
    public void deleteProject(int action, String item_id) {
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id());
        params.put("staff_id", getStaff_id());
        params.put("action", action);
        // The single item_id string is sent under the plural key item_ids, so the caller must
        // already have formatted it as the server expects.
        params.put("item_ids", item_id.toString());
        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/item/delitem")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.upDataUi();
                    }
                });
    }

    @Override
    public void getProjectClass() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        OkHttpUtils.post("http://app.salon.example/kkmnew/public/sv325/item/itemtypelist")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<ProjectClassResponseDto>(mActivity, ProjectClassResponseDto.class) {
                    @Override
                    public void onSuccess(ProjectClassResponseDto baseResponse, Call call, Response response) {
                        // The category DTO goes to the upDataUi overload taking
                        // ProjectClassResponseDto, which Java selects by the argument type.
                        mUiView.upDataUi(baseResponse);
                    }
                });
    }

    /**
     * Resolves the color resource id through the activity's resources and sets it as the text
     * color. A BgId of -1 keeps the current background; any other value is loaded as a drawable
     * resource and applied.
     */
    public void setStyleView(TextView textView, int color, int BgId) {
        textView.setTextColor(mActivity.getResources().getColor(color));
        if (BgId != -1) {
            textView.setBackground(mActivity.getResources().getDrawable(BgId));
        }
    }

}
