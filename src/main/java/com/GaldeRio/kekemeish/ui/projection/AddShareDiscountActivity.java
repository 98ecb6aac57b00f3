/*
 * Creates or edits a shared-discount offer for one item. The user picks an item through
 * ShareDiscountChoiceProjectActivity, enters a sale price and helper count, and picks a duration;
 * btn_complete then validates these and passes them to ShareDiscountPreviewActivity. When a
 * reponseDto extra is present the form is prefilled, the finish button is shown, and confirming
 * the center dialog calls the presenter's endushare with that offer's id. ChackDataNull runs from
 * the text watcher, the item result and the duration picker, and enables completion only when
 * item, price, count and duration are all set.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountContentResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpBaseResponse;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpControl;
import com.GaldeRio.kekemeish.ui.friendhelp.FriendHelpPresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.MyNumberPickerDialog;
import com.GaldeRio.kekemeish.widget.view.edit.FixedEditText;

/**
 * 添加优享项目
 */
public class AddShareDiscountActivity extends BaseActivity<FriendHelpPresenterCompl> implements MyNumberPickerDialog.OnPickerClickListener,
        FriendHelpControl.IShareDiscountView,TextWatcher,CenterDialog.OnCenterItemClickListener{
    private LinearLayout layout_sale_price;
    private TextView tv_choice_item,tv_choice_time;
    /**
     * Stays empty until an item is chosen or loaded; ChackDataNull treats empty as no item.
     */
    private String item_id="";
    /**
     * Original price of the chosen item; the sale price must be strictly below it.
     */
    private String item_price;
    private FixedEditText et_saleprice,et_helpcount;
    private Button btn_complete,btn_finish;
    private CenterDialog centerDialog;

    private MyNumberPickerDialog timePicker;
    /**
     * Null until a duration is picked or loaded; null and empty both keep completion disabled.
     */
    private String duration;
    /**
     * Non-null only when editing; its presence marks the preview request as an edit and supplies
     * the id used to end the offer.
     */
    private ShareDiscountResponseDto.ShareDiscountList reponseDto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sharediscount;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FriendHelpPresenterCompl(this));
        setTitleBar(txtTitle, "添加优享项目", null);
        tv_choice_item = findViewById(R.id.tv_choice_item);
        layout_sale_price = findViewById(R.id.layout_sale_price);
        et_saleprice = findViewById(R.id.et_saleprice);
        et_helpcount = findViewById(R.id.et_helpcount);
        tv_choice_time = findViewById(R.id.tv_choice_time);
        btn_finish = findViewById(R.id.btn_finish);
        btn_complete = findViewById(R.id.btn_complete);


        tv_choice_item.setOnClickListener(this);
        layout_sale_price.setOnClickListener(this);
        tv_choice_time.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
        btn_complete.setOnClickListener(this);

        et_saleprice.setFixedText("");
        et_saleprice.addTextChangedListener(this);
        et_saleprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On losing focus the price is padded to two decimals: 12 becomes 12.00, 12.
                // becomes 12.00, and 12.5 becomes 12.50; text that already has two or more
                // decimals is left as is.
                if (!b && !et_saleprice.getText().toString().equals("")) {
                    if (et_saleprice.getText().toString().contains(".")) {
                        String text = et_saleprice.getText().toString().substring(et_saleprice.getText().toString().indexOf("."), et_saleprice.getText().toString().length());
                        if (text.length() == 2) {
                            et_saleprice.setText(et_saleprice.getText().toString() + "0");
                        } else if (text.length() == 1) {
                            et_saleprice.setText(et_saleprice.getText().toString() + "00");
                        }
                    } else {
                        et_saleprice.setText(et_saleprice.getText().toString() + ".00");
                    }
                }
            }
        });
        et_helpcount.addTextChangedListener(this);
        NumberUtils.setPricePoint(et_saleprice);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if(intent.hasExtra("reponseDto")){
            // Edit mode: the fields are prefilled from the passed offer and the finish button is
            // shown.
            reponseDto = (ShareDiscountResponseDto.ShareDiscountList) intent.getExtras().getSerializable("reponseDto");
            item_id = reponseDto.getItem_id();
            item_price = reponseDto.getItem_price();
            tv_choice_item.setText(NumberUtils.subString(9,reponseDto.getItem().getItem_name()));
            et_saleprice.setText(reponseDto.getPrice());
            et_helpcount.setText(reponseDto.getNumber().toString());
            tv_choice_time.setText(reponseDto.getDuration());
            duration = reponseDto.getDuration();
            btn_finish.setVisibility(View.VISIBLE);
        }
        timePicker = MyNumberPickerDialog.getInstance(this);
        timePicker.setOnPickerClickListener(this);
        // The three view ids pair in order with the three texts: cancel label, confirm label and
        // message.
        centerDialog = new CenterDialog(this, R.layout.dialog_custom_,
                new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER, new String[]{"取消", "确定", "确认结束当前优享活动么？结束后活动将不能支持购买"});
        centerDialog.setOnCenterItemClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_choice_item:
                Bundle bundle = new Bundle();
                bundle.putInt("activity_type",3);
                startActivityForResult(ShareDiscountChoiceProjectActivity.class, bundle, 200);
                break;
            case R.id.tv_choice_time:
                timePicker.showNumberPicker(getResources().getStringArray(R.array.time_display));
                break;
            case R.id.btn_complete:
                String saleprice = et_saleprice.getText().toString();
                String number = et_helpcount.getText().toString();
                int num;
                // Checks run in order: the count parses, the price is above 0, the price is below
                // item_price, and the count is 1 to 7. For example, price 80.00 against item_price
                // 100 with count 3 passes, while 100.00 fails. Any unparsable number lands in the
                // single catch.
                try {
                    num = Integer.parseInt(number);
                    if(Double.parseDouble(saleprice)<=0){
                        ToastUtils.showShort("请填写正确价格");
                        // A break inside the try leaves the switch, so the preview never opens
                        // after a failed check.
                        break;
                    }
                    if(Double.parseDouble(saleprice)>=Double.parseDouble(item_price)){
                        ToastUtils.showShort("不可大于等于原价");
                        break;
                    }
                    if(num<=0||num>7){
                        ToastUtils.showShort("最少填写1人，最多填写7人");
                        break;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("输入错误,请重新输入");
                    break;
                }

                Bundle bundle1=new Bundle();
                bundle1.putString("item_id",item_id);
                bundle1.putString("item_price",item_price);
                bundle1.putString("price",saleprice);
                bundle1.putString("number",String.valueOf(num));
                bundle1.putString("duration",duration);

                // In edit mode the offer id travels with the request so the preview can update the
                // offer instead of creating one.
                if(reponseDto!=null) {
                    bundle1.putBoolean("isEdit",true);
                    bundle1.putString("ushare_id",reponseDto.getId());
                }else{
                    bundle1.putBoolean("isEdit",false);
                }
                // Uses the same request code 200 as the item chooser; onActivityResult tells the
                // replies apart only by result code.
                startActivityForResult(ShareDiscountPreviewActivity.class,bundle1,200);
                break;


            case R.id.btn_finish:
                centerDialog.show();
                break;

        }
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()){
            case R.id.positive_Button:
                // Only reachable in edit mode, since the finish button is made visible only when
                // reponseDto was set.
                mPresenter.endushare(reponseDto.getId());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are dispatched by resultCode. 78 means an item was chosen,
        // MSG.SHAREDISCOUNT_ADDSUCCEED and SHAREDISCOUNT_ENDSUCCEED are passed back to the caller
        // before closing, and SHAREDISCOUNT_SAVESUCCEED closes without setting a result.
        if(resultCode==78){
            //选择商品项目
            if(data!=null){
                item_id = data.getStringExtra("item_id");
                item_price = data.getStringExtra("item_price");
                tv_choice_item.setText(NumberUtils.subString(9, data.getStringExtra("item_name")));
                // Rechecks the button now that an item id and price are known.
                ChackDataNull();
            }

        }
        else if(resultCode==MSG.SHAREDISCOUNT_ADDSUCCEED){
            setResult(MSG.SHAREDISCOUNT_ADDSUCCEED);
            finish();
        }
        else if(resultCode==MSG.SHAREDISCOUNT_ENDSUCCEED){
            setResult(MSG.SHAREDISCOUNT_ENDSUCCEED);
            finish();
        }
        else if(resultCode==MSG.SHAREDISCOUNT_SAVESUCCEED){
            finish();
        }

    }

    @Override
    public void updateUI(ShareDiscountResponseDto ShareDiscountResponse) {

    }

    @Override
    public void updateUI(ProjectDetailsResponseDto projectDetailsResponseDto) {

    }

    @Override
    public void updateUI(ShareDiscountContentResponseDto shareDiscountContentResponseDto) {

    }

    @Override
    public void OnPickerView(String content, int newVal) {
        // The picked text is both shown and sent to the preview as the duration.
        duration = content;
        tv_choice_time.setText(content);
        ChackDataNull();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        //不允许填写0人
        if(et_helpcount.getText().toString().equals("0")){
            // Clearing a lone 0 fires afterTextChanged again with empty text, which runs
            // ChackDataNull and disables completion.
            et_helpcount.setText("");
        }else{
            ChackDataNull();
        }

    }

    private void ChackDataNull() {
        // Any missing piece disables the button; the checks short-circuit in order, so only the
        // first gap matters.
        if("".equals(item_id)){
            btn_complete.setEnabled(false);
        }else if(et_saleprice.getText().toString().equals("")){
            btn_complete.setEnabled(false);
        }else if(et_helpcount.getText().toString().equals("")){
            btn_complete.setEnabled(false);
        }else if(duration==null || duration.equals("")){
            btn_complete.setEnabled(false);
        }else{
            btn_complete.setEnabled(true);
        }
    }

    @Override
    public void updataUi(ShareDiscountResponseDto discountResponse) {

    }

    @Override
    public void updateUi(String baseImg) {

    }

    @Override
    public void restarError(FriendHelpBaseResponse baseResponse) {

    }
}
