/*
 * Customer search screen. Pressing enter in the search box hides the keyboard and calls
 * CustomPresenterCompl.getCustomList with 20, 1, three -1 values and the typed text. The response
 * arrives in updateUI(CustomManagerResponse), which either fills SearchCustomListAdapter and shows
 * the list, or hides the list and shows a prebuilt no-result view. Tapping a row opens
 * CustomInfoActivity with that customer's id in a Bundle. The other ICustomView callbacks are
 * empty here.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ConsumptionRecordResponse;
import com.GaldeRio.kekemeish.bean.response.CustomInfoPageResponse;
import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;
import com.GaldeRio.kekemeish.decoupled.CustomContacts;
import com.GaldeRio.kekemeish.presenter.CustomPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.SearchCustomListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾客搜索
 */
public class SearchCustomActivity extends BaseActivity<CustomPresenterCompl> implements CustomContacts.ICustomView {

    private RecyclerView mRecycleView;

    private EditText et_search;

    private TextView tv_cancel;

    private LinearLayout linear_add_page;

    private SearchCustomListAdapter adapter;

    private View not_result_page;

    /**
     * Handed to the adapter at creation; row clicks look up the customer id here by position.
     */
    private List<CustomManagerResponse.CustomMangerInfo.CustomListInfo> mCustomList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchproject;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CustomPresenterCompl(this));
        et_search = findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        mRecycleView = findViewById(R.id.rv_project);
        linear_add_page = findViewById(R.id.linear_add_page);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        tv_cancel.setOnClickListener(this);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Requiring ACTION_DOWN makes one enter press send a single request, not a second
                // one on key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String content = et_search.getText().toString();
                    mPresenter.getCustomList(20, 1, -1, -1, -1, content);
                }
                // Returning false leaves the key event unconsumed, so other handlers still receive
                // it.
                return false;
            }
        });
        // Built once and reused for every empty result.
        not_result_page = getNotResultPage("没有找到匹配哦~");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mCustomList = new ArrayList<>();
        adapter = new SearchCustomListAdapter(SearchCustomActivity.this, mCustomList, R.layout.item_search_custom_list);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The id is read at click time, from whatever the list holds at that position.
                bundle.putInt("custom_id", mCustomList.get(position).getId());
                SearchCustomActivity.this.startActivity(CustomInfoActivity.class, bundle);
            }
        });
    }


    @Override
    public void updateUI(CustomManagerResponse response) {
        if (response != null) {
            if (response.getData() != null) {
                // Cleared first because not_result_page is a single view instance. Adding it again
                // while it still has this parent would throw, which would happen on the second
                // empty search in a row.
                linear_add_page.removeAllViews();
                // A null or empty customer list both count as no result. A null response or null
                // data leaves the screen untouched.
                if (response.getData().getCustomList() != null && response.getData().getCustomList().size() > 0) {
                    linear_add_page.setVisibility(View.GONE);
                    mRecycleView.setVisibility(View.VISIBLE);
                    // Rows reach the adapter only in this branch, so an empty result only hides
                    // the list and leaves its previous rows in the adapter.
                    adapter.addAllAndClear(response.getData().getCustomList());
                } else {
                    mRecycleView.setVisibility(View.GONE);
                    linear_add_page.setVisibility(View.VISIBLE);
                    linear_add_page.setGravity(Gravity.CENTER);
                    linear_add_page.addView(not_result_page);
                }
            }
        }
    }

    @Override
    public void updateStaff(StaffListResponse staffResponse) {

    }

    @Override
    public void getCustomInfo(CustomInfoPageResponse customInfo) {

    }

    @Override
    public void updateUI(ConsumptionRecordResponse consumptionRecordResponse) {
    }
}
