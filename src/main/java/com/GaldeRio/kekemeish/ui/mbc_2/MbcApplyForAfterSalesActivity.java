/*
 * Builds the screen for requesting an exchange or other after-sales service on one purchased item.
 * It shows the item passed in the launching intent and lets the user pick a reason from a list
 * dialog. The user can enter a price difference, capped at the item total, and attach photos from
 * the gallery or camera. The photo grid adapter and the submit call share imageSelectList, where a
 * null entry is the add-photo cell; onActivityResult rebuilds that list after gallery, camera and
 * preview results. Tapping complete hands everything to the presenter, whose updateUI callback
 * opens the success screen and unwinds the back stack.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.mbc.ShoppingGoodsInfo;
import com.GaldeRio.kekemeish.decoupled.ApplyForAfterSalesContacts;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.MbcApplyForAfterSalesPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.AddEvaluateImgAdapter;
import com.GaldeRio.kekemeish.ui.projection.HomeActivity;
import com.GaldeRio.kekemeish.ui.projection.PreViewActivity;
import com.GaldeRio.kekemeish.utils.BitmapUtils;
import com.GaldeRio.kekemeish.utils.CompressPhotoUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.ImgUpLoadUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.SelectUpLoadPicTypeDialog;
import com.GaldeRio.kekemeish.widget.dialog.TextPickerDialog;
import com.GaldeRio.kekemeish.widget.view.edit.DecimalDigitsInputFilter;
import com.GaldeRio.kekemeish.widget.view.edit.FixedEditText;
import com.kekemei.galderio.imageselector.utils.ImageSelectorUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe(申请售后页面)
 */
public class MbcApplyForAfterSalesActivity extends BaseActivity<MbcApplyForAfterSalesPresenterCompl> implements ApplyForAfterSalesContacts.IAfterSalesView, SelectUpLoadPicTypeDialog.OnSelectPicDialogListener, TextPickerDialog.OnPickerClickListener {


    private TextView tv_vendor_name;
    private ImageView img_goods_photo;
    private TextView tv_goods_name;
    private TextView tv_single_price;
    private TextView tv_buy_count;
    /**
     * Difference amount typed in currency units with a fixed currency prefix; on submit its text
     * is converted by multiplying by 100.
     */
    private FixedEditText tv_goods_difference_price;
    private EditText tv_exchange_goods_instructions;
    private TextView tv_complete;
    private RecyclerView imgRecycleView;

    //选择图片，拍照弹窗
    private SelectUpLoadPicTypeDialog dialog;
    //选择图片adapter
    private AddEvaluateImgAdapter adapter;
    private ImgUpLoadUtils imageUtils;
    //上传的图片list列表
    private ArrayList<String> imgUpLoadList;
    /**
     * Files shown in the photo grid and sent with the request; a null element is the add-photo
     * cell, and the list starts holding only that null.
     */
    private List<File> imageSelectList;
    private TextView tv_exchange_goods_txt;
    private LinearLayout linear_exchange_goods_info;
    private LinearLayout linear_difference_price;
    private ShoppingGoodsInfo goodsInfo;

    private TextPickerDialog pickerDialog;
    /**
     * Formatted item total (unit price times count); the difference field is capped at it, and it
     * is sent with the request. It stays null when the intent carries no goods info.
     */
    private String totalprice;
    private CompressPhotoUtils compressUtil;

    /**
     * Application type passed to the presenter; replaced by the "type" extra whenever the intent
     * has extras, which gives 0 if that key is absent.
     */
    private int type = 2; //申请类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_mbc_apply_for_after_sales;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter must exist before onClick reaches mPresenter.apply_Reimburse.
        createPresenter(new MbcApplyForAfterSalesPresenterCompl(this));
        setTitleBar(txtTitle, "申请换货", null);
        tv_vendor_name = findViewById(R.id.tv_vendor_name);
        img_goods_photo = findViewById(R.id.img_goods_photo);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_single_price = findViewById(R.id.tv_single_price);
        tv_buy_count = findViewById(R.id.tv_buy_count);
        linear_exchange_goods_info = findViewById(R.id.linear_exchange_goods_info);
        tv_exchange_goods_txt = findViewById(R.id.tv_exchange_goods_txt);

        linear_difference_price = findViewById(R.id.linear_difference_price);
        tv_goods_difference_price = findViewById(R.id.tv_goods_difference_price);
        tv_exchange_goods_instructions = findViewById(R.id.tv_exchange_goods_instructions);
        tv_complete = findViewById(R.id.tv_complete);
        imgRecycleView = findViewById(R.id.imgRecycleView);
        // Photo grid shows three cells per row.
        imgRecycleView.setLayoutManager(new GridLayoutManager(MbcApplyForAfterSalesActivity.this, 3));

