/*
 * Fills each row of a customer search result list with an avatar, a display name and a formatted
 * phone. The name view prefers the customer's name and falls back to the phone formatted by
 * NumberUtils.getPhone. A customer with only a phone therefore shows that formatted value in both
 * text views.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.CustomManagerResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

public class SearchCustomListAdapter extends BaseRecylerAdapter<CustomManagerResponse.CustomMangerInfo.CustomListInfo> {

    private Context mContext;
    private List<CustomManagerResponse.CustomMangerInfo.CustomListInfo> mDatas;

    public SearchCustomListAdapter(Context context, List<CustomManagerResponse.CustomMangerInfo.CustomListInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        mDatas = datas;
        mContext = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CustomManagerResponse.CustomMangerInfo.CustomListInfo customInfo = mDatas.get(position);
        TextView tv_custom_name = holder.getTextView(R.id.tv_custom_name);
        TextView tv_custom_phone = holder.getTextView(R.id.tv_custom_phone);
        CircleImageView img_custom_vatar = holder.getCircleView(R.id.img_custom_vatar);
        GlideImageLoader.getInstance();
        // The avatar path is custom_photo appended to a fixed image base path, loaded into the
        // round image view through the static GlideImageLoader.onDisplayImage.
        GlideImageLoader.onDisplayImage(mContext, img_custom_vatar,  "http://img.example/images/photos/" + customInfo.getCustom_photo());


        // A name counts as present only when it is neither null nor empty. A name of "" with a
        // phone set shows the formatted phone, and with neither set the view is cleared.
        if (customInfo.getCustom_name() != null && !"".equals(customInfo.getCustom_name())) {
            tv_custom_name.setText(customInfo.getCustom_name());
        } else if (customInfo.getCustom_phone() != null && !"".equals(customInfo.getCustom_phone())) {
            tv_custom_name.setText(NumberUtils.getPhone(customInfo.getCustom_phone()));
        } else {
            tv_custom_name.setText("");
        }

        // The phone is written formatted when it is neither null nor empty, otherwise it is cleared.
        if (customInfo.getCustom_phone() != null && !"".equals(customInfo.getCustom_phone())) {
            tv_custom_phone.setText(NumberUtils.getPhone(customInfo.getCustom_phone()));
        } else {
            tv_custom_phone.setText("");
        }


    }
}
