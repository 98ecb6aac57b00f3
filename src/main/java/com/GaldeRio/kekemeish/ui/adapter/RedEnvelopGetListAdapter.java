/*
 * Binds rows of a received-envelope list, one ListBean per row: the receiver's name, a "best"
 * badge, the amount and the receive time.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.RedEnvelopGetListBean;
import com.GaldeRio.kekemeish.utils.DateUtils;

import java.util.List;

public class RedEnvelopGetListAdapter extends BaseRecylerAdapter<RedEnvelopGetListBean.DataBean.ListBean> {
    private List<RedEnvelopGetListBean.DataBean.ListBean> mDatas;
    private Context mContext;
    public RedEnvelopGetListAdapter(Context context, List<RedEnvelopGetListBean.DataBean.ListBean> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.mDatas = mDatas;
        mContext=context;

    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_name=holder.getTextView(R.id.tv_name);
        TextView tv_red_status=holder.getTextView(R.id.tv_red_status);
        TextView tv_red_price=holder.getTextView(R.id.tv_red_price);
        TextView tv_time=holder.getTextView(R.id.tv_time);
        RedEnvelopGetListBean.DataBean.ListBean responseDto=mDatas.get(position);
        //根据内容设置红包信息
        if (!"".equals(responseDto.getCustom().getCustom_name())&&responseDto.getCustom().getCustom_name()!=null){
            // Names that decide_number accepts pass through phone_change_star before display;
            // other names are shown unchanged.
            if (DateUtils.decide_number(responseDto.getCustom().getCustom_name())){
                tv_name.setText(DateUtils.phone_change_star(responseDto.getCustom().getCustom_name()));
            }else {
                tv_name.setText(responseDto.getCustom().getCustom_name());
            }
        }
        // is_best 1 shows "最佳" on a 2dp-radius yellow background, and 0 clears the text on white.
        // Any other value leaves the recycled view's previous label as it was.
        if (responseDto.getIs_best()==1){
            tv_red_status.setText("最佳");
            tv_red_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_ffbb29));
        }else if (responseDto.getIs_best()==0){
            tv_red_status.setText("");
            tv_red_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_ffffff));
        }
        // Appends 元 to the amount text, for example "8.88" becomes "8.88元".
        if (!"".equals(responseDto.getMoney())&&responseDto.getMoney()!=null){
            tv_red_price.setText(responseDto.getMoney()+"元");
        }
        // Formatted as month-day hour:minute, for example "05-12 14:30".
        if (!"".equals(responseDto.getAdd_time())){
            tv_time.setText(DateUtils.longToString(responseDto.getAdd_time(), "MM-dd HH:mm"));
        }
    }


}
