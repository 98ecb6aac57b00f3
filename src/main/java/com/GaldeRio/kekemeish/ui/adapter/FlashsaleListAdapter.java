/*
 * Binds each flash-sale entry to a list row: product thumbnail, limited quantity, sale price and
 * struck-through original price, visit count and sales money, plus close, restart and delete
 * controls for creators and a share button. Tapping a row opens the web detail or data screen.
 * Restart goes straight to the presenter, while close and delete go through one shared
 * confirmation dialog. A row click records the pending action in the type and choicePosition
 * fields, and the dialog's confirm button reads them back to call closeMiaosha or deleteMiaosha.
 * The share dialog is filled with texts and links built from the tapped entry and stored shop
 * values just before it is shown.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleListResponseDto;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.presenter.FlashsalePresenterCompl;
import com.GaldeRio.kekemeish.ui.flashsale.FlashSaleDataActivity;
import com.GaldeRio.kekemeish.ui.flashsale.FlashSaleWebActivity;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;

import java.util.List;

public class FlashsaleListAdapter extends BaseRecylerAdapter<FlashSaleListResponseDto.FlashSaleListResponse> {
    private Context context;
    private List<FlashSaleListResponseDto.FlashSaleListResponse> mDatas;
    private FlashsalePresenterCompl mPresenter;
    private CenterDialog dialog;
    private TextView dialogMessage;
    /**
     * Pending dialog action: the close icon sets 1 and the delete icon sets 2. The confirm handler
     * treats any value other than 1 as delete.
     */
    private int type;
    /**
     * Row position of the pending close or delete. The confirm handler reads it, so it must be set
     * before the dialog is shown.
     */
    private int choicePosition;
    private ShareDialog shareDialog;

    public FlashsaleListAdapter(Context context, List<FlashSaleListResponseDto.FlashSaleListResponse> mDatas, int layoutResId, FlashsalePresenterCompl mPresenter) {
        super(context, mDatas, layoutResId);
        this.context = context;
        this.mDatas = mDatas;
        this.mPresenter = mPresenter;

        // Store level 3 builds the share dialog with 5 as its second argument. Every other level
        // builds it with 3, including an unset level, which defaults to 1.
        if(BaseApp.getInt(Splabel.STORE_LEVEL, 1)==3){
            shareDialog = new ShareDialog(context, 5);
        }else{
            shareDialog = new ShareDialog(context, 3);
        }
        // One dialog is created per adapter and reused by every row. Its message view is rewritten
        // on each close or delete click, so the text passed here is only its starting content.
        dialog = new CenterDialog(context, R.layout.dialog_two_btn_notitle, new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER, new String[]{"取消", "确定", "关闭后会结束当前活动，确认关闭吗？"});
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        final FlashSaleListResponseDto.FlashSaleListResponse data = mDatas.get(position);
        LinearLayout layout_item = holder.getLinearLayout(R.id.layout_item);
        ImageView iv_itemimg = holder.getImageView(R.id.iv_itemimg);
        ImageView iv_share = holder.getImageView(R.id.iv_share);
        TextView tv_item_name = holder.getTextView(R.id.tv_item_name);
        TextView tv_sale_count = holder.getTextView(R.id.tv_sale_count);
        TextView tv_saleprice = holder.getTextView(R.id.tv_saleprice);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        ImageView iv_flashsale_close = holder.getImageView(R.id.iv_flashsale_close);
        ImageView iv_flashsale_guang = holder.getImageView(R.id.iv_flashsale_guang);

        LinearLayout layout_activitydata = holder.getLinearLayout(R.id.layout_activitydata);
        TextView tv_visit_count = holder.getTextView(R.id.tv_visit_count);
        TextView tv_money = holder.getTextView(R.id.tv_money);

        ImageView iv_close = holder.getImageView(R.id.iv_close);
        ImageView iv_delete = holder.getImageView(R.id.iv_delete);
        ImageView iv_restart = holder.getImageView(R.id.iv_restart);

        // The thumbnail is requested only when a file name is present; the name is appended to the
        // image host prefix.
        if (data.getMitem().getItem_img_thumb() != null) {
            GlideImageLoader.getInstance().roundImage(context, iv_itemimg, "http://images.example/images/photos/" +data.getMitem().getItem_img_thumb());
        }

        // Only staff whose staff_iscreator value is nonzero see the management icons, and an unset
        // value counts as 1; a value of 0 hides all three.
        if (BaseApp.getInt("staff_iscreator", 1) != 0) {
            // Sold out means allnumber <= pay_count compared as integers, so both strings must be
            // numeric. For example, allnumber "50" and pay_count "50" counts as sold out and shows
            // delete and restart but not close.
            if (Integer.parseInt(data.getAllnumber())<=Integer.parseInt(data.getPay_count())) {
                iv_close.setVisibility(View.GONE);
                iv_delete.setVisibility(View.VISIBLE);
                iv_restart.setVisibility(View.VISIBLE);
            } else {
                if (data.getIs_del() == 0) {
                    //进行中
                    iv_close.setVisibility(View.VISIBLE);
                    iv_delete.setVisibility(View.GONE);
                    iv_restart.setVisibility(View.GONE);
                } else if (data.getIs_del() == 2) {
                    //关闭
                    iv_close.setVisibility(View.GONE);
                    iv_restart.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    // Any is_del value other than 0 or 2 offers restart and delete.
                    iv_close.setVisibility(View.GONE);
                    iv_restart.setVisibility(View.VISIBLE);
                    iv_delete.setVisibility(View.VISIBLE);

                }
            }
        } else {
            iv_close.setVisibility(View.GONE);
            iv_restart.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
        }

        // The status overlay repeats the same sold-out and is_del test. Sold out or an unhandled
        // is_del shows the guang badge, 2 shows the closed badge, and only an ongoing sale (0)
        // shows the share icon.
        if (Integer.parseInt(data.getAllnumber())<=Integer.parseInt(data.getPay_count())) {
            iv_flashsale_close.setVisibility(View.GONE);
            iv_flashsale_guang.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.GONE);
        } else {
            if (data.getIs_del() == 0) {
                //进行中
                iv_flashsale_close.setVisibility(View.GONE);
                iv_flashsale_guang.setVisibility(View.GONE);
                iv_share.setVisibility(View.VISIBLE);
            } else if (data.getIs_del() == 2) {
                //关闭
                iv_flashsale_close.setVisibility(View.VISIBLE);
                iv_flashsale_guang.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
            } else {
                iv_flashsale_close.setVisibility(View.GONE);
                iv_flashsale_guang.setVisibility(View.VISIBLE);
                iv_share.setVisibility(View.GONE);

            }
        }
        tv_item_name.setText(data.getMitem().getItem_name());
        if (data.getAllnumber() != null) {
            // The count is wrapped in a font tag so that Html.fromHtml colours only the number.
            tv_sale_count.setText(Html.fromHtml("限量<font color = '#fe357b'>" + data.getAllnumber() + "</font>个"));
        }
        // A null or empty price clears the text explicitly, so a reused row does not keep the
        // previous item's price.
        if (data.getPrice() != null && !"".equals(data.getPrice())) {
            tv_saleprice.setText(data.getPrice());
        } else {
            tv_saleprice.setText("");
        }
        if (data.getItem_price() != null && !"".equals(data.getItem_price())) {
            // The strike-through flag is ORed into the existing paint flags so the other flags
            // stay set.
            tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_price.setText("¥" + NumberUtils.disDataTwo(data.getItem_price()));
        }
        if (data.getVisit_count() != null) {
            tv_visit_count.setText(data.getVisit_count());
        } else {
            tv_visit_count.setText("");
        }
        if (data.getSell_money() != null) {
            tv_money.setText(data.getSell_money());
        } else {
            tv_money.setText("");
        }
        // Listeners capture the bound position and re-read mDatas when clicked. The whole entry is
        // passed as a Serializable extra under flashSaleListResponse.
        layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FlashSaleWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("flashSaleListResponse", mDatas.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        layout_activitydata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FlashSaleDataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("miaosha_id", mDatas.get(position).getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only records a close request; the actual close waits for the dialog's
                // confirm button.
                type = 1;
                choicePosition = position;
                dialog.show();
                // The message view is taken from index 2 of the dialog's view list, which matches
                // the third id given to the dialog.
                dialogMessage =  dialog.getViewList().get(2).findViewById(R.id.dialog_message);
                dialogMessage.setText("关闭后会结束当前活动，确认关闭吗？");
            }
        });

        iv_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restart has no confirmation step and calls the presenter at once with the entry
                // id and row position.
                mPresenter.startmiaosha(mDatas.get(position).getId(), position);
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                choicePosition = position;
                dialog.show();
                dialogMessage =  dialog.getViewList().get(2).findViewById(R.id.dialog_message);
                dialogMessage.setText("删除后不可恢复，确定删除此活动吗？");
            }
        });

        // The listener is replaced on every bind. Because it reads the shared type and
        // choicePosition fields rather than this row's data, it acts on whichever row last set
        // them.
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        dialog.dismiss();
                        break;
                    case R.id.positive_Button:
                        // Confirm sends the pending entry's id and position to the presenter,
                        // choosing close only when type is 1.
                        if (type == 1) {
                            mPresenter.closeMiaosha(mDatas.get(choicePosition).getId(), choicePosition);
                        } else {
                            mPresenter.deleteMiaosha(mDatas.get(choicePosition).getId(), choicePosition);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        iv_share.setOnClickListener(view -> {
            shareDialog.setWxShareImgUrl(ContactsUrl.XCX_MIAOSHA_SHAR);
            shareDialog.setImageUrl("http://images.example/images/photos/"+ BaseApp.getString("store_photo",""));
            shareDialog.setWxShareTitle("【"+mDatas.get(position).getMitem().getItem_name()+"】原价"+mDatas.get(position).getItem_price()+"元，现正在以"+mDatas.get(position).getPrice()+"元的抢购价在【"+BaseApp.getString("storeName","")+"】限量疯抢，先到先得~");
            // The page path carries the sale id, the stored store_id (0 if unset) and is_share=1.
            shareDialog.setPagePath(AppString.SMALLAPP_FLASHSALE_PAGEPATH+"?miaosha_id="+mDatas.get(position).getId()+"&store_id="+BaseApp.getInt("store_id", 0)+"&is_share=1");
            shareDialog.setShareTitle(BaseApp.getString("storeName",""));
            shareDialog.setTextContent("原价"+mDatas.get(position).getItem_price()+"元，抢购价"+mDatas.get(position).getPrice()+"元，【"+mDatas.get(position).getMitem().getItem_name()+"】数量有限，抢完为止!");
            // The web share link carries the staff id (-1 if unset) as both sharer_id and
            // staff_id, and the current time as v, so each generated link differs.
            shareDialog.setShareUrl("http://web.example/app/application/h5/miaosha/seckillDesc/seckillDesc.html?store_id="+BaseApp.getInt("store_id", 0)+"&miaosha_id="+mDatas.get(position).getId()+"&sharer_id="+BaseApp.getInt("staff_id", -1)+"&type=1&staff_id="+BaseApp.getInt("staff_id", -1)+"&ctm_id=0&v="+System.currentTimeMillis());
            shareDialog.show();
        });
    }
}
