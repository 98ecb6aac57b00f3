/*
 * Shows one image per entry of a staff member's picture list, loading each through
 * GlideImageLoader from a fixed prefix joined with the element's string form.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.StaffDetailsDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.List;

/**
 * @描述 图片适配器
 */

public class PictureListImgAdapter extends BaseRecylerAdapter<StaffDetailsDto.PictureList>{

    private List<StaffDetailsDto.PictureList> mDatas;
    private Context context;

    public PictureListImgAdapter(Context context, List<StaffDetailsDto.PictureList> list, int resourceId) {
        super(context, list, resourceId);
        this.context = context;
        this.mDatas = list;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        ImageView iv_img = holder.getImageView(R.id.iv_img);

        // String.valueOf calls the element's toString, or gives the text null for a null element,
        // so the URL depends entirely on what PictureList's toString returns.
        GlideImageLoader.getInstance().onDisplayImage(context,iv_img, "http://www.imagehost.example/images/" + String.valueOf(mDatas.get(position)));
    }
}
