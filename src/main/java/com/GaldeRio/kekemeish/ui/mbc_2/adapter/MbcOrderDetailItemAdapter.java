/*
 * Fills each goods row on an order's detail screen from ShoppingGoodsInfo: name, specification,
 * quantity, price and rounded icon. Name, specification, price and icon are written only when
 * their source value is non-null, while the quantity is written on every bind.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.ShoppingGoodsInfo;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ViewUtils;

import java.util.List;

public class MbcOrderDetailItemAdapter extends BaseRecylerAdapter<ShoppingGoodsInfo> {
    private Context context;
    private List<ShoppingGoodsInfo> mDatas;

    public MbcOrderDetailItemAdapter(Context context, List<ShoppingGoodsInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }


    @Override
    public void convert(MyRecylerViewHolder viewHolder, int position) {
        TextView tv_project_name = viewHolder.getTextView(R.id.tv_project_name);
        TextView tv_goods_specifications = viewHolder.getTextView(R.id.tv_goods_specifications);
        TextView tv_goods_num = viewHolder.getTextView(R.id.tv_goods_num);
        TextView tv_price = viewHolder.getTextView(R.id.tv_price);
        ImageView img_project_pic = viewHolder.getImageView(R.id.img_project_pic);
        ShoppingGoodsInfo response = mDatas.get(position);

        if (response.getName() != null) {
            tv_project_name.setText(response.getName());
        }
        if (response.getGoodsDetailName() != null) {

            // The specification name and unit are joined with no separator, so "L" and "号" give
            // "L号".
            tv_goods_specifications.setText(response.getGoodsDetailName() + response.getGoodsDetailUnit());

        }
        // Quantity gets an x prefix, so a number of 2 shows as "x2".
        tv_goods_num.setText("x" + response.getNumber());

        if (response.getPrice() != null) {
            // Unlike the other goods adapters, this one formats the price with
            // ViewUtils.getSpannable, passing the "." string along with 20 and 15.
            tv_price.setText(ViewUtils.getSpannable(NumberUtils.resetPrice(response.getPrice()), ".", 20, 15));
        }

        if (response.getGoodsIcon() != null) {
            // The icon file name from getGoodsIcon is appended to the fixed image base path and
            // loaded as a rounded image.
            GlideImageLoader.getInstance().roundImage(context, img_project_pic, "http://203.0.113.10/images/kkmmbcimg/" + response.getGoodsIcon());
        }

    }
}
