/*
 * Fills a ListView of income and expense records using the convertView and ViewHolder pattern. A
 * row is inflated once with its TextViews cached in a ViewHolder tag, and reused rows only rebind
 * data. Each record's pro_type picks the label and whether the amount gets a plus sign, and source
 * picks a channel label or hides it. A positive kkm_money, or for type 6 a poundage, adds a fee
 * note to the amount.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.response.PayResponse;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.List;

/**
 * @描述 收支明细列表
 */

public class PayListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private Context mContext;
    private List<PayResponse.PayResponseBodyDto> mPayList;

    public PayListAdapter(Context context, List<PayResponse.PayResponseBodyDto> orderList) {
        mContext = context;
        this.mPayList = orderList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView index the list directly, relying on
        // being asked only for counted positions.
        return mPayList == null ? 0 : mPayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the layout_ attributes of the XML root are not applied.
            convertView = inflater.inflate(R.layout.payment_detail_item,null);
            holder = new ViewHolder();

            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_balance = convertView.findViewById(R.id.tv_balance);
            holder.tv_timer = convertView.findViewById(R.id.tv_timer);
            holder.tv_pay_money = convertView.findViewById(R.id.tv_pay_money);
            holder.tv_order_source = convertView.findViewById(R.id.tv_order_source);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayResponse.PayResponseBodyDto payResponse = mPayList.get(position);

        // Types 1 to 10 map to labels. Types 5 and 8 share one label, and unknown types fall back
        // to the same label as type 2.
        if (payResponse.getPro_type() == 1) {//消费类型
            holder.tv_type.setText(R.string.txt_pay_shop);
        } else if (payResponse.getPro_type() == 2) {
            holder.tv_type.setText(R.string.txt_pay_project);
        } else if (payResponse.getPro_type() == 3) {
            holder.tv_type.setText(R.string.txt_pay_vipcard);
        } else if (payResponse.getPro_type() == 4) {
            holder.tv_type.setText(R.string.txt_pay_expercard);
        } else if (payResponse.getPro_type() == 5) {
            holder.tv_type.setText(R.string.txt_pay_flashsale);
        }  else if (payResponse.getPro_type() == 6){
            holder.tv_type.setText(R.string.txt_me_withdrawal);
        }else if (payResponse.getPro_type() == 7){
            holder.tv_type.setText(R.string.txt_me_withdrawal_failed);
        }else if (payResponse.getPro_type() == 8){
            holder.tv_type.setText(R.string.txt_pay_flashsale);
        }else if (payResponse.getPro_type()==9){
            holder.tv_type.setText("优享订单");
        }else if(payResponse.getPro_type()==10){
            holder.tv_type.setText("99特权卡");
        }else {
            holder.tv_type.setText(R.string.txt_pay_project);
        }

        // Visibility is reset before the source check, so a reused row hidden for an unknown
        // source shows again.
        holder.tv_order_source.setVisibility(View.VISIBLE);
        if (payResponse.getSource()==1){
            holder.tv_order_source.setText("APP");
        }else if (payResponse.getSource()==2){
            holder.tv_order_source.setText("H5网页");
        }else if (payResponse.getSource()==3){
            holder.tv_order_source.setText("小程序");
        }else if (payResponse.getSource()==4) {
            holder.tv_order_source.setText("一店一码小程序");
        }else {
            holder.tv_order_source.setVisibility(View.GONE);
        }

        // 有服务费时显示 金额(-服务费)
        if (!("".equals(payResponse.getKkm_money())) && Double.parseDouble(payResponse.getKkm_money()) > 0) {
            // Reached when kkm_money is non-empty and parses above zero; it must be numeric text,
            // since Double.parseDouble throws otherwise. Types up to 5 get a plus sign: money 100
            // with kkm_money 5 and type 2 shows +100(-5服务费). Higher types show the amount
            // unsigned.
            if (payResponse.getPro_type() <= 5) {
                holder.tv_pay_money.setText("+" + payResponse.getMoney() + "(-" + payResponse.getKkm_money() + "服务费)");
            }else {
                holder.tv_pay_money.setText(payResponse.getMoney() + "(-" + payResponse.getKkm_money() + "服务费)");
            }
        } else {
            // Without a service fee, type 6 adds the poundage note when poundage is present, for
            // example 200(扣除2元手续费). Other types follow the same plus-sign rule as above.
            if (payResponse.getPro_type() == 6) {
                if (payResponse.getPoundage() != null) {
                    holder.tv_pay_money.setText(payResponse.getMoney() + "(扣除" + payResponse.getPoundage() + "元手续费)");
                } else {
                    holder.tv_pay_money.setText(payResponse.getMoney());
                }
            }else {
                if (payResponse.getPro_type() <= 5) {
                    holder.tv_pay_money.setText("+" + payResponse.getMoney());//金额
                }else {
                    holder.tv_pay_money.setText(payResponse.getMoney());//金额
                }
            }
        }

        // Only the date part of add_time is shown.
        holder.tv_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd", payResponse.getAdd_time()));//时间
        // The balance line puts a yen sign before last_money.
        holder.tv_balance.setText("余额:¥" + payResponse.getLast_money());




        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row's tag so findViewById runs only when the
     * row is inflated.
     */
    public class ViewHolder {
        TextView tv_type;
        TextView tv_balance;
        TextView tv_timer;
        TextView tv_pay_money;
        TextView tv_order_source;
    }

}
