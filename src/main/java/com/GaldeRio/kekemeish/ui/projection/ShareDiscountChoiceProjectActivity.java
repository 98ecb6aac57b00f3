/*
 * Lets the user pick a project from a paged list that can be filtered by category, then returns
 * the choice to the calling screen. The presenter's getProjectClass reply fills the category popup
 * through updateUI(ProjectClassResponseDto). Each ushareItemList(item_type, page) reply arrives in
 * updateUi(ExperienceCardItemSponseDto), which either replaces or extends datas. Pull-to-refresh,
 * a category change and a return from the add-project screen all reset page to 1. Load-more
 * advances page only when the list looks full. The fields page, item_type and datas are shared by
 * all of these paths and together decide what the next request fetches.
 */
package com.GaldeRio.kekemeish.ui.projection;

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
import com.GaldeRio.kekemeish.presenter.ExperienceCardPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.FlashSaleChoiceProjectAdapter;
import com.GaldeRio.kekemeish.ui.adapter.ProjectPopListAdapter;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项目，选中结果返回上一页
 */
public class ShareDiscountChoiceProjectActivity extends BaseActivity<ExperienceCardPresenterCompl> implements ExperienceCardControl.IExperienceCardView,OnRefreshLoadMoreListener{
    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_project;
    /**
     * Items loaded so far for the current category, in list order; the item click callback indexes
     * this list by adapter position.
     */
    private List<ExperienceCardItemSponseDto.ItemList> datas;
    /**
     * Popup entries: index 0 is always the "all projects" entry with id "0", followed by the
     * server categories in response order.
     */
    private List<PopListData> classData;
    private FlashSaleChoiceProjectAdapter adapter;
    /**
     * Page number, counted from 1, that the next or current item request asks for.
     */
    private int page = 1;
    private LinearLayout ll_allproject,ll_nulldata_layout;
    private MyPopWindow pop;
    private ProjectPopListAdapter popAdapter;
    private TextView tv_item_type;
    private ImageView iv_down;
    /**
     * Category id sent with item requests; "0" matches the all-projects entry, so the first load
     * covers every project.
     */
    private String item_type = "0";
    private Button btn_add_project;
    @Override
    public int getLayoutId() {
        return R.layout.activity_flashchoice_item;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ExperienceCardPresenterCompl(this));
        // The "取消" action closes the screen without setting a result.
        setTitleBar(txtTitle, R.string.txt_experiencecard_choiceitem, new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        txtTitle.setLeftVisible(false);
        ll_allproject = findViewById(R.id.ll_allproject);
        tv_item_type = findViewById(R.id.tv_item_type);
        iv_down = findViewById(R.id.iv_down);
        refresh_layout = findViewById(R.id.refresh_layout);
        rv_project = findViewById(R.id.rv_project);
        ll_nulldata_layout = findViewById(R.id.ll_nulldata_layout);
        btn_add_project = findViewById(R.id.btn_add_project);
        rv_project.setLayoutManager(new LinearLayoutManager(this));
        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        refresh_layout.setEnableScrollContentWhenLoaded(true);
        refresh_layout.setEnableHeaderTranslationContent(true);
        refresh_layout.setEnableFooterTranslationContent(true);
        refresh_layout.setOnRefreshLoadMoreListener(this);
        btn_add_project.setOnClickListener(this);
        ll_allproject.setOnClickListener(this);
    }
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        classData = new ArrayList<>();
        datas = new ArrayList<>();
        // Categories arrive later; until then classData is empty and showPop does nothing.
        mPresenter.getProjectClass();
        adapter = new FlashSaleChoiceProjectAdapter(this, datas, R.layout.item_flashsale_choiceproject);
        rv_project.setAdapter(adapter);
        // First item load: category "0", page 1.
        getActUrl();
        //项目点击事件回调
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("item_id",datas.get(position).getId());
                intent.putExtra("item_price",datas.get(position).getItem_price());
                intent.putExtra("item_name",datas.get(position).getItem_name());
                // Result code 78 carries item_id, item_price and item_name for the calling screen.
                setResult(78, intent);
                finish();
            }
        });
        //    分类弹框
        popAdapter = new ProjectPopListAdapter(this, classData);
        pop = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, popAdapter);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single selection: every entry is cleared before the tapped one is checked.
                for (int j = 0; j < classData.size(); j++) {
                    classData.get(j).setCheck(false);
                }
                classData.get(i).setCheck(true);
                // Restores the closed-popup colours that showPop changed to golden.
                tv_item_type.setTextColor(getResources().getColor(R.color.white));
                iv_down.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                item_type = classData.get(i).getId();
                tv_item_type.setText(classData.get(i).getText());
                // A new category restarts at page 1, so updateUi clears the old category's items
                // before adding the new ones.
                page = 1;
                getActUrl();
                pop.dismiss();
            }
        });
    }
    private void getActUrl(){
        mPresenter.ushareItemList(item_type,page);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_allproject://全部项目分类选择弹窗
                showPop();
                break;
            case R.id.btn_add_project:
                // Only the result code is checked in onActivityResult, so request code 201 itself
                // does not drive any handling here.
                startActivityForResult(AddProjectAcivity.class,201);
                break;
            default:
                break;
        }
    }
    private void showPop() {
        // While the popup is open, the label and arrow switch to golden; choosing an item switches
        // them back to white.
        if (classData.size() > 0) {
            pop.iniPopWindow();
            tv_item_type.setTextColor(getResources().getColor(R.color.theme_color_d6af76));
            iv_down.setBackground(getResources().getDrawable(R.drawable.up_golden));
            pop.showPopupWindow(ll_allproject);
        }
    }
    @Override
    public void updateUi(ExperienceCradResponseDto dto) {

    }

    @Override
    public void updateUi(ExperiencecardEndResponseDto dto) {

    }

    @Override
    public void updateUi(ExperienceCardItemSponseDto dto) {
        // On page 1 the list is cleared first, so refreshes and category changes replace the list
        // instead of appending to it.
        if (page == 1) datas.clear();
        // A null body or an empty item list takes the else branch.
        if(dto.getData()!=null&&dto.getData().getItemList().size()>0){
            ll_allproject.setVisibility(View.VISIBLE);
            refresh_layout.setVisibility(View.VISIBLE);
            ll_nulldata_layout.setVisibility(View.GONE);
            datas.addAll(dto.getData().getItemList());
            adapter.notifyDataSetChanged();
        }else{
            // An empty later page keeps the loaded list as it is, and the page number steps back
            // so the next pull asks for that page again. The empty state shows only when nothing
            // has loaded at all.
            if (page > 1) page -= 1;
            if(datas.size()>0){
                //不做任何操作
            }else {
                // With nothing loaded under "all projects", the category selector is hidden; under
                // a specific category the selector stays and the add button is hidden instead.
                if(item_type.equals("0")){
                    ll_allproject.setVisibility(View.GONE);
                }else{
                    btn_add_project.setVisibility(View.GONE);
                }
                refresh_layout.setVisibility(View.GONE);
                ll_nulldata_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateUI(ProjectClassResponseDto projectClass) {
        // The list is rebuilt on every reply. The all-projects entry starts checked, matching the
        // default item_type.
        classData.clear();
        PopListData popListData = new PopListData();
        popListData.setId("0");
        popListData.setText("全部项目");
        popListData.setCheck(true);
        classData.add(popListData);
        // The server categories keep their order after the fixed first entry, so popup position i
        // lines up with classData index i.
        for(int i=0;i<projectClass.getData().size();i++){
            PopListData popListData1 = new PopListData();
            popListData1.setCheck(false);
            popListData1.setId(projectClass.getData().get(i).getId());
            popListData1.setText(projectClass.getData().get(i).getName());
            classData.add(popListData1);
        }
    }

    @Override
    public void updateUI(ExperienceResponse experienceResponse) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 155 from the add-project screen reloads the current category from page 1.
        if(resultCode==155){
            page = 1;
            getActUrl();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh indicator is closed at once, without waiting for the reply.
        page = 1;
        getActUrl();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Treats 10 as the page size. With 20 items loaded, page moves to 3 and a request is sent.
        // With 15 items, the last page was partial, so no request is made. If a full page is
        // followed by an empty one, updateUi steps page back.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page++;
            getActUrl();
        }
        // The footer is closed whether or not a request was sent.
        refresh_layout.finishLoadMore();
    }
}
