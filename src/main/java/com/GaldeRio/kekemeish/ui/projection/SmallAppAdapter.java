/*
 * Binds each small-app activity entry in a recycler list to its row: a rounded thumbnail, a marker
 * for ended entries, the item name, the discounted price and the original price drawn struck
 * through. The base adapter is given the context, list and row layout. For each row it calls
 * convert with a position, and convert reads the entry at that position from the same list it
 * handed to the base class.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.SmallAppListResponseDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

public class SmallAppAdapter extends BaseRecylerAdapter<SmallAppListResponseDto.SmallAppListResponse>{

    /**
     * Same list reference that was passed to the base adapter, kept so convert can look up an
     * entry by row position.
     */
    private List<SmallAppListResponseDto.SmallAppListResponse> mDatas;

    private Context context;
    public SmallAppAdapter(Context mContext, List<SmallAppListResponseDto.SmallAppListResponse> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
        this.mDatas=mDatas;
        this.context=mContext;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        SmallAppListResponseDto.SmallAppListResponse data=mDatas.get(position);
        ImageView iv_item_img=holder.getImageView(R.id.imgview_itemimg);
        ImageView iv_itemend=holder.getImageView(R.id.iv_end);
        TextView tv_itemname=holder.getTextView(R.id.tv_item_name);
        TextView tv_price=holder.getTextView(R.id.tv_smallapp_price);
        TextView tv_oldprice=holder.getTextView(R.id.tv_price);

        // The item's thumbnail path is appended to a fixed image host prefix and loaded with
        // rounded corners into the row image.
        GlideImageLoader.getInstance().roundImage(context,iv_item_img, "http://www.img-host.example/images/store/"+data.getItem().getItem_img_thumb());
        // An is_end of 1 marks an ended entry; any other value hides the marker. Both branches set
        // visibility, so a reused row never keeps the previous entry's state.
        if(data.getIs_end()==1){
            iv_itemend.setVisibility(View.VISIBLE);
        }else{
            iv_itemend.setVisibility(View.GONE);
        }
        // A null name or price becomes empty text, so a reused row does not keep another entry's
        // value.
        if(data.getItem().getItem_name()!=null){
            tv_itemname.setText(data.getItem().getItem_name());           //项目名称
        }else{
            tv_itemname.setText("");
        }
        if(data.getPrice()!=null){
            tv_price.setText(data.getPrice());           //项目优惠价格
        }else{
            tv_price.setText("");
        }
        if(data.getItem_price()!=null){
            tv_oldprice.setText(data.getItem_price());     //原价
            // setFlags replaces all the paint's flags, leaving only strike-through and
            // anti-aliasing on.
            tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }


    }
}
