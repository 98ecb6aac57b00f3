/*
 * Binds a selectable project row: image, name, visit and sold counts, a type badge, and a check
 * icon taken from the item's ischeck flag. Prices depend on type. Type 3 shows vip_price as the
 * main price, with item_price struck through beside it. Other types show item_price, plus a course
 * price when one is defined. The adapter only reads ischeck, so whoever changes that flag must
 * refresh the list for the icon to follow.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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

public class ChoiceProjectAdapter extends BaseRecylerAdapter<ExperienceCardItemSponseDto.ItemList> {
    private List<ExperienceCardItemSponseDto.ItemList> mDatas;
    private Context context;
    public ChoiceProjectAdapter(Context context, List<ExperienceCardItemSponseDto.ItemList> mDatas,int layoutId) {
        super(context, mDatas,layoutId);
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ExperienceCardItemSponseDto.ItemList data=mDatas.get(position);
        ImageView iv_check=holder.getImageView(R.id.iv_check);
        ImageView iv_project_img = holder.getImageView(R.id.iv_project_img);
        TextView tv_project_class = holder.getTextView(R.id.tv_project_class);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_project_price = holder.getTextView(R.id.tv_project_price);
        TextView tv_project_prices = holder.getTextView(R.id.tv_project_prices);
        TextView tv_vip_money = holder.getTextView(R.id.tv_vip_money);
        TextView tv_project_visitcount = holder.getTextView(R.id.tv_project_visitcount);
        TextView tv_project_sellcount = holder.getTextView(R.id.tv_project_sellcount);

        GlideImageLoader.getInstance().roundImage(context,iv_project_img, "http://img.example/images/"+data.getItem_img(),R.drawable.ic_project_default);
        tv_project_name.setText(data.getItem_name());
        tv_project_visitcount.setText("浏览量"+mDatas.get(position).getVisit_count());
        tv_project_sellcount.setText("已售"+mDatas.get(position).getSell_count());
        // Made visible first so a row reused from a hidden state starts visible. The type branches
        // below then decide its final state.
        tv_project_prices.setVisibility(View.VISIBLE);

        //会员价格
        if (mDatas.get(position).getType()==3){
            tv_vip_money.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag with strike-through plus anti-alias. The flag
            // stays on this recycled view's paint, but the view is set to GONE in the other
            // branch.
            tv_vip_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_vip_money.setText("¥"+mDatas.get(position).getItem_price());
            tv_project_price.setText("¥"+mDatas.get(position).getVip_price());
            // For type 3 this INVISIBLE is later overridden by the GONE in the type-badge branch,
            // so the course price ends up taking no space.
            tv_project_prices.setVisibility(View.INVISIBLE);
        }else{
            tv_vip_money.setVisibility(View.GONE);
            tv_project_prices.setVisibility(View.VISIBLE);
            tv_project_price.setText("¥"+mDatas.get(position).getItem_price());//非会员价格
            //判断价格状态
            if (mDatas.get(position).getItem_prices()!=null&&mDatas.get(position).getItem_number()!=null&&!("0").equals(mDatas.get(position).getItem_number())&&!("0.00").equals(mDatas.get(position).getItem_number())){
                tv_project_prices.setText("疗程价¥"+NumberUtils.disDataTwo(mDatas.get(position).getItem_prices())+"(含"+mDatas.get(position).getItem_number()+"次)");
            }else{
                tv_project_prices.setVisibility(View.GONE);
            }
        }

        //判断项目类型
        if (mDatas.get(position).getType()==1){
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText(context.getString(R.string.txt_project_type_te));
        }else if (mDatas.get(position).getType()==2){
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText(context.getString(R.string.txt_project_type_new));
        }else if (mDatas.get(position).getType()==3){
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText(context.getString(R.string.txt_project_type_vip));
            tv_project_prices.setVisibility(View.GONE);//会员项目没有设置疗程的
        }else if (mDatas.get(position).getType()==5){
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText("特价");
        }else{
            tv_project_class.setVisibility(View.GONE);
        }
        Resources resources = context.getResources();
        Drawable select = resources.getDrawable(R.drawable.icon_projectmanage_selected);
        Drawable normal = resources.getDrawable(R.drawable.icon_projectmanage_check_normal);
        // The selected or normal drawable is applied as the background on every bind, so a reused
        // row never keeps the previous item's check state.
        if (mDatas.get(position).ischeck()){
            iv_check.setBackground(select);
        }else{
            iv_check.setBackground(normal);
        }
    }

}
