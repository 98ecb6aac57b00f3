/*
 * Shows a form for a new VIP card's name, top-up amount and discount, with a preview label over
 * each input that hides once the input has text. Clicks on the card image and on the complete
 * button both read the three inputs into shared string fields and run checkContent. They go on
 * only when checkContent reports no error: the image opens VipCardImgActivity to choose a
 * background, and the button hands the card to the presenter. The chosen background comes back
 * through onActivityResult as imgId, which is later sent along with the card.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.presenter.VipCardPresenterCompl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.edit.ExtendedEditText;

public class AddVipCardActivity extends BaseActivity<VipCardPresenterCompl> implements CenterDialog.OnCenterItemClickListener {

    private ImageView iv_cardbg;
    private Button btn_complete;
    private EditText et_carddiscount,et_cardname;
    private ExtendedEditText et_cardlines;
    private TextView tv_card_name,tv_card_lines,tv_card_discount;
    private double carddiscount;
    private String name,lines,countStr,real_pay = "",discount;
    /**
     * Background id sent with the card. It starts at 1, matching the default bg_add_vipcard image,
     * and changes only when onActivityResult receives result code 56.
     */
    private int imgId=1;
    private boolean flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_vipcard;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter must exist before any click, since onClick calls mPresenter.insertvipcard.
        createPresenter(new VipCardPresenterCompl(this));
        setTitleBar(txtTitle,R.string.txt_btn_vipcard,null);
        et_cardname = findViewById(R.id.et_cardname);
        tv_card_name = findViewById(R.id.tv_card_name);
        tv_card_lines = findViewById(R.id.tv_card_lines);
        tv_card_discount = findViewById(R.id.tv_card_discount);
        et_cardlines = findViewById(R.id.et_cardlines);
        et_carddiscount = findViewById(R.id.et_carddiscount);
        iv_cardbg = findViewById(R.id.iv_cardbg);
        btn_complete = findViewById(R.id.btn_complete);
        iv_cardbg.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        // textWatcher_1 is a field initializer, so it is already built when this runs during
        // setup.
        et_cardlines.addTextChangedListener(textWatcher_1);
        et_cardname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview label shows only while the name input is empty, and the amount
                // watcher below does the same for its label.
                if (s.length() > 0) {
                    tv_card_name.setVisibility(View.GONE);
                } else {
                    tv_card_name.setVisibility(View.VISIBLE);
                }
            }
        });
        et_carddiscount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_carddiscount.setFilters(new InputFilter[]{
                new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        // Typing "." into an empty field inserts "0." instead. checkContent later
                        // refuses that text because it starts with "0", so a discount must begin
                        // with a digit from 1 to 9.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // Once the text holds a dot followed by one digit (for "8.5",
                        // substring(index) is ".5", length 2), every further insertion is replaced
                        // by "". This applies wherever the cursor is. Deletions still pass,
                        // because their source is already empty.
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 2) {
                                return "";
                            }
                        }
                        // Returning null keeps the typed text unchanged.
                        return null;
                    }
                }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The inputs are read on every click, before the switch, so checkContent validates what is
        // on screen now.
        name = et_cardname.getText().toString();
        lines = et_cardlines.getText().toString();
        discount = et_carddiscount.getText().toString();
        switch (v.getId()) {
            case R.id.iv_cardbg:
                // checkContent returns true on an error, after it has shown a toast, so both
                // actions run only when it returns false.
                if (!checkContent()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("lines", lines);
                    bundle.putString("discount", discount);
                    bundle.putInt("imageid", imgId);
                    // The text is passed so the chooser can preview the card, and imgId lets it
                    // start from the current background. Request code 200 is not checked in
                    // onActivityResult.
                    startActivityForResult(VipCardImgActivity.class, bundle, 200);
                }
                break;
            case R.id.btn_complete:
                if(!checkContent()){
                    // The second argument is always empty here, and the amount is passed last.
                    mPresenter.insertvipcard(name,"",discount,imgId,lines);
                }
                break;
            default:
                break;
        }
    }

    /**
    * 检测表单
    */
    private boolean checkContent() {
        // The rules are checked in order (name, emoji, amount present, amount range, discount
        // present, discount format, discount range). The first one that fails shows its toast and
        // returns true.
        if("".equals(name)||name==null){
            ToastUtils.showLong("请输入VIP卡名称");
            return true;
        }
        for(int i=0;i<name.length();i++){
            char codePoint = name.charAt(i);
            // Checks each UTF-16 char on its own. A name is refused as soon as
            // Util.isEmojiCharacter returns false for any char.
            if (!Util.isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                ToastUtils.showLong("请勿输入表情符号");
                return true;
            }
        }
        if("".equals(lines)||lines==null){
            ToastUtils.showLong("请输入VIP卡充值金额");
            return true;
        }

        try {
            // Integer.parseInt throws on decimals, so an amount like "150.5" reaches the catch and
            // gets the input-error toast. The amount must be a whole number from 100 to 1000000.
            if(Integer.parseInt(lines)<100){
                ToastUtils.showLong("输入充值金额必须大于等于100元");
                return true;
            }
            if(Double.parseDouble(lines) > 1000000){
                ToastUtils.showLong("输入充值金额不得超过100万");
                return true;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showLong("输入错误,请重新输入");
            return true;
        }

        if("".equals(discount)||discount==null){
            ToastUtils.showLong("请输入VIP卡折扣");
            return true;
        }
        // Refuses a leading zero or a trailing dot: "0.5", "05" and "9." all fail here.
        if(discount.startsWith("0")||discount.endsWith(".")){
            ToastUtils.showLong("请输入正确的折扣格式");
            return true;
        }
        // The accepted range is inclusive: "1" and "9.9" pass, while "10" and "0.9" do not (the
        // latter is already stopped by the leading-zero rule).
        if(Double.parseDouble(discount) > 9.9|| Double.valueOf(discount) < 1){
            ToastUtils.showLong("输入折扣值请在1-9.9之间");
            return true;
        }
        return false;
    }


    /**
     * 文本框输入结果的监听
     */
    TextWatcher textWatcher_1 =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself rather than s. Both hold the same text, so the amount label
            // hides while anything is typed.
            if(et_cardlines.getText().toString().length()>0){
                tv_card_lines.setVisibility(View.GONE);
            }else{
                tv_card_lines.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * 获取返回结果根据imgId改变VIP卡背景
     * */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 56 changes the background. Any other result keeps the previous imgId
        // and image.
        if (resultCode == 56) {
            // A missing extra gives 0, which falls through to the golden image. Values 1, 2 and 3
            // map to default, silver and red, and any other value maps to golden.
            imgId = data.getIntExtra("imgId",0);
            if (imgId == 1) {
                iv_cardbg.setImageResource(R.drawable.bg_add_vipcard);
            } else if (imgId == 2) {
                iv_cardbg.setImageResource(R.drawable.bg_add_vipcard_silver);
            } else if (imgId == 3) {
                iv_cardbg.setImageResource(R.drawable.bg_add_vipcard_red);
            } else {
                iv_cardbg.setImageResource(R.drawable.bg_add_vipcard_golden);
            }
        }
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // Only the dialog's cancel button has an effect, and it closes this screen. Every other
        // view is ignored.
        switch (view.getId()){
            case R.id.cancel_Button:
                finish();
                break;
            default:
                break;
        }
    }
}
