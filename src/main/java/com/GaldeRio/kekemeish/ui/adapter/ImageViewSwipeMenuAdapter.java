/*
 * Shows a list of image paths in rows that support swipe menus. The swipe library asks
 * onCreateContentView for the row body, wraps it, and hands the real content view to
 * onCompatCreateViewHolder. onBindViewHolder then loads each entry either from local storage or
 * from the remote photo host.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.io.File;
import java.util.List;

public class ImageViewSwipeMenuAdapter extends SwipeMenuAdapter<MyRecylerViewHolder> {

    private final LayoutInflater inflater;
    private Context mContext;
    private List<String> mImgList;
    private OnItemClickListener mOnItemClickListener; // 单击事件回调。
    public ImageViewSwipeMenuAdapter(Context context, List<String> imgList){
        this.mContext = context;
        this.mImgList = imgList;
        this.inflater = LayoutInflater.from(context);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_img_65dp, parent, false);
    }

    @Override
    public MyRecylerViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new MyRecylerViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(MyRecylerViewHolder holder, int position) {
        // The listener is attached again on every bind, so a listener set after the list is filled
        // still reaches rows bound later.
        holder.setOnItemClickListener(mOnItemClickListener);
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        // An entry containing the app package name or "storage" is treated as a local path, for
        // example one under /storage. Any other entry is taken as a file name and appended to the
        // photo base URL.
        if (mImgList.get(position).contains("com.GaldeRio.kekemeish")||mImgList.get(position).contains("storage")){
            GlideImageLoader.getInstance().disPlayImageFile(mContext,new File(mImgList.get(position)),iv_img);
        }else {
            GlideImageLoader.getInstance().onDisplayImage(mContext, iv_img, "http://images.example/images/photos/"+ mImgList.get(position));
        }
    }
    @Override
    public int getItemCount() {
        return mImgList.size();
    }
}
