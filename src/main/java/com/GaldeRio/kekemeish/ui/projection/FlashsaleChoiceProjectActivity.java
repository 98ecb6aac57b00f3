/*
 * Shows a paged list of items that the user can filter by category and pick one of, handing the
 * choice back to the caller. On start the presenter is asked for the category list and for the
 * first page of items with category "0" and last id "0". Its answers arrive through updateUI and
 * updateUi, which fill classData and datas in place, so the adapters holding those same lists see
 * the change. Picking a category resets paging and reloads, while loading more asks for the page
 * after the last shown item. Tapping an item ends the activity with that item's id, price and name
 * as its result.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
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
import com.GaldeRio.kekemeish.widget.view.listview.MaterialRefreshLayout;
import com.GaldeRio.kekemeish.widget.view.listview.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀商品选择
 */
public class FlashsaleChoiceProjectActivity extends BaseActivity<ExperienceCardPresenterCompl> implements ExperienceCardControl.IExperienceCardView,MaterialRefreshListener{
    private LinearLayout ll_allproject;//types
    private TextView tv_item_type;//项目分类
    private ImageView iv_down;//展开项目分类
    private ProjectPopListAdapter popAdapter;//项目分类适配器
    private List<PopListData> classData;//项目分类数据
    private MyPopWindow pop;//选择项目分类资源
    private MaterialRefreshLayout refresh_layout;
    private RecyclerView rv_project;//项目列表

    private FlashSaleChoiceProjectAdapter adapter;
    /**
     * Backs the list adapter directly, so rows change only when this list is changed and
     * notifyDataSetChanged is called.
     */
    private List<ExperienceCardItemSponseDto.ItemList> datas;
    private String lastId="0";//分页用的最后一项id
    /**
     * Starts as "0", the id given to the leading all-items entry in the category list, so the
     * first load and that entry request the same listing.
     */
    private String Item_type="0";//项目分类


    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_project;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ExperienceCardPresenterCompl(this));
        // The right-hand text action closes the screen without setting a result; the left button
        // is hidden on the next line.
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
        refresh_layout =  findViewById(R.id.refresh_layout);
        rv_project = findViewById(R.id.rv_project);
        rv_project.setLayoutManager(new LinearLayoutManager(this));
        // Handled in onClick, which opens the category popup.
        ll_allproject.setOnClickListener(this);
        refresh_layout.setMaterialRefreshListener(this);
        // Enables load-more so that scrolling to the end calls onRefreshLoadMore.
        refresh_layout.setLoadMore(true);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        classData=new ArrayList<>();
        datas=new ArrayList<>();
        mPresenter.getProjectClass();//获取项目分类数据
        
        adapter=new FlashSaleChoiceProjectAdapter(FlashsaleChoiceProjectActivity.this,datas,R.layout.item_flashsale_choiceproject);
        rv_project.setAdapter(adapter);
        // First page: category "0" and last id "0", so updateUi clears the list before adding
        // these rows.
        mPresenter.itemlistItemList(Item_type,lastId);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Returns result code 78 with the tapped item's id, price and name, then closes;
                // position indexes datas, the same list the adapter draws.
                Intent intent=new Intent();
                intent.putExtra("item_id",datas.get(position).getId());
                intent.putExtra("item_price",datas.get(position).getItem_price());
                intent.putExtra("item_name",datas.get(position).getItem_name());
                setResult(78,intent);
                finish();
            }
        });
        popAdapter=new ProjectPopListAdapter(this,classData);
        //创建pop窗口
        pop=new MyPopWindow(this,R.layout.pop_list,new int[]{R.id.mListView},popAdapter);
        //pop选择产生的事件
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one category stays checked: all are cleared before the picked one is set.
                for (int i=0;i<classData.size();i++){
                    classData.get(i).setCheck(false);
                }
                classData.get(position).setCheck(true);
                // Restores the closed look (white text, down arrow) that showPop switched to gold
                // text and an up arrow.
                tv_item_type.setTextColor(getResources().getColor(R.color.white));
                iv_down.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                Item_type=classData.get(position).getId();
                tv_item_type.setText(classData.get(position).getText());
                // Resetting lastId makes the next response replace the list instead of appending
                // to it.
                lastId="0";
                mPresenter.itemlistItemList(Item_type,lastId);
                pop.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_allproject:
                showPop();
                break;
        }
    }
    //展开项目分类
    private void showPop(){
        // Categories arrive asynchronously; until updateUI has filled classData, tapping the
        // header does nothing.
        if(classData.size()>0){
            pop.iniPopWindow();
            tv_item_type.setTextColor(getResources().getColor(R.color.theme_color_d6af76));
            iv_down.setBackground(getResources().getDrawable(R.drawable.up_golden));
            pop.showPopupWindow(ll_allproject);
        }
    }

    @Override
    public void updateUi(ExperienceCradResponseDto experienceCradResponseDto) {

    }

    @Override
    public void updateUi(ExperiencecardEndResponseDto experiencecardEndResponseDto) {

    }

    @Override
    public void updateUi(ExperienceCardItemSponseDto cardItemSponseDto) {
        // Stops the load-more indicator whether or not data came back.
        refresh_layout.finishRefreshLoadMore();
        if(cardItemSponseDto.getData()!=null){
            // A lastId of "0" marks a first page (initial load or new category), so old rows are
            // dropped; any other value marks a next page whose rows are appended.
            if(lastId.equals("0")){
                datas.clear();
            }
            if(cardItemSponseDto.getData().getItemList().size()>0){
                datas.addAll(cardItemSponseDto.getData().getItemList());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateUI(ProjectClassResponseDto responseDto) {
        // Rebuilds the list in place so popAdapter, which holds this same list, sees the new
        // entries. A checked all-items entry with id "0" comes first, then each server category
        // unchecked with its id and name.
        classData.clear();
        PopListData allData=new PopListData();
        allData.setId("0");
        allData.setText("全部项目");
        allData.setCheck(true);
        classData.add(allData);
        for (int i=0;i<responseDto.getData().size();i++){
            PopListData classItem=new PopListData();
            classItem.setCheck(false);
            classItem.setId(responseDto.getData().get(i).getId());
            classItem.setText(responseDto.getData().get(i).getName());
            classData.add(classItem);
        }
    }

    @Override
    public void updateUI(ExperienceResponse experienceResponse) {

    }

    @Override
    public void onfinish() {

    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Pull-to-refresh only stops the indicator; it does not reload the list.
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // Pages hold 20 items: more is requested only when the list size is a nonzero multiple of
        // 20. So 40 rows asks for the page after the last row's id, while 35 or 0 rows means the
        // last page was short and loading stops.
        if (datas.size()>0&&datas.size()%20==0) {
            lastId=datas.get(datas.size()-1).getId();
            mPresenter.itemlistItemList(Item_type,lastId);
        } else {
            refresh_layout.finishRefreshLoadMore();
        }
    }
}
