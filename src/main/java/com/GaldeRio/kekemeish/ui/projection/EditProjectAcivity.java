/*
 * Loads one existing project into an edit form, lets the user change it, and sends the result to
 * the presenter for saving. The details come either from the launching intent or from a presenter
 * fetch by item_id, and upDateContent copies them into the views. The category list arrives
 * separately in upDataUi and is matched against itemType. Image thumbnails live in fileList, where
 * a null entry is the "add" tile, and gallery, camera, preview and broadcast results all change
 * it. The type field holds the placement mode, which controls the visible rows and the checks in
 * checkContentNull before saveContnet builds the request.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.GaldeRio.kekemeish.bean.response.ProjectClassResponseDto;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.decoupled.AddProjectControl;
import com.GaldeRio.kekemeish.global.GetImageCacheAsyncTask;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.AddProjectPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ImageStringAdapter;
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
 * Acts as the presenter's view and handles clicks from both CenterDialog instances. It also
 * handles focus changes on the price fields, which turn on automatic calculation of the treatment
 * price.
 */
public class EditProjectAcivity extends BaseActivity<AddProjectPresenterCompl> implements AddProjectControl.IAddProjectView, CenterDialog.OnCenterItemClickListener, View.OnFocusChangeListener {

    private RecyclerView mRecycleView;
    private EditText et_project_name;
    private TextView tv_name_count;
    private LinearLayout ll_project_class;
    private FixedEditText et_project_price;
    private RelativeLayout relative_prices;
    private RelativeLayout relative_price;
    private LinearLayout ll_project_location;
    private View line1;
    private LinearLayout ll_project_img;
    private LinearLayout ll_project_people;
    private EditText et_project_time;
    private LinearLayout ll_project_content;
    private TextView tv_save;

    /**
     * Details passed in the intent under "responseDto"; when absent, initStaticData fetches them
     * by item_id instead.
     */
    private ProjectDetailsResponseDto.ProjectDetailsResponse projectDetailDto;


    private LinearLayout linear_prices_count;

    /**
     * Most recently started download task; every task is also kept in imageCacheAsyncTasks so
     * onDestroy can cancel unfinished ones.
     */
    private GetImageCacheAsyncTask imageCacheAsyncTask;
    private List<GetImageCacheAsyncTask> imageCacheAsyncTasks = new ArrayList<>();
    /**
     * Project id from the intent, used both for the detail fetch and as the id of the saved
     * request.
     */
    private String item_id;
    private ImageStringAdapter addProjectImgAdapter;
    /**
     * Backing list of the image grid, shared by reference with addProjectImgAdapter; a null entry
     * marks the add tile and is not a real image.
     */
    private ArrayList<File> fileList;
    private ImgUpLoadUtils imageUtils;
    //选择器
    private CenterDialog cameraDialog;
    /**
     * Registered in initStaticView and unregistered in onDestroy; each broadcast it receives adds
     * one image file to fileList.
     */
    private MyDownLoadBroadCast receiver;
    //项目分类集合
    private List<PopListData> classData;
    private EditText et_prices_count;
    private TextView tv_project_class;
    private TextView tv_project_location;
    private FixedEditText et_project_prices;
    private TextView tv_project_img;
    private TextView tv_project_people;
    private TextView tv_project_content;
    //底部弹出dialog
    private Dialog bottomDialog;
    private View bottomView;
    private TextView tv_norecommend;
    private TextView tv_recommend;
    private TextView tv_newproject;
    private TextView tv_sale;
    private TextView tv_cancel;
    private PopListAdapter popAdapter;
    //所选分类在列表中的位置,-1表示未选择
    private int item_type = -1;
    /**
     * Category id as an int; upDataUi and showClassPop compare it against the string ids in
     * classData.
     */
    private int itemType;
    /**
     * Created lazily on the first save and then reused, so each later save overwrites the same
     * object's fields.
     */
    private ProjectDetailsResponseDto.ProjectDetailsResponse editRequest;
    /**
     * Image name for the "new project" mode, taken from the details or from the advertising screen
     * result.
     */
    private String new_img;

    private EditText et_cause;

    private LinearLayout ll_project_special;
    private FixedEditText et_specialprice;
    /**
     * Turns on automatic treatment-price calculation once the user touches or focuses a price
     * field. It starts false, so the setText calls in upDateContent do not overwrite the server's
     * treatment price. Nothing resets it to false.
     */
    private boolean isClick;

