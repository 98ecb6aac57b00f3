/*
 * Form screen for creating a service project: it collects name, category, single and course
 * prices, placement type, target people, content, duration and up to a handful of pictures, then
 * builds an AddServiceProjectRequest and hands it to the presenter. Fields edited on other screens
 * come back through onActivityResult, keyed on the result code, and are kept in the content and
 * people strings. Pictures live in imgDatas, which the grid adapter also renders, with a trailing
 * null entry acting as the add button. Pictures come from camera or gallery crops, or from a
 * remote gallery whose downloads arrive through a local broadcast receiver.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.AddServiceProjectRequest;
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.decoupled.AddProjectControl;
import com.GaldeRio.kekemeish.global.GetImageCacheAsyncTask;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.AddProjectPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.AddProjectImgAdapter;
import com.GaldeRio.kekemeish.utils.ImgUpLoadUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.adapter.PopListAdapter;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.pop.MyPopWindow;
import com.GaldeRio.kekemeish.widget.view.edit.FixedEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view callback and as the click listener of both CenterDialog instances,
 * so OnCenterItemClick must tell the photo dialog apart from the exit dialog by view id.
 */
public class AddProjectAcivity extends BaseActivity<AddProjectPresenterCompl> implements AddProjectControl.IAddProjectView, CenterDialog.OnCenterItemClickListener {

    private GridLayoutManager gridManager;
    private ImgUpLoadUtils imageUtils;
    private RecyclerView mRecycleView;   /// 图标
    /**
     * Shared with addProjectImgAdapter, which renders this same list; a null entry marks the
     * add-picture slot and is normally kept last, so new pictures are placed at size() - 1.
     */
    private List<File> imgDatas;
    private LinearLayout ll_project_class;
    private TextView tv_project_class;
    private FixedEditText et_project_price;
    private FixedEditText et_project_prices;
    private RelativeLayout relative_prices;
    private RelativeLayout relative_price;
    private EditText et_prices_count;
    private LinearLayout ll_project_location;
    private TextView tv_project_location;
    private View line1;
    private LinearLayout ll_project_memberprice;
    private EditText et_project_memberprice;
    private View line2;
    private LinearLayout ll_project_img;
    private TextView tv_project_img;
    private LinearLayout ll_project_people;
    private LinearLayout linear_prices_count;
    private TextView tv_project_people;
    private EditText et_project_time;
    private EditText et_project_name;
    private TextView tv_name_count;

