/*
 * Displays one customer comment, loaded through the presenter using the comment_id extra, and lets
 * permitted staff open a reply screen. The comment card is inflated from a separate layout and
 * added to linear_comment, so its views are looked up on that inflated view. updateCommentCnt
 * fills the card and the three-column image grid. It also keeps the response, which onClick later
 * reads to build the reply intent.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.CommentCntResponseDto;
import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.decoupled.CommentControl;
import com.GaldeRio.kekemeish.presenter.CommentPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CommentCntImgAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentCntActivity extends BaseActivity<CommentPresenterCompl> implements CommentControl.ICommnentView {
    private RecyclerView mRecycleView;
    /**
     * Image entries shown by the grid adapter; filled once the response arrives.
     */
    private List<CommentListDto.StaffInfoDto> commentCntList;
    private CommentCntImgAdapter adapter;
    private String comment_id;
    private CircleImageView iv_photo;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_count; // 评价星级分数
    private TextView tv_content;
    private TextView tv_itemname;
    private TextView tv_staff_name;
    private RatingBar rb_starlevel;
    private TextView tv_reply;
    private LinearLayout ll_reply;
    private LinearLayout linear_comment;
    /**
     * The latest response, kept for onClick; it is null until the details load.
     */
    private CommentCntResponseDto responseDto;
    private String yuyue_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment_cnt;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "评价详情", null);
        createPresenter(new CommentPresenterCompl(this));
        linear_comment = (LinearLayout) findViewById(R.id.linear_comment);
        // The card is inflated without a parent, so its root layout_ attributes are ignored, and
        // addView below gives it LinearLayout's default layout params.
        View item_comment = LayoutInflater.from(this).inflate(R.layout.item_comment, null);
        iv_photo = (CircleImageView) item_comment.findViewById(R.id.iv_photo);
        tv_name = (TextView) item_comment.findViewById(R.id.tv_name);
        tv_time = (TextView) item_comment.findViewById(R.id.tv_time);
        tv_count = (TextView) item_comment.findViewById(R.id.tv_count);
        ll_reply = (LinearLayout) item_comment.findViewById(R.id.ll_reply);
        tv_content = (TextView) item_comment.findViewById(R.id.tv_content);
        mRecycleView = (RecyclerView) item_comment.findViewById(R.id.rv_img);
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 3));//设置表格布局
        tv_itemname = (TextView) item_comment.findViewById(R.id.tv_itemname);
        tv_staff_name = (TextView) item_comment.findViewById(R.id.tv_staff_name);
        rb_starlevel = (RatingBar) item_comment.findViewById(R.id.rb_starlevel);
        tv_reply = (TextView) item_comment.findViewById(R.id.tv_reply);
        linear_comment.addView(item_comment);
        // Reply clicks go to onClick, which needs the stored response.
        ll_reply.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras no request is made, and the card keeps its layout defaults.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            comment_id = bundle.getString("comment_id");
            mPresenter.getCommentCnt(comment_id);
        }
        // The image list and adapter are set up here; images are added to them only in
        // updateCommentCnt.
        commentCntList = new ArrayList<>();
        adapter = new CommentCntImgAdapter(this, commentCntList, R.layout.item_img_48);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void updateCommentCnt(CommentCntResponseDto responseDto) {
        this.responseDto = responseDto;
        // Each field is set only when present, so a missing value leaves the layout's default
        // text.
        if (responseDto.getData() != null) {
            if (responseDto.getData().getCustom() != null) {
                if (responseDto.getData().getCustom().getCustom_name() != null) {
                    tv_name.setText(responseDto.getData().getCustom().getCustom_name());
                }
                // The avatar URL is a fixed image host prefix joined with custom_photo.
                GlideImageLoader.getInstance().setImageVatar(this, iv_photo, "http://img.example/images/" + responseDto.getData().getCustom().getCustom_photo());
            }// 评价顾客名
            // An add_time of zero or less is treated as unset and leaves the time blank.
            if (responseDto.getData().getAdd_time() > 0) {
                tv_time.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", responseDto.getData().getAdd_time()));
            } // 时间
            if (responseDto.getData().getContent() != null) {
                tv_content.setText(responseDto.getData().getContent());
            } // 内容
            if (responseDto.getData().getStaff() != null) {
                if (responseDto.getData().getStaff().getStaff_name() != null) {
                    tv_staff_name.setText(responseDto.getData().getStaff().getStaff_name());
                }
            }// 技师名
            // The rating bar is set only for a positive star value, but tv_count always shows the
            // number, including 0.
            if (responseDto.getData().getStar() > 0) {
                rb_starlevel.setRating(responseDto.getData().getStar());
            }//星星
            tv_count.setText("" + responseDto.getData().getStar());
            // Images are appended to the adapter's list and the grid is redrawn. When there are no
            // images, the grid is hidden.
            if (responseDto.getData().getImage() != null && responseDto.getData().getImage().size() > 0) {
                mRecycleView.setVisibility(View.VISIBLE);
                commentCntList.addAll(responseDto.getData().getImage());
                adapter.notifyDataSetChanged();
            } else {
                mRecycleView.setVisibility(View.GONE);
            }
            // The reply text is hidden when reply_status is 0. Otherwise it is shown with the
            // 店长回复: prefix when a reply object exists, and left as it was when none exists.
            if (responseDto.getData().getReply_status() == 0) { //店家未回复，不显示
                tv_reply.setVisibility(View.GONE);
            } else if (responseDto.getData().getReply() != null) {
                tv_reply.setVisibility(View.VISIBLE);
                if (responseDto.getData().getReply().getContent() != null) {
                    tv_reply.setText("店长回复:" + responseDto.getData().getReply().getContent());
                }
            }
            // The reply button needs a staff_iscreator other than 0 (an absent key counts as 0)
            // and a reply_status other than 1. For example, staff_iscreator 2 with reply_status 0
            // shows the button.
            if (BaseApp.getInt("staff_iscreator", 0) == 0) {
                ll_reply.setVisibility(View.GONE);
            } else {
                if (responseDto.getData().getReply_status() != 1) {
                    ll_reply.setVisibility(View.VISIBLE);
                } else {
                    ll_reply.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * The comment-list callback of ICommnentView is not used on this screen.
     */
    @Override
    public void updateUI(CommentListDto commentListDto) {

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_reply:
                // Ignores clicks that arrive before the response has loaded or when the response
                // has no customer data.
                if (responseDto != null
                        && responseDto.getData() != null
                        && responseDto.getData().getCustom() != null) {
                    Intent intent = new Intent(this, ReplyCommentActivity.class);
                    intent.putExtra("custom_name", responseDto.getData().getCustom().getCustom_name());
                    // Passes the comment's own id from the response, and its ctm_id as reply_to,
                    // then starts the reply screen for a result with request code 176.
                    intent.putExtra("comment_id", responseDto.getData().getId());
                    intent.putExtra("reply_to", responseDto.getData().getCtm_id());
                    startActivityForResult(intent, 176);
                }
                break;
        }
    }
}
