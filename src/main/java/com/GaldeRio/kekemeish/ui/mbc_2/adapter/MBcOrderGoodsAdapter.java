/*
 * Binds the vendor groups of an order detail. Each row shows the brand name, an optional remark
 * section and a nested RecyclerView that lists that group's goods through
 * MbcOrderDetailItemAdapter. The remark section is shown only when the remark is non-null.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcOrderDetailResponse;

import java.util.List;

/**
 * 订单详情适配器
 */
public class MBcOrderGoodsAdapter extends BaseRecylerAdapter<MbcOrderDetailResponse.MbcOrderDetail> {

    private Context context;

    private List<MbcOrderDetailResponse.MbcOrderDetail> mDatas;

    public MBcOrderGoodsAdapter(Context context, List<MbcOrderDetailResponse.MbcOrderDetail> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;

    }


    /**
     * Reassigned on every bind, so after binding it holds only the nested adapter of the most
     * recently bound row.
     */
    private MbcOrderDetailItemAdapter adapter;

    /**
     * @param myRecylerViewHolder 自定义的ViewHolder，可直接获取该item中找到控件
     * @param position            当前的位置
     */
    @Override
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int position) {
        //获得布局中的控件
        TextView tv_vendor_name = myRecylerViewHolder.getTextView(R.id.tv_vendor_name);

        RecyclerView goodsRecycleView = myRecylerViewHolder.getRecycleView(R.id.goodsRecycleView);

        // Cast to EditText, so the layout must declare tv_remarks as an EditText, or this cast
        // throws ClassCastException.
        EditText tv_remarks = (EditText) myRecylerViewHolder.getView(R.id.tv_remarks);

        LinearLayout linear_remarks = myRecylerViewHolder.getLinearLayout(R.id.linear_remarks);

        goodsRecycleView.setLayoutManager(new LinearLayoutManager(context));

        tv_vendor_name.setText(mDatas.get(position).getBrandName());
        // Only null hides the section; an empty remark string still shows it, with empty text.
        if (mDatas.get(position).getRemark() != null) {
            linear_remarks.setVisibility(View.VISIBLE);
            tv_remarks.setText(mDatas.get(position).getRemark());
        } else {
            // Text is cleared as well as hidden, so a reused row cannot show an earlier row's
            // remark later.
            tv_remarks.setText("");
            linear_remarks.setVisibility(View.GONE);

        }

        // A new nested adapter is built per bind from this group's goods list with the fixed item
        // layout.
        adapter = new MbcOrderDetailItemAdapter(context, mDatas.get(position).getOrder_goods(), R.layout.mbc_item_order_detail_goods_info);

        goodsRecycleView.setAdapter(adapter);
    }
}