    private LinearLayout ll_project_content;
    private TextView tv_project_content;
    private TextView tv_preview;
    private TextView tv_warehous;
    private TextView tv_issue;
    private EditText et_count;
    private LinearLayout ll_project_special;
    private FixedEditText et_specialprice;
    private EditText et_cause;
    private PopListAdapter popAdapter;
    /**
     * Index into classData of the chosen category, not the category id; it is 0 until the user
     * picks one, so classData.get(item_type) needs the category list to be loaded.
     */
    private int item_type = 0;
    /**
     * Placement chosen in the bottom dialog: 0 hot, 1 featured, 2 new (shows the ad image row), 3
     * member offer (shows the member price row); copied into the request by setdataContent.
     */
    private int type = 0;
    private AddProjectImgAdapter addProjectImgAdapter;
    private CenterDialog centerDialog;
    private String[] cameraStr;
    private ArrayList<String> imgList;
    private GetImageCacheAsyncTask cacheAsyncTask;
    /**
     * Every gallery download task started in onActivityResult is kept here so onDestroy can cancel
     * the unfinished ones.
     */
    private List<GetImageCacheAsyncTask> cacheAsyncTasks = new ArrayList<>();
    private ArrayList<String> selectImg;
    private List<PopListData> classData;
    /**
     * Text returned from the content editor screen (result code 146); an empty string fails
     * validation before publishing.
     */
    private String content="";
    /**
     * Text returned from the target people screen (result code 143); an empty string fails
     * validation before publishing.
     */
    private String people = "";
    private AddServiceProjectRequest serviceProjectRequest;
    private Dialog bottomDialog;
    private View bottomView;
    private TextView tv_norecommend;
    private TextView tv_recommend;
    private TextView tv_newproject;
    private TextView tv_sale;
    private TextView tv_cancel;
    /**
     * Labels for the placement dialog, indexed the same way as type: entries 0 to 3 go to tv_text
     * through tv_text3 and also fill tv_project_location, entry 4 is the cancel button.
     */
    private String[] dialogType = new String[]{"热门项目","特色项目", "新项目", "会员特惠区", "取消"};
    private MyDownLoadBroadCast receiver;
    /**
     * Read from the launching intent's extras and defaulting to 1; a value of 3 hides the member
     * offer option in the placement dialog.
     */
    private int join_type=1;
    /**
     * Confirmation shown on back press and on the title bar's left button; its cancel_Button
     * leaves the screen without saving, handled in OnCenterItemClick.
     */
    private CenterDialog exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_project;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created before any view is wired, because later steps such as
        // initStaticData call mPresenter.
        createPresenter(new AddProjectPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_add_project, null);
        mRecycleView = findViewById(R.id.rv_project_img);
        et_project_name = findViewById(R.id.et_project_name);
        tv_name_count = findViewById(R.id.tv_name_count);
        ll_project_class = findViewById(R.id.ll_project_class);
        tv_project_class = findViewById(R.id.tv_project_class);
        et_project_price = findViewById(R.id.et_project_price);
        et_project_prices = findViewById(R.id.et_project_prices);
        relative_prices = findViewById(R.id.relative_prices);
        relative_price = findViewById(R.id.relative_price);
        et_prices_count = findViewById(R.id.et_prices_count);
        ll_project_location = findViewById(R.id.ll_project_location);
        tv_project_location = findViewById(R.id.tv_project_location);
        line1 = findViewById(R.id.line1);
        ll_project_memberprice = findViewById(R.id.ll_project_memberprice);
        et_project_memberprice = findViewById(R.id.et_project_memberprice);
        line2 = findViewById(R.id.line2);
        ll_project_img = findViewById(R.id.ll_project_img);
        tv_project_img = findViewById(R.id.tv_project_img);
        ll_project_people = findViewById(R.id.ll_project_people);
        linear_prices_count = findViewById(R.id.linear_prices_count);
        tv_project_people = findViewById(R.id.tv_project_people);
        et_project_time = findViewById(R.id.et_project_time);
        ll_project_content = findViewById(R.id.ll_project_content);
        tv_project_content = findViewById(R.id.tv_project_content);

        tv_preview = findViewById(R.id.tv_preview);
        tv_warehous = findViewById(R.id.tv_warehous);
        tv_issue = findViewById(R.id.tv_issue);
        et_count = findViewById(R.id.et_count);
        ll_project_special = findViewById(R.id.ll_project_special);
        et_specialprice = findViewById(R.id.et_specialprice);
        et_cause = findViewById(R.id.et_cause);
        // Pictures are laid out three per row.
        gridManager = new GridLayoutManager(this, 3);
        mRecycleView.setLayoutManager(gridManager);
        gridManager.onItemsChanged(mRecycleView);

