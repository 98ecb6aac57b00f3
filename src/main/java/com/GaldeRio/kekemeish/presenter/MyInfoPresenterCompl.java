/*
 * Loads and saves the staff member's own profile: full info, working years, the editable profile
 * fields with photos, and the hobby choices. Every request uses a DialogCallback bound to the
 * Activity, and each success hands the parsed response, or nothing, to one of the view's updateUI
 * overloads. Only getMyInfo and setWorkYear tag their requests with this presenter; the save and
 * hobby requests carry no tag.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.MyInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StaffHobbyResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.MyInfoControl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyInfoPresenterCompl extends IBasePresenter<MyInfoControl.MyInfoView> implements MyInfoControl.MyInfoPresenter {
    public MyInfoPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getMyInfo() {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/ucenter/myinfo").params(params).tag(this).execute(new DialogCallback<MyInfoResponse>(mActivity,MyInfoResponse.class) {
            @Override
            public void onSuccess(MyInfoResponse myInfoResponse, Call call, Response response) {
                mUiView.updateUI(myInfoResponse);
            }
        });
    }

    @Override
    public void setWorkYear(int yearIndex) {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        // Working years go out as the int index chosen by the caller, whereas savenameandsex sends
        // staff_year as a String.
        params.put("staff_year",yearIndex);
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/ucenter/savestaffyear").params(params).tag(this).execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {

            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                mUiView.updateUI();
            }
        });
    }

    @Override
    public void savenameandsex(String staff_name, int staff_sex, String staff_nativeplace, String sttaf_intro, String staff_hobby, String staff_year, List<MyInfoResponse.Photo> photo_img,String delimgids) {
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        params.put("staff_name",staff_name);
        // A sex of 0 is left out, so no staff_sex field is sent in that case.
        if(staff_sex!=0)
            params.put("staff_sex",staff_sex);
        params.put("staff_nativeplace",staff_nativeplace);
        params.put("sttaf_intro",sttaf_intro);
        params.put("staff_hobby",staff_hobby);
        params.put("staff_year",staff_year);

        // photo_img must not be null, since size() is called on it. An entry is added only when
        // its path is non-null and names an existing regular file, and the key keeps the list
        // index, so gaps can occur: with three entries where the second has a null path, the keys
        // are photo_img_0 and photo_img_2.
        for (int i=0;i<photo_img.size();i++){
            if(photo_img.get(i).getPhoto()!=null) {
                File file = new File(photo_img.get(i).getPhoto());
                if(file.isFile())
                params.put("photo_img_" + i, file);
            }
        }

        params.put("delimgids",delimgids);

        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/ucenter/savenameandsex").params(params).execute(new DialogCallback<BaseResponse>(mActivity,BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                // The new name is written to BaseApp under the key "staff_Name" inside onSuccess,
                // after the request returns, so the cached name changes only on this path.
                BaseApp.putString("staff_Name",staff_name);
                ToastUtils.showLong("修改成功");
                mUiView.updateUI();
            }
        });
    }

    @Override
    public void gethobbyTab() {
        // No parameters are added; the hobby list is requested with an empty form.
        HttpParams params = new HttpParams();
        OkHttpUtils.post("http://api.service.example/kkmnew/public/sv325/Staff/hobbyTab").params(params).execute(new DialogCallback<StaffHobbyResponse>(mActivity,StaffHobbyResponse.class) {
            @Override
            public void onSuccess(StaffHobbyResponse staffHobbyResponse, Call call, Response response) {
                mUiView.updateUI(staffHobbyResponse);
            }
        });
    }
}
