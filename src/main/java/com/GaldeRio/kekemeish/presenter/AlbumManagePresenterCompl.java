/*
 * Loads the album list for its view. getAlbumList posts the staff and store ids taken from the
 * base presenter, and the callback hands the parsed AlbumListResponseDto unchanged to the view's
 * upDateUi.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.AlbumListResponseDto;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.decoupled.AlbumManageControl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Request;
import okhttp3.Response;

public class AlbumManagePresenterCompl extends IBasePresenter<AlbumManageControl.IAlbumManageView> implements AlbumManageControl.IAlbumManagePresenter {
    public AlbumManagePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    public AlbumManagePresenterCompl(Activity mActivity, AlbumManageControl.IAlbumManageView iAlbumManageView) {
        super(mActivity, iAlbumManageView);
    }


    @Override
    public void getAlbumList() {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("store_id", getStore_id());
        // The request is tagged with this presenter, so it can be cancelled through that tag. The
        // activity given to DialogCallback is the same one passed to the constructor.
        OkHttpUtils.post("http://api.salon-app.example/kkmnew/public/index.php/sv309/item/itemtypelist")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<AlbumListResponseDto>(mActivity, AlbumListResponseDto.class) {

                    // Only the success path is overridden; errors are left to DialogCallback's
                    // inherited onError.
                    @Override
                    public void onResponse(boolean isFromCache, AlbumListResponseDto albumListResponseDto, Request request, @Nullable Response response) {
                        // No null or content check is made here, so the view receives whatever the
                        // callback parsed.
                        mUiView.upDateUi(albumListResponseDto);
                    }
                });
    }
}
