/*
 * Sends the two report requests as OkHttpUtils POSTs and puts every parameter in the URL path:
 * store id, an optional customer type, start, end, page and a fixed page size of 10. Both parse
 * into EventDataRedRecordResponse and pass the result to the view's updateUI. An error whose
 * message is "nodatas" is reported as updateUI(null) so the view can show its empty state; other
 * errors stop after JsonCallback's own handling.
 */
package com.GaldeRio.kekemeish.ui.doubleeleven;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.GaldeRio.kekemeish.base.IBasePresenter;
import com.GaldeRio.kekemeish.bean.response.EventDataRedRecordResponse;
import com.GaldeRio.kekemeish.callback.JsonCallback;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class EventDataPresenterCompl extends IBasePresenter<DoubleElevenControl.IEventDataView>
		implements DoubleElevenControl.IEventDataPresenter {


	public EventDataPresenterCompl(Activity mActivity){
		super(mActivity);
	}

	@Override
	public void getRedRecordList(String startTime, String endTime, int page) {
		// Path order is store id, start, end, page, then page size 10. The dates arrive in the
		// dashed form the activity builds.
		OkHttpUtils.post(ContactsUrl.red_redcord_url+getStore_id()+"/"+startTime+"/"+endTime+"/"+page+"/10")
				.execute(new JsonCallback<EventDataRedRecordResponse>(EventDataRedRecordResponse.class) {

					@Override
					public void onSuccess(EventDataRedRecordResponse eventDataRedRecordResponse, Call call, Response response) {
						mUiView.updateUI(eventDataRedRecordResponse);
					}

					@Override
					public void onError(@Nullable String message) {
						super.onError(message);
						// Only the "nodatas" message reaches the view; after any other failure the
						// list keeps its current rows.
						if ("nodatas".equals(message)) {
                            mUiView.updateUI(null);
                        }
					}
				});
	}

	@Override
	public void eventCustomData(String starttime, String endTime, int type, int page) {
		// The customer type sits between the store id and the start date; it is the customtype the
		// activity confirmed.
		OkHttpUtils.post(ContactsUrl.store_activity_url+getStore_id()+"/"+type+"/"+starttime+"/"+endTime+"/"+page+"/10")
				.execute(new JsonCallback<EventDataRedRecordResponse>(EventDataRedRecordResponse.class) {
					@Override
					public void onSuccess(EventDataRedRecordResponse eventDataRedRecordResponse, Call call, Response response) {
						mUiView.updateUI(eventDataRedRecordResponse);
					}

					@Override
					public void onError(@Nullable String message) {
						super.onError(message);
						if ("nodatas".equals(message)) {
                            mUiView.updateUI(null);
                        }
					}
				});
	}
}
