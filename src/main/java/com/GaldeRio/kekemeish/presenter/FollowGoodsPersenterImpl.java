/*
 * Loads the user's followed goods and unfollows a set of them, posting identity and the staff id
 * (as ctm_id) with each request. Both requests use JsonCallback and are tagged with the activity
 * instead of the presenter. A successful unfollow calls the view's no-argument upDateUi, while the
 * follow list is passed to its one-argument form.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.FollowGoodsRespons;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.FollowGoodsContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FollowGoodsPersenterImpl extends IBasePresenter<FollowGoodsContacts.IFollowGoodsView>
        implements FollowGoodsContacts.IFollowGoodsPresenter {

    /**
     * Only the activity is passed to the base presenter; the callbacks still reach the view
     * through the inherited mUiView.
     */
    public FollowGoodsPersenterImpl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void myFollow() {
        HttpParams params = new HttpParams();
        params.put("identity", getIdentity());
        params.put("ctm_id", getStaff_id());

        OkHttpUtils.post(ContactsUrl.my_follow_goods)
                .params(params)
                .tag(mActivity)
                .execute(new JsonCallback<FollowGoodsRespons>(FollowGoodsRespons.class) {
                    @Override
                    public void onSuccess(FollowGoodsRespons followGoodsRespons, Call call, Response response) {
                        mUiView.upDateUi(followGoodsRespons);
                    }
                });
    }

    @Override
    public void unfollow(List<String> id) {
        HttpParams params = new HttpParams();
        params.put("identity", getIdentity());
        params.put("ctm_id", getStaff_id());
        // Ids are posted as indexed keys, so two ids become id[0] and id[1]; an empty list sends
        // only identity and ctm_id.
        for (int i = 0; i < id.size(); i++) {
            params.put("id[" + i + "]", id.get(i));
        }

        OkHttpUtils.post(ContactsUrl.my_unfollow_goods)
                .params(params)
                .tag(mActivity)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.upDateUi();
                    }
                });
    }
}
