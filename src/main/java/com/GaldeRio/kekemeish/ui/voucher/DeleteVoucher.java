/*
 * Callback for deleting vouchers, given the ids to remove.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import java.util.List;

public interface DeleteVoucher {
    void deleteVoucher(List<String> cunid);
}
