/*
 * Pages fragments in a ViewPager, taking page i from fragmentList and its title from titleList,
 * and builds custom tab views from one title layout. Both lists are read with the same index, so
 * there must be a title for every fragment position. getTabView also sets an icon from itemImg and
 * needs the five-argument constructor; getTabViews sets only the title and works with either
 * constructor.
 */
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

import java.util.ArrayList;

public class MyAdapter extends FragmentPagerAdapter {


    private ArrayList<String> titleList;
    private ArrayList<Fragment> fragmentList;
    private Context mContext;
    private FragmentManager fm;
    /**
     * Icon resource for each tab position; only the five-argument constructor sets it.
     */
    private int[] itemImg;

    public MyAdapter(Context context, FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragmentList, int[] itemImg) {
        super(fm);
        this.fm = fm;
        mContext = context;
        this.titleList = titles;
        this.fragmentList = fragmentList;
        this.itemImg = itemImg;
    }
    public MyAdapter(Context context, FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fm = fm;
        mContext = context;
        this.titleList = titles;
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
        return titleList.get(position);
    }
    public View getTabView(int position) {
        // Inflated with no parent; the caller places the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_title, null);
        TextView txt_title = view.findViewById(R.id.tv_order_title);
        txt_title.setText(titleList.get(position));
        ImageView img_title = view.findViewById(R.id.iv_order_title);
        // itemImg must have an entry for every position passed in.
        img_title.setImageResource(itemImg[position]);
        return view;
    }
    public View getTabViews(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_title, null);
        TextView txt_title = view.findViewById(R.id.tv_order_title);
        txt_title.setText(titleList.get(position));
        return view;
    }
}
