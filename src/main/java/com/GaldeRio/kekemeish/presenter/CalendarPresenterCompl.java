/*
 * Reads and saves a staff member's service time for one date in the current store.
 * getServiceTimerStatus loads the state for a date into the view. saveTimer posts the start, end,
 * type and optional rest periods, then toasts the server message and calls the view's no-argument
 * updateUI. Both methods take staff_id from the caller instead of from the base class getter, and
 * both tag their requests with the activity.
 */
package com.GaldeRio.kekemeish.presenter;

import android.app.Activity;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.BaseResponse;
import com.GaldeRio.kekemeish.bean.response.ServiceTimerResponse;
import com.GaldeRio.kekemeish.callback.DialogCallback;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.decoupled.CalendarContacts;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description 日历Presenter
 */
public class CalendarPresenterCompl extends IBasePresenter<CalendarContacts.ICalendarView>
        implements CalendarContacts.ICalendarPresenter {
    public CalendarPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void saveTimer(String staff_id, String start_time, String end_time, String date, int type, String  rest_time ) {
        HttpParams params = new HttpParams();
        params.put("staff_id", staff_id);
        params.put("store_id", getStore_id());
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("date", date);
        params.put("type", type);
        // For example, a,b, is sent as a,b. Only one trailing comma is removed, so a,, becomes a,
        // and a lone comma becomes an empty string.
        if(rest_time!=null ){
            // drop the trailing separator of the comma-joined list
            rest_time = rest_time.endsWith(",")?rest_time.substring(0, rest_time.length()-1):rest_time;
            params.put("rest_time", rest_time);
        }

        PostRequest request = OkHttpUtils.post("https://api.backend.example/kkmnew/public/sv325/ucenter/saveservicetime");
        request.tag(mActivity).params(params).execute(new DialogCallback<BaseResponse>(mActivity, BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                ToastUtils.showLong(baseResponse.getMsg());
                mUiView.updateUI();
            }
        });
    }

    @Override
    public void getServiceTimerStatus(String date,String staff_id) {
        HttpParams params = new HttpParams();
        params.put("staff_id",staff_id);
        params.put("store_id",getStore_id());
        params.put("date",date);
        PostRequest request = OkHttpUtils.post("https://api.backend.example/kkmnew/public/sv325/ucenter/servicetime");
        // This uses JsonCallback without passing the activity, whereas saveTimer uses
        // DialogCallback bound to it.
        request.tag(mActivity).params(params).execute(new JsonCallback<ServiceTimerResponse>(ServiceTimerResponse.class) {
            @Override
            public void onSuccess(ServiceTimerResponse serviceTimerResponse, Call call, Response response) {
                mUiView.updateUI(serviceTimerResponse);
            }
        });
    }

}
