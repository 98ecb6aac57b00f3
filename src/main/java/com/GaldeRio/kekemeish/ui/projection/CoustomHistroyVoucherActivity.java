/*
 * Shows a customer's vouchers in pages of 10 for the customer id passed in the intent. btn_used
 * (type 1) and btn_past (type 2) switch between two lists. Each switch resets lastId to 0 and
 * requests again. updateUI clears the list on a first page, appends the returned rows, and shows
 * the empty layout when nothing is listed. Load-more sends the last row's id as the cursor, but
 * only when the list size is a multiple of 10. Tapping a type-1 row with a non-zero order id opens
 * OrderDetailActivity.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.decoupled.IVouchersContacts;
import com.GaldeRio.kekemeish.presenter.VouchersPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CustomVouchersAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class CoustomHistroyVoucherActivity extends BaseActivity<VouchersPresenterCompl> implements IVouchersContacts.IVouchersView, OnLoadMoreListener {

    private RecyclerView mRecycleView;
    private CustomVouchersAdapter adapter;
    /**
     * Backing list shared with the adapter. updateUI changes this instance in place.
     */
    private ArrayList<VouchersResponse.VochersResponseDto> mVouchersList;
    /**
     * Paging cursor. 0 marks a first-page request, so updateUI replaces the list instead of
     * appending.
     */
    private int lastId;
    /**
     * 1 for btn_used and 2 for btn_past. It is sent with each request and passed to the adapter
     * through setStatus.
     */
    private int type = 1;
    /**
     * Read from the "custom_id" extra. It stays 0 when the intent has no extras.
     */
    private int custom_id;
    private Button btn_used, btn_past;
    private SmartRefreshLayout refresh_layout;
    private LinearLayout ll_nulldata_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customhty_vouchers;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_title_history_vouchers, null);
        createPresenter(new VouchersPresenterCompl(this));
        mRecycleView = findViewById(R.id.mRecycleView);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        btn_used = findViewById(R.id.btn_used);
        btn_past = findViewById(R.id.btn_past);

        btn_used.setOnClickListener(this);
        btn_past.setOnClickListener(this);

        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setOnLoadMoreListener(this);
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);
        refresh_layout.setEnableHeaderTranslationContent(true);
        refresh_layout.setEnableFooterTranslationContent(true);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            custom_id = intent.getExtras().getInt("custom_id");
            // The first request is sent only when the intent carries extras. Otherwise nothing
            // loads until a button is tapped, and that request uses custom_id 0.
            setStatusTextColor();
        }
        mVouchersList = new ArrayList<>();
        adapter = new CustomVouchersAdapter(this, mVouchersList, R.layout.adapter_customvouchers_item);
        mRecycleView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the outer type field, so a tap is checked against the list shown now. Rows
                // with ordid 0 open nothing.
                if (CoustomHistroyVoucherActivity.this.type == 1 && mVouchersList.get(position).getOrdid() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("order_id", mVouchersList.get(position).getOrdid());
                    startActivity(OrderDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_used:
                type = 1;
                setStatusTextColor();
                break;

            case R.id.btn_past:
                type = 2;
                setStatusTextColor();
                break;
        }
    }

    /**
     * Styles both buttons for the current type, then sends a first-page request of 10 items, so
     * every caller triggers a reload.
     */
    private void setStatusTextColor() {
        lastId = 0;
        int textSize_17 = getResources().getDimensionPixelSize(R.dimen.activity_text_size_17);
        int textSize_15 = getResources().getDimensionPixelSize(R.dimen.activity_text_size_15);
        if (type == 1) {
            btn_used.setSelected(true);
            btn_past.setSelected(false);
            btn_used.setTextColor(getResources().getColor(R.color.white));
            btn_used.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_17);
            btn_used.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            btn_past.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            btn_past.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_15);
            btn_past.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            btn_used.setSelected(false);
            btn_past.setSelected(true);

            btn_past.setTextColor(getResources().getColor(R.color.white));
            btn_past.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_17);
            btn_past.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            btn_used.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            btn_used.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_15);
            btn_used.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        mPresenter.getCustomHistroyVouchersList(custom_id, 10, lastId, type);
    }

    @Override
    public void updateUI(VouchersResponse mVochersResponse) {
        // A first-page response drops the previous rows before any new data is checked.
        if (lastId == 0) {
            mVouchersList.clear();
        }
        refresh_layout.finishLoadMore();
        if (mVochersResponse.getData() != null && mVochersResponse.getData().size() > 0) {
            refresh_layout.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
            mVouchersList.addAll(mVochersResponse.getData());
            // The adapter gets the current type before redrawing, so rows are shown for the list
            // that was requested.
            adapter.setStatus(type);
            adapter.notifyDataSetChanged();
        } else {
            // The empty layout appears only when no rows remain. An empty later page keeps the
            // rows already shown.
            if (mVouchersList.size() <= 0) {
                refresh_layout.setVisibility(View.GONE);
                ll_nulldata_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with 10 rows, 10 % 10 == 0, so the next 10 are requested after the last row's
        // id. With 7 rows the last page was short, so no request is sent and the footer is
        // stopped.
        if (mVouchersList.size() > 0 && mVouchersList.size() % 10 == 0) {
            lastId = mVouchersList.get(mVouchersList.size() - 1).getId();
            mPresenter.getCustomHistroyVouchersList(custom_id, 10, lastId, type);
        } else {
            refresh_layout.finishLoadMore();
        }
    }
}
