/*
 * Shows a form for creating or editing a promotion for one item, with a promotion price, a stock
 * count and a per-person limit. In add mode the item comes back from ChoiceSmallAppitemActivity in
 * onActivityResult, and checkContent must pass before the values go to AddSmallAppPreviewActivity
 * for release. In edit mode the presenter loads the promotion through editwxapp, uodataUi fills
 * the form, and the complete button saves through savewxapp. item_price is shared by both paths
 * and must be set before checkContent passes. afterTextChanged enables the complete button only
 * when all three fields are non-empty and, when adding, an item has been chosen.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ChoiceSmallAppitemResponseDto;
import com.GaldeRio.kekemeish.bean.response.EditSmallAppResponseDto;
import com.GaldeRio.kekemeish.decoupled.AddSmallAppControl;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.AddSmallAppPresenterCompl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.view.edit.FixedEditText;

/**
 * 添加小程序活动
 * 以课程/项目为单位参加,选择课程/项目后填写活动内容
 */
public class AddSmallAppActivity extends BaseActivity<AddSmallAppPresenterCompl> implements TextWatcher, AddSmallAppControl.IAddSmallAppView {
    private TextView tv_choice_item;
    private LinearLayout relative_sale_price;
    private FixedEditText et_saleprice;
    private EditText et_salecount, et_salenum;
    private Button btn_complete;
    /**
     * Read from the "is_add" extra, and getBoolean gives false when the key is missing; it decides
     * whether completing opens the preview or saves directly.
     */
    private boolean is_add;//true 为添加活动,false 为修改活动
    //item信息
    private String item_id, item_price;
    //优惠
    private String saleprice, salecount, salenum;
    //小程序推广id
    private String wxapp_id;
    //选择item参数
    private ChoiceSmallAppitemResponseDto.ChoiceSmallAppitemResponse item_data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_smallapp;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AddSmallAppPresenterCompl(this));
        tv_choice_item = findViewById(R.id.tv_choice_item);
        relative_sale_price = findViewById(R.id.relative_sale_price);
        et_saleprice = findViewById(R.id.et_saleprice);
        et_salecount = findViewById(R.id.et_salecount);
        et_salenum = findViewById(R.id.et_salenum);
        btn_complete = findViewById(R.id.btn_complete);
        // The field shows a fixed currency prefix in front of the typed price.
        et_saleprice.setFixedText("¥");
        relative_sale_price.setOnClickListener(this);
        tv_choice_item.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        // All three fields share this activity as their watcher, so any edit recomputes whether
        // the complete button is enabled.
        et_saleprice.addTextChangedListener(this);
        et_salecount.addTextChangedListener(this);
        et_salenum.addTextChangedListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            is_add = intent.getExtras().getBoolean("is_add");
            if (!is_add) {
                setTitleBar(txtTitle, "修改活动", null);
                wxapp_id = intent.getExtras().getString("wxapp_id");
                // The loaded promotion is delivered to uodataUi, which fills the item and the
                // three fields.
                mPresenter.editwxapp(wxapp_id);
            } else {
                setTitleBar(txtTitle, "添加活动", null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_complete://完成
                saleprice = et_saleprice.getText().toString();
                salecount = et_salecount.getText().toString();
                salenum = et_salenum.getText().toString();
                // All validation messages are shown inside checkContent, so a failure here just
                // stops.
                if (!checkContent())
                    return;
                if (is_add) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item_data", item_data);
                    bundle.putString("saleprice", saleprice);
                    bundle.putString("salecount", salecount);
                    bundle.putString("salenum", salenum);
                    // The preview's result is matched in onActivityResult by result code only;
                    // request code 200 is not checked there.
                    startActivityForResult(AddSmallAppPreviewActivity.class, bundle, 200);
                } else {
                    // In edit mode the original price sent is the item_price loaded with the
                    // promotion, and the item cannot be changed.
                    mPresenter.savewxapp(wxapp_id, item_id, saleprice, item_price, salecount, salenum);
                }
                break;
            // The item can only be changed while adding. ChoiceSmallAppitemActivity returns it
            // with result MSG.SMALLAPP_RETURN_ITEM.
            case R.id.tv_choice_item:
                if (is_add) {
                    startActivityForResult(ChoiceSmallAppitemActivity.class, MSG.SMALLAPP_CHOICE_ITEM);
                }
                break;
            case R.id.relative_sale_price:
                // An item counts as chosen through item_data when adding and through item_id when
                // editing; the price field only takes focus once one exists.
                if (item_data == null && item_id == null) {
                    ToastUtils.showShort("请先挑选活动项目");
                } else {
                    et_saleprice.requestFocus();
                    Util.showSoftInput(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. For item_price "100", price "99.5", stock
     * "10" and limit "3" all pass; a limit of "12" fails the last check, and a price of "100"
     * fails the "must be lower" check. Empty or non-numeric text, including a bad item_price,
     * throws NumberFormatException and shows the general input error.
     */
    private boolean checkContent() {
        if (item_price == null) {
            ToastUtils.showShort("请先挑选活动项目");
            return false;
        }
        try {
            if (Double.parseDouble(saleprice) <= 0) {
                ToastUtils.showShort("小程序推广价输入错误,请重新输入");
                return false;
            }
            if (Double.parseDouble(saleprice) >= Double.parseDouble(item_price)) {
                ToastUtils.showShort("小程序推广价需低于原价,请重新输入");
                return false;
            }
            if (Integer.parseInt(salecount) <= 0) {
                ToastUtils.showShort("库存数量需大于0");
                return false;
            }
            if (Integer.parseInt(salenum) <= 0) {
                ToastUtils.showShort("限购个数需大于0");
                return false;
            }
            // A limit equal to the stock is allowed; only a limit above the stock is rejected.
            if (Integer.parseInt(salecount) < Integer.parseInt(salenum)) {
                ToastUtils.showShort("每人限购个数应小于等于活动库存数量");
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showShort("输入错误,请重新输入");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MSG.SMALLAPP_RETURN_ITEM comes from the item chooser with the chosen item.
        // MSG.SMALLAPP_ADDSUCCEED_ITEM comes from the preview once the activity is released, so
        // this screen closes as well.
        if (resultCode == MSG.SMALLAPP_RETURN_ITEM && data != null) {
            // Only the result code is checked here, so any request that returns
            // SMALLAPP_RETURN_ITEM with data is taken as the chosen item.
            item_data = (ChoiceSmallAppitemResponseDto.ChoiceSmallAppitemResponse) data.getExtras().getSerializable("item_data");
            tv_choice_item.setText(item_data.getItem_name());
            item_price = item_data.getItem_price();
            // afterTextChanged ignores its argument, so passing null is enough to refresh the
            // button now that an item is set.
            afterTextChanged(null);
        } else if (resultCode == MSG.SMALLAPP_ADDSUCCEED_ITEM) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // item_data stays null in edit mode, so the first check applies only when adding.
        if (item_data == null && is_add)
            btn_complete.setEnabled(false);
        else if (et_saleprice.getText().toString().equals(""))
            btn_complete.setEnabled(false);
        else if (et_salecount.getText().toString().equals(""))
            btn_complete.setEnabled(false);
        else if (et_salenum.getText().toString().equals(""))
            btn_complete.setEnabled(false);
        else {
            btn_complete.setEnabled(true);
        }
    }

    @Override
    public void updataUi() {

    }

    @Override
    public void uodataUi(EditSmallAppResponseDto editSmallAppResponseDto) {
        // Only non-null values overwrite the form. The item id and price are taken only when the
        // item name is present; otherwise item_price stays null and checkContent blocks saving.
        if (editSmallAppResponseDto.getData() != null) {
            EditSmallAppResponseDto.EditSmallAppResponse data = editSmallAppResponseDto.getData();
            if (data.getItem() != null && data.getItem().getItem_name() != null) {
                tv_choice_item.setText(data.getItem().getItem_name());
                item_id = data.getItem_id();
                item_price = data.getItem_price();
            }
            if (data.getPrice() != null)
                et_saleprice.setText(data.getPrice());
            if (data.getNumber() != null)
                et_salecount.setText(data.getNumber());
            if (data.getOnelimit() != null)
                et_salenum.setText(data.getOnelimit());
        }
    }
}
