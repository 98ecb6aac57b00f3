/*
 * Pairs the album-list presenter and view contracts: getAlbumList starts the fetch, and the view
 * receives the resulting AlbumListResponseDto through upDateUi.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.AlbumListResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

public interface AlbumManageControl {
    interface IAlbumManagePresenter extends IPresenter {

        void getAlbumList();

    }


    interface IAlbumManageView extends IBaseView {

        void upDateUi(AlbumListResponseDto albumListResponseDto);

    }
}
