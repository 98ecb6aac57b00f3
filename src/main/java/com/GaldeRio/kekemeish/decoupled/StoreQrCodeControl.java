/*
 * Pairs a presenter contract with a no-argument MyQrCode request and an image File upload with a
 * view contract that only receives a StoreQrCodeResponseDto, so the upload has no callback of its
 * own.
 */
package com.GaldeRio.kekemeish.decoupled;

import com.GaldeRio.kekemeish.bean.response.StoreQrCodeResponseDto;
import com.GaldeRio.kekemeish.interfaces.IBaseView;
import com.GaldeRio.kekemeish.interfaces.IPresenter;

import java.io.File;

public interface StoreQrCodeControl {
    interface IStoreQrCodePresenter extends IPresenter {

        void MyQrCode();

        void upLoadImg(File file);

    }

    interface IStoreQrCodeView extends IBaseView {

        void updateUi(StoreQrCodeResponseDto responseDto);

    }
}
