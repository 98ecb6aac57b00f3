/*
 * Fills each row of a red packet details list with the amount in yuan, the time formatted as
 * month, day, hour and minute, and a marker view that is shown only for type 2 records.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.RedpacketDetailsResponseDto;
import com.GaldeRio.kekemeish.utils.DateUtils;

import java.util.List;

public class RedpacketDetailsAdapter extends BaseRecylerAdapter<RedpacketDetailsResponseDto.Redpacketlist> {

    private Context context;

    private List<RedpacketDetailsResponseDto.Redpacketlist> mDatas;

    public RedpacketDetailsAdapter(Context context, List<RedpacketDetailsResponseDto.Redpacketlist> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        RedpacketDetailsResponseDto.Redpacketlist data = mDatas.get(position);
        TextView tv_money = holder.getTextView(R.id.tv_money);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_import  = holder.getTextView(R.id.tv_import);

        // Both branches set the visibility, so the marker depends only on this item: type 2 shows
        // it and any other type hides it.
        if (data.getType() == 2){
            tv_import.setVisibility(View.VISIBLE);
        }else {
            tv_import.setVisibility(View.GONE);
        }

        tv_time.setText(DateUtils.longToString(data.getAdd_time(),"MM-dd HH:mm"));
        // A money value of 8.8 shows as "8.8元"; a null money leaves the earlier text in place.
        if (data.getMoney() != null){
            tv_money.setText(data.getMoney() + "元");
        }
    }
}
