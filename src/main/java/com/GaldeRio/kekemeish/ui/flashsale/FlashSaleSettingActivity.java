/*
 * Shows one project's details, fetched by the item_id extra through the presenter into upDateUi,
 * and collects a flash-sale price and quota for it. btn_setting reveals the input area, and two
 * text watchers tidy the inputs and enable btn_preview only while both fields hold text. Preview
 * checks the numbers against the project's original price and passes the project, price and quota
 * on to the preview screen. The screen stays registered on EventBus and closes itself when a flash
 * sale is reported added.
 */
package com.GaldeRio.kekemeish.ui.flashsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.HomeBannerResponse;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.decoupled.ProjectDetailsControl;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.ProjectDetailsPersenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.BannerView;
import com.GaldeRio.kekemeish.widget.view.edit.FixedEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashSaleSettingActivity extends BaseActivity<ProjectDetailsPersenterCompl> implements ProjectDetailsControl.IProjectDetailsView, TextWatcher {
    private BannerView project_img;
    private TextView tv_project_name, tv_project_price, tv_peoject_describe, tv_project_time, tv_project_people;
    private Button btn_setting, btn_preview;
    private LinearLayout layout_addcontent;
    /**
     * Sale price input with a fixed currency prefix; this activity is its text watcher.
     */
    private FixedEditText et_saleprice;
    /**
     * Quota input, watched by the anonymous watcher set up in initStaticView.
     */
    private EditText et_salecount;
    private List<HomeBannerResponse.HomeBannerDto> itemImg;
    private String item_id;
    private View view_bottom;
    private ScrollView scroll_view;
    private int type;
    /**
     * Set by upDateUi; preview does nothing until it is non-null.
     */
    private ProjectDetailsResponseDto.ProjectDetailsResponse detailResponseDto;
    private ShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale_setting;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ProjectDetailsPersenterCompl(this));
        setTitleBar(txtTitle, "设置限量抢购活动", null);
        project_img = findViewById(R.id.project_img);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_project_price = findViewById(R.id.tv_project_price);
        tv_peoject_describe = findViewById(R.id.tv_peoject_describe);
        tv_project_time = findViewById(R.id.tv_project_time);
        tv_project_people = findViewById(R.id.tv_project_people);
        btn_setting = findViewById(R.id.btn_setting);
        layout_addcontent = findViewById(R.id.layout_addcontent);
        et_saleprice = findViewById(R.id.et_saleprice);
        et_salecount = findViewById(R.id.et_salecount);
        btn_preview = findViewById(R.id.btn_preview);
        view_bottom = findViewById(R.id.view_bottom);
        scroll_view = findViewById(R.id.scroll_view);
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int mwidth = display.getWidth();
        // Banner height equals the screen width, giving a square image area.
        project_img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mwidth));
        et_saleprice.addTextChangedListener(this);
        et_salecount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the exact text "0" is cleared, so the quota cannot be zero on its own;
                // setText fires this watcher again, and that pass disables preview because the
                // field is then empty.
                if (s.toString().substring(0).equals("0")) {
                    et_salecount.setText("");
                }
                // Preview needs both fields non-empty, the same rule the price watcher applies.
                if (et_saleprice.getText().toString().equals("")) {
                    btn_preview.setEnabled(false);
                } else {
                    if (et_salecount.getText().toString().equals("")) {
                        btn_preview.setEnabled(false);
                    } else {
                        btn_preview.setEnabled(true);
                    }
                }
            }
        });

        et_saleprice.setFixedText("¥");
        et_saleprice.setDrawableClk(this);
        btn_preview.setOnClickListener(this);
        btn_setting.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Needs the starting intent to carry extras with item_id.
        item_id = intent.getExtras().getString("item_id");
        itemImg = new ArrayList<>();
        mPresenter.getProjectDetails(item_id);
        shareDialog = new ShareDialog(this);
        EventBus.getDefault().register(this);
    }


    @Override
    public void upDateUi(ProjectDetailsResponseDto dto) {
        detailResponseDto = dto.getData();
        // Cleared first so a repeated response does not duplicate banner entries; an empty image
        // list leaves the banner unloaded.
        itemImg.clear();
        if (dto.getData().getItemimg().size() > 0) {
            for (int t = 0; t < dto.getData().getItemimg().size(); t++) {
                // HomeBannerDto is an inner class, so an outer HomeBannerResponse instance is
                // needed to construct it.
                HomeBannerResponse.HomeBannerDto data = new HomeBannerResponse().new HomeBannerDto();
                data.setId(dto.getData().getItemimg().get(t).getItem_id());
                data.setPic(dto.getData().getItemimg().get(t).getImg());
                itemImg.add(data);
            }
            project_img.loadData(itemImg);
        }
        //项目名称
        tv_project_name.setText(dto.getData().getItem_name());
        type = dto.getData().getType();
        //项目价格
        tv_project_price.setText(dto.getData().getItem_price());
        //项目描述详情
        tv_peoject_describe.setText(dto.getData().getContent());
        //项目服务时间
        if (dto.getData().getService_time() != null) {
            // Adds the minute suffix only when missing: "30" and "30分钟" both display as 耗时30分钟,
            // and a null time shows 暂无.
            if (dto.getData().getService_time().endsWith("分钟")) {
                tv_project_time.setText("耗时" + dto.getData().getService_time());
            } else {
                tv_project_time.setText("耗时" + dto.getData().getService_time() + "分钟");
            }

        } else {
            tv_project_time.setText("暂无");
        }

        //适宜人群
        tv_project_people.setText(NumberUtils.checkNull(dto.getData().getPeople()));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_setting:
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view_bottom.getLayoutParams();
                // Grows the bottom spacer to 450 px for the revealed inputs; the scroll is posted
                // so it runs after layout with the new height.
                linearParams.height = 450;
                view_bottom.setLayoutParams(linearParams);
                btn_setting.setVisibility(View.GONE);
                layout_addcontent.setVisibility(View.VISIBLE);
                scroll_view.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.btn_preview:
                try {
                    // Checks in order: price above zero, details loaded, price below the original,
                    // quota above zero; any non-numeric value, including the original price, lands
                    // in the catch. Example: original 99 and price 99.00 gives the price toast,
                    // while 88.5 with quota 10 opens the preview.
                    if (Double.parseDouble(et_saleprice.getText().toString()) <= 0) {
                        ToastUtils.showLong("抢购价不可为零");
                        return;
                    }
                    if (detailResponseDto == null) {
                        return;
                    }
                    if (Double.parseDouble(et_saleprice.getText().toString()) >= Double.parseDouble(detailResponseDto.getItem_price())) {
                        ToastUtils.showLong("抢购价需小于原价");
                    }
                    else {
                        if (Double.parseDouble(et_salecount.getText().toString()) <= 0) {
                            ToastUtils.showLong("活动名额不可为零");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Passes the whole details object as a Serializable plus the raw input
                        // strings.
                        bundle.putSerializable("item_content", detailResponseDto);
                        bundle.putString("sale_price", et_saleprice.getText().toString());
                        bundle.putString("sale_count", et_salecount.getText().toString());
                        startActivity(FlashsalePreViewActivity.class,bundle);
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("输入错误,请重新输入");
                }
                break;
        }
    }

    //事件总线回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backRefresh (String event){
        // MSG.FLASHSALE_ADD_SUCCEED closes this screen; the list activity also reacts to the same
        // event.
        if (event.equals(MSG.FLASHSALE_ADD_SUCCEED)) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged (CharSequence s,int start, int count, int after){
    }

    @Override
    public void onTextChanged (CharSequence s,int start, int before, int count){
        // Keeps at most two decimals: in "12.345" the dot sits at index 2 with 3 digits after it,
        // so the text becomes "12.34" and the cursor moves to its end. setText re-enters this
        // method with the shortened text.
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                et_saleprice.setText(s);
                et_saleprice.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor placed after it.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            et_saleprice.setText(s);
            et_saleprice.setSelection(2);
        }

        // A leading 0 followed by a digit collapses to "0", so "05" becomes "0"; the call
        // re-entered by setText sees "0" and updates the preview button, which is why this branch
        // skips it.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            et_saleprice.setText(s.subSequence(0, 1));
            et_saleprice.setSelection(1);
        }
        else{
            // Same enabling rule as the quota watcher: preview is on only when both price and
            // quota hold text.
            if (et_saleprice.getText().toString().equals("")) {
                btn_preview.setEnabled(false);
            } else {
                if (et_salecount.getText().toString().equals("")) {
                    btn_preview.setEnabled(false);
                } else {
                    btn_preview.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void afterTextChanged (Editable s){
    }
}
