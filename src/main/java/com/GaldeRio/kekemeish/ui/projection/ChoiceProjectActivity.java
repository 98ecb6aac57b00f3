/*
 * Lets the user tick up to 10 items from a paged, category-filtered list and returns the ticked
 * ones to the caller. The presenter loads item pages and the category list. Its callbacks updateUi
 * and updateUI fill datas and classData, and the adapter and the popup read those same lists.
 * idsList arrives under "ids" and holds the selection across pages and categories, and each loaded
 * page has its check flags rebuilt from it. Paging uses lastId as a cursor: "0" asks for the first
 * page and makes the response replace datas, while any other id appends. Completing puts idsList
 * back under "ids" with result code 31.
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
import android.widget.PopupWindow;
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
import com.GaldeRio.kekemeish.ui.adapter.ChoiceProjectAdapter;
import com.GaldeRio.kekemeish.ui.adapter.ProjectPopListAdapter;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ChoiceProjectActivity extends BaseActivity<ExperienceCardPresenterCompl> implements ExperienceCardControl.IExperienceCardView, OnLoadMoreListener {

    private RecyclerView rv_project;
    private ChoiceProjectAdapter adapter;
    /**
     * Rows currently shown. The adapter holds this same list, so it is changed in place and is
     * assigned only once, in initStaticData.
     */
    private List<ExperienceCardItemSponseDto.ItemList> datas;
    private Button btn_complete, btn_add;
    /**
     * Selected items, seeded from the "ids" extra and returned under the same key. contains and
     * remove depend on the items' equals, while the re-check in updateUi uses compareTo.
     */
    private ArrayList<ExperienceCardItemSponseDto.ItemList> idsList;

    //顶部tiele
    private MyPopWindow pop;
    private TextView tv_item_type;
    private LinearLayout ll_allproject;
    private ImageView iv_down;
    private SmartRefreshLayout refresh_layout;
    /**
     * Paging cursor sent with each item request: "0" asks for the first page, and any other value
     * is the id of the last loaded row, set in onLoadMore.
     */
    private String lastId = "0";
    /**
     * Popup entries: a synthetic "全部项目" entry with id "0" followed by the server categories,
     * filled by updateUI(ProjectClassResponseDto).
     */
    private List<PopListData> classData;
    private ProjectPopListAdapter popAdapter;
    private LinearLayout linear_not_result;
    /**
     * Sent with every item request and changed only when an entry is picked in the category popup.
     */
    private String Item_type = "0"; /* 分类id, 0为全部 */

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_project;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Creates the presenter that every load request in this activity goes through.
        createPresenter(new ExperienceCardPresenterCompl(this));

        setTitleBar(txtTitle, R.string.txt_experiencecard_choiceitem, new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        txtTitle.setLeftVisible(false);


        ll_allproject = findViewById(R.id.ll_allproject);
        linear_not_result = findViewById(R.id.linear_not_result);
        tv_item_type = findViewById(R.id.tv_item_type);
        iv_down = findViewById(R.id.iv_down);
        refresh_layout = findViewById(R.id.refresh_layout);

        rv_project = findViewById(R.id.rv_project);
        btn_complete = findViewById(R.id.btn_complete);
        rv_project.setLayoutManager(new LinearLayoutManager(this));
        // Both clicks go to onClick below, which switches on the view id.
        ll_allproject.setOnClickListener(this);
        btn_complete.setOnClickListener(this);

        refresh_layout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        // Pulling up calls onLoadMore, which decides whether another page is requested.
        refresh_layout.setOnLoadMoreListener(this);

        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 200. onActivityResult ignores the request code and reacts only to
                // result code 155.
                startActivityForResult(AddProjectAcivity.class, 200);
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        classData = new ArrayList<>();
        datas = new ArrayList<>();
        // The caller must pass the current selection as a serializable ArrayList under "ids". An
        // empty list means nothing is preselected.
        idsList = (ArrayList<ExperienceCardItemSponseDto.ItemList>) intent.getExtras().get("ids");
        // With a preselection the complete button starts visible with its count; for example, 3
        // items give "完成(3)".
        if (idsList.size() > 0) {
            if (idsList.size() > 0) {
                btn_complete.setVisibility(View.VISIBLE);
                btn_complete.setText("完成(" + idsList.size() + ")");
            }
        }


        // The adapter is given datas itself, so the list refreshes when datas is cleared or
        // appended to and notifyDataSetChanged is called.
        adapter = new ChoiceProjectAdapter(this, datas, R.layout.item_project);
        rv_project.setAdapter(adapter);
        // Both requests start together. The item page and the category list come back through
        // separate callbacks, updateUi and updateUI.
        mPresenter.itemlistItemList(Item_type, lastId);
        mPresenter.getProjectClass();

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap toggles the row: a checked row is unchecked and dropped from idsList, and
                // an unchecked row is added unless idsList already holds 10.
                if (datas.get(position).ischeck()) {
                    datas.get(position).setIscheck(false);
                    if (idsList.size() > 0) {
                        if (idsList.contains(datas.get(position))) {
                            idsList.remove(datas.get(position));
                        }
                    }
                } else {
                    if (idsList.size() >= 10) {  /* 每张体验卡最多可添加10个项目,如该项目以添加10个,弹框提示用户 */
                        ToastUtils.showLong("每张体验卡最多添加10个项目哦");
                    } else {
                        datas.get(position).setIscheck(true);
                        // The row object itself is added, so idsList can hold objects from the
                        // caller as well as objects from loaded pages.
                        idsList.add(datas.get(position));
                    }
                }

                // The button text follows the size of idsList, and the button hides when nothing
                // is selected.
                if (idsList.size() > 0) {
                    btn_complete.setVisibility(View.VISIBLE);
                    btn_complete.setText("完成(" + idsList.size() + ")");
                } else {
                    btn_complete.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });


        popAdapter = new ProjectPopListAdapter(this, classData);
        pop = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, popAdapter);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every entry is cleared before the tapped one is marked.
                for (int i = 0; i < classData.size(); i++) {
                    classData.get(i).setCheck(false);
                }
                classData.get(position).setCheck(true);
                Item_type = classData.get(position).getId();
                tv_item_type.setText(classData.get(position).getText());
                // Resetting the cursor makes updateUi clear datas, so the new category replaces
                // the old rows instead of being appended to them.
                lastId = "0";
                // Restores the collapsed header look that showPop changed to gold with an up
                // arrow.
                tv_item_type.setTextColor(getResources().getColor(R.color.white));
                iv_down.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                mPresenter.itemlistItemList(Item_type, lastId);

                pop.dismiss();

            }
        });

        // Closing the popup by tapping outside it also restores the header colour and arrow.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_item_type.setTextColor(getResources().getColor(R.color.white));
                iv_down.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                pop.dismiss();
            }
        });


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_complete://完成
                if (idsList.size() <= 0) {
                    ToastUtils.showLong("请选择需要添加的项目");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("ids", idsList);
                    // Returns the whole selection under the same "ids" key it arrived with.
                    setResult(31, intent);
                    finish();
                }
                break;
            case R.id.ll_allproject://分类活动dialog
                showPop();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 155 reloads the first page of the current category. Resetting lastId to "0" makes
        // the response replace the list.
        if (resultCode == 155) {
            lastId = "0";
            mPresenter.itemlistItemList(Item_type, lastId);
        }
    }

    private void showPop() {
        // The popup opens only after the category list has arrived, since classData stays empty
        // until updateUI fills it.
        if (classData.size() > 0) {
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
        // A "0" cursor marks a first-page response, so the old rows are dropped before the new
        // ones are added.
        if (lastId.equals("0")) {
            datas.clear();
        }

        // A null data block shows the empty view and hides both the list and the category header.
        if (cardItemSponseDto.getData() == null) {
            refresh_layout.setVisibility(View.GONE);
            ll_allproject.setVisibility(View.GONE);
            linear_not_result.setVisibility(View.VISIBLE);
        } else {
            if (cardItemSponseDto.getData().getItemList().size() > 0) {
                datas.addAll(cardItemSponseDto.getData().getItemList());

                refresh_layout.setVisibility(View.VISIBLE);
                ll_allproject.setVisibility(View.VISIBLE);
                linear_not_result.setVisibility(View.GONE);
                // Each row's check flag is rebuilt: it is reset to false, then set when any
                // selected item compares equal (compareTo returns 0). This keeps selections across
                // category switches and reloads. For example, with idsList holding A and C and a
                // page of A, B, C, rows A and C end up checked.
                if (idsList.size() > 0) {
                    for (int j = 0; j < datas.size(); j++) {
                        datas.get(j).setIscheck(false);
                        for (int i = 0; i < idsList.size(); i++) {
                            if (idsList.get(i).compareTo(datas.get(j)) == 0) {
                                datas.get(j).setIscheck(true);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setIscheck(false);
                    }
                }
            } else {
                // An empty page that follows earlier pages keeps the loaded rows. The empty view
                // appears only when no rows are loaded at all.
                if (datas.size() <= 0) {
                    refresh_layout.setVisibility(View.GONE);
                    ll_allproject.setVisibility(View.GONE);
                    linear_not_result.setVisibility(View.VISIBLE);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUI(ProjectClassResponseDto responseDto) {

        // The list is rebuilt from scratch, so a repeated response does not duplicate entries.
        // "全部项目" with id "0" is always first and starts checked.
        classData.clear();
        PopListData data = new PopListData();
        data.setId("0");
        data.setText("全部项目");
        data.setCheck(true);
        classData.add(data);
        for (int i = 0; i < responseDto.getData().size(); i++) {
            PopListData data1 = new PopListData();
            data1.setCheck(false);
            data1.setId(responseDto.getData().get(i).getId());
            data1.setText(responseDto.getData().get(i).getName());
            classData.add(data1);
        }
    }

    @Override
    public void updateUI(ExperienceResponse experienceResponse) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A full page is taken to hold 20 rows, so more is requested only when datas holds a
        // non-zero multiple of 20. For example, 40 rows send the id of row 40 as lastId, while 35
        // rows mean the last page was short and nothing is requested.
        if (datas.size() > 0) {
            if (datas.size() % 20 == 0) {
                lastId = datas.get(datas.size() - 1).getId();
                mPresenter.itemlistItemList(Item_type, lastId);
            }
        }
        // The footer is closed right away rather than when the response arrives.
        refresh_layout.finishLoadMore();
    }

}
