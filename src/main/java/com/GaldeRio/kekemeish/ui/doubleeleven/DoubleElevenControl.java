/*
 * Declares the view and presenter contracts for the Double Eleven screen and for the event data
 * screen. In the presenter shown, each Double Eleven request hands its result to a matching view
 * callback: the status reply goes to updateStoreActivityStatus, the metrics to
 * getStoreActivityInfo and the poster string to posterQRcode.
 */
package com.GaldeRio.kekemeish.ui.doubleeleven;

import com.GaldeRio.kekemeish.bean.response.EventDataRedRecordResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

/**
 * //双十一
 */

public interface DoubleElevenControl {

    interface IDoubleElevenView extends IBaseView {
        void posterQRcode(String qrcode);

        /**
         * The status is the server's value. The view stores it and treats it as on only when it
         * equals 1.
         */
        void updateStoreActivityStatus(int status);

        void getStoreActivityInfo(DoubleElevenInfo doubleElevenInfo);
    }

    interface IDoubleElevenPresenter extends IPresenter{
        void getDoubleElevenPoster();

        void updateStoreActivityStatus(int status);

        void getStoreActivityInfo();

        void recordDoubleElevenActivity();
    }

    interface IEventDataView extends IBaseView {
        void updateUI(EventDataRedRecordResponse eventDataRedRecordResponse);
    }

    /**
     * The dates are passed as strings, while type and page are ints.
     */
    interface IEventDataPresenter extends IPresenter {
        void eventCustomData(String starttime, String endTime, int type, int page);

        void getRedRecordList(String startTime, String endTime, int page);
    }


}
