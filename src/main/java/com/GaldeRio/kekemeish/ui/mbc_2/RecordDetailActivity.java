/*
 * Shows the tracking steps of one after-sales record. initStaticView attaches a presenter and a
 * vertical list, and initStaticData asks the presenter for the record named by the "id" extra. The
 * presenter answers through the upDataUI callback, which fills the list the adapter was built on,
 * so the activity and presenter share data through that callback rather than through return
 * values.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.mbc.RecordTrackResponse;
import com.GaldeRio.kekemeish.decoupled.ApplyForAfterSalesContacts;
import com.GaldeRio.kekemeish.presenter.AfterSalesRecordTrackPresenterCompl;
import com.GaldeRio.kekemeish.ui.mbc_2.adapter.RecordDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录详情
 */

public class RecordDetailActivity extends BaseActivity<AfterSalesRecordTrackPresenterCompl>
implements ApplyForAfterSalesContacts.IAfterSalesRecordDetailView{
    private TextView tv_vendor_name;
    /**
     * These are the rows the adapter shows; upDataUI only appends to this list, so each callback
     * adds its steps after any already shown.
     */
    private List<RecordTrackResponse.RecordTrackResponseDto> verticalStepBeanList;
    private RecyclerView recycleView;
    private RecordDetailAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // initStaticData calls mPresenter, so it relies on this creation having already run.
        createPresenter(new AfterSalesRecordTrackPresenterCompl(this));
        setTitleBar(txtTitle,"记录详情",null);
        recycleView = findViewById(R.id.recycleView);
        tv_vendor_name = findViewById(R.id.tv_vendor_name);
        // Html.fromHtml turns the font tag into a red span over the word between the tags.
        tv_vendor_name.setText(Html.fromHtml("本次售后服务将由<font color='#e4372d'>卖家</font>为您服务"));
        recycleView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mPresenter.afterSalesRecordDetail(intent.getExtras().getString("id"));
        verticalStepBeanList = new ArrayList<>();
        adapter = new RecordDetailAdapter(this,verticalStepBeanList,R.layout.mbc_item_record_detail);
        recycleView.setAdapter(adapter);
    }

    @Override
    public void upDataUI(RecordTrackResponse recordResponse) {
        // A null data list leaves the rows untouched; otherwise the new steps are added and the
        // whole list is redrawn.
        if (recordResponse.getData() != null){
            verticalStepBeanList.addAll(recordResponse.getData());
            adapter.notifyDataSetChanged();
        }
    }
}
