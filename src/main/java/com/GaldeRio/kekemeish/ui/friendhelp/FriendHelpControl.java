package com.GaldeRio.kekemeish.ui.friendhelp;

import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountContentResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

/**
 * 分享折扣 相关协议
 */
public interface FriendHelpControl {
    /**
     * Callbacks that a presenter uses to hand results to the share-discount screen.
     */
    interface IShareDiscountView extends IBaseView {
        /**
         * updataUi and updateUI(ShareDiscountResponseDto) take the same type and differ only in
         * spelling. Implementers must keep them apart, and callers choose one by its exact name.
         */
        void updataUi(ShareDiscountResponseDto shareDiscountResponseDto);

        void updateUi(String message);

        void updateUI(ShareDiscountResponseDto projectBodyDto);

        void updateUI(ShareDiscountContentResponseDto report);

        void updateUI(ProjectDetailsResponseDto report);


        void restarError(FriendHelpBaseResponse report);

    }

    /**
     * Every method returns void, so results reach the screen only through IShareDiscountView
     * callbacks.
     */
    interface IShareDiscountPresenter extends IPresenter {

        /**
         * 母亲节二维码
         */
        void motherDayQrCode();


        /**
         * 插入分享生成的信息
         *
         * @param item_id
         * @param price
         * @param number
         * @param redmoney
         */
        void insertMotherUshare(final String item_id,final String price,final String number,final String redmoney);

        /**
         * 好友助力或免费拿
         *
         * @param item_id
         * @param price
         * @param number
         * @param duration
         */
        void insertushare(final String item_id,final String price,final String number,final String duration);

        /**
         * 保存分享的信息
         *
         * @param ushare_id
         * @param item_id
         * @param price
         * @param number
         * @param duration
         */
        void saveushare(final String ushare_id,final String item_id,final String price,final String number,final String duration);

        /**
         * 重新发起好友助力
         *
         * @param ushare_id
         */
        void restarFriendHelp(final String ushare_id);

        /**
         * 助力人数
         *
         * @param ushare_id
         */
        void motherDayShareCount(final String ushare_id);

        /**
         * 所有可分享的项目
         *
         * @param paga
         */
        void usharelist(final int paga);

        /**
         * 分享折扣助力预览
         *
         * @param item_id
         */
        void usharepreview(final String item_id);

        /**
         * 分享增加次数
         *
         * @param ushare_id
         */
        void usharecnt(final String ushare_id);

        /**
         * 结束活动
         *
         * @param ushare_id
         */
        void endushare(final String ushare_id);

    }
}
