/*
 * Renders share-discount rows in one of three layouts, chosen by each item's type value. Type 1
 * gives a goods row with a share button, type 2 gives a row with visit and sale counts and a
 * status button, and type 3 gives a plain layout that is bound with nothing. getItemViewType feeds
 * the raw type to onCreateViewHolder, and onBindViewHolder then dispatches on the holder's class
 * to the matching bind method. Every row's root view is tagged with its position and routed to
 * this adapter's onClick, which forwards that position to the listener set through
 * setOnItemClickListener. One ShareDialog, built from the context, is reused by every share
 * button.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;

import java.util.List;

public class ShareDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * These view type codes are matched against ShareDiscountList.getType(), so the type values 1,
     * 2 and 3 in the data decide which layout each row gets.
     */
    private final int GOODS_ID = 1;
    private final int VENDOR_ID = 2;
    private final int NORMAL = 3;

    /**
     * Held by reference, not copied. getItemCount treats null as empty, but the bind and type
     * methods index into it directly.
     */
    private List<ShareDiscountResponseDto.ShareDiscountList> mDatas;
    private LayoutInflater layoutInflater;
    private Context context;
    private OnItemClickListener mListener;
    /**
     * A single dialog is shared by all goods rows, and each share click overwrites its title, URL,
     * text and image before showing it.
     */
    private ShareDialog shareDialog;

    public ShareDiscountAdapter(Context context, List<ShareDiscountResponseDto.ShareDiscountList> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        layoutInflater = LayoutInflater.from(context);
        shareDialog = new ShareDialog(context);
    }

    // 按类型选择布局文件
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case GOODS_ID:
                View ushareView = layoutInflater.inflate(R.layout.item_sharediscount, parent, false);
                holder = new MyGoodsViewHolder(ushareView);
                break;
            case VENDOR_ID:
                View motherdayView = layoutInflater.inflate(R.layout.item_motherday_sharediscount, parent, false);
                holder = new MyRecylerViewHolder(motherdayView);
                break;
            case NORMAL:
                View vendorView = layoutInflater.inflate(R.layout.item_normal, parent, false);
                holder = new LineViewHolder(vendorView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, so each holder class created in
        // onCreateViewHolder pairs with exactly one bind method.
        if (holder instanceof MyGoodsViewHolder) {
            onUshareBindView(holder, position);
        } else if (holder instanceof MyRecylerViewHolder) {
            onMotherDayBindView(holder, position);
        } else if (holder instanceof LineViewHolder) {
            onLineBindView(holder, position);
        }
        // The position is stored as the view's tag for onClick to read back. Setting this adapter
        // as the listener replaces the listener that MyGoodsViewHolder attached in its
        // constructor.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    private void onLineBindView(RecyclerView.ViewHolder holder, int position) {

    }

    private void onUshareBindView(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ShareDiscountResponseDto.ShareDiscountList data = mDatas.get(position);
        ImageView iv_itemimg = holder.itemView.findViewById(R.id.iv_itemimg);
        ImageView img_share = holder.itemView.findViewById(R.id.img_share);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_saleprice = holder.itemView.findViewById(R.id.tv_saleprice);
        TextView tv_price = holder.itemView.findViewById(R.id.tv_price);
        FrameLayout img_end = holder.itemView.findViewById(R.id.img_end);
        TextView tv_isused = holder.itemView.findViewById(R.id.tv_isused);
        TextView tv_flash_status = holder.itemView.findViewById(R.id.tv_flash_status);

        // The thumbnail URL is the fixed image host plus the item's thumb path. A null path skips
        // the image load.
        if (data.getItem().getItem_img_thumb() != null) {
            GlideImageLoader.getInstance().roundImage(context, iv_itemimg, "http://img.example/images/" + data.getItem().getItem_img_thumb());
        }
        tv_name.setText(NumberUtils.subString(15, data.getItem().getItem_name()));
        // Status 1 means running ("进行中"): the status badge and the share button show, and the
        // ended overlay hides. Any other value shows the ended overlay with "已结束" (ended) and
        // hides sharing.
        if (data.getStatus() == 1) {
            tv_isused.setText("进行中");
            tv_isused.setVisibility(View.VISIBLE);
            img_end.setVisibility(View.GONE);
            img_share.setVisibility(View.VISIBLE);
            //分享超优惠
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.setShareTitle("优享生活，从此开启");
                    // The store_id read from BaseApp (0 if unset) fills both the store segment and
                    // the sharer segment, followed by this item's id and a fixed type of 1.
                    shareDialog.setShareUrl("http://share.example/public/v325/h5/ushare/store_id/"+BaseApp.getInt("store_id",0)+"/ushare_id/"+mDatas.get(position).getId()+"/sharer_id/"+BaseApp.getInt("store_id",0)+"/type/1");
                    // The share text and image are read from mDatas.get(position) at click time,
                    // not from the data captured at bind.
                    shareDialog.setTextContent(mDatas.get(position).getItem().getItem_name());
                    shareDialog.setImageUrl("http://img.example/images/" + mDatas.get(position).getItem().getItem_img_thumb());
                    shareDialog.show();
                }
            });

        } else {
            tv_isused.setVisibility(View.GONE);
            tv_flash_status.setText("已结束");
            img_end.setVisibility(View.VISIBLE);
            img_share.setVisibility(View.GONE);
        }
        // A null or empty price leaves the sale price view untouched.
        if (data.getPrice() != null && !"".equals(data.getPrice())) {
            tv_saleprice.setText(data.getPrice());
        }
        if (data.getItem_price() != null && !"".equals(data.getItem_price())) {
            // Strike-through is added to the existing paint flags, keeping the others.
            tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            // The struck price takes a "¥ " prefix with a space, so an item_price of 99 shows "¥
            // 99".
            tv_price.setText("¥ " + data.getItem_price());
        }
    }

    /**
     * Binds a type-2 row: image, full (untrimmed) name, sale price and struck original price,
     * visit and sale counts, a status button, and an activity time line.
     */
    private void onMotherDayBindView(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShareDiscountResponseDto.ShareDiscountList data = mDatas.get(position);
        ImageView iv_itemimg = holder.itemView.findViewById(R.id.iv_itemimg);
        TextView tv_itemname = holder.itemView.findViewById(R.id.tv_itemname);
        TextView tv_prices = holder.itemView.findViewById(R.id.tv_prices);
        TextView tv_item_price = holder.itemView.findViewById(R.id.tv_item_price);
        TextView tv_visit_count = holder.itemView.findViewById(R.id.tv_visit_count);
        TextView tv_pay_count = holder.itemView.findViewById(R.id.tv_pay_count);
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);
        Button btn_status = holder.itemView.findViewById(R.id.btn_status);

        if (data.getItem().getItem_img_thumb() != null) {
            GlideImageLoader.getInstance().roundImage(context, iv_itemimg, "http://img.example/images/" + data.getItem().getItem_img_thumb());
        }
        tv_itemname.setText(data.getItem().getItem_name());
        if (data.getPrice() != null && !"".equals(data.getPrice())) {
            tv_prices.setText(data.getPrice());
        }
        if (data.getItem_price() != null && !"".equals(data.getItem_price())) {
            tv_item_price.getPaint().setFlags(tv_item_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tv_item_price.setText("¥ " + data.getItem_price());
        }
        tv_visit_count.setText(data.getVisit_count());
        tv_pay_count.setText(data.getSell_count());

        // Status 1 enables the button as running. Status 2 disables it as closed ("已关闭"), and any
        // other value disables it as ended ("已结束").
        if (data.getStatus() == 1) {
            btn_status.setEnabled(true);
            btn_status.setText("进行中");
        } else if (data.getStatus() == 2) {
            btn_status.setEnabled(false);
            btn_status.setText("已关闭");
        } else {
            btn_status.setEnabled(false);
            btn_status.setText("已结束");
        }
        // Rows that are not running show a start--end range, while running rows show only the
        // start time. Both use the MM.dd HH:mm:ss format.
        if (data.getStatus() != 1) {
            tv_time.setText("活动时间：" + DateUtils.longToString(data.getAdd_time(), "MM.dd HH:mm:ss") + "--" + DateUtils.longToString(data.getEnd_time(), "MM.dd HH:mm:ss"));
        } else {
            tv_time.setText("活动时间：" + DateUtils.longToString(data.getAdd_time(), "MM.dd HH:mm:ss"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The raw type from the data is used directly as the view type, so it must be 1, 2 or 3 to
        // match a case in onCreateViewHolder.
        return mDatas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Android RecyclerView设置ItemClick监听
     **/
    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped. The tag must be the Integer set in
        // onBindViewHolder, or the cast fails.
        if (mListener != null) {
            if (v != null) {
                mListener.onItemClick(v, (Integer) v.getTag());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    // 创建ViewHolder
    public class MyGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MyGoodsViewHolder(View itemView) {
            super(itemView);
            // 給item整体绑定点击事件。
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's current position, which can differ from a
            // bind-time position after insertions or removals.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    // 创建ViewHolder
    public class LineViewHolder extends RecyclerView.ViewHolder {

        public LineViewHolder(View itemView) {
            super(itemView);
        }
    }
}
