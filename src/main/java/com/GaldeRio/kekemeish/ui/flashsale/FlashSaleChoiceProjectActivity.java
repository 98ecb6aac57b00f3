/*
 * Lists projects that can be chosen for a flash-sale activity, with a pop-up filter by category
 * and pull-to-refresh paging. Every load goes through miaoshaItemList(item_type, page), whose
 * result arrives in updateUi(ExperienceCardItemSponseDto). That method builds the filter list once
 * and replaces or appends rows depending on page. A refresh, a new filter choice or result code
 * 155 from the add-project screen each reset page to 1 and reload. Load-more moves on only when
 * the row count is a multiple of ten. An EventBus message closes the screen.
 */
package com.GaldeRio.kekemeish.ui.flashsale;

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
import com.GaldeRio.kekemeish.ui.adapter.FlashSaleChoiceProjectAdapter;
import com.GaldeRio.kekemeish.ui.adapter.ProjectPopListAdapter;
import com.GaldeRio.kekemeish.ui.projection.AddProjectAcivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashSaleChoiceProjectActivity extends BaseActivity<ExperienceCardPresenterCompl> implements ExperienceCardControl.IExperienceCardView , OnRefreshLoadMoreListener {

    private TextView tv_item_type;
    private ImageView iv_down;
    private RecyclerView rv_project;
    private ProjectPopListAdapter popAdapter;
    private MyPopWindow pop;
    /**
     * Filter entries for the pop-up, filled once by updateUi; showPop does nothing while this list
     * is empty.
     */
    private List<PopListData> classData;
    /**
     * Rows shown by adapter; it is the same list instance the adapter was built with, so changes
     * here need notifyDataSetChanged.
     */
    private List<ExperienceCardItemSponseDto.ItemList> datas ;
    private FlashSaleChoiceProjectAdapter adapter;
    /**
     * One-based page number sent with every request; stepped back when a later page comes back
     * empty.
     */
    private int page = 1;
    /**
     * Category id of the current filter; "0" is the all-projects entry that updateUi puts first in
     * classData.
     */
    private String item_type = "0";
    private LinearLayout ll_nulldata_layout,ll_allproject;
    private Button btn_add_project;

    private SmartRefreshLayout refresh_layout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_flashchoice_item;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ExperienceCardPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_experiencecard_choiceitem, new TitleBar.TextAction("取消"){
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        // Only the right-hand text action closes the screen; the left title-bar control is hidden.
        txtTitle.setLeftVisible(false);
        ll_allproject=findViewById(R.id.ll_allproject);
        tv_item_type = findViewById(R.id.tv_item_type);
        iv_down = findViewById(R.id.iv_down);

        refresh_layout = findViewById(R.id.refresh_layout);

        rv_project = findViewById(R.id.rv_project);
        ll_nulldata_layout=findViewById(R.id.ll_nulldata_layout);
        btn_add_project=findViewById(R.id.btn_add_project);
        rv_project.setLayoutManager(new LinearLayoutManager(this));


        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setOnRefreshLoadMoreListener(this);
        refresh_layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refresh_layout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refresh_layout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        //跳转到添加项目
        btn_add_project.setOnClickListener(this);

        //筛选列表
        ll_allproject.setOnClickListener(this);
    }


    @Override
    protected void initStaticData(Intent bundle, Bundle savedInstanceState) {
        super.initStaticData(bundle, savedInstanceState);
        // Unregistered in onDestroy. The subscriber below closes this screen when it receives
        // MSG.FLASHSALE_ADD_SUCCEED.
        EventBus.getDefault().register(this);
        classData=new ArrayList<>();
        datas = new ArrayList<>();
        adapter= new FlashSaleChoiceProjectAdapter(this, datas, R.layout.item_flashsale_choiceproject);

        rv_project.setAdapter(adapter);
        // The first load runs with item_type "0" and page 1, before any filter entries exist; its
        // response is what fills classData.
        getActUrl();
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // A project with getIs_used() equal to 1 is refused with a toast instead of
                // opening the settings screen.
                if (datas.get(position).getIs_used()==1){
                    ToastUtils.showLong("不可重复设置相同项目作为活动");
                }else{
                    Bundle bundle = new Bundle();
                    // Only the project id is passed to the settings screen, under the key item_id.
                    bundle.putString("item_id",datas.get(position).getId());
                    startActivity(FlashSaleSettingActivity.class,bundle);
                }

            }
        });

        popAdapter = new ProjectPopListAdapter(this, classData);
        pop = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, popAdapter);

        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing every flag first leaves exactly one entry checked after the tap.
                for (int j = 0; j < classData.size(); j++) {
                    classData.get(j).setCheck(false);
                }
                classData.get(i).setCheck(true);
                // White text and a white arrow replace the gold style that showPop applied while
                // the pop-up was open.
                tv_item_type.setTextColor(getResources().getColor(R.color.white));
                iv_down.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                item_type = classData.get(i).getId();
                tv_item_type.setText(classData.get(i).getText());
                // A new filter starts again at page 1, so updateUi clears the old rows before
                // adding the filtered ones.
                page = 1;
                getActUrl();
                pop.dismiss();

            }
        });
    }
    /**
     * Every load goes through here, so each request carries the current filter and page.
     */
    private void getActUrl() {
        mPresenter.miaoshaItemList(item_type,page);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_allproject:
                showPop();
                break;
            case R.id.btn_add_project:
                Bundle bundle = new Bundle();
                bundle.putInt("join_type", 3);
                // Only result code 155 from this screen triggers a reload in onActivityResult; the
                // request code 201 is not checked there.
                startActivityForResult(AddProjectAcivity.class, bundle,201);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backRefresh(String message){
        // Any other string posted on the bus is ignored.
        if (message.equals(MSG.FLASHSALE_ADD_SUCCEED)){
            finish();
        }
    }
    private void showPop() {
        // With no categories loaded the tap is ignored. Otherwise the label and arrow turn gold
        // while the pop-up is open.
        if (classData.size() > 0) {
            pop.iniPopWindow();
            tv_item_type.setTextColor(getResources().getColor(R.color.theme_color_d6af76));
            iv_down.setBackground(getResources().getDrawable(R.drawable.up_golden));
            pop.showPopupWindow(ll_allproject);
        }
    }
    @Override
    public void updateUi(ExperienceCradResponseDto modle) {

    }

    @Override
    public void updateUi(ExperiencecardEndResponseDto modle) {

    }

    @Override
    public void updateUi(ExperienceCardItemSponseDto modle) {
        // Page 1 means a fresh load, so existing rows are dropped before the response is appended.
        if (page == 1) {
            datas.clear();
        }
        // The filter list is built only while classData is empty, so later responses never
        // duplicate it. It starts with a checked entry, id "0" and text "all projects", followed
        // by one unchecked entry per category from getItemsimgList.
        if (modle.getData()!=null && modle.getData().getItemsimgList().size() > 0&&classData.size()<=0){
            PopListData popListData0=new PopListData();
            popListData0.setId("0");
            popListData0.setText("全部项目");
            popListData0.setCheck(true);
            classData.add(popListData0);
            for (int i = 0; i < modle.getData().getItemsimgList().size(); i++) {
                PopListData popListData = new PopListData();
                popListData.setCheck(false);
                popListData.setId(modle.getData().getItemsimgList().get(i).getId());
                popListData.setText(modle.getData().getItemsimgList().get(i).getName());
                classData.add(popListData);
            }
        }
            // A response with rows shows the filter bar and list, hides the empty view, and
            // appends the rows.
            if (modle.getData() != null && modle.getData().getItemList().size() > 0) {
                ll_allproject.setVisibility(View.VISIBLE);
                refresh_layout.setVisibility(View.VISIBLE);
                ll_nulldata_layout.setVisibility(View.GONE);
                datas.addAll(modle.getData().getItemList());
                adapter.notifyDataSetChanged();
            } else {
                // An empty response with no rows at all shows the empty view and hides the list.
                // On the unfiltered list the filter bar is hidden too; under a category the
                // add-project button is hidden instead.
                if (datas.size() <= 0) {
                    if (item_type.equals("0")){
                        ll_allproject.setVisibility(View.GONE);
                    }else{
                        btn_add_project.setVisibility(View.GONE);
                    }
                    refresh_layout.setVisibility(View.GONE);
                    ll_nulldata_layout.setVisibility(View.VISIBLE);
                } else if (page > 1) {
                    page -= 1;
                }

        }

    }

    @Override
    public void updateUI(ProjectClassResponseDto dto) {

    }

    @Override
    public void updateUI(ExperienceResponse dto) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 with the current filter.
        if (resultCode==155){
            page = 1;
            getActUrl();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The header is closed right after the request is sent, not when the response arrives.
        page =1;
        getActUrl();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A non-zero row count that is a multiple of ten counts as a full last page. For example,
        // 20 rows requests page 3 while 25 rows requests nothing. The footer is closed in both
        // cases.
        if (datas.size()>0&&datas.size()%10==0){
            page++;
            getActUrl();
        }
        refresh_layout.finishLoadMore();
    }
}
