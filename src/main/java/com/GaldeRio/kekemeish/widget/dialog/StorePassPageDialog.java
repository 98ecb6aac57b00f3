/*
 * Reuses the card built by PopupPassWordDialog.ShareCodeViews, passing null for the price so that
 * no price row appears. The open action starts the store page with the brand id and dismisses; the
 * close mark only dismisses. Each showDialog call sets fresh content, and touches outside do not
 * close the dialog.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.ui.mbc_2.VendorPageActivity;

/**
 * Shown when the clipboard holds a store (brand) share code: the store's picture and name, with a
 * button that opens the store page (VendorPageActivity, extra "brand_id").
 */
public class StorePassPageDialog extends Dialog {

    /**
     * Kept so that the click listener can start the store page.
     */
    private final Context mContext;

    public StorePassPageDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public void showDialog(final String brandId, String icon, String name) {
        setContentView(PopupPassWordDialog.ShareCodeViews.build(mContext, "有人向你分享了一个店铺", icon, name,
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VendorPageActivity.class);
                        intent.putExtra("brand_id", brandId);
                        mContext.startActivity(intent);
                        // Dismissing after starting the page means the card is not left showing
                        // when the user returns.
                        dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }));
        setCanceledOnTouchOutside(false);
        show();
    }
}
