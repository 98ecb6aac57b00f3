/*
 * Shows the goods the user follows, loaded through the presenter's myFollow and delivered to
 * upDateUi(FollowGoodsRespons), which replaces the adapter's rows. The title bar swaps between an
 * edit action and a complete action, and these show and hide the bottom bar with its select-all
 * and cancel-follow controls. Select-all flips the adapter's selection using the isall flag. The
 * no-argument upDateUi requests the whole list again.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.FollowGoodsRespons;
import com.GaldeRio.kekemeish.decoupled.FollowGoodsContacts;
import com.GaldeRio.kekemeish.presenter.FollowGoodsPersenterImpl;
import com.GaldeRio.kekemeish.ui.adapter.FollowGoodsAdapter;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class FollowGoodsActivity extends BaseActivity<FollowGoodsPersenterImpl> implements FollowGoodsContacts.IFollowGoodsView {
    private RecyclerView recyclerview;
    private FollowGoodsAdapter adapter;
    private List<FollowGoodsRespons.FollowGoodsInfo> datas;
    private LinearLayout layout_bottom;
    private LinearLayout layout_allcheck;
    private ImageView iv_check;
    private Button btn_cancel_follow;
    /**
     * Select-all state, starting false so the first tap selects every row; each tap flips it after
     * calling the adapter.
     */
    private boolean isall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_goods;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FollowGoodsPersenterImpl(this));
        // editAction is a field initializer, so it already exists when this runs during
        // initStaticView.
        setTitleBar(txtTitle, "关注的商品", editAction);
        recyclerview = findViewById(R.id.recyclerview);
        layout_bottom = findViewById(R.id.layout_bottom);
        layout_allcheck = findViewById(R.id.layout_allcheck);
        iv_check = findViewById(R.id.iv_check);
        btn_cancel_follow = findViewById(R.id.btn_cancel_follow);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        layout_allcheck.setOnClickListener(this);
        btn_cancel_follow.setOnClickListener(this);

    }


    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mPresenter.myFollow();
        // The adapter keeps this list instance, and upDateUi refills it in place.
        datas = new ArrayList<>();
        adapter = new FollowGoodsAdapter(this, datas, R.layout.item_followgoods);
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.layout_allcheck:
                if (isall){
                    adapter.disSelectAll();
                }else {
                    adapter.selectAll();
                }
                isall = !isall;
                break;
        }
    }

    @Override
    public void upDateUi(FollowGoodsRespons followGoodsRespons) {
        // Only a non-empty goods list is added. Existing rows are cleared first.
        datas.clear();
        if (followGoodsRespons.getData() != null && followGoodsRespons.getData().getGoods().getData().size() > 0) {
            datas.addAll(followGoodsRespons.getData().getGoods().getData());
        }
        // The adapter is notified even when the list was cleared to empty, so old rows disappear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void upDateUi() {

        // This callback reloads the full list rather than editing rows locally.
        mPresenter.myFollow();
    }

    /**
     * The two actions swap each other in the title bar, so it holds exactly one of them and the
     * bottom bar is visible only while the complete action is shown.
     */
    TitleBar.TextAction editAction = new TitleBar.TextAction("编辑") {
        @Override
        public void performAction(View view) {
            layout_bottom.setVisibility(View.VISIBLE);
            txtTitle.removeAllActions();
            txtTitle.addAction(completeAction, false);
        }
    };

    TitleBar.TextAction completeAction = new TitleBar.TextAction("完成") {
        @Override
        public void performAction(View view) {
            layout_bottom.setVisibility(View.GONE);
            txtTitle.removeAllActions();
            txtTitle.addAction(editAction, false);
        }
    };

}
