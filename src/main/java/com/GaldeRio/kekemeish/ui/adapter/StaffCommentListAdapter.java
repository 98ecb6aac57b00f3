/*
 * Binds customer comment records to list rows, showing the reviewer's name and avatar, the time,
 * the star rating, the content, the item name, an optional reply and a three-column grid of the
 * comment's images. On each bind, convert builds a new CommentImgAdapter from that comment's image
 * list and attaches it to the row's inner RecyclerView. Tapping an image opens a zoom viewer over
 * all of that comment's full-size photo URLs, starting at the tapped index. Image paths in the
 * data are relative and are joined to a fixed base URL before loading.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.CommentListDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

public class StaffCommentListAdapter extends BaseRecylerAdapter<CommentListDto.CommentDetailsDto> {
    private Context context;
    private List<CommentListDto.CommentDetailsDto> mDatas;
    /**
     * Holds the image adapter created for the most recently bound row that had images; each such
     * bind replaces it.
     */
    private CommentImgAdapter adapter;

    public StaffCommentListAdapter(Context context, List<CommentListDto.CommentDetailsDto> data, int LayoutId) {
        super(context, data, LayoutId);
        this.context = context;
        this.mDatas = data;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        TextView tv_name=holder.getTextView(R.id.tv_name);
        CircleImageView iv_photo=holder.getCircleView(R.id.iv_photo);
        TextView tv_time=holder.getTextView(R.id.tv_time);
        TextView tv_starlevel=holder.getTextView(R.id.tv_starlevel);
        RatingBar rb_starlevel=holder.getRatingBar(R.id.rb_starlevel);
        TextView tv_content=holder.getTextView(R.id.tv_content);
        RecyclerView rv_img=holder.getRecycleView(R.id.rv_img);
        TextView tv_itemname=holder.getTextView(R.id.tv_itemname);
        TextView tv_reply=holder.getTextView(R.id.tv_reply);
        // Every bind installs a fresh three-column grid manager on the row's image list, replacing
        // whatever a recycled row carried before.
        rv_img.setLayoutManager(new GridLayoutManager(context,3));
        // Name and avatar are only set when the customer object exists; otherwise the row's name
        // and avatar views are left unchanged.
        if(mDatas.get(position).getCustom()!=null) {
            if (mDatas.get(position).getCustom().getCustom_name() != null) {
                tv_name.setText(mDatas.get(position).getCustom().getCustom_name());
            }
            GlideImageLoader.getInstance().setImageVatar(context, iv_photo, "http://img.example/images/store/" + mDatas.get(position).getCustom().getCustom_photo());
        }
        // The pattern has year-month-day and hour:minute.
        tv_time.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm",Long.valueOf(mDatas.get(position).getAdd_time())));
        // The star value is shown twice, as text through string concatenation and as the rating
        // bar value, so a star of 4 gives the text "4" and a rating of 4.
        tv_starlevel.setText(mDatas.get(position).getStar()+"");
        rb_starlevel.setRating(mDatas.get(position).getStar());
        tv_content.setText(mDatas.get(position).getContent());
        tv_itemname.setText(mDatas.get(position).getItem_name());
        // Only a reply_status of exactly 1 shows the reply, as the reply's content after a fixed
        // prefix; any other value hides the view so a recycled row does not keep an earlier reply.
        if(mDatas.get(position).getReply_status()==1){
            tv_reply.setVisibility(View.VISIBLE);
            tv_reply.setText("店长回复:"+mDatas.get(position).getReply().getContent());
        }else{
            tv_reply.setVisibility(View.GONE);
        }
        // A null image list clears the inner adapter, so a recycled row drops the images of the
        // comment it showed before.
        if(mDatas.get(position).getImage()!=null){
            adapter=new CommentImgAdapter(context,mDatas.get(position).getImage(),R.layout.item_img_48);
            rv_img.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            rv_img.setAdapter(null);
        }

    }
    public class CommentImgAdapter extends BaseRecylerAdapter<CommentListDto.StaffInfoDto> {
        private Context context;
        private List<CommentListDto.StaffInfoDto> mDatas;
        private List<String> imgList;
        /**
         * Precomputes imgList with one full-size URL per entry in data order, so index i in
         * imgList matches grid position i; three photos give a three-element list, and tapping the
         * second cell opens the viewer at index 1.
         */
        public CommentImgAdapter(Context context, List<CommentListDto.StaffInfoDto> data, int LayoutId) {
            super(context, data, LayoutId);
            this.context = context;
            this.mDatas = data;
            imgList=new ArrayList<>();
            for(int i=0;i<mDatas.size();i++) {
                imgList.add("http://img.example/images/store/" +mDatas.get(i).getPhoto());
            }
        }
        @Override
        public void convert(MyRecylerViewHolder holder, final int position) {
            final CommentListDto.StaffInfoDto data = mDatas.get(position);
            ImageView iv_img = holder.getImageView(R.id.iv_img);
            // Cells prefer the thumbnail path and fall back to the full photo path when it is
            // null; the context must be an Activity or the cast throws ClassCastException.
            if(data.getPhoto_thumb()!=null){
                GlideImageLoader.getInstance().onDisplayImage((Activity) context, iv_img, "http://img.example/images/store/" +data.getPhoto_thumb());
            }else{
                GlideImageLoader.getInstance().onDisplayImage((Activity) context, iv_img, "http://img.example/images/store/" +data.getPhoto());
            }
            // The listener captures this bind's position and uses it as the start index into
            // imgList.
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   ImageZoom.show(context,position,imgList);

                }
            });

        }
    }





}
