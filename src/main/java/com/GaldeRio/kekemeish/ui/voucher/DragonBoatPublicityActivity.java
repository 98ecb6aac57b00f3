/*
 * Shows a promotional poster screen for a store and lets the user save or share it. The presenter
 * is asked for the poster data during initStaticData, and the response comes back through
 * upDataUi. That call fills in the store name, turns the base64 QR code into a bitmap, keeps the
 * first coupon's id and appends the hot items to the list shared with HotProjectAdapter. Save
 * renders layout_content to a JPEG file and asks the media scanner to index it. Share reports a
 * share count for the kept coupon id, then opens ShareDialog with a link that carries the store
 * and staff ids.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.OrderManagerResponse;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.utils.BitmapUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DragonBoatPublicityActivity extends BaseActivity<DragonBoatPresenterCompl> implements DragonBoatControl.IDragonBoatControlView {

    /**
     * layout_content is the view that gets rendered into the saved image; layout_itemlist wraps
     * the hot-item list so the whole section can be hidden.
     */
    private LinearLayout layout_content, layout_itemlist;
    private TextView tv_save, tv_share, tv_store_name;
    private ImageView iv_qrcode;
    private RecyclerView recyclerview;
    /**
     * Holds the file written by the most recent save.
     */
    private File file;
    private ShareDialog shareDialog;
    /**
     * Null until upDataUi has run, then holds the first coupon's id for the share-count call.
     */
    private String voucher_id;
    /**
     * The same list instance is handed to the adapter, so appending here and notifying the adapter
     * is enough to redraw the rows.
     */
    private List<DrafonBoatPublicityResponsDto.HotItemList> mDatas;
    private HotProjectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dragonboat_publicity;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter has to be created here because initStaticData calls mPresenter.
        createPresenter(new DragonBoatPresenterCompl(this));
        setTitleBar(txtTitle, "宣传海报", null);
        layout_content = findViewById(R.id.layout_content);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        layout_itemlist = findViewById(R.id.layout_itemlist);
        recyclerview = findViewById(R.id.recyclerview);
        tv_save = findViewById(R.id.tv_save);
        tv_share = findViewById(R.id.tv_share);
        tv_store_name = findViewById(R.id.tv_store_name);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Both buttons are handled in this activity's onClick, which switches on the view id.
        tv_save.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mDatas = new ArrayList<>();
        mPresenter.dragonBoatPoster();
        adapter = new HotProjectAdapter(this, mDatas, R.layout.item_hotproject);
        recyclerview.setAdapter(adapter);
        shareDialog = new ShareDialog(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_save:
                saveFile();
                break;
            case R.id.tv_share:
                // Passes whatever voucher_id holds at click time, which is null if the poster data
                // has not arrived yet.
                mPresenter.shareCount(voucher_id);
                shareDialog.setImageUrl("http://img.example/images/shared/default/dwjshare.png");
                shareDialog.setShareTitle("端午专享百元代金券，每天限量赠送，美容下单立减100元，快来抢~");
                shareDialog.setTextContent("做美容，先领券后下单直减100元");
                // The v parameter is the current time in milliseconds, so the link differs on
                // every click.
                shareDialog.setShareUrl("http://web.example/app/application/h5/dragonBoat/getCoupon/getCoupon.html?store_id=" + getStore_id() + "&staff_id=" + getStaff_id() + "&v=" + System.currentTimeMillis());
                shareDialog.show();
                break;
            default:
                break;
        }
    }

    private void saveFile() {
        // Draws layout_content into a bitmap and writes it under AppString.IMAGEPATH with a
        // time-based name.
        file = BitmapUtils.saveFile(Util.loadBitmapFromView(layout_content), AppString.IMAGEPATH, getPhotoFileName());
        ToastUtils.showLong("保存成功");
        // The scan broadcast makes the new file visible to gallery apps without a device rescan.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    /**
     * Builds a name from the quoted literal Dw, an underscore, eight date digits, an underscore,
     * six time digits and ".jpg"; two saves in the same second get the same name.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'Dw'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void upDataUi(DrafonBoatPublicityResponsDto drafonBoatPublicityResponsDto) {
        // When the response has no data, the screen is left unchanged.
        if (drafonBoatPublicityResponsDto.getData() != null) {
            tv_store_name.setText(drafonBoatPublicityResponsDto.getData().getStorename());
            iv_qrcode.setImageBitmap(BitmapUtils.base64inBitmap(drafonBoatPublicityResponsDto.getData().getQrcode()));
            // Only the first coupon in the list is used.
            voucher_id = drafonBoatPublicityResponsDto.getData().getCouponlist().get(0).getId();

            // An empty item list hides the whole list section instead of showing an empty list.
            if (drafonBoatPublicityResponsDto.getData().getItemList().size() > 0) {
                layout_itemlist.setVisibility(View.VISIBLE);
                // addAll appends, so a second response would add its items after those already
                // shown.
                mDatas.addAll(drafonBoatPublicityResponsDto.getData().getItemList());
                adapter.notifyDataSetChanged();
            } else {
                layout_itemlist.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void upDataUi(OrderManagerResponse responseDto) {

    }
}
