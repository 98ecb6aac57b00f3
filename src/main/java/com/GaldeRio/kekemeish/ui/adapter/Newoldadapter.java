/*
 * Binds customer rows with an avatar, a name and a phone number taken from the item at each
 * position. Each field has a fallback, so a recycled row never shows the previous customer's data.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.ushare.CustomInfo;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;

import java.util.List;

public class Newoldadapter extends BaseRecylerAdapter<CustomInfo> {

    private Context context;
    private List<CustomInfo> mDatas;

    public Newoldadapter(Context context, List<CustomInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CircleImageView img_circle_vatar = holder.getCircleView(R.id.img_circle_vatar);
        TextView tv_custom_name = holder.getTextView(R.id.tv_custom_name);
        TextView tv_custom_phone = holder.getTextView(R.id.tv_custom_phone);
        CustomInfo  responseDto = mDatas.get(position);

        if(responseDto.getCustom_name()!=null){
            tv_custom_name.setText(responseDto.getCustom_name());
        }else {
            // A null name shows the 暂无昵称 placeholder; an empty string is shown as it is.
            tv_custom_name.setText("暂无昵称");
        }
        if(responseDto.getCustom_phone()!=null){
            // The raw number goes through NumberUtils.getPhone before display; a null number gives
            // a blank line.
            tv_custom_phone.setText(NumberUtils.getPhone(responseDto.getCustom_phone()));
        }else {
            tv_custom_phone.setText("");
        }
        // Only a non-null photo name is loaded from the photo base URL. Otherwise the drawable is
        // cleared, so a reused view drops its old avatar.
        if (responseDto.getCustom_photo() != null) {
         GlideImageLoader.getInstance().onDisplayImage(context, img_circle_vatar, "http://images.example/images/photos/"+ responseDto.getCustom_photo());
        }else {
            img_circle_vatar.setImageDrawable(null);
        }
    }
}
