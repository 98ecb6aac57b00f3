/*
 * Shows one product's detail page and lets the user pick a spec and delivery option, then add the
 * item to the cart or go to checkout. The goods id and source come from the launching intent and
 * are sent to the presenter. Its reply arrives in updateUI, which fills the banner, prices, spec
 * list, introduction list, brand block, HTML description and related store goods, and then asks
 * for the default address. The chosen spec id (goodsDetailId) and delivery type (logistics_type)
 * are shared state that the cart and buy buttons read. The cart badge is kept in step with other
 * screens through EventBus events, registered in initStaticView and unregistered in onDestroy.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ShoppingAddressResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.DefaultAddressResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcGoodsDetailResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.decoupled.IGoodsDetailContacts;
import com.GaldeRio.kekemeish.global.DataShopCarNumEvent;
import com.GaldeRio.kekemeish.interfaces.ScrollViewListener;
import com.GaldeRio.kekemeish.presenter.GoodsDetailPresenterImpl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.GoodsInfoAdapter;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.MbcNewGoodsAdapter;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.SpecificationAdapter;
import com.GaldeRio.kekemeish.ui.projection.NewShoppingAddressActivity;
import com.GaldeRio.kekemeish.ui.projection.ShoppingAddressListActivity;
import com.GaldeRio.kekemeish.utils.AniManager;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.GlideImageLoader_Banner;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.utils.ViewUtils;
import com.GaldeRio.kekemeish.widget.dialog.SharePassDialog;
import com.GaldeRio.kekemeish.widget.view.TopicScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view callback, the scroll listener and the radio-button listener, and is
 * also the click listener for every clickable view, with each click handled by the onClick
 * override.
 */
