/*
 * Binds staff records to rows showing only avatar, name and rank, falling back to the telephone
 * number when the name is null and clearing the rank text when it is missing.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.StaffListResponseDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

public class StaffListStaffAdapter extends BaseRecylerAdapter<StaffListResponseDto.StaffResponse> {
    private Context context;
    private List<StaffListResponseDto.StaffResponse> mDatas;
    public StaffListStaffAdapter(Context context, List<StaffListResponseDto.StaffResponse> data, int LayoutId) {
        super(context, data, LayoutId);
        this.context = context;
        this.mDatas = data;

    }
    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Reads the row's record once and uses that local for every field below.
        final StaffListResponseDto.StaffResponse data= mDatas.get(position);
        CircleImageView iv_photo=holder.getCircleView(R.id.iv_photo);
        TextView tv_name=holder.getTextView(R.id.tv_name);
        TextView tv_rank=holder.getTextView(R.id.tv_rank);
        // The avatar URL is the fixed base path followed by staff_photo.
        GlideImageLoader.getInstance().setImageVatar(context,iv_photo,"http://img.example/images/store/" +data.getStaff_photo());
        // A null name shows the telephone instead, so the name view is always set and a recycled
        // row never keeps an earlier name.
        if(data.getStaff_name()!=null) {
            tv_name.setText(data.getStaff_name());
        }else{
            tv_name.setText(data.getTelephone());

        }
        // Rank text is shown only when both the rank and its name are present.
        if(data.getStaffrank()!=null&&data.getStaffrank().getName()!=null) {
            tv_rank.setText(data.getStaffrank().getName());
        }else{
            tv_rank.setText("");
        }

    }
}
