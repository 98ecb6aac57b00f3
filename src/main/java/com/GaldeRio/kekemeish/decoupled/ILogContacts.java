/*
 * Declares a single share-logging presenter that, unlike the others here, does not extend
 * IPresenter.
 */
package com.GaldeRio.kekemeish.decoupled;

public interface ILogContacts {
    interface IShareLogPresenter {
        void shareLog(int identity,int type,String brandId,int channel,String goodsId,String uniqueId);
    }
}
