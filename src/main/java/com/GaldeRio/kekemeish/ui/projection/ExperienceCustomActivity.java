/*
 * Lists the customers of one experience card, filtered by period and by new or returning status,
 * loading them page by page. initStaticData reads type, newold, card id and tag from the Intent,
 * sets the title and the arrow, and requests page 1 from the presenter. Each response lands in
 * updateUI, which refreshes the card header and appends its customers to the list shared with the
 * adapter. onLoadMore advances the shared page counter and requests the next page; tapping a row
 * opens that customer's details, and tapping the card opens its web page.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ExperienceCustomResponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.bean.response.ushare.CustomInfo;
import com.GaldeRio.kekemeish.decoupled.ExperienceCustomControl;
import com.GaldeRio.kekemeish.presenter.ExperienceCustomCompl;
import com.GaldeRio.kekemeish.ui.adapter.Newoldadapter;
import com.GaldeRio.kekemeish.ui.web.WebExperienceActivity;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * The presenter calls back into updateUI, and the refresh layout calls onLoadMore when the user
 * pulls up at the bottom.
 */
public class ExperienceCustomActivity  extends BaseActivity<ExperienceCustomCompl> implements
        ExperienceCustomControl.IExperienceCustomView, OnLoadMoreListener{
    private SmartRefreshLayout materialRefreshLayout;
    private RecyclerView recycleView;
    private LinearLayout ll_card;
    private ImageView iv_project_img;
    private TextView tv_isused;
    private FrameLayout img_end;
    private TextView tv_ushare_name;
    private TextView tv_price;
    private TextView tv_allprice;
    private ImageView img_right_allow;

    private Newoldadapter adapter;
    /**
     * Backing list shared with Newoldadapter; updateUI changes it in place and then notifies the
     * adapter.
     */
    private ArrayList<CustomInfo> customList;

    private LinearLayout linear_not_result;

    /**
     * 1-based page index; updateUI clears the list only while it is 1, and onLoadMore increments
     * it.
     */
    private int page = 1;
    /**
     * type and newold are sent unchanged with every request: ExperienceCardActivity sets type 1
     * for day figures and 2 for cumulative ones, and newold 1 for new and 2 for returning
     * customers.
     */
    private int type;
    private int newold;
    private String expercard_id;

    /**
     * Latest card header from a response; it stays null until a response with data arrives, which
     * onClick guards against.
     */
    private ExperienceCustomResponseDto.ExperienceCustomResponse experienceCustomResponse;
    private ExperienceResponse experienceResponse;

    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_expercard_custom;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ExperienceCustomCompl(this));
        materialRefreshLayout = findViewById(R.id.materialRefreshLayout);
        recycleView = findViewById(R.id.recycleView);
        iv_project_img = findViewById(R.id.iv_project_img);
        tv_isused = findViewById(R.id.tv_isused);
        img_end = findViewById(R.id.img_end);
        tv_ushare_name = findViewById(R.id.tv_ushare_name);
        tv_price = findViewById(R.id.tv_price);
        tv_allprice = findViewById(R.id.tv_allprice);
        ll_card = findViewById(R.id.ll_card);
        img_right_allow = findViewById(R.id.img_right_allow);
        linear_not_result = findViewById(R.id.linear_not_result);

        recycleView.setLayoutManager(new LinearLayoutManager(this));

        // The header is shown without a last-refresh time; load-more through the footer is the
        // only listener registered here.
        materialRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        materialRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        materialRefreshLayout.setOnLoadMoreListener(this);
        materialRefreshLayout.setEnableScrollContentWhenLoaded(true);
        materialRefreshLayout.setEnableHeaderTranslationContent(true);
        materialRefreshLayout.setEnableFooterTranslationContent(true);

        ll_card.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        type = intent.getExtras().getInt("type");
        newold = intent.getExtras().getInt("newold");
        expercard_id = intent.getExtras().getString("expercard_id");
        tag = intent.getExtras().getString("tag");
        experienceResponse = (ExperienceResponse) intent.getExtras().getSerializable("experienceResponse");
        // Any newold other than 1 gets the returning-customer title.
        if (newold == 1) {
            setTitleBar(txtTitle, "新客数详情", null);
        } else {
            setTitleBar(txtTitle, "老客数详情", null);
        }

        // Ended cards (tag "1") hide the arrow on the card row.
        if ("1".equals(tag)) {
            img_right_allow.setVisibility(View.GONE);
        } else {
            img_right_allow.setVisibility(View.VISIBLE);
        }

        // Requests page 1 using the filters from the Intent.
        mPresenter.expercardCtmInfo(expercard_id, type, newold, page);
        customList = new ArrayList<>();
        adapter = new Newoldadapter(this, customList, R.layout.item_ushare_help_persional);
        recycleView.setAdapter(adapter);

        // The click position indexes straight into customList, because the adapter renders that
        // same list.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("custom_id", customList.get(position).getId());
                startActivity(CustomInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_card:
                Bundle bundle = new Bundle();
                bundle.putString("title", "体验卡预览");
                bundle.putString("url", "http://app.shopdemo.example/kkmnew/public/v325/h5/expercardmobile/store_id/" + getStore_id() +
                        "/expercard_id/" + expercard_id + "/ctm_id/" + getStaff_id() + "/type/1");
                bundle.putString("experienceId", expercard_id);
                // the card details may not have loaded yet
                bundle.putString("item_img", experienceCustomResponse != null ? experienceCustomResponse.getItem_img() : null);
                if ("2".equals(tag)) {
                    bundle.putSerializable("experienceResponse", experienceResponse);
                }
                bundle.putString("tag", tag);
                startActivity(WebExperienceActivity.class, bundle);
                break;
        }
    }

    @Override
    public void updateUI(ExperienceCustomResponseDto experienceCustomResponseDto) {
        // Only the first page starts from an empty list; later pages are appended.
        if (page == 1) {
            customList.clear();
        }
        // A response without data changes nothing, not even the adapter.
        if (experienceCustomResponseDto.getData() != null) {
            experienceCustomResponse = experienceCustomResponseDto.getData();
            if (experienceCustomResponse.getFull_price() != null) {
                tv_allprice.getPaint().setFlags(tv_allprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                tv_allprice.setText("¥" + experienceCustomResponse.getFull_price());
            }
            if (experienceCustomResponse.getPrice() != null) {
                // Unlike the struck-through full price, the current price is shown without a
                // currency sign.
                tv_price.setText(experienceCustomResponse.getPrice());
            }
            if (experienceCustomResponse.getName() != null) {
                tv_ushare_name.setText(experienceCustomResponse.getName());
            }
            if (experienceCustomResponse.getItem_img() != null) {
                // The stored image name is appended to a fixed image host path and loaded with
                // rounded corners.
                GlideImageLoader.getInstance().roundImage(this,iv_project_img,
                        "http://img.shopdemo.example/images/kkmimg/" + experienceCustomResponse.getItem_img());
            }
            // Ended cards show the end overlay and other cards show the usage label; neither is
            // hidden again on later responses.
            if ("1".equals(tag)) {
                img_end.setVisibility(View.VISIBLE);
            } else {
                tv_isused.setVisibility(View.VISIBLE);
            }
            // A non-empty page shows the list and hides the empty state.
            if (experienceCustomResponse.getCtmlist() != null && experienceCustomResponse.getCtmlist().size() > 0) {
                recycleView.setVisibility(View.VISIBLE);
                linear_not_result.setVisibility(View.GONE);
                customList.addAll(experienceCustomResponse.getCtmlist());
            } else {
                // An empty page shows the empty state only when nothing has been loaded yet, so an
                // empty later page keeps the earlier rows.
                if (customList.size() <= 0) {
                    recycleView.setVisibility(View.GONE);
                    linear_not_result.setVisibility(View.VISIBLE);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The next page is requested only when the loaded count is a non-zero multiple of 10,
        // which is taken as a sign that the last page was full; for example, 20 rows request page
        // 3, while 15 rows request nothing.
        if (customList.size() > 0 && customList.size() % 10 == 0) {
            page++;
            mPresenter.expercardCtmInfo(expercard_id, type, newold, page);
        }
        // The footer is closed right away in both cases, without waiting for the response.
        refreshlayout.finishLoadMore();
    }
}
