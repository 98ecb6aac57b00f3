/*
 * Binds each flash-sale customer row: a circular avatar, a name, a phone number, order source and
 * status, and spending amount and service count. The flashsale_type fixed at construction picks
 * which block is shown. Type 1 shows the order block, types 2 and 3 show the spending block, and
 * any other value leaves both as the layout defines them. Both blocks are filled on every binding,
 * whichever is visible.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleCustomResponseDto;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.StatusUtils;

import java.util.List;

public class FlashSaleCustomAdapter extends BaseRecylerAdapter<FlashSaleCustomResponseDto.FlashSaleCustom> {
    private Context context;
    private List<FlashSaleCustomResponseDto.FlashSaleCustom> mDatas;
    /**
     * One value applies to the whole list, not per row, since it is set only in the constructor.
     */
    private int flashsale_type;

    public FlashSaleCustomAdapter(Context context, List<FlashSaleCustomResponseDto.FlashSaleCustom> mDatas,
                                  int resLayout, int flashsale_type) {
        super(context, mDatas, resLayout);
        this.context=context;
        this.mDatas=mDatas;
        this.flashsale_type=flashsale_type;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        FlashSaleCustomResponseDto.FlashSaleCustom data=mDatas.get(position);

        ImageView iv_img=holder.getImageView(R.id.iv_img);
        TextView tv_name=holder.getTextView(R.id.tv_name);//昵称
        TextView tv_phone=holder.getTextView(R.id.tv_phone);//电话

        //已提交，已下单
        LinearLayout layout_newcustom=holder.getLinearLayout(R.id.layout_newcustom);
        TextView tv_order_source=holder.getTextView(R.id.tv_order_source);//订单来源
        TextView tv_order_status=holder.getTextView(R.id.tv_order_status);//订单状态
        //已消费
        LinearLayout layout_oldcustom=holder.getLinearLayout(R.id.layout_oldcustom);
        TextView tv_allmoney=holder.getTextView(R.id.tv_allmoney);//消费金额
        TextView tv_service_count=holder.getTextView(R.id.tv_service_count);//服务次数


        if (flashsale_type==1){
            layout_newcustom.setVisibility(View.VISIBLE);
            layout_oldcustom.setVisibility(View.GONE);
        }else if (flashsale_type==2){
            layout_newcustom.setVisibility(View.GONE);
            layout_oldcustom.setVisibility(View.VISIBLE);
        }else if (flashsale_type==3){
            layout_newcustom.setVisibility(View.GONE);
            layout_oldcustom.setVisibility(View.VISIBLE);
        }

        GlideImageLoader.getInstance().circleImage(context,iv_img,"http://www.imagehost.example/images/img/"+
                data.getCustom_photo());

        // A null name shows the fixed "no nickname" text instead.
        if (data.getCustom_name()!=null){
            tv_name.setText(data.getCustom_name());
        }else{
            tv_name.setText("暂无昵称");
        }

        // The phone is passed through NumberUtils.getPhone after a "phone:" label. A null phone
        // leaves the view unwritten.
        if (data.getCustom_phone()!=null){
            tv_phone.setText("电话："+ NumberUtils.getPhone(data.getCustom_phone()));
        }

        // Source 1 reads App and 2 reads H5 web page. Every other value, including 0, is labelled
        // as the WeChat mini program.
        if (data.getSource()==1){
            tv_order_source.setText("订单来源：App");
        }else if (data.getSource()==2){
            tv_order_source.setText("订单来源：H5网页");;
        }else{
            tv_order_source.setText("订单来源：微信小程序");
        }

        // The numeric status is turned into text by StatusUtils.getOrdStatus and placed after an
        // "order status:" label.
        tv_order_status.setText("订单状态："+ StatusUtils.getOrdStatus(data.getStatus()));

        // Spending amount and service count are written when present; a null clears the text.
        if (data.getConsume_money()!=null){
            tv_allmoney.setText(data.getConsume_money());
        }else{
            tv_allmoney.setText("");
        }

        if (data.getService_count()!=null){
            tv_service_count.setText(data.getService_count());
        }else{
            tv_service_count.setText("");
        }

    }

}
