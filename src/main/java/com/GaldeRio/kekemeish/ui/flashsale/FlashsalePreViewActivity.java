/*
 * Previews a flash sale built from a project and a chosen sale price and count, then publishes it.
 * initStaticData reads the project details and both strings from the intent, creates the share
 * dialog and fills the views through setData. Tapping release sends the sale to the presenter; on
 * success, updateUi(FlashSaleResponseDto) loads the new sale's id into the share dialog and shows
 * it. Once the share dialog closes, or a share completes, fails or is cancelled, the activity
 * posts MSG.FLASHSALE_ADD_SUCCEED and finishes.
 */
package com.GaldeRio.kekemeish.ui.flashsale;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleListResponseDto;
import com.GaldeRio.kekemeish.bean.response.FlashSale.FlashSaleResponseDto;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.decoupled.FlashsaleControl;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.FlashsalePresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.dialog.FlashSaleShareDialog;
import com.GaldeRio.kekemeish.widget.view.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 预览界面展示类
 */
public class FlashsalePreViewActivity extends BaseActivity<FlashsalePresenterCompl> implements FlashsaleControl.IFlashsaleView, PlatformActionListener {

    private BannerView project_img;
    private TextView tv_project_name;
    private TextView tv_project_price;
    private TextView tv_flashsale_price;
    private TextView tv_sale_count;
    private TextView tv_peoject_describe;
    private TextView tv_project_time;
    private TextView tv_project_people;
    private FlashSaleShareDialog shareDialog;
    private Button btn_release;
    private ProjectDetailsResponseDto.ProjectDetailsResponse detailResponseDto;
    /**
     * Banner entries rebuilt from the project's images; created empty in initStaticData just
     * before setData fills it.
     */
    private List<HomeBannerResponse.HomeBannerDto> itemImg;
    /**
     * Sale price and count are kept as the intent's strings; they are shown as-is, sent to
     * AddFlashsale and built into the share texts.
     */
    private String sale_price;
    private String sale_count;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale_preview;
    }

    /**
     * 初始View
     */
    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FlashsalePresenterCompl(this));
        setTitleBar(txtTitle, "预览限量抢购活动", null);
        project_img = findViewById(R.id.project_img);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_project_price = findViewById(R.id.tv_project_price);
        tv_sale_count = findViewById(R.id.tv_sale_count);
        tv_flashsale_price = findViewById(R.id.tv_flashsale_price);
        tv_peoject_describe = findViewById(R.id.tv_peoject_describe);
        tv_project_time = findViewById(R.id.tv_project_time);
        tv_project_people = findViewById(R.id.tv_project_people);
        btn_release = findViewById(R.id.btn_release);
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // Banner height equals the screen width, giving a square image area; a 1080-pixel-wide
        // screen gets a 1080 by 1080 banner.
        project_img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth));
        btn_release.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            // Project details come from the item_content extra; the sale price and count are read
            // from the same extras.
            detailResponseDto = (ProjectDetailsResponseDto.ProjectDetailsResponse) intent.getSerializableExtra("item_content");
            sale_price=intent.getExtras().getString("sale_price");
            sale_count=intent.getExtras().getString("sale_count");
        }
        itemImg = new ArrayList<>();
        // Level 3 stores pass 5 as a third argument; others use the two-argument constructor. An
        // unset level reads as 1.
        if (BaseApp.getInt(Splabel.STORE_LEVEL, 1) == 3) {
            shareDialog = new FlashSaleShareDialog(this, false,5);
        } else {
            shareDialog = new FlashSaleShareDialog(this, false);
        }
        // The share dialog appears only after publishing succeeds. Closing it in any way posts
        // MSG.FLASHSALE_ADD_SUCCEED and ends the preview.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(MSG.FLASHSALE_ADD_SUCCEED);
                finish();
            }


        });
        setData();
        // Passes this activity, a PlatformActionListener, to the dialog so share results reach
        // onComplete, onError and onCancel.
        shareDialog.listenr(this);
    }


    /**
     * Copies the project into the views. Each image becomes a banner entry holding the item id and
     * image URL, and the banner loads only when there is at least one image.
     */
    private void setData() {
        if (detailResponseDto.getItemimg().size() > 0) {
            for (int i = 0; i < detailResponseDto.getItemimg().size(); i++) {
                HomeBannerResponse.HomeBannerDto homeBannerDto = new HomeBannerResponse().new HomeBannerDto();
                homeBannerDto.setId(detailResponseDto.getItemimg().get(i).getItem_id());
                homeBannerDto.setPic(detailResponseDto.getItemimg().get(i).getImg());
                itemImg.add(homeBannerDto);
            }
            project_img.loadData(itemImg);
        }

        tv_project_name.setText(detailResponseDto.getItem_name());
        tv_project_price.setText("原价" + "¥" + detailResponseDto.getItem_price());
        //给原价加横线
        tv_project_price.getPaint().setFlags(tv_project_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_peoject_describe.setText(detailResponseDto.getContent());
        // The minutes suffix is added only when missing: "45" becomes the prefix, "45" and the
        // suffix, while a value already ending in it only gets the prefix. A null time shows a
        // placeholder.
        if (detailResponseDto.getService_time() != null) {
            if (detailResponseDto.getService_time().endsWith("分钟")) {
                tv_project_time.setText("耗时" + detailResponseDto.getService_time());
            } else {
                tv_project_time.setText("耗时" + detailResponseDto.getService_time() + "分钟");
            }
        } else {
            tv_project_time.setText("暂无");
        }
        tv_project_people.setText(NumberUtils.checkNull(detailResponseDto.getPeople()));
        tv_flashsale_price.setText(sale_price);
        tv_sale_count.setText(sale_count);
    }

    @Override
    public void onClick(android.view.View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_release:
                // Publishes with the project's id and original price plus the preview's sale price
                // and count; success arrives in updateUi(FlashSaleResponseDto).
                mPresenter.AddFlashsale(detailResponseDto.getId(), sale_price, detailResponseDto.getItem_price(), sale_count);
                break;
        }
    }

    @Override
    public void updateUi(FlashSaleListResponseDto flashSaleListResponseDto) {

    }

    @Override
    public void updateUi(FlashSaleResponseDto flashSaleResponseDto) {
        shareDialog.setWxShareImgUrl(ContactsUrl.XCX_MIAOSHA_SHAR);
        shareDialog.setImageUrl("http://img.shop.example/images/storeimg/" + BaseApp.getString("store_photo", ""));
        shareDialog.setWxShareTitle("【" + detailResponseDto.getItem_name() + "】原价" + detailResponseDto.getItem_price() + "元，现正在以" + sale_price + "元的抢购价在" + "【" + BaseApp.getString("storeName", "") + "】" + "限量疯抢，先到先得~");
        shareDialog.setPagePath(AppString.SMALLAPP_FLASHSALE_PAGEPATH + "?miaosha_id=" + flashSaleResponseDto.getData().getId() + "&store_id=" + BaseApp.getInt("store_id", 0) + "&is_share=1");
        shareDialog.setShareTitle(BaseApp.getString("storeName", ""));
        shareDialog.setTextContent("原价" + detailResponseDto.getItem_price() + "元，抢购价" + sale_price + "元，" + "【" + detailResponseDto.getItem_name() + "】数量有限，抢完为止!");
        shareDialog.setShareUrl("http://web.shop.example/h5new/application/h5/miaosha/seckillDesc/seckillDesc.html?store_id=" + getStore_id() + "&miaosha_id=" + flashSaleResponseDto.getData().getId() + "&sharer_id=" + getStaff_id() + "&type=1" + "&staff_id=" + getStaff_id() + "&ctm_id=0&v=" + System.currentTimeMillis());
        shareDialog.show();
    }

    @Override
    public void closeMiaosha(int position) {

    }

    @Override
    public void deleteMiaosha(int position) {

    }

    @Override
    public void startmiaosha(FlashSaleResponseDto statusResponseDto, int position) {

    }

    @Override
    public void restartmiaosha() {

    }

    /**
     * Completion, error and cancel of a share all end the same way: post MSG.FLASHSALE_ADD_SUCCEED
     * and finish.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        EventBus.getDefault().post(MSG.FLASHSALE_ADD_SUCCEED);
        finish();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        EventBus.getDefault().post(MSG.FLASHSALE_ADD_SUCCEED);
        finish();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        EventBus.getDefault().post(MSG.FLASHSALE_ADD_SUCCEED);
        finish();
    }
}
