/*
 * Runs the shop home screen. It has a tab strip bound to a ViewPager whose pages are built from
 * the home-page response, and a top bar whose colors follow the scroll position of the first page.
 * initData creates empty title and fragment lists, hands them to the adapter and asks the
 * presenter for the home page. updateUI fills those same lists in place, builds the custom tab
 * views and attaches the selection listener. processColor records whether the first page is
 * scrolled (isScrollDwonOrUp, titleColor), and the tab listener and setTabTextColor read that
 * state to choose a light or a dark header. EventBus events update the cart badge and switch tabs.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.bean.response.mbc.Category;
import com.GaldeRio.kekemeish.bean.response.mbc.GoodsCategoryResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcHomePageResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcHomeResponseDto;
import com.GaldeRio.kekemeish.decoupled.ShoppingContacts;
import com.GaldeRio.kekemeish.global.DataShopCarNumEvent;
import com.GaldeRio.kekemeish.global.EventBusReplaceTab;
import com.GaldeRio.kekemeish.interfaces.FragmentReplaceListener;
import com.GaldeRio.kekemeish.presenter.ShopPreseterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.TabTextAdapter;
import com.GaldeRio.kekemeish.ui.projection.frag.ShoppingFragment;
import com.GaldeRio.kekemeish.widget.view.tab.TabLayout;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.core.OnNotchCallBack;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MbcFragment extends BaseFragment<ShopPreseterCompl> implements ShoppingContacts.IShopView, FragmentReplaceListener {

    private TabLayout tabLayout;

    private ViewPager mViewPager;

    private TextView searchView;

    private LinearLayout title_layout;

    private TabTextAdapter tabAdapter;

    private TextView tv_brand, tv_shop_cart_all_count;

    private LinearLayout linear_top;

    private ImageView btn_shoppingCar;
    private FrameLayout fragment_shop_cart;

    private RecyclerView newgoodsListView;

    private MbcHomeResponseDto mbcResponseDto;

    /**
     * Starts as fully transparent white. processColor rewrites its alpha from the scroll offset,
     * and onTabSelected reuses it when going back to tab 0 while the page is still scrolled.
     */
    private int titleColor = Color.argb(0, 255, 255, 255);    //标题默认颜色

    /**
     * This and the next two fields hold color resource ids, not color values, so each use passes
     * them through getResources().getColor.
     */
    private int default_up_Color = R.color.white;    //首页上部分默认颜色

    private int default_down_Color = R.color.gray_color_666666;  //底部Fragment默认颜色

    private int select_txt_color = R.color.txt_black_333333; //滚动时颜色

    /**
     * False while the first page sits at scroll 0 or less, true once it is scrolled down. It
     * decides between the light header over the banner and the dark header on white.
     */
    private boolean isScrollDwonOrUp;

    /**
     * Holds the text view of the tab most recently styled by setTabStyle.
     */
    private TextView tabText;

    public int getLayoutId() {
        return R.layout.fragment_mbc;
    }


    @Override
    protected void initView() {
        super.initView();
        // Needed for the two @Subscribe handlers to receive events. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The presenter must exist before initData calls mPresenter.getHomePage().
        createPresenter(new ShopPreseterCompl(mActivity));

        tabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        tv_brand = findViewById(R.id.tv_brand);
        searchView = findViewById(R.id.searchView);
        btn_shoppingCar = findViewById(R.id.btn_shoppingCar);
        title_layout = findViewById(R.id.title_layout);

        tabLayout.setTabMode(0);

        linear_top = findViewById(R.id.linear_top);

        fragment_shop_cart = findViewById(R.id.fragment_shop_cart);
        tv_shop_cart_all_count = findViewById(R.id.tv_shop_cart_all_count);


        tv_brand.setOnClickListener(this);
        searchView.setOnClickListener(this);
        btn_shoppingCar.setOnClickListener(this);

        tabLayout.setTabTextColors(default_down_Color, select_txt_color);

        // On a notched screen, the title bar's top margin is set to the notch height so it sits
        // below the cutout. requestLayout applies the changed margin.
        NotchFit.fit(mActivity, new OnNotchCallBack() {
            @Override
            public void onNotchReady(NotchProperty notchProperty) {
                if (notchProperty.isNotchEnable()) {
                    //拿到刘海的高度，设置自身的margin值就行
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title_layout.getLayoutParams();
                    layoutParams.topMargin = notchProperty.getNotchHeight();
                    title_layout.requestLayout();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // updateUI relies on titleList, fragmentList and tabAdapter, set up below, being in place
        // when the response is delivered.
        mPresenter.getHomePage();

        //初始化数据
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // The adapter gets these exact list instances. updateUI mutates them in place and calls
        // notifyDataSetChanged, so the fields must never be reassigned to new lists.
        tabAdapter = new TabTextAdapter(mActivity, getChildFragmentManager(), titleList, fragmentList);
        mViewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(mViewPager, true);

        tabLayout.setTabsFromPagerAdapter(tabAdapter);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.searchView:   //搜索框
                startActivity(MbcSearchActivity.class);
                break;
            case R.id.tv_brand:     //品牌界面
                startActivity(BrandShowActivity.class);
                break;
            case R.id.btn_shoppingCar:
                startActivity(ShopCarActivity.class);
                break;
        }
    }


    private ArrayList<Category> titleList;
    private ArrayList<Fragment> fragmentList;

    @Override
    public void updateUI(MbcHomePageResponse homePageResponse) {
        linear_top.setVisibility(View.VISIBLE);
        // The listener is detached while tabs are rebuilt so that retitling or adding tabs does
        // not run onTabSelected against half-built custom views. It is re-attached at the end of
        // the success branch. If the response or its data is null, the listener stays detached.
        tabLayout.removeOnTabSelectedListener(tabselectedlistener);
        if (homePageResponse != null && homePageResponse.getData() != null) {
            mbcResponseDto = homePageResponse.getData();
            updateShopCartNum(Integer.valueOf(mbcResponseDto.getShoppingcartnum()));
            if (mbcResponseDto.getCategory() != null) {
                titleList.clear();
                titleList.addAll(mbcResponseDto.getCategory());

                // Only the first category is marked checked, matching page 0 as the initial
                // selection.
                for (int i = 0; i < titleList.size(); i++) {
                    if (i == 0) {
                        titleList.get(i).setCheck(true);
                    } else {
                        titleList.get(i).setCheck(false);
                    }
                }

                //获取第一页
                fragmentList.add(new ShoppingFragment());

                //其余分类使用SubjectFragment
                for (int i = 1; i < titleList.size(); i++) {
                    // Page i lines up with category i. Every category after the first gets a
                    // SubjectFragment whose "tab_id" argument is that category's id.
                    SubjectFragment subjectFragment = new SubjectFragment();
                    Bundle args = new Bundle();
                    args.putString("tab_id", titleList.get(i).getId());
                    subjectFragment.setArguments(args);
                    fragmentList.add(subjectFragment);
                }

                // Called after both lists are filled, so the pager sees matching page and title
                // counts.
                tabAdapter.notifyDataSetChanged();

                // Existing tabs are retitled in place, and tabs are only added when the strip has
                // fewer than the categories.
                for (int i = 0; i < titleList.size(); i++) {
                    if (tabLayout.getTabAt(i) != null) {
                        tabLayout.getTabAt(i).setText(titleList.get(i).getName());
                    } else {
                        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i).getName()));
                    }
                }

                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                    if (tabAt != null) {
                        // Each tab gets the adapter's custom view. The listener and tabTextColor
                        // later look up R.id.tv_tab_txt inside these views.
                        tabAt.setCustomView(tabAdapter.getTabView(i));
                    }
                }

            }
            // The cast holds because index 0 is always the ShoppingFragment added above.
            if (!fragmentList.isEmpty()) {
                ((ShoppingFragment) fragmentList.get(0)).setFragmentTitleColorListener(this);
            }

            tabLayout.addOnTabSelectedListener(tabselectedlistener);

            if (!fragmentList.isEmpty()) {
                ((ShoppingFragment) fragmentList.get(0)).setHomePageResponse(mbcResponseDto);
            }

            // The cart button is shown only after a home page with data has arrived.
            fragment_shop_cart.setVisibility(View.VISIBLE);
            btn_shoppingCar.setImageResource(R.drawable.gouwuche_scroll);
        }
    }

    @Override
    public void goodsCategoryData(GoodsCategoryResponse categoryResponse) {
    }

    /**
     * Selects the tab only when getTabAt returns one. It then scrolls the first page to the top
     * whatever index was chosen.
     */
    public void setSelectTab(int index) {
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            if (tabLayout.getTabAt(index) != null) {
                tabLayout.getTabAt(index).select();
                ((ShoppingFragment) fragmentList.get(0)).scrollTop();
            }
        }
    }

    TabLayout.OnTabSelectedListener tabselectedlistener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int pos = tab.getPosition();
            // Passing false switches pages without the slide animation.
            mViewPager.setCurrentItem(pos, false);

            // Three header states are chosen here. Any tab but the first gets dark brand text on a
            // solid background. The first tab, while scrolled, reuses the last alpha stored in
            // titleColor. The first tab at the top gets white text over a transparent bar.
            if (pos != 0) {
                tv_brand.setTextColor(getResources().getColor(default_down_Color));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_brand_select);
                tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                linear_top.setBackgroundColor(getResources().getColor(default_up_Color));
            } else {
                if (isScrollDwonOrUp) {
                    tv_brand.setTextColor(getResources().getColor(default_down_Color));
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_brand_select);
                    tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    linear_top.setBackgroundColor(titleColor);
                } else {
                    tv_brand.setTextColor(getResources().getColor(default_up_Color));
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_brand_normal);
                    tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    linear_top.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
            setTabStyle(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Undoes setTabStyle: size 14 and normal weight instead of 16 and bold.
            if (tab.getCustomView() != null) {
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tabText.setTextSize(14);
                tabText.getPaint().setFakeBoldText(false);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Only position 0 with the page unscrolled gives every tab and the indicator the light color
     * used over the banner. Any other combination uses the selected and unselected dark colors and
     * the red-named indicator resource. processColor passes 0 or 1 only to pick the branch. The
     * loop runs to fragmentList.size(), not to the tab count.
     */
    private void setTabTextColor(int position) {
        if (position == 0 && !isScrollDwonOrUp) {
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(default_up_Color));
            for (int i = 0; i < fragmentList.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tabTextColor(tab, default_up_Color, default_up_Color);
            }

        } else {
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_color_E4372D));
            for (int i = 0; i < fragmentList.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tabTextColor(tab, select_txt_color, default_down_Color);
            }
        }
    }

    private void tabTextColor(TabLayout.Tab tab, int select_color, int unselect_color) {
        if (tab != null) {
            // Picks the color by the tab's own selected state. It needs the custom view that
            // updateUI set on the tab.
            if (tab.isSelected()) {
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tabText.setTextColor(getResources().getColor(select_color));
            } else {
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tabText.setTextColor(getResources().getColor(unselect_color));
            }
        }
    }

    private void setTabStyle(TabLayout.Tab tab) {
        int pos = tab.getPosition();

        if (tab.getCustomView() != null) {
            // Cached in the tabText field before the tab is enlarged and bolded.
            tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
            tabText.getPaint().setFakeBoldText(true);
            tabText.setTextSize(16);
        }

        // All tabs are recolored, not just this one, because the palette depends on the position
        // and the scroll state together.
        setTabTextColor(pos);
    }

    /**
     * 根据滚动距离处理标题栏颜色
     *
     * @param viewHeight 布局高度
     * @param scrollX    X轴滚动距离
     * @param scrollY    Y轴滚动距离
     * @param oldX       原X轴滚动距离
     * @param oldY       原Y轴滚动距离
     */
    @Override
    public void processColor(int viewHeight, int scrollX, int scrollY, int oldX, int oldY) {
        // Three ranges of scroll. At zero or less, the header is transparent with light text. Up
        // to half of viewHeight, the white background's alpha grows with scrollY. Past half, the
        // background is opaque white. If viewHeight is 0, any positive scrollY fails the middle
        // test and lands in the opaque branch, so nothing is divided by zero.
        if (scrollY <= 0) {
            //当滑动的距离 <= 0时，标题默认颜色
            isScrollDwonOrUp = false;
            setTabTextColor(0);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_brand_normal);
            tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tv_brand.setTextColor(getResources().getColor(default_up_Color));
            linear_top.setBackgroundColor(Color.argb(0, 255, 255, 255));

        } else if (scrollY > 0 && scrollY <= viewHeight / 2) {
            //当滑动的距离 <= banner的高度的一半，标题颜色渐变处理，透明->纯白色
            float scale = (float) scrollY / viewHeight;
            // With viewHeight 400 and scrollY 100, scale is 0.25 and alpha is 63.75, cast to 63.
            // At the band's end, scrollY 200, alpha reaches only 127, and the next branch then
            // jumps straight to 255.
            float alpha = (255 * scale);
            titleColor = Color.argb((int) alpha, 255, 255, 255);
            linear_top.setBackgroundColor(titleColor);
            isScrollDwonOrUp = true;
            setTabTextColor(1);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_brand_select);
            tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tv_brand.setTextColor(getResources().getColor(default_down_Color));
        } else {
            titleColor = Color.argb(255, 255, 255, 255);
            linear_top.setBackgroundColor(titleColor);
            isScrollDwonOrUp = true;
            setTabTextColor(1);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_brand_select);
            tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tv_brand.setTextColor(getResources().getColor(default_down_Color));
        }
    }


    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding or calling this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvents(DataShopCarNumEvent messageEvent) {
        updateShopCartNum(Integer.valueOf(messageEvent.getNum()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplaceTab(EventBusReplaceTab messageEvent) {
        // The tag is parsed as a tab index. select() fires tabselectedlistener, which moves the
        // pager and restyles the header.
        TabLayout.Tab tab = tabLayout.getTabAt(Integer.valueOf(messageEvent.gettag()));
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * A count of zero or less hides the badge. Counts over 99 are capped in the text, so 120 shows
     * "99+" and 5 shows "5".
     */
    private void updateShopCartNum(int cartnum) {
        if (cartnum > 0) {
            tv_shop_cart_all_count.setVisibility(View.VISIBLE);
            if (cartnum > 99) {
                tv_shop_cart_all_count.setText("99+");
            } else {
                tv_shop_cart_all_count.setText(cartnum + "");
            }
        } else {
            tv_shop_cart_all_count.setVisibility(View.GONE);
        }
    }

}
