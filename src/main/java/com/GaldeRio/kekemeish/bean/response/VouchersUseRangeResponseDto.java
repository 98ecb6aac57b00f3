package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * Service items a voucher can be used for.
 */
public class VouchersUseRangeResponseDto implements Serializable {

    public class VouchersUseRange implements Serializable {
    }
}
