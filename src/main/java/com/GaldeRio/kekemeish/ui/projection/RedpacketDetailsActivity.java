/*
 * Lists the red packets opened for the customer whose id arrives in the "custom_id" extra, ten per
 * page through the presenter, with a header showing the opened count and the money left. updateUi
 * merges each page into the shared datas list. It switches between the result header with list and
 * a centered placeholder, and rolls page back when a later page comes back empty. The refresh
 * listener resets page to 1, while load-more advances it only when the last page looked full.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.RedpacketDetailsResponseDto;
import com.GaldeRio.kekemeish.decoupled.RedPacketControl;
import com.GaldeRio.kekemeish.presenter.RedPacketPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.RedpacketDetailsAdapter;
import com.GaldeRio.kekemeish.widget.view.listview.MaterialRefreshLayout;
import com.GaldeRio.kekemeish.widget.view.listview.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RedpacketDetailsActivity extends BaseActivity<RedPacketPresenterCompl> implements MaterialRefreshListener, RedPacketControl.IRedPacketView {
    private TextView tv_redpacket_count, tv_redpacket_money;
    private LinearLayout linear_content, layout_result;
    private MaterialRefreshLayout mRefresh_layout;
    private RecyclerView mRecycleView;
    private View not_result_page;
    private int page = 1;
    private RedpacketDetailsAdapter adapter;
    private List<RedpacketDetailsResponseDto.Redpacketlist> datas;
    /**
     * Customer id from the intent; 0 when the extra is absent.
     */
    private int ctm_id;


    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_details;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new RedPacketPresenterCompl(this));
        setTitleBar(txtTitle, "红包", null);
        tv_redpacket_count = findViewById(R.id.tv_redpacket_count);
        tv_redpacket_money = findViewById(R.id.tv_redpacket_money);
        linear_content = findViewById(R.id.linear_content);
        layout_result = findViewById(R.id.layout_result);
        mRefresh_layout = findViewById(R.id.mRefresh_layout);
        mRecycleView = findViewById(R.id.mRecycleView);

        mRefresh_layout.setMaterialRefreshListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRefresh_layout.setLoadMore(true);

        // Placeholder built once and added to or removed from linear_content as the results
        // change.
        not_result_page = getNotResultPage(R.drawable.icon_redpacket_noresult, "哇哦~\n一个红包也没抢到");

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        datas = new ArrayList<>();
        adapter = new RedpacketDetailsAdapter(this, datas, R.layout.item_redpacket_list);
        mRecycleView.setAdapter(adapter);
        ctm_id = intent.getExtras().getInt("custom_id", 0);
        // Initial load of page 1, issued after the adapter is attached so the response has a list
        // to fill.
        mPresenter.redPacketDetails(page, ctm_id);
    }

    @Override
    public void updateUi(RedpacketDetailsResponseDto redpacketDetailsResponseDto) {
        if (page == 1) {
            datas.clear();
        }
        // Closes a pending load-more here, because onRefreshLoadMore leaves it open while a
        // request is in flight.
        mRefresh_layout.finishRefreshLoadMore();
        // Removes the placeholder before any branch may add it again, since adding a view that
        // already has a parent throws.
        linear_content.removeView(not_result_page);
        if (redpacketDetailsResponseDto.getData() != null) {
            // A non-empty page shows the header and appends its rows; a null count or money leaves
            // the previous text in place.
            if (redpacketDetailsResponseDto.getData().getRedpacketlist().size() > 0) {
                layout_result.setVisibility(View.VISIBLE);
                if (redpacketDetailsResponseDto.getData().getRedpacketcount() != null) {
                    tv_redpacket_count.setText("已拆" + redpacketDetailsResponseDto.getData().getRedpacketcount() + "个红包");
                }

                if (redpacketDetailsResponseDto.getData().getRedpacketmoney() != null) {
                    tv_redpacket_money.setText("剩余" + redpacketDetailsResponseDto.getData().getRedpacketmoney() + "元");
                }
                datas.addAll(redpacketDetailsResponseDto.getData().getRedpacketlist());
                adapter.notifyDataSetChanged();
            } else if (datas.isEmpty()) {
                layout_result.setVisibility(View.GONE);
                linear_content.setGravity(Gravity.CENTER);
                linear_content.addView(not_result_page);
            } else if (page > 1) {
                // An empty later page on a non-empty list rolls page back so the same page is
                // asked for next time.
                page -= 1;
            }
        } else if (datas.isEmpty()) {
            layout_result.setVisibility(View.GONE);
            linear_content.setGravity(Gravity.CENTER);
            linear_content.addView(not_result_page);
        }
    }

    @Override
    public void onfinish() {

    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        page = 1;
        mPresenter.redPacketDetails(page, ctm_id);
        // The refresh indicator closes immediately, before the reload returns.
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // Requests the next page only when the list is non-empty and a multiple of 10. With 23
        // items it finishes at once, since the last page was short.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page += 1;
            mPresenter.redPacketDetails(page, ctm_id);
        } else {
            materialRefreshLayout.finishRefreshLoadMore();
        }
    }


}