public class MbcGoodsDetailActivity extends BaseActivity<GoodsDetailPresenterImpl> implements IGoodsDetailContacts.IGoodsDetailView, ScrollViewListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read from the intent extras and only passed on to getGoodsDetailInfo; stays -1 when the
     * extra is absent.
     */
    private int sources = -1;
    /**
     * Set automatically when the goods have exactly one spec, otherwise only by tapping a spec;
     * both cart and buy actions refuse to proceed while it is -1.
     */
    private int goodsDetailId = -1;//selected spec id, -1 while none is chosen
    private TextView tv_already_sold;
    private Banner bannerView;
    private LinearLayout linear_spec;
    private String goods_id;
    private ImageView img_scroll_top;
    /**
     * Taken from the detail reply, raised by one on each successful add, and overwritten by any
     * DataShopCarNumEvent received.
     */
    private int shoppingcartnum = 0;
    private ImageView img_vendor_logo;
    private TextView tv_brand_name, tv_brand_introduce;
    private TextView tv_specification;
    private TextView tv_mass;
    private TextView tv_repertory_count;
    private TextView tv_load_more;
    private FrameLayout linear_shop_cart;
    private SpecificationAdapter specAdapter;
    private WebView webview;
    private Button btn_join_shop_cart;
    private Button btn_action_buy;
    private TopicScrollView scrollview;
    private ImageView img_left_back;
    private ImageView img_right_share;
    private TextView tv_subject_title;
    private LinearLayout linear_store;
    private LinearLayout linear_phone;
    private TextView tv_valueAddedServices;
    private TextView tv_goods_name;
    private TextView tv_price;
    private TextView tv_price_1;
    private TextView tv_original_price;
    private TextView tv_shop_cart_all_count;
    private TextView tv_vendor_address;
    private RadioButton radio_btn_kuaidi, radio_btn_invite, radio_btn_payfor;
    private LinearLayout linear_vendor_address;
    private LinearLayout linear_goods_introduce;
    /**
     * Origin city from the detail reply; setDefaultAddress prefixes it to the address text only
     * when it is non-null, so it must be set before the address arrives, which holds because
     * getAddress is requested at the end of updateUI.
     */
    private String fromcity;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Start empty so that missing parts add nothing to the address text; each is only overwritten
     * by a non-null value, so a part missing from a new address keeps the earlier one.
     */
    private String provname = "", cityname = "", areaName = "";
    private ShoppingAddressResponse.ShippingAddressResponseDto addressReponse;
    /**
     * Delivery type sent with add-to-cart and checkout; onCheckedChanged sets 1, 2 or 4 depending
     * on the radio button.
     */
    private int logistics_type = 1;
    private RelativeLayout relative_anim;
    private MbcGoodsDetailResponse.MbcGoodsDetailResponseDto goodsDetailResponse;
    private String telPhone;
    /**
     * Expanded state of the introduction list; starting false means the first tap on the toggle
     * expands it.
     */
    private boolean isClick;
    private TextView tv_pull_down;
    /**
     * Empty until an address is shown, and passed to checkout unchanged either way.
     */
    private String address_id = "";
    private RecyclerView specificationListView;
    private List<String> bannerList;
    private List<MbcGoodsDetailResponse.SpecBean> specList;
    private RecyclerView goodsInfoListView;
    private GoodsInfoAdapter goodsInfoAdapter;
    private List<MbcGoodsDetailResponse.IntroduceBean> goodsInfoList;
    private RecyclerView storeGoodsListView;
    private MbcNewGoodsAdapter storeGoodsAdapter;
    private ArrayList<MbcProjectItem> storeGoodsList;
    private AniManager mAniManager;
    private SharePassDialog shareDialog;
    /**
     * Passed to ViewUtils.getString for every price text so all prices are built with the same two
     * sizes.
     */
    private int bigSize = 21, smallSize = 16;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mbc_goods_getail;
    }

    @Override
    protected void initStaticView() {
        // Registering with EventBus here pairs with the unregister in onDestroy, and the presenter
        // created next is used by initStaticData and the click handlers.
        super.initStaticView();
        EventBus.getDefault().register(this);
        createPresenter(new GoodsDetailPresenterImpl(this));
        relative_anim = findViewById(R.id.relative_anim);
        bannerView = findViewById(R.id.banner);
        tv_price = findViewById(R.id.tv_price);
        tv_price_1 = findViewById(R.id.tv_price_1);
        tv_original_price = findViewById(R.id.tv_original_price);
        tv_already_sold = findViewById(R.id.tv_already_sold);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_subject_title = findViewById(R.id.tv_subject_title);
        tv_vendor_address = findViewById(R.id.tv_vendor_address);
        linear_vendor_address = findViewById(R.id.linear_vendor_address);
        radio_btn_kuaidi = findViewById(R.id.radio_btn_kuaidi);
        radio_btn_invite = findViewById(R.id.radio_btn_invite);
        radio_btn_payfor = findViewById(R.id.radio_btn_payfor);
        specificationListView = findViewById(R.id.specificationListView);
        linear_spec = findViewById(R.id.linear_spec);
        tv_specification = findViewById(R.id.tv_specification);
        tv_mass = findViewById(R.id.tv_mass);
        tv_repertory_count = findViewById(R.id.tv_repertory_count);
        goodsInfoListView = findViewById(R.id.goodsInfoListView);
        tv_pull_down = findViewById(R.id.tv_pull_down);
        tv_load_more = findViewById(R.id.tv_load_more);
        storeGoodsListView = findViewById(R.id.storeGoodsListView);
        linear_store = findViewById(R.id.linear_store);
        linear_phone = findViewById(R.id.linear_phone);
        linear_shop_cart = findViewById(R.id.linear_shop_cart);
        btn_join_shop_cart = findViewById(R.id.btn_join_shop_cart);
        btn_action_buy = findViewById(R.id.btn_action_buy);
        img_vendor_logo = findViewById(R.id.img_vendor_logo);
        tv_brand_name = findViewById(R.id.tv_brand_name);
        tv_brand_introduce = findViewById(R.id.tv_brand_introduce);
        img_scroll_top = findViewById(R.id.img_scroll_top);
        scrollview = findViewById(R.id.scrollview);
        img_left_back = findViewById(R.id.img_left_back);
        tv_valueAddedServices = findViewById(R.id.tv_valueAddedServices);
        tv_shop_cart_all_count = findViewById(R.id.tv_shop_cart_all_count);
        linear_goods_introduce = findViewById(R.id.linear_goods_introduce);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        webview = findViewById(R.id.webview);
        img_right_share = findViewById(R.id.img_right_share);

        // Specs and related store goods scroll sideways, the introduction list stacks vertically.
        specificationListView.setLayoutManager(new LinearLayoutManager(MbcGoodsDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        goodsInfoListView.setLayoutManager(new LinearLayoutManager(MbcGoodsDetailActivity.this));
        storeGoodsListView.setLayoutManager(new LinearLayoutManager(MbcGoodsDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        radio_btn_kuaidi.setOnCheckedChangeListener(this);
        radio_btn_invite.setOnCheckedChangeListener(this);
        radio_btn_payfor.setOnCheckedChangeListener(this);
        tv_load_more.setOnClickListener(this);
        linear_store.setOnClickListener(this);
        linear_phone.setOnClickListener(this);
        linear_shop_cart.setOnClickListener(this);
        btn_join_shop_cart.setOnClickListener(this);
        btn_action_buy.setOnClickListener(this);
        tv_pull_down.setOnClickListener(this);
        linear_vendor_address.setOnClickListener(this);
        img_scroll_top.setOnClickListener(this);
        img_left_back.setOnClickListener(this);
        img_right_share.setOnClickListener(this);
        //square banner: height equals the window width
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = ViewUtils.getWindowWidth(this);
        bannerView.setLayoutParams(layoutParams);
        // With nested scrolling off, the introduction list moves with the outer scroll view
        // instead of scrolling on its own.
        goodsInfoListView.setNestedScrollingEnabled(false);
        // Scroll offsets from here drive the switch between the back/share bar and the
        // scroll-to-top button.
        scrollview.setScrollViewListener(this);
        // Pure scroll mode keeps only the layout's over-scroll behaviour, without refresh or
        // load-more actions.
        smartRefreshLayout.setEnablePureScrollMode(true);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras, goods_id stays null and sources -1, and the request below is still made
        // with those values.
        if (intent.getExtras() != null) {
            goods_id = intent.getExtras().getString("goods_id");
            sources = intent.getExtras().getInt("sources", -1);
        }
        mAniManager = new AniManager();
        // updateUI appends to the lists and notifies the adapters created below, so the reply has
        // to arrive after this method has returned.
        mPresenter.getGoodsDetailInfo(goods_id, sources);
        bannerList = new ArrayList<>();
        specList = new ArrayList<>();
        goodsInfoList = new ArrayList<>();
        storeGoodsList = new ArrayList<>();
        specAdapter = new SpecificationAdapter(MbcGoodsDetailActivity.this, specList, R.layout.item_specification);
        specificationListView.setAdapter(specAdapter);
        goodsInfoAdapter = new GoodsInfoAdapter(MbcGoodsDetailActivity.this, goodsInfoList, R.layout.item_goods_info);
        goodsInfoListView.setAdapter(goodsInfoAdapter);
        storeGoodsAdapter = new MbcNewGoodsAdapter(MbcGoodsDetailActivity.this, storeGoodsList, R.layout.item_mbc_new_goods);
        storeGoodsListView.setAdapter(storeGoodsAdapter);
        specAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing every check and then setting one keeps exactly one spec selected; the
                // adapter redraws all items, and setSpecPrice switches the price area from the
                // range to this spec.
                for (int i = 0; i < specList.size(); i++) {
                    specList.get(i).setCheck(false);
                }
                specList.get(position).setCheck(true);
                goodsDetailId = specList.get(position).getId();
                specAdapter.notifyDataSetChanged();
                setSpecPrice(position);
            }
        });
        storeGoodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A related product opens a new instance of this same screen, always with sources
                // -1.
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", storeGoodsList.get(position).getGoodsId());
                bundle.putInt("sources", -1);
                startActivity(MbcGoodsDetailActivity.class, bundle);
            }
        });
        setWebview();
        shareDialog = new SharePassDialog(MbcGoodsDetailActivity.this);

    }

    private void setWebview() {
        // Pages are laid out to fit the screen width, decoded as UTF-8, and cannot be zoomed.
        WebSettings settings = webview.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
    }

    @Override
    public void updateUI(MbcGoodsDetailResponse mbcGoodsDetailResponse) {
        if (mbcGoodsDetailResponse.getData() != null) {
            goodsDetailResponse = mbcGoodsDetailResponse.getData();
            if (goodsDetailResponse.getList() != null) {
                storeGoodsList.addAll(goodsDetailResponse.getList().getData());
                storeGoodsAdapter.notifyDataSetChanged();
            }
            //a single spec is preselected, several wait for the user's choice
            if (goodsDetailResponse.getSpec() != null && goodsDetailResponse.getSpec().size() > 0) {
                // With one spec, its id becomes the selection, so cart and buy work without a tap;
                // with several, goodsDetailId stays -1 until the user picks one.
                specList.addAll(goodsDetailResponse.getSpec());
                if (specList.size() > 1) {
                    for (int i = 0; i < specList.size(); i++) {
                        specList.get(i).setCheck(false);
                    }
                } else {
                    goodsDetailId = specList.get(0).getId();
                    specList.get(0).setCheck(true);
                }
                specAdapter.notifyDataSetChanged();
            }
            if (goodsDetailResponse.getCompanyinfo() != null) {
                if (goodsDetailResponse.getCompanyinfo().getTel() != null) {
                    telPhone = goodsDetailResponse.getCompanyinfo().getTel();
                }
            }
            // The badge is made visible first, but setShopCartNum hides it again when the count is
            // zero or less.
            shoppingcartnum = goodsDetailResponse.getShoppingcartnum();
            tv_shop_cart_all_count.setVisibility(View.VISIBLE);
            setShopCartNum(shoppingcartnum);
            if (goodsDetailResponse.getIntroduce() != null && goodsDetailResponse.getIntroduce().size() > 0) {
                goodsInfoListView.setVisibility(View.VISIBLE);
                goodsInfoList.addAll(goodsDetailResponse.getIntroduce());
                goodsInfoAdapter.notifyDataSetChanged();
                //collapse the list when it is taller than 120dp
                if ((goodsInfoList.size()) * 30 <= 120) {
                    tv_pull_down.setVisibility(View.GONE);
                    setRecycleViewHeight(goodsInfoListView, true);
                } else {
                    tv_pull_down.setVisibility(View.VISIBLE);
                    setRecycleViewHeight(goodsInfoListView, false);
                }
            } else {
                goodsInfoListView.setVisibility(View.GONE);
                tv_pull_down.setVisibility(View.GONE);
            }
            if (goodsDetailResponse.getImages() != null && goodsDetailResponse.getImages().size() > 0) {
                // Each image name from the reply is appended to one fixed image path on the server
                // to build the banner URLs.
                for (int i = 0; i < goodsDetailResponse.getImages().size(); i++) {
                    bannerList.add("http://203.0.113.10/images/mbcimg/" + goodsDetailResponse.getImages().get(i).getImages());
                }
                bannerView.setImages(bannerList).setImageLoader(new GlideImageLoader_Banner()).setBannerStyle(2).start();
            }
            if (goodsDetailResponse.getDetail() != null) {
                fromcity = goodsDetailResponse.getDetail().getFromcity();
                // The sold count is appended to a fixed text prefix.
                tv_already_sold.setText("\u5df2\u552e" + goodsDetailResponse.getDetail().getSell_count());
                // isSelfTake 1 shows only the invite option, 2 shows only the payfor option, and
                // any other value hides both, leaving the kuaidi button.
                if (goodsDetailResponse.getDetail().getIsSelfTake() == 1) {
                    radio_btn_invite.setVisibility(View.VISIBLE);
                } else {
                    radio_btn_invite.setVisibility(View.GONE);
                }

                if (goodsDetailResponse.getDetail().getIsSelfTake() == 2) {
                    radio_btn_payfor.setVisibility(View.VISIBLE);
                } else {
                    radio_btn_payfor.setVisibility(View.GONE);
                }
                if (goodsDetailResponse.getDetail().getName() != null) {
                    tv_goods_name.setText(goodsDetailResponse.getDetail().getName());
                }
                if (!TextUtils.isEmpty(goodsDetailResponse.getDetail().getSummary())) {
                    tv_subject_title.setVisibility(View.VISIBLE);
                    // The summary is trimmed before display; null or empty summaries hide the
                    // subtitle.
                    tv_subject_title.setText(goodsDetailResponse.getDetail().getSummary().trim());
                } else {
                    tv_subject_title.setVisibility(View.GONE);
                }
                if (goodsDetailResponse.getDetail().getDes() != null) {
                    // The injected CSS forces every image in the description to the full page
                    // width so wide pictures fit the web view; the page is loaded with an empty
                    // base URL.
                    String css = "<style type=\"text/css\"> img{ width:100%;}.img_ordinary {width: 100%!important;}</style>";
                    StringBuilder sb = new StringBuilder();
                    sb.append("<html><head>");
                    sb.append(css);
                    sb.append("</head>");
                    sb.append(goodsDetailResponse.getDetail().getDes());
                    sb.append("</body></html>");
                    String contents = sb.toString();
                    webview.loadDataWithBaseURL("", contents, "text/html", "UTF-8", "");
                }
            }
            if (specList != null && specList.size() > 0) {
                // Stock and weight start out from the first spec; weight is divided by 1000, so
                // 250 is shown as 0.25kg.
                tv_repertory_count.setText(specList.get(0).getStock() + "\u4ef6");
                tv_mass.setText(Double.valueOf(specList.get(0).getWeight()) / 1000 + "kg");
            }
            //several specs show a price range from the first to the last one
            if (specList.size() > 0) {
                if (specList.size() > 1) {
                    // For example, with two specs the first and last prices go through
                    // NumberUtils.resetPrice; tv_price shows the first followed by a dash and
                    // tv_price_1 shows the last, while the struck-through original price shows
                    // both originals in one text.
                    String minprice = NumberUtils.resetPrice(specList.get(0).getPrice());
                    String maxprice = NumberUtils.resetPrice(specList.get(specList.size() - 1).getPrice());
                    String minOriPrice = NumberUtils.resetPrice(specList.get(0).getOriPrice());
                    String maxOriPrice = NumberUtils.resetPrice(specList.get(specList.size() - 1).getOriPrice());
                    tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_original_price.setText("\u00a5" + minOriPrice + " -" + maxOriPrice);
                    tv_price.setText(ViewUtils.getString(minprice + "-", bigSize, smallSize));
                    tv_price_1.setText(ViewUtils.getString(maxprice, bigSize, smallSize));
                } else {
                    // A single spec fills only tv_price, leaving tv_price_1 empty, and shows its
                    // original price struck through.
                    String minprice = NumberUtils.resetPrice(specList.get(0).getPrice());
                    tv_price.setText(ViewUtils.getString(minprice, bigSize, smallSize));
                    setOriPrice(specList.get(0).getOriPrice());
                }
            }
            if (goodsDetailResponse.getBrandInfo() != null) {
                if (goodsDetailResponse.getBrandInfo().getName() != null) {
                    tv_brand_name.setText(goodsDetailResponse.getBrandInfo().getName());
                }
                if (goodsDetailResponse.getBrandInfo().getDes() != null) {
                    // The brand description is passed through NumberUtils.subString with 15 before
                    // display.
                    tv_brand_introduce.setText(NumberUtils.subString(15, goodsDetailResponse.getBrandInfo().getDes()));
                }
                if (goodsDetailResponse.getBrandInfo().getIcon() != null) {
                    // The brand icon is built from the same fixed image path as the banner images.
                    GlideImageLoader.getInstance().onDisplayImage(MbcGoodsDetailActivity.this, img_vendor_logo, "http://203.0.113.10/images/mbcimg/" + goodsDetailResponse.getBrandInfo().getIcon(), R.drawable.none);
                }
            }
        }
        // Requesting the address here means fromcity, set above, is available when
        // setDefaultAddress builds the address text.
        mPresenter.getAddress();
    }

    /**
     * Counts above 99 show "99+" and leave visibility unchanged; zero or negative counts hide the
     * badge; for example, 120 shows "99+", 0 hides it and 5 shows "5".
     */
    private void setShopCartNum(int shopCartNum) {
        if (shopCartNum > 99) {
            tv_shop_cart_all_count.setText("99+");
        } else {
            if (shopCartNum <= 0) {
                tv_shop_cart_all_count.setVisibility(View.GONE);
            } else {
                tv_shop_cart_all_count.setVisibility(View.VISIBLE);
            }
            tv_shop_cart_all_count.setText(String.valueOf(shopCartNum));
        }
    }

    @Override
    public void updateAddShopCart(int count) {
        // The count parameter is not used; the badge goes up by one, matching the quantity of 1
        // sent by the cart button.
        shoppingcartnum++;
        setShopCartNum(shoppingcartnum);
        // The event reaches other screens and also this activity's own onDataSynEvents, which
        // parses the same number back.
        EventBus.getDefault().post(new DataShopCarNumEvent(String.valueOf(shoppingcartnum)));
    }

    @Override
    public void updateDefaultAddress(DefaultAddressResponse defaultAddressResponse) {
        if (defaultAddressResponse.getData() != null) {
            setDefaultAddress(defaultAddressResponse.getData());
        } else {
            // When the server has no default address, a fixed prompt text is shown instead.
            tv_vendor_address.setText("\u9009\u62e9\u5730\u5740");
        }
    }

    /**
     * For example, fromcity A with province P, city C and an empty area gives A, a fixed
     * separator, then PC followed by "...".
     */
    private void setDefaultAddress(ShoppingAddressResponse.ShippingAddressResponseDto defaultAddressResponse) {
        if (defaultAddressResponse.getProv_name() != null) {
            provname = defaultAddressResponse.getProv_name();
        }
        if (defaultAddressResponse.getCity_name() != null) {
            cityname = defaultAddressResponse.getCity_name();

        }
        if (defaultAddressResponse.getArea_name() != null) {
            areaName = defaultAddressResponse.getArea_name();
        }
        // The numeric id is stored as text because checkout receives it as a string extra.
        address_id = String.valueOf(defaultAddressResponse.getId());
        if (fromcity != null) {
            tv_vendor_address.setText(fromcity + "\u81f3" + provname + cityname + areaName + "...");
        } else {
            tv_vendor_address.setText(provname + cityname + areaName + "...");
        }
    }

    /**
     * Shows price, original price, services, stock and weight of the selected spec.
     */
    private void setSpecPrice(int position) {
        // A chosen spec has one price, so the second half of the price range is hidden.
        tv_price_1.setVisibility(View.GONE);
        if (specList.size() > 0) {
            if (specList.get(position).getPrice() != null) {
                tv_price.setText(ViewUtils.getString(NumberUtils.resetPrice(specList.get(position).getPrice()), bigSize, smallSize));
            }
            // When isShowOriPrice is not 1, tv_price is overwritten with the original price and
            // tv_original_price is left unchanged.
            if (specList.get(position).getIsShowOriPrice() == 1) {
                if (specList.get(position).getOriPrice() != null) {
                    setOriPrice(specList.get(position).getOriPrice());
                }
            } else {
                tv_price.setText(ViewUtils.getString(NumberUtils.resetPrice(specList.get(position).getOriPrice()), bigSize, smallSize));
            }
            // The services line appears only for a non-null, non-empty value and is hidden
            // otherwise.
            if (specList.get(position).getValueAddedServices() != null && !"".equals(specList.get(position).getValueAddedServices())) {
                tv_valueAddedServices.setVisibility(View.VISIBLE);
                tv_valueAddedServices.setText("\u589e\u503c\u670d\u52a1\uff1a" + specList.get(position).getValueAddedServices());
            } else {
                tv_valueAddedServices.setVisibility(View.GONE);
            }
            // Stock and weight follow the chosen spec, weight again divided by 1000 for kilograms.
            tv_repertory_count.setText(specList.get(position).getStock() + "\u4ef6");
            tv_mass.setText(Double.valueOf(specList.get(position).getWeight()) / 1000 + "kg");
        }


    }

    /**
     * Shows the original price struck through.
     */
    private void setOriPrice(String money) {
        // OR-ing the flag adds the strike-through while keeping the paint's other flags.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_original_price.setText("\u00a5" + NumberUtils.resetPrice(money));
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the cases below act on the view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.linear_vendor_address:
                Bundle bundle = new Bundle();
                bundle.putInt("selectTag", 1);
                // A stored "address" value of 0 opens the new-address form, otherwise the address
                // list; both use request code 200 and return their outcome through
                // onActivityResult.
                if (BaseApp.getInt("address", 0) == 0) {
                    startActivityForResult(NewShoppingAddressActivity.class, bundle, 200);
                } else {
                    startActivityForResult(ShoppingAddressListActivity.class, bundle, 200);
                }
                break;
            case R.id.tv_pull_down:
                // Flips the expanded state; setRecycleViewHeight then applies full height or the
                // collapsed 120dp.
                if (isClick) {
                    isClick = false;
                } else {
                    isClick = true;
                }
                setRecycleViewHeight(goodsInfoListView, isClick);
                break;
            case R.id.tv_load_more:
            case R.id.linear_store:
                // Both the load-more text and the store row open the vendor page with the brand
                // and company ids, and do nothing until the detail reply has arrived.
                if (goodsDetailResponse != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("brand_id", String.valueOf(goodsDetailResponse.getDetail().getBrandId()));
                    bundle1.putString("companyId", goodsDetailResponse.getBrandInfo().getCompanyId());
                    startActivity(VendorPageActivity.class, bundle1);
                }
                break;
            case R.id.img_left_back:
                finish();
                break;
            case R.id.img_right_share:
                if (goodsDetailResponse == null) {
                    break;
                }
                // The copy text combines the goods name, a product page address carrying goods_id,
                // and the goods' uniqueId between fixed text.
                shareDialog.setNeedCopyText("\u3010" + goodsDetailResponse.getDetail().getName() + "\u3011http://web.shop.example/mbcnew/application/h5/mbc618/mbcGooddetail/goodDetail.html?goods_id=" + goods_id + "\u70b9\u51fb\u94fe\u63a5\uff0c\u518d\u9009\u62e9\u6d4f\u89c8\u5668\u5491\u959e\uff1b\u6216\u5fa9\u00b7\u5236\u8fd9\u6bb5\u63cf\u8ff0\uffe5" + goodsDetailResponse.getDetail().getUniqueId() + "\uffe5\u540e\u5230\u514b\u514b\u7f8e");
                // The first banner image, if any, becomes the share image.
                if (!bannerList.isEmpty()) {
                    shareDialog.setImageUrl(bannerList.get(0));
                }
                // has_activity 1 selects a different page and title; the current time in
                // milliseconds appended to the share URL makes each shared link distinct.
                if (goodsDetailResponse.getHas_activity() == 1) {
                    shareDialog.setShareUrl("http://web.shop.example/mbcnew/application/h5/mbc618/mbcGooddetail/goodDetail.html?goods_id=" + goods_id + "&" + DateUtils.getCurrentMillis());
                    shareDialog.setShareTitle("\u70ed\u9500\u5927\u724c\u7cbe\u54c1\uff0c\u9650\u65f6\u8d60\u9001\uff0c\u6b32\u901f\u4ece\u8d2d\uff01");
                } else {
                    shareDialog.setShareUrl("http://web.shop.example/mbcnew/application/h5/mbc618/mbcGooddetail/goodDetailshare.html?goods_id=" + goods_id + "&" + DateUtils.getCurrentMillis());
                    shareDialog.setShareTitle("\u7f8e\u4e1a\u70ed\u9500\u699c\u5355\u7545\u9500\u54c1\uff0c\u901f\u6765\u62a2\u8d2d\uff01");
                }
                shareDialog.setTextContent("\u7f8e\u5bb9\u5e97\u8001\u677f\u7684\u9009\u62e9\uff0c\u70ed\u9500\u7cbe\u54c1\uff0c\u65e0\u6cd5\u6297\u62d2");
                shareDialog.setShareLogParams(1, String.valueOf(goodsDetailResponse.getDetail().getBrandId()), goods_id, goodsDetailResponse.getDetail().getUniqueId());
                shareDialog.show();
                break;
            case R.id.img_scroll_top:
                scrollview.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.linear_phone:
                NumberUtils.callPhone(MbcGoodsDetailActivity.this, telPhone);
                break;
            case R.id.linear_shop_cart:
                startActivity(ShopCarActivity.class);
                break;
            case R.id.btn_join_shop_cart:
                // Adds quantity 1 of the chosen spec; the fly-to-cart animation starts at once,
                // while the badge only changes when updateAddShopCart is called back.
                if (goodsDetailId != -1) {
                    mPresenter.addShoppingGoods(goods_id, goodsDetailId, 1, logistics_type);
                    startAnim(btn_join_shop_cart);
                } else {
                    // Without a spec, the page scrolls to 200 pixels below the top of the spec
                    // section and a short toast is shown.
                    scrollview.smoothScrollTo(0, linear_spec.getTop() + 200);
                    ToastUtils.showShort("\u8bf7\u9009\u62e9\u89c4\u683c");
                }
                break;
            case R.id.btn_action_buy:
                // Checkout receives the chosen spec, the delivery type and the current address id,
                // which may still be empty.
                if (goodsDetailId != -1) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("goodsDetailId", goodsDetailId);
                    bundle2.putInt("logistics_type", logistics_type);
                    bundle2.putString("address_id", address_id);
                    startActivity(MbcSettlementActivity.class, bundle2);
                } else {
                    scrollview.smoothScrollTo(0, linear_spec.getTop() + 200);
                    ToastUtils.showShort("\u8bf7\u9009\u62e9\u89c4\u683c");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            setVisitbleView(1);
        } else if (t > 0 && t >= bannerView.getHeight()) {
            setVisitbleView(2);
        } else {
            setVisitbleView(1);
        }
    }

    /**
     * 1 shows back and share buttons, anything else shows the scroll-to-top button.
     */
    public void setVisitbleView(int visible) {
        // Visibility is switched on the parents of the buttons, so their whole containers appear
        // or disappear.
        if (visible == 1) {
            ((View) img_left_back.getParent()).setVisibility(View.VISIBLE);
            ((View) img_right_share.getParent()).setVisibility(View.VISIBLE);
            ((View) img_scroll_top.getParent()).setVisibility(View.GONE);
        } else {
            ((View) img_left_back.getParent()).setVisibility(View.GONE);
            ((View) img_right_share.getParent()).setVisibility(View.GONE);
            ((View) img_scroll_top.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expands the list to its full height or collapses it to 120dp.
     */
    private void setRecycleViewHeight(RecyclerView recyclerView, boolean isClick) {
        // The isClick parameter hides the field of the same name; updateUI passes true for short
        // lists so they are shown in full.
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        if (isClick) {
            Drawable up = getResources().getDrawable(R.drawable.icon_pull_up);
            tv_pull_down.setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);
            tv_pull_down.setText("\u6536\u8d77");
            // Full height also swaps in the pull-up icon and its text, while collapsing swaps in
            // the pull-down icon and its text.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            tv_pull_down.setText("\u5c55\u5f00\u5168\u90e8");
            Drawable down = getResources().getDrawable(R.drawable.icon_pull_down);
            tv_pull_down.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
            // 120dp is converted to pixels for the current screen density.
            lp.height = Util.dip2px(mContext, 120f);
        }
        recyclerView.setLayoutParams(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The switch is on resultCode, not the request code: 201 and 203 ask the presenter for the
        // default address again, 300 shows the address carried in the "addressList" extra, and any
        // other code is ignored.
        switch (resultCode) {
            case 201:
            case 203:
                mPresenter.getAddress();
                break;
            case 300:
                addressReponse = (ShoppingAddressResponse.ShippingAddressResponseDto) data.getSerializableExtra("addressList");
                setDefaultAddress(addressReponse);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in initStaticView, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvents(DataShopCarNumEvent messageEvent) {
        if (messageEvent.getNum() != null) {
            shoppingcartnum = Integer.valueOf(messageEvent.getNum());
        }
        setShopCartNum(shoppingcartnum);
    }

    /**
     * Flies a dot from the given view into the shopping cart.
     */
    public void startAnim(View v) {
        // A new dot image is created for each tap, and AniManager moves it inside relative_anim
        // from the tapped view to the cart.
        ImageView buyImg = new ImageView(this);
        buyImg.setImageResource(R.drawable.circle);
        mAniManager.setAnim(relative_anim, buyImg, v, linear_shop_cart);

        // The listener is set again on every call; when the flight ends, the cart icon plays a
        // scale animation.
        mAniManager.setOnAnimListener(new AniManager.AnimListener() {
            @Override
            public void setAnimBegin(AniManager a) {

            }

            @Override
            public void setAnimEnd(AniManager a) {
                linear_shop_cart.setAnimation(AnimationUtils.loadAnimation(MbcGoodsDetailActivity.this, R.anim.shoping_car_scale));
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Events for buttons being unchecked are ignored, so the button that was checked last
        // decides the delivery type: invite gives 2, payfor 4 and kuaidi 1.
        if (isChecked) {
            if (buttonView.getId() == R.id.radio_btn_invite) {
                logistics_type = 2;
            } else if (buttonView.getId() == R.id.radio_btn_payfor) {
                logistics_type = 4;
            } else if (buttonView.getId() == R.id.radio_btn_kuaidi) {
                logistics_type = 1;
            }
        }
    }
}
