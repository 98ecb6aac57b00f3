/*
 * Shows category names in recycler cells and, when the list uses a grid, makes longer names take
 * more columns so long labels are not squeezed into one cell.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.Category;

import java.util.List;

public class TextAdapter extends BaseRecylerAdapter<Category> {
    private Context context;
    private List<Category> mDatas;
    /**
     * Overwritten on every bind, so it only ever refers to the most recently bound row's view.
     */
    private TextView tv_tab_txt;

    public TextAdapter(Context context, List<Category> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        tv_tab_txt = holder.getTextView(R.id.tv_tab_txt);
        tv_tab_txt.getPaint().measureText(mDatas.get(position).getName());
        tv_tab_txt.setText(mDatas.get(position).getName());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers get no span lookup and keep their default sizing.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Span grows with name length: up to 8 characters take 1, 9 to 15 take 2, 16
                    // to 20 take 3, and more take 4, so a 12-character name gets 2. The grid needs
                    // at least 4 spans, since GridLayoutManager rejects a span size larger than
                    // its span count.
                    return (mDatas.size() > 0) ? ((mDatas.get(position).getName().length() > 20) ? 4 :
                            ((mDatas.get(position).getName().length() > 15) ? 3 : (mDatas.get(position).getName().length() > 8) ? 2 : 1)) : 4;
                }
            });
        }
    }

}
