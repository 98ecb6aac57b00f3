/*
 * Hosts the after-sales screen: three pages in a ViewPager driven by a custom TabLayout whose tabs
 * use inflated text views. initStaticData builds titleList and fragmentList in matching order and
 * hands them to TabAdapter. It then binds the pager to the tab bar and replaces each tab's view
 * with getTabView. The activity listens for tab changes, turning the selected tab's text red and
 * unselected tabs gray. TabAdapter keeps pages alive by showing and hiding fragments instead of
 * dropping them.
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
import com.GaldeRio.kekemeish.widget.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesManagerActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
  private TabLayout mTabLayout;
  private ViewPager mViewPager;
  private TabAdapter mTabAdapter;
  private MbcAfterSalesFragment_1 afterSalesFragment_1;

  // 存放标题
  private ArrayList<Category> titleList;
  //放fragment
  private ArrayList<Fragment> fragmentList;

  @Override
  public int getLayoutId() {
    return R.layout.activity_after_sales_manager;
  }

  @Override
  protected void initStaticView() {
    super.initStaticView();
    setTitleBar(txtTitle,"退换/售后",null);
    mTabLayout=findViewById(R.id.mTabLayout);
    mViewPager=findViewById(R.id.mViewPager);
  }

  @Override
  protected void initStaticData(Intent intent, Bundle savedInstanceState) {
    super.initStaticData(intent,savedInstanceState);
    titleList = new ArrayList<>();

    titleList.add(new Category("售后申请",false));
    titleList.add(new Category("处理中",false));
    // Only the first title is marked checked right after this, so getTabView starts tab 0 red and
    // the rest gray.
    titleList.add(new Category("申请记录",false));

    // 初始化第一个
    titleList.get(0).setCheck(true);

    fragmentList = new ArrayList<>();
    afterSalesFragment_1 = new MbcAfterSalesFragment_1();
    // Page order must match the titles above: position 0 is MbcAfterSalesFragment, 1 the held
    // afterSalesFragment_1, 2 MbcAfterSalesFragment_2.
    fragmentList.add(new MbcAfterSalesFragment());
    fragmentList.add(afterSalesFragment_1);
    fragmentList.add(new MbcAfterSalesFragment_2());

    mTabAdapter = new TabAdapter(this,getSupportFragmentManager(), titleList, fragmentList);
    mViewPager.setAdapter(mTabAdapter);
    mTabLayout.setupWithViewPager(mViewPager,true);//将TabLayout和ViewPager关联起来。
    mTabLayout.setTabsFromPagerAdapter(mTabAdapter);//给Tabs设置适配器
    //设置自定义Item
    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = mTabLayout.getTabAt(i);
      //获取所有的Tab
      if (tab != null) {
        // Custom views are set only after the adapter has created the tabs, one per page; the loop
        // skips any null tab.
        tab.setCustomView(mTabAdapter.getTabView(i));
        //设置自定义的view
      }
    }
    // 监听 tab 切换
    mTabLayout.addOnTabSelectedListener(this);
  }

  /**
   * Tab的选项被选中后的回调。
   *
   * @param tab 被选中的Tab
   */

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // The second argument turns off the paging animation when jumping to the tab's page.
    mViewPager.setCurrentItem(tab.getPosition(), false);
    //在滑动ViewPager的时候Tab也选中相应的Item
    setTabStyle(tab);
  }

  /**
   * Tab的选项被释放后的回调。
   *
   * @param tab 未选中的Tab
   */

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    // Tabs without a custom view are left as they are; otherwise the text view inside is grayed.
    if (tab.getCustomView() != null) {
      TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
      tabText.setTextColor(getResources().getColor(R.color.gray_color_666666));
    }
  }

  /**
   * Tab的选项被选中时再次被选中的回调。
   *
   * @param tab 选中的Tab
   */

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  /**
   * Colours the given tab's text red when it is selected and gray otherwise; it assumes the tab
   * has a custom view holding tv_tab_txt.
   */
  public void setTabStyle(TabLayout.Tab tab) {
    for (int i = 0; i < fragmentList.size(); i++) {
      TabLayout.Tab tab1 = mTabLayout.getTabAt(i);
      if (tab.isSelected()) {
        ((TextView) (tab.getCustomView().findViewById(R.id.tv_tab_txt))).setTextColor(getResources().getColor(R.color.text_color_E4372D));
      } else {
        ((TextView) (tab.getCustomView().findViewById(R.id.tv_tab_txt))).setTextColor(getResources().getColor(R.color.gray_color_666666));
      }
    }
  }

  /**
   *  TAB 适配器
   */
  public class TabAdapter extends FragmentPagerAdapter {
    private List<Category> titleList;
    private Context mContext;
    private List<Fragment> fragmentList;
    private FragmentManager fm;

    /**
     * The fragment manager is kept so that instantiateItem and destroyItem can run their own show
     * and hide transactions.
     */
    public TabAdapter(Context context, FragmentManager fm,List<Category> titleList, List<Fragment> fragmentList) {
      super(fm);
      this.fm=fm;
      mContext = context;
      this.titleList = titleList;
      this.fragmentList = fragmentList;
    }
    @Override
    public android.support.v4.app.Fragment getItem(int position) {
      return fragmentList.get(position);
    }

    @Override
    public int getCount() {
      return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Titles are read at the same index as pages, so a titleList shorter than fragmentList would
      // throw IndexOutOfBoundsException here.
      return titleList.get(position).getName();
    }

    public View getTabView(int position) {
      // Inflated with no parent, so the root's layout attributes are not applied until the tab
      // holds it; the text colour follows the title's check flag.
      View view = LayoutInflater.from(mContext).inflate(R.layout.tab_textview, null);
      TextView tv_tab_txt = view.findViewById(R.id.tv_tab_txt);
      tv_tab_txt.setText(titleList.get(position).getName());
      if (titleList.get(position).isCheck()){
        tv_tab_txt.setTextColor(getResources().getColor(R.color.text_color_E4372D));
      }else{
        tv_tab_txt.setTextColor(getResources().getColor(R.color.gray_color_666666));
      }
      return view;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The explicit show undoes any earlier hide done by destroyItem when the page comes back
      // into range; a failure of this extra transaction is only logged.
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      try {
        fm.beginTransaction().show(fragment).commit();
      } catch (Exception e){
        e.printStackTrace();
      }
      return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Hides instead of calling super, so the fragment is not detached and keeps its view and
      // state while out of range; it is looked up by position in fragmentList rather than taken
      // from object.
      Fragment fragment=fragmentList.get(position);
      fm.beginTransaction().hide(fragment).commit();
    }
  }
}
