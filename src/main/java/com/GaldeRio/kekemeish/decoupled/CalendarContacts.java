package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ServiceTimerResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

/**
 * Contract for reading and saving service time slots.
 */
public interface CalendarContacts {
    interface ICalendarPresenter extends IPresenter{
        void getServiceTimerStatus(String startTime,String endTime);
        /**
         * Every value except staffId is passed as a String.
         */
        void  saveTimer(String startTime, String endTime, String date, String remark,int staffId,String task);
    }

    interface ICalendarView extends IBaseView{
        void updateUI(ServiceTimerResponse response);
        /**
         * This no-argument overload is a separate method from updateUI(ServiceTimerResponse).
         */
        void updateUI();
    }
}
