package com.GaldeRio.kekemeish.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.response.HomeRefreshDataResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;

import java.util.ArrayList;

/**
 * Marketing grid of the home page, filled from the server's tool icons (shicon) in their order,
 * which HomeFragment's click positions follow. show_red 1 puts a red dot on the tool.
 */
public class HomeToolAdapter extends BaseAdapter {

    private Activity mContext;
    private ArrayList<HomeRefreshDataResponse.ToolIconRepsonse> mDatas;
    private final LayoutInflater inflater;

    public HomeToolAdapter(Activity context, ArrayList<HomeRefreshDataResponse.ToolIconRepsonse> datas) {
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
            convertView = inflater.inflate(R.layout.item_home_tool, parent, false);
        }
        ImageView iv_tool_icon = convertView.findViewById(R.id.iv_tool_icon);
        TextView tv_tool_name = convertView.findViewById(R.id.tv_tool_name);
        TextView tv_tool_num = convertView.findViewById(R.id.tv_tool_num);
        HomeRefreshDataResponse.ToolIconRepsonse tool = mDatas.get(position);
        tv_tool_name.setText(tool.getName());
        // The icon is a file name under the same picture folder as the home banners.
        GlideImageLoader.getInstance().onDisplayImage(mContext, iv_tool_icon, "http://img.example/images/pics/" + tool.getIcon(), R.drawable.none);
        // The dot has no count; it only marks news on the tool.
        tv_tool_num.setText("");
        tv_tool_num.setVisibility(tool.getShow_red() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
