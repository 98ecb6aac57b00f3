package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.PopListData;

import java.util.ArrayList;

/**
 * Order tabs: one fragment per tab, with a custom tab view (icon and title) from getTabView. The
 * title of the checked entry starts in the theme colour; the screens recolour tv_order_title when
 * the selection changes. titleList and itemImg must be at least as long as fragmentList.
 */
public class MyOrderAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private ArrayList<PopListData> titleList;
    private ArrayList<Fragment> fragmentList;
    private int[] itemImg;

    public MyOrderAdapter(Context context, FragmentManager fm, ArrayList<PopListData> titleList,
                          ArrayList<Fragment> fragmentList, int[] itemImg) {
        super(fm);
        this.mContext = context;
        this.titleList = titleList;
        this.fragmentList = fragmentList;
        this.itemImg = itemImg;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position).getText();
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_title, null);
        TextView tv_order_title = view.findViewById(R.id.tv_order_title);
        ImageView iv_order_title = view.findViewById(R.id.iv_order_title);
        tv_order_title.setText(titleList.get(position).getText());
        iv_order_title.setImageResource(itemImg[position]);
        if (titleList.get(position).isCheck()) {
            tv_order_title.setTextColor(mContext.getResources().getColor(R.color.bg_theme_one_color_fe357b));
        } else {
            tv_order_title.setTextColor(mContext.getResources().getColor(R.color.txt_color_636363));
        }
        return view;
    }
}
