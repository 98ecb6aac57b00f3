/*
 * Binds one item row: a rounded thumbnail loaded from a fixed image base address joined with the
 * item's thumbnail path, a "used" badge, the name, the sold count, the price and the visit count.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ChoiceSmallAppitemResponseDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

public class ChoiceSmallAppitemAdapter extends BaseRecylerAdapter<ChoiceSmallAppitemResponseDto.ChoiceSmallAppitemResponse> {
    private Context context;
    /**
     * The same list the activity fills, kept here so convert can read rows by position.
     */
    private List<ChoiceSmallAppitemResponseDto.ChoiceSmallAppitemResponse> mDatas;

    public ChoiceSmallAppitemAdapter(Context context, List<ChoiceSmallAppitemResponseDto.ChoiceSmallAppitemResponse> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        this.mDatas = list;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ChoiceSmallAppitemResponseDto.ChoiceSmallAppitemResponse data = mDatas.get(position);
        ImageView iv_itemimg = holder.getImageView(R.id.iv_itemimg);
        TextView tv_isused = holder.getTextView(R.id.tv_isused);
        TextView tv_item_name = holder.getTextView(R.id.tv_item_name);
        TextView tv_sold_num = holder.getTextView(R.id.tv_sold_num);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        TextView tv_browse_num = holder.getTextView(R.id.tv_browse_num);

        GlideImageLoader.getInstance().roundImage(context, iv_itemimg, "http://www.img-host.example/images/pictures/" + data.getItem_img_thumb());
        // An is_used of 0 hides the badge and shows the name in dark text, and any other value
        // shows the badge and greys the name. The activity's tap handler separately blocks only
        // is_used 1.
        if (data.getIs_used() == 0) {
            tv_isused.setVisibility(View.GONE);
            tv_item_name.setTextColor(context.getResources().getColor(R.color.txt_black_333333));
        } else {
            tv_isused.setVisibility(View.VISIBLE);
            tv_item_name.setTextColor(context.getResources().getColor(R.color.gray_color_666666));
        }
        // A null field clears that view's text.
        if (data.getItem_name() != null) {
            tv_item_name.setText(data.getItem_name());
        } else {
            tv_item_name.setText("");
        }
        // The sold count gets the prefix "已售" and the price gets "¥", while the visit count is
        // shown as it is.
        if (data.getSell_count() != null) {
            tv_sold_num.setText("已售" + data.getSell_count());
        } else {
            tv_sold_num.setText("");
        }
        if (data.getItem_price() != null) {
            tv_price.setText("¥" + data.getItem_price());
        } else {
            tv_price.setText("");
        }
        if (data.getVisit_count() != null) {
            tv_browse_num.setText(data.getVisit_count());
        } else {
            tv_browse_num.setText("");
        }
    }
}
