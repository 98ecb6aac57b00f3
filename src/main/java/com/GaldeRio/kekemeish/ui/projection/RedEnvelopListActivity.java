/*
 * Shows the staff member's red envelopes in a paged list, and from it lets the user open one
 * envelope's receivers, start sending a new one, or delete a selected set. Each load goes through
 * the presenter, and the result arrives in updateUI(RedEnvelopResponse). That method swaps the
 * single content container between the inflated list layout and the inflated empty-page layout.
 * The page field, mRedEvelopList and deleteId are shared by the refresh, load-more, delete and
 * activity-result paths. Each of those paths resets or advances page before asking the presenter
 * for data.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.RedEnvelopGetListBean;
import com.GaldeRio.kekemeish.bean.RedEnvelopResponse;
import com.GaldeRio.kekemeish.decoupled.RedEnvelopeContacts;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.presenter.RedEnveLopePresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.RedEnvelopAdapter;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：员工红包列表
 */
public class RedEnvelopListActivity extends BaseActivity<RedEnveLopePresenterCompl> implements RedEnvelopeContacts.IRedEnveLopeView, OnRefreshLoadMoreListener {
    private RecyclerView mRecycleView;
    private RedEnvelopAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and appended to in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<RedEnvelopResponse.RedEnvelopResponseDto> mRedEvelopList;
    private RelativeLayout linearRedContent;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Empty-state layout and list layout are inflated once, and updateUI attaches exactly one of
     * them to linearRedContent.
     */
    private View notRedPageView;
    private View redPageListView;
    private Button btnSendRed, btn_delete, btn_send_red;
    private LinearLayout layout_bottom;
    /**
     * Read from BaseApp: 0 hides the bottom action bar, 1 or 2 shows it and makes the large image
     * clickable, and other values leave both views at their layout defaults.
     */
    private int staff_iscreator = 0;
    private RelativeLayout id_rl;
    private CenterDialog deleteDialog;
    /**
     * Current page number for the presenter. It starts at 1, is reset to 1 on refresh, reload or
     * delete, and is raised by onLoadMore.
     */
    private int page = 1;
    /**
     * Ids of the envelopes chosen for deletion; setButtonState may replace it with the caller's
     * list.
     */
    private List<String> deleteId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelop_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "红包", new TitleBar.TextAction("历史记录") {
            @Override
            public void performAction(View view) {
                startActivity(RedEnvelopHistoryActivity.class);
            }
        });

        // The presenter must exist before initStaticData runs, because that method issues the
        // first list request through mPresenter.
        createPresenter(new RedEnveLopePresenterCompl(this));
        linearRedContent = findViewById(R.id.linear_red_content);
        // Inflated with a null parent so either layout can later be added to linearRedContent on
        // demand.
        notRedPageView = LayoutInflater.from(this).inflate(R.layout.red_envelop_not, null);
        redPageListView = LayoutInflater.from(this).inflate(R.layout.red_envelope_list, null);
        mRecycleView = redPageListView.findViewById(R.id.mRecycleView);
        mRefreshLayout = redPageListView.findViewById(R.id.mRefreshLayout);
        btn_send_red = redPageListView.findViewById(R.id.btn_send_red);
        btnSendRed = notRedPageView.findViewById(R.id.btn_send_red_envelope);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        id_rl = notRedPageView.findViewById(R.id.id_rl);
        layout_bottom = redPageListView.findViewById(R.id.layout_bottom);
        btn_delete = redPageListView.findViewById(R.id.btn_delete);

        // Only creators (1 or 2) get the send and delete bar and a tappable image; ordinary staff
        // (0) see a different background and no actions.
        staff_iscreator = BaseApp.getInt("staff_iscreator", 0);
        if (staff_iscreator == 0) {//普通员工
            id_rl.setBackground(getResources().getDrawable(R.drawable.staff_no_red_packet));
            layout_bottom.setVisibility(View.GONE);
        } else if (1 == staff_iscreator || 2 == staff_iscreator) {
            id_rl.setBackground(getResources().getDrawable(R.drawable.redenvelop_bg));
            id_rl.setOnClickListener(this);
            layout_bottom.setVisibility(View.VISIBLE);
        }

        btn_send_red.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btnSendRed.setOnClickListener(this);

        // Pull-down calls onRefresh and pull-up calls onLoadMore through this class as the
        // listener.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        mRefreshLayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on the title bar goes through StackManager with HomeActivity instead of
                // just finishing this screen.
                StackManager.getInstance().popTopActivitys(HomeActivity.class);
            }
        });

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        deleteId = new ArrayList<>();
        // First request for page 1; the adapter below is created before the response can reach
        // updateUI.
        setmRefreshPage(page);
        mRedEvelopList = new ArrayList<>();
        adapter = new RedEnvelopAdapter(this, mRedEvelopList, R.layout.item_red_envelop);
        mRecycleView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the id of the tapped envelope so the next screen can list who received
                // it.
                bundle.putString("redpacket_id", mRedEvelopList.get(position).getId());
                startActivity(RedEnvelopGetListActivity.class, bundle);
            }
        });

        deleteDialog = new CenterDialog(this, R.layout.dialog_new_vouchers, new int[]
                {R.id.dialog_message, R.id.cancel_Button, R.id.positive_Button}, Gravity.CENTER,
                new String[]{"删除后将不会被找回，确认删除？", "取消", "确认"});
        deleteDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        dialog.dismiss();
                        break;
                    case R.id.positive_Button:
                        // Joins the selected ids with commas, for example ["7","9","12"] becomes
                        // "7,9,12", and sends them in one delete call.
                        StringBuilder sb = new StringBuilder();
                        if (deleteId.size() > 0) {
                            for (int i = 0; i < deleteId.size(); i++) {
                                if (i == (deleteId.size() - 1)) {
                                    sb.append(deleteId.get(i));
                                } else {
                                    sb.append(deleteId.get(i)).append(",");
                                }
                            }
                        }
                        mPresenter.deleteRedPackage(sb.toString());
                        dialog.dismiss();
                        break;
                }
            }
        });

    }

    //设置button显示状态
    public void setButtonState(List<String> list) {
        // Keeps a reference to the given list instead of a copy, so later deleteId.clear() calls
        // empty the caller's list as well.
        deleteId = list;
        if (list.size() > 0) {
            btn_delete.setEnabled(true);
        } else {
            btn_delete.setEnabled(false);
        }
    }

    @Override
    public void updateUI(RedEnvelopResponse response) {
        // Page 1 replaces the list, and later pages are appended to it.
        if (page == 1) {
            mRedEvelopList.clear();
        }
        // Clears the container first so that adding the list or empty layout never finds it
        // already attached.
        linearRedContent.removeAllViews();
        if (response != null) {
            if (response.getData() != null && response.getData().size() > 0) {
                linearRedContent.addView(redPageListView);
                mRedEvelopList.addAll(response.getData());

            } else {
                // An empty later page rolls page back, so the next load-more asks for the same
                // page again instead of skipping ahead.
                if (page > 1) {
                    page--;
                }
                // Items already loaded keep the list visible; the empty page shows only when
                // nothing has been loaded at all.
                if (mRedEvelopList.size() > 0) {
                    linearRedContent.addView(redPageListView);

                } else {
                    linearRedContent.addView(notRedPageView);
                }

            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUI(RedEnvelopGetListBean response) {
    }

    @Override
    public void updateUI() {
        // Clears the selection, disables delete and reloads from page 1.
        deleteId.clear();
        btn_delete.setEnabled(false);
        page = 1;
        setmRefreshPage(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 from the send screen, opened with request code 201, triggers a full
        // reload and clears the selection.
        if (resultCode == 200) {
            page = 1;
            deleteId.clear();
            setButtonState(deleteId);
            setmRefreshPage(page);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_delete:
                deleteDialog.show();
                break;
            case R.id.id_rl:/*点击本页面红包大图片*/
            case R.id.btn_send_red_envelope:/*点击发红包按钮*/
            case R.id.btn_send_red:/*非空页面，点击Btn发红包*/
                // All three send entry points open the same screen for a result, so a successful
                // send refreshes this list in onActivityResult.
                startActivityForResult(RedEnvelopeActivity.class, 201);
                break;
        }
    }

    private void setmRefreshPage(int pages) {
        // Every list load goes through here with the given page number; the second argument is
        // always 1.
        mPresenter.redEnvelopList(pages, 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        setmRefreshPage(page);
        deleteId.clear();
        setButtonState(deleteId);
        // The refresh indicator is closed right away, without waiting for the response.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Another page is requested only when the list size is a multiple of 10. For example, 20
        // items ask for page 3, while 15 items mean the last page was short and nothing is
        // requested.
        if ((mRedEvelopList.size() % 10) == 0) {
            page++;
            setmRefreshPage(page);
        }
        mRefreshLayout.finishLoadMore();
    }

}
