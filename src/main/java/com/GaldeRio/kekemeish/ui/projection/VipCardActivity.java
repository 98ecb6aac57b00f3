/*
 * Shows the member-card list fetched by a VipCardPresenterCompl and switches between a list layout
 * and an empty-data layout depending on whether the response holds any cards. The presenter is
 * built with this activity as its view and reports back through updateUi, which refills the shared
 * mDatas list that the adapter draws from. The add buttons and the edit title action open other
 * screens with request code 200, and a return with result code 58 triggers a fresh fetch. The add
 * and edit controls are offered only when the stored "staff_iscreator" value is not 0.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.VipCardResponse;
import com.GaldeRio.kekemeish.decoupled.VipCardControl;
import com.GaldeRio.kekemeish.presenter.VipCardPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.VipCardAdapter;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VipCardActivity extends BaseActivity<VipCardPresenterCompl>
        implements VipCardControl.IVipCardView {

    private LinearLayout ll_listlayout;
    private LinearLayout ll_nulldata_layout;
    private Button btn_add_vipcard;
    private SwipeMenuRecyclerView mRecycleView;
    private VipCardAdapter adapter;
    private List<VipCardResponse.VipCardResponseDto> mDatas;
    private Button btn_newcard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vipcard;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // initStaticData calls mPresenter, so the presenter is created here with this activity as
        // the view it reports back to.
        createPresenter(new VipCardPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_vipcard,null);
        ll_listlayout = findViewById(R.id.ll_listlayout);
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        btn_add_vipcard = findViewById(R.id.btn_add_vipcard);
        mRecycleView = findViewById(R.id.mRecycleView);
        btn_newcard = findViewById(R.id.btn_newcard);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // A missing value reads as -1, which also passes, so only a stored 0 hides both add
        // buttons and leaves them without a listener.
        if (BaseApp.getInt("staff_iscreator", -1) != 0) {
            btn_add_vipcard.setOnClickListener(this);
            btn_newcard.setOnClickListener(this);
        }else{
            btn_add_vipcard.setVisibility(View.GONE);
            btn_newcard.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mDatas = new ArrayList<>();
        // The adapter holds this same list instance, so updateUi changes mDatas in place and
        // notifies instead of building a new adapter.
        adapter = new VipCardAdapter(this, mDatas);
        mRecycleView.setAdapter(adapter);
        mPresenter.vipCardList();       //获取会员卡列表
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_newcard:
            case R.id.btn_add_vipcard:
                startActivityForResult(AddVipCardActivity.class,200);
                break;
        }
    }

    @Override
    public void updateUi() {

    }

    @Override
    public void updateUi(VipCardResponse vipCardResponse) {
        if (vipCardResponse.getData().size() > 0) {
            mDatas.clear();
            // Actions are cleared first so repeated successful loads leave at most one edit action
            // instead of adding another each time.
            txtTitle.removeAllActions();
            if (BaseApp.getInt("staff_iscreator", -1) != 0) {
                txtTitle.addAction(new TitleBar.TextAction("编辑") {
                    @Override
                    public void performAction(View view) {
                        startActivityForResult(EditVipCardActivity.class, 200);
                    }
                }, false);
            }
            ll_nulldata_layout.setVisibility(View.GONE);
            ll_listlayout.setVisibility(View.VISIBLE);
            mDatas.addAll(vipCardResponse.getData());
            adapter.notifyDataSetChanged();
            return;
        }
        // Empty response: rows from an earlier non-empty load stay in mDatas and are only hidden
        // along with the list layout.
        txtTitle.removeAllActions();
        ll_nulldata_layout.setVisibility(View.VISIBLE);
        ll_listlayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so either screen started with request code 200 reloads
        // the list when it returns 58.
        if (resultCode ==58) {
            mPresenter.vipCardList();       //获取会员卡列表
        }
    }
}
