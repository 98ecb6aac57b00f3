/*
 * Shows saved shipping addresses in a swipe-menu list built on the yanzhenjie
 * SwipeMenuRecyclerView library. The library asks onCreateContentView for each row's content view
 * and passes the resulting view to onCompatCreateViewHolder, which builds the holder around it.
 * Binding fills in the name, the phone, and an address joined from province, city, area and
 * street, and highlights the default address. The edit icon starts an address editor for a result
 * and passes it the row's item, so the hosting context must be a ShoppingAddressListActivity that
 * handles request code 201.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ShoppingAddressResponse;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.ui.projection.NewShoppingAddressActivity;
import com.GaldeRio.kekemeish.ui.projection.ShoppingAddressListActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.List;

public class ShoppingAddressAdapter extends SwipeMenuAdapter<MyRecylerViewHolder> {
    private Context mContext;
    /**
     * Held by reference. getItemCount does not guard against null, so this list must be non-null.
     */
    private List<ShoppingAddressResponse.ShippingAddressResponseDto> mDatas;
    private SwipeMenuRecyclerView mRecycleView;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public ShoppingAddressAdapter(Context context, List<ShoppingAddressResponse.ShippingAddressResponseDto> mDatas, SwipeMenuRecyclerView mRecycleView) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mRecycleView = mRecycleView;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Contentview的layout和普通RecyclerView的View一样。
        return inflater.inflate(R.layout.item_shippingaddress, null);
    }

    @Override
    public MyRecylerViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new MyRecylerViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(MyRecylerViewHolder holder, final int position) {
        // The click listener reaches only rows bound after it is set.
        holder.setOnItemClickListener(mOnItemClickListener);
        ShoppingAddressResponse.ShippingAddressResponseDto data = mDatas.get(position);

        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_phone = holder.getTextView(R.id.tv_phone);
        ImageView iv_edit = holder.getImageView(R.id.iv_edit);
        TextView tv_address = holder.getTextView(R.id.tv_address);

        // A null name or phone clears the text on a recycled row.
        if (data.getName() != null) {
            tv_name.setText(data.getName());
        } else {
            tv_name.setText("");
        }
        if (data.getPhone() != null) {
            tv_phone.setText(data.getPhone());
        } else {
            tv_phone.setText("");
        }
        // An is_default of 1 colors the name and phone in the theme pink and prefixes the address
        // with a pink "[默认地址]" (default address) tag through Html.fromHtml. Any other value uses a
        // black name and phone and a gray address.
        if (data.getIs_default() == 1) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.bg_theme_one_color_fe357b));
            tv_phone.setTextColor(mContext.getResources().getColor(R.color.bg_theme_one_color_fe357b));
            tv_address.setText(Html.fromHtml("<font color='#fe357b'>[默认地址]</font>" + data.getProv_name() + data.getCity_name() + data.getArea_name() + data.getAddress()));
        } else {
            tv_address.setTextColor(mContext.getResources().getColor(R.color.gray_color_666666));
            tv_address.setText(data.getProv_name() + data.getCity_name() + data.getArea_name() + data.getAddress());
            tv_name.setTextColor(mContext.getResources().getColor(R.color.txt_black_333333));
            tv_phone.setTextColor(mContext.getResources().getColor(R.color.txt_black_333333));
        }

        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewShoppingAddressActivity.class);
                // The item goes in as a Serializable extra under "responseDto", so the DTO must
                // implement Serializable at runtime. The result comes back to the list activity
                // under request code 201.
                intent.putExtra("responseDto", (Serializable) mDatas.get(position));
                ((ShoppingAddressListActivity) mContext).startActivityForResult(intent, 201);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
