package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * Card pictures a VIP card can use; VipCardImgResponse is also the picture of a VipCardResponse card.
 */
public class VipCardImgResponseDto implements Serializable {

    /**
     * 1 = silver, 2 = golden, 3 = blue, other = red.
     */
    public class VipCardImgResponse implements Serializable {
        private int id;
        private String img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
