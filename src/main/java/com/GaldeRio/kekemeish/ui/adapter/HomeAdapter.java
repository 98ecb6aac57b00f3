/*
 * Draws the home page's management tools from the caller's list of PopListData, one inflated row
 * per entry, reusing recycled rows. The icon resource, the name and the badge are all reapplied on
 * each getView call.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.PopListData;

import java.util.List;

/**
 * Management grid of the home page: icon, name and a badge per tool. A num above 0 shows as a
 * count (capped at 99+), -1 as a bare dot (the project tool while the love zone is open), anything
 * else hides the badge.
 */
public class HomeAdapter extends BaseAdapter {

    private List<PopListData> mDatas;
    private final LayoutInflater inflater;

    public HomeAdapter(FragmentActivity context, List<PopListData> datas) {
        this.mDatas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; the other methods index the list directly, for positions
        // below this count.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_tool, parent, false);
        }
        ImageView iv_tool_icon = convertView.findViewById(R.id.iv_tool_icon);
        TextView tv_tool_name = convertView.findViewById(R.id.tv_tool_name);
        TextView tv_tool_num = convertView.findViewById(R.id.tv_tool_num);
        PopListData data = mDatas.get(position);
        iv_tool_icon.setImageResource(data.getDrawable());
        tv_tool_name.setText(data.getText());
        // A missing count is read as 0, which hides the badge.
        int num = data.getNum() == null ? 0 : data.getNum();
        if (num > 0) {
            tv_tool_num.setVisibility(View.VISIBLE);
            // For example, 7 shows "7" and 150 shows "99+".
            tv_tool_num.setText(num > 99 ? "99+" : String.valueOf(num));
        } else if (num == -1) {
            tv_tool_num.setVisibility(View.VISIBLE);
            // Clears any count left by a recycled row, so only the badge itself shows.
            tv_tool_num.setText("");
        } else {
            // Reached by 0 and by negatives other than -1, such as -2. Every branch sets the
            // visibility, so a recycled row never keeps an old badge.
            tv_tool_num.setVisibility(View.GONE);
        }
        return convertView;
    }
}
