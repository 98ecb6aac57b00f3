/*
 * Lists the account's stores and handles switching the active one. The list is requested when the
 * screen starts, and again on resume when BaseApp.isCreateStore is set. Tapping a store branches
 * on its audit status: status 1 asks the presenter to switch, status 2 reopens AddNewStoreActivity
 * in mode 2 for that store, and status 0 only shows a waiting toast. When the presenter reports
 * the switch through the no-argument updateUI(), replaceStore() moves the saved store id, the push
 * alias and the chat login over to the new store.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ChangeStoreInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StoreListResponse;
import com.GaldeRio.kekemeish.decoupled.StoreListContact;
import com.GaldeRio.kekemeish.global.DataStringEvent;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.presenter.StoreListPresenter;
import com.GaldeRio.kekemeish.ui.adapter.StoreListRecycleAdapter;
import com.GaldeRio.kekemeish.utils.LoginChatUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class StoreListActivity extends BaseActivity<StoreListPresenter> implements StoreListContact.IStoreListView {

    private RecyclerView mRecycleView;
    private ArrayList<StoreListResponse.AccountManagerBodyDto> mStoreList;
    private LinearLayout linear_add_account;
    private StoreListRecycleAdapter adapter;
    /**
     * Holds the store chosen in the item click until replaceStore() saves it as "store_id"; it is
     * only assigned on a status-1 tap.
     */
    public Integer new_store_id;
    private ImageView img_delete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_store;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new StoreListPresenter(this));

        setTitleBar(txtTitle, R.string.txt_title_account_manager, null);
        mRecycleView = findViewById(R.id.store_list_view);
        linear_add_account = findViewById(R.id.linear_add_account);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        linear_add_account.setOnClickListener(this);
        // The edit action hands the current list to DeleteStoreActivity as a Serializable under
        // "mStoreList".
        txtTitle.addAction(new TitleBar.TextAction("编辑") {
            @Override
            public void performAction(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("mStoreList", mStoreList);
                startActivity(DeleteStoreActivity.class, bundle);

            }
        }, false);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mPresenter.getStoreList();
        mStoreList = new ArrayList<>();
        // The adapter is given mStoreList itself, and the click handler indexes mStoreList by
        // adapter position, so both must keep referring to the same list.
        adapter = new StoreListRecycleAdapter(this, mStoreList, R.layout.adapter_store_list_item);

        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Audit status 1 means the store can be switched to; values other than 0, 1 and 2
                // do nothing.
                if (mStoreList.get(position).getStore().getAuditstore() == 1) {
                    //切换门店
                    new_store_id = mStoreList.get(position).getStore_id();
                    mPresenter.replaceStore(mStoreList.get(position).getStore_id());
                    adapter.notifyDataSetChanged();
                } else if (mStoreList.get(position).getStore().getAuditstore() == 2) {
                    //审核失败
                    Bundle bundle = new Bundle();
                    bundle.putInt("addStoreTag", 2);
                    bundle.putInt("store_id", mStoreList.get(position).getStore().getId());
                    startActivity(AddNewStoreActivity.class, bundle);
                } else if (mStoreList.get(position).getStore().getAuditstore() == 0) {
                    //审核中
                    ToastUtils.showShort("店铺资料审核中，请耐心等待");
                }

            }
        });
    }

    /**
     * The order matters here. The old alias is removed first, while "alias" still holds it, and
     * only then are "store_id" and "alias" overwritten. Chat is logged out, then logged in again
     * with the stored user name and password, and finally a DataStringEvent("1") is posted to
     * EventBus subscribers.
     */
    private void replaceStore() {
        //将切换门店的alias删除
        BaseApp.cast(this).deleteAlias(BaseApp.getString("alias", ""));
        BaseApp.putInt("store_id", new_store_id);

        //环信切换
        EMClient.getInstance().logout(true);

        StackManager.getInstance().popTopActivitys(HomeActivity.class);
        // The new alias is the stored user name followed by getStore_id(); for example "user1" and
        // 42 give "user142". The same value is saved and registered, so the next switch can delete
        // it.
        BaseApp.putString("alias", BaseApp.getString("userName", "") + getStore_id());
        BaseApp.cast(this).setAlias(BaseApp.getString("userName", "") + getStore_id());
        LoginChatUtils.loginChat(BaseApp.getString("userName", ""), BaseApp.getString("pass", ""));
        EventBus.getDefault().post(new DataStringEvent("1"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the refresh, so each store creation triggers exactly one
        // reload here.
        if (BaseApp.isCreateStore) {
            BaseApp.isCreateStore = false;
            mPresenter.getStoreList();
        }
    }

    @Override
    public void updateUI(StoreListResponse bodyDtoResponse, int position) {
        // A null or empty data list leaves the rows already shown untouched. Otherwise
        // addAllAndClear replaces the adapter contents with the new data.
        if (bodyDtoResponse.getData() == null)
            return;
        if (bodyDtoResponse.getData().isEmpty()) {
            return;
        } else {
            adapter.addAllAndClear(bodyDtoResponse.getData());
        }
    }

    /**
     * Called on the switch result; everything after the store change is done in replaceStore().
     */
    @Override
    public void updateUI() {
        replaceStore();
    }

    @Override
    public void updateUI(ChangeStoreInfoResponse responseDto) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.linear_add_account:
                //添加/创建门店
                    Bundle bundle = new Bundle();
                    // Mode 3 opens AddNewStoreActivity for a new store, unlike mode 2, which the
                    // item click uses to resubmit a rejected store.
                    bundle.putInt("addStoreTag",3);
                    startActivity(AddNewStoreActivity.class,bundle);
                break;
        }
    }
}
