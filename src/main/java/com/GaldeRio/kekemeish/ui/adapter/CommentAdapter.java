/*
 * Binds one customer review per row: avatar and name, time, text, project, staff name and rank,
 * star rating, attached images in a nested three-column grid, and the shop owner's reply. A reply
 * button appears only when the stored staff_iscreator value is non-zero and the comment's
 * reply_status is not 1. Tapping it starts ReplyCommentActivity for a result with request code
 * 176, so the hosting Activity must handle that code. The context must be an Activity, because it
 * is cast to one for that call.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.ui.projection.ReplyCommentActivity;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

/**
 * 评论适配器
 */

public class CommentAdapter extends BaseRecylerAdapter<CommentListDto.CommentDetailsDto> {
    private Context context;
    private List<CommentListDto.CommentDetailsDto> mDatas;
    public CommentAdapter(Context context, List<CommentListDto.CommentDetailsDto> mDatas, int layoutId) {
        super(context, mDatas,layoutId);
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CircleImageView iv_photo=holder.getCircleView(R.id.iv_photo);//头像
        TextView tv_name=holder.getTextView(R.id.tv_name);//名字
        TextView tv_time=holder.getTextView(R.id.tv_time);//时间
        TextView tv_count=holder.getTextView(R.id.tv_count);//评分状态
        LinearLayout ll_reply=holder.getLinearLayout(R.id.ll_reply);//回复按钮
        TextView tv_content=holder.getTextView(R.id.tv_content);//评论内容
        RecyclerView rv_img=holder.getRecycleView(R.id.rv_img);//图片集合
        TextView tv_itemname=holder.getTextView(R.id.tv_itemname);//项目名字
        TextView tv_rank=holder.getTextView(R.id.tv_rank);//员工职位
        TextView tv_staff_name=holder.getTextView(R.id.tv_staff_name);//员工名字
        RatingBar rb_starlevel=holder.getRatingBar(R.id.rb_starlevel);//评分
        TextView tv_reply=holder.getTextView(R.id.tv_reply);//回复内容

        // A new three-column GridLayoutManager is attached on every bind, since the nested image
        // list lives inside a recycled row.
        rv_img.setLayoutManager(new GridLayoutManager(context,3));
        //评论头像
        if (mDatas.get(position).getCustom()!=null){
            GlideImageLoader.getInstance().setImageVatar(context,iv_photo, "http://img.example/images/"+mDatas.get(position).getCustom().getCustom_photo());
        }else{
            iv_photo.setImageDrawable(null);
        }

        if (mDatas.get(position).getCustom()!=null){
            tv_name.setText(mDatas.get(position).getCustom().getCustom_name());
        }else{
            tv_name.setText("");
        }
        // add_time is converted with Long.valueOf and treated as epoch milliseconds. A null or
        // non-numeric value throws during binding.
        tv_time.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm",Long.valueOf(mDatas.get(position).getAdd_time())));
        tv_content.setText(mDatas.get(position).getContent());
        if (mDatas.get(position).getItem_name()!=null){
            tv_itemname.setText(mDatas.get(position).getItem_name());
        }else{
            tv_itemname.setText("");
        }
        // Both staff fields are cleared before the checks, so a missing staff record or field
        // leaves them blank rather than showing the previous row's values.
        tv_staff_name.setText("");
        tv_rank.setText("");
        if (mDatas.get(position).getStaff()!=null){
            if (mDatas.get(position).getStaff().getStaff_name()!=null) {
                tv_staff_name.setText(mDatas.get(position).getStaff().getStaff_name());
            }
            if (mDatas.get(position).getStaff().getStaff_rank2()!=null) {
                tv_rank.setText(mDatas.get(position).getStaff().getStaff_rank2());
            }
        }

        rb_starlevel.setRating(mDatas.get(position).getStar());
        // Math.floor returns a double, so the text always carries a decimal. A star value of 4.5
        // displays as "4.0".
        tv_count.setText(Math.floor(mDatas.get(position).getStar())+"");
        rv_img.setFocusable(false);

        if (mDatas.get(position).getImage()!=null&&mDatas.get(position).getImage().size()!=0){
            rv_img.setVisibility(View.VISIBLE);
            // A fresh CommentCntImgAdapter is built for each bind. That adapter shows at most six
            // of the images.
            rv_img.setAdapter(new CommentCntImgAdapter(context,mDatas.get(position).getImage(),R.layout.item_img_48));
        }else{
            rv_img.setVisibility(View.GONE);
        }
        //判断是否回复了
        if (mDatas.get(position)!=null&&mDatas.get(position).getReply_status()==0){
            tv_reply.setVisibility(View.GONE);

        }else if (mDatas.get(position)!=null&&mDatas.get(position).getReply().getContent()!=null){
            tv_reply.setVisibility(View.VISIBLE);
            tv_reply.setText("店长回复:"+mDatas.get(position).getReply().getContent());
        }else{
            tv_reply.setVisibility(View.GONE);
        }

        // staff_iscreator is read from app storage with a default of 0, so a value that was never
        // stored hides the reply button.
        if((BaseApp.getInt("staff_iscreator",0))!=0){
            if (mDatas.get(position).getReply_status()!=1){
                ll_reply.setVisibility(View.VISIBLE);

                ll_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mDatas.get(position).getCustom()!=null){
                            // The click reads mDatas at the captured position when tapped. The
                            // extras carry the customer name, the comment id as comment_id and
                            // ctm_id as reply_to, and nothing starts when the comment has no
                            // customer.
                            Intent intent=new Intent(context,ReplyCommentActivity.class);
                            intent.putExtra("custom_name",mDatas.get(position).getCustom().getCustom_name());
                            intent.putExtra("comment_id",mDatas.get(position).getId());
                            intent.putExtra("reply_to",mDatas.get(position).getCtm_id());
                            ((Activity)context).startActivityForResult(intent, 176);
                        }



                    }
                });
            }else{
                ll_reply.setVisibility(View.GONE);
            }
        }else{
            ll_reply.setVisibility(View.GONE);
        }



    }
}
