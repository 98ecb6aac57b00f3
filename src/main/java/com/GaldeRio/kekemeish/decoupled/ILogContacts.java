package com.GaldeRio.kekemeish.decoupled;

public interface ILogContacts {
    /**
     * Unlike the other presenters, this does not extend IPresenter, so it does not inherit what
     * IPresenter declares.
     */
    interface IShareLogPresenter {
        /**
         * orderId is an int, while shareOrderNo is a String.
         */
        void shareLog(int rewProdcateId,int orderId,String sharePlatform,int orderCate,String shareUser,String shareOrderNo);
    }
}
