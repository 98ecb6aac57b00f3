/*
 * Binds each consumption record to a row that shows the item name, the formatted pay time and the
 * amount as a negative figure.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ConsumptionRecordResponse;
import com.GaldeRio.kekemeish.utils.DateUtils;

import java.util.List;

public class PrivilegeRecordAdapter extends BaseRecylerAdapter<ConsumptionRecordResponse.ConsumptionRecordResponseDto> {
    private Context context;
    /**
     * Holds the same list the activity passed in, so convert reads the activity's current records
     * by position.
     */
    private List<ConsumptionRecordResponse.ConsumptionRecordResponseDto> mDatas;
    public PrivilegeRecordAdapter(Context context, List<ConsumptionRecordResponse.ConsumptionRecordResponseDto> mDatas, int layoutResId) {
        super(context, mDatas, layoutResId);
        this.context = context;
        this.mDatas = mDatas;
    }
    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ConsumptionRecordResponse.ConsumptionRecordResponseDto data = mDatas.get(position); //获取当前数据
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_money= holder.getTextView(R.id.tv_money);
        // The name is written only when present; a null name leaves whatever text the row view
        // already holds.
        if(data.getItem_name()!=null){
            tv_itemname.setText(data.getItem_name());
        }
        // Pay time is formatted by DateUtils.longToString with a minute-precision pattern.
        tv_time.setText(DateUtils.longToString(data.getPay_time(),"yyyy-MM-dd HH:mm"));
        // A minus sign is prefixed to mark money spent; for example, a pay_money of 88 shows as
        // -88.
        tv_money.setText("-"+data.getPay_money());
    }
}
