/*
 * Shows a shopping home page. A response passed to setHomePageResponse fills an auto-playing
 * banner, six tile images and three recycler lists. Tapping any of these opens a goods detail,
 * vendor, web or list page, with ids passed in a Bundle. initData uses the views that initView
 * looked up, so initView must run first. The adapters share the same list objects that setDataView
 * clears and refills. Scroll changes go to an outside title-colour listener, but only after the
 * banner has been laid out once.
 */
package com.GaldeRio.kekemeish.ui.projection.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.mbc.BannerResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcHomeResponseDto;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.interfaces.FragmentReplaceListener;
import com.GaldeRio.kekemeish.presenter.ShopPreseterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.BrandSubjectActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcGoodsDetailActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcMainVenueWebActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.VendorPageActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.HotSellAdapter;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.MbcNewGoodsAdapter;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.MbcSelectAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.GlideImageLoader_Banner;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.view.MyScrollView;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.core.OnNotchCallBack;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * View.OnScrollChangeListener and setOnScrollChangeListener exist only from API level 23, so the
 * NewApi lint check is suppressed for the whole class.
 */
@SuppressLint("NewApi")
public class ShoppingFragment extends BaseFragment<ShopPreseterCompl> implements View.OnScrollChangeListener {
    private Banner bannerView;
    /**
     * Fixed at six tiles, filled by index from the response's life entries; a click on tile i
     * reads life entry i again.
     */
    private ImageView[] imgArray = new ImageView[6];
    private TextView tv_load_more, tv_load_more_2, tv_brand, tv_load_more_new_goods;
    private RecyclerView newgoodsListView, hotsellListView, selctListView;
    /**
     * Last response given to setHomePageResponse, kept so tile clicks in goGoodsOrVendor can look
     * up life entries after rendering.
     */
    private MbcHomeResponseDto mbcResponseDto;

    private ArrayList<MbcProjectItem> newGoodsList;
    private ArrayList<MbcProjectItem> hotSellList;
    /**
     * bannerList holds the full image URLs handed to the banner; hexList gets one value per banner
     * entry, in the same order.
     */
    private ArrayList<String> bannerList, hexList;
    private ArrayList<MbcProjectItem> selectList;
    private MbcNewGoodsAdapter newGoodsAdapter;
    private HotSellAdapter hotSellAdapter;
    private MbcSelectAdapter selectAdapter;
    /**
     * Filled in the same order as bannerList, so the position from a banner click indexes the
     * matching entry for navigation.
     */
    private List<BannerResponse> bannerResponseList;

    private MyScrollView nestedScrollView;
    /**
     * Stays null until setFragmentTitleColorListener is called; while it is null, scroll changes
     * are ignored.
     */
    private FragmentReplaceListener titleColorListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before any tile click, because goGoodsOrVendor calls pageLog on
        // it.
        createPresenter(new ShopPreseterCompl(mActivity));
        bannerView = findViewById(R.id.bannerView);
        imgArray[0] = (ImageView) findViewById(R.id.img_mbc_home_1);
        imgArray[1] = (ImageView) findViewById(R.id.img_mbc_home_2);
        imgArray[2] = (ImageView) findViewById(R.id.img_mbc_home_3);
        imgArray[3] = (ImageView) findViewById(R.id.img_mbc_home_4);
        imgArray[4] = (ImageView) findViewById(R.id.img_mbc_home_5);
        imgArray[5] = (ImageView) findViewById(R.id.img_mbc_home_6);

        tv_load_more = findViewById(R.id.tv_load_more);
        tv_load_more_new_goods = findViewById(R.id.tv_load_more_new_goods);
        tv_load_more_2 = findViewById(R.id.tv_load_more_2);
        tv_brand = findViewById(R.id.tv_brand);

        newgoodsListView = findViewById(R.id.newgoodsListView);
        hotsellListView = findViewById(R.id.hotsellListView);
        selctListView = findViewById(R.id.selctListView);
        nestedScrollView = findViewById(R.id.nestedScrollView);

