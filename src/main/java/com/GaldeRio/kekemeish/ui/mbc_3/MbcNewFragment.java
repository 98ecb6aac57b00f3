/*
 * Builds a shop landing screen from four pieces: a search bar that rises and narrows as the nested
 * scroll view scrolls, a tab strip bound to a ViewPager of TabProFragment pages, a category grid
 * sized from its item count, and a countdown shown as hours, minutes and seconds. initView wires
 * the views, the scroll listener and the tabs; initData fills the grid and posts the handler
 * message that starts the countdown. Each message reads a fresh remaining time and starts a new
 * timer, and a tick that sees no time left posts another message. onDestroy breaks this loop.
 */
package com.GaldeRio.kekemeish.ui.mbc_3;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.mbc.Category;
import com.GaldeRio.kekemeish.bean.response.mbc.GoodsCategoryResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcHomePageResponse;
import com.GaldeRio.kekemeish.decoupled.ShoppingContacts;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.interfaces.FragmentReplaceListener;
import com.GaldeRio.kekemeish.presenter.ShopPreseterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.BrandSubjectActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.TabTextAdapter;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.MyCountDownTimer;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.utils.ViewUtils;
import com.GaldeRio.kekemeish.widget.view.AnimationNestedScrollView;
import com.GaldeRio.kekemeish.widget.view.MyGridView;
import com.GaldeRio.kekemeish.widget.view.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MbcNewFragment extends BaseFragment<ShopPreseterCompl> implements
        ShoppingContacts.IShopView,  FragmentReplaceListener {
    private AnimationNestedScrollView sv_view;
    private LinearLayout ll_search;
    /**
     * Top-margin and width bounds for the search bar, set in initView and used by the scroll
     * listener as clamp limits.
     */
    private float LL_SEARCH_MAX_TOP_MARGIN;
    private float LL_SEARCH_MIN_TOP_MARGIN;
    private float LL_SEARCH_MAX_WIDTH;//最大宽度
    private float LL_SEARCH_MIN_WIDTH;//最小宽度
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    private TabLayout tabLayout;
    private MyGridView mGridView;
    private List<Category> titleList;
    private List<PopListData> gridList;
    private int normal_txt_Color = R.color.txt_black_333333;
    private int select_txt_color = R.color.text_color_E4372D;
    private TabTextAdapter tabAdapter;
    private List<Fragment> fragmentList;
    private ViewPager mViewPager;
    private TypeGridAdapter gridAdpater;
    private RecyclerView recyclerView;
    private TextView tv_hour;
    private TextView tv_min;
    private TextView tv_seconds;
    private MyCountDownTimer mCountDownTimer;//倒计时类
    private long countDownTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_mbc;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        super.initView();
        sv_view = findViewById(R.id.search_sv_view);
        ll_search = findViewById(R.id.search_ll_search);
        tabLayout = findViewById(R.id.tabLayout);
        mGridView = findViewById(R.id.mGridView);
        mViewPager = findViewById(R.id.viewpager);
        tv_hour = findViewById(R.id.tv_hour);
        tv_min = findViewById(R.id.tv_min);
        tv_seconds = findViewById(R.id.tv_seconds);


        // The cast requires the bar's parent to give it margin-capable params; the same object is
        // then edited and re-applied on every scroll.
        searchLayoutParams = (ViewGroup.MarginLayoutParams) ll_search.getLayoutParams();
        LL_SEARCH_MIN_TOP_MARGIN = Util.dip2px(mActivity, 4);
        LL_SEARCH_MAX_TOP_MARGIN = Util.dip2px(mActivity, 48);
        LL_SEARCH_MAX_WIDTH = ViewUtils.getWindowWidth(mActivity) - Util.dip2px(mActivity, 30);
        LL_SEARCH_MIN_WIDTH = ViewUtils.getWindowWidth(mActivity) - Util.dip2px(mActivity, 100);
        sv_view.setOnAnimationScrollListener(new AnimationNestedScrollView.OnAnimationScrollChangeListener() {
            @Override
            public void onScrollChanged(float yDistance) {
                // The margin drops one pixel per pixel scrolled while the width drops two, each
                // clamped at its minimum; with a max width of 990 and a min of 780, a distance of
                // 50 gives 890, and 120 gives 750, which clamps to 780.
                float searchLayoutNewTopMargin = LL_SEARCH_MAX_TOP_MARGIN - yDistance;
                float searchLayoutNewWidth = LL_SEARCH_MAX_WIDTH - 2 * yDistance;
                searchLayoutNewWidth = searchLayoutNewWidth < LL_SEARCH_MIN_WIDTH ? LL_SEARCH_MIN_WIDTH : searchLayoutNewWidth;
                searchLayoutNewTopMargin = searchLayoutNewTopMargin < LL_SEARCH_MIN_TOP_MARGIN ? LL_SEARCH_MIN_TOP_MARGIN : searchLayoutNewTopMargin;
                searchLayoutNewWidth = searchLayoutNewWidth < LL_SEARCH_MIN_WIDTH ? LL_SEARCH_MIN_WIDTH : searchLayoutNewWidth;
                // Floats are truncated to int when stored, and setLayoutParams is needed to make
                // the view lay out again with the new values.
                searchLayoutParams.topMargin = (int) searchLayoutNewTopMargin;
                searchLayoutParams.width = (int) searchLayoutNewWidth;
                ll_search.setLayoutParams(searchLayoutParams);
            }
        });

        //下面实现TabLayout + ViewPager + fragment
        tabLayout.setTabMode(0);
        // The fields hold colour resource ids, so they are resolved to colour values here.
        tabLayout.setTabTextColors(getResources().getColor(normal_txt_Color), getResources().getColor(select_txt_color));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(select_txt_color));
        titleList = new ArrayList<>();
        // Only the first category starts selected.
        titleList.add(new Category("全部", true));
        titleList.add(new Category("面部护理", false));
        titleList.add(new Category("面部护理", false));
        titleList.add(new Category("面部护理", false));
        titleList.add(new Category("面部护理", false));
        titleList.add(new Category("面部护理", false));
        titleList.add(new Category("面部护理", false));
        titleList.add(new Category("面部护理", false));

        fragmentList = new ArrayList<>();
        // Starting at 1 yields one page fewer than there are titles, seven pages for eight titles,
        // and each page gets tab_id "1" for its query.
        for (int i = 1; i < titleList.size(); i++) {
            TabProFragment subjectFragment = new TabProFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tab_id", "1");
            subjectFragment.setArguments(bundle);
            fragmentList.add(subjectFragment);
        }
        tabAdapter = new TabTextAdapter(mActivity, getChildFragmentManager(), titleList, fragmentList);
        mViewPager.setAdapter(tabAdapter);
        // Tabs must exist before setupTabIcons runs, since it walks getTabCount() and swaps in the
        // adapter's custom views, which the selection listener then styles.
        tabLayout.setupWithViewPager(mViewPager, true);
        tabLayout.setTabsFromPagerAdapter(tabAdapter);
        tabLayout.addOnTabSelectedListener(tabselectedlistener);
        setupTabIcons();
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // Handler() binds to this thread's looper, so the countdown starts on a later pass of the
        // loop, after initData returns; the message code is never read.
        handler.sendEmptyMessage(1);
        gridList = new ArrayList<PopListData>();
        gridAdpater = new TypeGridAdapter(mActivity, gridList);
        mGridView.setAdapter(gridAdpater);
        // Items are added after setAdapter, and the notifyDataSetChanged in fillStyleGrid makes
        // the grid pick them up before counting them.
        for (int i = 0; i < 12; i++) {
            PopListData poplistdata = new PopListData();
            poplistdata.setText("面部护理");
            gridList.add(poplistdata);
        }
        fillStyleGrid(gridList);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ContactsUrl.mbc_good_hot);
                // The clicked item's text becomes the next screen's title, while url and sources
                // are the same for every item.
                bundle.putString("title", gridList.get(position).getText());
                bundle.putInt("sources", 5);
                startActivity(BrandSubjectActivity.class, bundle);
            }
        });
    }

    /**
     * 滑动tab回调
     */
    TabLayout.OnTabSelectedListener tabselectedlistener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // Passing false jumps straight to the page without a smooth-scroll animation.
            mViewPager.setCurrentItem(position, false);
            // Tabs without a custom view are skipped; selected text goes to 20 sp and fake bold,
            // and the unselected branch reverts to 15 sp with normal weight and typeface.
            if (tab.getCustomView() != null) {
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tabText.setTextSize(20.0f);
                tabText.getPaint().setFakeBoldText(true);
                tabText.setTextColor(getResources().getColor(select_txt_color));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab.getCustomView() != null) {
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_txt);
                tabText.setTextSize(15.0f);
                tabText.getPaint().setFakeBoldText(false);
                tabText.setTextColor(getResources().getColor(normal_txt_Color));
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void setupTabIcons() {
        // Replaces each tab's default view with the adapter's view for the same index, which the
        // selection listener then styles.
        for (int k = 0; k < tabLayout.getTabCount(); k++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(k);
            if (tab != null) {
                tab.setCustomView(tabAdapter.getTabView(k));
            }
        }
    }

    private int NUM = 0;
    /**
     * Number of columns the grid is laid out with, derived in fillStyleGrid; dm holds the display
     * metrics read just before that.
     */
    private int columns;//每页显示的列数
    DisplayMetrics dm;

    private void fillStyleGrid(List<PopListData> lisStyleDatas) {
        getScreenDen();
        gridAdpater.notifyDataSetChanged();
        // A count of 12 gives 6 columns in two rows, and 7 gives 4 (7/2 rounded up); under 5 items
        // each item gets its own column, so 4 gives 4.
        int count = gridAdpater.getCount();
        if (count < 5) {
            NUM = count;
            columns = count;
        } else {
            NUM = count / 2;
            columns = (count % 2 == 0) ? count / 2 : count / 2 + 1;
        }
        mGridView.setAdapter(gridAdpater);
        // The width is a fifth of the screen per column, divided before multiplying: with a
        // 1080-pixel screen and 6 columns that is 216 × 6 = 1296 pixels, while each column is one
        // seventh of the screen wide. These params presume the grid's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels / 5 * columns, ViewGroup.LayoutParams.WRAP_CONTENT);
        mGridView.setLayoutParams(params);
        mGridView.setColumnWidth(dm.widthPixels / 7);//设置列表项宽
        // NO_STRETCH keeps each column at the set width instead of spreading the columns over the
        // grid's width.
        mGridView.setStretchMode(GridView.NO_STRETCH);
        if (count <= 3) {
            mGridView.setNumColumns(count);
        } else {
            mGridView.setNumColumns(columns);
        }
    }

    private void getScreenDen() {
        // A fresh DisplayMetrics is filled from the default display on each call, so dm reflects
        // the current screen; fillStyleGrid calls this before it reads dm.
        dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }


    @Override
    public void processColor(int bannerHeight, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    public void updateUI(MbcHomePageResponse response) {

    }

    @Override
    public void goodsCategoryData(GoodsCategoryResponse categoryResponse) {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The remaining time comes back in seconds and is converted to milliseconds for the
            // timer; every message, whatever its code, restarts the countdown.
            countDownTime = DateUtils.getCountdownSecond();
            payCountdown(countDownTime * 1000);//秒杀倒计时
        }
    };

    /**
     * 秒杀倒计时，按时、分、秒显示剩余时间
     *
     * @param second 倒计时总时长（毫秒）
     */
    private void payCountdown(Long second) {
        // Ticks every 1000 ms. onFinish does nothing, so the next countdown starts only when a
        // tick sees a non-positive remainder and posts a message. A new timer replaces the field
        // each time, and the previous timer is cancelled first.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new MyCountDownTimer(second, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished <= 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    // Seconds are passed in, and the array is read as hours, minutes and seconds
                    // in that order.
                    String[] time = DateUtils.formatLongToTimeArray(millisUntilFinished / 1000);
                    tv_hour.setText(time[0]);
                    tv_min.setText(time[1]);
                    tv_seconds.setText(time[2]);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Removing every pending message and cancelling the timer stops the restart loop, so no
        // tick or message touches the views after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
