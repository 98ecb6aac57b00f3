/*
 * Pairs a presenter contract whose getStoreList takes no arguments with a view contract whose
 * updateUI receives no data.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface AccountManagerContacts {
  interface IAccountPresenter extends IPresenter{
      void getStoreList();
  }

  interface IAccountView extends IBaseView{
      void updateUI();
  }
}
