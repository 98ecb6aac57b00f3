/*
 * Fills each row of a project-selection list from an MbcProjectItem. The image is loaded from the
 * item's image path appended to a fixed image base address, and the title and summary go into two
 * text views. Row creation and holder lookup come from BaseRecylerAdapter, which receives the same
 * list and layout id.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

/**
 *  选择 商品 项目 adapter
 */
public class MbcSelectAdapter extends BaseRecylerAdapter<MbcProjectItem> {
    List<MbcProjectItem> mDatas;
    private Context context;

    public MbcSelectAdapter(Context context, List<MbcProjectItem> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView img_subject_select = holder.getImageView(R.id.img_subject_select);
        TextView tv_subject_introduce = holder.getTextView(R.id.tv_subject_introduce);
        TextView tv_subject_vice_introduce = holder.getTextView(R.id.tv_subject_vice_introduce);
        GlideImageLoader.getInstance();

        GlideImageLoader.onDisplayImage(context,img_subject_select,"http://203.0.113.10/images/kkmmbcimg/"+mDatas.get(position).getImage());
        // Title and summary are set without a null check, so each bind overwrites whatever a
        // recycled row showed.
        tv_subject_introduce.setText(mDatas.get(position).getTitle());
        tv_subject_vice_introduce.setText(mDatas.get(position).getSummary());
    }
}
