/*
 * Pairs a presenter contract for listing, adding, deleting, loading, saving, re-auditing and
 * replacing stores with a view contract whose three updateUI overloads are told apart by argument.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.request.AddStoreRequestDto;
import com.GaldeRio.kekemeish.bean.response.ChangeStoreInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StoreListResponse;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface StoreListContact {

    interface IStoreListPresenter extends IPresenter {
        void getStoreList();
        /**
         * addStore, saveStore and ReAuditStore all take the same AddStoreRequestDto type.
         */
        void addStore(AddStoreRequestDto addStoreRequestDto);
        /**
         * staff_id, store_id and position are all int, so the compiler cannot catch a swapped
         * argument and callers must keep this order.
         */
        void deleteStore(int staff_id, int store_id, int position);
        void getStoreInfo(int storeId);
        void saveStore(AddStoreRequestDto request);
        void ReAuditStore(AddStoreRequestDto request);
        void replaceStore(int storeId);
    }

    interface IStoreListView extends IBaseView {
        void updateUI(StoreListResponse model, int type);
        void updateUI(ChangeStoreInfoResponse response);
        void updateUI();
    }
}
