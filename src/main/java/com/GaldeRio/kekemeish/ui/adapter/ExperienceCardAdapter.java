/*
 * Binds item rows used when adding items to an experience card. Each row gets a rounded image from
 * the uploads prefix plus item_img, the item name, and the price with a yuan sign.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

/**
 * @描述 体验卡添加Item适配器
 */
public class ExperienceCardAdapter extends BaseRecylerAdapter<ExperienceCardItemSponseDto.ItemList> {

    /**
     * Same list reference passed to super; convert reads the record at each position from it.
     */
    private List<ExperienceCardItemSponseDto.ItemList> mDatas ;
    private Context context ;

    public ExperienceCardAdapter(Context mContext, List<ExperienceCardItemSponseDto.ItemList> datas, int itemLayoutId) {
        super(mContext, datas, itemLayoutId);
        this.mDatas = datas ;
        this.context=mContext;
    }

    @Override
    public void convert(final MyRecylerViewHolder viewHolder, final int position) {
        ImageView iv_itemimg = viewHolder.getImageView(R.id.iv_itemimg) ;
        TextView tv_itemname = viewHolder.getTextView(R.id.tv_itemname) ;
        TextView tv_item_price = viewHolder.getTextView(R.id.tv_item_price) ;

        // The image URL is built from the uploads prefix and item_img, and
        // R.drawable.ic_project_default is passed to roundImage along with it.
        GlideImageLoader.getInstance().roundImage(context,iv_itemimg,"http://img.example/images/uploads/" + mDatas.get(position).getItem_img(),R.drawable.ic_project_default) ;
        // Name and price are shown when non-null and cleared otherwise. The price gets the yuan sign prefixed to the
        // returned value, with no number formatting.
        if (mDatas.get(position).getItem_name()!=null){
            tv_itemname.setText(mDatas.get(position).getItem_name());
        } else {
            tv_itemname.setText("");
        }
        if(mDatas.get(position).getItem_price()!=null){
            tv_item_price.setText("¥"+mDatas.get(position).getItem_price());
        } else {
            tv_item_price.setText("");
        }
    }
}
