/*
 * Binds shop-car product rows from ShopCarResponseDto items: a thumbnail loaded from a fixed image
 * path plus goodsimg, the goods name, the discount price, and the original price with a
 * strike-through. Both prices are prefixed with ¥. BaseRecylerAdapter inflates layoutId and calls
 * convert for each position. The item click listener set here is handed to each holder as that
 * holder is bound.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ShopCarResponse;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

public class ShopCarLikeAdapter extends BaseRecylerAdapter<ShopCarResponse.ShopCarResponseDto> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * This is the same list reference passed to the base class, kept here so convert can index it.
     */
    private List<ShopCarResponse.ShopCarResponseDto> mDatas;
    private Context context;

    public ShopCarLikeAdapter(Context context, List<ShopCarResponse.ShopCarResponseDto> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // The listener is attached at bind time, so a listener set after rows are shown reaches
        // only rows bound afterwards.
        holder.setOnItemClickListener(mOnItemClickListener);
        ImageView tv_factory_img = holder.getImageView(R.id.tv_factory_img);
        TextView tv_factory_name = holder.getTextView(R.id.tv_factory_name);
        TextView tv_factory_price = holder.getTextView(R.id.tv_factory_price);
        TextView tv_original_price = holder.getTextView(R.id.tv_original_price);

        GlideImageLoader.getInstance().onDisplayImage(context, tv_factory_img, "http://203.0.113.10/images/mbcimg/" + mDatas.get(position).getGoodsimg());
        tv_factory_name.setText(mDatas.get(position).getGoodsname());
        // Both prices are shown as they are with a ¥ prefix and no space, so a discountprice of 39
        // gives "¥39".
        tv_factory_price.setText("¥" + mDatas.get(position).getDiscountprice());
        tv_original_price.setText("¥" + mDatas.get(position).getGoodsprice());
        // Strike-through is added to the paint's flags, keeping the others.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
