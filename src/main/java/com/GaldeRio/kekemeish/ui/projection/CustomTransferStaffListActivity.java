/*
 * Lets the user choose the staff member who will receive the customers passed in the launching
 * intent. On start it asks the presenter for the staff list, and each non-empty reply is appended
 * to the list the adapter shows. Tapping a staff row joins the ids of all passed customers with
 * commas and sends them to the presenter with that staff member's id and the tag extra. The "取消"
 * title action only closes the screen.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.OrderReplaceStaffResponse;
import com.GaldeRio.kekemeish.bean.response.VisitorResponse;
import com.GaldeRio.kekemeish.decoupled.IReplaceContacts;
import com.GaldeRio.kekemeish.presenter.ReplacePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ReplaceteacherAdapter;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomTransferStaffListActivity extends BaseActivity<ReplacePresenterCompl> implements IReplaceContacts.IReplaceView {
    private List<OrderReplaceStaffResponse.OrderReplaceStaffInfo> mStaffInfoList;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout refresh_layout;
    private ReplaceteacherAdapter adapter;
    /**
     * This buffer is reused and emptied at the start of each tap, so repeated taps never collect
     * duplicate ids.
     */
    private StringBuilder sb;
    private int tag;
    private ArrayList<VisitorResponse.VisitorResponseDto> customList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view_list;
    }

    /**
     * 界面静态view创建
     */
    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ReplacePresenterCompl(this));
        txtTitle.setImmersive(true);
        txtTitle.setBackgroundColor(getResources().getColor(R.color.white));
        txtTitle.setTitleColor(Color.BLACK);
        txtTitle.setDividerColor(getResources().getColor(R.color.bg_gray_dadada));
        txtTitle.setDividerHeight(1);
        txtTitle.setTitle("分配给");
        txtTitle.addAction(new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                finish();
            }
        }, false);
        mRecycleView = findViewById(R.id.mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        refresh_layout = findViewById(R.id.refresh_layout);
        // Pure scroll mode keeps the bounce but offers no refresh or load-more.
        refresh_layout.setEnablePureScrollMode(true);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            customList = (ArrayList<VisitorResponse.VisitorResponseDto>) intent.getExtras().getSerializable("customList");
            // Defaults to 0 when the extra is absent and is passed to the transfer request
            // unchanged.
            tag = intent.getExtras().getInt("tag", 0);

        }
        mStaffInfoList = new ArrayList<>();
        mPresenter.getTransferStaffList("https://app.vendor.example/public/sv325/custom/transferstafflist", 20, 0);
        adapter = new ReplaceteacherAdapter(this, mStaffInfoList, R.layout.adapter_replace_teacher_item);
        mRecycleView.setAdapter(adapter);
        sb = new StringBuilder();
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                sb.setLength(0);
                for (int i = 0; i < customList.size(); i++) {
                    // The last id gets no trailing comma, so ids 5, 8 and 9 give "5,8,9".
                    if (i == customList.size() - 1) {
                        sb.append(customList.get(i).getId());
                    } else {
                        sb.append(customList.get(i).getId()).append(",");
                    }
                }
                // The position indexes mStaffInfoList directly, because the adapter displays that
                // same list.
                mPresenter.getCustomStaffList("https://app.vendor.example/public/sv325/custom/transfercustom", mStaffInfoList.get(position).getId(), sb.toString(), tag);
            }
        });
    }

    @Override
    public void updateUI(OrderReplaceStaffResponse staffResponse) {
        if (staffResponse != null) {
            if (staffResponse.getData() != null && staffResponse.getData().size() > 0) {
                // Replies are appended and never replace earlier rows.
                mStaffInfoList.addAll(staffResponse.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Part of the view contract. This screen leaves it empty.
     */
    @Override
    public void updateUI() {

    }

}
