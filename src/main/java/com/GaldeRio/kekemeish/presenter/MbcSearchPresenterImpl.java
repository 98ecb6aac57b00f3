/*
 * Backs the search screen. searchHistroy loads hot tags and the current customer's search history.
 * searchContent loads one page of results for a keyword. Both post with OkHttpUtils, tag the
 * request with the activity, and hand the parsed response to the view from the success callback.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSearchHotTagResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSearchResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.IMbcSearchContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class MbcSearchPresenterImpl extends IBasePresenter<IMbcSearchContacts.IMbcSearchView> implements IMbcSearchContacts.IMbcSearchPresenter {

    public MbcSearchPresenterImpl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 搜索热门标签和历史搜索记录
     */
    @Override
    public void searchHistroy() {
        // Only the customer id and identity are sent: the hot tags and history are picked out by
        // who is asking.
        HttpParams params = new HttpParams();
        params.put("ctm_id", getStaff_id());
        params.put("identity", getIdentity());
        // Tagging with mActivity lets requests belonging to this screen be cancelled together by
        // tag.
        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_hot_and_histroy_tag).params(params).tag(mActivity);
        request.execute(new JsonCallback<MbcSearchHotTagResponse>(MbcSearchHotTagResponse.class) {
            @Override
            public void onSuccess(MbcSearchHotTagResponse mbcSearchResponse, Call call, Response response) {
                mUiView.searchData(mbcSearchResponse);
            }
        });
    }


    /**
     * 搜索内容
     *
     * @param keyWord
     * @param page
     */
    @Override
    public void searchContent(String keyWord, int page, int pageSize, String sort) {
        // The keyword search sends no customer id or identity. Only the keyword, the page and the
        // page size go to the server.
        HttpParams params = new HttpParams();
        params.put("keyWord", keyWord);
        params.put("page", page);
        params.put("pageSize", pageSize);
        PostRequest request = OkHttpUtils.post(ContactsUrl.mbc_search_index).tag(mActivity).params(params);
        request.execute(new JsonCallback<MbcSearchResponse>(MbcSearchResponse.class) {
            @Override
            public void onSuccess(MbcSearchResponse mbcSearchResponse, Call call, Response response) {
                // Each page's response goes to the view as-is, so appending to or replacing
                // earlier results is up to the view.
                mUiView.updateUI(mbcSearchResponse);
            }
        });

    }
}
