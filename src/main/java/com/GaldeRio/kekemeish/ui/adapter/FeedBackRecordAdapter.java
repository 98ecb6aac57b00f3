/*
 * Binds each feedback record to a row showing its content, its add time formatted as "yyyy-MM-dd
 * HH:mm" and a status label chosen from its status code.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.FeedBackResponseDto;
import com.GaldeRio.kekemeish.utils.DateUtils;

import java.util.List;

public class FeedBackRecordAdapter extends BaseRecylerAdapter<FeedBackResponseDto.FeedBackResponse>  {
    private Context context;
    private List<FeedBackResponseDto.FeedBackResponse> mDatas;


    public FeedBackRecordAdapter(Context context, List<FeedBackResponseDto.FeedBackResponse> mDatas,
                                 int resLayout) {
        super(context,mDatas,resLayout);
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        FeedBackResponseDto.FeedBackResponse data=mDatas.get(position);

        TextView tv_content=holder.getTextView(R.id.tv_content);
        TextView tv_time=holder.getTextView(R.id.tv_time);
        TextView tv_status=holder.getTextView(R.id.tv_status);

        // Null content leaves the view unwritten, so it keeps whatever text it already had.
        if (data.getContent() != null) {
            tv_content.setText(data.getContent());
        }

        tv_time.setText(DateUtils.longToString(data.getAdd_time(),"yyyy-MM-dd HH:mm"));
        // Status 1 reads "not accepted" and 2 reads "feedback given". Every other code, such as 0
        // or 3, falls to the "feedback refused" label.
        if (data.getStatus()==1){
            tv_status.setText("未受理");
        }else if (data.getStatus()==2){
            tv_status.setText("已反馈");
        }else{
            tv_status.setText("拒绝反馈");
        }



    }

}
