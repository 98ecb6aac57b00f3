/*
 * Form for creating a friend-help event: the user picks an item on a separate screen, then enters
 * a sale price, a helper count and a red-packet amount. One TextWatcher on all three inputs
 * enables or disables the release button. Because it only checks that the fields are filled in,
 * release and preview both run checkDataNull for the real limits. checkDataNull also copies the
 * inputs into salePrice, saleCount and redmoney, which the presenter call then sends. On success
 * the presenter calls updataUi, which opens the success screen with the returned id and image.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ExperienceCardItemSponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountContentResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.GaldeRio.kekemeish.widget.view.edit.FixedEditText;

public class FriendHlepCreateActivity extends BaseActivity<FriendHelpPresenterCompl> implements FriendHelpControl.IShareDiscountView, TextWatcher {


    private TextView tv_itemname, tv_itemprice;
    private TextView tv_choice_item, tv_cancel, tv_release;
    private FixedEditText et_saleprice, et_salecount, et_redmoney;

    /**
     * Item chosen on the selection screen; null until that screen returns, and both validation and
     * button state depend on it.
     */
    private ExperienceCardItemSponseDto.ItemList datas;

    /**
     * Default helper count, used while the count field is empty; clearing the field later keeps
     * the last non-empty value, because only non-empty text is copied.
     */
    private String saleCount = "3";
    private String salePrice;
    private String redmoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friendhelp_create;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FriendHelpPresenterCompl(this));
        // Preview first needs the release button enabled, then full validation; it passes the item
        // id and the raw sale-price text, not a parsed number.
        setTitleBar(txtTitle, "创建活动", new TitleBar.TextAction("预览") {
            @Override
            public void performAction(View view) {
                if (tv_release.isEnabled()) {
                    if (checkDataNull()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id", datas.getId());
                        bundle.putString("ushare_price", et_saleprice.getText().toString());
                        startActivity(FriendHelpPreviewActivity.class, bundle);
                    }
                } else {
                    ToastUtils.showLong("请将数据填写完整后预览");
                }

            }
        });

        tv_itemname = findViewById(R.id.tv_itemname);
        tv_itemprice = findViewById(R.id.tv_itemprice);
        tv_choice_item = findViewById(R.id.tv_choice_item);
        et_saleprice = findViewById(R.id.et_saleprice);
        et_salecount = findViewById(R.id.et_salecount);
        et_redmoney = findViewById(R.id.et_redmoney);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_release = findViewById(R.id.tv_release);

        tv_choice_item.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_release.setOnClickListener(this);

        NumberUtils.setPricePoint(et_saleprice);
        NumberUtils.setPricePoint(et_redmoney);
        // All three fields share this watcher, so an edit to any of them recomputes the button
        // state in afterTextChanged.
        et_saleprice.addTextChangedListener(this);
        et_salecount.addTextChangedListener(this);
        et_redmoney.addTextChangedListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_choice_item:
                // The result is matched on its result code in onActivityResult; this request code
                // 200 is not checked there.
                startActivityForResult(FriendHelpChoiceItemActivity.class, 200);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_release:
                if (checkDataNull()) {
                    // Sends the values checkDataNull has just refreshed, so they match what was
                    // validated.
                    mPresenter.insertMotherUshare(datas.getId(), salePrice, saleCount, redmoney);
                }
                break;
        }
    }

    /**
     * 判断数据是否填写完整
     */
    private boolean checkDataNull() {
        // Rules run in order and only the first failure is shown. Passing needs price 1 or more
        // and no higher than the item price (equal passes), count 2 or 3, and red packet 1 to 100
        // inclusive. Example: price "50" for an item priced "30" fails on the price rule. Empty or
        // non-numeric text, such as an empty red-packet field, throws NumberFormatException and
        // shows the generic input-error toast.
        boolean isComplete = false;
        salePrice = et_saleprice.getText().toString();
        if (!et_salecount.getText().toString().equals(""))
            saleCount = et_salecount.getText().toString();
        redmoney = et_redmoney.getText().toString();
        try {
            if (datas == null) {
                ToastUtils.showLong("请挑选项目");
            } else if (Double.parseDouble(salePrice) < 1) {
                ToastUtils.showLong("活动价格不得低于1元");
            } else if (Double.parseDouble(salePrice) > Double.parseDouble(datas.getItem_price())) {
                ToastUtils.showLong("活动价格须小于项目原价");
            } else if (Integer.parseInt(saleCount) <= 1) {
                ToastUtils.showLong("助力人数不得低于2人");
            } else if (Integer.parseInt(saleCount) > 3) {
                ToastUtils.showLong("助力人数不得高于3人");
            } else if (Double.parseDouble(redmoney) < 1) {
                ToastUtils.showLong("红包金额不得低于1元");
            } else if (Double.parseDouble(redmoney) > 100) {
                ToastUtils.showLong("红包金额不得高于100元");
            } else {
                isComplete = true;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showLong("输入错误,请重新输入");
        }
        return isComplete;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only MOTHERDAY_CHOICEITEM is handled; any other result code, such as a cancelled pick,
        // leaves the form as it was.
        switch (resultCode) {
            case MSG.MOTHERDAY_CHOICEITEM://项目选择页返回
                tv_itemname.setVisibility(View.VISIBLE);
                tv_itemprice.setVisibility(View.VISIBLE);
                tv_choice_item.setText("重新选择");
                datas = (ExperienceCardItemSponseDto.ItemList) data.getExtras().getSerializable("item");
                tv_itemname.setText(datas.getItem_name());
                tv_itemprice.setText("¥" + datas.getItem_price());
                if (datas != null) {
                    // Helper count is not checked here because saleCount already holds a default
                    // value.
                    if (!et_redmoney.getText().toString().equals("") && !et_saleprice.getText().toString().equals("")) {
                        tv_release.setEnabled(true);
                    } else {
                        tv_release.setEnabled(false);
                    }
                } else {
                    tv_release.setEnabled(false);
                }
        }
    }

    /**
     * This screen has no use for the presenter's other view callbacks, so they do nothing here.
     */
    @Override
    public void updateUI(ShareDiscountContentResponseDto shareDiscountContentResponseDto) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!et_salecount.getText().toString().equals(""))
            saleCount = et_salecount.getText().toString();
        // saleCount is never empty in practice, since it starts at "3" and only non-empty text
        // replaces it, so the button depends on the item, red packet and price.
        if (datas != null && !et_redmoney.getText().toString().equals("") && !saleCount.equals("") && !et_saleprice.getText().toString().equals("")) {
            tv_release.setEnabled(true);
        } else {
            tv_release.setEnabled(false);
        }
    }

    @Override
    public void updateUi(String baseImg) {

    }

    @Override
    public void restarError(FriendHelpBaseResponse baseResponse) {

    }

    @Override
    public void updateUI(ShareDiscountResponseDto shareDiscountResponse) {

    }

    @Override
    public void updateUI(ProjectDetailsResponseDto projectDetailsResponseDto) {

    }

    @Override
    public void updataUi(ShareDiscountResponseDto shareDiscountList) {
        // Presenter success callback after insertMotherUshare: ushare_id and item_img come from
        // the server reply, while price is the validated salePrice.
        Bundle bundle = new Bundle();
        bundle.putString("price", salePrice);
        bundle.putString("ushare_id", shareDiscountList.getData().getId());
        bundle.putString("item_img", shareDiscountList.getData().getItem_img());
        startActivity(FriendHelpCreateSucceedActivity.class, bundle);
        // Finishing the form means Back from the success screen does not return to it.
        finish();
    }
}
