/*
 * Binds red-envelope rows and keeps a multi-selection of ids for deletion. Each row shows the
 * start time, a status label styled by its status code, the greeting, and the total and received
 * counts. A check area appears when the stored staff_iscreator value is at least 1. Tapping the
 * check area toggles the bean's flag, adds or removes its id in deleteId, and hands the list to
 * the hosting RedEnvelopListActivity through setButtonState before redrawing. The context passed
 * in must be that activity for the cast in the tap handler to succeed.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.RedEnvelopResponse;
import com.GaldeRio.kekemeish.ui.projection.RedEnvelopListActivity;
import com.GaldeRio.kekemeish.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopAdapter extends BaseRecylerAdapter<RedEnvelopResponse.RedEnvelopResponseDto> {
    private List<RedEnvelopResponse.RedEnvelopResponseDto> mDatas;
    private Context mContext;
    /**
     * Ids of checked beans in tap order; the same list object is passed to the activity on each
     * tap.
     */
    private List<String> deleteId;

    /**
     * deleteId starts empty, so flags already set on incoming beans are not reflected in it.
     */
    public RedEnvelopAdapter(Context context, List<RedEnvelopResponse.RedEnvelopResponseDto> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.mDatas = mDatas;
        mContext = context;
        deleteId = new ArrayList<>();
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextView tv_red_time = holder.getTextView(R.id.tv_red_time);
        TextView tv_red_status = holder.getTextView(R.id.tv_red_status);
        TextView tv_blessing_language = holder.getTextView(R.id.tv_blessing_language);
        TextView tv_already_receive = holder.getTextView(R.id.tv_already_receive);
        TextView tv_red_all_count = holder.getTextView(R.id.tv_red_all_count);
        LinearLayout ll_check = holder.getLinearLayout(R.id.ll_check);
        ImageView iv_check = holder.getImageView(R.id.iv_check);
        RedEnvelopResponse.RedEnvelopResponseDto responseDto = mDatas.get(position);
        Resources resources = mContext.getResources();
        Drawable selectDrawable = resources.getDrawable(R.drawable.icon_projectmanage_selected);
        Drawable normalDrawable = resources.getDrawable(R.drawable.icon_projectmanage_check_normal);
        // Nullable fields are written only when present; the time is cleared when absent.
        if (responseDto.getStart_time() != null) {
            tv_red_time.setText(DateUtils.longToString(responseDto.getStart_time(), "yyyy-MM-dd HH:mm"));
        } else {
            tv_red_time.setText("");
        }
        // Status 1 uses a grey background and status 2 a pink one, both with white text; any other
        // code gets grey text on white.
        if (responseDto.getStatus() == 1) {
            tv_red_status.setText(mContext.getString(R.string.txt_not_start));
            tv_red_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_999999));
        } else if (responseDto.getStatus() == 2) {
            tv_red_status.setText(mContext.getString(R.string.txt_already_action));
            tv_red_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_fe357b));
        } else {
            tv_red_status.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            tv_red_status.setText(mContext.getString(R.string.txt_not_result));
            tv_red_status.setBackground(mContext.getResources().getDrawable(R.drawable.radius_2dp_color_ffffff));

        }
        if (responseDto.getContent() != null) {
            tv_blessing_language.setText(responseDto.getContent());
        }
        if (responseDto.getNumber() != null) {
            // For example, a number of 20 shows "总数20" and a send_count of 5 shows "已领5".
            tv_red_all_count.setText("总数" + responseDto.getNumber());
        }
        if (responseDto.getSend_count() != null) {
            tv_already_receive.setText("已领" + responseDto.getSend_count());
        }
        // A missing staff_iscreator key counts as 1. The click listener below is attached even
        // when the area is hidden.
        if (BaseApp.getInt("staff_iscreator", 1) >= 1) {
            ll_check.setVisibility(View.VISIBLE);
            if (responseDto.Ischeck()) {
                iv_check.setImageDrawable(selectDrawable);
            } else {
                iv_check.setImageDrawable(normalDrawable);
            }
        } else {
            ll_check.setVisibility(View.GONE);
        }
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking scans deleteId for entries equal to the bean's id and removes them.
                if (mDatas.get(position).Ischeck()) {
                    mDatas.get(position).setIs_check(false);
                    if (deleteId.size() > 0) {
                        for (int i = 0; i < deleteId.size(); i++) {
                            if (deleteId.get(i).equals(mDatas.get(position).getId())) {
                                deleteId.remove(i);
                            }
                        }
                    }
                    // The icon changes at once; notifyDataSetChanged then rebinds every row from
                    // the bean flags.
                    iv_check.setImageDrawable(normalDrawable);
                } else {
                    mDatas.get(position).setIs_check(true);
                    // Checking appends the id without testing for an existing entry.
                    deleteId.add(mDatas.get(position).getId());
                    iv_check.setImageDrawable(selectDrawable);

                }
                ((RedEnvelopListActivity) mContext).setButtonState(deleteId);
                // Full redraw so every row's icon matches its bean flag.
                notifyDataSetChanged();
            }
        });
    }
}
