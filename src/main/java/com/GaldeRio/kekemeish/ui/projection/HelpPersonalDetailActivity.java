/*
 * Lists the people who helped with a share item named by the "ushare_id" extra. initStaticData
 * asks the presenter for the list and sets up an adapter over the empty mHelpPersonalInfoList. The
 * result arrives in updateUI(UshareCustomResponse), which appends the data and refreshes the list.
 * Tapping a row opens CustomInfoActivity only for a user whose custom is non-null, and shows a
 * toast otherwise.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareCustomResponse;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareCustomResponseDto;
import com.GaldeRio.kekemeish.bean.response.ushare.UshareDetailResponse;
import com.GaldeRio.kekemeish.decoupled.IUshareControl;
import com.GaldeRio.kekemeish.presenter.UshareDataDetailPresenter;
import com.GaldeRio.kekemeish.ui.adapter.HelpPersonalAdapter;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class HelpPersonalDetailActivity extends BaseActivity<UshareDataDetailPresenter> implements IUshareControl.IUshareDataDetailView {

    private RecyclerView mRecycleView;
    private SmartRefreshLayout refresh_layout;
    private ArrayList<UshareCustomResponseDto> mHelpPersonalInfoList;
    private HelpPersonalAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "助力人员详情", null);
        createPresenter(new UshareDataDetailPresenter(this));
        mRecycleView = findViewById(R.id.mRecycleView);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Pure scroll mode turns off pull-to-refresh and load-more, leaving only elastic
        // overscroll.
        refresh_layout.setEnablePureScrollMode(true);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The request goes out before the list and adapter exist, so the response must not reach
        // updateUI inside this call.
        mPresenter.getHelpCustomList(intent.getExtras().getString("ushare_id"));
        mHelpPersonalInfoList = new ArrayList<>();
        adapter = new HelpPersonalAdapter(this, mHelpPersonalInfoList, R.layout.item_help_personal_info);
        mRecycleView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mHelpPersonalInfoList.get(position).getCustom() != null) {
                    Bundle bundle = new Bundle();
                    // ctm_id is parsed with Integer.valueOf, so it must be a decimal integer
                    // string or a NumberFormatException is thrown.
                    bundle.putInt("custom_id", Integer.valueOf(mHelpPersonalInfoList.get(position).getCtm_id()));
                    startActivity(CustomInfoActivity.class, bundle);
                } else {
                    ToastUtils.showLong("该用户尚未注册无法查看");
                }
            }
        });
    }

    /**
     * The detail response is not used on this screen.
     */
    @Override
    public void updateUI(UshareDetailResponse ushareDetailResponse) {

    }

    @Override
    public void updateUI(UshareCustomResponse ushareCustomResponse) {
        // Null or empty data adds nothing, but the adapter is still notified. Items are appended,
        // so repeated responses add up rather than replace.
        if (ushareCustomResponse.getData() != null && ushareCustomResponse.getData().size() > 0) {
            mHelpPersonalInfoList.addAll(ushareCustomResponse.getData());
        }
        adapter.notifyDataSetChanged();
    }
}