        ll_project_class.setOnClickListener(this);
        ll_project_location.setOnClickListener(this);
        ll_project_img.setOnClickListener(this);
        ll_project_people.setOnClickListener(this);
        ll_project_content.setOnClickListener(this);
        tv_preview.setOnClickListener(this);
        tv_warehous.setOnClickListener(this);
        tv_issue.setOnClickListener(this);
        relative_price.setOnClickListener(this);
        relative_prices.setOnClickListener(this);
        // Keeps the counter under the name field in the form "n/30" after each edit, e.g. a 12
        // character name shows "12/30".
        et_project_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_name_count.setText(s.length() + "/30");
            }
        });
        NumberUtils.setPricePoint(et_project_memberprice);

        // The category label starts filled in, so the gallery check in OnCenterItemClick passes
        // even before a category is picked.
        tv_project_class.setText("美容");

        // The same watcher is attached to both the single price and the session count, so editing
        // either one recalculates the course price.
        et_project_price.addTextChangedListener(printWatcher);
        et_prices_count.addTextChangedListener(printWatcher);
        // Registered with LocalBroadcastManager for the "kkmsh_download_img" action and
        // unregistered in onDestroy; each such broadcast adds one picture to the grid.
        receiver = new MyDownLoadBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("kkmsh_download_img");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        exitDialog = new CenterDialog(this, R.layout.dialog_hint_view,
                new int[]{R.id.cancel_Button, R.id.positive_Button,
                        R.id.dialog_message},
                Gravity.CENTER,new String[]{"残忍退出","继续填写","中途退出数据将不做保存哟"});
        exitDialog.setOnCenterItemClickListener(this);
        // The title bar back arrow goes through the exit confirmation instead of finishing
        // directly, matching onBackPressed.
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.show();
            }
        });
        // The three price fields show a fixed currency prefix and route their drawable clicks to
        // this activity's onClick.
        et_project_price.setFixedText("¥");
        et_project_price.setDrawableClk(this);
        et_project_prices.setFixedText("¥");
        et_project_prices.setDrawableClk(this);
        et_specialprice.setFixedText("¥");
        et_specialprice.setDrawableClk(this);
        NumberUtils.setPricePoint(et_project_price);
        NumberUtils.setPricePoint(et_project_prices);
        NumberUtils.setPricePoint(et_specialprice);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is removed first so no late broadcast touches the adapter after the screen
        // is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver); //取消广播接收者
        // The most recent task is also held in cacheAsyncTask; the loop below then cancels every
        // task still pending or running and empties the list.
        if(cacheAsyncTask!=null&&cacheAsyncTask.getStatus()== AsyncTask.Status.RUNNING){
            cacheAsyncTask.cancel(true);
        }
        for (GetImageCacheAsyncTask task : cacheAsyncTasks) {
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
        cacheAsyncTasks.clear();
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras join_type keeps its default of 1, so the member offer option stays
        // visible.
        if(intent.getExtras()!=null){
            join_type = intent.getExtras().getInt("join_type",1);
        }
        // The category list is requested here and delivered through upDataUi, which fills
        // classData.
        mPresenter.getProjectClass();
        classData = new ArrayList<>();
        imgDatas = new ArrayList<>();
        imgList = new ArrayList<>();
        // Seeds the grid with only the add-picture slot, so the first render shows one tappable
        // cell.
        imgDatas.add(0, null);
        imageUtils = new ImgUpLoadUtils();
        serviceProjectRequest = new AddServiceProjectRequest();
        cameraStr = getResources().getStringArray(R.array.upload_photo_txt);
        addProjectImgAdapter = new AddProjectImgAdapter(this, imgDatas, R.layout.item_image);
        mRecycleView.setAdapter(addProjectImgAdapter);
        // Bottom sheet for picture sources; its labels come from the upload_photo_txt string array
        // and its clicks go to OnCenterItemClick.
        centerDialog = new CenterDialog(this, R.layout.dialog_bottom, new int[]{R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_cancel}, Gravity.BOTTOM, cameraStr);
        centerDialog.setOnCenterItemClickListener(this);
        addProjectImgAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the null add slot while fewer than six entries exist opens the source
                // picker; any other tap opens the preview screen with the paths of the real
                // pictures, skipping the null slot, under request code 201.
                if (imgDatas.get(position) == null && imgDatas.size()<6){
                    centerDialog.show();
                    ((TextView) centerDialog.getViewList().get(0)).setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
                }else {
                    imgList.clear();
                    for (int i = 0; i < imgDatas.size(); i++) {
                        if (imgDatas.get(i) != null){
                            imgList.add(imgDatas.get(i).getAbsolutePath());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("selectImgList", imgList);
                    startActivityForResult(PreViewActivity.class, bundle, 201);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.relative_price:
                et_project_price.requestFocus();
                Util.showSoftInput(this);
                break;
            case R.id.tv_preview:
                // Preview fills the request without running checkContentNull, so an incomplete
                // form can still be previewed.
                setdataContent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bodyDto",serviceProjectRequest);
                startActivity(ProjectPreviewActivity.class,bundle);
                break;
            case R.id.tv_warehous:
                setdataContent();
                // setdataContent writes the selected placement first, then this overrides it with
                // 4, so saving to the warehouse always sends type 4 whatever placement was picked.
                serviceProjectRequest.setType(4);
                mPresenter.AddProject(serviceProjectRequest);
                break;
            case R.id.tv_issue:
                // Publishing only happens when every check passes; tv_issue is passed to
                // Util.disabledView just before the request is sent.
                if (checkContentNull()){
                    setdataContent();
                    Util.disabledView(tv_issue);
                    mPresenter.AddProject(serviceProjectRequest);
                }
                break;
            case R.id.ll_project_class:
                if (classData.size()>0){
                    // Marks the current category as checked so the popup highlights it; skipped
                    // while the category list is still empty.
                    classData.get(item_type).setCheck(true);
                    showClassPop();
                }
                break;
            case R.id.ll_project_people:
                Bundle bundle1 = new Bundle();
                bundle1.putString("people", people);
                // People and content screens are both started with request code 200 and the
                // current value, and their results are told apart by result code in
                // onActivityResult.
                startActivityForResult(ProjectpeopletActivity.class, bundle1, 200);
                break;
            case R.id.ll_project_content:
                Bundle bundle2 = new Bundle();
                bundle2.putString("content", content);
                startActivityForResult(ProjectContentActivity.class, bundle2, 200);
                break;
            case R.id.tv_text:
                // Placement options from the bottom dialog arrive here; each case sets type, shows
                // only the rows that placement needs, copies the label from dialogType and closes
                // the dialog.
                type = 0;
                line1.setVisibility(View.GONE);
                ll_project_memberprice.setVisibility(View.GONE);
                ll_project_special.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                ll_project_img.setVisibility(View.GONE);
                tv_project_location.setText(dialogType[0]);
                bottomDialog.dismiss();
                break;
            case R.id.tv_text1:
                type = 1;
                line1.setVisibility(View.GONE);
                ll_project_memberprice.setVisibility(View.GONE);
                ll_project_special.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                ll_project_img.setVisibility(View.GONE);
                tv_project_location.setText(dialogType[1]);
                bottomDialog.dismiss();
                break;
            case R.id.tv_text2:
                type = 2;
                line1.setVisibility(View.GONE);
                ll_project_memberprice.setVisibility(View.GONE);
                ll_project_special.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                ll_project_img.setVisibility(View.VISIBLE);
                tv_project_location.setText(dialogType[2]);
                bottomDialog.dismiss();
                break;
            case R.id.tv_text3:
                type = 3;
                line1.setVisibility(View.VISIBLE);
                ll_project_memberprice.setVisibility(View.VISIBLE);
                ll_project_special.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                ll_project_img.setVisibility(View.GONE);
                tv_project_location.setText(dialogType[3]);
                bottomDialog.dismiss();
                // A member offer project also warns that course sessions are not shown for it.
                ToastUtils.showLong("会员特惠项目不展示疗程");
                break;
            case R.id.tv_cancel:
                bottomDialog.dismiss();
                break;
            case R.id.relative_prices:
                et_project_prices.requestFocus();
                Util.showSoftInput(this);
                break;

            case R.id.ll_project_location:
                showBottomDialog();
                break;
            case R.id.ll_project_img:
                Bundle bundle3 = new Bundle();
                // The ad image screen gets the numeric id of the chosen category, parsed from its
                // string id.
                bundle3.putInt("item_type", Integer.valueOf(classData.get(item_type).getId()));
                startActivityForResult(ProjectAdvertisingActivity.class, bundle3, 200);
                break;
        }
    }

    /**
     * Copies every form field into serviceProjectRequest as raw text, with no validation; the name
     * is passed through NumberUtils.filterStringNoBlank, and the member fields are written only
     * when type is 3.
     */
    private void setdataContent() {
        if (serviceProjectRequest == null) {
            serviceProjectRequest = new AddServiceProjectRequest();
        }
        serviceProjectRequest.setItem_name(NumberUtils.filterStringNoBlank(et_project_name.getText().toString()));
        serviceProjectRequest.setType(type);
        // Converts the selected category's string id to an int, so classData must be loaded and
        // item_type must index an entry in it.
        serviceProjectRequest.setItem_type(Integer.valueOf(classData.get(item_type).getId()));
        serviceProjectRequest.setItem_price(et_project_price.getText().toString());
        serviceProjectRequest.setItem_prices(et_project_prices.getText().toString());
        serviceProjectRequest.setItem_number(et_prices_count.getText().toString());
        serviceProjectRequest.setService_time(et_project_time.getText().toString());
        // Hands over the live picture list, including its null add slot.
        serviceProjectRequest.setItem_img(imgDatas);
        serviceProjectRequest.setPeople(people);
        serviceProjectRequest.setContent(content);
        if (type == 3) {
            serviceProjectRequest.setVip_price(et_project_memberprice.getText().toString());
            serviceProjectRequest.setVip_count(et_count.getText().toString());
        }
        // Special price and reason fields are copied only for type 5.
        if (type == 5) {
            serviceProjectRequest.setTejia_price(et_specialprice.getText().toString());
            serviceProjectRequest.setTejia_tag(et_cause.getText().toString());
        }
    }

    /**
     * Checks the fields in a fixed order and shows a toast for the first failure only, returning
     * true only when nothing failed.
     */
    private boolean checkContentNull(){
        boolean b = false;
        if (et_project_name.getText().toString().equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null);
        }else if (et_project_price.getText().toString().equals("") ){
            ToastUtils.showShort(R.string.txt_check_edit_null_1);
        }else if (et_prices_count.getText().toString().equals("") && !et_project_prices.getText().toString().equals("")){
            ToastUtils.showShort(R.string.txt_check_edit_null_3);
        }else if (!et_prices_count.getText().toString().equals("") && Integer.valueOf(et_prices_count.getText().toString())<=1){
            ToastUtils.showShort("疗程次数必须大于1");
        }else if (et_project_prices.getText().toString().equals("") && !et_prices_count.getText().toString().equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null_2);
        }else if (!et_project_prices.getText().toString().equals("") && Double.parseDouble(et_project_prices.getText().toString()) == 0) {
            ToastUtils.showShort("疗程价不得为0");
        }else if (people.equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null_4);
        }else if (et_project_time.getText().toString().equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null_5);
        }else if (content.equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null_6);
        }else if(type == 3){
            if (et_project_memberprice.getText().toString().equals("")){
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_11));
            }else if (Double.parseDouble(et_project_memberprice.getText().toString())<=0){
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_11));
            }else if (Double.valueOf(et_project_memberprice.getText().toString()) >= Double.valueOf(et_project_price.getText().toString())){
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_10));
            }else {
                b = true;
            }
        }else if(type == 5){
            if (et_specialprice.getText().toString().equals("")){
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_12));
            }else if (Double.parseDouble(et_specialprice.getText().toString())<=0){
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_15));
            }else if (Double.valueOf(et_specialprice.getText().toString()) >= Double.valueOf(et_project_price.getText().toString())){
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_13));
            }else if (et_cause.getText().toString().equals("")){
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_14));
            }else {
                b = true;
            }
        }else {
            b = true;
        }
        return b;
    }

    /**
     * Builds a new dialog from dialog_bottom each time it is opened; its option views reuse the
     * ids tv_text through tv_text3 but route their clicks to onClick rather than
     * OnCenterItemClick.
     */
    private void showBottomDialog() {
        bottomDialog = new Dialog(this, R.style.my_dialog);
        bottomView = LayoutInflater
                .from(this).inflate(
                        R.layout.dialog_bottom, null);
        tv_norecommend = bottomView.findViewById(R.id.tv_text);
        tv_recommend = bottomView.findViewById(R.id.tv_text1);
        tv_newproject = bottomView.findViewById(R.id.tv_text2);
        tv_sale = bottomView.findViewById(R.id.tv_text3);
        tv_cancel = bottomView.findViewById(R.id.tv_cancel);

        // Accounts with join_type 3 cannot pick the member offer placement.
        if (join_type == 3){
            tv_sale.setVisibility(View.GONE);
        }else {
            tv_sale.setVisibility(View.VISIBLE);
        }
        tv_norecommend.setVisibility(View.VISIBLE);
        tv_norecommend.setText(dialogType[0]);
        tv_recommend.setText(dialogType[1]);
        tv_newproject.setText(dialogType[2]);
        tv_sale.setText(dialogType[3]);
        tv_cancel.setText(dialogType[4]);
        tv_norecommend.setOnClickListener(this);
        tv_recommend.setOnClickListener(this);
        tv_newproject.setOnClickListener(this);
        tv_sale.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        bottomDialog.setContentView(bottomView);
        Window dialogWindow = bottomDialog.getWindow();
        bottomDialog.setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // The dialog spans the full screen width and sits at the bottom.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    @Override
    public void upDataUi(ProjectClassResponseDto projectClassResponseDto) {
        classData.clear();
        for (int i = 0; i < projectClassResponseDto.getData().size(); i++) {
            PopListData data = new PopListData();
            data.setCheck(false);
            data.setId(projectClassResponseDto.getData().get(i).getId());
            data.setText(projectClassResponseDto.getData().get(i).getName());
            classData.add(data);
        }
    }

    @Override
    public void upDateUi(ProjectDetailsResponseDto projectDetailsResponseDto) {

    }

    /**
     * When both the single price and the session count are filled, the course price is set from
     * price times count times 0.9, the factor applied before NumberUtils.mul: a price of 100 and a
     * count of 5 send 100 and 4.5 to mul. Because it overwrites et_project_prices, a course price
     * typed by hand is replaced on the next edit of either field.
     */
    TextWatcher printWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            if (et_project_price.getText().toString().length() > 0 && et_prices_count.getText().toString().length() > 0) {
                et_project_prices.setText(NumberUtils.mul(Double.valueOf(et_project_price.getText().toString()), Double.valueOf(et_prices_count.getText().toString()) * 0.9, 0, 1).toString());
            }
        }
    };

    /**
     * Shows the category popup under the category row; the adapter wraps classData directly, so
     * the check flags set here appear in the list.
     */
    private void showClassPop() {
        popAdapter = new PopListAdapter(this, classData);
        MyPopWindow pop = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, popAdapter);
        pop.iniPopWindow();
        pop.showAsDropDown(ll_project_class, 20, 0);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears all check flags so only the newly picked row stays marked.
                for (int i = 0; i < classData.size(); i++) {
                    classData.get(i).setCheck(false);
                }
                // Switching to a different category drops every chosen picture and restores the
                // single add slot; picking the same category keeps them.
                if (!classData.get(position).getText().equals(tv_project_class.getText().toString())){
                    imgDatas.clear();
                    imgDatas.add(0, null);
                   addProjectImgAdapter.notifyDataSetChanged();
                }
                // Categories with id "6" or "8" hide the course count and course price rows; any
                // other id shows them again.
                if ("6".equals(classData.get(position).getId()) || "8".equals(classData.get(position).getId())) {
                    linear_prices_count.setVisibility(View.GONE);
                    relative_prices.setVisibility(View.GONE);
                } else {
                    linear_prices_count.setVisibility(View.VISIBLE);
                    relative_prices.setVisibility(View.VISIBLE);
                }
                // Stores the position, not the id, so later lookups go through
                // classData.get(item_type).
                item_type = position;
                classData.get(position).setCheck(true);
                tv_project_class.setText(classData.get(position).getText());
                popAdapter.notifyDataSetChanged();
                pop.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sub-screens are told apart by result code, not request code: 146 is content, 143 is
        // people, 201 is the ad image, 303 is the remote gallery selection and 400 is the edited
        // picture list from preview.
        if (resultCode == 146) {
            content = data.getStringExtra("content");
            // Long text is cut for display only: "abcdefghijkl" shows as "abcdefghij...", while
            // content keeps the full text.
            tv_project_content.setText(content.length()>10?content.substring(0,10)+"...":content);
        }else if(resultCode == 143){
            people = data.getStringExtra("people");
            tv_project_people.setText(people.length()>10?people.substring(0,10)+"...":people);
        }else if(resultCode == 201){
            String img = data.getStringExtra("img");
            // The ad image is stored on the request right away, not in setdataContent, so it
            // survives later calls that refill the other fields.
            if (img!=null){
                tv_project_img.setText("已添加");
                serviceProjectRequest.setNew_img(img);
            }
        }else if(resultCode == 303){
            selectImg = data.getStringArrayListExtra("selectImg");
            // Starts one download task per selected gallery file name, each fetched from the
            // gallery base URL; every task is kept in cacheAsyncTasks for cancellation.
            for (int i = 0 ; i< selectImg.size(); i++){
                cacheAsyncTask = new GetImageCacheAsyncTask(this,null);
                cacheAsyncTasks.add(cacheAsyncTask);
                cacheAsyncTask.execute("http://images.example/images/gallery/"+selectImg.get(i));
            }
        }else if(resultCode == 400){
            imgList = data.getStringArrayListExtra("selectImgList");
            // Rebuilds the picture list from the paths preview returned and adds the null add slot
            // only when fewer than five pictures remain, so five pictures leave no add cell.
            imgDatas.clear();
            for (int i = 0; i < imgList.size(); i++) {
                imgDatas.add(new File(imgList.get(i)));
            }
            if (imgList.size() < 5) {
                imgDatas.add(null);
            }
            addProjectImgAdapter.notifyDataSetChanged();
        }
        // Photo flows are keyed on request code and only run when the picker reports RESULT_OK:
        // gallery and camera results both start a square 1:1 crop, and the crop result adds a
        // picture.
        if (resultCode == RESULT_OK) {
            /// 如果是直接从相册获取
            if (requestCode == MSG.PHOTO_REQUEST_GALLERY) {
                imageUtils.startPhotoZoom(data.getData(), this, 1, 1);
                /// 如果是调用相机拍照时
            } else if (requestCode == MSG.PHOTO_REQUEST_TAKEPHOTO) {
                // The camera branch passes null instead of a uri; the crop runs on the same
                // imageUtils instance that opened the camera.
                imageUtils.startPhotoZoom(null, this, 1, 1);
                /// 取得裁剪后的图片
            } else if (requestCode == MSG.PHOTO_REQUEST_CUT) {
                File filePath = imageUtils.getPicToView();
                // The cropped file goes in at index size() - 1, where the null add slot sits, so
                // pictures stay in front of the add cell.
                addProjectImgAdapter.addItemAtIndex(imgDatas.size() - 1, filePath);
            }
        }
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.tv_text1://浏览图库
                if (!"".equals(tv_project_class.getText().toString())){
                    Bundle bundle = new Bundle();
                    // The gallery screen gets the current picture count, size minus one while the
                    // null add slot is present, plus the numeric id of the chosen category.
                    bundle.putInt("imgSize", imgDatas.size() - 1);
                    bundle.putInt("itemimg_id", Integer.valueOf(classData.get(item_type).getId()));
                    startActivityForResult(KKMGalleryActivity.class, bundle, 300);
                }else {
                    ToastUtils.showShort("请先选择项目分类");
                }
                break;
            case R.id.tv_text2://图片选择
                imageUtils.fecthFromGallery(this);
                break;
            case R.id.tv_text3://拍照
                // The camera opens only when the permission is already held; otherwise
                // doReadPermissions opens it once permission is granted.
                if (hasPermission("android.permission.CAMERA")) {
                    imageUtils.openCamera(this);
                }
                break;
            case R.id.cancel_Button:
                // The exit dialog's leave button finishes without saving anything entered.
                finish();
                break;
        }
    }

    @Override
    public void doReadPermissions(@NonNull List<String> grantPermissions) {
        // Permission callbacks can arrive while imageUtils is unset, since it is created in
        // initStaticData.
        if (imageUtils!=null){
            imageUtils.openCamera(this);
        }
    }

    @Override
    public void failedPermission(@NonNull List<String> grantPermissions) {
        setPermissions();
    }

    @Override
    public void onBackPressed() {
        // Back press never leaves directly; the user must confirm through exitDialog.
        exitDialog.show();
    }

    /**
     * 自定义广播接收器
     */
    public class MyDownLoadBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast carries one local file path under "selectImg", which is added before
            // the trailing add slot just like a cropped photo.
            String path = intent.getStringExtra("selectImg");
            addProjectImgAdapter.addItemAtIndex(imgDatas.size()-1,new File(path));
        }
    }
}
