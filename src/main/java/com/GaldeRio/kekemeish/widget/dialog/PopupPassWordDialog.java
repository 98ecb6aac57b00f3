/*
 * Both share-code dialogs build their content with ShareCodeViews.build, which lays out a white
 * rounded card in code: a close mark, a title, a 200 dp picture loaded by Glide, the name, an
 * optional price and an open button. showDialog here formats the price and supplies two actions:
 * open, which starts the goods page with the goods id and dismisses, and close, which only
 * dismisses. It then shows the dialog, which touches outside do not close.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcGoodsDetailActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.bumptech.glide.Glide;

/**
 * Shown when the clipboard holds a goods share code: the shared goods' picture, name and price,
 * with a button that opens the goods page (MbcGoodsDetailActivity, extra "goods_id").
 */
public class PopupPassWordDialog extends Dialog {

    /**
     * Kept so that the click listener can start the goods page.
     */
    private final Context mContext;

    public PopupPassWordDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public void showDialog(String icon, String name, String price, final String goodsId) {
        // Each call sets new content, so calling showDialog again replaces the card. A null price
        // leaves out the price row; otherwise NumberUtils.resetPrice formats it and "¥" is put in
        // front.
        setContentView(ShareCodeViews.build(mContext, "有人向你分享了一个商品", icon, name,
                price == null ? null : "¥" + NumberUtils.resetPrice(price), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MbcGoodsDetailActivity.class);
                        // The goods id is passed on exactly as given to showDialog.
                        intent.putExtra("goods_id", goodsId);
                        mContext.startActivity(intent);
                        // Dismissing after startActivity means the card is not still showing when
                        // the user comes back.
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

    /**
     * Builds the card both share-code dialogs show.
     */
    static class ShareCodeViews {

        /**
         * Static and package-private so that StorePassPageDialog can use it too. A null price
         * leaves out its row, and the two listeners are attached only to the close mark and the
         * open button.
         */
        static View build(Context context, String title, String icon, String name, String price,
                          View.OnClickListener onOpen, View.OnClickListener onClose) {
            // Sizes are given in dp and turned into pixels with Math.round.
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            card.setPadding(Math.round(20 * dp), Math.round(16 * dp), Math.round(20 * dp), Math.round(20 * dp));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * dp);
            background.setColor(Color.WHITE);
            card.setBackground(background);

            TextView close = new TextView(context);
            close.setText("×");
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            close.setTextColor(Color.parseColor("#999999"));
            close.setOnClickListener(onClose);
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // END puts the close mark at the card's trailing edge, although the card centres its
            // other children horizontally.
            closeParams.gravity = Gravity.END;
            card.addView(close, closeParams);

            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            card.addView(titleView);

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(Math.round(200 * dp), Math.round(200 * dp));
            imageParams.topMargin = Math.round(12 * dp);
            card.addView(image, imageParams);
            // The placeholder shows until the picture loads, and also stays when icon is null.
            Glide.with(context).load(icon).placeholder(R.drawable.ic_empty).into(image);

            TextView nameView = new TextView(context);
            nameView.setText(name);
            // Long names are cut off after two lines.
            nameView.setMaxLines(2);
            nameView.setTextColor(Color.parseColor("#333333"));
            nameView.setPadding(0, Math.round(10 * dp), 0, 0);
            card.addView(nameView);

            if (price != null) {
                TextView priceView = new TextView(context);
                priceView.setText(price);
                priceView.setTextColor(Color.parseColor("#fe357b"));
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                card.addView(priceView);
            }

            TextView open = new TextView(context);
            open.setText("立即查看");
            open.setGravity(Gravity.CENTER);
            open.setTextColor(Color.WHITE);
            GradientDrawable button = new GradientDrawable();
            // A 20 dp corner radius on a 40 dp tall button gives it fully rounded ends.
            button.setCornerRadius(20 * dp);
            button.setColor(Color.parseColor("#fe357b"));
            open.setBackground(button);
            open.setOnClickListener(onOpen);
            LinearLayout.LayoutParams openParams = new LinearLayout.LayoutParams(Math.round(200 * dp), Math.round(40 * dp));
            openParams.topMargin = Math.round(16 * dp);
            card.addView(open, openParams);
            return card;
        }
    }
}
