/*
 * Shows followed goods with an image, name, formatted price and a check box, and shows the
 * layout_yixiajia panel on goods whose valid flag is not 1. The check state lives on each data
 * item. Tapping a box flips that item's flag and redraws only that box, while selectAll and
 * disSelectAll set every item and then rebind the whole list.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.FollowGoodsRespons;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class FollowGoodsAdapter extends BaseRecylerAdapter<FollowGoodsRespons.FollowGoodsInfo> {
    private Context context;
    private List<FollowGoodsRespons.FollowGoodsInfo> mDatas;

    public FollowGoodsAdapter(Context context, List<FollowGoodsRespons.FollowGoodsInfo> mDatas, int layoutResId) {
        super(context, mDatas, layoutResId);
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final FollowGoodsRespons.FollowGoodsInfo data = mDatas.get(position);
        ImageView checkbox = holder.getImageView(R.id.checkbox);
        ImageView iv_goodsimg = holder.getImageView(R.id.iv_goodsimg);
        LinearLayout layout_yixiajia = holder.getLinearLayout(R.id.layout_yixiajia);
        TextView tv_goods_name = holder.getTextView(R.id.tv_goods_name);
        TextView tv_goods_price = holder.getTextView(R.id.tv_goods_price);
        GlideImageLoader.getInstance().roundImage(context, iv_goodsimg, data.getIcon());

        // Only valid == 1 hides the panel; any other value, such as 0, shows it.
        if (data.getValid()==1) {
            layout_yixiajia.setVisibility(View.GONE);
        }else {
            layout_yixiajia.setVisibility(View.VISIBLE);
        }
        tv_goods_name.setText(data.getName());
        tv_goods_price.setText(NumberUtils.resetPrice(data.getPrice()));
        // The icon comes from the stored flag, so a recycled row shows its own item's state.
        if (data.isCheck()) {
            checkbox.setImageResource(R.drawable.icon_check_select);
        } else {
            checkbox.setImageResource(R.drawable.icon_check_normal);
        }
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the item's flag, then updates the tapped view directly without notifying
                // the adapter, since only this icon changes.
                if (data.isCheck()) {
                    data.setCheck(false);
                } else {
                    data.setCheck(true);
                }
                if (data.isCheck()) {
                    ((ImageView)v).setImageResource(R.drawable.icon_check_select);
                } else {
                    ((ImageView)v).setImageResource(R.drawable.icon_check_normal);
                }
            }
        });
    }

    /**
     * Marks every item checked, then notifyDataSetChanged rebinds the visible rows so their icons
     * match. On an empty list it only notifies.
     */
    public void selectAll(){
        for(int i=0;i<mDatas.size();i++){
            mDatas.get(i).setCheck(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every item's flag and rebinds the list, the reverse of selectAll.
     */
    public void disSelectAll(){
        for(int i=0;i<mDatas.size();i++){
            mDatas.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }
}
