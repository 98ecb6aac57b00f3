/*
 * Lists the staff who can receive customers, using the first page fetched for the source staff id.
 * Tapping a staff row sends that staff's id and the picked customers' ids, joined with commas, to
 * the presenter. On success the presenter calls updateUI(), which sets a shared BaseApp flag and
 * shows a dialog chosen by isall. If all customers were moved, the dialog has only a cancel button
 * leading back to StaffDetailActivity. If only some were moved, a positive button also returns
 * result 301, so the previous screen reloads.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.OrderReplaceStaffResponse;
import com.GaldeRio.kekemeish.bean.response.TransfercustomlistResponse;
import com.GaldeRio.kekemeish.decoupled.IReplaceContacts;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.presenter.ReplacePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ReplaceteacherAdapter;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TransferStaffListActivity extends BaseActivity<ReplacePresenterCompl> implements IReplaceContacts.IReplaceView {
    //reacyclerView
    private RecyclerView mRecycleView;
    private ReplaceteacherAdapter adapter;
    private SmartRefreshLayout refresh_layout;
    private List<OrderReplaceStaffResponse.OrderReplaceStaffInfo> mStaffInfoList;
    private int page = 1;
    private ArrayList<TransfercustomlistResponse.TransfercustomlistDto> customList;
    private String id;
    private StringBuilder sb;
    private CenterDialog dialog;
    private boolean isall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ReplacePresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_custom_allocation, new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        txtTitle.setLeftVisible(false);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView = findViewById(R.id.mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Pure scroll mode turns off pull refresh and load more; page is never changed here, so
        // only page 1 of staff is shown.
        refresh_layout.setEnablePureScrollMode(true);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras, customList and id stay null and isall stays false.
        if (intent.getExtras() != null) {
            customList = (ArrayList<TransfercustomlistResponse.TransfercustomlistDto>) intent.getExtras().getSerializable("customList");
            id = intent.getExtras().getString("id");
            isall = intent.getExtras().getBoolean("isall");
        }
        mStaffInfoList = new ArrayList<OrderReplaceStaffResponse.OrderReplaceStaffInfo>();
        mPresenter.getStaffTransferList(id,page);
        adapter = new ReplaceteacherAdapter(this, mStaffInfoList, R.layout.adapter_replace_teacher_item);
        mRecycleView.setAdapter(adapter);
        sb = new StringBuilder();
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
               // The builder is emptied on each tap so repeated taps don't pile up ids. The loop
               // joins them without a trailing comma, for example ids 5, 8 and 13 give "5,8,13".
               sb.setLength(0);
               for (int i=0;i<customList.size();i++){
                   if (i == customList.size()-1){
                       sb.append(customList.get(i).getId());
                   }else {
                       sb.append(customList.get(i).getId()).append(",");
                   }
               }
               // The target is the staff at the tapped position; the source staff id is not part
               // of this request.
               mPresenter.getTransferCostomList("http://app.example/newapi/public/sv325/staff/transfercustom",mStaffInfoList.get(position).getId(), sb.toString());
            }
        });
    }



    @Override
    public void updateUI(OrderReplaceStaffResponse staffResponse) {
        if (staffResponse != null && staffResponse.getData() != null && staffResponse.getData().size()>0){
            // Each response is appended; with page fixed at 1 this runs once per screen.
            mStaffInfoList.addAll(staffResponse.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateUI() {
        // The shared flag is set before any dialog button is pressed, so it holds whichever button
        // is chosen.
        BaseApp.isChangeStaffCustom = true;
        if (isall){
            // After an all-customer hand-over, the dialog offers only the cancel button.
            dialog = new CenterDialog(this, R.layout.dialog_custom_1, new int[]{R.id.dialog_message, R.id.cancel_Button});
            dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(CenterDialog dialog, View view) {
                    switch (view.getId()){
                        case R.id.cancel_Button:
                            // StackManager is given StaffDetailActivity, so this flow leaves
                            // through the activity stack rather than returning a result.
                            StackManager.getInstance().popTopActivitys(StaffDetailActivity.class);
                            break;
                    }
                }
            });
        }else {
            dialog = new CenterDialog(this, R.layout.dialog_custom_, new int[]{R.id.dialog_message, R.id.cancel_Button,R.id.positive_Button});
            dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(CenterDialog dialog, View view) {
                    switch (view.getId()){
                        case R.id.cancel_Button:
                            StackManager.getInstance().popTopActivitys(StaffDetailActivity.class);
                            break;
                        case R.id.positive_Button:
                            // 301 is the code TransferStaffCustomActivity's onActivityResult looks
                            // for to clear its selection and reload.
                            setResult(301);
                            finish();
                            break;
                    }
                }
            });
        }
        dialog.show();
    }
}
