/*
 * Binds a mixed search-result list in which each RecycleViewTypeData entry carries a data type and
 * a payload. The type picks one of three layouts in onCreateViewHolder. onBindViewHolder then
 * dispatches on the holder class: goods rows are filled from an MbcProjectItem, vendor rows from a
 * BrandInfo, and separator rows are left as inflated. Every row, and each vendor's go-to-store
 * button, is tagged with its position and routed to the adapter's own onClick, which passes the
 * view and that position to the listener set through setOnItemClickListener.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.BrandInfo;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcProjectItem;
import com.GaldeRio.kekemeish.global.RecycleViewTypeData;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class MbcSearchContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View type codes; they must equal the values the entries return from getDataType, because
     * getItemViewType hands that value over unchanged.
     */
    private final int GOODS_ID = 1;
    private final int VENDOR_ID = 2;
    private final int NORMAL = 3;
    private LayoutInflater layoutInflater;
    private Context context;
    private List<RecycleViewTypeData> mDatas;

    private OnItemClickListener mListener;

    public MbcSearchContentAdapter(Context context, List<RecycleViewTypeData> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == GOODS_ID) {
            View goodsView = layoutInflater.inflate(R.layout.item_search_goods, parent, false);
            holder = new MyGoodsViewHolder(goodsView);

        } else if (viewType == VENDOR_ID) {
            View vendorView = layoutInflater.inflate(R.layout.include_search_vendor_item, parent, false);
            holder = new MyRecylerViewHolder(vendorView);

        } else if (viewType == NORMAL) {
            View vendorView = layoutInflater.inflate(R.layout.item_normal, parent, false);
            holder = new LineViewHolder(vendorView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which onCreateViewHolder already chose from the view
        // type.
        if (holder instanceof MbcSearchContentAdapter.MyGoodsViewHolder) {
            onGoodsBindView(holder, position);
        } else if (holder instanceof MyRecylerViewHolder) {
            onVendorBindView(holder, position);
        } else if (holder instanceof LineViewHolder) {
            onLineBindView(holder, position);
        }
//      都有的点击监听
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    private void onLineBindView(RecyclerView.ViewHolder holder, int position) {

    }


    private void onGoodsBindView(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView iv_project_img = holder.itemView.findViewById(R.id.iv_project_img);
        TextView tv_hot_sell_name = holder.itemView.findViewById(R.id.tv_hot_sell_name);
        TextView tv_hot_sell_introduce = holder.itemView.findViewById(R.id.tv_hot_sell_introduce);
        TextView tv_hot_sell_price = holder.itemView.findViewById(R.id.tv_hot_sell_price);
        TextView tv_already_sold = holder.itemView.findViewById(R.id.tv_already_sold);
        View view_line = holder.itemView.findViewById(R.id.view_line);

        // The cast assumes entries of the goods type hold an MbcProjectItem; the icon path is
        // appended to a fixed image base address, with R.drawable.none passed alongside.
        MbcProjectItem goodsResponse = (MbcProjectItem) mDatas.get(position).getT();
        GlideImageLoader.getInstance().roundImage(context, iv_project_img, "http://203.0.113.10/images/kkmmbcimg/" + goodsResponse.getIcon(), R.drawable.none);
        // The sold count is hidden when absent so that a recycled view does not keep another
        // item's count.
        if (goodsResponse.getSellCount() != null) {
            tv_already_sold.setVisibility(View.VISIBLE);
            tv_already_sold.setText("已售" + goodsResponse.getSellCount());
        } else tv_already_sold.setVisibility(View.GONE);


        //         底部线
        if (position == mDatas.size() - 1) {
            view_line.setVisibility(View.GONE);
        } else view_line.setVisibility(View.VISIBLE);

        // A null name or summary clears the text instead of leaving a recycled row's old value.
        if (goodsResponse.getName() != null) {
            tv_hot_sell_name.setText(goodsResponse.getName());
        } else tv_hot_sell_name.setText("");

        if (goodsResponse.getSummary() != null) {
            tv_hot_sell_introduce.setText(goodsResponse.getSummary());
        } else tv_hot_sell_introduce.setText("");

        if (goodsResponse.getPrice() != null) {
            // The price is shown as a yuan sign followed by the amount formatted by
            // NumberUtils.resetPrice.
            tv_hot_sell_price.setText("¥"+NumberUtils.resetPrice(goodsResponse.getPrice()));
        }

    }

    private void onVendorBindView(@NonNull RecyclerView.ViewHolder holder, int position) {

//        2,初始化View

        ImageView img_vendor_logo = holder.itemView.findViewById(R.id.img_vendor_logo);
        TextView tv_vendor_name = holder.itemView.findViewById(R.id.tv_vendor_name);
        TextView tv_go_store = holder.itemView.findViewById(R.id.tv_go_store);

//        3，加载数据

        BrandInfo brandInfo = (BrandInfo) mDatas.get(position).getT();

//        进店按钮 的点击事件

            tv_go_store.setVisibility(View.VISIBLE);
            // The button shares the adapter as its click listener and carries the row position as
            // its tag, so a tap reports the button view, not the row, with the same position.
            tv_go_store.setOnClickListener(this);
            tv_go_store.setTag(position);


        if (brandInfo.getCompanyName() != null) {
            tv_vendor_name.setText(brandInfo.getCompanyName());
        }

        if (brandInfo.getIcon() != null) {
            GlideImageLoader.getInstance().roundImage(context, img_vendor_logo, "http://203.0.113.10/images/kkmmbcimg/" + brandInfo.getIcon());
        }


    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getDataType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MyGoodsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position rather than a bind-time tag.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {


        public LineViewHolder(View itemView) {
            super(itemView);
        }


    }


    /**
     * onClick skips the callback while no listener is set.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Reads the position stored with setTag during binding, so it must be called only for
        // views that were tagged there.
        if (mListener != null && v != null)
            mListener.onItemClick(v, (Integer) v.getTag());
    }
}
