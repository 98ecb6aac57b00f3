/*
 * Declares an empty presenter contract with no view, extending only IPresenter.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.interfaces.IPresenter;

/**
 *    补充门店契约类
 */
public interface SupplyStoreContacts {

    interface ISupplyStorePresenter extends IPresenter {




    }


}
