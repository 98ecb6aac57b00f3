/*
 * Loads one page of items for the current staff member's store from the xcx_itemlist address. It
 * passes the parsed ChoiceSmallAppitemResponseDto to the view's updataUi. The staff and store ids
 * come from the base class, and requests go through a DialogCallback bound to the activity.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.ChoiceSmallAppitemResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.ChoiceSmallAppItemControl;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ChoiceSmallAppItemPresenterCompl
        extends IBasePresenter<ChoiceSmallAppItemControl.IChoiceSmallAppItemView>
        implements ChoiceSmallAppItemControl.IChoiceSmallAppitemPresenter {
    /**
     * With this constructor mUiView must be bound before a reply arrives, because onSuccess calls
     * it. The two-argument form binds it at construction.
     */
    public ChoiceSmallAppItemPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    public ChoiceSmallAppItemPresenterCompl(Activity activity, ChoiceSmallAppItemControl.IChoiceSmallAppItemView mUiView) {
        super(activity, mUiView);
    }

    @Override
    public void itemlist(final int page) {

        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("store_id",getStore_id());
        // The page size is fixed at 10 here and only page changes between calls. Each reply
        // reaches the view on its own, so joining pages together is up to the view.
        params.put("perPage",10);
        params.put("page",page);

        PostRequest request = OkHttpUtils.post(ContactsUrl.xcx_itemlist);
        request.params(params).execute(new DialogCallback<ChoiceSmallAppitemResponseDto>(mActivity,ChoiceSmallAppitemResponseDto.class) {
            @Override
            public void onSuccess(ChoiceSmallAppitemResponseDto choiceSmallAppitemResponseDto, Call call, Response response) {
                mUiView.updataUi(choiceSmallAppitemResponseDto);
            }
        });
    }
}
