/*
 * Fetches the details of one project item for the current staff member and hands the parsed
 * ProjectDetailsResponseDto to the view's upDateUi. Two constructors exist: one takes only the
 * activity, and the other also passes a view to the base presenter.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.ProjectDetailsControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ProjectDetailsPersenterCompl extends IBasePresenter<ProjectDetailsControl.IProjectDetailsView>
        implements ProjectDetailsControl.IProjectDetailsPresenter {

    public ProjectDetailsPersenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * This constructor gives the base presenter the view at construction time together with the
     * activity.
     */
    public ProjectDetailsPersenterCompl(Activity activity, ProjectDetailsControl.IProjectDetailsView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void getProjectDetails(String item_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        // item_id is sent as the caller's String, next to the staff id.
        params.put("item_id", item_id);

        PostRequest request =
                OkHttpUtils.post("http://api.salonapp.example/public/sv325/item/itemcnt")
                        .params(params)
                        .tag(this);

        // The dialog is attached to mActivity, and onSuccess passes the DTO to the view without a
        // null check.
        request.execute(new DialogCallback<ProjectDetailsResponseDto>(mActivity,ProjectDetailsResponseDto.class) {
            @Override
            public void onSuccess(ProjectDetailsResponseDto projectDetailsResponseDto, Call call, Response response) {
                // 更新UI
                mUiView.upDateUi(projectDetailsResponseDto);
            }
        });
    }
}
