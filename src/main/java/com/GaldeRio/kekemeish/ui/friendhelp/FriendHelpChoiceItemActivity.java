/*
 * Lets the user pick one item from a paged list, filtered by a category popup, and hands the pick
 * back to the caller. initStaticView wires views and the presenter, and initStaticData builds the
 * adapter and popup and asks for page 1. Results come back through
 * updateUi(ExperienceCardItemSponseDto), which fills the list and builds the categories once.
 * Refresh, load-more, resume and category picks all change page or item_type and then call
 * getActUrl. datas, page, item_type and choiceData are the state shared by these paths.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceCradResponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.bean.response.ExperiencecardEndResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.decoupled.ExperienceCardControl;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.ExperienceCardPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ProjectPopListAdapter;
import com.GaldeRio.kekemeish.ui.projection.AddProjectAcivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 母亲节  选择项目
 */
public class FriendHelpChoiceItemActivity extends BaseActivity<ExperienceCardPresenterCompl> implements ExperienceCardControl.IExperienceCardView, OnRefreshLoadMoreListener {

    private LinearLayout ll_allproject;
    private TextView tv_item_type;
    private ImageView iv_down;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_project;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private LinearLayout layout_bottm;
    private LinearLayout ll_nulldata_layout;
    private Button btn_add_project;

    private MyPopWindow pop;
    private ProjectPopListAdapter popAdapter;
    /**
     * Popup categories. They are built once from the first response that carries any, led by an
     * all-items entry with id "0", and are never cleared.
     */
    private List<PopListData> classData;

    private FriendHelpChoiceItemAdapter adapter;
    /**
     * The same list object is given to the adapter, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ExperienceCardItemSponseDto.ItemList> datas;
    /**
     * A 1-based page number sent with each request. Resetting it to 1 makes updateUi clear the
     * list before appending.
     */
    private int page = 1;

    /**
     * Category id sent with each request; "0" is the all-items entry that updateUi adds.
     */
    private String item_type = "0";
    /**
     * Stays null until a row is tapped and goes back to null when page 1 reloads. tv_confirm will
     * not return a result while it is null.
     */
    private ExperienceCardItemSponseDto.ItemList choiceData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friendhelp_choiceitem;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // mPresenter must exist before getActUrl is called.
        createPresenter(new ExperienceCardPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_experiencecard_choiceitem, null);
        txtTitle.setLeftVisible(false);
        ll_allproject = findViewById(R.id.ll_allproject);
        tv_item_type = findViewById(R.id.tv_item_type);
        iv_down = findViewById(R.id.iv_down);
        refresh_layout = findViewById(R.id.refresh_layout);
        rv_project = findViewById(R.id.rv_project);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        layout_bottm = findViewById(R.id.layout_bottm);
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        btn_add_project = findViewById(R.id.btn_add_project);

        rv_project.setLayoutManager(new LinearLayoutManager(this));
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setOnRefreshLoadMoreListener(this);
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refresh_layout.setEnableHeaderTranslationContent(true);
        refresh_layout.setEnableFooterTranslationContent(true);

