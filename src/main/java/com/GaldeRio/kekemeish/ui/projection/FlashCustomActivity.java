/*
 * Shows one sale's summary card above a paged list of customers for that sale. Intent extras
 * choose the title and whether every request goes to flashNewOldInfo (is_history true) or
 * qianggouCtmInfo, and that same choice is repeated in init, refresh and load-more so all pages
 * come from one source. updateUI stores the latest response in customResponse, fills the card and
 * appends its customer list, and onClick reads customResponse to fill a Bundle of the sale's
 * details. Tapping a customer row opens CustomInfoActivity with that customer's id.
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
import com.GaldeRio.kekemeish.bean.response.FlashsaleResponseDto;
import com.GaldeRio.kekemeish.bean.response.ushare.CustomInfo;
import com.GaldeRio.kekemeish.decoupled.ExperienceCustomControl;
import com.GaldeRio.kekemeish.presenter.ExperienceCustomCompl;
import com.GaldeRio.kekemeish.ui.adapter.Newoldadapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class FlashCustomActivity extends BaseActivity<ExperienceCustomCompl> implements ExperienceCustomControl.IExperienceCustomView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout refresh_layout;
    private RecyclerView recycleView;
    /**
     * One-based page counter shared by the request calls and updateUI; 1 means the next response
     * replaces the list.
     */
    private int page = 1;
    private ArrayList<CustomInfo> customList;
    private Newoldadapter adapter;
    private ImageView iv_project_img, img_right_allow;
    private TextView tv_price, tv_ushare_name, tv_allprice, tv_flash_status, tv_isused;
    private FrameLayout img_end;

    private LinearLayout ll_card, linear_not_result;
    /**
     * Latest non-null response data; stays null until the first one arrives, and onClick checks it
     * before reading any field.
     */
    private ExperienceCustomResponseDto.ExperienceCustomResponse customResponse;
    /**
     * miaosha_id comes from the intent and is passed unchanged to every presenter request.
     */
    private String tag, miaosha_id;
    private int type, newold;
    /**
     * is_history picks both the presenter call and whether status or is_end drives the card's
     * state views.
     */
    private boolean is_history;

    @Override
    public int getLayoutId() {
        return R.layout.activity_expercard_custom;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ExperienceCustomCompl(this));
        refresh_layout = findViewById(R.id.materialRefreshLayout);
        recycleView = findViewById(R.id.recycleView);
        iv_project_img = findViewById(R.id.iv_project_img);
        tv_isused = findViewById(R.id.tv_isused);
        tv_ushare_name = findViewById(R.id.tv_ushare_name);
        tv_price = findViewById(R.id.tv_price);
        tv_allprice = findViewById(R.id.tv_allprice);
        ll_card = findViewById(R.id.ll_card);
        tv_flash_status = findViewById(R.id.tv_flash_status);
        img_end = findViewById(R.id.img_end);
        img_right_allow = findViewById(R.id.img_right_allow);
        linear_not_result = findViewById(R.id.linear_not_result);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The card's clicks are handled by this activity's onClick.
        ll_card.setOnClickListener(this);

        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);
        refresh_layout.setEnableHeaderTranslationContent(true);
        refresh_layout.setEnableFooterTranslationContent(true);
        refresh_layout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() must be non-null here; missing keys fall back to 0 for the ints, false for
        // is_history and null for miaosha_id.
        type = intent.getExtras().getInt("type");
        newold = intent.getExtras().getInt("newold");
        miaosha_id = intent.getExtras().getString("miaosha_id");
        is_history = intent.getExtras().getBoolean("is_history");
        // Only newold equal to 1 gets the new-customer title; any other value, including a missing
        // extra's 0, gets the old-customer title.
        if (newold == 1) {
            setTitleBar(txtTitle, getString(R.string.tilte_new_custom), null);
        } else {
            setTitleBar(txtTitle, getString(R.string.tilte_old_custom), null);
        }

        if ("3".equals(tag)) {
            img_right_allow.setVisibility(View.GONE);
            ll_card.setEnabled(false);
        }
        if (is_history) {
            mPresenter.flashNewOldInfo(miaosha_id, type, newold, page);
        } else {
            mPresenter.qianggouCtmInfo(miaosha_id, type, newold, page);
        }
        customList = new ArrayList<>();
        adapter = new Newoldadapter(this, customList, R.layout.item_ushare_help_persional);
        recycleView.setAdapter(adapter);
        // 点击事件
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's int id is passed under "custom_id".
                bundle.putInt("custom_id", customList.get(position).getId());
                startActivity(CustomInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_card:
                // Before the first response arrives, a card tap leaves the bundle empty and stops
                // at the null check below.
                if (customResponse != null) {
                    if (is_history) {
                        // The URL's path differs by is_history, and both embed getStore_id() and
                        // the sale's id.
                        bundle.putString("url", "http://app.example/kkmnew/public/v325/h5/activitymobile/store_id/" + getStore_id() + "/miaosha_id/" + customResponse.getId());
                    } else {
                        bundle.putString("url", "http://app.example/kkmnew/public/v325/h5/qianggoumobile/store_id/" + getStore_id() + "/miaosha_id/" + customResponse.getId());
                    }
                    bundle.putString("/miaosha_id/", customResponse.getId());
                    if (customResponse.getItem() != null) {
                        if (customResponse.getItem().getItem_name() != null) {
                            bundle.putString("shareTitle", customResponse.getItem().getItem_name());
                        }
                        if (customResponse.getItem().getItem_img_thumb() != null) {
                            bundle.putString("item_img", customResponse.getItem().getItem_img_thumb());
                        }
                    }
                    if (customResponse.getPrice() != null) {
                        bundle.putString("price", customResponse.getPrice());
                    }
                }
                // data not loaded yet
                if (customResponse == null) {
                    break;
                }
                // The status value mirrors updateUI's choice: status for history, is_end
                // otherwise.
                if (is_history) {
                    bundle.putInt("flashStatus", customResponse.getStatus());
                } else {
                    bundle.putInt("flashStatus", customResponse.getIs_end());
                }
                bundle.putBoolean("is_history", is_history);

                // Flashsalelist is an inner class, so a throwaway FlashsaleResponseDto is created
                // only to qualify the inner new.
                FlashsaleResponseDto.Flashsalelist flashsalelist = new FlashsaleResponseDto().new Flashsalelist();
                flashsalelist.setId(customResponse.getId());
                flashsalelist.setItem_id(customResponse.getItem_id());
                flashsalelist.setNumber(customResponse.getNumber());
                flashsalelist.setStart_time(customResponse.getStart_time());
                flashsalelist.setEnd_time(customResponse.getEnd_time());
                flashsalelist.setStatus(customResponse.getStatus());
                flashsalelist.setItem_price(customResponse.getItem_price());
                flashsalelist.setPrice(customResponse.getPrice());

                // When getItem() is null, an empty ItemContent is still attached to flashsalelist.
                FlashsaleResponseDto.ItemContent itemContent = new FlashsaleResponseDto().new ItemContent();
                if (customResponse.getItem() != null) {
                    // The item id is stored in its string form.
                    itemContent.setId(String.valueOf(customResponse.getItem().getId()));
                    itemContent.setItem_name(customResponse.getItem().getItem_name());
                    itemContent.setItem_img_thumb(customResponse.getItem().getItem_img_thumb());
                }

                flashsalelist.setItem(itemContent);
                // putSerializable requires Flashsalelist to be Serializable, so its nested item
                // goes into the bundle with it.
                bundle.putSerializable("reponseDto", flashsalelist);
                break;
        }
    }

    @Override
    public void updateUI(ExperienceCustomResponseDto experienceCustomResponseDto) {
        // A page 1 response replaces the customer rows; later pages append to them.
        if (page == 1) {
            customList.clear();
        }
        // A null data field skips the whole update, including the adapter notify, so the screen
        // keeps its previous state.
        if (experienceCustomResponseDto.getData() != null) {
            // Every page's response overwrites customResponse, so the card always shows the most
            // recent one.
            customResponse = experienceCustomResponseDto.getData();
            if (customResponse.getItem_price() != null) {
                // Strike-through is added to the paint's flags, which marks this as the crossed-out
                // original price.
                tv_allprice.getPaint().setFlags(tv_allprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Only the original price gets the "¥" prefix; tv_price shows price as received.
                tv_allprice.setText("¥" + customResponse.getItem_price());
            }
            if (customResponse.getPrice() != null) {
                tv_price.setText(customResponse.getPrice());
            }
            if (customResponse.getItem() != null) {
                if (customResponse.getItem().getItem_name() != null) {
                    tv_ushare_name.setText(customResponse.getItem().getItem_name());
                }
                if (customResponse.getItem().getItem_img_thumb() != null) {
                    // The thumbnail is loaded as a rounded image from a fixed image host prefix
                    // plus the thumb name.
                    GlideImageLoader.getInstance().roundImage(FlashCustomActivity.this, iv_project_img, "http://img.example/images/" + customResponse.getItem().getItem_img_thumb());
                }
            }
            // History mode: status 1 shows the end marker and sets the status text, status 2 shows
            // tv_isused, and any other status shows the end marker only.
            if (is_history) {
                if (customResponse.getStatus() == 1) {
                    tv_isused.setVisibility(View.GONE);
                    img_end.setVisibility(View.VISIBLE);
                    tv_flash_status.setText("未开始");
                } else if (customResponse.getStatus() == 2) {
                    tv_isused.setVisibility(View.VISIBLE);
                    img_end.setVisibility(View.GONE);
                } else {
                    tv_isused.setVisibility(View.GONE);
                    img_end.setVisibility(View.VISIBLE);
                }
            } else {
                // Live mode: is_end 1 shows the end marker, and any other value shows tv_isused.
                if (customResponse.getIs_end() == 1) {
                    tv_isused.setVisibility(View.GONE);
                    img_end.setVisibility(View.VISIBLE);
                } else {
                    tv_isused.setVisibility(View.VISIBLE);
                    img_end.setVisibility(View.GONE);
                }
            }

            // A non-empty list is appended; an empty one shows the empty state only if no rows
            // exist, so an empty later page keeps earlier rows visible.
            if (customResponse.getCtmlist() != null && customResponse.getCtmlist().size() > 0) {
                recycleView.setVisibility(View.VISIBLE);
                linear_not_result.setVisibility(View.GONE);
                customList.addAll(customResponse.getCtmlist());
            } else {
                if (customList.size() <= 0) {
                    recycleView.setVisibility(View.GONE);
                    linear_not_result.setVisibility(View.VISIBLE);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        if (is_history) {
            mPresenter.flashNewOldInfo(miaosha_id, type, newold, page);
        } else {
            mPresenter.qianggouCtmInfo(miaosha_id, type, newold, page);
        }
        // The header is closed right after the request is sent, before its response arrives.
        refresh_layout.finishRefresh();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Same full-page rule as the feedback list: 10 or 20 rows fetch the next page, 15 or 0
        // rows do not.
        if (customList.size() > 0 && customList.size() % 10 == 0) {
            page++;
            if (is_history) {
                mPresenter.flashNewOldInfo(miaosha_id, type, newold, page);
            } else {
                mPresenter.qianggouCtmInfo(miaosha_id, type, newold, page);
            }
        }
        refreshLayout.finishLoadMore();
    }
}
