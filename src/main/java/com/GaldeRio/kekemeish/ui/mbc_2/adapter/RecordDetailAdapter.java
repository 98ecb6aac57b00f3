/*
 * Renders a tracking history from a list of RecordTrackResponseDto. The entry at position 0 gets a
 * highlight icon and colors, and every later entry gets a gray dot and muted colors. A connecting
 * line view is shown under each entry except the last, and state, handler and time are copied in
 * only when present.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.RecordTrackResponse;

import java.util.List;

public class RecordDetailAdapter extends BaseRecylerAdapter<RecordTrackResponse.RecordTrackResponseDto> {
    private Context context;
    private List<RecordTrackResponse.RecordTrackResponseDto> mDatas;

    public RecordDetailAdapter(Context context, List<RecordTrackResponse.RecordTrackResponseDto> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_state = holder.getTextView(R.id.tv_state);
        TextView tv_personal = holder.getTextView(R.id.tv_personal);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        View tv_line = holder.getView(R.id.tv_line);
        ImageView iv_arrow = holder.getImageView(R.id.iv_arrow);
        // Only position 0 is highlighted; with three entries, index 0 gets the select icon and
        // indexes 1 and 2 get the gray dot.
        if (position == 0) {
            iv_arrow.setImageResource(R.drawable.ic_after_sales_select);

            tv_state.setTextColor(context.getResources().getColor(R.color.text_color_E02E24));
            tv_personal.setTextColor(context.getResources().getColor(R.color.gray_color_666666));
            tv_time.setTextColor(context.getResources().getColor(R.color.gray_color_666666));

        } else {
            iv_arrow.setImageResource(R.drawable.gray_dot);

            tv_state.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            tv_personal.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            tv_time.setTextColor(context.getResources().getColor(R.color.text_color_999999));
        }

        // Hiding the line only under the final entry ends the timeline there, and since both
        // branches set visibility, recycled rows are reset.
        if (position == mDatas.size() - 1) {
            tv_line.setVisibility(View.GONE);
        }else tv_line.setVisibility(View.VISIBLE)  ;

        if (mDatas.get(position).getDescription() != null) {
            tv_state.setText(mDatas.get(position).getDescription());
        }
        if (mDatas.get(position).getPerson() != null) {
            // The handler's name is shown after a fixed label.
            tv_personal.setText("经办人：" + mDatas.get(position).getPerson());
        }

        if (mDatas.get(position).getAdd_time() != null) {
            tv_time.setText(mDatas.get(position).getAdd_time());
        }


    }
}
