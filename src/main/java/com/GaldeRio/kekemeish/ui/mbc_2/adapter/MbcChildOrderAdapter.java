/*
 * Fills one goods row nested inside an order card; MbcOrderAdapter creates one of these for each
 * order's goods list. convert reads the GoodsInfo at the given position and writes the name,
 * specification, rounded icon, formatted price and quantity into the row's views.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.GoodsInfo;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ViewUtils;

import java.util.List;

public class MbcChildOrderAdapter extends BaseRecylerAdapter<GoodsInfo> {
    private Context context;
    private List<GoodsInfo> mDatas;

    public MbcChildOrderAdapter(Context context, List<GoodsInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mDatas = datas;
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_goods_specifications = holder.getTextView(R.id.tv_goods_specifications);
        TextView tv_goods_num = holder.getTextView(R.id.tv_goods_num);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        ImageView img_project_pic = holder.getImageView(R.id.img_project_pic);
        GoodsInfo response = mDatas.get(position);

        if (response.getName() != null) {
            tv_project_name.setText(response.getName());
        }
        // The specification is set on every bind, as the name and unit joined with no separator.
        tv_goods_specifications.setText(response.getGoodsDetailName() + response.getGoodsDetailUnit());
        if (response.getGoodsIcon() != null) {
            GlideImageLoader.getInstance().roundImage(context, img_project_pic, "http://203.0.113.10/images/kkmmbcimg/" + response.getGoodsIcon());
        }

        if (response.getPrice() != null) {
            // The price goes through NumberUtils.resetPrice and then ViewUtils.getString with 20
            // and 15, the same pair that MbcAfterSalesGoodsAdapter passes.
            tv_price.setText(ViewUtils.getString(NumberUtils.resetPrice(response.getPrice()), 20, 15));
        }

        // Quantity gets an x prefix, so a number of 2 shows as "x2".
        tv_goods_num.setText("x" + response.getNumber());
    }
}
