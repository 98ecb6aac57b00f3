/*
 * Renders each product card in a goods list from an MbcProjectItem: rounded icon, name, shortened
 * summary, current price and struck-through original price. Every field is read from mDatas by
 * position on each bind, and the two price views are written only when their price is non-null.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class MbcNewGoodsAdapter extends BaseRecylerAdapter<MbcProjectItem> {
    private Context context;
    List<MbcProjectItem> mDatas;

    public MbcNewGoodsAdapter(Context context, List<MbcProjectItem> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder viewHolder, int position) {
        ImageView img_mbc_project_pic = viewHolder.getImageView(R.id.img_mbc_project_pic);
        TextView tv_mbc_project_name = viewHolder.getTextView(R.id.tv_mbc_project_name);
        TextView tv_mbc_project_introduce = viewHolder.getTextView(R.id.tv_mbc_project_introduce);
        TextView tv_mbc_project_money = viewHolder.getTextView(R.id.tv_mbc_project_money);
        TextView tv_mbc_project_original_price = viewHolder.getTextView(R.id.tv_mbc_project_original_price);

        // Unlike the other goods adapters, this one loads the icon without a null check, appending
        // getIcon to the image base path.
        GlideImageLoader.getInstance().roundImage(context, img_mbc_project_pic, "http://203.0.113.10/images/kkmmbcimg/" + mDatas.get(position).getIcon());
        tv_mbc_project_name.setText(mDatas.get(position).getName());

        // The summary goes through NumberUtils.subString with 7 as its first argument before it is
        // shown.
        tv_mbc_project_introduce.setText(NumberUtils.subString(7, mDatas.get(position).getSummary()));
        if (mDatas.get(position).getPrice() != null) {
            // Both prices are formatted by resetPrice and prefixed with ¥.
            tv_mbc_project_money.setText("¥" + NumberUtils.resetPrice(mDatas.get(position).getPrice()));
        }
        if (mDatas.get(position).getOriPrice() != null) {
            tv_mbc_project_original_price.setText("¥" + NumberUtils.resetPrice(mDatas.get(position).getOriPrice()));
            //中划线
            tv_mbc_project_original_price.setPaintFlags(tv_mbc_project_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }


    }
}
