/*
 * Binds each voucher record to a list row and handles the row's share and check clicks. convert
 * fills the row's text and icons from one record; the adapter-level status picks between the
 * share-and-select layout (status 1) and the layout with a state icon. Checking a row adds its id
 * to deleteId and unchecking removes it, then the whole list goes to the hosting VouchersActivity.
 * deleteId and the per-record check flags persist across rebinds, so selections survive scrolling
 * and refreshes.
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
import com.GaldeRio.kekemeish.bean.response.VouchersResponse;
import com.GaldeRio.kekemeish.presenter.VouchersPresenterCompl;
import com.GaldeRio.kekemeish.ui.voucher.VouchersActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VouchersAdapter extends BaseRecylerAdapter<VouchersResponse.VochersResponseDto> {

    /**
     * Rows are read by position from this list, the same one handed to the base adapter.
     */
    private List<VouchersResponse.VochersResponseDto> mDatas;
    /**
     * Adapter-wide mode: 1 gives the cycling backgrounds, share button and checkbox; any other
     * value gives the fixed grey-style background and a per-record state icon.
     */
    private int status;
    private ShareDialog shareDialog;
    /**
     * Three backgrounds cycled by position in mode 1.
     */
    private List<Integer> drwableList;
    /**
     * Ids of currently checked vouchers, kept as strings and passed whole to the activity on every
     * check click.
     */
    private List<String> deleteId;
    private VouchersPresenterCompl mPresenter;
    private Context mContext;

    public VouchersAdapter(Context context, List<VouchersResponse.VochersResponseDto> datas, int layoutId, int status, VouchersPresenterCompl presenter) {
        super(context, datas, layoutId);
        this.mContext = context;
        this.mDatas = datas;
        this.status = status;
        this.mPresenter = presenter;
        shareDialog = new ShareDialog(context);

        drwableList = new ArrayList<>();
        deleteId = new ArrayList<>();
        drwableList.add(R.drawable.bg_vouchers_anyway_1);
        drwableList.add(R.drawable.bg_vouchers_anyway_2);
        drwableList.add(R.drawable.bg_vouchers_anyway_3);
    }

    /**
     * Only stores the mode; rows already on screen keep their old look until the caller refreshes
     * the adapter.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        VouchersResponse.VochersResponseDto vouchersDto = mDatas.get(position);
        TextView tv_vouchers_hint = holder.getTextView(R.id.tv_vouchers_hint);
        TextView tv_voucher_money = holder.getTextView(R.id.tvvoucher_money);
        TextView tv_vouchers_type = holder.getTextView(R.id.tv_vouchers_type);
        TextView tv_valid_time = holder.getTextView(R.id.tv_valid_time);
        TextView tv_already_have_vouchers = holder.getTextView(R.id.tv_already_have_vouchers);
        TextView tv_surplus_vouchers = holder.getTextView(R.id.tv_surplus_vouchers);
        TextView tv_percent = holder.getTextView(R.id.tv_percent);//使用率

        LinearLayout linear_vouchers = holder.getLinearLayout(R.id.linear_vouchers);
        LinearLayout ll_check = holder.getLinearLayout(R.id.ll_check);

        ImageView iv_dragonboat_img = holder.getImageView(R.id.iv_dragonboat_img);
        ImageView iv_share = holder.getImageView(R.id.iv_share);
        ImageView img_couchers_type = holder.getImageView(R.id.img_couchers_type);
        ImageView iv_check = holder.getImageView(R.id.iv_check);

        // A zero amount shows an empty field rather than "0".
        if (vouchersDto.getMoney() != 0) {
            tv_voucher_money.setText("" + NumberUtils.disposeDataTwo(vouchersDto.getMoney()));
        } else {
            tv_voucher_money.setText("");
        }
        // A zero threshold, caught either numerically or by its text form, means the voucher works
        // with any spend.
        if (vouchersDto.getReach() == 0||"0.00".equals(String.valueOf(vouchersDto.getReach()))) {
            tv_vouchers_hint.setText("满任意金额可用");
        } else {
            tv_vouchers_hint.setText("满" + NumberUtils.disposeDataTwo(vouchersDto.getReach()) + "元可用");
        }
        tv_valid_time.setText("有效期至" + NumberUtils.getDateFormat("yyyy-MM-dd", (vouchersDto.getMature())));

        if (status == 1) {
            img_couchers_type.setVisibility(View.GONE);
            iv_share.setVisibility(View.VISIBLE);
            // Backgrounds repeat every three rows, e.g. position 4 gives 4 % 3 = 1, the second
            // drawable.
            linear_vouchers.setBackgroundResource(drwableList.get(position % 3));
        } else {
            img_couchers_type.setVisibility(View.VISIBLE);

            // Record status 1 shows the expired icon and 0 the used icon; any other value hides
            // the icon.
            if (vouchersDto.getStatus() == 1) {
                img_couchers_type.setImageResource(R.drawable.icon_already_expired);
            } else if (vouchersDto.getStatus() == 0) {
                img_couchers_type.setImageResource(R.drawable.icon_has_been_used);
            } else {
                img_couchers_type.setVisibility(View.GONE);
            }
            iv_share.setVisibility(View.GONE);
            linear_vouchers.setBackgroundResource(R.drawable.bg_vouchers_anyway_4);
        }
        // Without a coupon type the label is left untouched, so a recycled row may still show the
        // previous record's type.
        if (vouchersDto.getCoupontype() != null) {
            tv_vouchers_type.setText(vouchersDto.getCoupontype().getName());
        }

        if (vouchersDto.getType() == 7) {
            //端午代金券
            iv_dragonboat_img.setVisibility(View.VISIBLE);
        } else {
            //不是端午代金券
            iv_dragonboat_img.setVisibility(View.GONE);
        }
        tv_already_have_vouchers.setText("已领" + vouchersDto.getSend_number() + "张");
        tv_surplus_vouchers.setText("剩余" + vouchersDto.getLast_number() + "张");

        if (vouchersDto.getPercent() != null) {
            // Rounded half-up to a whole percent, e.g. 66.5 becomes "使用率67%".
            tv_percent.setText("使用率" + new BigDecimal(vouchersDto.getPercent()).setScale(0, BigDecimal.ROUND_HALF_UP) + "%");
        } else {
            tv_percent.setText("");
        }

        // The stored flag defaults to 1, so the checkbox logic runs unless a value below 1 has
        // been saved.
        if (BaseApp.getInt("staff_iscreator", 1) >= 1) {
            if (status == 1) {
                //未过期的才显示   布局显示
                ll_check.setVisibility(View.VISIBLE);
            } else {
                ll_check.setVisibility(View.GONE);
            }

            Resources res = mContext.getResources();
            Drawable drawable = res.getDrawable(R.drawable.icon_projectmanage_selected);
            Drawable drawable1 = res.getDrawable(R.drawable.icon_projectmanage_check_normal);


            // The icon reflects the record's check flag, so it survives view recycling.
            if (mDatas.get(position).Ischeck()) {
                iv_check.setImageDrawable(drawable);
            } else {
                iv_check.setImageDrawable(drawable1);
            }

        } else {
            ll_check.setVisibility(View.GONE);
        }
        // Each bind replaces the listener, and it reads the record by the position captured at
        // bind time.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is told of the share before the dialog is set up and shown.
                mPresenter.shareCount(mDatas.get(position).getId() + "");
                shareDialog.setImageUrl("http://img.example/images/default/logo.png");
                shareDialog.setShareTitle("好友正在【"+BaseApp.getString("storeName","")+"】疯抢限量代金券，就差你了，快来加入吧~");
                shareDialog.setTextContent("美容下单先领券，项目实惠看的见");
                // The share address carries the stored store and staff ids, the voucher id, and
                // the current time, so each click yields a distinct address.
                shareDialog.setShareUrl("http://web.example/app/application/h5/dragonBoat/couponDesc/couponDesc.html?store_id="+BaseApp.getInt("store_id",0)+"&staff_id="+BaseApp.getInt("staff_id",0)
                        +"&coupon_id="+mDatas.get(position).getId()+"&v="+System.currentTimeMillis());
                shareDialog.show();
            }
        });
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking clears the flag and removes every matching id string from deleteId;
                // checking appends the id and sets the flag.
                if (mDatas.get(position).Ischeck()) {
                    mDatas.get(position).setIscheck(false);
                    if (deleteId.size() > 0) {
                        for (int i = 0; i < deleteId.size(); i++) {
                            if (deleteId.get(i).equals(String.valueOf(mDatas.get(position).getId()))) {
                                deleteId.remove(i);
                            }
                        }
                    }
                } else {
                    deleteId.add(String.valueOf(mDatas.get(position).getId()));
                    mDatas.get(position).setIscheck(true);
                }
                // Rebinds all rows so the check icons match the new flags before the activity
                // receives the updated id list.
                notifyDataSetChanged();
                ((VouchersActivity) mContext).deleteVoucher(deleteId);
            }
        });
    }

}
