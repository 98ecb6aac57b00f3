/*
 * Holds data, whose only field is the String zfb_name. AlipayAccountResponse is a non-static inner
 * class tied to an outer instance, and unlike the neighbouring responses neither class implements
 * Serializable.
 */
package com.GaldeRio.kekemeish.bean.response;

public class AlipayAccountResponseDto {
    private AlipayAccountResponse data;

    public AlipayAccountResponse getData() {
        return data;
    }

    public void setData(AlipayAccountResponse data) {
        this.data = data;
    }

    public class AlipayAccountResponse {
        private String zfb_name;

        public String getZfb_name() {
            return zfb_name;
        }

        public void setZfb_name(String zfb_name) {
            this.zfb_name = zfb_name;
        }
    }
}