        // All four clicks go to onClick, which switches on the view id.
        btn_add_project.setOnClickListener(this);
        ll_allproject.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        classData = new ArrayList<PopListData>();
        datas = new ArrayList<>();
        adapter = new FriendHelpChoiceItemAdapter(this, datas, R.layout.item_motherday_choiceitem);
        rv_project.setAdapter(adapter);
        // Requests page 1 as soon as the adapter is attached to the RecyclerView.
        getActUrl();
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: clears every row's flag, marks the tapped row, enables confirm
                // and stores the row in choiceData. Redrawing every row removes the old highlight.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setIscheck(false);
                }
                datas.get(position).setIscheck(true);
                tv_confirm.setEnabled(true);
                choiceData = datas.get(position);
                adapter.notifyDataSetChanged();

            }
        });
        popAdapter = new ProjectPopListAdapter(this, classData);
        pop = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, popAdapter);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same single-choice marking for categories. The picked id goes into item_type and
                // page 1 is reloaded, so updateUi then drops the rows and choiceData.
                for (int i = 0; i < classData.size(); i++) {
                    classData.get(i).setCheck(false);
                }
                classData.get(position).setCheck(true);
                tv_item_type.setTextColor(getResources().getColor(R.color.white));
                iv_down.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                item_type = classData.get(position).getId();
                tv_item_type.setText(classData.get(position).getText());
                page = 1;
                getActUrl();
                pop.dismiss();
            }
        });
    }

    /**
     * Sends the current item_type and page together; the returned list is handled in
     * updateUi(ExperienceCardItemSponseDto).
     */
    private void getActUrl() {
        mPresenter.ushareItemList(item_type, page);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // One Bundle serves both the add-project request and the confirm result.
        Bundle data = new Bundle();
        switch (view.getId()) {
            case R.id.ll_allproject:
                showPop();
                break;
            case R.id.btn_add_project:
                data.putInt("join_type",3);
                // Opens the add screen with request code 201. When this screen returns to the
                // front, onResume reloads page 1.
                startActivityForResult(AddProjectAcivity.class, data,201);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Confirm returns nothing until a row has been tapped since the last page-1 load;
                // it only shows a toast.
                if (choiceData == null) {
                    ToastUtils.showLong("请挑选项目");
                } else {
                    data.putSerializable("item", choiceData);
                    Intent intent = new Intent();
                    intent.putExtras(data);
                    // The caller finds the chosen item in extra "item", with result code
                    // MSG.MOTHERDAY_CHOICEITEM.
                    setResult(MSG.MOTHERDAY_CHOICEITEM, intent);
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1, and updateUi then clears the current
        // selection.
        page = 1;
        getActUrl();
    }

    private void showPop() {
        // The popup opens only after categories have arrived, and a tap before then does nothing.
        // The header turns golden while the popup is open, and picking an item sets it back to
        // white.
        if (classData.size() > 0) {
            pop.iniPopWindow();
            tv_item_type.setTextColor(getResources().getColor(R.color.theme_color_d6af76));
            iv_down.setBackground(getResources().getDrawable(R.drawable.up_golden));
            pop.showPopupWindow(ll_allproject);
        }
    }

    /**
     * Required by IExperienceCardView; only the item-list overload below does work on this screen.
     */
    @Override
    public void updateUi(ExperienceCradResponseDto bodyDto) {

    }

    @Override
    public void updateUi(ExperiencecardEndResponseDto reponse) {

    }

    @Override
    public void updateUi(ExperienceCardItemSponseDto cardItemSponseDto) {
        // Page 1 means a fresh list, so old rows and the selection are dropped before appending.
        if (page == 1) {
            datas.clear();
            choiceData = null;
        }
        // The classData size check builds categories only once. Example: a response listing two
        // categories gives three entries, the checked "all" entry with id "0" plus those two.
        if (cardItemSponseDto.getData() != null && cardItemSponseDto.getData().getItemsimgList().size() > 0 && classData.size() <= 0) {
            PopListData allData = new PopListData();
            allData.setId("0");
            allData.setText("全部项目");
            allData.setCheck(true);
            classData.add(allData);
            for (int i = 0; i < cardItemSponseDto.getData().getItemsimgList().size(); i++) {
                PopListData data = new PopListData();
                data.setCheck(false);
                data.setId(cardItemSponseDto.getData().getItemsimgList().get(i).getId());
                data.setText(cardItemSponseDto.getData().getItemsimgList().get(i).getName());
                classData.add(data);
            }
        }

        // A non-empty page shows the list, filter bar and bottom bar and appends the rows. An
        // empty later page, with rows already held, changes nothing.
        if (cardItemSponseDto.getData() != null && cardItemSponseDto.getData().getItemList().size() > 0) {
            ll_allproject.setVisibility(View.VISIBLE);
            refresh_layout.setVisibility(View.VISIBLE);
            layout_bottm.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
            datas.addAll(cardItemSponseDto.getData().getItemList());
            adapter.notifyDataSetChanged();
        } else if (datas.size() <= 0) {
            // An empty result under "all" hides the filter bar. Under a specific category the bar
            // stays so the user can switch back, and the add button is hidden instead.
            if (item_type.equals("0")) {
                ll_allproject.setVisibility(View.GONE);
            }else {
                btn_add_project.setVisibility(View.GONE);
            }
            layout_bottm.setVisibility(View.GONE);
            refresh_layout.setVisibility(View.GONE);
            ll_nulldata_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateUI(ProjectClassResponseDto responseDto) {

    }

    @Override
    public void updateUI(ExperienceResponse responseDto) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh runs right away, not when the data arrives.
        page = 1;
        getActUrl();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page only when the row count is a positive multiple of 10, and treats
        // any other count as the end. For example, 20 rows move page from 2 to 3, while 23 rows
        // request nothing. The footer is finished either way.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page++;
            getActUrl();
        }
        refreshLayout.finishLoadMore();
    }
}
