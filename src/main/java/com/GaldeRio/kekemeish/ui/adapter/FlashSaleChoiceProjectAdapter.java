/*
 * Binds each selectable project item to a row: its image, its name, its visit and sale counts, a
 * price block, a type badge and a settings icon. The image uses the thumbnail when it is
 * non-empty, otherwise the full image. Type 3 shows the VIP price as the main price with the
 * regular item price struck through. Every other type shows the item price plus an optional
 * course-price line. Type also picks the badge text from string resources, and is_used alone
 * decides whether the settings icon appears.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class FlashSaleChoiceProjectAdapter extends BaseRecylerAdapter<ExperienceCardItemSponseDto.ItemList> {
    private Context context;
    /**
     * Holds the same list passed to the base constructor, and rows are read from it by position.
     */
    private List<ExperienceCardItemSponseDto.ItemList> mDatas;


    public FlashSaleChoiceProjectAdapter(Context context,List<ExperienceCardItemSponseDto.ItemList> data,int resLayout){
        super(context,data,resLayout);
        this.context=context;
        this.mDatas=data;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ExperienceCardItemSponseDto.ItemList data=mDatas.get(position);

        ImageView iv_project_img=holder.getImageView(R.id.iv_project_img);
        ImageView iv_setting=holder.getImageView(R.id.iv_setting);

        TextView tv_project_class=holder.getTextView(R.id.tv_project_class);
        TextView tv_project_name=holder.getTextView(R.id.tv_project_name);
        TextView tv_project_price=holder.getTextView(R.id.tv_project_price);
        TextView tv_project_prices=holder.getTextView(R.id.tv_project_prices);
        TextView tv_project_visitcount=holder.getTextView(R.id.tv_project_visitcount);
        TextView tv_project_sellcount=holder.getTextView(R.id.tv_project_sellcount);
        TextView tv_vip_money=holder.getTextView(R.id.tv_vip_money);


        // An empty thumbnail name is treated like a null one, so both fall back to item_img.
        if (data.getItem_img_thumb() != null&&!data.getItem_img_thumb().equals("")) {
            GlideImageLoader.getInstance().roundImage(context,iv_project_img,"http://www.imagehost.example/images/img/"+data.getItem_img_thumb());
        }
        else {
            GlideImageLoader.getInstance().roundImage(context,iv_project_img,"http://www.imagehost.example/images/img/"+data.getItem_img());
        }

        tv_project_name.setText(data.getItem_name());
        // Each count is joined to a fixed label: "page views" for visits and "sold" for sales.
        tv_project_visitcount.setText("浏览量"+mDatas.get(position).getVisit_count());
        tv_project_sellcount.setText("已售"+ mDatas.get(position).getSell_count());
        if (mDatas.get(position).getType() == 3) {
            tv_vip_money.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag with just strike-through and anti-aliasing. It is
            // only reached for type 3; in the other branch this view is GONE, so the strike never
            // shows there.
            tv_vip_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            tv_vip_money.setText("¥"+mDatas.get(position).getItem_price());
            tv_project_price.setText("¥"+mDatas.get(position).getVip_price());
            // INVISIBLE hides the course-price line but keeps its layout space, unlike the GONE
            // used in the other branch.
            tv_project_prices.setVisibility(View.INVISIBLE);
        }else {
            // Each branch sets both views' visibility, so every binding fully decides them
            // regardless of earlier state.
            tv_vip_money.setVisibility(View.GONE);
            tv_project_prices.setVisibility(View.VISIBLE);
            tv_project_price.setText("¥"+mDatas.get(position).getItem_price());
            // The course price shows only when item_prices and item_number are both non-null and
            // the count is neither "0" nor "0.00". For example, prices "199" with number "5" gives
            // "疗程价¥" plus disDataTwo("199") plus "(含5次)", meaning a course price covering 5
            // sessions.
            if (mDatas.get(position).getItem_prices() != null && mDatas.get(position).getItem_number() != null
                    && !"0".equals(mDatas.get(position).getItem_number()) && !"0.00".equals(mDatas.get(position).getItem_number()))
            {
                tv_project_prices.setText("疗程价¥"+ NumberUtils.disDataTwo(mDatas.get(position).getItem_prices())+"(含"+mDatas.get(position).getItem_number()+"次)");
            }else {
                tv_project_prices.setVisibility(View.GONE);
            }
        }

        // Types 1, 2 and 3 each get their own badge string, and any other type hides the badge.
        if (mDatas.get(position).getType() == 1) {
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText(context.getString(R.string.txt_project_type_te));
        }
        else if (mDatas.get(position).getType() == 2) {
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText(context.getString(R.string.txt_project_type_new));
        }
        else if (mDatas.get(position).getType() == 3) {
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText(context.getString(R.string.txt_project_type_vip));
        }else {
            tv_project_class.setVisibility(View.GONE);

        }

        // Only an is_used of 0 hides the settings icon, and every other value shows it.
        if (mDatas.get(position).getIs_used() == 0 ) {
            iv_setting.setVisibility(View.GONE);
        }else {
            iv_setting.setVisibility(View.VISIBLE);
        }
    }
}
