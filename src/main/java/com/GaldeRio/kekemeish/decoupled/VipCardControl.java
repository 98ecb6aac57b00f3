/*
 * Pairs a presenter contract for listing, deleting, sorting and inserting VIP cards with a view
 * contract whose updateUi takes a VipCardResponse or nothing.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.VipCardResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface VipCardControl {
    interface IVipCardPresenter extends IPresenter {

         void vipCardList();

         void delVipCard(String cardId);

         void sortVipCrad(String vipcard_id);

         /**
          * vip_discount and real_pay travel as Strings while vipimg_id is an int.
          */
         void insertvipcard(String vip_name, String vip_lines, String vip_discount, int vipimg_id, String real_pay);

    }

    interface IVipCardView extends IBaseView {

           void updateUi();

           void updateUi(VipCardResponse responseDto);
    }
}
