/*
 * Swipe-menu adapter for reordering projects. Each row shows image, name, prices, counts and a
 * one-character type badge, plus up and down arrow icons. Both arrows report to the same
 * OnItemClickListener with the row's layout position, so the listener tells them apart by the
 * clicked view. The first row hides the up arrow and the last row hides the down arrow. Rows are
 * inflated from item_projectsort in onCreateContentView and wrapped in onCompatCreateViewHolder.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ProjectResponseDto;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class ProjectSortAdapter extends SwipeMenuAdapter<MyRecylerViewHolder> {

    /**
     * Held by reference; getItemCount and the arrow rules read its current size on each call.
     */
    private List<ProjectResponseDto.itemList> mDatas;
    private Context context;

    /**
     * Must be set through setOnItemClickListener before an arrow is tapped, because the arrow
     * handlers call it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    private final LayoutInflater inflater;


    public ProjectSortAdapter(Context context, List<ProjectResponseDto.itemList> data) {
        this.context = context;
        this.mDatas = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void onBindViewHolder(MyRecylerViewHolder holder, int position) {
        // The holder also receives the listener, for clicks on the whole row.
        holder.setOnItemClickListener(mOnItemClickListener);
        ImageView iv_project_img = holder.getImageView(R.id.iv_project_img);
        TextView tv_project_class = holder.getTextView(R.id.tv_project_class);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_project_price = holder.getTextView(R.id.tv_project_price);
        TextView tv_project_prices = holder.getTextView(R.id.tv_project_prices);
        TextView tv_project_visitcount = holder.getTextView(R.id.tv_project_visitcount);
        TextView tv_project_sellcount = holder.getTextView(R.id.tv_project_sellcount);
        ImageView iv_settop = holder.getImageView(R.id.iv_settop);
        ImageView iv_setdown = holder.getImageView(R.id.iv_setdown);
        GlideImageLoader.getInstance().roundImage(context, iv_project_img, "http://www.imagehost.example/images/pictures/" + mDatas.get(position).getItem_img());
        tv_project_name.setText(mDatas.get(position).getItem_name());
        tv_project_price.setText("¥" + mDatas.get(position).getItem_price());
        // Built on every row without checks. For example, a price of 1200 and a count of 10 give
        // "疗程价¥1200(含10/次)".
        tv_project_prices.setText("疗程价¥" + mDatas.get(position).getItem_prices() + "(含" + mDatas.get(position).getItem_number() + "/次)");
        tv_project_visitcount.setText("浏览量" + mDatas.get(position).getVisit_count());
        tv_project_sellcount.setText("已售" + mDatas.get(position).getSell_count());
        // With a single item, position 0 is also size - 1, so both arrows are hidden.
        if (position == 0) {
            iv_settop.setVisibility(View.GONE);
        } else {
            iv_settop.setVisibility(View.VISIBLE);
        }
        // Compares against the current list size; after a move, rows must be rebound for the
        // arrows to follow.
        if (position == (mDatas.size() - 1)) {
            iv_setdown.setVisibility(View.GONE);
        } else {
            iv_setdown.setVisibility(View.VISIBLE);
        }
        // Literal badges cover types 1 to 4; any other type hides the badge.
        if (mDatas.get(position).getType() == 1) {
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText("推");
        } else if (mDatas.get(position).getType() == 2) {
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText("新");
        } else if (mDatas.get(position).getType() == 3) {
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText("惠");
        } else if (mDatas.get(position).getType() == 4) {
            tv_project_class.setVisibility(View.VISIBLE);
            tv_project_class.setText("仓");
        } else {
            tv_project_class.setVisibility(View.GONE);
        }
        iv_setdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is read at click time, so the reported index reflects moves
                // made since the row was bound.
                mOnItemClickListener.onItemClick(view, holder.getLayoutPosition());
            }
        });
        iv_settop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int viewType) {
        // Passing false leaves attaching the view to the RecyclerView.
        return inflater.inflate(R.layout.item_projectsort, viewGroup, false);
    }

    @Override
    public MyRecylerViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new MyRecylerViewHolder(realContentView);
    }

}
