/*
 * Project search screen. Pressing enter in the search box hides the keyboard and calls
 * ProjectPresenterCompl.projectList with 20, five zeros and the typed text. The response arrives
 * in upDataUi(ProjectResponseDto), which empties the local list, hands new items to ProjectAdapter
 * and shows the list, or shows an inflated no-result view when there are none. Tapping a row opens
 * ProjectDetailsActivity with the project's id as item_id. The other two upDataUi overloads do
 * nothing here.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectResponseDto;
import com.GaldeRio.kekemeish.decoupled.ProjectControl;
import com.GaldeRio.kekemeish.presenter.ProjectPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ProjectAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 *搜索项目
 */
public class SearchProjectActivity extends BaseActivity<ProjectPresenterCompl> implements ProjectControl.IProjectView {

    private RecyclerView mRecycleView;

    private EditText et_search;

    private TextView tv_cancel;

    private LinearLayout linear_add_page;

    private ProjectAdapter adapter;

    /**
     * Passed to the adapter at construction, cleared in upDataUi and read by position when a row
     * is tapped.
     */
    private List<ProjectResponseDto.itemList> projectList;

    private View not_result_page;


    @Override
    public int getLayoutId() {
        return R.layout.activity_searchproject;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ProjectPresenterCompl(this));
        et_search = findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        mRecycleView = findViewById(R.id.rv_project);
        linear_add_page = findViewById(R.id.linear_add_page);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        tv_cancel.setOnClickListener(this);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Requiring ACTION_DOWN means one enter press sends one request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String content = et_search.getText().toString();
                    mPresenter.projectList(20, 0, 0, 0, 0, 0, content);
                }
                // Returning false lets the EditText and other handlers still see the key event.
                return false;
            }
        });
        // Inflated once without a parent and reused; upDataUi removes all children before adding
        // it back.
        not_result_page = LayoutInflater.from(this).inflate(R.layout.not_result_page_1, null);
    }


    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        projectList = new ArrayList<>();
        // The activity's local class name is passed to the adapter along with the shared list and
        // the row layout.
        adapter = new ProjectAdapter(this, projectList, R.layout.item_project, getLocalClassName());
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The id is read at click time, so it reflects the list contents after the latest
                // search.
                bundle.putString("item_id", projectList.get(position).getId());
                SearchProjectActivity.this.startActivity(ProjectDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }

    }

    @Override
    public void upDataUi() {

    }

    @Override
    public void upDataUi(ProjectResponseDto projectResponseDto) {
        // Empties the list given to the adapter before new items arrive, so the rows of one search
        // do not carry into the next.
        if (projectList.size() > 0)
            projectList.clear();
        // Any item count above zero shows the list. Zero shows the empty view, with the list
        // already cleared above.
        if (projectResponseDto.getData().getItemList().size() > 0) {
            adapter.addAllItem(projectResponseDto.getData().getItemList());
            mRecycleView.setVisibility(View.VISIBLE);
            linear_add_page.setVisibility(View.GONE);
        } else {
            mRecycleView.setVisibility(View.GONE);
            // Clearing first is needed because the same not_result_page view is added on every
            // empty search, and a view cannot be added while it still has a parent.
            linear_add_page.removeAllViews();
            linear_add_page.setVisibility(View.VISIBLE);
            linear_add_page.setGravity(Gravity.CENTER);
            // MATCH_PARENT for width and height makes the empty view fill the container, which is
            // centred by the gravity set just before.
            linear_add_page.addView(not_result_page, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void upDataUi(ProjectClassResponseDto projectClassResponseDto) {
    }
}
