/*
 * Declares only a presenter contract, with no view, that submits five String contact and brand
 * fields.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface CooperationControl {
    interface ICooperationPresenter extends IPresenter{
        void  cooperation(String phone,String name,String factory_name,String brand_name,String goods_type);
    }
}
