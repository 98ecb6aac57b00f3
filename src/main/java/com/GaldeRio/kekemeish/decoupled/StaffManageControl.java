/*
 * Pairs a presenter contract for inserting, loading, editing and listing staff, and for loading
 * ranks, with a view contract whose four upDateUi overloads are told apart by argument type.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.AddStaffRankResponseDto;
import com.GaldeRio.kekemeish.bean.response.StaffInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface StaffManageControl {
    interface IStaffManagePresenter extends IPresenter {

              void insertstaff(String staff_name,int staff_sex,String telephone,String staff_rank,String staffrankname);

              void getStaffinfo(String staffId);

              /**
               * changeStaffInfo takes the same five fields as insertstaff, in the same order,
               * behind a leading id, so callers can build both calls from one set of values.
               */
              void changeStaffInfo(String id, String staff_name, int staff_sex, String telephone, String staff_rank, String staffrankname);

              void getStaffRank();

              void getStaffList(int page);

    }

    interface IStaffManageView extends IBaseView {

             /**
              * Java picks among these overloads by the static type of the argument, so passing a
              * bare null needs a cast to choose one.
              */
             void upDateUi();

             void upDateUi(AddStaffRankResponseDto responseDto);

             void upDateUi(StaffInfoResponse infoResponse);

             void upDateUi(StaffListResponseDto responseDto);

    }
}
