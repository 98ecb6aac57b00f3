/*
 * Binds after-sales order rows. Each row shows the order number and holds a nested RecyclerView
 * whose MbcAfterSalesGoodsAdapter lists that order's goods. The constructor hands the list to the
 * base class and also keeps its own reference, which convert reads by position, so both work from
 * the same list object.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.AfterSalesResponse;

import java.util.List;

/**
 * 售后商品列表适配器
 */
public class AfterSalesAdapter extends BaseRecylerAdapter<AfterSalesResponse.AfterSalesResponseDto> {


    /**
     * Needed after construction to build the nested layout manager and goods adapter on each bind.
     */
    private Context context;

    private List<AfterSalesResponse.AfterSalesResponseDto> mDatas;

    public AfterSalesAdapter(Context context, List<AfterSalesResponse.AfterSalesResponseDto> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;

    }


    /**
     * @param myRecylerViewHolder 自定义的ViewHolder，可直接获取该item中找到控件
     * @param position            当前的位置
     */
    @Override
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int position) {

        // Row data for this position; it supplies the order id and the goods, freight and end time
        // for the nested list.
        final AfterSalesResponse.AfterSalesResponseDto mbcOrderDetailResponseDto = mDatas.get(position);
        TextView tv_order_num = myRecylerViewHolder.getTextView(R.id.tv_order_num);

        RecyclerView goodsRecycleView = myRecylerViewHolder.getRecycleView(R.id.goodsRecycleView);

        // A fresh vertical LinearLayoutManager is attached on every bind, before the adapter is
        // set.
        goodsRecycleView.setLayoutManager(new LinearLayoutManager(context));
        // With a null order id the text view is not touched at all.
        if (mbcOrderDetailResponseDto.getOrderId() != null)
            tv_order_num.setText("订单编号:" + mbcOrderDetailResponseDto.getOrderId());

        // A new nested adapter is built on every bind, so the inner list always matches this row's
        // goods, freight and end time.
        MbcAfterSalesGoodsAdapter adapter = new MbcAfterSalesGoodsAdapter(context, mbcOrderDetailResponseDto.getOrder_goods(), R.layout.mbc_item_after_sales_goods, mbcOrderDetailResponseDto.getFreight(), mbcOrderDetailResponseDto.getEnd_time());
        goodsRecycleView.setAdapter(adapter);
    }
}
