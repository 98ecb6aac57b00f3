/*
 * Screen for entering a timed flash sale on one project, either a new one or, when the launching
 * intent carries activitytag 1, an existing one whose details the presenter loads by miaosha_id.
 * The user first picks a project in a second screen, whose result fills item_id and item_price;
 * only then do the price field and the time pickers respond. One TextWatcher on all six inputs
 * recomputes whether the complete button is enabled, and the shared tag field tells the date
 * dialog callback which time it is filling. On completion the entries are checked and bundled to a
 * preview screen, and when that screen returns its closing code this one finishes too.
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
import com.GaldeRio.kekemeish.bean.response.FlashsaleDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.FlashsaleResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.decoupled.FlashsaleControl;
import com.GaldeRio.kekemeish.presenter.FlashsalePresenterCompl;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.DateTimerDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.GaldeRio.kekemeish.widget.view.edit.FixedEditText;

/**
 * 描述:添加限时抢购活动
 */

public class AddFlashsaleActivity extends BaseActivity<FlashsalePresenterCompl> implements TextWatcher, DateTimerDialog.DialogListener, FlashsaleControl.IFlashsaleView {

    /**
     * Selected project id and unit price as strings, plus the chosen start and end times; they
     * start empty rather than null so the equals("") checks in onClick work before anything is
     * picked.
     */
    private String item_id = "",item_price = "",starttime = "",endtime = "";
    private TextView tv_choice_item,tv_starttime,tv_endtime;
    private LinearLayout relative_sale_price;
    private FixedEditText et_saleprice;
    private EditText et_salecount,et_salenum;
    private Button btn_complete;
    private DateTimerDialog timerDialog;
    /**
     * tag is 1 while the start time is being picked and 2 for the end time; activitytag is 1 in
     * edit mode and 0 otherwise, and is forwarded to the preview screen.
     */
    private int tag,activitytag = 0;
    /**
     * Set only in edit mode: miaosha_id and itemName from the intent, store_id from the loaded
     * details; for a new sale they stay null and are still put into the bundle.
     */
    private String miaosha_id,itemName,store_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_flashsale;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created here because the edit path in initStaticData calls mPresenter.
        createPresenter(new FlashsalePresenterCompl(this));
        // The left title-bar control is hidden below, so this right-hand text action is the title
        // bar's way to leave the screen.
        setTitleBar(txtTitle, R.string.txt_btn_flashsale, new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        txtTitle.setLeftVisible(false);
        tv_choice_item = (TextView)findViewById(R.id.tv_choice_item);
        et_saleprice = (FixedEditText)findViewById(R.id.et_saleprice);
        et_salecount = (EditText)findViewById(R.id.et_salecount);
        et_salenum = (EditText)findViewById(R.id.et_salenum);
        tv_starttime = (TextView)findViewById(R.id.tv_starttime);
        tv_endtime = (TextView)findViewById(R.id.tv_endtime);
        btn_complete = (Button)findViewById(R.id.btn_complete);
        relative_sale_price = (LinearLayout)findViewById(R.id.relative_sale_price);
        // Fixed ¥ (U+00A5) prefix shown in front of the entered price.
        et_saleprice.setFixedText("\u00A5");
        tv_choice_item.setOnClickListener(this);
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        et_saleprice.setOnClickListener(this);
        relative_sale_price.setOnClickListener(this);
        // All six inputs share the activity's watcher, so any change, including setText from
        // updateUi or onActivityResult, reruns the enable check in afterTextChanged.
        tv_choice_item.addTextChangedListener(this);
        et_saleprice.addTextChangedListener(this);
        et_salecount.addTextChangedListener(this);
        et_salenum.addTextChangedListener(this);
        tv_starttime.addTextChangedListener(this);
        tv_endtime.addTextChangedListener(this);
        NumberUtils.charactersFilter(et_saleprice);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // getExtras can be null when the screen is opened without extras; the screen then stays in
        // create mode with activitytag 0.
        if (intent.getExtras() != null){
            activitytag = intent.getExtras().getInt("activitytag",0);
            //如果为修改当前限时活动
            if (activitytag == 1){
                miaosha_id = intent.getExtras().getString("miaosha_id");
                itemName = intent.getExtras().getString("itemName");
                //显示出要修改的项目名字
                tv_choice_item.setText(itemName);
                txtTitle.setTitle("修改活动");
                mPresenter.getFlashsaleDetails(miaosha_id);
            }
        }
        // The activity is the dialog's listener, so a confirmed pick arrives in onViewChangeData.
        timerDialog = new DateTimerDialog(AddFlashsaleActivity.this);
        timerDialog.setDialogListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_choice_item:
                // Request code 200; the picker's answer is read in onActivityResult by its result
                // code, not by this request code.
                startActivityForResult(FlashsaleChoiceProjectActivity.class,200);
                break;
            case R.id.relative_sale_price:
                // item_id is "" until a project is picked or loaded, so price entry and both time
                // pickers are refused until then.
                if (!item_id.equals("")){
                    et_saleprice.requestFocus();
                    Util.showSoftInput(AddFlashsaleActivity.this);
                }else {
                    ToastUtils.showShort("请先挑选活动项目");
                }
                break;
            case R.id.tv_starttime:
                if (!item_id.equals("")){
                    tag = 1;
                    timerDialog.setTag(tag);
                    timerDialog.show();
                }else {
                    ToastUtils.showShort("请先挑选活动项目");
                }
                break;
            case R.id.tv_endtime:
                if (!item_id.equals("")){
                    // The end picker needs a start time to pass to setStartTimer, so it is refused
                    // until starttime is set.
                    if ("".equals(starttime)){
                        ToastUtils.showShort("请先选择开始时间");
                        return;
                    }
                    // tag must be set before show, because onViewChangeData reads it when the user
                    // confirms; any value other than 1 writes the end time.
                    tag = 2;
                    timerDialog.setTag(tag);
                    timerDialog.setStartTimer(starttime);
                    timerDialog.show();
                }else {
                    ToastUtils.showShort("请先挑选活动项目");
                }
                break;
            case R.id.btn_complete:
                String price = et_saleprice.getText().toString();
                String count = et_salecount.getText().toString();
                String num = et_salenum.getText().toString();
                if ("".equals(price)){
                    ToastUtils.showShort("请输入限时抢购价");
                    return;
                }
                // The sale price must be strictly below the project's unit price: with item_price
                // "100", a price of "100" is rejected and "99.5" passes. Both strings are parsed
                // here, so they must hold numbers.
                if (Double.valueOf(item_price) <= Double.valueOf(price)){
                    ToastUtils.showShort("限时抢购价不能大于等于项目单价");
                    return;
                }
                // The per-person limit may not exceed the total: with count "10", num "11" is
                // rejected and num "10" passes.
                if (Integer.valueOf(num) > Integer.valueOf(count)){
                    ToastUtils.showShort("每人限购个数应小于等于活动数量");
                    return;
                }

                // All values, including the edit-mode ids, go to the preview screen under request
                // code 200.
                Bundle bundle  = new Bundle();
                bundle.putString("item_id",item_id);
                bundle.putString("price",price);
                bundle.putString("count",count);
                bundle.putString("item_price",item_price);
                bundle.putString("num",num);
                bundle.putString("starttime",starttime);
                bundle.putString("endtime",endtime);
                bundle.putInt("activitytag",activitytag);
                bundle.putString("miaosha_id",miaosha_id);
                bundle.putString("store_id",store_id);
                startActivityForResult(FlashsalePreViewActivity.class,bundle,200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 78 carries the picked project; item_id and item_price are stored before setText so
        // the watcher that setText fires already sees the new id. The shown name is passed through
        // NumberUtils.subString with limit 10.
        if (resultCode == 78){
            if (data != null){
                item_id = data.getStringExtra("item_id");
                item_price = data.getStringExtra("item_price");
                tv_choice_item.setText(NumberUtils.subString(10,data.getStringExtra("item_name")));
            }
        }else if (resultCode == 79){
            setResult(58);
            AddFlashsaleActivity.this.finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // item_id can be null when a picker result lacks that extra. Without a project the button
        // stays off; otherwise each of the five inputs is checked in turn and the first empty one
        // keeps it disabled.
        if (item_id == null || item_id.equals("")){
            btn_complete.setEnabled(false);
        }else {
            if (et_saleprice.getText().toString().equals("")){
                btn_complete.setEnabled(false);
            }else if (et_salecount.getText().toString().equals("")){
                btn_complete.setEnabled(false);
            }else if (et_salenum.getText().toString().equals("")){
                btn_complete.setEnabled(false);
            }else if (tv_starttime.getText().toString().equals("")){
                btn_complete.setEnabled(false);
            }else if (tv_endtime.getText().toString().equals("")){
                btn_complete.setEnabled(false);
            }else {
                btn_complete.setEnabled(true);
            }
        }
    }

    @Override
    public void onViewChangeData(String timer) {
        // tag was set by the click that opened the dialog: 1 stores the start time, anything else
        // the end time. The setText also triggers the enable check.
        if (tag == 1){
            starttime = timer;
            tv_starttime.setText(timer);
        }else {
            endtime = timer;
            tv_endtime.setText(timer);
        }
    }

    @Override
    public void updateUi(FlashsaleResponseDto flashsaleResponseDto) {

    }

    @Override
    public void updateUi() {

    }

    @Override
    public void updateUi(FlashsaleDetailsResponseDto flashsaleDetailsResponseDto) {
        // Each value is copied only when non-null, so a missing one leaves what the screen already
        // holds.
        if (flashsaleDetailsResponseDto != null){
            if (flashsaleDetailsResponseDto.getData() != null){
                if (flashsaleDetailsResponseDto.getData().getStore_id() != null){
                    store_id = flashsaleDetailsResponseDto.getData().getStore_id();
                }

                // item_id is stored before the setText calls below, so the watchers they trigger
                // see a chosen project and can enable the button once every field is filled.
                if (flashsaleDetailsResponseDto.getData().getItem_id() != null){
                    item_id = flashsaleDetailsResponseDto.getData().getItem_id();
                }

                if (flashsaleDetailsResponseDto.getData().getPrice() != null){
                    et_saleprice.setText(flashsaleDetailsResponseDto.getData().getPrice());
                }

                if (flashsaleDetailsResponseDto.getData().getItem_price() != null){
                    item_price = flashsaleDetailsResponseDto.getData().getItem_price();
                }

                if (flashsaleDetailsResponseDto.getData().getNumber() != null){
                    et_salecount.setText(flashsaleDetailsResponseDto.getData().getNumber());
                }

                if (flashsaleDetailsResponseDto.getData().getOnelimit() != null){
                    et_salenum.setText(flashsaleDetailsResponseDto.getData().getOnelimit());
                }

                // The long time values are formatted with the pattern yyyy-MM-dd HH:mm; zero or
                // negative values are skipped, leaving starttime empty and the end picker locked.
                if (flashsaleDetailsResponseDto.getData().getStart_time() != null){
                    if (flashsaleDetailsResponseDto.getData().getStart_time() > 0){
                        starttime = DateUtils.longToString(flashsaleDetailsResponseDto.getData().getStart_time(),"yyyy-MM-dd HH:mm");
                        tv_starttime.setText(starttime);
                    }
                }

                if (flashsaleDetailsResponseDto.getData().getEnd_time() != null){
                    if (flashsaleDetailsResponseDto.getData().getEnd_time() > 0){
                        endtime = DateUtils.longToString(flashsaleDetailsResponseDto.getData().getEnd_time(),"yyyy-MM-dd HH:mm");
                        tv_endtime.setText(endtime);
                    }
                }
            }
        }
    }

    @Override
    public void upDateUi(ProjectDetailsResponseDto projectDetailsResponseDto) {

    }
}
