/*
 * Shows one brand's product grid and keeps it in step with the search box, the sort tabs and
 * pull-to-refresh. brand_id comes from the launching intent. Every refresh, load-more, sort tap,
 * search and brand pick calls mPresenter.getBrandDetail with the shared brand_id, keyWord, page,
 * pageSize and sortInfo fields. The presenter answers through updateUI, which fills goodsList for
 * the grid, switches to the empty-result view when nothing came back, and shows the first brand's
 * name and logo in the header. The share button opens a CommonPopupWindow, and getChildView wires
 * the buttons of whichever popup layout it inflates.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandInfo;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandPageResponse;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.decoupled.IMbcSearchContacts;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.presenter.MbcBrandPagePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.VendorAdapter;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.utils.ViewUtils;
import com.GaldeRio.kekemeish.widget.dialog.SharePassDialog;
import com.GaldeRio.kekemeish.widget.pop.CommonPopupWindow;
import com.GaldeRio.kekemeish.widget.view.edit.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 厂商主页
 */
public class VendorPageActivity extends BaseActivity<MbcBrandPagePresenterCompl> implements IMbcSearchContacts.IMbcBrandPageView, OnRefreshLoadMoreListener, CommonPopupWindow.ViewInterface {

    private ImageView img_vendor_logo, img_left_back, img_share, img_price_up, img_price_down;
    private ClearEditText searchView;
    private TextView tv_all_sort, tv_sales_sort, tv_new_pro_sort, tv_price_sort, tv_vendor_name;
    private VendorAdapter adapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshlayout;
    private LinearLayout title_layout,linear_not_result;
    /**
     * Sort tab labels, passed as one group to ViewUtils.setTextstyle together with the tab being
     * selected.
     */
    private List<TextView> tvStyleList;
    /**
     * Backing list handed to the grid adapter and indexed by its item clicks; it is changed in
     * place with clear and addAll, so the adapter and the click handler keep reading the same
     * list.
     */
    private List<MbcProjectItem> goodsList;
    /**
     * page is the 1-based page number sent with each request. The colour and drawable fields hold
     * resource ids; the colours are resolved only when text is styled.
     */
    private int page = 1, pageSize = 10, normalTextColor, selectTextColor, selectupDrawableResouce,
            selectDownDrawableResouce, normalupDrawableResouce, normaldownDrawableResouce;
    /**
     * sortInfo holds the active sort key sent with every request; the empty string selects the
     * default "all" tab. keyWord is "*" whenever the search box is empty. The other strings are
     * the fixed keys that sortInfo is compared against.
     */
    private String sortInfo = "", keyWord = "*", addtime = "addTime", priceDesc = "priceDesc", brand_id,
            priceAsc = "priceAsc", sellCount = "sellCount";
    /**
     * Brands from the latest response. The first entry supplies the share text and icon, and the
     * whole list feeds the vendor-list popup.
     */
    private List<BrandInfo> brandList;
    private MyAdapter vendorAdapter;
    private CommonPopupWindow popupWindow;
    private SharePassDialog shareDialog;
    /**
     * Latest response payload, kept so the share handler can read its activity flag.
     */
    private BrandPageResponse.BrandPageResponseDto brandPageResponseDto;
    private View notResultView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_vendor_page;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new MbcBrandPagePresenterCompl(this));
        img_vendor_logo = findViewById(R.id.img_vendor_logo);
        img_left_back = findViewById(R.id.img_left_back);
        tv_vendor_name = findViewById(R.id.tv_vendor_name);
        img_share = findViewById(R.id.img_share);
        searchView = findViewById(R.id.searchView);
        title_layout = findViewById(R.id.title_layout);
        tv_all_sort = findViewById(R.id.tv_all_sort);
        tv_sales_sort = findViewById(R.id.tv_sales_sort);
        tv_new_pro_sort = findViewById(R.id.tv_new_pro_sort);
        tv_price_sort = findViewById(R.id.tv_price_sort);
        mRecyclerView = findViewById(R.id.vendorRecycle);
        mRefreshlayout = findViewById(R.id.refreshlayout);
        // The product grid has two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        linear_not_result= findViewById(R.id.linear_not_result);
        img_price_up = findViewById(R.id.img_price_up);
        img_price_down = findViewById(R.id.img_price_down);
        // The empty-result view is added once here; updateUI then only switches between it and the
        // refresh layout.
        notResultView  = getNotResultPage("抱歉，货架商品整理中，暂时无法购买~");
        linear_not_result.setGravity(Gravity.CENTER);
        linear_not_result.addView(notResultView);

        mRefreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshlayout.setOnRefreshLoadMoreListener(this);
        img_left_back.setOnClickListener(this);
        img_share.setOnClickListener(this);
        // These are resource ids, not resolved colours or drawables.
        selectTextColor = R.color.text_color_E4372D;
        normalTextColor = R.color.text_color_0E162A;
        selectupDrawableResouce = R.drawable.icon_up_select;
        selectDownDrawableResouce = R.drawable.icon_down_select;
        normalupDrawableResouce = R.drawable.icon_projectmanage_saleup;
        normaldownDrawableResouce = R.drawable.icon_projectmanage_sales;
        // All four sort tabs and both header icons go through onClick.
        tv_all_sort.setOnClickListener(this);
        tv_price_sort.setOnClickListener(this);
        tv_sales_sort.setOnClickListener(this);
        tv_new_pro_sort.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // brand_id stays null when the intent carries no extras.
        if (intent.getExtras() != null) {
            brand_id = intent.getExtras().getString("brand_id");
        }
        // Starts the first load through onRefresh, with page 1, keyword "*" and the empty sort
        // key.
        mRefreshlayout.autoRefresh();
        tvStyleList = new ArrayList<TextView>();
        goodsList = new ArrayList<MbcProjectItem>();
        brandList = new ArrayList<>();
        // The order here has no effect on which tab is highlighted, because the group is passed
        // whole to the styling call.
        tvStyleList.add(tv_all_sort);
        tvStyleList.add(tv_sales_sort);
        tvStyleList.add(tv_price_sort);
        tvStyleList.add(tv_new_pro_sort);
        goodsList = new ArrayList<>();

        adapter = new VendorAdapter(this, goodsList, R.layout.item_vendor_certification);
        mRecyclerView.setAdapter(adapter);
        // position indexes goodsList directly, so the list and the adapter must change together,
        // as updateUI does with addAll followed by notifyDataSetChanged.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsList.get(position).getGoodsId());
                startActivity(MbcGoodsDetailActivity.class, bundle);
            }
        });

        shareDialog = new SharePassDialog(this);

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; the soft keyboard is hidden before
                // the request is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Util.showSoftInput(VendorPageActivity.this, v, false);
                    if (!v.getText().toString().equals("")) {
                        keyWord = v.getText().toString();
                    } else {
                        keyWord = "*";
                    }
                    // Clearing the list and setting page to 1 makes updateUI treat the reply as a
                    // fresh first page.
                    goodsList.clear();
                    page = 1;
                    mPresenter.getBrandDetail(brand_id, keyWord, page, pageSize, sortInfo);
                    return true;
                }
                // Other editor actions are not consumed, so the default handling still runs.
                return false;
            }
        });
    }

    /**
     * A new popup is built and shown only when none is on screen, so a second tap while it is open
     * does nothing. Because this activity is passed as the click listener, CommonPopupWindow calls
     * getChildView with the inflated layout. backGroundLevel, for example 0.3f from the share
     * button, is handed to the builder's setBackGroundLevel.
     */
    public void showDownPop(View parentView, int layout_id, int width, int height, float backGroundLevel) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new  CommonPopupWindow.Builder(this)
                    .setView(layout_id)
                    .setWidthAndHeight(width, height)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(backGroundLevel)
                    .create();
            popupWindow.showAsDropDown(parentView);
        }
    }

    @Override
    public void onClick(View view) {
        // page is reset for every click, so any sort change asks again for the first page, and
        // updateUI then replaces the list instead of appending to it.
        super.onClick(view);
        page = 1;
        switch (view.getId()) {
            case R.id.img_left_back:
                finish();
                break;
            case R.id.img_share:
                showDownPop(view, R.layout.pop_mbc_brand_share, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f);
                break;
            case R.id.tv_all_sort:
                sortInfo = "";
                selectImageStyle();
                break;
            case R.id.tv_sales_sort:
                sortInfo = sellCount;
                selectImageStyle();
                break;
            case R.id.tv_new_pro_sort:
                sortInfo = addtime;
                selectImageStyle();
                break;
            case R.id.tv_price_sort:
                // Price toggles between the two keys: from "" or any other sort the first tap
                // gives priceAsc, the next priceDesc, then priceAsc again.
                if (sortInfo.equals(priceAsc)) {
                    sortInfo = priceDesc;
                } else {
                    sortInfo = priceAsc;
                }
                selectImageStyle();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getBrandDetail(brand_id, keyWord, page, pageSize, sortInfo);
        mRefreshlayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A next page is requested only when the list holds a positive multiple of 10, which
        // equals pageSize. For example, 20 items requests page 3, while 15 or 0 items marks no
        // more data.
        if (goodsList.size() > 0 && (goodsList.size() % 10) == 0) {
            page += 1;
            mPresenter.getBrandDetail(brand_id, keyWord, page, pageSize, sortInfo);
            mRefreshlayout.setNoMoreData(false);
        } else {
            mRefreshlayout.setNoMoreData(true);
        }
        // The footer is closed 500 ms later on both branches.
        mRefreshlayout.finishLoadMore(500);
    }

    @Override
    public void updateUI(BrandPageResponse response) {
        if (page == 1) {
            goodsList.clear();
            mRefreshlayout.setNoMoreData(false);
        }
        if (response.getData() != null) {
            brandPageResponseDto = response.getData();
            // A non-empty page is appended and the grid is refreshed.
            if (brandPageResponseDto.getGoodsList() != null && brandPageResponseDto.getGoodsList().size() > 0) {
                mRefreshlayout.setVisibility(View.VISIBLE);
                linear_not_result.setVisibility(View.GONE);
                goodsList.addAll(brandPageResponseDto.getGoodsList());
                adapter.notifyDataSetChanged();
            } else {
                // No goods and an empty list means nothing matched, so the empty view replaces the
                // grid. No goods while earlier pages are still listed only marks the end of the
                // data.
                if (goodsList != null && goodsList.size() <= 0){
                    linear_not_result.setVisibility(View.VISIBLE);
                    mRefreshlayout.setVisibility(View.GONE);
                }else {
                    linear_not_result.setVisibility(View.GONE);
                    mRefreshlayout.setVisibility(View.VISIBLE);
                    mRefreshlayout.setNoMoreData(true);
                }
            }

            // The header takes the first brand. Its name is set only when getCompanyName is
            // non-null, and the text shown comes from getName.
            if (brandPageResponseDto.getBarndList() != null && brandPageResponseDto.getBarndList().size() > 0) {
                brandList = brandPageResponseDto.getBarndList();
                if (brandPageResponseDto.getBarndList().get(0).getCompanyName() != null) {
                    tv_vendor_name.setText(brandPageResponseDto.getBarndList().get(0).getName());
                }
                if (brandPageResponseDto.getBarndList().get(0).getIcon() != null) {
                    // The icon file name is appended to a fixed image path, with a fallback
                    // drawable while it loads.
                    GlideImageLoader.getInstance().roundImage(this, img_vendor_logo, "http://203.0.113.10/images/kkmmbcimg/" +
                            brandPageResponseDto.getBarndList().get(0).getIcon(), R.drawable.none);
                }
            }
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.pop_mbc_brand_share) {
            // Closes the popup, then passes HomeActivity to StackManager.popOtherActivitys.
            view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    StackManager.getInstance().popOtherActivitys(HomeActivity.class);
                }
            });

            view.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no brand loaded there is nothing to share, so the popup just closes.
                    if (brandList.isEmpty()) {
                        popupWindow.dismiss();
                        return;
                    }
                    // The copy text is built from the first brand's name, brand id and unique id.
                    shareDialog.setNeedCopyText("【" + brandList.get(0).getName() + "】http://web.shop.example/mbcnew/application/h5/mbc618/mbcBrandDesc618/brandDesc.html?brandId="
                            + brandList.get(0).getBrandId() + "点击链接，再选择浏览器咑閞；或復·制这段描述￥" + brandList.get(0).getUniqueId() + "￥后到克克美");
                    // A has_activity value of exactly 1 picks the alternate page and title; null
                    // or any other value gives the default pair. The current time in milliseconds
                    // is appended, so each shared link differs.
                    if (brandPageResponseDto.getHas_activity() != null && brandPageResponseDto.getHas_activity() == 1) {
                        shareDialog.setShareUrl("http://web.shop.example/mbcnew/application/h5/mbc618/mbcBrandDesc618/brandDesc.html?brandId=" + brandList.get(0).getBrandId() + "&" + DateUtils.getCurrentMillis());
                        shareDialog.setShareTitle("美妆厂商店直销,年中狂欢,敢买就敢送！");
                    } else {
                        shareDialog.setShareUrl("http://web.shop.example/mbcnew/application/h5/mbc618/mbcBrandDesc/brandDesc.html?brandId=" + brandList.get(0).getBrandId() + "&" + DateUtils.getCurrentMillis());
                        shareDialog.setShareTitle("美业厂商直销，零加盟费，一件起售！");
                    }
                    shareDialog.setTextContent("美容店潮妆品牌，给你百变色彩。");
                    shareDialog.setImageUrl("http://203.0.113.10/images/kkmmbcimg/" + brandList.get(0).getIcon());
                    // Logs the share with the constant 2, brand_id passed twice and the first
                    // brand's unique id.
                    shareDialog.setShareLogParams(2, brand_id, brand_id, brandList.get(0).getUniqueId());
                    shareDialog.show();
                    // The popup is dismissed after the dialog is shown.
                    popupWindow.dismiss();
                }
            });
        } else if (layoutResId == R.layout.pop_mbc_vendor_list) {
            // Lists every brand from the last response as logos in a two-column grid.
            RecyclerView mRecycleView = view.findViewById(R.id.mRecycleView);
            mRecycleView.setLayoutManager(new GridLayoutManager(this, 2));
            vendorAdapter = new MyAdapter(this, brandList, R.layout.item_all_vendor);
            mRecycleView.setAdapter(vendorAdapter);
            vendorAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Picking a brand switches brand_id and swaps the header logo at once, then
                    // requests again with the current keyword, page and sort.
                    brand_id = brandList.get(position).getBrandId();
                    GlideImageLoader.getInstance().roundImage(VendorPageActivity.this, img_vendor_logo, "http://203.0.113.10/images/kkmmbcimg/" + brandList.get(position).getIcon());
                    mPresenter.getBrandDetail(brand_id, keyWord, page, pageSize, sortInfo);
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Maps sortInfo to the highlighted tab and the arrow icons, then requests with the new sort.
     * The branches are checked in order, and any value that matches none of the keys, including
     * "", highlights the "all" tab. Both price keys highlight the same tab and differ only in
     * which arrow is lit.
     */
    private void selectImageStyle() {
        if (sortInfo.equals(sellCount)) {
            ViewUtils.setTextstyle(this, tvStyleList, tv_sales_sort, selectTextColor, normalTextColor);
            setUpAndDownResouceNormal();
        } else if (sortInfo.equals(priceAsc)) {
            img_price_up.setImageResource(selectupDrawableResouce);
            img_price_down.setImageResource(normaldownDrawableResouce);
            ViewUtils.setTextstyle(this, tvStyleList, tv_price_sort, selectTextColor, normalTextColor);
        } else if (sortInfo.equals(priceDesc)) {
            img_price_up.setImageResource(normalupDrawableResouce);
            img_price_down.setImageResource(selectDownDrawableResouce);
            ViewUtils.setTextstyle(this, tvStyleList, tv_price_sort, selectTextColor, normalTextColor);
        } else if (sortInfo.equals(addtime)) {
            ViewUtils.setTextstyle(this, tvStyleList, tv_new_pro_sort, selectTextColor, normalTextColor);
            setUpAndDownResouceNormal();
        } else {
            ViewUtils.setTextstyle(this, tvStyleList, tv_all_sort, selectTextColor, normalTextColor);
            setUpAndDownResouceNormal();
        }
        mPresenter.getBrandDetail(brand_id, keyWord, page, pageSize, sortInfo);
    }

    /**
     * Puts both price arrows back to their normal icons for every sort that is not by price.
     */
    private void setUpAndDownResouceNormal() {
        img_price_up.setImageResource(normalupDrawableResouce);
        img_price_down.setImageResource(normaldownDrawableResouce);
    }

    /**
     * Matches tabs by view id: the selected tab gets the selected colour and every other tab in
     * the list gets the normal one.
     */
    private void setTextstyle(List<TextView> list, TextView selectTv, int selectTextColor, int normalTextColor) {
        for (int i = 0; i < list.size(); i++) {
            if (selectTv.getId() == (list.get(i).getId())) {
                selectTv.setTextColor(getResources().getColor(selectTextColor));
            } else {
                list.get(i).setTextColor(getResources().getColor(normalTextColor));
            }
        }
    }

    /**
     * Adapter for the vendor-list popup. It keeps its own reference to the brand list it was given
     * and binds only each brand's logo.
     */
    private class MyAdapter extends BaseRecylerAdapter<BrandInfo> {

        private List<BrandInfo> mDatas;
        private Context context;

        public MyAdapter(Context context, List<BrandInfo> datas, int itemId) {
            super(context, datas, itemId);
            mDatas = datas;
            this.context = context;
        }

        @Override
        public void convert(MyRecylerViewHolder holder, final int position) {
            ImageView iv_logo = holder.getImageView(R.id.iv_logo);
            GlideImageLoader.getInstance().roundImage(context, iv_logo, "http://203.0.113.10/images/kkmmbcimg/" +
                    mDatas.get(position).getIcon(), R.drawable.none);
        }
    }
}
