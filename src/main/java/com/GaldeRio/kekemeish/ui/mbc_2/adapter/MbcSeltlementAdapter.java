/*
 * Builds the settlement screen's per-vendor blocks. Each CartListBean row shows the vendor name,
 * freight and goods subtotal, holds a nested list of its goods through MbcChildSettlementAdapter,
 * and has a remark field. Typed remarks are kept in the contents map keyed by brand id, so they
 * survive row recycling and can be collected through getEtContents. Each bind first detaches the
 * row's previous TextWatcher, then restores the saved remark, then attaches a new watcher that
 * writes edits back under the brand id found from the holder's adapter position.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcSettlementResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;

public class MbcSeltlementAdapter extends BaseRecylerAdapter<MbcSettlementResponse.MbcSettlementResponseDto.CartListBean> {
    private Context mContext;
    private List<MbcSettlementResponse.MbcSettlementResponseDto.CartListBean> mDatas;
    private MbcChildSettlementAdapter childOrderAdapter;
    /**
     * Maps brand id to remark text. MyTextChageListener writes the entries, each bind reads them
     * back, and getEtContents returns this same map.
     */
    public HashMap<Integer, String> contents = new HashMap<>();

    public MbcSeltlementAdapter(Context context, List<MbcSettlementResponse.MbcSettlementResponseDto.CartListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        RecyclerView mRecycleView = holder.getRecycleView(R.id.goodsRecycleView);
        TextView tv_vendor_name = holder.getTextView(R.id.tv_vendor_name);
        TextView tv_freight = holder.getTextView(R.id.tv_freight);
        TextView tv_goods_small_moeny = holder.getTextView(R.id.tv_goods_small_moeny);
        EditText et_remark = (EditText) holder.getView(R.id.et_remark);
        tv_vendor_name.setText(mDatas.get(position).getName());

        // Freight and brand subtotal are each shown as a yuan sign followed by the amount
        // formatted by NumberUtils.resetPrice.
        tv_freight.setText("¥" + NumberUtils.resetPrice(mDatas.get(position).getLogisticsMoney()));
        tv_goods_small_moeny.setText("¥" + NumberUtils.resetPrice(mDatas.get(position).getBrandMoney()));

        // A new layout manager and child adapter are made on every bind, so the nested list always
        // shows the current row's goods; the field keeps only the child adapter bound last.
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));

        childOrderAdapter = new MbcChildSettlementAdapter(mContext, mDatas.get(position).getGoodsList(), R.layout.mbc_item_child_order);
        mRecycleView.setAdapter(childOrderAdapter);
        // Removing the watcher stored on the view keeps one watcher per EditText; without it every
        // rebind would add another, and the setText below would also fire the old ones.
        Object oldWatcher = et_remark.getTag(R.id.et_remark);
        if (oldWatcher instanceof TextWatcher) {
            et_remark.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A brand with no saved remark gets an empty field, which clears text left by a recycled
        // row.
        String remark = contents.get(mDatas.get(position).getBrandId());
        et_remark.setText(remark == null ? "" : remark);
        MyTextChageListener watcher = new MyTextChageListener(holder, contents);
        // Stored under the view id as tag key so that the next bind of this holder can find and
        // remove it.
        et_remark.setTag(R.id.et_remark, watcher);
        et_remark.addTextChangedListener(watcher);

    }

    public HashMap<Integer, String> getEtContents() {
        return contents;
    }

    /**
     * Keeps the holder rather than a fixed position, so the brand is looked up when the edit
     * happens.
     */
    public class MyTextChageListener implements TextWatcher {
        public MyRecylerViewHolder holder;
        public HashMap<Integer, String> contents;

        public MyTextChageListener(MyRecylerViewHolder holder, HashMap<Integer, String> contents) {
            this.holder = holder;
            this.contents = contents;
        }

        /**
         * Sums goodsDetailIdNum over this row's goods with NumberUtils.add and casts the result to
         * int; quantities 2 and 3 give 5, and an empty goods list gives 0.
         */
        public int getAllCount(int position) {
            int count = 0;
            for (int i = 0; i < mDatas.get(position).getGoodsList().size(); i++) {
                count = (int) NumberUtils.add(count, mDatas.get(position).getGoodsList().get(i).getGoodsDetailIdNum());
            }
            return count;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
//此处直接获得当前的etContent
            if (holder != null && contents != null) {//此处不进行此判断可能会崩溃
                //此处使用AdapterPosition可得正确位置  注意！：getPosition和getLayoutPosition均不可
                int ap = holder.getAdapterPosition();
                // The map key is the brand id, not the position, so a remark stays with its vendor
                // even if rows shift.
                int brandId = mDatas.get(ap).getBrandId();


                // Each change replaces the brand's whole remark with the field's current text.
                contents.put(brandId, s.toString());
            }

        }
    }

    /**
     * Binds one goods line inside a vendor block; name, specification, icon and price are set only
     * when present.
     */
    private class MbcChildSettlementAdapter extends BaseRecylerAdapter<MbcSettlementResponse.MbcSettlementResponseDto.CartListBean.GoodsListBean> {
        private List<MbcSettlementResponse.MbcSettlementResponseDto.CartListBean.GoodsListBean> mDatas;
        private Context context;

        public MbcChildSettlementAdapter(Context context, List<MbcSettlementResponse.MbcSettlementResponseDto.CartListBean.GoodsListBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
            this.mDatas = mDatas;
            this.context = context;
        }

        @Override
        public void convert(MyRecylerViewHolder holder, int position) {
            TextView tv_project_name = holder.getTextView(R.id.tv_project_name);
            TextView tv_goods_specifications = holder.getTextView(R.id.tv_goods_specifications);
            TextView tv_goods_num = holder.getTextView(R.id.tv_goods_num);
            TextView tv_price = holder.getTextView(R.id.tv_price);
            ImageView img_project_pic = holder.getImageView(R.id.img_project_pic);


            MbcSettlementResponse.MbcSettlementResponseDto.CartListBean.GoodsListBean goodsInfo = mDatas.get(position);

            if (goodsInfo.getName() != null) {
                tv_project_name.setText(goodsInfo.getName());
            }
            if (goodsInfo.getDetailName() != null) {
                // The specification text is the detail name followed directly by the unit, with no
                // separator.
                tv_goods_specifications.setText(goodsInfo.getDetailName() + goodsInfo.getUnit());
            }

            if (goodsInfo.getIcon() != null)
                GlideImageLoader.getInstance().roundImage(context, img_project_pic, "http://203.0.113.10/images/kkmmbcimg/" + goodsInfo.getIcon());

            if (goodsInfo.getPrice() != null) {
                // The formatted price is passed to ViewUtils.getString together with the two fixed
                // numbers 20 and 15.
                tv_price.setText(ViewUtils.getString(NumberUtils.resetPrice(goodsInfo.getPrice()), 20, 15));
            }

            // The quantity is always written with an x prefix, for example x2.
            tv_goods_num.setText("x" + goodsInfo.getGoodsDetailIdNum());


        }
    }
}
