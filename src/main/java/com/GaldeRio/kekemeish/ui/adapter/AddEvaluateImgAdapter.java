/*
 * Shows the photos picked for a review in a swipe-menu list. A null entry, or a file with an empty
 * path, is the add-photo slot rather than a picture. Binding loads each real file through
 * GlideImageLoader and shows its delete button. The add slot shows the add drawable unless the
 * list already holds more than size entries. The delete button removes the entry from the caller's
 * list in place, may append a fresh null slot, and then rebinds every row.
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

/**
 * <p>
 * 添加评价图片
 */
public class AddEvaluateImgAdapter extends SwipeMenuAdapter<MyRecylerViewHolder> {
    private Context mContext;
    private List<File> mDatas;
    private final LayoutInflater inflater;
    /**
     * Picture for the add slot; the four-argument constructor replaces it.
     */
    private int drawable = R.drawable.icon_addproject_img;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Threshold for hiding the add slot: with size 6, a list of 7 entries (6 photos plus the null
     * slot) hides it, while 6 or fewer entries show it.
     */
    private int size = 6;

    public AddEvaluateImgAdapter(Context context, List<File> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
    }

    public AddEvaluateImgAdapter(Context context, List<File> mDatas, int size, int resourceid) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.size = size;
        this.drawable = resourceid;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_image_1, parent, false);
    }

    @Override
    public MyRecylerViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new MyRecylerViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final MyRecylerViewHolder holder, final int position) {
        holder.setOnItemClickListener(mOnItemClickListener);
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        ImageView img_delete = holder.getImageView(R.id.img_delete);

        img_delete.setVisibility(View.VISIBLE);
        if (mDatas.get(position) != null && !"".equals(mDatas.get(position).getPath())) {
            GlideImageLoader.getInstance().disPlayImageFile(mContext, mDatas.get(position), iv_img);
        } else {
            img_delete.setVisibility(View.GONE);
            if (mDatas.size() > size) {
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img.setVisibility(View.VISIBLE);
                iv_img.setImageResource(drawable);
            }
        }
        // The add slot reads 添加照片 under its picture; a photo has no word.
        holder.getTextView(R.id.tv_add_img).setVisibility(img_delete.getVisibility() == View.GONE ? iv_img.getVisibility() : View.GONE);

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除数据并更新
                mDatas.remove(position);
                // Removing one photo from a list of 6 photos with no null slot leaves 5 entries,
                // which equals size - 1, so a null is appended and the add slot comes back; if the
                // last entry is already null, nothing is added.
                if (mDatas.size() == size - 1)
                    if (mDatas.get(mDatas.size() - 1) != null)
                        mDatas.add(null);
                //删除动画
                notifyItemRemoved(position);
                // Each click listener keeps the position it was bound with, so the full rebind
                // that follows is what gives the remaining rows their new positions after a
                // removal.
                notifyItemRangeRemoved(position, mDatas.size());
                //更新监听数据
                notifyDataSetChanged();
            }
        });
    }

}
