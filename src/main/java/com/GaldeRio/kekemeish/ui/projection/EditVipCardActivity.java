/*
 * Lets the user reorder and delete VIP cards. On every resume the presenter is asked for the card
 * list, and its callback updateUi(VipCardResponse) refills mDatas and switches between the
 * sortable list and an empty page. Long-press dragging swaps entries in mDatas. The delete button
 * on a row stores that row in delPosition and opens a confirmation dialog; its positive button
 * asks the presenter to delete the card, and the no-argument updateUi() then removes the row.
 * Tapping complete sends the current order to the presenter as comma-joined ids.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.VipCardResponse;
import com.GaldeRio.kekemeish.decoupled.VipCardControl;
import com.GaldeRio.kekemeish.presenter.VipCardPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.EditVipCardAdapter;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditVipCardActivity extends BaseActivity<VipCardPresenterCompl> implements VipCardControl.IVipCardView {

    private Button btn_complete;
    private LinearLayout linear_content;
    private View not_result_page;
    private SwipeMenuRecyclerView swipe_recyclerview;
    private EditVipCardAdapter adapter;
    private List<VipCardResponse.VipCardResponseDto> mDatas;
    /**
     * Set when a row's delete button is tapped and read again when the dialog is confirmed and
     * when updateUi() runs, so it must still point at the same card through both.
     */
    private int delPosition;
    private CenterDialog dialog;
    private StringBuilder sb;
    private LinearLayout linear_sort;
    /**
     * Drag moves swap the two entries inside mDatas itself, so the order that btn_complete
     * serializes follows what the user dragged; returning true accepts the move.
     */
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            Collections.swap(mDatas, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(int position) {
            mDatas.remove(position);
            adapter.notifyItemRemoved(position);
            // Rows after the removed one are rebound with their new positions. For example, with 5
            // rows, removing position 2 leaves size 4 and rebinds positions 2 to 3 (count 2). This
            // is skipped when the last row was removed, because no rows follow it.
            if (position != mDatas.size()) {
                adapter.notifyItemRangeChanged(position, mDatas.size() - position);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_vipcard;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created first because onResume, the dialog and the complete button all
        // call mPresenter.
        createPresenter(new VipCardPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_editor_store, null);
        btn_complete = findViewById(R.id.btn_complete);
        linear_content = findViewById(R.id.linear_content);
        swipe_recyclerview = findViewById(R.id.swipe_recyclerview);
        linear_sort = findViewById(R.id.linear_sort);
        swipe_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 40-pixel gap above every row except the first; see SpaceItemDecoration.
        swipe_recyclerview.addItemDecoration(new SpaceItemDecoration(40));
        btn_complete.setOnClickListener(this);
        swipe_recyclerview.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。
        swipe_recyclerview.setLongPressDragEnabled(true); // 拖拽排序
        txtTitle.setLeftClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                goBack();

            }
        });
        // Built once here and only attached to linear_content when the list turns out to be empty.
        not_result_page = getNotResultPage("空空如也~");
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // mDatas is only changed in place (clear, addAll, remove, swap) and never reassigned, and
        // each change is followed by an adapter notify call.
        mDatas = new ArrayList<>();
        adapter = new EditVipCardAdapter(this, mDatas);
        adapter.setOnDelListener(new EditVipCardAdapter.OnClickDelListener() {
            @Override
            public void OnDelClick(int position) {
                // The dialog is created further down in this method, but this listener only fires
                // on a later tap, so dialog is set by then.
                delPosition = position;
                dialog.show();
            }
        });
        swipe_recyclerview.setAdapter(adapter);
        dialog = new CenterDialog(this, R.layout.dialog_hint_view, new int[]{R.id.dialog_message, R.id.cancel_Button, R.id.positive_Button}, Gravity.CENTER, new String[]{"确认删除该VIP卡？删除后用户将无法正常购买", "取消", "确定"});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                // Only the positive button acts. Cancel does nothing here, so the list keeps the
                // row.
                switch (view.getId()) {
                    case R.id.positive_Button:
                        mPresenter.delVipCard(mDatas.get(delPosition).getId());
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on each resume, which replaces any drag order that was not yet sent
        // with complete.
        mPresenter.vipCardList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_complete:
                // Ids are joined with a comma between each pair and none at the end: ids 7, 3, 9
                // give "7,3,9". An empty list sends an empty string.
                if (mDatas.size() > 0) {
                    sb = new StringBuilder();
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (i == mDatas.size() - 1) {
                            sb.append(mDatas.get(i).getId());
                        } else {
                            sb.append(mDatas.get(i).getId()).append(",");
                        }
                    }
                    mPresenter.sortVipCrad(sb.toString());
                } else {
                    mPresenter.sortVipCrad("");
                }
                break;

        }
    }

    @Override
    public void updateUi(VipCardResponse vipCardResponse) {
        // Cleared first so that repeated loads on each resume do not duplicate rows.
        mDatas.clear();
        if (vipCardResponse.getData().size() > 0) {
            mDatas.addAll(vipCardResponse.getData());
            linear_content.setVisibility(View.GONE);
            linear_sort.setVisibility(View.VISIBLE);
        } else {
            linear_sort.setVisibility(View.GONE);
            linear_content.setVisibility(View.VISIBLE);
            // A view can have only one parent, and adding it twice makes ViewGroup throw. The
            // check lets the empty page be attached just once however many empty loads arrive.
            if (not_result_page.getParent() == null) {
                linear_content.addView(not_result_page);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUi() {
        // Runs after the presenter reports a successful delete, using the position stored when the
        // delete button was tapped.
        mDatas.remove(delPosition);
        adapter.notifyItemRemoved(delPosition);
        if (delPosition != mDatas.size()) {
            adapter.notifyItemRangeChanged(delPosition, mDatas.size() - delPosition);
        }
        // When the last card goes, the recycler is hidden too and the empty page is centred. The
        // else branch makes the recycler visible again.
        if (mDatas.size() <= 0) {
            linear_sort.setVisibility(View.GONE);
            swipe_recyclerview.setVisibility(View.GONE);
            linear_content.setVisibility(View.VISIBLE);
            if (not_result_page.getParent() == null) {
                linear_content.addView(not_result_page);
            }
            linear_content.setGravity(Gravity.CENTER);
        } else {
            swipe_recyclerview.setVisibility(View.VISIBLE);
            linear_content.setVisibility(View.GONE);
            linear_sort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // The same fixed result code is returned to the caller from both the title-bar back action
        // and the system back key.
        setResult(58);
        finish();
    }

    /**
     * Sets a top offset only for children whose adapter position is not 0, so the space appears
     * between rows and never above the first one.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //中间间隔
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
        }
    }
}
