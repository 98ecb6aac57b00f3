/*
 * Lists experience cards in a vertical RecyclerView; tapping a row opens ExperienceCardActivity
 * for that card's id. A button leads to AddExperienceCardActivity, and this screen closes behind
 * it. A presenter built on ExperienceCardPresenterCompl is attached when the views are set up, and
 * the class takes that presenter's view callbacks.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceCradResponseDto;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.bean.response.ExperiencecardEndResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.decoupled.ExperienceCardControl;
import com.GaldeRio.kekemeish.presenter.ExperienceCardPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.EndExperienceCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class EndExperienceCardActivity extends BaseActivity<ExperienceCardPresenterCompl> implements ExperienceCardControl.IExperienceCardView {
    private RecyclerView mRecycleView;
    private Button btn_addexperience;
    /**
     * This same list instance is handed to the adapter, so a tapped adapter position indexes it
     * directly and rows shown match its contents.
     */
    private List<ExperiencecardEndResponseDto.Expercardend> mDatas;
    private EndExperienceCardAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_end_experiencecard;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created here, before initStaticData runs, so it exists by the time the
        // screen's data is set up.
        createPresenter(new ExperienceCardPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_expercard, null);
        mRecycleView = findViewById(R.id.mRecycleView);
        btn_addexperience = findViewById(R.id.btn_addexperience);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        btn_addexperience.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mDatas = new ArrayList<>();
        // The adapter inflates item_end_experiencecard for each row and reads from mDatas as it is
        // at draw time.
        adapter = new EndExperienceCardAdapter(this, mDatas, R.layout.item_end_experiencecard);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The card's id goes under the "id" key, which ExperienceCardActivity is expected
                // to read from its extras.
                bundle.putString("id",mDatas.get(position).getId());
                startActivity(ExperienceCardActivity.class,bundle);
            }
        });
    }

    @Override
    public void updateUi(ExperienceCradResponseDto experienceCradResponseDto) {
    }

    @Override
    public void updateUi(ExperiencecardEndResponseDto experiencecardEndResponseDto) {

    }

    @Override
    public void updateUi(ExperienceCardItemSponseDto experienceCardItemSponseDto) {

    }

    @Override
    public void updateUI(ProjectClassResponseDto projectClassResponseDto) {

    }

    @Override
    public void updateUI(ExperienceResponse experienceResponse) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_addexperience:
                startActivity(AddExperienceCardActivity.class);
                // Finishing here takes this list off the back stack, so leaving the add screen
                // does not come back to it.
                finish();
                break;
        }
    }

}