        linear_exchange_goods_info.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        linear_difference_price.setOnClickListener(this);
        tv_goods_difference_price.setFixedText("¥");
        tv_goods_difference_price.setDrawableClk(this);
        tv_goods_difference_price.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        tv_goods_difference_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME Done is consumed; other actions return false so the default editor
                // handling still runs.
                boolean isHandled = false;
                switch (actionId) {
                    // On Done a value above the total is replaced by the total, e.g. total 59.90
                    // and input 80 leaves 59.90; an empty field is skipped before parsing.
                    case EditorInfo.IME_ACTION_DONE:
                        //差价不能超过商品总价
                        if (!tv_goods_difference_price.getText().toString().isEmpty()
                                && Double.valueOf(tv_goods_difference_price.getText().toString()) > Double.valueOf(totalprice)) {
                            tv_goods_difference_price.setText(totalprice);
                        }
                        Util.showSoftInput(MbcApplyForAfterSalesActivity.this);
                        isHandled = true;
                        break;

                    default:
                        break;

                }
                return isHandled;
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras, goodsInfo stays null and type keeps its default of 2.
        if (intent.getExtras() != null) {
            type = intent.getExtras().getInt("type");
            goodsInfo = (ShoppingGoodsInfo) intent.getExtras().getSerializable("goodsResponse");
            if (goodsInfo != null) {
                if (goodsInfo.getName() != null) {
                    tv_goods_name.setText(goodsInfo.getName());
                }
                tv_buy_count.setText("x" + goodsInfo.getNumber());
                // Price is a numeric string multiplied by the count before formatting, e.g. "1990"
                // times 3 gives "5970", which resetPrice then formats.
                totalprice = NumberUtils.resetPrice(String.valueOf(Long.valueOf(goodsInfo.getPrice()) * goodsInfo.getNumber()));
                // The difference field starts out holding the full item total.
                tv_goods_difference_price.setText(totalprice);
                if (goodsInfo.getPrice() != null) {
                    tv_single_price.setText("¥" + NumberUtils.resetPrice(goodsInfo.getPrice()));
                }
                if (goodsInfo.getGoodsIcon() != null) {
                    GlideImageLoader.getInstance().roundImage(this, img_goods_photo, "http://203.0.113.10/images/kkmmbcimg/" + goodsInfo.getGoodsIcon());
                }
            }
        }

        imgUpLoadList = new ArrayList<>();
        imageSelectList = new ArrayList<>();
        imageSelectList.add(0, null);
        // The adapter holds this same list instance, so the in-place edits in onActivityResult
        // show up once notifyDataSetChanged is called.
        adapter = new AddEvaluateImgAdapter(this, imageSelectList, 5, R.drawable.bg_upload_img);
        imgRecycleView.setAdapter(adapter);
        dialog = new SelectUpLoadPicTypeDialog(this);
        dialog.setOnDialogDismissListener(this);

        imageUtils = new ImgUpLoadUtils();

