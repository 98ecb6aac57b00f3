/*
 * Fills each row of a red envelope history list from one RedEnvelopResponseDto: the start time, a
 * status badge, the blessing text, and the total and claimed counts. The base adapter calls
 * convert with a row holder and a position. convert reads the item at that position from the list
 * kept by the constructor. Optional fields are checked for null before they are written.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.RedEnvelopResponse;
import com.GaldeRio.kekemeish.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包历史记录
 */
public class RedEnvelopHistoryAdapter extends BaseRecylerAdapter<RedEnvelopResponse.RedEnvelopResponseDto> {

    private Context mContext;
    /**
     * The same list reference handed to the base adapter; convert indexes it by position, so every
     * position it receives must lie within this list's size.
     */
    private List<RedEnvelopResponse.RedEnvelopResponseDto> mDatas;
    private List<String> deleteId;

    public RedEnvelopHistoryAdapter(Context context, List<RedEnvelopResponse.RedEnvelopResponseDto> datas, int layoutId) {
        super(context, datas, layoutId);
        mDatas = datas;
        mContext = context;
        deleteId = new ArrayList<>();
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, int position) {
        TextView tv_red_time = holder.getTextView(R.id.tv_red_time);
        TextView tv_red_status = holder.getTextView(R.id.tv_red_status);
        TextView tv_blessing_language = holder.getTextView(R.id.tv_blessing_language);
        TextView tv_already_receive = holder.getTextView(R.id.tv_already_receive);
        TextView tv_red_all_count = holder.getTextView(R.id.tv_red_all_count);

        RedEnvelopResponse.RedEnvelopResponseDto responseDto = mDatas.get(position);

        // The start time is optional; when it is null the time text is cleared.
        if (responseDto.getStart_time() != null){
            tv_red_time.setText(DateUtils.longToString(responseDto.getStart_time(),"yyyy-MM-dd HH:mm"));
        }else {
            tv_red_time.setText("");
        }

        // Status picks the badge. Statuses 1 and 2 get white text, each on its own drawable.
        // Status 3 gets the text_color_999999 color on the radius_2dp_color_ffffff drawable. Any
        // other value, such as 0 or 4, falls to the last branch, which uses the same colors as 3
        // with the txt_not_end string.
        if (responseDto.getStatus() == 1){
            tv_red_status.setText(mContext.getString(R.string.txt_not_start));
            tv_red_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_999999));
        }else if (responseDto.getStatus() == 2){
            tv_red_status.setText(mContext.getString(R.string.txt_already_action));
            tv_red_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_fe357b));
        }else if (responseDto.getStatus() == 3){
            tv_red_status.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            tv_red_status.setText(mContext.getString(R.string.txt_not_result));
            tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_ffffff));
        }
        else {
            tv_red_status.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            tv_red_status.setText(mContext.getString(R.string.txt_not_end));
            tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_ffffff));
        }
        // Unlike the time and the counts, a null content does not clear the view, so the text set
        // on it earlier stays.
        if (responseDto.getContent() != null){
            tv_blessing_language.setText(responseDto.getContent());
        }
        // A number of 20 shows as "总数20" and a send count of 5 as "已领5". Each count's text is
        // cleared when null.
        if (responseDto.getNumber() != null){
            tv_red_all_count.setText("总数" + responseDto.getNumber());
        }else {
            tv_red_all_count.setText("");
        }
        if (responseDto.getSend_count() != null){
            tv_already_receive.setText("已领" + responseDto.getSend_count());
        }else {
            tv_already_receive.setText("");
        }

    }
}
