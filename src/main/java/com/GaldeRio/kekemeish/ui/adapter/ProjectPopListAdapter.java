package com.GaldeRio.kekemeish.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.PopListData;

import java.util.List;

/**
 * Project categories for the category popup of the project pickers. The checked category is drawn
 * in the theme colour; the screens keep exactly one entry checked.
 */
public class ProjectPopListAdapter extends BaseAdapter {

    private List<PopListData> mDatas;
    private Activity mContext;
    private final LayoutInflater inflater;

    public ProjectPopListAdapter(Activity context, List<PopListData> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
            convertView = inflater.inflate(R.layout.item_pop_text, parent, false);
        }
        TextView tv_pop_text = convertView.findViewById(R.id.tv_pop_text);
        PopListData data = mDatas.get(position);
        tv_pop_text.setText(data.getText());
        // Both branches set the colour, so a recycled row never keeps the previous check state.
        if (data.isCheck()) {
            tv_pop_text.setTextColor(mContext.getResources().getColor(R.color.theme_color_d6af76));
        } else {
            tv_pop_text.setTextColor(mContext.getResources().getColor(R.color.txt_black_333333));
        }
        return convertView;
    }
}
