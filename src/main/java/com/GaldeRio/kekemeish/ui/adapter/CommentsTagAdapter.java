/*
 * Shows each comment tag's name next to its count, hiding the count when it is zero.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.CurrentType;

import java.util.List;

/**
 * 评论标签adapter
 */

public class CommentsTagAdapter extends BaseRecylerAdapter<CurrentType> {

    private List<CurrentType> mDatas;

    public CommentsTagAdapter(Context context, List<CurrentType> mDatas, int layoutId) {
        super(context, mDatas,layoutId);
        this.mDatas=mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_label,mDatas.get(position).getName());
        TextView tv_label_count=holder.getTextView(R.id.tv_label_count);
        // Both branches set visibility explicitly, so a recycled view hidden for a zero count
        // reappears for a non-zero one.
        if (mDatas.get(position).getNum()==0){
            tv_label_count.setVisibility(View.GONE);
        }else{
            tv_label_count.setVisibility(View.VISIBLE);
            // Concatenating with an empty string passes text. A bare int would be taken by setText
            // as a string resource id.
            tv_label_count.setText(mDatas.get(position).getNum()+"");
        }
    }
}
