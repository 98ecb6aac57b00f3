/*
 * Binds staff review rows: reviewer name and avatar, time, a star score both as text and on a
 * RatingBar, the review text, the item name, an optional shop-manager reply, and a three-column
 * grid of review images. Each bind builds a fresh ImageItemAdapter for that row's nested image
 * list. When a review has no images, the nested adapter is cleared instead.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.StaffDetailsDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

public class StaffCommentAdapter extends BaseRecylerAdapter<StaffDetailsDto.StaffCommentdto> {

    private Context context;
    private List<StaffDetailsDto.StaffCommentdto> mDatas;
    /**
     * Holds only the image adapter made for the most recently bound row; each row's nested
     * RecyclerView keeps its own reference.
     */
    private ImageItemAdapter adapter;

    public StaffCommentAdapter(Context context, List<StaffDetailsDto.StaffCommentdto> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_name = holder.getTextView(R.id.tv_name);//用户名
        CircleImageView iv_photo = holder.getCircleView(R.id.iv_photo);
        TextView tv_time = holder.getTextView(R.id.tv_time);//时间
        TextView tv_starlevel = holder.getTextView(R.id.tv_starlevel);//星数数字
        RatingBar rb_starlevel = holder.getRatingBar(R.id.rb_starlevel);//星数
        TextView tv_content = holder.getTextView(R.id.tv_content);//评论内容
        RecyclerView rv_img = holder.getRecycleView(R.id.rv_img);//图片
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);//项目名
        TextView tv_reply = holder.getTextView(R.id.tv_reply);//店长回复

        // The layout manager is replaced on every bind, which gives the nested grid three image
        // columns.
        rv_img.setLayoutManager(new GridLayoutManager(context, 3));
        if (mDatas.get(position).getCustom() != null) {
            if (mDatas.get(position).getCustom().getCustom_name() != null) {
                tv_name.setText(mDatas.get(position).getCustom().getCustom_name());
            }
            // The avatar URL is the image host plus custom_photo, loaded through the
            // avatar-specific loader.
            GlideImageLoader.getInstance().setImageVatar(context, iv_photo, "http://img.example/images/" + mDatas.get(position).getCustom().getCustom_photo());
        }
        // The pattern "yyyy-MM-dd HH:mm" shows year, month, day and time.
        tv_time.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(mDatas.get(position).getAdd_time())));
        // Math.floor returns a double, so the text keeps one decimal place: a star value of 4.5
        // shows "4.0", while the RatingBar below receives the full 4.5.
        tv_starlevel.setText("" + Math.floor(mDatas.get(position).getStar()));
        rb_starlevel.setRating(mDatas.get(position).getStar());
        tv_content.setText(mDatas.get(position).getContent());
        tv_itemname.setText(mDatas.get(position).getItem_name());

        // A reply_status of 1 shows the reply behind a pink "店长回复:" (store manager reply) label,
        // and getReply() must then be non-null. Any other value hides the reply view.
        if (mDatas.get(position).getReply_status() == 1) {
            //回复
            tv_reply.setVisibility(View.VISIBLE);
            tv_reply.setText(Html.fromHtml("<font color='#fe357b'>店长回复:</font>" + mDatas.get(position).getReply().getContent()));
        } else {
            tv_reply.setVisibility(View.GONE);
        }

        //图片处理
        if (mDatas.get(position).getImage() != null) {
            // A new adapter on the item_img_48 layout is built for this review's images. The else
            // branch clears the adapter so a recycled row drops the previous review's images.
            adapter = new ImageItemAdapter(context, mDatas.get(position).getImage(), R.layout.item_img_48);
            rv_img.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            rv_img.setAdapter(null);
        }
    }
}
