/*
 * Shows one staff member's customers as a paged, filterable list, and lets the user pick customers
 * one by one or all at once. Each pick is mirrored in a horizontal avatar strip. That strip's list
 * is then handed to TransferStaffListActivity. The presenter fetches pages by staff id, page and
 * filter type, and the answers arrive in updateUi. updateUi replaces the rows on page 1 and
 * appends them on later pages. When the next screen returns result code 301, the selection is
 * cleared and page 1 is fetched again.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.TransfercustomlistResponse;
import com.GaldeRio.kekemeish.decoupled.TransferCoustomControl;
import com.GaldeRio.kekemeish.presenter.TransferCoustomPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CheckCustomCircleViewAdapter;
import com.GaldeRio.kekemeish.ui.adapter.TransferStaffCustomAdapter;
import com.GaldeRio.kekemeish.widget.adapter.PopListAdapter;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TransferStaffCustomActivity extends BaseActivity<TransferCoustomPresenterCompl> implements TransferCoustomControl.ITeansferCoustomView,
                                                                                                        OnLoadMoreListener{
    private SmartRefreshLayout refresh_layout;
    private Button btn_complete;
    private Button btn_hand_over;
    private RecyclerView mRecycleView,imgRecycleView;
    private TransferStaffCustomAdapter adapter;
    private CheckCustomCircleViewAdapter circleAdapter;
    /**
     * Backs the avatar strip and is the selection sent to the next screen; it is declared as
     * ArrayList so it can go into the bundle through putSerializable.
     */
    private ArrayList<TransfercustomlistResponse.TransfercustomlistDto> mCirlcleList;
    private List<TransfercustomlistResponse.TransfercustomlistDto> transfercustomlist;
    private boolean isSelect;
    private LinearLayout linear_select;
    private LinearLayout linear_not_page,lineat_buttom;
    private View no_result_page;
    private String staff_id;
    //客户筛选
    private LinearLayout layout_custom;
    private TextView tv_all_custom;
    private List<PopListData> mDataList;
    private PopListAdapter mPopAdapter;
    private MyPopWindow mPopWindow;
    private String[] customStr;
    /**
     * One-based page index: reset to 1 on a filter change and after result 301, raised by
     * onLoadMore.
     */
    private int page = 1;
    /**
     * Position chosen in the filter popup, used both as the index into customStr and as the type
     * sent to the presenter.
     */
    private int type = 0;
    /**
     * True only after the select-all button is pressed, and cleared when the strip becomes empty;
     * the next screen uses it to pick its dialog.
     */
    private boolean isall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new TransferCoustomPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_custom_allocation, null);
        refresh_layout = findViewById(R.id.refresh_layout);
        mRecycleView = findViewById(R.id.mRecycleView);
        imgRecycleView = findViewById(R.id.imgRecycleView);
        btn_complete = findViewById(R.id.btn_complete);
        btn_hand_over = findViewById(R.id.btn_hand_over);
        linear_select = findViewById(R.id.linear_select);
        linear_not_page = findViewById(R.id.linear_not_page);
        lineat_buttom = findViewById(R.id.lineat_buttom);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager imgLinear = new LinearLayoutManager(this);
        imgLinear.setOrientation(LinearLayoutManager.HORIZONTAL);
        imgRecycleView.setLayoutManager(imgLinear);
        btn_complete.setOnClickListener(this);
        btn_hand_over.setOnClickListener(this);
        layout_custom = findViewById(R.id.layout_custom);
        tv_all_custom = findViewById(R.id.tv_all_custom);
        tv_all_custom.setOnClickListener(this);
        //客户筛选
        layout_custom.setVisibility(View.VISIBLE);
        //空页面
        no_result_page =  LayoutInflater.from(this).inflate(R.layout.no_result_page, null);
        ImageView img_not_page = no_result_page.findViewById(R.id.img_not_page);
        TextView tv_not_txt = no_result_page.findViewById(R.id.tv_not_txt);
        img_not_page.setImageResource(R.drawable.icon_nulldata);
        tv_not_txt.setText("Ta的客户资源为空~");
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者Content
        refresh_layout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者Content
        refresh_layout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Requires the launching intent to carry the staff "id" extra, which is used for every
        // list request.
        staff_id = intent.getExtras().getString("id");
        //获取列表数据
        mPresenter.getStaffCoustomList(staff_id,page,type);
        transfercustomlist = new ArrayList<>();
        adapter = new TransferStaffCustomAdapter(this, transfercustomlist, R.layout.adapter_staffcustom_item);
        mRecycleView.setAdapter(adapter);
        mCirlcleList = new ArrayList<>();
        circleAdapter = new CheckCustomCircleViewAdapter(this,mCirlcleList,R.layout.recycle_circle_item);
        imgRecycleView.setAdapter(circleAdapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectItem(position);
                isSelect = true;
                setSelectStatus(isSelect);
                // The adapter's check map may have no entry for a position, so a null is treated
                // as unchecked. A checked row is added to the strip and an unchecked one is
                // removed, matched by the list's equals.
                if (adapter.getIsCheckMap().get(position) != null && adapter.getIsCheckMap().get(position) == true){
                    mCirlcleList.add(transfercustomlist.get(position));
                    circleAdapter.notifyDataSetChanged();
                }else {
                    mCirlcleList.remove(transfercustomlist.get(position));
                    circleAdapter.notifyDataSetChanged();
                }
                // While the strip has items, the selection bar stays shown and scrolls to the
                // newest avatar; an empty strip brings back the select-all button and ends the
                // select-all state.
                if (circleAdapter.getItemCount() != 0) {
                    setSelectStatus(true);
                    //移动到最后一个item位置
                    imgRecycleView.smoothScrollToPosition(circleAdapter.getItemCount()-1);
                } else {
                    isall = false;
                    setSelectStatus(false);
                }
                // The hand-over label shows how many customers are in the strip, for example 3
                // picks give "移交(3)".
                btn_hand_over.setText("移交("+mCirlcleList.size()+")");
            }
        });
        //头像条下拉 item点击,recycleview点击移动到当前position
        circleAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            // Finds the avatar's customer in the customer list and scrolls that row to the top
            // (offset 0).
            @Override
            public void onItemClick(View view, int position) {
                // indexOf returns -1 when the avatar's customer is not among the loaded rows, for
                // example after a filter change, so no scroll is made.
                int index = transfercustomlist.indexOf(mCirlcleList.get(position));
                if (index >= 0) {
                    ((LinearLayoutManager)mRecycleView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                }
            }
        });
        //客户筛选
        customStr = getResources().getStringArray(R.array.custom_list);
        mDataList = new ArrayList<>();
        mPopAdapter = new PopListAdapter(this, mDataList);
        mPopWindow = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, mPopAdapter);
        mPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Going back to page 1 makes updateUi clear the old rows before showing the newly
                // filtered ones.
                page = 1;
                tv_all_custom.setText(customStr[position]);
                type = position;
                mPresenter.getStaffCoustomList(staff_id,page,type);
                mPopWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_complete:
                // Select all covers only the rows loaded so far, and the count shown is
                // transfercustomlist's size; for example, two loaded pages of 10 show "移交(20)".
                isall = true;
                isSelect = true;
                adapter.selectAll();
                setSelectStatus(isSelect);
                btn_hand_over.setText("移交("+transfercustomlist.size()+")");
                circleAdapter.addAllItem(transfercustomlist);
                break;
            //客户筛选
            case R.id.tv_all_custom:
                showPop(customStr, tv_all_custom, true);
                break;
            case R.id.btn_hand_over:
                Bundle bundle = new Bundle();
                bundle.putSerializable("customList",mCirlcleList);
                bundle.putString("id",staff_id);
                bundle.putBoolean("isall",isall);
                // Request code 300; the result is handled in onActivityResult, which checks only
                // the result code.
                startActivityForResult(TransferStaffListActivity.class, bundle, 300);
                break;
        }
    }



    /**
     * 客户筛选
     */
    public void showPop(String[] str, TextView tv, boolean isClick) {
        // The popup rows are rebuilt from the string array on every open, each one unchecked.
        setUpDate(str);
        mPopWindow.iniPopWindow();
        mPopWindow.showAsDropDown(tv, 0, 20);
        // The open popup is marked with the up arrow on the anchor text.
        setPopSelectStyle(tv, isClick);
    }

    private void setUpDate(String[] str) {
        mDataList.clear();
        for (int i = 0; i < str.length; i++) {
            PopListData data = new PopListData();
            data.setText(str[i]);
            data.setCheck(false);
            mDataList.add(data);
        }
        mPopAdapter.notifyDataSetChanged();
    }
    /**
     * isClick true shows the up arrow and false the down arrow; this file only passes true.
     */
    public void setPopSelectStyle(TextView tv, boolean isClick){
        if (isClick){
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_up_arrow),null);
        }else {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.icon_projectmanage_setdown),null);
        }
    }


    @Override
    public void updateUi(TransfercustomlistResponse transfercustomlistResponse) {
        if (transfercustomlistResponse != null){
            // On page 1 the rows are cleared first, so a refresh or filter change replaces the
            // list instead of growing it.
            if (page == 1){
                transfercustomlist.clear();
            }
            //清除不展示其他数据只展示no_result_page
            linear_not_page.removeAllViews();
            if (transfercustomlistResponse.getData() != null && transfercustomlistResponse.getData().size() > 0){
                mRecycleView.setVisibility(View.VISIBLE);
                lineat_buttom.setVisibility(View.VISIBLE);
                transfercustomlist.addAll(transfercustomlistResponse.getData());
                adapter.notifyDataSetChanged();
                adapter.getIniMap();
            }else if (page == 1){
                lineat_buttom.setVisibility(View.GONE);
                mRecycleView.setVisibility(View.GONE);
                linear_not_page.addView(no_result_page);
            }
        }
    }

    /**
     * The select-all button and the selection bar are shown in turn, never both at once.
     */
    public void setSelectStatus(boolean isSelect){
        btn_complete.setVisibility(isSelect?View.GONE:View.VISIBLE);
        linear_select.setVisibility(!isSelect?View.GONE:View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 301 is set by TransferStaffListActivity's positive button after a partial hand-over. The
        // strip and its count are reset, and page 1 is fetched again with the current filter.
        switch (resultCode){
            case 301:
                page = 1;
                mCirlcleList.clear();
                circleAdapter.notifyDataSetChanged();
                btn_hand_over.setText("移交("+mCirlcleList.size()+")");
                mPresenter.getStaffCoustomList(staff_id,page,type);
                break;
        }
    }



    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages are taken to hold 10 rows, so more are asked for only when the loaded count is a
        // multiple of 10. For example, 20 rows ask for page 3 and 17 rows ask for nothing. An
        // empty list also counts, since 0 % 10 == 0.
        if (transfercustomlist.size() % 10 == 0){
            page++;
            mPresenter.getStaffCoustomList(staff_id,page,type);
        }
        // The load-more footer is closed at once, whether or not a request was sent.
        refreshLayout.finishLoadMore();
    }
}
