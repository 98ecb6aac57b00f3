/*
 * Binds one cart item row inside a vendor's nested list: name, spec text, image, price in two font
 * sizes, quantity and a check icon. The plus, minus and quantity-dialog controls never change the
 * item count themselves. They report the wanted value through the OnValueChangeListener, which
 * must be set before any tap. The int tag picks the mode: 1 reads and toggles the purchase check
 * state, and any other value the edit check state. In edit mode a tap also refreshes the host
 * ShopCarActivity's delete UI and asks the parent ShoppingCarVendorAdapter to recompute vendor
 * flags.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.ShoppingGoodsInfo;
import com.GaldeRio.kekemeish.interfaces.OnValueChangeListener;
import com.GaldeRio.kekemeish.ui.mbc_2.ShopCarActivity;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.dialog.ChangePayCountDialog;

import java.util.List;

public class ShoppingCarGoodsAdapter extends BaseRecylerAdapter<ShoppingGoodsInfo>{

    private Context context;
    /**
     * The list passed in, the same reference handed to the base adapter, so flags toggled here are
     * on the objects the parent adapter walks.
     */
    private List<ShoppingGoodsInfo> mChildDatas;
    private ChangePayCountDialog changeDialog;
    private OnValueChangeListener changeListener;
    /**
     * 1 selects purchase mode and any other value selects edit mode; the parent sets it on each
     * bind.
     */
    private int tag = 1;
    /**
     * Parent whose vendor flags are recomputed after an edit-mode toggle.
     */
    private ShoppingCarVendorAdapter parentAdapter;

    public ShoppingCarGoodsAdapter(Context context, List<ShoppingGoodsInfo> datas, int layoutId,ShoppingCarVendorAdapter parentAdapter) {
        super(context, datas, layoutId);
        this.context = context;
        this.mChildDatas = datas;
        this.parentAdapter = parentAdapter;
    }


    @Override
    public void convert(MyRecylerViewHolder holder, int position) {

        ShoppingGoodsInfo response = mChildDatas.get(position);
        holder.getLinearLayout(R.id.linear_item);
        Button increase_btn = holder.getButton(R.id.increase_btn);
        Button reduce_btn = holder.getButton(R.id.reduce_btn);
        TextView amount_et = holder.getTextView(R.id.amount_et);
        ImageView img_item_pic = holder.getImageView(R.id.img_item_pic);
        TextView tv_item_name = holder.getTextView(R.id.tv_item_name);
        TextView tv_project_price = holder.getTextView(R.id.tv_project_price);
        ImageView checkbox = holder.getImageView(R.id.checkbox);
        TextView tv_item_specifications = holder.getTextView(R.id.tv_item_specifications);
        if (response.getName() != null) tv_item_name.setText(response.getName());
        if (response.getDetailName() != null || response.getUnit() != null)
            tv_item_specifications.setText(response.getDetailName() + "" + response.getUnit());

        if (response.getIcon() != null) {
            GlideImageLoader.getInstance().roundImage(context, img_item_pic,
                    "http://203.0.113.10/images/kkmmbcimg/" + response.getIcon());
        }

        if (response.getPrice() != null) {
            // The price is divided by 100 and kept to two decimals before formatting, so a price
            // of 1999 becomes 19.99.
            String price = NumberUtils.getDecimal(NumberUtils.div(Double.valueOf(response.getPrice()), 100.00, 2));
            if (price.contains(".")) {
                Spannable sp = new SpannableString(price);
                // Integer digits get 18dp and the decimal point plus fraction 15dp; for 19.99 the
                // split falls at index 2, giving "19" and ".99".
                sp.setSpan(new AbsoluteSizeSpan(18, true), 0, price.indexOf("."), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(15, true), price.indexOf("."), price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tv_project_price.setText(sp);
            } else
                tv_project_price.setText(NumberUtils.getDecimal(NumberUtils.div(Double.valueOf(response.getPrice()), 100, 2)));
        }




        increase_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the current quantity plus one; no bound is checked here, and the
                // row text changes only when the receiver updates the model and rebinds.
                changeListener.onValueChange(v,position,response.getGoodsDetailIdNum()+1);
            }
        });
        reduce_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.onValueChange(v,position,response.getGoodsDetailIdNum()-1);
            }
        });
        amount_et.setText(String.valueOf(response.getGoodsDetailIdNum()));
        amount_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, and its result goes through the same
                // listener with this row's position.
                changeDialog = new ChangePayCountDialog(context);
                changeDialog.setOnChangeValueListener(new ChangePayCountDialog.OnValueChangelistener() {
                    @Override
                    public void onValueChange(View v, int value) {
                        changeListener.onValueChange(v,position,value);
                    }
                });
                changeDialog.showDialog();
                changeDialog.setCurrentValue(String.valueOf(response.getGoodsDetailIdNum()));
                changeDialog.setMaxValue(99999);
                changeDialog.setAmountTextSize(19.00f);
            }
        });


        // The icon is drawn from the stored flag for the current mode, so a recycled view never
        // keeps the previous row's icon.
        if(tag == 1){
            if(response.getChecked() == 1)  checkbox.setImageResource(R.drawable.icon_check_select);
            else checkbox.setImageResource(R.drawable.icon_check_normal);
        }else {
            if(response.isEditCheck())  checkbox.setImageResource(R.drawable.icon_check_select);
            else checkbox.setImageResource(R.drawable.icon_check_normal);
        }
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Purchase mode flips the icon and the check flag, then passes the resulting
                // getChecked value up so the parent can update vendor state and totals.
                if(tag == 1){
                    if(response.isCheck())  ((ImageView)v).setImageResource(R.drawable.icon_check_normal);
                    else ((ImageView)v).setImageResource(R.drawable.icon_check_select);
                    response.setCheck(response.isCheck()?false:true);
                    changeListener.onChildCheckedChange(position,response.getChecked());
                }else{
                    // Edit mode requires the context to be a ShopCarActivity for the cast;
                    // updateSelectStaus can only clear vendor flags, never set them.
                    if(response.isEditCheck())  ((ImageView)v).setImageResource(R.drawable.icon_check_normal);
                    else ((ImageView)v).setImageResource(R.drawable.icon_check_select);
                    response.setEditCheck(response.isEditCheck()?false:true);
                    ((ShopCarActivity)context).setDeleteUI();
                    parentAdapter.updateSelectStaus();
                }
                 // Rebinds every row of this nested list only; the parent vendor list is not
                 // rebound here.
                 notifyDataSetChanged();
            }
        });

    }

    /*
     * 选择所有
     */
    public void selectAll(){
        // Sets the flag of the current mode on every item and rebinds; the other mode's flags are
        // left as they are.
        if(tag == 1){
            for(int i=0;i<mChildDatas.size();i++){
                mChildDatas.get(i).setCheck(true);
            }
        }else{
            for(int i=0;i<mChildDatas.size();i++){
                mChildDatas.get(i).setEditCheck(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 取消所有子条目
     */
    public void disSelectAll(){
        if(tag == 1){
            for(int i=0;i<mChildDatas.size();i++){
                mChildDatas.get(i).setCheck(false);
            }
        }else{
            for(int i=0;i<mChildDatas.size();i++){
                mChildDatas.get(i).setEditCheck(false);
            }
        }
        notifyDataSetChanged();
    }





    /*
     *判断子条目的选种状态
     */
    public boolean getSelectStatus(){
        // Returns false at the first item lacking the current mode's flag and true otherwise, so
        // an empty list gives true.
        if(tag == 1) {
            for (int i = 0; i < mChildDatas.size(); i++) {
                if (!mChildDatas.get(i).isCheck()) {
                    mChildDatas.get(i).setCheck(false);
                    return false;
                }
            }
        }else{
            for (int i = 0; i < mChildDatas.size(); i++) {
                if (!mChildDatas.get(i).isEditCheck()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * convert and the click handlers read this field when they run, so a change shows on screen
     * only after rows rebind.
     */
    public void setTag(int i){
        this.tag = i;
    }

    /**
     * Must be set before any quantity or check tap, since the handlers call it directly.
     */
    public void setOnValueChangeListener(OnValueChangeListener l){
        this.changeListener = l;
    }
}
