/*
 * Binds a list of PopListData to grid cells that reuse the home tool layout: the name comes from
 * getText, the icon from getDrawable, and the layout's count label is hidden on every bind. Cells
 * are recycled through convertView, so each bind sets the icon's visibility both ways.
 */
package com.GaldeRio.kekemeish.ui.mbc_3;

import android.app.Activity;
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
 * Goods types of the new mall page, one grid cell per type: its icon when it has one, and its name.
 */
public class TypeGridAdapter extends BaseAdapter {

    private List<PopListData> mDatas;
    private final LayoutInflater inflater;

    public TypeGridAdapter(Activity context, List<PopListData> datas) {
        this.mDatas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than an exception.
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
        // The shared cell layout carries a number label that this grid never fills, so it is
        // hidden on each bind, including for recycled cells.
        convertView.findViewById(R.id.tv_tool_num).setVisibility(View.GONE);
        PopListData data = mDatas.get(position);
        tv_tool_name.setText(data.getText());
        // 0 means no icon was set for the type.
        if (data.getDrawable() != 0) {
            iv_tool_icon.setVisibility(View.VISIBLE);
            iv_tool_icon.setImageResource(data.getDrawable());
        } else {
            // GONE rather than INVISIBLE, so a type without an icon takes no icon space, and a
            // recycled cell does not go on showing the previous type's image.
            iv_tool_icon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
