/*
 * Lists the stores passed in by the caller and lets the user delete one by swiping a row open and
 * tapping its right-side delete item. The tap records the row position and opens a confirm dialog.
 * The dialog refuses to delete the only remaining store or the store currently logged in;
 * otherwise it asks the presenter to delete. The presenter calls updateUI(response, position),
 * which removes that row. selectedPosition is the state shared between the swipe listener, the
 * dialog and the presenter call.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.ChangeStoreInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StoreListResponse;
import com.GaldeRio.kekemeish.decoupled.StoreListContact;
import com.GaldeRio.kekemeish.presenter.StoreListPresenter;
import com.GaldeRio.kekemeish.ui.adapter.DeleteStoreListAdapter;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class DeleteStoreActivity extends BaseActivity<StoreListPresenter> implements StoreListContact.IStoreListView {
    private SwipeMenuRecyclerView mRecycleView;
    private DeleteStoreListAdapter adapter;
    private ArrayList<StoreListResponse.AccountManagerBodyDto> mStoreList;
    private CenterDialog confirmOrderDialog;
    /**
     * Adapter position captured when the delete item is tapped and read later by the dialog's
     * confirm handler, so it is only meaningful after a swipe tap.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.recycleview_scroll_left;
    }

    /**
     * Gives each row one right-side delete item, as wide as the activity_margin_60 dimension and
     * as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.activity_margin_60);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(DeleteStoreActivity.this).setBackgroundDrawable(R.drawable.selector_red)
                    .setImage(R.drawable.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);

            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The menu is closed before the dialog opens, so the row is back in place while the
            // user decides.
            closeable.smoothCloseMenu();
            selectedPosition = adapterPosition;
            confirmOrderDialog.show();
        }
    };

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new StoreListPresenter(this));
        setTitleBar(txtTitle, R.string.txt_editor_store, new TitleBar.TextAction("完成") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        mRecycleView = findViewById(R.id.recycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setSwipeMenuCreator(swipeMenuCreator);
        mRecycleView.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Requires the launching intent to carry extras holding the serialized store list under
        // "mStoreList".
        mStoreList = (ArrayList<StoreListResponse.AccountManagerBodyDto>) intent.getExtras().getSerializable("mStoreList");
        // The adapter gets this same list instance, so removals in updateUI change what it shows.
        adapter = new DeleteStoreListAdapter(this, mStoreList, mRecycleView);
        mRecycleView.setAdapter(adapter);
        // The view ids (message, cancel, confirm) pair in order with the three strings that fill
        // them.
        confirmOrderDialog = new CenterDialog(this, R.layout.dialog_custom_, new int[]{R.id.dialog_message
                , R.id.cancel_Button,
                R.id.positive_Button}, Gravity.CENTER, new String[]{"删除选择店铺后将无法恢复？",
                "取消", "确认"});
        confirmOrderDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                // Only the confirm button acts; a cancel tap does nothing here.
                if (view.getId() == R.id.positive_Button) {
                    // Two guards come before any request: at least one store must remain, and the
                    // store of the current session cannot be removed.
                    if (mStoreList.size() == 1) {
                        ToastUtils.showShort("请至少保留一个登录账号");
                    } else if (getStore_id().equals(mStoreList.get(selectedPosition).getStore_id())) {
                        ToastUtils.showShort("不可删除当前登陆店铺！");
                    } else {
                        // The position is sent along so the presenter's callback knows which row
                        // to drop.
                        mPresenter.deleteStore(mStoreList.get(selectedPosition).getStaff_id(), mStoreList.get(selectedPosition).getStore_id(), selectedPosition);
                    }
                }
            }
        }, true);
    }

    @Override
    public void updateUI(StoreListResponse bodyDtoResponse, int position) {
        // Sets the shared application flag BaseApp.isCreateStore after a successful delete.
        BaseApp.isCreateStore = true;
        mStoreList.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one are rebound so their positions stay right. With 5 stores,
        // removing position 1 leaves size 4 and rebinds 3 rows from 1. Removing position 4 leaves
        // size 4, equal to position, so nothing follows and the call is skipped.
        if (position != mStoreList.size()) { // 如果移除的是最后一个，忽略
            adapter.notifyItemRangeChanged(position, mStoreList.size() - position);
        }
    }

    /**
     * Empty callbacks required by the view interface; this screen only uses the delete result.
     */
    @Override
    public void updateUI(ChangeStoreInfoResponse responseDto) {

    }

    @Override
    public void updateUI() {

    }


}
