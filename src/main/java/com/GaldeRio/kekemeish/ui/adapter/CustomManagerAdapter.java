/*
 * Binds one customer record per row of the customer list: display name, avatar, balance,
 * consumption amount, service and visit counts, assigned staff name, and membership and special
 * badges. The constructor passes the list to the base adapter and also keeps its own reference,
 * which convert indexes by position. Both branches of each badge and staff check set visibility,
 * so a recycled row does not keep the previous customer's badge state.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

/**
 * @描述  顾客列表适配器
 */
public class CustomManagerAdapter extends BaseRecylerAdapter<CustomManagerResponse.CustomMangerInfo.CustomListInfo> {

    /**
     * Same list reference handed to super; convert reads rows from it by position, so it must hold
     * an entry for every position the base adapter binds.
     */
    private List<CustomManagerResponse.CustomMangerInfo.CustomListInfo> mDatas ;
    private Context mContext ;

    public CustomManagerAdapter(Context context ,List<CustomManagerResponse.CustomMangerInfo.CustomListInfo> datas ,int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.mDatas = datas ;
        mContext = context ;
    }

    @Override
    public void convert(final MyRecylerViewHolder viewHolder, int position) {
        CustomManagerResponse.CustomMangerInfo.CustomListInfo customInfo = mDatas.get(position) ;
        CircleImageView img_custom_vatar = viewHolder.getCircleView(R.id.img_custom_vatar) ;
        TextView tv_custom_name = viewHolder.getTextView(R.id.tv_custom_name) ;
        LinearLayout ll_balance = viewHolder.getLinearLayout(R.id.ll_blance) ;
        TextView tv_staff_name = viewHolder.getTextView(R.id.tv_staff_name) ;
        
        TextView tv_blance = viewHolder.getTextView(R.id.tv_blance) ;
        TextView tv_expense_money = viewHolder.getTextView(R.id.tv_expense_money) ;
        TextView tv_join_store_count = viewHolder.getTextView(R.id.tv_join_store_count) ;
        TextView tv_browse_count = viewHolder.getTextView(R.id.tv_browse_count) ;
        ImageView img_vip = viewHolder.getImageView(R.id.img_vip) ;
        ImageView img_privilege = viewHolder.getImageView(R.id.img_privilege) ;
        ImageView img_outline = viewHolder.getImageView(R.id.img_outline) ;
        LinearLayout layout_icon = viewHolder.getLinearLayout(R.id.layout_icon) ;

        // Display name falls back in order: a non-empty name through NumberUtils.subString(5,
        // ...), then the phone through NumberUtils.getPhone, then blank. The blank case keeps a
        // recycled row from showing the previous customer's name.
        if(customInfo.getCustom_name() != null && !"".equals(customInfo.getCustom_name())){
            tv_custom_name.setText(NumberUtils.subString(5, customInfo.getCustom_name()));
        }else if(customInfo.getCustom_phone() != null && !"".equals(customInfo.getCustom_phone())){
            tv_custom_name.setText(NumberUtils.getPhone(customInfo.getCustom_phone()));
        }else {
            tv_custom_name.setText("");
        }
        // The stored photo value is used as a path appended to the fixed uploads prefix.
        GlideImageLoader.getInstance().setImageVatar(mContext,img_custom_vatar,"http://img.example/images/uploads/" + customInfo.getCustom_photo());
        //消费余额
        if(customInfo.getReal_money() != null && !"".equals(customInfo.getReal_money())){
            // Non-empty balance goes through NumberUtils.subString with limit 9; null or empty
            // clears the text.
            tv_blance.setText(NumberUtils.subString(9, customInfo.getReal_money()));
        }else {
            tv_blance.setText("");
        }
        //消费金额
        if(customInfo.getConsume_money() != null){
            tv_expense_money.setText("¥ " + customInfo.getConsume_money());
        }
        // Only vip_status 2 shows the member badge and the balance block. Non-members get
        // INVISIBLE rather than GONE for the balance block, so it still takes its space and the
        // row layout does not shift.
        if(customInfo.getVip_status() == 2){
            // 会员  vip
            img_vip.setVisibility(View.VISIBLE);
            ll_balance.setVisibility(View.VISIBLE);
        } else {
            img_vip.setVisibility(View.GONE);
            ll_balance.setVisibility(View.INVISIBLE);
        };
        if(customInfo.getIs_special() == 1){
            img_privilege.setVisibility(View.VISIBLE);
        } else {
            img_privilege.setVisibility(View.GONE);
        }
        // The icon container hides only when neither badge applies. For example, vip_status 1 with
        // is_special 0 gives GONE, while vip_status 2 or is_special 1 gives VISIBLE.
        if(customInfo.getVip_status() != 2  && customInfo.getIs_special() != 1){
            layout_icon.setVisibility(View.GONE);
        } else {
            layout_icon.setVisibility(View.VISIBLE);
        }

        // toString is called on both counts, so service_count and visit_count must be non-null.
        tv_join_store_count.setText(customInfo.getService_count().toString());
        tv_browse_count.setText(customInfo.getVisit_count().toString());
        // A staff object shows the staff view and an absent one hides it. The name is set only
        // when staff_name is non-null, and it is cut through NumberUtils.subString(5, ...).
        if (customInfo.getStaff() != null){
            tv_staff_name.setVisibility(View.VISIBLE);
            if( customInfo.getStaff().getStaff_name() != null)
                tv_staff_name.setText(NumberUtils.subString(5,customInfo.getStaff().getStaff_name()));
        }else {
            tv_staff_name.setVisibility(View.GONE);
        }
        
    }
}
