/*
 * Loads a gallery list from a URL given by the caller, optionally narrowed by itemimg_id, and
 * passes the parsed GralleryResponse to the view's updateUI. Responses are cached under a key
 * built from the URL and the id. Because the cache mode is IF_NONE_CACHE_REQUEST, the network is
 * used only when no cache entry exists for that key.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.GralleryResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.KkmGralleryContacts;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class KKmGralleryPresenterCompl extends IBasePresenter<KkmGralleryContacts.IKkmGralleryView> implements KkmGralleryContacts.IKkmGralleryPresenter {
    public KKmGralleryPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getGralleryList(String url,int itemimg_id) {
        HttpParams params=new HttpParams();
        params.put("staff_id",getStaff_id());
        // A value of -1 means no item filter, so the parameter is left out. Any other value is
        // sent as itemimg_id.
        if(itemimg_id!=-1)
        params.put("itemimg_id",itemimg_id);
        // The cache key joins "kkmCache", the URL and the id, so each URL and id pair gets its own
        // entry. For example, URL u with id 5 gives "kkmCache" + u + "5", and -1 gives "kkmCache"
        // + u + "-1". Once an entry exists, later calls with the same pair are served from the
        // cache.
        OkHttpUtils.post(url)
                .tag(mActivity)
                .params(params)
                .cacheKey("kkmCache" + url + itemimg_id)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .execute(new JsonCallback<GralleryResponse>(GralleryResponse.class) {
                    @Override
                    public void onSuccess(GralleryResponse gralleryResponse, Call call, Response response) {
                        mUiView.updateUI(gralleryResponse);
                    }
                });
    }
}
