/*
 * Binds store accounts to rows with the store's name, photo and a status slot. The status slot is
 * emptied and rebuilt on each bind. The store whose store_id matches the one stored in BaseApp
 * gets a selected icon; any other store gets a text label for audit state 0 or 2 and nothing for
 * other states.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.StoreListResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

public class StoreListRecycleAdapter extends BaseRecylerAdapter<StoreListResponse.AccountManagerBodyDto> {

    private List<StoreListResponse.AccountManagerBodyDto> mDatas;
    private Context mContext;
    public StoreListRecycleAdapter(Context context, List<StoreListResponse.AccountManagerBodyDto> data, int LayoutId) {
        super(context, data, LayoutId);
        this.mDatas = data;
        this.mContext=context;

    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        CircleImageView img_store_photo =holder.getCircleView(R.id.img_store_photo);
        ImageView img_delete =holder.getImageView(R.id.img_delete);
        TextView tv_store_name = holder.getTextView(R.id.tv_store_name);

        LinearLayout linear_add_content = holder.getLinearLayout(R.id.linear_add_content);

        StoreListResponse.AccountManagerBodyDto storeInfo = mDatas.get(position);
        tv_store_name.setText(storeInfo.getStore().getStore_name());
        // The store's own image is used only when it is non-null, non-empty and not
        // "photo/default.jpg"; every other case loads a fixed default store image from the same
        // base URL.
        if (storeInfo.getStore().getImg() != null && storeInfo.getStore().getImg().length() > 0&&!storeInfo.getStore().getImg().equals("photo/default.jpg")) {
            GlideImageLoader.getInstance().setImageVatar(mContext, img_store_photo, "http://img.example/images/store/" + storeInfo.getStore().getImg());
        } else {
            GlideImageLoader.getInstance().setImageVatar(mContext, img_store_photo, "http://img.example/images/store/photo/default_store.jpg");
        }
        // Views are added to this container on every bind, so clearing it first keeps indicators
        // from piling up in recycled rows.
        linear_add_content.removeAllViews();

        // The stored store_id defaults to -1 when absent, so no row is marked selected unless a
        // store id is -1.
        if (storeInfo.getStore_id() == BaseApp.getInt("store_id",-1)) {
            ImageView img=new ImageView(mContext);
            img.setImageResource(R.drawable.icon_selected_store);
            linear_add_content.addView(img);
        } else {
            // Audit states 0 and 2 each get a 13sp label in the same theme color; any other state,
            // such as 1, leaves the slot empty.
            if(storeInfo.getStore().getAuditstore()==0){
                TextView tv=new TextView(mContext);
                tv.setText(R.string.txt_audit);
                tv.setTextSize(13);
                tv.setTextColor(mContext.getResources().getColor(R.color.bg_theme_one_color_fe357b));
                linear_add_content.addView(tv);
            }else if(storeInfo.getStore().getAuditstore()==2){
                TextView tv=new TextView(mContext);
                tv.setText(R.string.txt_audit_failed);
                tv.setTextSize(13);
                tv.setTextColor(mContext.getResources().getColor(R.color.bg_theme_one_color_fe357b));
                linear_add_content.addView(tv);
            }


        }

    }

}
