/*
 * Screen showing one feedback entry. initStaticView creates the FeedBackPresenterCompl, finds the
 * views and sets a three-column grid for images. initStaticData then reads opinion_id from the
 * launching intent and asks the presenter for the details. The reply arrives in
 * updateUi(FeedBackDetailsResponseDto), which fills the content, submit time, images and reply
 * fields. The FeedBackResponseDto overload required by IFeedBack does nothing here. Images live in
 * the images list, which FeedBackImgAdapter shares.
 */
package com.GaldeRio.kekemeish.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.FeedBackDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.FeedBackResponseDto;
import com.GaldeRio.kekemeish.decoupled.FeedBackControl;
import com.GaldeRio.kekemeish.presenter.FeedBackPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.FeedBackImgAdapter;
import com.GaldeRio.kekemeish.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailsActivity extends BaseActivity<FeedBackPresenterCompl> implements FeedBackControl.IFeedBack {
    private String opinion_id;
    private TextView tv_content;
    private RecyclerView rv_img;
    private TextView tv_submit_time;
    private TextView tv_status;
    private TextView tv_accepttime;
    private TextView tv_accept_service;
    private TextView tv_feedback_result;
    private List<FeedBackDetailsResponseDto.FeedBackImage> images;
    private FeedBackImgAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_details;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FeedBackPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_feedback_details_title,null);

        tv_content = findViewById(R.id.tv_content);
        rv_img = findViewById(R.id.rv_img);
        tv_submit_time = findViewById(R.id.tv_submit_time);
        tv_status = findViewById(R.id.tv_status);
        tv_accepttime = findViewById(R.id.tv_accepttime);
        tv_accept_service = findViewById(R.id.tv_accept_service);
        tv_feedback_result = findViewById(R.id.tv_feedback_result);

        rv_img.setLayoutManager(new GridLayoutManager(this,3));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras no request is sent, and every field keeps its layout default.
        if(intent.getExtras() != null){
            opinion_id = intent.getExtras().getString("opinion_id");
            // updateUi uses images and adapter, so both must exist before the reply is delivered;
            // they are created right after this call.
            mPresenter.feedBackDetails(opinion_id);
        }

        images = new ArrayList<>();
        adapter = new FeedBackImgAdapter(this,images,R.layout.item_img_65);
        rv_img.setAdapter(adapter);


    }

    @Override
    public void updateUi(FeedBackResponseDto s) {

    }

    @Override
    public void updateUi(FeedBackDetailsResponseDto t) {
        // Returns early when the payload is absent, leaving every view untouched.
        if(t.getData() == null) return;
        FeedBackDetailsResponseDto.FeedBackDetailsResponse data = t.getData();

        if(data.getContent() != null)
            tv_content.setText(data.getContent());

        tv_submit_time.setText(DateUtils.longToString(data.getAdd_time(),"yyyy-MM-dd HH:mm"));

        if(data.getImage() != null && data.getImage().size() != 0){
            rv_img.setVisibility(View.VISIBLE);
            // New images are appended to the shared list rather than replacing it, and
            // notifyDataSetChanged redraws the grid from that list.
            images.addAll(data.getImage());
            adapter.notifyDataSetChanged();
        }else{
            rv_img.setVisibility(View.GONE);
        }

        // Status 1 shows as not yet accepted and 2 as replied. Any other value, 3 included, shows
        // as refused.
        if(data.getStatus() == 1){
            tv_status.setText("尚未受理");
        }else if(data.getStatus() == 2){
            tv_status.setText("已反馈");
        }else{
            tv_status.setText("拒绝受理");
        }

        // Reply time, replier and reply text are filled only for statuses 2 and 3. For 1 or any
        // other value they keep their layout text.
        if(data.getStatus() == 2 || data.getStatus() == 3){
            tv_accepttime.setText(DateUtils.longToString(data.getReply_time(),"yyyy-MM-dd HH:mm"));
            if(data.getReply_name() != null)
                tv_accept_service.setText(data.getReply_name());
            if(data.getReply_content() != null)
                tv_feedback_result.setText(data.getReply_content());
        }



    }
}
