/*
 * Shows a paged list of comments fetched through the presenter. The list is filtered by a type,
 * chosen with two buttons, and by a status, chosen from a pop-up list. Changing a filter,
 * returning to the screen, or getting result code 152 back from a started activity resets lastId
 * to "0" and sends a new request. updateUI then replaces the list for that first page, and appends
 * rows for later pages. Load-more sends the id of the last listed row as the cursor, but only
 * while the list holds a whole number of 10-row pages. When tag is 1, tapping a row opens
 * OrderDetailActivity for that row's order.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.bean.response.OrderEvaluateDetailsRespone;
import com.GaldeRio.kekemeish.decoupled.CommentControl;
import com.GaldeRio.kekemeish.presenter.CommentPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CommentAdapter;
import com.GaldeRio.kekemeish.widget.adapter.PopListAdapter;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity<CommentPresenterCompl> implements CommentControl.ICommnentView, OnLoadMoreListener {

    private Button btn_item, btn_staff;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView rc_publicpraise;
    private CommentAdapter adapter;

    private LinearLayout ll_nulldata_layout;
    private LinearLayout layout_status;
    private TextView tv_status;
    /**
     * Backing list shared with the adapter. updateUI clears and appends to this same instance, so
     * the adapter only sees changes made to it in place.
     */
    private List<CommentListDto.CommentDetailsDto> commentDetailsDto;

    private PopListAdapter popAdapter;
    private List<PopListData> statusData;
    /**
     * Paging cursor sent with each request. "0" marks a first-page request, which makes updateUI
     * replace the rows instead of appending to them.
     */
    private String lastId = "0";
    /**
     * Read from the launching intent. Only the value 1 lets a row tap open the order details.
     */
    private int tag = 0;
    /**
     * Status filter sent to the presenter. It starts at 100, which is also the type of the first
     * pop-up entry.
     */
    private int status = 100;
    /**
     * Set to 2 by btn_item and to 1 by btn_staff. It decides which button is highlighted and
     * whether load-more is enabled.
     */
    private int type = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CommentPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_koubei_manage, null);
        btn_item = findViewById(R.id.btn_item);
        btn_staff = findViewById(R.id.btn_staff);
        refresh_layout = findViewById(R.id.refresh_layout);
        rc_publicpraise = findViewById(R.id.mRecycleView);
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        layout_status = findViewById(R.id.layout_status);
        tv_status = findViewById(R.id.tv_status);

        rc_publicpraise.setLayoutManager(new LinearLayoutManager(this));

        // Load-more is on and pull-to-refresh is off. setStatusTextColor later changes the
        // load-more setting depending on type.
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setOnLoadMoreListener(this);
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);
        refresh_layout.setEnableHeaderTranslationContent(true);
        refresh_layout.setEnableFooterTranslationContent(true);

        layout_status.setOnClickListener(this);
        btn_item.setOnClickListener(this);
        btn_staff.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Highlights the button for the starting type 2 and sends a first-page request through
        // setStatusTextColor.
        setStatusTextColor();
        if (intent.getExtras() != null) {
            // Without a "tag" extra the value stays 0, so row taps do nothing.
            tag = intent.getIntExtra("tag", 0);
        }

        statusData = new ArrayList<>();
        setStatusData();
        popAdapter = new PopListAdapter(this, statusData);

        commentDetailsDto = new ArrayList<>();
        adapter = new CommentAdapter(this, commentDetailsDto, R.layout.item_comment);
        rc_publicpraise.setAdapter(adapter);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Uses request code 200. onActivityResult reloads from the first page when the
                // result code is 152.
                if (tag == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("order_id", commentDetailsDto.get(position).getOrder_id());
                    bundle.putInt("index", 0);
                    startActivityForResult(OrderDetailActivity.class, bundle, 200);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests again on every return to the screen from the first page, with the current status
        // and type.
        lastId = "0";
        mPresenter.getCommentList(lastId, status, type);
    }

    //状态
    private void setStatusData() {
        // Entries are added in display order. Each entry's type (100, 0 or 1) becomes the status
        // sent to the presenter when that entry is picked.
        PopListData data = new PopListData();
        data.setText("全部");
        data.setType(100);
        statusData.add(data);

        PopListData data1 = new PopListData();
        data1.setText("待回复");
        data1.setType(0);
        statusData.add(data1);

        PopListData data2 = new PopListData();
        data2.setText("已回复");
        data2.setType(1);
        statusData.add(data2);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping a type button reloads through setStatusTextColor, even when that type is already
        // selected.
        switch (v.getId()) {
            case R.id.btn_item:
                type = 2;
                setStatusTextColor();
                break;

            case R.id.btn_staff:
                type = 1;
                setStatusTextColor();
                break;

            case R.id.layout_status:
                showPop();
                break;
        }
    }

    /**
     * Besides styling the buttons, this resets lastId and sends a first-page request, so every
     * caller triggers a reload. The selected button gets white bold text at the 17 dimension; the
     * other gets the theme colour in normal weight at the 15 dimension.
     */
    private void setStatusTextColor() {
        lastId = "0";
        int textSize_17 = getResources().getDimensionPixelSize(R.dimen.activity_text_size_17);
        int textSize_15 = getResources().getDimensionPixelSize(R.dimen.activity_text_size_15);
        if (type == 2) {
            // For type 2, load-more is switched off, so only the rows returned for the first
            // request are shown.
            refresh_layout.setEnableLoadMore(false);
            refresh_layout.setEnableRefresh(false);
            btn_item.setSelected(true);
            btn_staff.setSelected(false);
            btn_item.setTextColor(getResources().getColor(R.color.white));
            btn_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_17);
            btn_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            btn_staff.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            btn_staff.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_15);
            btn_staff.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            // For type 1, the load-more listener and footer are set again and load-more is
            // switched back on.
            refresh_layout.setEnableLoadMore(true);
            refresh_layout.setOnLoadMoreListener(this);
            refresh_layout.setEnableRefresh(false);
            refresh_layout.setRefreshFooter(new ClassicsFooter(this));
            refresh_layout.setEnableScrollContentWhenLoaded(true);
            refresh_layout.setEnableHeaderTranslationContent(true);
            refresh_layout.setEnableFooterTranslationContent(true);

            btn_item.setSelected(false);
            btn_staff.setSelected(true);

            btn_staff.setTextColor(getResources().getColor(R.color.white));
            btn_staff.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_17);
            btn_staff.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            btn_item.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            btn_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_15);
            btn_item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        mPresenter.getCommentList(lastId, status, type);
    }

    private void showPop() {

        // The pop-up is built only when there are status entries to pick from.
        if (statusData.size() > 0) {
            MyPopWindow pop = new MyPopWindow(CommentListActivity.this, R.layout.pop_list, new int[]{R.id.mListView}, popAdapter);
            pop.iniPopWindow();
            pop.showPopupWindow(layout_status);
            pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clears every check mark so that only the picked entry shows as checked in
                    // the adapter.
                    for (int i = 0; i < statusData.size(); i++) {
                        statusData.get(i).setCheck(false);
                    }
                    statusData.get(position).setCheck(true);
                    popAdapter.notifyDataSetChanged();
                    status = statusData.get(position).getType();
                    tv_status.setText(statusData.get(position).getText());
                    pop.dismiss();
                    // Requests with the chosen status from the first page, keeping the current type.
                    lastId = "0";
                    mPresenter.getCommentList(lastId, status, type);
                }
            });
        }
    }

    @Override
    public void updateUI(CommentListDto commentListDto) {
        refresh_layout.finishLoadMore();
        // A "0" cursor means this response is a first page, so the old rows are dropped. For later
        // pages the new rows are added after the existing ones.
        if (lastId.equals("0")) commentDetailsDto.clear();

        // Expects getData() to return a list, which may be empty.
        if (commentListDto.getData().size() > 0) {
            refresh_layout.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
            commentDetailsDto.addAll(commentListDto.getData());
        } else {
            // An empty response shows the empty-state layout only when nothing is listed. An empty
            // later page leaves the existing rows visible.
            if (commentDetailsDto.size() <= 0) {
                refresh_layout.setVisibility(View.GONE);
                ll_nulldata_layout.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateCommentCnt(OrderEvaluateDetailsRespone orderEvaluateDetailsRespone) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 152 triggers a first-page reload with the current status and type. The
        // request code is not checked, so any started activity returning 152 has this effect.
        if (resultCode == 152) {
            lastId = "0";
            mPresenter.getCommentList(lastId, status, type);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        int pageSize = 10;
        // Example: with 20 rows, 20 % 10 == 0, so the next page is requested after the last row's
        // id. With 15 rows the last page was short, so loading stops. An empty list also stops.
        if (commentDetailsDto.size() > 0 && commentDetailsDto.size() % pageSize == 0) {
            lastId = commentDetailsDto.get(commentDetailsDto.size() - 1).getId();
            mPresenter.getCommentList(lastId, status, type);
        } else {
            // Ends the footer's loading state when there is nothing more to request.
            refreshLayout.finishLoadMore();
        }
    }
}
