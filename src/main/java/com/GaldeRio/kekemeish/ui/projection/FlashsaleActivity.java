/*
 * Shows the store's flash sales in a swipeable list, using FlashsalePresenterCompl to load them.
 * Each time the screen resumes, it asks the presenter for the list from last_id "0", and
 * updateUi(FlashsaleResponseDto) clears and refills the shared list or shows the empty-state
 * layout. Only staff whose stored "staff_iscreator" is 1 or 2 get working add buttons, which open
 * AddFlashsaleActivity for a result. Tapping a row opens FlashsaleDetailsActivity for that sale's
 * id. A result code of 58, or the presenter's no-argument updateUi callback, resets to the first
 * page and reloads.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.FlashsaleDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.FlashsaleResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.decoupled.FlashsaleControl;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.FlashsalePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.FlashsaleListAdapter;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *闪购
 */

public class FlashsaleActivity extends BaseActivity<FlashsalePresenterCompl> implements FlashsaleControl.IFlashsaleView {

    private LinearLayout ll_listlayout,ll_nulldata_layout;
    private Button btn_add_flashsale,btn_flashsale;
    /**
     * Page cursor sent to the presenter; "0" means the first page, and updateUi clears the old
     * rows when it is "0".
     */
    private  String last_id="0";
    private SwipeMenuRecyclerView swipe_recyclerview;
    private List<FlashsaleResponseDto.FlashsaleResponse> mDatas;
    private FlashsaleListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FlashsalePresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_flashsale, null);
        ll_listlayout= (LinearLayout) findViewById(R.id.ll_listlayout);
        ll_nulldata_layout= (LinearLayout) findViewById(R.id.ll_nulldata_layout);
        btn_flashsale=(Button) findViewById(R.id.btn_flashsale);
        swipe_recyclerview=(SwipeMenuRecyclerView) findViewById(R.id.swipe_recyclerview);
        btn_add_flashsale= (Button) findViewById(R.id.btn_add_flashsale);

        swipe_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        swipe_recyclerview.setSwipeMenuItemClickListener(menuItemClickListener);
        // A missing value reads as -1, so only roles 1 and 2 get click listeners; everyone else
        // has both add buttons hidden.
        if (BaseApp.getInt("staff_iscreator",-1) ==1 ||BaseApp.getInt("staff_iscreator",-1) ==2  ){
            btn_flashsale.setOnClickListener(this);
            btn_add_flashsale.setOnClickListener(this);
        }else {
            btn_flashsale.setVisibility(View.GONE);
            btn_add_flashsale.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so a sale added or changed on another screen
        // appears without manual refresh.
        mPresenter.FlashsaleList(last_id);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mDatas=new ArrayList<>();
        // The adapter shares this list instance, so updateUi only has to change mDatas and notify.
        adapter=new FlashsaleListAdapter(this,mDatas);
        swipe_recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // Each row's id is passed under "flashsale_id" to the details screen.
                bundle.putString("flashsale_id",mDatas.get(position).getId());
                startActivity(FlashsaleDetailsActivity.class,bundle);
            }
        });
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.activity_margin_60);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(FlashsaleActivity.this)
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setImage(R.drawable.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     *
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
        }
    };
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_flashsale:
            case R.id.btn_add_flashsale:
                // Both buttons open the add screen with request code 200; only its result code is
                // checked in onActivityResult.
                startActivityForResult(AddFlashsaleActivity.class,200);
                break;
        }
    }

    @Override
    public void updateUi(FlashsaleResponseDto flashsaleResponseDto) {
        // A first-page load drops existing rows so the reload does not duplicate them.
        if (last_id.equals("0")){
            mDatas.clear();
            adapter.notifyDataSetChanged();
        }

        // A non-empty page hides the empty-state layout and, for roles 1 and 2 only, shows the add
        // button. An empty page hides the add button and shows the empty-state layout.
        if (flashsaleResponseDto.getData().size()> 0){
            ll_nulldata_layout.setVisibility(View.GONE);
            mDatas.addAll(flashsaleResponseDto.getData());
            adapter.notifyDataSetChanged();
            if (BaseApp.getInt("staff_iscreator",-1) ==1 ||BaseApp.getInt("staff_iscreator",-1) ==2 ){
                btn_add_flashsale.setVisibility(View.VISIBLE);
            }
        }else {
            btn_add_flashsale.setVisibility(View.GONE);
            ll_nulldata_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateUi() {
        last_id="0";
        mPresenter.FlashsaleList(last_id);
    }

    @Override
    public void updateUi(FlashsaleDetailsResponseDto flashsaleDetailsResponseDto) {

    }

    @Override
    public void upDateUi(ProjectDetailsResponseDto projectDetailsResponseDto) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 58 triggers a reload; the request code is not checked.
        if (resultCode==58){
            last_id="0";
            mPresenter.FlashsaleList(last_id);
        }
    }
}
