/*
 * Binds project list rows from a shared list of itemList beans and lets the user pick one row at a
 * time. Each row gets a price layout and a category badge chosen from the bean's type, and may
 * also show a check area. Tapping the check area clears every bean's flag, marks the tapped bean,
 * records its id and position, shows the delete bar and redraws the whole list. Callers read the
 * current choice through getIds and getCheckPos. setType changes which badge and delete-bar rules
 * apply from the next bind on.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ProjectResponseDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

public class ProjectAdapter extends BaseRecylerAdapter<ProjectResponseDto.itemList> {

    /**
     * Same list that is handed to the base adapter; check flags are written into its beans, so
     * selection state lives in the data rather than in the recycled views.
     */
    private List<ProjectResponseDto.itemList> mDatas;
    private Context context;
    /**
     * Set only through setType and defaults to 0; 0 turns on category badges and 4 hides the
     * delete bar when a type-6 bean is selected.
     */
    private int type;
    /**
     * Stays null with the first constructor; any non-null value given to the second constructor
     * hides the check area on every row.
     */
    private String isTag = null;
    /**
     * Id of the selected bean, or "" when none is selected; after setIdsNull it is null until the
     * next tap on a check area.
     */
    private String ids;
    /**
     * Position of the last bean checked; unchecking does not reset it, so read it together with
     * ids.
     */
    private int checkPos;

    /**
     * Delete bar owned by the host screen; only the first constructor receives it, and the tap
     * handler shows or hides it.
     */
    private LinearLayout ll_project_delet;

    /**
     * Constructor for the selectable list: isTag stays null, so the check area can appear.
     */
    public ProjectAdapter(Context mContext, List<ProjectResponseDto.itemList> mDatas, int mLayoutId, LinearLayout ll_project_delet) {
        super(mContext, mDatas, mLayoutId);
        context = mContext;
        this.mDatas = mDatas;
        this.ids = "";
        this.ll_project_delet = ll_project_delet;
    }

    /**
     * Constructor for a display-only list: a non-null isTag hides the check area, and no delete
     * bar is supplied.
     */
    public ProjectAdapter(Context mContext, List<ProjectResponseDto.itemList> mDatas, int mLayoutId, String isTag) {
        super(mContext, mDatas, mLayoutId);
        context = mContext;
        this.mDatas = mDatas;
        this.isTag = isTag;
        this.ids = "";
    }

    public void setIdsNull() {
        this.ids = null;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        LinearLayout ll_check = holder.getLinearLayout(R.id.ll_check);
        ImageView iv_check = holder.getImageView(R.id.iv_check);
        ImageView iv_angle = holder.getImageView(R.id.iv_angle);
        ImageView iv_project_img = holder.getImageView(R.id.iv_project_img);
        TextView tv_project_class = holder.getTextView(R.id.tv_project_class);
        TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
        TextView tv_project_price = holder.getTextView(R.id.tv_project_price);
        TextView tv_vip_money = holder.getTextView(R.id.tv_vip_money);
        TextView tv_project_prices = holder.getTextView(R.id.tv_project_prices);
        TextView tv_project_visitcount = holder.getTextView(R.id.tv_project_visitcount);
        TextView tv_project_sellcount = holder.getTextView(R.id.tv_project_sellcount);
        // Uses the thumbnail name when present and falls back to the full image name; both go to
        // the same base address with ic_project_default as the placeholder.
        if (mDatas.get(position).getItem_img_thumb() != null) {
            GlideImageLoader.getInstance().roundImage(context, iv_project_img, "http://www.imagehost.example/images/pictures/" + mDatas.get(position).getItem_img_thumb(), R.drawable.ic_project_default);
        } else {
            GlideImageLoader.getInstance().roundImage(context, iv_project_img, "http://www.imagehost.example/images/pictures/" + mDatas.get(position).getItem_img(), R.drawable.ic_project_default);
        }
        tv_project_name.setText(mDatas.get(position).getItem_name());
        // Type 3 shows the struck-through item price next to vip_price as the main price;
        // INVISIBLE hides the course line but keeps its space in the layout.
        if (mDatas.get(position).getType() == 3) {
            tv_vip_money.setVisibility(View.VISIBLE);
            tv_vip_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_vip_money.setText("¥" + mDatas.get(position).getItem_price());
            tv_project_price.setText("¥" + mDatas.get(position).getVip_price());
            tv_project_prices.setVisibility(View.INVISIBLE);
        } else {
            tv_project_prices.setVisibility(View.VISIBLE);
            // Type 5 shows tejia_price as the main price with the item price struck through; other
            // types hide the second price with GONE.
            if (mDatas.get(position).getType() == 5) {
                tv_vip_money.setVisibility(View.VISIBLE);
                tv_project_price.setText("¥" + mDatas.get(position).getTejia_price());
                tv_vip_money.setText("¥" + mDatas.get(position).getItem_price());
                tv_vip_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tv_vip_money.setVisibility(View.GONE);
                tv_project_price.setText("¥" + mDatas.get(position).getItem_price());
            }
            // The course line appears only when both fields are non-null and the count is not "0".
            // For example, a price of "1200" and a count of "10" give "疗程价¥" + disDataTwo("1200")
            // + "(含10次)".
            if (mDatas.get(position).getItem_prices() != null && mDatas.get(position).getItem_number() != null && !"0".equals(mDatas.get(position).getItem_number())) {
                tv_project_prices.setText("疗程价¥" + NumberUtils.disDataTwo(mDatas.get(position).getItem_prices()) + "(含" + mDatas.get(position).getItem_number() + "次)");
            } else {
                tv_project_prices.setVisibility(View.INVISIBLE);
            }
        }
        tv_project_visitcount.setText("浏览量" + mDatas.get(position).getVisit_count());
        tv_project_sellcount.setText("已售" + mDatas.get(position).getSell_count());

        // The check area needs both a null isTag and a stored staff_iscreator of at least 1; a
        // missing key counts as 1.
        if (isTag == null) {
            if (BaseApp.getInt("staff_iscreator", 1) >= 1) {
                ll_check.setVisibility(View.VISIBLE);
                Resources resources = context.getResources();
                Drawable selectDrawable = resources.getDrawable(R.drawable.icon_projectmanage_selected);
                Drawable normalDrawable = resources.getDrawable(R.drawable.icon_projectmanage_check_normal);
                if (mDatas.get(position).ischeck()) {
                    iv_check.setImageDrawable(selectDrawable);
                } else {
                    iv_check.setImageDrawable(normalDrawable);
                }
                ll_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a checked row unchecks it and clears ids. Tapping an unchecked
                        // row first clears all beans, so at most one bean is ever checked.
                        if (mDatas.get(position).ischeck()) {
                            mDatas.get(position).setIscheck(false);
                            ids = "";
                        } else {
                            for (int i = 0; i < mDatas.size(); i++) {
                                mDatas.get(i).setIscheck(false);
                            }
                            mDatas.get(position).setIscheck(true);
                            ids = mDatas.get(position).getId();
                            checkPos = position;
                        }
                        // With adapter type 4, the delete bar is hidden when the tapped bean is
                        // type 6. Every other case shows it, even right after unchecking.
                        if (type == 4) {
                            if (mDatas.get(position).getType() == 6) {
                                ll_project_delet.setVisibility(View.GONE);
                            } else {
                                ll_project_delet.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_project_delet.setVisibility(View.VISIBLE);
                        }
                        // Redraws the full list because other rows may have lost their check in
                        // the loop above.
                        notifyDataSetChanged();
                    }
                });
            } else {
                ll_check.setVisibility(View.GONE);
            }
        } else {
            ll_check.setVisibility(View.GONE);
        }
        // Badges appear only when the adapter type is 0. Bean types 1, 2, 3 and 5 map to string
        // resources, and any other type hides the badge.
        if (type == 0) {
            if (mDatas.get(position).getType() == 1) {
                tv_project_class.setVisibility(View.VISIBLE);
                tv_project_class.setText(context.getString(R.string.txt_project_type_te));
            } else if (mDatas.get(position).getType() == 2) {
                tv_project_class.setVisibility(View.VISIBLE);
                tv_project_class.setText(context.getString(R.string.txt_project_type_new));
            } else if (mDatas.get(position).getType() == 3) {
                tv_project_class.setVisibility(View.VISIBLE);
                tv_project_class.setText(context.getString(R.string.txt_project_type_vip));
            } else if (mDatas.get(position).getType() == 5) {
                tv_project_class.setVisibility(View.VISIBLE);
                tv_project_class.setText(context.getString(R.string.txt_project_type_money));
            } else {
                tv_project_class.setVisibility(View.GONE);
            }
        } else {
            tv_project_class.setVisibility(View.GONE);
        }
        // The corner marker depends only on the bean type being 6 and ignores the adapter type.
        if (mDatas.get(position).getType() == 6) {
            iv_angle.setVisibility(View.VISIBLE);
        } else {
            iv_angle.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "" when nothing is selected, or null after setIdsNull until the next tap.
     */
    public String getIds() {
        return ids;
    }

    public int getCheckPos() {
        return checkPos;
    }
}
