/*
 * Shows product specifications as rows, putting each IntroduceBean's key in the name view and its
 * value in the content view.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.MbcGoodsDetailResponse;

import java.util.List;

public class GoodsInfoAdapter extends BaseRecylerAdapter<MbcGoodsDetailResponse.IntroduceBean> {
    private List<MbcGoodsDetailResponse.IntroduceBean> mDatas;

    public GoodsInfoAdapter(Context context, List<MbcGoodsDetailResponse.IntroduceBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder viewHolder, int newPosition) {
        // Reads from the same list object that was given to the base class, indexed by the bound
        // position.
        viewHolder.setText(R.id.tv_specification_name, mDatas.get(newPosition).getKey());
        viewHolder.setText(R.id.tv_specification_content, mDatas.get(newPosition).getValue());


    }
}
