/*
 * Binds each PopListData item's text to a recycler row's TextView and styles the row as selected
 * or unselected from the item's check flag.
 */
package com.GaldeRio.kekemeish.ui.doubleeleven;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.PopListData;

import java.util.List;

public class EventDataTypeAdapter extends BaseRecylerAdapter<PopListData> {

    private Context context;
    private List<PopListData> mDatas;

    public EventDataTypeAdapter(Context context, List<PopListData> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder helper, int position) {
        // Reads from the adapter's own reference to the list given to the constructor, which is
        // the same list passed to the base class. Callers that change check flags in that list and
        // notify the adapter see the new style on rebind.
        PopListData data = mDatas.get(position);
        TextView tv_text = helper.getTextView(R.id.tv_text);
        tv_text.setText(data.getText());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's style.
        if (data.isCheck()){
            tv_text.setBackground(context.getResources().getDrawable(R.drawable.radius_fe357b_4dp_bg_transparent));
            tv_text.setTextColor(context.getResources().getColor(R.color.bg_theme_one_color_fe357b));
        }else{
            tv_text.setBackground(context.getResources().getDrawable(R.drawable.stroke_eeeeee_radius_4dp));
            tv_text.setTextColor(context.getResources().getColor(R.color.txt_black_333333));
        }
    }
}
