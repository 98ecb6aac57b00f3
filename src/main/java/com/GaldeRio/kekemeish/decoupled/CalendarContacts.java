/*
 * Declares presenter and view contracts for a staff member's service schedule: reading the status
 * for a date and staff_id, and saving a timer.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.ServiceTimerResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface CalendarContacts {
    interface ICalendarPresenter extends IPresenter{
        void getServiceTimerStatus(String date,String staff_id);
        /**
         * Every value except type is passed as a String.
         */
        void  saveTimer(String staff_id, String start_time, String end_time, String date,int type,String rest_time);
    }

    interface ICalendarView extends IBaseView{
        void updateUI(ServiceTimerResponse response);
        /**
         * This no-argument overload carries no data, unlike updateUI(ServiceTimerResponse).
         */
        void updateUI();
    }
}
