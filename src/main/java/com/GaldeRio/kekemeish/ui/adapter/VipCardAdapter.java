/*
 * Supplies the membership card list to a RecyclerView from the swipe-menu library. The library
 * gets each row's content from onCreateContentView and wraps it with the swipe menu. It then
 * passes the content to onCompatCreateViewHolder and fills it through onBindViewHolder. Each
 * card's vipimg_id picks a background drawable and a text colour scheme. The card's name,
 * discount, price, sold count and sold amount are then written into the row. The caller's list is
 * held by reference, so getItemCount follows its current size.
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
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

/**
 * 描述 会员卡列表
 */
public class VipCardAdapter extends SwipeMenuAdapter<MyRecylerViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference. After the caller changes it, the usual RecyclerView
     * notify call is needed for the rows to refresh.
     */
    private List<VipCardResponse.VipCardResponseDto> mDatas;
    private LayoutInflater inflater;

    public VipCardAdapter(Context context, List<VipCardResponse.VipCardResponseDto> datas) {
        this.context = context;
        this.mDatas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflated without a parent; the swipe library places this view inside its own row
        // container.
        return inflater.inflate(R.layout.item_vipcard, null);
    }

    @Override
    public MyRecylerViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ((ViewGroup) realContentView).getChildAt(0);
        // Id lookups through this holder search within realContentView, the content view the
        // library hands over.
        return new MyRecylerViewHolder(realContentView);
    }


    @Override
    public void onBindViewHolder(MyRecylerViewHolder holder, int position) {
        VipCardResponse.VipCardResponseDto data = mDatas.get(position);

        ImageView iv_bgimg = holder.getImageView(R.id.iv_bgimg);
        TextView tv_cardname = holder.getTextView(R.id.tv_cardname);
        TextView tv_carddiscount = holder.getTextView(R.id.tv_carddiscount);
        TextView tv_textdiscount = holder.getTextView(R.id.tv_textdiscount);
        TextView tv_textlines1 = holder.getTextView(R.id.tv_textlines1);
        TextView tv_textprice = holder.getTextView(R.id.tv_textprice);
        TextView tv_cardprice = holder.getTextView(R.id.tv_cardprice);
        TextView tv_sellcount = holder.getTextView(R.id.tv_sellcount);
        TextView tv_sellmoney = holder.getTextView(R.id.tv_sellmoney);

        Resources resources = context.getResources();

        // vipimg_id 1 gives blue, 2 gives silver, 3 gives red, and any other value, 0 included,
        // gives golden. Every branch sets the background and the same six text colours, so a
        // reused row never keeps an earlier card's scheme. tv_sellcount and tv_sellmoney keep
        // their layout colours.
        if (data.getVipimg_id() == 1) {
            Drawable btnDrawable = resources.getDrawable(R.drawable.bg_vipcard_blue);
            iv_bgimg.setBackground(btnDrawable);

            tv_cardname.setTextColor(context.getResources().getColor(R.color.white));
            tv_carddiscount.setTextColor(context.getResources().getColor(R.color.white));
            tv_textdiscount.setTextColor(context.getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_textlines1.setTextColor(context.getResources().getColor(R.color.white));
            tv_textprice.setTextColor(context.getResources().getColor(R.color.white));
            tv_cardprice.setTextColor(context.getResources().getColor(R.color.white));

        } else if (data.getVipimg_id() == 2) {
            Drawable btnDrawable = resources.getDrawable(R.drawable.bg_vipcard_silver);
            iv_bgimg.setBackground(btnDrawable);

            tv_cardname.setTextColor(context.getResources().getColor(R.color.white));
            tv_carddiscount.setTextColor(context.getResources().getColor(R.color.white));
            tv_textdiscount.setTextColor(context.getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_textlines1.setTextColor(context.getResources().getColor(R.color.white));
            tv_textprice.setTextColor(context.getResources().getColor(R.color.white));
            tv_cardprice.setTextColor(context.getResources().getColor(R.color.white));
        } else if (data.getVipimg_id() == 3) {
            Drawable btnDrawable = resources.getDrawable(R.drawable.bg_vipcard_red);
            iv_bgimg.setBackground(btnDrawable);

            tv_cardname.setTextColor(context.getResources().getColor(R.color.white));
            tv_carddiscount.setTextColor(context.getResources().getColor(R.color.white));
            tv_textdiscount.setTextColor(context.getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_textlines1.setTextColor(context.getResources().getColor(R.color.white));
            tv_textprice.setTextColor(context.getResources().getColor(R.color.vipcard_color_ccffffff));
            tv_cardprice.setTextColor(context.getResources().getColor(R.color.vipcard_color_ccffffff));
        } else {
            // Golden uses one colour resource for all six texts.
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
        // The discount, the price (taken from vip_lines) and the sold amount all go through
        // NumberUtils.disDataTwo before display.
        tv_carddiscount.setText(NumberUtils.disDataTwo(data.getVip_discount()));
        tv_cardprice.setText(NumberUtils.disDataTwo(data.getVip_lines()));
        tv_sellcount.setText("已售" + data.getSell_count());
        // The sold amount gets a currency sign prefix, for example "¥ " followed by the formatted
        // value.
        tv_sellmoney.setText("¥ " + NumberUtils.disDataTwo(data.getSell_money()));

    }

    @Override
    public int getItemCount() {
        // Uses the current size of the held list, so it must match what was last notified to the
        // RecyclerView.
        return mDatas.size();
    }
}
