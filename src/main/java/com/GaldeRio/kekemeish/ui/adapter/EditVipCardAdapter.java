/*
 * Shows VIP cards in a swipe-menu list for editing, styling each card by its vipimg_id and giving
 * every row a close icon. Ids 1, 2 and 3 pick the blue, silver and red backgrounds. Any other id
 * falls to the golden background with a dark text colour. Name, discount and price come from the
 * record, with discount and price passed through NumberUtils.disDataTwo. Tapping the close icon
 * reports the bound position to the listener set through setOnDelListener, and the adapter itself
 * removes nothing from its list.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.VipCardResponse;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

/**
 * @描述  vip卡管理编辑页面
 */
public class EditVipCardAdapter extends SwipeMenuAdapter<MyRecylerViewHolder> {


    private Context  context ;
    /**
     * Caller's list, read directly for binding and for the item count.
     */
    private List<VipCardResponse.VipCardResponseDto> mDatas ;
    private OnItemClickListener listener ;//点击事件的引用

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener ;//进行赋值
    }
    public EditVipCardAdapter(Context context ,List<VipCardResponse.VipCardResponseDto> datas) {
        this.context = context ;
        this.mDatas = datas ;
        // Inflater is ready before the first content view is created.
        inflater= LayoutInflater.from(context);
    }

    /**
     * Rows are inflated with a null parent, so the item root's XML layout parameters are not
     * applied against the list.
     */
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {

        //设置页面UI
        return inflater.inflate(R.layout.item_edit_vipcard, null);
    }


    private LayoutInflater  inflater ;

    /**
     * The holder wraps the whole content view the swipe adapter passes in.
     */
    @Override
    public MyRecylerViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewGroup pg=(ViewGroup)realContentView;
        View childView=pg.getChildAt(0);
        return new MyRecylerViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(MyRecylerViewHolder holder, final int position) {
        VipCardResponse.VipCardResponseDto data = mDatas.get(position) ;
        ImageView iv_bgimg = holder.getImageView(R.id.iv_bgimg) ;
        ImageView iv_close = holder.getImageView(R.id.iv_close) ;
        TextView tv_cardname = holder.getTextView(R.id.tv_cardname) ;
        TextView tv_carddiscount = holder.getTextView(R.id.tv_carddiscount) ;
        TextView tv_textdiscount = holder.getTextView(R.id.tv_textdiscount) ;
        TextView tv_textlines1 = holder.getTextView(R.id.tv_textlines1) ;
        TextView tv_textprice = holder.getTextView(R.id.tv_textprice) ;
        TextView tv_cardprice = holder.getTextView(R.id.tv_cardprice) ;
        Resources resources = context.getResources();
        //蓝色card
        if (data.getVipimg_id() == 1){
            Drawable btnDrawable = resources.getDrawable(R.drawable.bg_vipcard_blue);
            iv_bgimg.setBackground(btnDrawable);
            tv_cardname.setTextColor(context.getResources().getColor(R.color.white));
            tv_carddiscount.setTextColor(context.getResources().getColor(R.color.white));
            tv_textdiscount.setTextColor(context.getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_textlines1.setTextColor(context.getResources().getColor(R.color.white));
            tv_textprice.setTextColor(context.getResources().getColor(R.color.white));
            tv_cardprice.setTextColor(context.getResources().getColor(R.color.white));
            //银色card
        }else if(data.getVipimg_id() == 2){
            Drawable btnDrawable = resources.getDrawable(R.drawable.bg_vipcard_silver);
            iv_bgimg.setBackground(btnDrawable);
            tv_cardname.setTextColor(context.getResources().getColor(R.color.white));
            tv_carddiscount.setTextColor(context.getResources().getColor(R.color.white));
            tv_textdiscount.setTextColor(context.getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_textlines1.setTextColor(context.getResources().getColor(R.color.white));
            tv_textprice.setTextColor(context.getResources().getColor(R.color.white));
            tv_cardprice.setTextColor(context.getResources().getColor(R.color.white));
            //红色card
        }else if(data.getVipimg_id() == 3){
            Drawable btnDrawable = resources.getDrawable(R.drawable.bg_vipcard_red);
            iv_bgimg.setBackground(btnDrawable);
            tv_cardname.setTextColor(context.getResources().getColor(R.color.white));
            tv_carddiscount.setTextColor(context.getResources().getColor(R.color.white));
            tv_textdiscount.setTextColor(context.getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_textlines1.setTextColor(context.getResources().getColor(R.color.white));
            tv_textprice.setTextColor(context.getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_cardprice.setTextColor(context.getResources().getColor(R.color.vipcard_color_ccffffff));
            //金色card
        }else {
            Drawable btnDrawable = resources.getDrawable(R.drawable.bg_vipcard_golden);
            iv_bgimg.setBackground(btnDrawable);
            tv_cardname.setTextColor(context.getResources().getColor(R.color.vipcard_color_624d22));
            tv_carddiscount.setTextColor(context.getResources().getColor(R.color.vipcard_color_624d22));
            tv_textdiscount.setTextColor(context.getResources().getColor(R.color.vipcard_color_624d22));
            tv_textlines1.setTextColor(context.getResources().getColor(R.color.vipcard_color_624d22));
            tv_textprice.setTextColor(context.getResources().getColor(R.color.vipcard_color_624d22));
            tv_cardprice.setTextColor(context.getResources().getColor(R.color.vipcard_color_624d22));
        }
        tv_cardname.setText(data.getVip_name());
        // Discount and price (vip_lines) are both formatted by NumberUtils.disDataTwo.
        tv_carddiscount.setText(NumberUtils.disDataTwo(data.getVip_discount()));
        tv_cardprice.setText(NumberUtils.disDataTwo(data.getVip_lines()));

        // A new listener is attached on each bind and captures that bind's position. With no
        // delete listener set, a tap does nothing.
        iv_close.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (delListener != null) {
                    delListener.OnDelClick(position);
                }

            }
        });

    }



    /**
     * Receives the position of the tapped close icon. The receiver must change mDatas and notify
     * the adapter itself if it removes the card.
     */
    public  interface OnClickDelListener {
        public void OnDelClick(int position);
    }
    private OnClickDelListener delListener ;
    /**
     * Replaces any earlier delete listener; passing null turns the close icon into a no-op.
     */
    public void setOnDelListener(OnClickDelListener listener) {
        this.delListener = listener;
    }
    @Override
    public int getItemCount() {
        // Count comes directly from the caller's list.
        return mDatas.size();
    }


}
