/*
 * Shows five order tabs, each an MbcOrderFragment in a ViewPager under a custom TabLayout, and
 * opens on the tab named by the "selectTab" extra. titleList holds each tab's name and checked
 * flag, which getTabView reads when it builds the custom tab views. fragmentList is shared with
 * OrderTabAdapter, which passes each fragment its index as the "tag" argument and shows or hides
 * fragments instead of destroying them. The tab listener keeps the pager page and the tab text
 * colours in step. The activity listens on EventBus from initStaticView until onDestroy for
 * payment results, and onActivityResult reloads the visible fragments when a child screen returns
 * result code 300.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.mbc.Category;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.widget.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Describe:美博城订单管理界面
 */
public class MbcOrderManagerActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private List<MbcOrderFragment> fragmentList;
    private OrderTabAdapter mTabAdapter;
    private List<Category> titleList;
    /**
     * Index into titleList and into the tabs; a value outside 0 to 4 makes titleList.get and
     * getTabAt fail.
     */
    private int selectTab = 0; //标示跳转到哪个页
    @Override
    public int getLayoutId() {
        return R.layout.activity_mbc_order_manager;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setTitleBar(txtTitle,"我的订单",null);
        txtTitle.setBackgroundColor(getResources().getColor(R.color.bac_f9f9f9));
        mTabLayout =  findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.viewPager);


    }

    @Override
    protected void initStaticData(Intent intent, Bundle bundle) {
        super.initStaticData(intent, bundle);

       // With no extras the first tab, "all", is opened.
       if(intent.getExtras()!=null){
           selectTab = intent.getExtras().getInt("selectTab");
       }
       titleList = new ArrayList<>();
       titleList.add(new Category("全部",false));
       titleList.add(new Category(getResources().getString(R.string.txt_wait_payment),false));
       titleList.add(new Category("待收货",false));
       titleList.add(new Category(getResources().getString(R.string.txt_alread_complete),false));
       titleList.add(new Category(getResources().getString(R.string.txt_already_canncel),false));
       // The checked flag makes getTabView colour this tab red when the custom views are built
       // below.
       titleList.get(selectTab).setCheck(true);


       fragmentList = new ArrayList<>();
       // One fragment per title, so the pager has as many pages as there are tabs.
       for (int i = 0; i < titleList.size(); i++) {
           fragmentList.add(MbcOrderFragment.newInstance());
       }
       mTabAdapter = new OrderTabAdapter(this,getSupportFragmentManager(),titleList,fragmentList);

       mViewPager.setAdapter(mTabAdapter);
       // 将TabLayout和ViewPager进行关联，让两者联动起来
       mTabLayout.setupWithViewPager(mViewPager, true);

       // 设置Tablayout的Tab显示ViewPager的适配器中的getPageTitle函数获取到的标题
       mTabLayout.setTabsFromPagerAdapter(mTabAdapter);

       // Runs after the tabs are created from the adapter, replacing each default tab view with
       // the inflated text view.
       for (int i = 0; i < mTabLayout.getTabCount(); i++)
       {
           TabLayout.Tab tab = mTabLayout.getTabAt(i);
           if (tab != null)
           {
               tab.setCustomView(mTabAdapter.getTabView(i));

           }
       }
       // Selecting before the listener is attached means onTabSelected does not run for the
       // opening tab; its colour comes from the checked flag instead.
       mTabLayout.getTabAt(selectTab).select();
       mTabLayout.addOnTabSelectedListener(tabselectedlistener);

    }
    TabLayout.OnTabSelectedListener tabselectedlistener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int selectedPosition = tab.getPosition();
            // Jumps straight to the page without a smooth scroll.
            mViewPager.setCurrentItem(selectedPosition, false);
            setTabStyle(tab);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // 未被选中的Tab恢复颜色
            if(tab.getCustomView()!=null){
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tabText.setTextColor(getResources().getColor(R.color.gray_color_666666));
            }

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     *  设置选中tab字体颜色
     * @param tab
     */
    private void setTabStyle(TabLayout.Tab tab) {

        // Walks tab indexes by the fragment count, which equals the tab count; each tab needs its
        // custom view, or getCustomView returns null here.
        for (int i = 0; i < fragmentList.size(); i++)
        {
            TabLayout.Tab mtab = mTabLayout.getTabAt(i);
            if (mtab.isSelected()) {
                TextView tabText = (TextView) mtab.getCustomView().findViewById(R.id.tv_tab_txt);
                tabText.setTextColor(getResources().getColor(R.color.text_color_E4372D));
            } else {
                // 未被选中的Tab恢复样式
                TextView tabText = (TextView) mtab.getCustomView().findViewById(R.id.tv_tab_txt);
                tabText.setTextColor(getResources().getColor(R.color.gray_color_666666));

            }
        }

    }

    /**
     * viewpager适配器
     */
    public class OrderTabAdapter extends FragmentPagerAdapter{
        /**
         * The adapter's own references to the activity's lists, so changes on either side are seen
         * by both.
         */
        private List<MbcOrderFragment> fragmentList;
        private List<Category> titleList;
        private Context mContext;
        private FragmentManager fm;
        public OrderTabAdapter(Context context, FragmentManager fm,List<Category> titleList, List<MbcOrderFragment> fragmentList) {
            super(fm);
            this.fm = fm;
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

        public View getTabView(int position){
            // Inflated without a parent; the text is red when the title is checked and grey
            // otherwise.
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_textview, null);
            TextView tv_tab_txt = view.findViewById(R.id.tv_tab_txt);
            tv_tab_txt.setText(titleList.get(position).getName());
            if (titleList.get(position).isCheck()){
                tv_tab_txt.setTextColor(getResources().getColor(R.color.text_color_E4372D));
            } else {
                tv_tab_txt.setTextColor(getResources().getColor(R.color.gray_color_666666));
            }
            return view;
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // super returns the fragment the manager already holds or the one from getItem. The
            // "tag" argument is then set each time the page is instantiated, and any exception
            // from that or from the transaction is printed and the fragment is still returned.
            Fragment fragment = (Fragment) super.instantiateItem(container,
                    position);
            try {
                Bundle args = new Bundle();
                args.putInt("tag", position);
                fragment.setArguments(args);

                // Matches the hide in destroyItem, so a page coming back into range becomes
                // visible again.
                fm.beginTransaction().show(fragment).commitAllowingStateLoss();
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Hides the fragment rather than removing it and does not call super, so the fragment
            // keeps its view and loaded data.
            Fragment f = fragmentList.get(position);
            fm.beginTransaction().hide(f).commitAllowingStateLoss();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

       // Result code 300 asks every fragment to reload; a getId of 0 means the fragment has no
       // container, and hidden fragments are skipped.
       switch (resultCode)
       {
           case 300:
               //重新获取
               for (int i = 0; i < fragmentList.size(); i++) {
                   if(fragmentList.get(i).getId()!=0){
                       if(fragmentList.get(i).isHidden()){
                           //隐藏的
                       } else {
                           fragmentList.get(i).getdata();
                           //显示的
                       }
                   }
               }
               break;
       }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(DataStringEvent event){
        // On a successful payment result, tab 0 is selected, marked checked, and the adapter is
        // notified.
        if(event.getMsg().equals(MSG.PAY_RESULT)){
            //微信支付回调
            if(event.getCode() == 0) {
                selectTab = 0;
                mTabLayout.getTabAt(selectTab).select();
                titleList.get(selectTab).setCheck(true);
                mTabAdapter.notifyDataSetChanged();
            }
        }
    }
}
