/*
 * Shows image files for upload, where a null entry is the add-photo slot. Real files load through
 * GlideImageLoader, and the add slot shows its drawable and caption until the list holds more than
 * 5 entries.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.io.File;
import java.util.List;

//上传图片
public class AddProjectImgAdapter extends BaseRecylerAdapter<File> {
    private List<File> mDatas;
    private Context context;

    public AddProjectImgAdapter(Context context, List<File> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        if (mDatas.get(position) != null && !"".equals(mDatas.get(position))) {
            // Set visible again because a recycled view may have been hidden as a surplus add
            // slot.
            iv_img.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().disPlayImageFile(context, mDatas.get(position), iv_img);
        } else {
            // With 5 files plus the null slot the list has 6 entries, so the slot is hidden; 4
            // files plus the slot keep it visible.
            if (mDatas.size() > 5) {
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img.setVisibility(View.VISIBLE);
                iv_img.setImageResource(R.drawable.icon_addproject_img);
            }
        }
        // The add slot reads 添加照片 under its picture; a photo has no word.
        holder.getTextView(R.id.tv_add_img).setVisibility(mDatas.get(position) == null || "".equals(mDatas.get(position)) ? iv_img.getVisibility() : View.GONE);
    }
}
