package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.response.mbc.Category;

import java.util.List;

/**
 * Mall category tabs: one fragment per tab and a text tab view (tab_textview / tv_tab_txt) named
 * after the category. The checked category starts bold in the selected colour; the fragments
 * restyle the tabs on every selection change. Both lists are shared with the caller, which refills
 * them and calls notifyDataSetChanged().
 */
public class TabTextAdapter extends FragmentPagerAdapter {

    private Activity mContext;
    private List<Category> titleList;
    private List<Fragment> fragmentList;

    public TabTextAdapter(Activity context, FragmentManager fm, List<Category> titleList, List<Fragment> fragmentList) {
        super(fm);
        this.mContext = context;
        this.titleList = titleList;
        this.fragmentList = fragmentList;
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
        return titleList.get(position).getName();
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_textview, null);
        TextView tv_tab_txt = view.findViewById(R.id.tv_tab_txt);
        tv_tab_txt.setText(titleList.get(position).getName());
        if (titleList.get(position).isCheck()) {
            tv_tab_txt.getPaint().setFakeBoldText(true);
            tv_tab_txt.setTextColor(mContext.getResources().getColor(R.color.text_color_E4372D));
        } else {
            tv_tab_txt.getPaint().setFakeBoldText(false);
            tv_tab_txt.setTextColor(mContext.getResources().getColor(R.color.gray_color_666666));
        }
        return view;
    }
}
