/*
 * Fills a grid of picked image files. A null or missing file stands for the add-photo slot, which
 * is drawn with a placeholder picture instead of a photo.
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

/**
 * 图片地址适配器
 */
public class ImageStringAdapter extends BaseRecylerAdapter<File> {
    private Context context;
    private List<File> mDatas;

    public ImageStringAdapter(Context context, List<File> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        // A slot counts as empty when its File is null or not on disk. With more than five
        // entries, say six, the add slot is hidden; otherwise it shows the add picture.
        if (mDatas.get(position)==null || !mDatas.get(position).exists()){
            if (mDatas.size()>5)iv_img.setVisibility(View.GONE);
            else {
                iv_img.setVisibility(View.VISIBLE);
                iv_img.setImageResource(R.drawable.icon_addproject_img);
            }
        }else {
            // Only a file that exists on disk is handed to Glide for display.
            GlideImageLoader.getInstance().disPlayImageFile(context, mDatas.get(position), iv_img);
        }
        // The add slot reads 添加照片 under its picture; a photo has no word.
        holder.getTextView(R.id.tv_add_img).setVisibility(mDatas.get(position)==null || !mDatas.get(position).exists() ? iv_img.getVisibility() : View.GONE);
    }
}