        // The banner changes to the next image every 3000 ms, with autoplay on.
        bannerView.setDelayTime(3000);
        bannerView.isAutoPlay(true);

        // All six tiles share onClick, which turns each view id back into its tile index.
        for (int i = 0; i < imgArray.length; i++) {
            imgArray[i].setOnClickListener(this);
        }

        // New goods scroll sideways in one row; the hot and select lists are vertical.
        newgoodsListView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        hotsellListView.setLayoutManager(new LinearLayoutManager(mActivity));
        selctListView.setLayoutManager(new LinearLayoutManager(mActivity));

        tv_load_more.setOnClickListener(this);
        tv_load_more_new_goods.setOnClickListener(this);
        tv_load_more_2.setOnClickListener(this);
    }

    public void setFragmentTitleColorListener(FragmentReplaceListener listener) {
        titleColorListener = listener;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // These lists are created once and handed by reference to the adapters below, so
        // setDataView must clear and refill them in place rather than assign new lists.
        newGoodsList = new ArrayList<>();
        hotSellList = new ArrayList<>();
        bannerList = new ArrayList<>();
        selectList = new ArrayList<>();
        hexList = new ArrayList<>();
        bannerResponseList = new ArrayList<>();

        newGoodsAdapter = new MbcNewGoodsAdapter(mActivity, newGoodsList, R.layout.item_mbc_new_goods);
        hotSellAdapter = new HotSellAdapter(mActivity, hotSellList, R.layout.item_hot_sell);
        selectAdapter = new MbcSelectAdapter(mActivity, selectList, R.layout.item_subject_select);

        newgoodsListView.setAdapter(newGoodsAdapter);
        hotsellListView.setAdapter(hotSellAdapter);
        selctListView.setAdapter(selectAdapter);

        // The sources int tells the detail page which entry point was used: 4 here, 5 for hot
        // items, 3 for the select list, 0 for the tiles, and none for banner goods.
        newGoodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", newGoodsList.get(position).getGoodsId());
                bundle.putInt("sources", 4);//标识从哪个入口进入的商品页面
                startActivity(MbcGoodsDetailActivity.class, bundle);
            }
        });
        hotSellAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", hotSellList.get(position).getGoodsId());
                bundle.putInt("sources", 5);//标识从哪个入口进入的商品页面
                startActivity(MbcGoodsDetailActivity.class, bundle);
            }
        });
        selectAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Type 1 opens the goods page and type 2 opens the vendor page, with the item's
                // goods id sent as brand_id; any other type does nothing on click.
                if (selectList.get(position).getType() == 1) {//是商品
                    bundle.putString("goods_id", selectList.get(position).getGoodsId());
                    bundle.putInt("sources", 3);//标识从哪个入口进入的商品页面
                    startActivity(MbcGoodsDetailActivity.class, bundle);
                } else if (selectList.get(position).getType() == 2) {//是品牌商
                    bundle.putString("brand_id", selectList.get(position).getGoodsId());
                    startActivity(VendorPageActivity.class, bundle);
                }
            }
        });

        // The scroll listener is attached only after the first layout; see initListeners.
        initListeners();
        NotchFit.fit(mActivity, new OnNotchCallBack() {
            @Override
            public void onNotchReady(NotchProperty notchProperty) {
                // The banner grows only when NotchFit reports a notch; otherwise it keeps its
                // height from the layout.
                if (notchProperty.isNotchEnable()) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bannerView.getLayoutParams();
                    // Height is 280 dp in pixels plus the notch height. For example, if dip2px
                    // gives 840 and the notch is 80 px, the banner becomes 920 px tall.
                    params.height = Util.dip2px(mActivity, 280) + notchProperty.getNotchHeight();
                    bannerView.requestLayout();
                }
            }
        });

        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Each banner entry's nav holds a goods id for type 0, a URL for type 1 and a
                // brand id for type 2; other types are ignored.
                if (bannerResponseList.get(position).getType() == 0) {//类型商品
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", bannerResponseList.get(position).getNav());
                    startActivity(MbcGoodsDetailActivity.class, bundle);
                } else if (bannerResponseList.get(position).getType() == 1) {//类型URL
                    Bundle bundle = new Bundle();
                    bundle.putString("url",bannerResponseList.get(position).getNav());
                    startActivity(MbcMainVenueWebActivity.class,bundle);
                } else if(bannerResponseList.get(position).getType()==2){
                    Bundle bundle = new Bundle();
                    bundle.putString("brand_id",bannerResponseList.get(position).getNav());
                    startActivity(VendorPageActivity.class,bundle);
                }
            }
        });
    }

    /**
     * The page is rendered first. Then, if activity equals 1, a web page opens at activity_url
     * straight over it.
     */
    public void setHomePageResponse(MbcHomeResponseDto loDto) {
        mbcResponseDto = loDto;
        setDataView();
        if (loDto.getActivity() == 1) {//1是跳转网页
            Bundle bundle = new Bundle();
            bundle.putString("url",mbcResponseDto.getActivity_url());
            startActivity(MbcMainVenueWebActivity.class, bundle);
        }
    }

    private void setDataView() {
        // Every list is cleared first, so a repeated response replaces the old rows instead of
        // adding to them; the null checks allow a call before initData has created the lists.
        if (bannerList != null)
            bannerList.clear();
        if (newGoodsList != null)
            newGoodsList.clear();
        if (hotSellList != null)
            hotSellList.clear();
        if (selectList != null)
            selectList.clear();
        if (hexList != null)
            hexList.clear();
        if (bannerResponseList != null)
            bannerResponseList.clear();

        // A null response leaves every list empty and the tiles unchanged.
        if (mbcResponseDto == null)
            return;

        if (mbcResponseDto.getLife() != null && mbcResponseDto.getLife().size() > 0) {
            for (int i = 0; i < mbcResponseDto.getLife().size(); i++) {
                // Life entry i is drawn into tile i, its image name added to a fixed base path.
                // With three entries, tiles 0 to 2 update and tiles 3 to 5 keep what they showed
                // before.
                GlideImageLoader.getInstance().roundImage(mActivity, imgArray[i],
                        "http://203.0.113.1/images/kkmmbcimg/" + mbcResponseDto.getLife().get(i).getImages());
            }
        }
        /**
         * 首页banner
         */
        if (mbcResponseDto.getBanner() != null && mbcResponseDto.getBanner().size() > 0) {
            // The banner entries and their image URLs are added in one order, which keeps banner
            // click positions in line with bannerResponseList.
            bannerResponseList.addAll(mbcResponseDto.getBanner());
            for (int i = 0; i < mbcResponseDto.getBanner().size(); i++) {
                bannerList.add("http://203.0.113.1/images/kkmmbcimg/" + mbcResponseDto.getBanner().get(i).getImage());
                hexList.add(mbcResponseDto.getBanner().get(i).getHex());
            }
            // Each time there are banner entries, the full URL list is handed to the banner and
            // playback is started again.
            bannerView.setImages(bannerList)
                    .setImageLoader(new GlideImageLoader_Banner()).start();
        }
        // The fresh block wraps its goods in getData, unlike hot and subject, which are plain
        // lists.
        if (mbcResponseDto.getFresh() != null && mbcResponseDto.getFresh().getData().size() > 0) {
            newGoodsList.addAll(mbcResponseDto.getFresh().getData());
            newGoodsAdapter.notifyDataSetChanged();
        }
        if (mbcResponseDto.getHot() != null && mbcResponseDto.getHot().size() > 0) {
            hotSellList.addAll(mbcResponseDto.getHot());
            hotSellAdapter.notifyDataSetChanged();
        }
        if (mbcResponseDto.getSubject() != null && mbcResponseDto.getSubject().size() > 0) {
            selectList.addAll(mbcResponseDto.getSubject());
            selectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids that are not matched here are left to BaseFragment's onClick, called above.
        switch (v.getId()) {
            case R.id.img_mbc_home_1://这里是生活家
                // Tile n maps to life index n minus one; every tile passes sources 0.
                goGoodsOrVendor(0,0);
                break;
            case R.id.img_mbc_home_2:
                goGoodsOrVendor(1,0);
                break;
            case R.id.img_mbc_home_3:
                goGoodsOrVendor(2,0);
                break;
            case R.id.img_mbc_home_4:
                goGoodsOrVendor(3,0);
                break;
            case R.id.img_mbc_home_5:
                goGoodsOrVendor(4, 0);
                break;
            case R.id.img_mbc_home_6:
                goGoodsOrVendor(5,0);
                break;
            // Each more button opens BrandSubjectActivity with a list URL, a title and a sources
            // value. The new and hot lists reuse 4 and 5, the same values as their item clicks.
            case R.id.tv_load_more://爆款推荐更多
                Bundle bundle = new Bundle();
                bundle.putString("url", ContactsUrl.mbc_good_life);
                bundle.putString("title", "爆款推荐");
                bundle.putInt("sources",0);//标识从哪个入口进入的商品页面
                startActivity(BrandSubjectActivity.class, bundle);
                break;
            case R.id.tv_load_more_new_goods://更多 上新
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", ContactsUrl.mbc_good_new);
                bundle2.putString("title", "今日上新");
                bundle2.putInt("sources",4);//标识从哪个入口进入的商品页面
                startActivity(BrandSubjectActivity.class, bundle2);
                break;
            case R.id.tv_load_more_2://更多 热销
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", ContactsUrl.mbc_good_hot);
                bundle3.putString("title", "热销推荐");
                bundle3.putInt("sources",5);//标识从哪个入口进入的商品页面
                startActivity(BrandSubjectActivity.class, bundle3);
                break;
        }
    }

    private void goGoodsOrVendor(int position, int sources) {
        // Every tile tap is logged with the entry's life id before navigation, whatever its type.
        // This needs a response whose life list has an entry at this position.
        mPresenter.pageLog(mbcResponseDto.getLife().get(position).getLifeId());
        Bundle bundle = new Bundle();
        // Same rule as the select list: type 1 opens goods with the given sources, type 2 opens
        // the vendor page with the goods id as brand_id.
        if (mbcResponseDto.getLife().get(position).getType() == 1) {//是商品
            bundle.putInt("sources", sources);//标识从哪个入口进入的商品页面
            bundle.putString("goods_id", mbcResponseDto.getLife().get(position).getGoodsId());
            startActivity(MbcGoodsDetailActivity.class, bundle);
        } else if (mbcResponseDto.getLife().get(position).getType() == 2) {//是品牌商
            bundle.putString("brand_id", mbcResponseDto.getLife().get(position).getGoodsId());
            startActivity(VendorPageActivity.class, bundle);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // The observer is read from the banner so that the callback runs once the banner has a
        // measured size.
        ViewTreeObserver vto = bannerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 当界面绘制完毕之后，需要执行的代码
                /**
                 *
                 * 这里移除的是OnGlobalLayoutListener监听器
                 * 等到 绘制完成后  销毁该监听器
                 */
                bannerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Attaching the scroll listener here means bannerView.getHeight in onScrollChange
                // returns the laid-out height, not 0. Removing the layout listener first keeps it
                // to a single attachment.
                nestedScrollView.setOnScrollChangeListener(ShoppingFragment.this);
            }
        });
    }

    /*************************外部调用 开始******************************/
    //滚动到顶部
    public void scrollTop() {
        // Jumps the scroll view back to its top edge. The first scroll change after that also
        // reaches the title listener.
        nestedScrollView.fullScroll(View.FOCUS_UP);
    }

    /*************************外部调用 结束******************************/


    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //设置标题背景色
        if (titleColorListener!=null&&bannerView!= null) {
            /***
             * @param bannerHeight  当前BannerView的高度
             * @param scrollX 水平滚动的距离
             * @param scrollY 垂直滚动的距离
             * @param oldScrollX 上一次水平滚动的距离
             * @param oldScrollY 上一次垂直滚动的距离
             */
             //标题颜色渐变处理
            titleColorListener.processColor(bannerView.getHeight(),scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
