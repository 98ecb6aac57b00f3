/*
 * Shows the details of one review, in a staff section and an item section that share a customer
 * header. initStaticData reads the ids from the Intent and asks the presenter for data. The
 * presenter answers through updateCommentCnt, which refills the tag lists, fills or hides each
 * section, and shows the reply rows only for a nonzero staff_iscreator flag. A reply row opens
 * ReplyCommentActivity. A matching result code sends the same request again and passes a result
 * back.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.CurrentType;
import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.bean.response.OrderEvaluateDetailsRespone;
import com.GaldeRio.kekemeish.decoupled.CommentControl;
import com.GaldeRio.kekemeish.presenter.CommentPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.CommentCntImgAdapter;
import com.GaldeRio.kekemeish.ui.adapter.CommentsTagAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CoustomRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for CommentPresenterCompl: this screen's requests go through mPresenter, and
 * the presenter returns its data through updateCommentCnt.
 */
public class OrderCommentActivity extends BaseActivity<CommentPresenterCompl> implements CommentControl.ICommnentView {

    /**
     * type chooses the lookup: 1 uses order_id and yuyue_id, and any other value uses comment_id.
     * With no extras they keep their field defaults (0, 0, 0 and null), so the comment_id request
     * is sent with null.
     */
    private int type, order_id, yuyue_id;
    private String comment_id;
    private LinearLayout layout_staffcontent, layout_itemcontent, ll_staff_reply, ll_item_reply;
    private TextView tv_name, tv_time, tv_staff_content, tv_itemname, tv_staff_starlevel, tv_staff_reply, tv_item_content, tv_item_starlevel, tv_item_reply, tv_staff_name;
    private ImageView iv_photo;
    private CoustomRatingBar rb_staff_starlevel, rb_item_starlevel;
    private RecyclerView rv_staff_img, staff_tagRecycleView, rv_item_img, item_tagRecycleView;
    /**
     * These lists are owned by the two tag adapters for the whole life of the screen, so updates
     * clear and refill them instead of assigning new lists.
     */
    private List<CurrentType> staffTagList, itemTagList;
    private CommentsTagAdapter staffTagAdapter, itemTagAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }


    @Override
    protected void initStaticView() {
        super.initStaticView();
        // initStaticData and onActivityResult both call mPresenter, which createPresenter sets
        // here.
        createPresenter(new CommentPresenterCompl(this));
        setTitleBar(txtTitle, "评价详情", null);

        iv_photo = findViewById(R.id.iv_photo);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);

        //技师评价
        layout_staffcontent = findViewById(R.id.layout_staffcontent);
        tv_staff_content = findViewById(R.id.tv_staff_content);
        rv_staff_img = findViewById(R.id.rv_staff_img);
        tv_itemname = findViewById(R.id.tv_itemname);
        tv_staff_starlevel = findViewById(R.id.tv_staff_starlevel);
        rb_staff_starlevel = findViewById(R.id.rb_staff_starlevel);

        tv_staff_reply = findViewById(R.id.tv_staff_reply);

        staff_tagRecycleView = findViewById(R.id.staff_tagRecycleView);

        ll_staff_reply = findViewById(R.id.ll_staff_reply);

        // The image and tag lists of both sections lay out in three-column grids.
        rv_staff_img.setLayoutManager(new GridLayoutManager(this, 3));
        staff_tagRecycleView.setLayoutManager(new GridLayoutManager(this, 3));

        //项目评价
        layout_itemcontent = findViewById(R.id.layout_itemcontent);
        rb_item_starlevel = findViewById(R.id.rb_item_starlevel);
        tv_item_starlevel = findViewById(R.id.tv_item_starlevel);
        tv_item_content = findViewById(R.id.tv_item_content);
        item_tagRecycleView = findViewById(R.id.item_tagRecycleView);

        rv_item_img = findViewById(R.id.rv_item_img);

        tv_item_reply = findViewById(R.id.tv_item_reply);

        tv_staff_name = findViewById(R.id.tv_staff_name);

        ll_item_reply = findViewById(R.id.ll_item_reply);

        rv_item_img.setLayoutManager(new GridLayoutManager(this, 3));
        item_tagRecycleView.setLayoutManager(new GridLayoutManager(this, 3));

    }


    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            // A missing key reads as 0 for each int and as null for comment_id.
            type = intent.getExtras().getInt("type");
            order_id = intent.getIntExtra("order_id", 0);
            yuyue_id = intent.getIntExtra("yuyue_id", 0);
            comment_id = intent.getExtras().getString("comment_id");
        }

        // Example: type 1 with order_id 12 and yuyue_id 34 calls getOrderCommentCnt(12, 34). Type
        // 2 calls getCommentCnt(comment_id) and ignores both ids.
        if(type ==1){
            mPresenter.getOrderCommentCnt(order_id,yuyue_id);
        }else{
            mPresenter.getCommentCnt(comment_id);
        }

        // The adapters wrap these list instances, and updateCommentCnt adds to them and then
        // notifies the adapter.
        staffTagList = new ArrayList<>();
        staffTagAdapter = new CommentsTagAdapter(this, staffTagList, R.layout.item_orderevaluation_label);
        staff_tagRecycleView.setAdapter(staffTagAdapter);

        itemTagList = new ArrayList<>();
        itemTagAdapter = new CommentsTagAdapter(this, itemTagList, R.layout.item_orderevaluation_label);
        item_tagRecycleView.setAdapter(itemTagAdapter);
    }

    /**
     * Required by ICommnentView; nothing on this screen is drawn from it, because updateCommentCnt
     * does all the view work.
     */
    @Override
    public void updateUI(CommentListDto commentListDto) {

    }

    @Override
    public void updateCommentCnt(OrderEvaluateDetailsRespone orderEvaluateDetailsRespone) {
        // Clearing first keeps a reload after a reply from adding the tags again on top of the
        // previous ones.
        staffTagList.clear();
        itemTagList.clear();
        // When data is null neither section changes visibility, and the reply rows below end up
        // hidden in both branches.
        if (orderEvaluateDetailsRespone.getData() != null) {

            if (orderEvaluateDetailsRespone.getData().getStaff() != null) {
                // The staff section also fills the shared header (avatar, name and time). When an
                // item section is present too, the code below overwrites the header with the
                // item's customer.
                CommentListDto.CommentDetailsDto staffData = orderEvaluateDetailsRespone.getData().getStaff();
                layout_staffcontent.setVisibility(View.VISIBLE);
                //头像
                if(staffData.getCustom()!=null){
                    // The avatar URL is a fixed base path with the customer's photo file name
                    // appended, and it is drawn as a circle.
                    GlideImageLoader.getInstance().circleImage(this, iv_photo, "http://www.imghost.example/images/img/" + staffData.getCustom().getCustom_photo());
                    if(staffData.getCustom().getCustom_name()!=null){
                        tv_name.setText(staffData.getCustom().getCustom_name());
                    }
                }

                //时间
                tv_time.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(staffData.getAdd_time())));
                //标签
                if(staffData.getLabel()!=null && staffData.getLabel().size()>0){
                    // Labels are added, and the adapter notified, only when the list is non-empty.
                    staffTagList.addAll(staffData.getLabel());
                    staffTagAdapter.notifyDataSetChanged();
                }
                //内容
                tv_staff_content.setText(staffData.getContent());
                //项目名称
                if(staffData.getItem_name()!=null){
                    // A null item name leaves whatever text the view already holds.
                    tv_itemname.setText(staffData.getItem_name());
                }
                //星分
                tv_staff_starlevel.setText(String.valueOf(staffData.getStar()) + "分");
                //星数
                rb_staff_starlevel.setStar(staffData.getStar());
                //图片
                if (staffData.getImage() != null && staffData.getImage().size() != 0) {
                    rv_staff_img.setVisibility(View.VISIBLE);
                    // Each callback builds a new image adapter over the response's own image list.
                    rv_staff_img.setAdapter(new CommentCntImgAdapter(this, staffData.getImage(), R.layout.item_img_65));
                } else {
                    rv_staff_img.setVisibility(View.GONE);
                }
                //店长回复
                if (staffData.getReply_status() == 0) {
                    // A nonzero reply_status with null reply content leaves the reply view's
                    // visibility and text as they were.
                    tv_staff_reply.setVisibility(View.GONE);
                } else {
                    if (staffData.getReply().getContent() != null) {
                        tv_staff_reply.setVisibility(View.VISIBLE);
                        tv_staff_reply.setText("店长回复:" + staffData.getReply().getContent());
                    }
                }


            } else {
                layout_staffcontent.setVisibility(View.GONE);
            }

            if (orderEvaluateDetailsRespone.getData().getItem() != null) {
                // Mirrors the staff section, but shows the staff member's name where the staff
                // section shows the item name. It reads getCustom() with no null check.
                CommentListDto.CommentDetailsDto itemData = orderEvaluateDetailsRespone.getData().getItem();
                layout_itemcontent.setVisibility(View.VISIBLE);
                //头像
                GlideImageLoader.getInstance().circleImage(this, iv_photo, "http://www.imghost.example/images/img/" + itemData.getCustom().getCustom_photo());
                tv_name.setText(itemData.getCustom().getCustom_name());
                //时间
                tv_time.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(itemData.getAdd_time())));
                //标签
                if(itemData.getLabel()!=null && itemData.getLabel().size()>0){
                    itemTagList.addAll(itemData.getLabel());
                    itemTagAdapter.notifyDataSetChanged();
                }
                //内容
                tv_item_content.setText(itemData.getContent());
                //技师名称
                if(itemData.getStaff()!=null){
                    // A missing staff object leaves tv_staff_name unchanged.
                    tv_staff_name.setText(itemData.getStaff().getStaff_name());
                }
                //星分
                tv_item_starlevel.setText(String.valueOf(itemData.getStar()) + "分");
                //星数
                rb_item_starlevel.setStar(itemData.getStar());
                //图片信息
                if (itemData.getImage() != null && itemData.getImage().size() != 0) {
                    rv_item_img.setVisibility(View.VISIBLE);
                    rv_item_img.setAdapter(new CommentCntImgAdapter(this, itemData.getImage(), R.layout.item_img_65));
                } else {
                    rv_item_img.setVisibility(View.GONE);
                }
                //店长回复
                if (itemData.getReply_status() == 0) {
                    tv_item_reply.setVisibility(View.GONE);
                } else {
                    if (itemData.getReply().getContent() != null) {
                        tv_item_reply.setVisibility(View.VISIBLE);
                        tv_item_reply.setText("店长回复:" + itemData.getReply().getContent());
                    }
                }

            } else {
                layout_itemcontent.setVisibility(View.GONE);
            }
        }

        // staff_iscreator is read from BaseApp's int store and defaults to 0. A value of 0 hides
        // both reply rows whatever the response holds.
        if (BaseApp.getInt("staff_iscreator", 0) == 0) {
            ll_staff_reply.setVisibility(View.GONE);
            ll_item_reply.setVisibility(View.GONE);
        } else {
            // A row is shown only when its section exists and has reply_status 0, the same value
            // that hides that section's reply text above.
            if (orderEvaluateDetailsRespone.getData() != null
                    && orderEvaluateDetailsRespone.getData().getStaff() != null
                    && orderEvaluateDetailsRespone.getData().getStaff().getReply_status() == 0) {
                ll_staff_reply.setVisibility(View.VISIBLE);
                // The listener captures this response, and each callback replaces the previous
                // listener, so a click always uses the latest data.
                ll_staff_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click does nothing when the comment has no customer. Both rows use
                        // request code 176, and onActivityResult checks only resultCode.
                        if (orderEvaluateDetailsRespone.getData().getStaff().getCustom() != null) {
                            Intent intent = new Intent(OrderCommentActivity.this, ReplyCommentActivity.class);
                            intent.putExtra("custom_name", orderEvaluateDetailsRespone.getData().getStaff().getCustom().getCustom_name());
                            // comment_id comes from the comment's getId, and reply_to comes from
                            // getCtm_id.
                            intent.putExtra("comment_id", orderEvaluateDetailsRespone.getData().getStaff().getId());
                            intent.putExtra("reply_to",orderEvaluateDetailsRespone.getData().getStaff().getCtm_id());
                            startActivityForResult(intent, 176);
                        }
                    }
                });
            } else {
                ll_staff_reply.setVisibility(View.GONE);
            }

            if (orderEvaluateDetailsRespone.getData() != null
                    && orderEvaluateDetailsRespone.getData().getItem() != null
                    && orderEvaluateDetailsRespone.getData().getItem().getReply_status() == 0) {
                ll_item_reply.setVisibility(View.VISIBLE);
                ll_item_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (orderEvaluateDetailsRespone.getData().getItem().getCustom() != null) {
                            Intent intent = new Intent(OrderCommentActivity.this, ReplyCommentActivity.class);
                            intent.putExtra("custom_name", orderEvaluateDetailsRespone.getData().getItem().getCustom().getCustom_name());
                            intent.putExtra("comment_id", orderEvaluateDetailsRespone.getData().getItem().getId());
                            intent.putExtra("reply_to",orderEvaluateDetailsRespone.getData().getItem().getCtm_id());
                            startActivityForResult(intent, 176);
                        }
                    }
                });
            } else {
                ll_item_reply.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 152 from the reply screen reloads the same way as initStaticData. It then sets result
        // 167 so the screen that opened this one receives it.
        if(resultCode==152){
            if(type ==1){
                mPresenter.getOrderCommentCnt(order_id,yuyue_id);
            }else{
                mPresenter.getCommentCnt(comment_id);
            }
            setResult(167);
        }
    }
}
