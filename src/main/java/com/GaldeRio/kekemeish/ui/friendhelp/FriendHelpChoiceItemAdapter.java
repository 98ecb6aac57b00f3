/*
 * Draws each row of the item picker: image, name, visit and sale counts, and prices, with a grey
 * background for a row whose ischeck flag is set. The activity sets the flags and calls
 * notifyDataSetChanged; this adapter only reads them.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
 * 母亲节 选择项目adpater
 */
public class FriendHelpChoiceItemAdapter extends BaseRecylerAdapter<ExperienceCardItemSponseDto.ItemList> {
    /**
     * The same list object passed in by the caller, so positions here match that list.
     */
    private List<ExperienceCardItemSponseDto.ItemList> mDatas;
    private Context context;

    public FriendHelpChoiceItemAdapter(Context context, List<ExperienceCardItemSponseDto.ItemList> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final ExperienceCardItemSponseDto.ItemList data = mDatas.get(position);

        LinearLayout layout_content=holder.getLinearLayout(R.id.layout_content);
        ImageView iv_project_img = holder.getImageView(R.id.iv_project_img);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_project_price = holder.getTextView(R.id.tv_project_price);
        TextView tv_project_prices = holder.getTextView(R.id.tv_project_prices);
        TextView tv_project_visitcount = holder.getTextView(R.id.tv_project_visitcount);
        TextView tv_project_sellcount = holder.getTextView(R.id.tv_project_sellcount);
        TextView tv_vip_money = holder.getTextView(R.id.tv_vip_money);

        // Prefers the thumbnail and uses the full image only when the thumbnail is null or empty.
        if (data.getItem_img_thumb() != null && !data.getItem_img_thumb().equals("")) {
            GlideImageLoader.getInstance().roundImage(context, iv_project_img, "http://images.example/images/media/" + data.getItem_img_thumb());
        } else {
            GlideImageLoader.getInstance().roundImage(context, iv_project_img, "http://images.example/images/media/" + data.getItem_img());
        }

        // Both branches set a colour because rows are recycled; otherwise a reused view could keep
        // a stale highlight.
        if (data.ischeck()){
            layout_content.setBackgroundColor(context.getResources().getColor(R.color.gray_color_eeeeee));
        }else {
            layout_content.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        tv_project_name.setText(data.getItem_name());
        tv_project_visitcount.setText("浏览量" + mDatas.get(position).getVisit_count());
        tv_project_sellcount.setText("已售" + mDatas.get(position).getSell_count());

        // Type 3 shows the vip price as the main price, with the regular price struck through. The
        // course-price line is INVISIBLE, so it still takes up space.
        if (mDatas.get(position).getType() == 3) {
            tv_vip_money.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, so anti-aliasing has to be passed again alongside
            // strike-through.
            tv_vip_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_vip_money.setText("¥" + mDatas.get(position).getItem_price());
            tv_project_price.setText("¥" + mDatas.get(position).getVip_price());
            tv_project_prices.setVisibility(View.INVISIBLE);
        } else {
            tv_vip_money.setVisibility(View.GONE);
            // Set back to VISIBLE first, because a recycled view may have been hidden by type 3 or
            // by the branch below.
            tv_project_prices.setVisibility(View.VISIBLE);
            tv_project_price.setText("¥" + mDatas.get(position).getItem_price());
            // The course-price line needs a non-null total and a count that is neither "0" nor
            // "0.00". For example, count "5" prints the total via NumberUtils.disDataTwo with the
            // count 5 in brackets.
            if (mDatas.get(position).getItem_prices() != null && mDatas.get(position).getItem_number() != null && !"0".equals(mDatas.get(position).getItem_number())
                    && !"0.00".equals(mDatas.get(position).getItem_number())) {
                tv_project_prices.setText("疗程价¥" + NumberUtils.disDataTwo(mDatas.get(position).getItem_prices()) + "(含" + mDatas.get(position).getItem_number() + "次)");
            } else {
                tv_project_prices.setVisibility(View.GONE);
            }
        }
    }
}
