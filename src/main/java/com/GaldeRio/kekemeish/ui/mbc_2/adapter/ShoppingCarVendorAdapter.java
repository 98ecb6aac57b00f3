/*
 * Shows the shopping cart as vendor rows, each hosting a nested RecyclerView bound to a fresh
 * ShoppingCarGoodsAdapter on every bind. Child quantity and check events are forwarded to this
 * class's own OnValueChangeListener with the vendor position added. A vendor-level check is sent
 * with child position -1. The int tag chooses purchase mode (1, int checked values) or edit mode
 * (editCheck booleans). Query methods walk the same vendor list to collect cart ids, counts and
 * the total price, and other methods set, clear or delete flagged items.
 */
package com.GaldeRio.kekemeish.ui.mbc_2.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.mbc.ShopCarVendorResponseDto;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcGoodsDetailActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.ShopCarActivity;
import com.GaldeRio.kekemeish.ui.mbc_2.VendorPageActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarVendorAdapter extends BaseRecylerAdapter<ShopCarVendorResponseDto> {

    private Context context;
    /**
     * Receives child events with the vendor position attached; must be set before any quantity or
     * checkbox tap.
     */
    private OnValueChangeListener changeListener;
    private List<ShopCarVendorResponseDto> mDatas;
    private ShoppingCarGoodsAdapter childAdapter;
    /**
     * 1 for purchase mode, anything else edit mode; handed to each nested adapter in convert.
     */
    private int tag = 1;

    public ShoppingCarVendorAdapter(Context context, List<ShopCarVendorResponseDto> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        ShopCarVendorResponseDto response = mDatas.get(position);

        ImageView checkbox = holder.getImageView(R.id.checkbox);
        TextView tv_vendor_name = holder.getTextView(R.id.tv_vendor_name);
        RecyclerView goodsRecycleView = holder.getRecycleView(R.id.goodsRecycleView);

        //设置店铺名称
        if(response.getName() != null) tv_vendor_name.setText(response.getName());
        //设置商品列表
        goodsRecycleView.setLayoutManager(new LinearLayoutManager(context));
        // A new goods adapter is made on each bind and works on this vendor's item list, so flags
        // it changes are the ones the aggregate methods here read.
        final ShoppingCarGoodsAdapter goodsAdapter = new ShoppingCarGoodsAdapter(context,mDatas.get(position).getList(),R.layout.item_shop_car_project,this);
        goodsRecycleView.setAdapter(goodsAdapter);

        goodsAdapter.setTag(tag);
        goodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override public void onItemClick(View view, int pos) {
                // The goods detail screen opens only in purchase mode, and pos indexes this
                // vendor's item list.
                if(tag == 1){
                    Intent intent = new Intent(context,MbcGoodsDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("goods_id",String.valueOf(response.getList().get(pos).getGoodsId()));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        // Bridges the child interface to this class's listener, which also needs the vendor
        // position.
        goodsAdapter.setOnValueChangeListener(new com.GaldeRio.kekemeish.interfaces.OnValueChangeListener() {
            @Override
            public void onValueChange(View v, int childPosition, int value) {
                changeListener.onValueChange(v,position,childPosition,value);
            }

            @Override
            public void onChildCheckedChange(int childPosition,int checked) {
                changeListener.onParentChecked(position,childPosition,checked);
            }
        });

        // In edit mode the vendor icon comes from its children (all editChecked), not from the
        // vendor's own editCheck flag.
        if (tag == 1){
            if(response.getChecked() == 1) checkbox.setImageResource(R.drawable.icon_check_select);
            else checkbox.setImageResource(R.drawable.icon_check_normal);
        }else{
            if(!goodsAdapter.getSelectStatus()) checkbox.setImageResource(R.drawable.icon_check_normal);
            else checkbox.setImageResource(R.drawable.icon_check_select);
        }

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag == 1){
                    // Children are set to the opposite of the vendor's current flag before the
                    // vendor flag is toggled. The -1 child position tells the listener the whole
                    // vendor changed.
                    if(response.isCheck()){
                        ((ImageView)v).setImageResource(R.drawable.icon_check_normal);
                        goodsAdapter.disSelectAll();
                    }
                    else{
                        goodsAdapter.selectAll();
                        ((ImageView)v).setImageResource(R.drawable.icon_check_select);
                    }
                    response.setCheck(response.isCheck()?false:true);
                    changeListener.onParentChecked(position,-1,response.getChecked());
                }else{
                    // Same pattern for editCheck, then the activity's delete UI is refreshed; the
                    // context must be a ShopCarActivity.
                    if(response.isEditCheck()){
                        ((ImageView)v).setImageResource(R.drawable.icon_check_normal);
                        goodsAdapter.disSelectAll();
                    }
                    else{
                        goodsAdapter.selectAll();
                        ((ImageView)v).setImageResource(R.drawable.icon_check_select);
                    }
                    response.setEditCheck(response.isEditCheck()?false:true);
                    ((ShopCarActivity)context).setDeleteUI();
                }

            }
        });

        // Opens the vendor page, passing the vendor's brand id as a string under "brand_id".
        tv_vendor_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,VendorPageActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("brand_id",String.valueOf(response.getBrandId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Collects the cart id of every item of every vendor, vendor by vendor, whatever the check
     * flags.
     */
    public List<Integer> getSelectId(){
        List<Integer> selectList = new ArrayList<>();
        for(int i =0; i < mDatas.size(); i++){
            for(int j =0; j < mDatas.get(i).getList().size(); j++){
                selectList.add(mDatas.get(i).getList().get(j).getCartId());
            }
        }
        return  selectList;
    }

    /**
     * childPos -1 means the whole vendor: (0, -1) yields every cart id of vendor 0, while (0, 2)
     * yields only the third item's id.
     */
    public List<Integer> getSelectId(int parentPos,int childPos){
        List<Integer> selectList = new ArrayList<>();
        if( childPos == -1){
            for(int i =0; i < mDatas.get(parentPos).getList().size(); i++){
                selectList.add(mDatas.get(parentPos).getList().get(i).getCartId());
            }
        }else{
            selectList.add(mDatas.get(parentPos).getList().get(childPos).getCartId());
        }
        return  selectList;
    }


    /**
     * Sets the current mode's flag on every vendor and item, then rebinds, which also rebuilds
     * every nested adapter.
     */
    public void selectAll(){
        if(tag == 1){
            for(int i =0; i < mDatas.size(); i++){
               mDatas.get(i).setChecked(1);
                for(int j =0; j < mDatas.get(i).getList().size(); j++){
                    mDatas.get(i).getList().get(j).setChecked(1);
                }
            }
        }else{
            for(int i =0; i < mDatas.size(); i++){
                mDatas.get(i).setEditCheck(true);
                for(int j =0; j < mDatas.get(i).getList().size(); j++){
                    mDatas.get(i).getList().get(j).setEditCheck(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void disSelectAll(){
        if(tag == 1){
            for(int i =0; i < mDatas.size(); i++){
                mDatas.get(i).setChecked(0);
                for(int j =0; j < mDatas.get(i).getList().size(); j++){
                    mDatas.get(i).getList().get(j).setChecked(0);
                }
            }
        }else{
            for(int i =0; i < mDatas.size(); i++){
                mDatas.get(i).setEditCheck(false);
                for(int j =0; j < mDatas.get(i).getList().size(); j++){
                    mDatas.get(i).getList().get(j).setEditCheck(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True only when every vendor and every item carries the current mode's flag; an empty cart
     * gives true.
     */
    public boolean getSelectStatus(){
        if(tag == 1){
            for(int i =0; i < mDatas.size(); i++){
                if(mDatas.get(i).getChecked() != 1)  return false;
                for(int j =0; j < mDatas.get(i).getList().size(); j++){
                    if(mDatas.get(i).getList().get(j).getChecked() != 1) return false;
                }
            }
        }else{
            for(int i =0; i < mDatas.size(); i++){
                if(mDatas.get(i).isEditCheck() == false)  return false;
                for(int j =0; j < mDatas.get(i).getList().size(); j++){
                    if(mDatas.get(i).getList().get(j).isEditCheck() == false) return false;
                }
            }
        }
        return true;
    }

    /**
     * Sums price times quantity over items whose checked value is 1 and whose price is set,
     * whatever the mode. The sum stays in the raw price unit, with no division by 100 as in the
     * row display. A price of 1999 with quantity 2 adds 3998.
     */
    public Double getSelectTotalPrice(){
        Double sum = 0.00;
        for(int i =0; i < mDatas.size(); i++){
            for(int j =0; j < mDatas.get(i).getList().size(); j++){
                if(mDatas.get(i).getList().get(j).getChecked() == 1 && mDatas.get(i).getList().get(j).getPrice() != null){
                    sum =  NumberUtils.add(sum,NumberUtils.mul(Double.valueOf(mDatas.get(i).getList().get(j).getPrice()),
                            mDatas.get(i).getList().get(j).getGoodsDetailIdNum(),2, 4).doubleValue());
                }
            }
        }
        return sum;
    }

    /**
     * In purchase mode a checked vendor adds every item's quantity, and an unchecked one adds only
     * its checked items; a checked vendor with quantities 2 and 3 adds 5. In edit mode only
     * editChecked items count.
     */
    public int getSelectCount(){
        int count = 0;
        if(tag == 1){
            for(int i =0; i < mDatas.size(); i++){
                if(mDatas.get(i).getChecked() == 1){
                    for(int j =0; j < mDatas.get(i).getList().size(); j++){
                        count = (int) NumberUtils.add(count,mDatas.get(i).getList().get(j).getGoodsDetailIdNum());
                    }
                }else{
                    for(int j =0; j < mDatas.get(i).getList().size(); j++){
                       if(mDatas.get(i).getList().get(j).getChecked() == 1)
                       count = (int) NumberUtils.add(count,mDatas.get(i).getList().get(j).getGoodsDetailIdNum());
                    }
                }

            }
        }else{
            for(int i =0; i < mDatas.size(); i++){
                for(int j =0; j < mDatas.get(i).getList().size(); j++){
                    if(mDatas.get(i).getList().get(j).isEditCheck())
                        count = (int) NumberUtils.add(count,mDatas.get(i).getList().get(j).getGoodsDetailIdNum());
                }
            }
        }
        return count;
    }

    /**
     * Total quantity across all items, ignoring flags.
     */
    public int getAllCount(){
        int count = 0;
        for(int i =0; i < mDatas.size(); i++){
            for(int j =0; j < mDatas.get(i).getList().size(); j++){
                count = (int) NumberUtils.add(count,mDatas.get(i).getList().get(j).getGoodsDetailIdNum());
            }
        }
        return count;
    }

    /**
     * Nested adapters take the mode in convert, so rows switch mode only after the next rebind.
     */
    public void setTag(int i){
        this.tag = i;
        if(childAdapter != null){
            childAdapter.setTag(i);
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener l){
        this.changeListener = l;
    }

    /**
     * Cart ids, as strings, of every editChecked item, in vendor then item order.
     */
    public List<String> getDeleteArrayId(){
        List<String> deleteList = new ArrayList<>();
        for(int i =0; i < mDatas.size(); i++){
            for(int j =0; j < mDatas.get(i).getList().size(); j++){
                if(mDatas.get(i).getList().get(j).isEditCheck()){
                    deleteList.add(String.valueOf(mDatas.get(i).getList().get(j).getCartId()));
                }
            }
        }
        return deleteList;
    }

    public List<String> getAllArrayId(){
        List<String> allIdList = new ArrayList<>();
        for(int i =0; i < mDatas.size(); i++){
            for(int j =0; j < mDatas.get(i).getList().size(); j++){
                allIdList.add(String.valueOf(mDatas.get(i).getList().get(j).getCartId()));
            }
        }
        return allIdList;
    }


    /*
     *根据子条目的选中状态更新店铺的选中状态
     */
    public void updateSelectStaus(){
        // Only clears a vendor flag when some child lacks it, never sets it, and does not rebind,
        // so the caller refreshes the views.
        if(tag == 1) {
            for (int i = 0; i < mDatas.size(); i++) {
                if(mDatas.get(i).isCheck()){
                    for (int j = 0; j < mDatas.get(i).getList().size(); j++) {
                        if (!mDatas.get(i).getList().get(j).isCheck()) {
                            mDatas.get(i).setCheck(false);
                        }
                    }
                }

            }
        }else{
            for (int i = 0; i < mDatas.size(); i++) {
                if(mDatas.get(i).isEditCheck()){
                    for (int j = 0; j < mDatas.get(i).getList().size(); j++) {
                        if (!mDatas.get(i).getList().get(j).isEditCheck()) {
                            mDatas.get(i).setEditCheck(false);
                        }
                    }
                }
            }
        }
    }


    /**
     * Removes every editChecked item, stepping j back so the item shifted into the same index is
     * checked next. When a removal empties a vendor, the vendor is removed and i steps back too; a
     * vendor whose list was already empty stays. With items A and B both flagged: A goes (size 1),
     * B goes (size 0), then the vendor goes.
     */
    public void deleteData(){
        int outsize = mDatas.size();
        for (int i = 0; i < outsize; i++) {
            int size = mDatas.get(i).getList().size();
            for (int j = 0; j < size; j++) {
                if (mDatas.get(i).getList().get(j).isEditCheck()) {
                    mDatas.get(i).getList().remove(j);
                    size--;j--;
                    if (size == 0) {
                        mDatas.remove(i);
                        outsize--;
                        i--;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * For one item, the vendor becomes 1 only when all its items are 1: with 3 items and 2 checked
     * it becomes 0. childPos -1 copies checked to the vendor and all its items.
     */
    public void updateCheckStatus(int parentPos,int childPos,int checked){
        int count = 0;
        if(childPos != -1){
            mDatas.get(parentPos).getList().get(childPos).setChecked(checked);
            for (int i = 0; i < mDatas.get(parentPos).getList().size(); i++) {
                if (mDatas.get(parentPos).getList().get(i).getChecked() == 1) count++;
            }
            if(count == mDatas.get(parentPos).getList().size()) mDatas.get(parentPos).setChecked(1);
            else mDatas.get(parentPos).setChecked(0);
        }else{
            mDatas.get(parentPos).setChecked(checked);
            for (int i = 0; i < mDatas.get(parentPos).getList().size(); i++) {
                mDatas.get(parentPos).getList().get(i).setChecked(checked);
            }
        }

        notifyDataSetChanged();
    }

     /**
      * Child position -1 in onParentChecked stands for the whole vendor, matching getSelectId and
      * updateCheckStatus.
      */
     public interface OnValueChangeListener{
        void onValueChange(View v,int parentPosition,int childPosition, int value);
        void onParentChecked(int parentPosition,int childPosition,int checked);
    }
}
