/*
 * Backs a ListView of income records. getView inflates the row layout once per recycled view,
 * keeps its text views in a ViewHolder stored as the view's tag, and fills them from the record at
 * that position. Each row shows the order kind, the channel it came from, the time, the paid
 * amount with any service fee, and the customer name.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.request.BusinessIncomeResponse;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.ArrayList;

/**
 * 业绩明细列表
 */
public class InComeListAdapter extends BaseAdapter {
    /**
     * Read by position on every getView; changes to this list show only after the owner notifies
     * the adapter.
     */
    private ArrayList<BusinessIncomeResponse.IncomeListResponse> mPayList;
    private Context context;
    private final LayoutInflater inflater;
    public InComeListAdapter(Context context, ArrayList<BusinessIncomeResponse.IncomeListResponse> mPayList) {
        this.mPayList = mPayList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mPayList.size() == 0 ? 0 : mPayList.size();
    }
    @Override
    public Object getItem(int position) {
        return mPayList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views are looked up once. A reused row gets its views back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.payment_order_item, null);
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
        BusinessIncomeResponse.IncomeListResponse payResponse = mPayList.get(position);
            // Type codes pick the label. Codes 5 and 6 share the flash-sale text, 7 and 8 use
            // literal strings, and any unlisted code falls back to the same text as 2.
            if (payResponse.getType() ==1){
               holder.tv_type.setText(R.string.txt_pay_shop);
            }else if (payResponse.getType() ==2) {
                holder.tv_type.setText(R.string.txt_pay_project);
            }else if (payResponse.getType() ==3){
                holder.tv_type.setText(R.string.txt_pay_vipcard);
            }else if (payResponse.getType() ==4){
                holder.tv_type.setText(R.string.txt_pay_expercard);
            }else if (payResponse.getType() ==5){
                holder.tv_type.setText(R.string.txt_pay_flashsale);
            }else if (payResponse.getType() ==6){
                holder.tv_type.setText(R.string.txt_pay_flashsale);
            }else if (payResponse.getType() ==7){
                holder.tv_type.setText("优享订单");
            }else if (payResponse.getType() ==8){
                holder.tv_type.setText("99特权卡");
            }else {
                holder.tv_type.setText(R.string.txt_pay_project);
            }
            // Made visible first because an unknown source code hides the label, and the row may
            // be reused.
            holder.tv_order_source.setVisibility(View.VISIBLE);
            if (payResponse.getSource() ==1){
                holder.tv_order_source.setText("APP");
            }else if (payResponse.getSource() ==2){
                holder.tv_order_source.setText("网页H5");
            }else if (payResponse.getSource() ==3){
                holder.tv_order_source.setText("微信小程序");
            }else if (payResponse.getSource() ==4){
                holder.tv_order_source.setText("一店一码小程序 ");
            }else {
                holder.tv_order_source.setVisibility(View.GONE);
            }

            // add_time goes through Long.valueOf and is formatted down to the minute.
            holder.tv_timer.setText(NumberUtils.getDateFormat("yyyy-MM-dd HH:mm", Long.valueOf(payResponse.getAdd_time())));

            // The fee part is added only when kkm_money is non-null and its text is not 0.0. For
            // example, a fee of 5.0 appends (-5.0服务费) after the paid amount.
            if (payResponse.getKkm_money() != null && !"0.0".equals(payResponse.getKkm_money().toString())) {
                holder.tv_pay_money.setText("¥" + payResponse.getPay_money()+"(-"+payResponse.getKkm_money()+"服务费)");
            } else {
                holder.tv_pay_money.setText("¥" + payResponse.getPay_money());
            }

            holder.tv_balance.setText(payResponse.getCustom_name());

        return convertView;
    }

    /**
     * Row views are cached in the convertView tag so that findViewById runs only when a row is
     * first inflated.
     */
    public class ViewHolder {
        TextView tv_type;
        TextView tv_timer;
        TextView tv_pay_money;
        TextView tv_balance;
        TextView tv_order_source;
    }
}
