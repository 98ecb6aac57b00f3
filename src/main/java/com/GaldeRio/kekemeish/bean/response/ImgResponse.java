package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;

/**
 * Answer of a picture upload: the stored path of the picture.
 */
public class ImgResponse extends BaseResponse implements Serializable {
    private ImgResponseDto data;

    public ImgResponseDto getData() {
        return data;
    }

    public class ImgResponseDto implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
