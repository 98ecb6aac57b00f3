/*
 * Fills a goods list row for each MbcProjectItem: a rounded icon loaded from a fixed image base
 * address plus the item's icon value, the sold count, name, summary and price. A null name,
 * summary or price is written as empty text, so a reused row never keeps an earlier item's value.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
* 描述 物品adapter
*/
public class VendorAdapter extends BaseRecylerAdapter<MbcProjectItem>{

    /**
     * The same list handed to the base adapter, kept here so convert can index it by position.
     */
    private List<MbcProjectItem> mDatas;
    private Context mContext;

    public VendorAdapter(Context context, List<MbcProjectItem> datas, int layoutId) {
        super(context, datas,layoutId);
        this.mDatas = datas;
        this.mContext = context;
    }


    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView img_goods = holder.getImageView(R.id.img_goods);
        TextView tv_vendor_name = holder.getTextView(R.id.tv_vendor_name);
        TextView tv_already_sold = holder.getTextView(R.id.tv_already_sold);
        TextView tv_vendor_money = holder.getTextView(R.id.tv_vendor_money);
        TextView tv_vendor_introduce = holder.getTextView(R.id.tv_vendor_introduce);

        GlideImageLoader.getInstance().roundImage(mContext, img_goods,"http://203.0.113.10/images/kkmmbcimg/"+mDatas.get(position).getIcon());

        // The sold count is written after a fixed "sold" prefix, for example 12 becomes "已售12".
        tv_already_sold.setText("已售"+mDatas.get(position).getSell_count());

        if (mDatas.get(position).getName() !=null) {
            tv_vendor_name.setText(mDatas.get(position).getName());
        } else {
            tv_vendor_name.setText("");
        }
        if (mDatas.get(position).getSummary() !=null) {
            tv_vendor_introduce.setText(mDatas.get(position).getSummary());
        } else {
            tv_vendor_introduce.setText("");
        }
        if (mDatas.get(position).getPrice() !=null) {
            // The price goes through NumberUtils.resetPrice before display.
            tv_vendor_money.setText(NumberUtils.resetPrice(mDatas.get(position).getPrice()));
        } else {
            tv_vendor_money.setText("");
        }
    }


}
