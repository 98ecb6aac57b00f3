/*
 * Lets the user edit a store introduction, prefilled from the "introduce" extra, and hands the
 * result back to the caller with result code 303. On save, text shorter than five characters is
 * rejected. Unchanged text is returned at once without a request. Changed text goes to the
 * presenter's uploadStoreIntroduce, and the no-argument upDateUi() then returns the field's
 * current text and closes the screen.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.StoreInfoResponseDto;
import com.GaldeRio.kekemeish.decoupled.StoreSettingControl;
import com.GaldeRio.kekemeish.presenter.StoreSettingPresenterCompl;
import com.GaldeRio.kekemeish.utils.ToastUtils;

public class StoreIntroduceActivity extends BaseActivity<StoreSettingPresenterCompl>
        implements StoreSettingControl.IStoreSettingView {

    private EditText et_people;
    /**
     * Starts as "" so that the save check in onClick compares against empty text when the caller
     * passed no extras.
     */
    private String introduce = "";
    private LinearLayout ll_save;
    @Override
    public int getLayoutId() {
        return R.layout.activity_project_people;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new StoreSettingPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_storesetting_introduce, null);
        et_people = findViewById(R.id.et_people);
        ll_save = findViewById(R.id.ll_save);
        et_people.setHint("店铺介绍最好突出特点，十年老店，祖传手艺....");

        ll_save.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle b = intent.getExtras();
        if(b != null){
           introduce = b.getString("introduce");
            et_people.setText(introduce);
            et_people.setSelection(introduce.length());

        }
        // Applied after the prefill, this caps what the user types at 2000 characters.
        et_people.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_save:

                // Passes when either the original or the current text is non-empty; both empty
                // shows the "please enter" toast. For example, an original of "abcdef" with the
                // field cleared passes here but then fails the five-character check below.
                if(!"".equals(introduce) || !"".equals(et_people.getText().toString())) {

                    if(et_people.getText().toString().length()<5){
                        ToastUtils.showLong("店铺介绍不得少于5个字");
                        return;
                    }

                    // Text identical to what was passed in is returned straight away, so an
                    // unchanged introduction triggers no upload.
                    if (et_people.getText().toString().equals(introduce)){
                        Intent intent = new Intent();
                        intent.putExtra("introduce", introduce);
                        setResult(303, intent);
                        finish();
                    }else{
                        mPresenter.uploadStoreIntroduce(et_people.getText().toString());
                    }
                }else{
                    ToastUtils.showLong("请输入店铺介绍");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void upDateUi(StoreInfoResponseDto storeInfoResponseDto) {

    }

    /**
     * Ends the upload path started in onClick, using the same "introduce" key and 303 code as the
     * unchanged branch so the caller reads both results the same way.
     */
    @Override
    public void upDateUi() {
        Intent intent = new Intent();
        intent.putExtra("introduce", et_people.getText().toString());
        setResult(303, intent);
        finish();
    }
}
