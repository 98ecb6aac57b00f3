/*
 * Lists free time ranges given as strings such as 09:00-11:30. Each range is shown as is, with its
 * length beside it, worked out from the hour and minute fields. A null list counts as empty, and a
 * null entry shows no length.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class AddFreeRecycleAdapter extends SwipeMenuAdapter<MyRecylerViewHolder> {
    private List<String> mDatas;
    private final LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public AddFreeRecycleAdapter(Context context, List<String> mDatas) {
        this.mDatas = mDatas;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_add_free_item, null);
        return view;
    }
    @Override
    public MyRecylerViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewGroup viewGroup = (ViewGroup)realContentView;
        return new MyRecylerViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(MyRecylerViewHolder holder, final int position) {
        holder.setOnItemClickListener(mOnItemClickListener);
        TextView tv_free_timer = holder.getTextView(R.id.tv_free_timer);
        TextView tv_timer_interval = holder.getTextView(R.id.tv_timer_interval);
        // The length text is cleared first so a recycled row never keeps the length of an earlier
        // range.
        tv_free_timer.setText(mDatas.get(position));
        tv_timer_interval.setText("");

        // A null entry leaves the interval text empty.
        if (mDatas == null || mDatas.get(position) == null) return;
        // Splitting on - must give start and end parts that both contain a colon, or no length is
        // shown; a string with no - has no second part, and reading index 1 then throws.
        String[] freeTimer = mDatas.get(position).split("-");
        if (freeTimer[0].contains(":") && freeTimer[1].contains(":")) {
            String[] leftTimer = freeTimer[0].split(":");
            String[] rightTimer = freeTimer[1].split(":");
            // For 09:30-11:00 the hours differ by 2 and the minutes by -30, so one hour is
            // borrowed and 1小时30分 is shown; 09:00-11:30 gives 2小时30分 and 09:00-11:00 gives 2小时.
            // Any non-zero minute difference is shown as 30分, and Integer.valueOf throws on fields
            // that are not numbers.
            int intervalTimer = Integer.valueOf(rightTimer[0])-Integer.valueOf(leftTimer[0]);
            int intervalMinute = Integer.valueOf(rightTimer[1])-Integer.valueOf(leftTimer[1]);
            if (intervalMinute < 0){
                tv_timer_interval.setText((intervalTimer -1) +"小时"+"30分");
            }else if (intervalMinute == 0){
                tv_timer_interval.setText(String.valueOf(intervalTimer) + "小时");
            }else {
                tv_timer_interval.setText(intervalTimer +"小时"+"30分");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
