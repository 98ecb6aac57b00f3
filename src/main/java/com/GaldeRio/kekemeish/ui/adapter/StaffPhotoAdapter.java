/*
 * Shows work photos whose paths can be either files on the device or server paths, choosing per
 * item how to load each one.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.MyInfoResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.io.File;
import java.util.List;

public class StaffPhotoAdapter extends BaseRecylerAdapter<MyInfoResponse.Photo> {
    private List<MyInfoResponse.Photo> mDatas;
    private Context context;
    public StaffPhotoAdapter(Context context, List<MyInfoResponse.Photo> data, int LayoutId) {
        super(context, data, LayoutId);
        this.mDatas = data;
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        ImageView image_work_photo = holder.getImageView(R.id.image_work_photo);
        // A non-null path that names an existing regular file is loaded from disk; a null path, or
        // one that is not a file, is treated as relative and loaded from the fixed base URL plus
        // that path.
        if(mDatas.get(position).getPhoto()!=null&&new File(mDatas.get(position).getPhoto()).isFile()){
            GlideImageLoader.getInstance().disPlayImageFile(context,new File(mDatas.get(position).getPhoto()),image_work_photo);
        }else {
            GlideImageLoader.getInstance().onDisplayImage(context, image_work_photo, "http://img.example/images/store/"  + mDatas.get(position).getPhoto());

        }
    }
}
