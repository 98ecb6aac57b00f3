/*
 * Binds customer rows that carry a checkbox and keeps the selection in isCheckMap, keyed by
 * adapter position rather than by customer. convert fills the avatar, the VIP and privilege icons,
 * the name and the count fields, then shows the stored check state on a checkbox that cannot be
 * tapped. Selection changes only through selectAll, disSelectAll, switchSelect and setSelectItem,
 * which edit the map and ask the RecyclerView to redraw. getIsCheckMap returns the map itself to
 * callers.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.TransfercustomlistResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class TransferStaffCustomAdapter extends BaseRecylerAdapter<TransfercustomlistResponse.TransfercustomlistDto> {

    private Context mContext;
    private List<TransfercustomlistResponse.TransfercustomlistDto> mDatas;
    /**
     * Maps a position to its checked flag. Entries appear lazily in convert or all at once through
     * getIniMap, so positions not yet bound may have no entry.
     */
    private HashMap<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

    public TransferStaffCustomAdapter(Context context, List<TransfercustomlistResponse.TransfercustomlistDto> datas, int layoutIds) {
        super(context, datas, layoutIds);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TransfercustomlistResponse.TransfercustomlistDto data = mDatas.get(position);

        CheckBox checkbox = holder.getCheckBox(R.id.checkbox);
        CircleImageView img_custom_vatar = holder.getCircleView(R.id.img_custom_vatar);
        TextView tv_custom_name = holder.getTextView(R.id.tv_custom_name);
        LinearLayout ll_blance = holder.getLinearLayout(R.id.ll_blance);
        TextView tv_blance = holder.getTextView(R.id.tv_blance);
        TextView tv_expense_money = holder.getTextView(R.id.tv_expense_money);
        TextView tv_join_store_count = holder.getTextView(R.id.tv_join_store_count);
        TextView tv_browse_count = holder.getTextView(R.id.tv_browse_count);
        TextView tv_order_num = holder.getTextView(R.id.tv_order_num);
        ImageView img_vip = holder.getImageView(R.id.img_vip);
        ImageView img_privilege = holder.getImageView(R.id.img_privilege);
        holder.getImageView(R.id.img_outline);
        LinearLayout layout_icon = holder.getLinearLayout(R.id.layout_icon);
        // A null photo clears the image so that a recycled view does not keep another customer's
        // avatar.
        if (data.getCustom_photo() != null) {
            GlideImageLoader.getInstance().setImageVatar(mContext, img_custom_vatar, "http://img.example/images/" + data.getCustom_photo());

        } else {
            img_custom_vatar.setImageDrawable(null);
        }
        // vip_status 2 shows the VIP icon and the balance. Otherwise the balance row becomes
        // INVISIBLE, keeping its space, while the icon becomes GONE.
        if (data.getVip_status() == 2) {
            img_vip.setVisibility(View.VISIBLE);
            ll_blance.setVisibility(View.VISIBLE);
            tv_blance.setText(data.getReal_money());
        } else {
            img_vip.setVisibility(View.GONE);
            ll_blance.setVisibility(View.INVISIBLE);
        }
        /**
         * 1.特权
         */
        if (data.getIs_special() == 1) {
            img_privilege.setVisibility(View.VISIBLE);
        } else {
            img_privilege.setVisibility(View.GONE);
        }
        // The icon container is shown when at least one of its two icons is visible.
        if (data.getVip_status() == 2 || data.getIs_special() == 1) {
            layout_icon.setVisibility(View.VISIBLE);
        } else {
            layout_icon.setVisibility(View.GONE);
        }

        /**
         * 1.特权
         */
        if (data.getIs_special() == 1) {
            img_privilege.setVisibility(View.VISIBLE);
        } else {
            img_privilege.setVisibility(View.GONE);
        }
        if (data.getVip_status() == 2 || data.getIs_special() == 1) {
            layout_icon.setVisibility(View.VISIBLE);
        } else {
            layout_icon.setVisibility(View.GONE);
        }
        if (data.getCustom_name() != null) {
            // The name is shortened with NumberUtils.subString and length 5, and null fields below
            // clear their text so recycled rows show nothing stale.
            tv_custom_name.setText(NumberUtils.subString(5,data.getCustom_name()));
        } else {
            tv_custom_name.setText("");
        }
        if (data.getConsume_money() != null) {
            tv_expense_money.setText(data.getConsume_money());
        } else {
            tv_expense_money.setText("");
        }
        if (data.getService_count() != null) {
            tv_join_store_count.setText(data.getService_count());
        } else {
            tv_join_store_count.setText("");
        }
        if (data.getVisit_count() != null) {
            tv_browse_count.setText(data.getVisit_count());
        } else {
            tv_browse_count.setText("");
        }
        if (data.getOrdercount() != null) {
            tv_order_num.setText(data.getOrdercount());
        } else {
            tv_order_num.setText("");
        }
        // The first bind of a position defaults it to unchecked, so the unboxing in setChecked
        // below never meets null.
        if (isCheckMap.get(position) == null) {
            isCheckMap.put(position, false);

        }

        // The checkbox only displays state; changes go through setSelectItem and the bulk methods.
        checkbox.setEnabled(false);
        checkbox.setClickable(false);
        checkbox.setChecked(isCheckMap.get(position));

    }

    /**
     * Marks positions 0 to size-1 as unchecked without redrawing; entries at or beyond the current
     * size stay as they are.
     */
    public void getIniMap() {
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckMap.put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getIsCheckMap() {
        return isCheckMap;
    }

    public void selectAll() {
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckMap.put(i, true);
        }
        // A full redraw lets every visible checkbox pick up the new state.
        notifyDataSetChanged();
    }

    public void disSelectAll() {
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Inverts each position, so {0:true, 1:false} becomes {0:false, 1:true}. Every index below the
     * list size must already have an entry, or unboxing null throws NullPointerException.
     */
    public void switchSelect() {
        for (int i = 0; i < mDatas.size(); i++) {
            boolean select = isCheckMap.get(i);
            isCheckMap.put(i, !select);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one position and redraws only that row; as with switchSelect, the position needs an
     * entry first.
     */
    public void setSelectItem(int position) {
        if (isCheckMap.get(position)) {
            isCheckMap.put(position, false);
        } else {
            isCheckMap.put(position, true);
        }
        notifyItemChanged(position);
    }
}
