/*
 * Adapter for shop-car product rows whose convert binds nothing, so each row shows its layout
 * exactly as BaseRecylerAdapter inflated it from layoutId.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;

import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ShopCarResponse;

import java.util.List;

public class ShopCarProductAdapter extends BaseRecylerAdapter<ShopCarResponse.ShopCarResponseDto> {

    public ShopCarProductAdapter(Context context, List<ShopCarResponse.ShopCarResponseDto> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {

    }

}