    //记录项目模式
    private int type = 0;

    //项目内容
    private String content = "";
    //适合人群
    private String people = "";
    //退出提示弹窗
    private CenterDialog exitDialog;
    //记录是否从相册或图库中选了图片
    private boolean isClickGrallery;
    //底部弹窗的选项文字
    private String[] dialogType = {"热门项目", "特色项目", "新项目", "会员特惠区", "取消"};
    private EditText et_count;
    private LinearLayout ll_project_memberprice;
    private EditText et_project_memberprice;
    private View line2;
    /**
     * Absolute paths of the non-null files, rebuilt before the preview screen opens and replaced
     * by the list that screen returns.
     */
    private ArrayList<String> imgList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_project;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Creates the presenter here so that later calls through mPresenter have a target.
        createPresenter(new AddProjectPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_edit_project, null);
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
        tv_project_people = findViewById(R.id.tv_project_people);
        et_project_time = findViewById(R.id.et_project_time);
        ll_project_content = findViewById(R.id.ll_project_content);
        tv_project_content = findViewById(R.id.tv_project_content);
        tv_save = findViewById(R.id.tv_save);
        et_count = findViewById(R.id.et_count);
        linear_prices_count = findViewById(R.id.linear_prices_count);
        ll_project_special = findViewById(R.id.ll_project_special);
        et_specialprice = findViewById(R.id.et_specialprice);
        et_cause = findViewById(R.id.et_cause);
        // Shows the images in a three-column grid.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        // These rows all route to onClick, which switches on the view id.
        ll_project_class.setOnClickListener(this);
        ll_project_location.setOnClickListener(this);
        ll_project_img.setOnClickListener(this);
        ll_project_people.setOnClickListener(this);
        ll_project_content.setOnClickListener(this);
        relative_price.setOnClickListener(this);
        relative_prices.setOnClickListener(this);
        linear_prices_count.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        et_project_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the current length against 30; it sets no limit.
                tv_name_count.setText(s.length() + "/30");
            }
        });
        // Focus on either field sets isClick through onFocusChange. Text changes in either field
        // rerun printWatcher.
        et_project_price.setOnFocusChangeListener(this);
        et_prices_count.setOnFocusChangeListener(this);
        et_project_price.addTextChangedListener(printWatcher);
        et_prices_count.addTextChangedListener(printWatcher);
        // Gives each price field a fixed yuan-sign prefix and passes this activity as its drawable
        // click handler.
        et_project_price.setFixedText("¥");
        et_project_price.setDrawableClk(this);
        et_project_prices.setFixedText("¥");
        et_project_prices.setDrawableClk(this);
        et_specialprice.setFixedText("¥");
        et_specialprice.setDrawableClk(this);
        NumberUtils.setPricePoint(et_project_price);
        NumberUtils.setPricePoint(et_project_prices);
        NumberUtils.setPricePoint(et_specialprice);
        // Listens on the local broadcast action for downloaded images; onReceive reads the file
        // path from the "selectImg" extra.
        receiver = new MyDownLoadBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kkmsh_download_img");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        // Exit confirmation dialog. OnCenterItemClick acts only on cancel_Button, where it
        // finishes the screen without saving.
        exitDialog = new CenterDialog(this, R.layout.dialog_hint_view, new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER, new String[]{"残忍退出", "继续填写", "中途退出数据将不做保存哟"});
        exitDialog.setOnCenterItemClickListener(this);
        // The title bar's back arrow asks for confirmation instead of closing directly, matching
        // onBackPressed.
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.show();
            }
        });
    }


    /**
     * 单价或疗程次数变化时,按单价×次数×0.9计算疗程价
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
            // Runs only after the user has interacted with a price field, so programmatic fills
            // leave the treatment price alone.
            if (isClick) {
                // Needs both unit price and count. For example, price 100 and count 10 give 100 ×
                // (10 × 0.90) = 900 in the treatment price field, formatted by NumberUtils.mul.
                if (et_project_price.getText().toString().length() > 0 && et_prices_count.getText().toString().length() > 0) {
                    et_project_prices.setText(NumberUtils.mul(Double.valueOf(et_project_price.getText().toString()), Double.valueOf(et_prices_count.getText().toString()) * 0.90, 0, 1).toString());
                }
            }
        }
    };

    //初始化静态数据
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras, item_id and projectDetailDto stay null.
        if (intent.getExtras() != null) {
            item_id = intent.getExtras().getString("item_id");
            projectDetailDto = (ProjectDetailsResponseDto.ProjectDetailsResponse) intent.getExtras().getSerializable("responseDto");
        }
        imageUtils = new ImgUpLoadUtils();
        // The category list is requested every time, whether or not the details came in the
        // intent.
        mPresenter.getProjectClass();
        // The lists must exist before upDateContent runs, because it adds the placeholder to
        // fileList directly.
        classData = new ArrayList<>();
        fileList = new ArrayList<>();
        imgList = new ArrayList<>();
        // Without details in the intent they are fetched; upDateUi then fills the form when the
        // presenter answers.
        if (projectDetailDto == null) {
            mPresenter.getProjectDetails(item_id);
        } else {
            upDateContent(projectDetailDto);
        }
        //选择图片对话框
        String[] cameraStr = getResources().getStringArray(R.array.upload_photo_txt);
        // Image source picker with three options and a cancel entry; its clicks go to
        // OnCenterItemClick, not onClick.
        cameraDialog = new CenterDialog(this, R.layout.dialog_bottom, new int[]{R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_cancel}, Gravity.BOTTOM, cameraStr);
        cameraDialog.setOnCenterItemClickListener(this);
        //设置数据源
        addProjectImgAdapter = new ImageStringAdapter(this, fileList, R.layout.item_image);
        mRecycleView.setAdapter(addProjectImgAdapter);
        addProjectImgAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the null tile opens the picker. Any other tap collects the non-null
                // paths and opens the preview under request 201. A result code of 400 with
                // "selectImgList" then replaces fileList in onActivityResult.
                if (fileList.get(position) == null && fileList.size() <= 5) {
                    cameraDialog.show();
                } else {
                    imgList.clear();
                    for (int i = 0; i < fileList.size(); i++) {
                        if (fileList.get(i) != null)
                            imgList.add(fileList.get(i).getAbsolutePath());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("selectImgList", imgList);
                    startActivityForResult(PreViewActivity.class, bundle, 201);
                }
            }
        });
    }

    //刷新项目分类信息
    @Override
    public void upDataUi(ProjectClassResponseDto projectClassResponseDto) {
        // Rebuilds the popup data from scratch. All entries are unchecked except the one whose id
        // equals itemType.
        classData.clear();
        for (int i = 0; i < projectClassResponseDto.getData().size(); i++) {
            PopListData popListData = new PopListData();
            popListData.setCheck(false);
            popListData.setId(projectClassResponseDto.getData().get(i).getId());
            popListData.setText(projectClassResponseDto.getData().get(i).getName());
            // Matching needs itemType to have been set by upDateContent first; while itemType is
            // still 0, only an id of "0" would match.
            if (projectClassResponseDto.getData().get(i).getId().equals(String.valueOf(itemType))) {
                // For the selected category, ids "6" and "8" hide the treatment count and
                // treatment price rows; every other id shows them.
                if (!"6".equals(projectClassResponseDto.getData().get(i).getId()) && !"8".equals(projectClassResponseDto.getData().get(i).getId())) {
                    linear_prices_count.setVisibility(View.VISIBLE);
                    relative_prices.setVisibility(View.VISIBLE);
                } else {
                    linear_prices_count.setVisibility(View.GONE);
                    relative_prices.setVisibility(View.GONE);
                }
                tv_project_class.setText(projectClassResponseDto.getData().get(i).getName());
                popListData.setCheck(true);
            }
            classData.add(popListData);
        }
    }


    //刷新编辑项目页面
    @Override
    public void upDateUi(ProjectDetailsResponseDto projectDetailsResponseDto) {
        // A response without data leaves the form unchanged.
        if (projectDetailsResponseDto.getData() != null) {
            upDateContent(projectDetailsResponseDto.getData());
            // upDateContent may have inserted the placeholder, so the grid is refreshed here; the
            // intent path in initStaticData runs before the adapter exists.
            addProjectImgAdapter.notifyDataSetChanged();
        }
    }

    private void upDateContent(ProjectDetailsResponseDto.ProjectDetailsResponse projectDetailsResponseDto) {
        et_project_name.setText(projectDetailsResponseDto.getItem_name());
        itemType = projectDetailsResponseDto.getItem_type();
        et_project_price.setText(projectDetailsResponseDto.getItem_price());
        // "0.00" and "0" are treated as unset, so these fields stay empty. checkContentNull checks
        // empty and filled fields differently.
        if (!"0.00".equals(projectDetailsResponseDto.getItem_prices()))
            et_project_prices.setText(projectDetailsResponseDto.getItem_prices());
        if (!"0".equals(projectDetailsResponseDto.getItem_number()))
            et_prices_count.setText(projectDetailsResponseDto.getItem_number());
        // Maps the stored mode to its label and rows: 1 featured, 2 new with image row, 3 member
        // price, 0 or 4 popular, and 5 daily special. Type 4 keeps its value of 4, which is saved
        // back unchanged.
        type = projectDetailsResponseDto.getType();
        if (type == 1) {
            tv_project_location.setText("特色项目");
            ll_project_img.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            ll_project_memberprice.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else if (type == 2) {
            tv_project_location.setText("新项目");
            ll_project_img.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            // An existing image name marks the image row as added and is kept in new_img, so
            // saving without reopening the advertising screen sends it back.
            if (projectDetailsResponseDto.getNew_img() != null) {
                tv_project_img.setText("已添加");
                new_img = projectDetailsResponseDto.getNew_img();
            }

        } else if (type == 3) {
            tv_project_location.setText("会员特惠区");
            et_project_memberprice.setText(projectDetailsResponseDto.getVip_price());
            et_count.setText(projectDetailsResponseDto.getVip_count() + "");
            ll_project_memberprice.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else if (type == 4 || type == 0) {
            tv_project_location.setText("热门项目");
            ll_project_img.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            ll_project_memberprice.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else if (type == 5) {
            // The special price and tag fields are filled only in mode 5, so they are the only
            // mode that gets these values.
            et_specialprice.setText(projectDetailsResponseDto.getTejia_price());
            et_cause.setText(projectDetailsResponseDto.getTejia_tag());
            tv_project_location.setText("天天特价");
            ll_project_special.setVisibility(View.VISIBLE);
            ll_project_img.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
            ll_project_memberprice.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        people = projectDetailsResponseDto.getPeople();
        tv_project_people.setText(people);
        et_project_time.setText(projectDetailsResponseDto.getService_time());
        content = projectDetailsResponseDto.getContent();
        tv_project_content.setText(content);
        // A nonzero member count is also written for modes other than 3, so et_count can hold a
        // value while its row is hidden.
        if (projectDetailsResponseDto.getVip_count() != 0) {
            et_count.setText(projectDetailsResponseDto.getVip_count() + "");
        }
        // With fewer than five stored images, the add tile goes first. onReceive then appends each
        // downloaded file after it because the last entry is not null. For example, two images
        // give [null, f1, f2].
        if (projectDetailsResponseDto.getItemimg().size() < 5) {
            fileList.add(0, null);
        }
        // Starts one download per stored image name, appending the name to the fixed photo base
        // URL, and tracks each task for cancellation.
        for (int i = 0; i < projectDetailsResponseDto.getItemimg().size(); i++) {
            imageCacheAsyncTask = new GetImageCacheAsyncTask(this, null);
            imageCacheAsyncTasks.add(imageCacheAsyncTask);
            imageCacheAsyncTask.execute("http://img.example/images/photos/" + projectDetailsResponseDto.getItemimg().get(i).getImg());
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first; the cases below cover only this screen's views.
        super.onClick(v);
        // One bundle per click, filled only by the branches that launch another screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_project_class:
                // Does nothing until upDataUi has filled classData. item_type is -1 until the user
                // picks a category in the popup.
                if (classData.size() > 0) {
                    if (item_type != -1) {
                        classData.get(item_type).setCheck(true);
                    }
                    showClassPop();
                }
                break;
            // These four ids come from the bottom sheet built in showBottomDialog. The camera
            // picker uses the same layout but reports to OnCenterItemClick, so the ids do not
            // collide. Each option sets type to 0 through 3, toggles the extra rows, and copies
            // its label from dialogType.
            case R.id.tv_text:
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
                break;
            // Mode 5 has no option in the sheet, so choosing any option hides the special-price
            // row.
            case R.id.tv_cancel:
                bottomDialog.dismiss();
                break;
            // People and content screens both use request 200; onActivityResult tells their
            // answers apart by result codes 143 and 146.
            case R.id.ll_project_people:
                bundle.putString("people", people);
                startActivityForResult(ProjectpeopletActivity.class, bundle, 200);
                break;
            case R.id.ll_project_content:
                bundle.putString("content", content);
                startActivityForResult(ProjectContentActivity.class, bundle, 200);
                break;
            case R.id.ll_project_location:
                showBottomDialog();
                break;
            // Sends the category id to the advertising image screen; a result code of 201 brings
            // back the chosen image name.
            case R.id.ll_project_img:
                bundle = new Bundle();
                bundle.putInt("item_type", itemType);
                startActivityForResult(ProjectAdvertisingActivity.class, bundle, 200);
                break;
            case R.id.tv_save:
                // Disables the save button for two seconds to absorb repeated taps. The request is
                // filled and sent only after every check passes.
                Util.disabledView(tv_save, 2000);
                if (checkContentNull()) {
                    saveContnet();
                    mPresenter.projectSave(editRequest);
                }
                break;
            // Tapping a price row turns on the calculation, focuses its field, opens the keyboard
            // and moves the caret to the end of the text.
            case R.id.relative_price:
                isClick = true;
                et_project_price.requestFocus();
                Util.showSoftInput(this);
                et_project_price.setSelection(et_project_price.getText().toString().length());
                break;
            case R.id.relative_prices:
                isClick = true;
                et_project_prices.requestFocus();
                Util.showSoftInput(this);
                et_project_prices.setSelection(et_project_prices.getText().toString().length());
                break;
            case R.id.linear_prices_count:
                isClick = true;
                et_prices_count.requestFocus();
                Util.showSoftInput(this);
                et_prices_count.setSelection(et_prices_count.getText().toString().length());
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver first so that no broadcast arrives after the screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (imageCacheAsyncTask != null) {
            if (imageCacheAsyncTask.getStatus() == AsyncTask.Status.RUNNING)
                imageCacheAsyncTask.cancel(true);
        }
        // Cancels every tracked task that has not finished. This covers the ones that replaced
        // imageCacheAsyncTask before the check above.
        for (GetImageCacheAsyncTask task : imageCacheAsyncTasks) {
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
        imageCacheAsyncTasks.clear();
    }

    /**
     * 检查输入内容,全部合格时返回true
     */
    private boolean checkContentNull() {
        // Stays false unless a branch below accepts the input. Only the first failing rule shows a
        // toast, so the order of the checks decides which message the user sees.
        boolean isToServer = false;
        if (et_project_name.getText().toString().equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null);
        } else if (et_project_price.getText().toString().equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null_1);

        } else if (et_prices_count.getText().toString().equals("") && !et_project_prices.getText().toString().equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null_3);

        } else if (linear_prices_count.getVisibility() == View.VISIBLE && !et_prices_count.getText().toString().equals("") && Integer.valueOf(et_prices_count.getText().toString()) <= 1) {
            ToastUtils.showShort("疗程次数必须大于1");

        } else if (et_project_prices.getText().toString().equals("") && !et_prices_count.getText().toString().equals("") && !(tv_project_class.getText().toString().equals("微整") || tv_project_class.getText().toString().equals("纹绣"))) {
            ToastUtils.showShort(R.string.txt_check_edit_null_2);

        } else if (!et_project_prices.getText().toString().equals("") && Double.parseDouble(et_project_prices.getText().toString()) == 0 && type != 3 && type != 5) {
            ToastUtils.showShort("疗程价不得为0");

        } else if (people.equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null_4);

        } else if (et_project_time.getText().toString().equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null_5);
        } else if (content.equals("")) {
            ToastUtils.showShort(R.string.txt_check_edit_null_6);

        } else if (fileList.size() <= 0) {
            ToastUtils.showShort(R.string.txt_check_edit_null_8);

        } else if (type == 3) {
            if (et_project_memberprice.getText().toString().equals("")) {
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_11));
            } else if (Double.valueOf(et_project_memberprice.getText().toString()) >= Double.valueOf(et_project_price.getText().toString())) {
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_10));
            } else {
                isToServer = true;
            }
        } else if (type == 5) {
            if (et_specialprice.getText().toString().equals("")) {
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_12));
            } else if (Double.parseDouble(et_specialprice.getText().toString()) <= 0) {
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_15));
            } else if (Double.valueOf(et_specialprice.getText().toString()) >= Double.valueOf(et_project_price.getText().toString())) {
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_13));
            } else if (et_cause.getText().toString().equals("")) {
                ToastUtils.showShort(getResources().getString(R.string.txt_check_edit_null_14));
            } else {
                isToServer = true;
            }
        } else {
            isToServer = true;
        }
        return isToServer;
    }


    private void saveContnet() {
        // Built as an inner-class instance, which is why it needs an enclosing
        // ProjectDetailsResponseDto.
        if (editRequest == null) {
            editRequest = new ProjectDetailsResponseDto().new ProjectDetailsResponse();
        }
        editRequest.setType(type);
        editRequest.setItem_type(itemType);
        editRequest.setId(item_id);
        editRequest.setItem_name(NumberUtils.filterStringNoBlank(et_project_name.getText().toString()));
        editRequest.setItem_price(et_project_price.getText().toString());
        // For these two category names, the treatment price and count are set to null instead of
        // the field text.
        if (tv_project_class.getText().toString().equals("微整") || tv_project_class.getText().toString().equals("纹绣")) {
            editRequest.setItem_prices(null);
            editRequest.setItem_number(null);
        } else {
            editRequest.setItem_prices(et_project_prices.getText().toString());
            editRequest.setItem_number(et_prices_count.getText().toString());
        }
        editRequest.setPeople(people);
        editRequest.setContent(content);
        editRequest.setService_time(et_project_time.getText().toString());
        editRequest.setVip_price(et_project_memberprice.getText().toString());
        editRequest.setNew_img(new_img);
        editRequest.setClick(isClickGrallery);
        // Gives the request the same list the grid uses, null entries included.
        editRequest.setProjectImg(fileList);
        // The member count is set only when the field has text; an empty field leaves any earlier
        // value in the reused request.
        if (!"".equals(et_count.getText().toString()))
            editRequest.setVip_count(Integer.valueOf(et_count.getText().toString()));

        // The special price and tag are written only in mode 5; other modes keep whatever the
        // reused request already held.
        if (type == 5) {
            editRequest.setTejia_price(et_specialprice.getText().toString());
            editRequest.setTejia_tag(et_cause.getText().toString());
        }
    }

    /**
     * 点击显示项目分类
     */
    private void showClassPop() {
        // Builds a new adapter and popup on each call, over the shared classData list.
        popAdapter = new PopListAdapter(this, classData);
        final MyPopWindow myPopWindow = new MyPopWindow(this, R.layout.pop_list, new int[]{R.id.mListView}, popAdapter);
        myPopWindow.iniPopWindow();
        myPopWindow.showAsDropDown(ll_project_class, 20, 0);
        myPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                for (int j = 0; j < classData.size(); j++) {
                    classData.get(j).setCheck(false);
                }
                //分类改变时清空图片,只留一个null作为添加按钮
                if (!classData.get(i).getText().equals(tv_project_class.getText().toString())) {
                    fileList.clear();
                    fileList.add(0, null);
                    addProjectImgAdapter.notifyDataSetChanged();
                }
                // Uses the same "6"/"8" rule as upDataUi to hide or show the treatment rows.
                if (!"6".equals(classData.get(i).getId()) && !"8".equals(classData.get(i).getId())) {
                    linear_prices_count.setVisibility(View.VISIBLE);
                    relative_prices.setVisibility(View.VISIBLE);
                } else {
                    linear_prices_count.setVisibility(View.GONE);
                    relative_prices.setVisibility(View.GONE);
                }
                // Stores both the list position, for the next pre-check in onClick, and the parsed
                // id that is used for saving.
                item_type = i;
                itemType = Integer.valueOf(classData.get(i).getId());
                tv_project_class.setText(classData.get(i).getText());
                classData.get(i).setCheck(true);
                popAdapter.notifyDataSetChanged();
                myPopWindow.dismiss();
            }
        });
    }

    /**
     * 显示底部dialog
     */
    private void showBottomDialog() {
        // Builds a new bottom sheet each time, from the same layout the image picker uses. Its
        // option views report to onClick.
        bottomDialog = new Dialog(this, R.style.my_dialog);
        bottomView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null);
        tv_norecommend = bottomView.findViewById(R.id.tv_text);
        tv_recommend = bottomView.findViewById(R.id.tv_text1);
        tv_newproject = bottomView.findViewById(R.id.tv_text2);
        tv_sale = bottomView.findViewById(R.id.tv_text3);
        tv_cancel = bottomView.findViewById(R.id.tv_cancel);
        // Makes the first and fourth options visible, so all four placement modes are offered.
        tv_norecommend.setVisibility(View.VISIBLE);
        tv_sale.setVisibility(View.VISIBLE);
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
        bottomDialog.setCanceledOnTouchOutside(true);
        // Pins the sheet to the bottom edge at full screen width.
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.alpha = 9;
        window.setAttributes(params);
        bottomDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are checked before request codes: 146 content, 143 people, 201 advertising
        // image, 303 gallery names, 400 preview list. Only RESULT_OK then looks at the request
        // code.
        if (resultCode == 146) {
            content = data.getStringExtra("content");
            tv_project_content.setText(content);
        } else if (resultCode == 143) {
            people = data.getStringExtra("people");
            tv_project_people.setText(people);
        } else if (resultCode == 201) {
            new_img = data.getStringExtra("img");
            if (new_img != null)
                tv_project_img.setText("已添加");
        } else if (resultCode == 303) {
            // Starts a download for each image name picked from the category gallery; onReceive
            // then adds the files to the grid.
            isClickGrallery = true;
            ArrayList<String> imgPath = data.getStringArrayListExtra("selectImg");
            for (int i = 0; i < imgPath.size(); i++) {
                imageCacheAsyncTask = new GetImageCacheAsyncTask(this, null);
                imageCacheAsyncTasks.add(imageCacheAsyncTask);
                imageCacheAsyncTask.execute("http://img.example/images/photos/" + imgPath.get(i));
            }
        } else if (resultCode == 400) {
            // Replaces fileList with the returned paths and appends an add tile when fewer than
            // five remain. For example, three paths give [f1, f2, f3, null].
            imgList = data.getStringArrayListExtra("selectImgList");
            fileList.clear();
            for (int i = 0; i < imgList.size(); i++) {
                fileList.add(new File(imgList.get(i)));
            }
            if (imgList.size() < 5)
                fileList.add(null);
            addProjectImgAdapter.notifyDataSetChanged();
        } else if (resultCode == Activity.RESULT_OK) {
            // Inserts the picked or captured file at size − 1, before the last entry, where the
            // trailing add tile usually sits.
            if (requestCode == MSG.PHOTO_REQUEST_GALLERY) {
                String imgPath = imageUtils.getPicPath(this, data);
                addProjectImgAdapter.addItemAtIndex(fileList.size() - 1, imageUtils.getPicToFile(imgPath));
            } else if (requestCode == MSG.PHOTO_REQUEST_TAKEPHOTO) {
                addProjectImgAdapter.addItemAtIndex(fileList.size() - 1, imageUtils.getFiles());
            }
            isClickGrallery = true;

        }

    }

    public class MyDownLoadBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String path = intent.getStringExtra("selectImg");
            // Inserts before a trailing add tile, otherwise appends at the end.
            fileList.add((fileList.size() > 0 && fileList.get(fileList.size() - 1) == null) ? fileList.size() - 1 : fileList.size(), new File(path));
            // Drops the add tile once it would be the sixth entry. For example, [f1..f4, null]
            // plus f5 becomes [f1..f5].
            if (fileList.size() > 5 && fileList.get(fileList.size() - 1) == null) {
                fileList.remove(fileList.size() - 1);
            }

            addProjectImgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.tv_text1:
                // The category gallery needs a chosen category. It receives fileList.size() − 1 as
                // imgSize and the category id, under request 300.
                if (!"".equals(tv_project_class.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("imgSize", fileList.size() - 1);
                    bundle.putInt("itemimg_id", itemType);
                    startActivityForResult(KKMGalleryActivity.class, bundle, 300);
                } else {
                    ToastUtils.showShort("请先选择项目分类");
                }

                break;
            case R.id.tv_text2:
                // The other two options open the system gallery and, if camera permission is held,
                // the camera. Their files come back through the RESULT_OK branch.
                imageUtils.fecthFromGallery(this);
                break;
            case R.id.tv_text3:
                if (hasPermission(Manifest.permission.CAMERA)) {
                    imageUtils.openCamera(this);
                }
                break;
            // The cancel button of the exit dialog closes the screen and drops unsaved edits.
            case R.id.cancel_Button:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action, so leaving always goes through the exit dialog.
        exitDialog.show();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus only turns the calculation on; losing focus never turns it off.
        if (hasFocus) {
            isClick = true;
        }
    }
}