        compressUtil = new CompressPhotoUtils();
        //选择图片或者上传图片回调
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the null add cell while the list has fewer than six entries opens the
                // gallery/camera chooser; any other tap previews the chosen photos.
                if (imageSelectList.get(position) == null && imageSelectList.size() < 6) {
                    dialog.show();
                } else {
                    imgUpLoadList.clear();
                    for (int i = 0; i < imageSelectList.size(); i++) {
                        if (imageSelectList.get(i) != null) {
                            imgUpLoadList.add(imageSelectList.get(i).getAbsolutePath());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("selectImgList", imgUpLoadList);
                    // Preview uses request code 201; its reply is handled by the result code 400
                    // branch of onActivityResult.
                    startActivityForResult(PreViewActivity.class, bundle, 201);
                }
            }
        });
        pickerDialog = new TextPickerDialog(this);
        pickerDialog.setOnPickerClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_complete:
                // Amount conversion example: "12.5" becomes 1250 via BigDecimal and is sent as
                // "1250.0"; an empty field is sent as "".
                String amount = tv_goods_difference_price.getText().toString();
                // Arguments in order: type, item id, chosen reason text, converted difference,
                // formatted total, the instructions text and the photo list including any null add
                // cell.
                mPresenter.apply_Reimburse(type, goodsInfo.getId(), tv_exchange_goods_txt.getText().toString(), amount.isEmpty() ? "" : String.valueOf(new BigDecimal(amount).multiply(new BigDecimal(100)).doubleValue()), totalprice, tv_exchange_goods_instructions.getText().toString(), imageSelectList);
                break;

            case R.id.linear_exchange_goods_info:
                // Reasons come from the cancel_order_cause array; the dialog title is set after it
                // is shown.
                pickerDialog.showDialog(getResources().getStringArray(R.array.cancel_order_cause));
                pickerDialog.setDialogTitle("退货原因");
                break;

            case R.id.linear_difference_price:
                // Tapping the difference row moves focus into the amount field.
                tv_goods_difference_price.requestFocus();
                Util.showSoftInput(this);
                break;
        }
    }

    @Override
    public void startLocalGallery() {
        // Request code MSG.PHOTO_REQUEST_GALLERY and the limit of 5 match the gallery branch in
        // onActivityResult.
        ImageSelectorUtils.openPhoto(this, MSG.PHOTO_REQUEST_GALLERY, false, 5);
    }

    @Override
    public void startTakePic() {
        // The camera result arrives under request code MSG.PHOTO_REQUEST_TAKEPHOTO, where the saved
        // path is read back from imageUtils.
        imageUtils.openCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and the preview's 400 code are handled; any other result leaves the photo
        // list unchanged.
        if (resultCode == RESULT_OK) {
            String pathUrl;
            switch (requestCode) {
                case MSG.PHOTO_REQUEST_GALLERY:
                    // Paths picked in the gallery replace the scratch list.
                    imgUpLoadList = data.getStringArrayListExtra("select_result");
                    // The count includes the null add cell, e.g. two photos plus the cell make 3,
                    // and 3 new picks give 6, which still passes.
                    if ((imageSelectList.size() + imgUpLoadList.size()) <= 6) {
                        // The null add cell is removed so that new files are appended after the
                        // existing photos and the cell can be put back at the end.
                        for (int i = 0; i < imageSelectList.size(); i++) {
                            if (imageSelectList.get(i) == null) {
                                imageSelectList.remove(i);
                            }
                        }

                        // The compressor's previous batch is cleared first so earlier files are
                        // not returned again.
                        compressUtil.clearFileList();
                        compressUtil.CompressPhoto(this,imgUpLoadList,new CompressPhotoUtils.CompressCallBack() {
                            @Override
                            public void success(List<String> imgcompressUrl) {
                                for (int i = 0; i < imgcompressUrl.size(); i++) {
                                    imageSelectList.add(new File(imgcompressUrl.get(i)));
                                }
                                if (imageSelectList.size() < 5) {
                                    imageSelectList.add(null);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        ToastUtils.showShort("最多上传5张照片");
                    }
                    break;
                case MSG.PHOTO_REQUEST_TAKEPHOTO:
                    // Path where the photo from imageUtils.openCamera was saved.
                    pathUrl = imageUtils.getFilePath();
                    if (imageSelectList.size() <= 6) {
                        for (int i = 0; i < imageSelectList.size(); i++) {
                            if (imageSelectList.get(i) == null) {
                                imageSelectList.remove(i);
                            }
                        }
                        // The shot is scaled with BitmapUtils.ratio at 1280 by 720 and saved under
                        // the current list size as its index, and the resulting file is appended.
                        imageSelectList.add(imageSelectList.size(), new File(BitmapUtils.SaveBitmap(BitmapUtils.ratio(pathUrl, 1280f, 720f), imageSelectList.size())));
                        if (imageSelectList.size() < 5) {
                            imageSelectList.add(null);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort("最多上传5张照片");
                    }

                    break;
            }
        } else if (resultCode == 400) {
            imgUpLoadList = data.getStringArrayListExtra("selectImgList");
            imageSelectList.clear();
            for (int i = 0; i < imgUpLoadList.size(); i++) {
                imageSelectList.add(new File(imgUpLoadList.get(i)));
            }
            if (imageSelectList.size() < 5) {
                imageSelectList.add(null);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnPickerView(String dialogTitle, int position) {
        // The picked reason is shown and the complete button is enabled, so a submit can follow
        // the choice.
        tv_exchange_goods_txt.setText(dialogTitle);
        tv_complete.setEnabled(true);
    }

    @Override
    public void updateUI(String afterSales_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 2);
        bundle.putString("order_id", afterSales_id);
        startActivity(MbcPaySuccessActivity.class, bundle);
        if (StackManager.getInstance().isExisted(AfterSalesManagerActivity.class)) {
            StackManager.getInstance().popTopActivitys(AfterSalesManagerActivity.class);
        } else {
            StackManager.getInstance().popTopActivitys(HomeActivity.class);
        }
    }
}
