package com.GaldeRio.kekemeish.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;

import java.util.Collection;
import java.util.List;

/**
 * List adapter for rows of one layout: it inflates layoutId for each row and leaves the binding
 * to convert(). The list given to the constructor is the adapter's own (mDatas), so changes the
 * caller makes to it show after notifyDataSetChanged().
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<MyRecylerViewHolder> {

    /**
     * Called with the clicked row view and its position.
     */
    public interface OnItemClickLitener extends OnItemClickListener {
    }

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int layoutId;
    private OnItemClickListener mOnItemClickLitener;

    public BaseRecylerAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Fills the row at position.
     */
    public abstract void convert(MyRecylerViewHolder holder, int position);

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickLitener = listener;
    }

    @Override
    public MyRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyRecylerViewHolder(mInflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyRecylerViewHolder holder, int position) {
        // Set before convert(), so a row that handles its own clicks there wins.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Replaces the rows with the given ones.
     */
    public void addAllAndClear(List<T> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends the given rows.
     */
    public void addAllItem(Collection<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addItemAtIndex(int index, T item) {
        mDatas.add(index, item);
        notifyDataSetChanged();
    }
}
