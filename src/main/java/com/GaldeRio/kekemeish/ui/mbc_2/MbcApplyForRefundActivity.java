/*
 * Screen for requesting a refund on one purchased item. It reads the item, its quantity and the
 * freight from the intent extras and shows them. The user picks a reason from a text picker,
 * enters a refund amount that is capped at the item total, and attaches up to five photos from the
 * gallery or the camera. The photos can also be reviewed in a preview screen. Submitting passes
 * everything to the presenter. On success, updateUI opens the result screen and pops the activity
 * stack.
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
 * 申请退款
 */
public class MbcApplyForRefundActivity extends BaseActivity<MbcApplyForAfterSalesPresenterCompl>
        implements ApplyForAfterSalesContacts.IAfterSalesView, SelectUpLoadPicTypeDialog.OnSelectPicDialogListener,
        TextPickerDialog.OnPickerClickListener {

    /**
     * Labels from the shared after-sales layout; initStaticView relabels several of them for the
     * refund case. tv_exchange_goods_txt holds the chosen reason and
     * tv_exchange_goods_instructions the refund note.
     */
    private TextView tv_vendor_name, tv_goods_name, tv_single_price, tv_buy_count, tv_exchange_goods_txt, tv_exchange_goods_instructions,
            tv_complete, tv_info, tv_difference_price, tv_select_info, tv_refund_price;
    /**
     * Editable refund amount with a fixed "¥" prefix and at most two decimals. It is clamped to
     * totalprice when the user presses Done or focus leaves the field.
     */
    private FixedEditText tv_goods_difference_price;
    private LinearLayout linear_exchange_goods_info;
    private ImageView img_goods_photo;
    private SelectUpLoadPicTypeDialog dialog;
    private ImgUpLoadUtils imageUtils;
    /**
     * Picked photo files plus, while there are fewer than five, one trailing null entry that the
     * adapter shows as the add tile.
     */
    private List<File> imageSelectList;
    private RecyclerView imgRecycleView;
    private CompressPhotoUtils compressUtil;
    private AddEvaluateImgAdapter adapter;
    /**
     * Path strings reused for three purposes: the gallery result, the paths sent to the preview,
     * and the paths returned from it.
     */
    private ArrayList<String> imgUpLoadList;
    private TextPickerDialog pickerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mbc_apply_for_after_sales;
    }

    /**
     * Read from the "type" extra (0 if absent) and passed unchanged to apply_Reimburse.
     */
    private int afterSalesType = 0;
    private ShoppingGoodsInfo goodsInfo;

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter must exist before onClick runs, because submit calls mPresenter.
        createPresenter(new MbcApplyForAfterSalesPresenterCompl(this));
        setTitleBar(txtTitle, "申请退款", null);
        tv_select_info = findViewById(R.id.tv_select_info);
        tv_difference_price = findViewById(R.id.tv_difference_price);
        tv_refund_price = findViewById(R.id.tv_refund_price);
        tv_info = findViewById(R.id.tv_info);
        tv_select_info.setText("退款原因：");
        tv_difference_price.setText("退款金额：");
        tv_refund_price.setVisibility(View.VISIBLE);
        tv_info.setText("退款说明:");
        tv_vendor_name = findViewById(R.id.tv_vendor_name);
        img_goods_photo = findViewById(R.id.img_goods_photo);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_single_price = findViewById(R.id.tv_single_price);
        tv_buy_count = findViewById(R.id.tv_buy_count);
        linear_exchange_goods_info = findViewById(R.id.linear_exchange_goods_info);
        tv_exchange_goods_txt = findViewById(R.id.tv_exchange_goods_txt);
        tv_goods_difference_price = findViewById(R.id.tv_goods_difference_price);
        tv_exchange_goods_instructions = findViewById(R.id.tv_exchange_goods_instructions);
        tv_complete = findViewById(R.id.tv_complete);
        imgRecycleView = findViewById(R.id.imgRecycleView);
        // Attached photos are laid out three per row.
        imgRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        tv_goods_difference_price.setFixedText("¥");
        tv_goods_difference_price.setDrawableClk(this);
        // The reason row opens the picker; tv_complete submits.
        linear_exchange_goods_info.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        //限制最多只可以输入两位小数
        tv_goods_difference_price.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        // On Done, an amount larger than the total is replaced by totalprice. For example, with a
        // total of 25 an entry of 30 becomes the total text. This relies on totalprice having been
        // set by initStaticData.
        tv_goods_difference_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!tv_goods_difference_price.getText().toString().isEmpty()
                            && Double.valueOf(tv_goods_difference_price.getText().toString()) > Double.valueOf(totalprice)) {
                        tv_goods_difference_price.setText(totalprice);
                    }
                    // Returning true consumes the Done action, so the default IME handling does
                    // not run.
                    Util.showSoftInput(MbcApplyForRefundActivity.this);
                    return true;
                }
                return false;
            }
        });
        // Applies the same cap when the field loses focus, so leaving the field by tapping
        // elsewhere is also clamped.
        tv_goods_difference_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {

                    if (!tv_goods_difference_price.getText().toString().isEmpty()
                            && Double.valueOf(tv_goods_difference_price.getText().toString()) > Double.valueOf(totalprice)) {
                        tv_goods_difference_price.setText(totalprice);
                    }
                }
            }
        });
    }

    /**
     * Formatted item total (unit price × quantity). It is both the cap for the amount field and
     * the total sent with the request.
     */
    private String totalprice;

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras, goodsInfo and totalprice stay null.
        if (intent.getExtras() != null) {
            afterSalesType = intent.getExtras().getInt("type");
            goodsInfo = (ShoppingGoodsInfo) intent.getExtras().getSerializable("goodsResponse");
            String freight = intent.getExtras().getString("freight");
            if (goodsInfo != null) {
                if (goodsInfo.getName() != null)
                    tv_goods_name.setText(goodsInfo.getName());
                tv_buy_count.setText("x" + goodsInfo.getNumber());
                // The unit price string is parsed as a long and multiplied by the quantity, then
                // formatted. For example, price "1250" with number 2 gives "2500" before
                // NumberUtils.resetPrice.
                totalprice = NumberUtils.resetPrice(String.valueOf(Long.valueOf(goodsInfo.getPrice()) * goodsInfo.getNumber()));
                // Prefills the amount with the full total, so the default request is the whole
                // item amount.
                tv_goods_difference_price.setText(totalprice);
                // Shows the goods total and the separately formatted freight from the "freight"
                // extra.
                tv_refund_price.setText("实付款：商品¥" + totalprice + "+运费¥" + NumberUtils.resetPrice(freight));
                if (goodsInfo.getPrice() != null)
                    tv_single_price.setText("单价:¥" + NumberUtils.resetPrice(goodsInfo.getPrice()));
                if (goodsInfo.getGoodsIcon() != null)
                    GlideImageLoader.getInstance().roundImage(this, img_goods_photo, "http://203.0.113.10/images/kkmmbcimg/" + goodsInfo.getGoodsIcon());
            }
        }
        imgUpLoadList = new ArrayList<>();
        imageSelectList = new ArrayList<>();
        // The list starts with only the null entry, so the grid first shows just the add tile.
        imageSelectList.add(0, null);
        adapter = new AddEvaluateImgAdapter(this, imageSelectList, 5, R.drawable.bg_upload_img);
        imgRecycleView.setAdapter(adapter);
        dialog = new SelectUpLoadPicTypeDialog(this);
        dialog.setOnDialogDismissListener(this);
        imageUtils = new ImgUpLoadUtils();
        compressUtil = new CompressPhotoUtils();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the null add tile while the list has fewer than six entries opens the
                // photo source dialog. Any other tap collects the non-null paths and opens
                // PreViewActivity with request code 201; its result comes back with result code
                // 400.
                if (imageSelectList.get(position) == null && imageSelectList.size() < 6) {
                    dialog.show();
                } else {
                    imgUpLoadList.clear();
                    for (int i = 0; i < imageSelectList.size(); i++) {
                        if (imageSelectList.get(i) != null)
                            imgUpLoadList.add(imageSelectList.get(i).getAbsolutePath());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("selectImgList", imgUpLoadList);
                    startActivityForResult(PreViewActivity.class, bundle, 201);
                }
            }
        });
        // The chosen reason arrives in OnPickerView.
        pickerDialog = new TextPickerDialog(this);
        pickerDialog.setOnPickerClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_complete:
                // The entered amount is scaled by 100 for the request, so "12.5" becomes 12.5 *
                // 100 = 1250.0 and is sent as "1250.0"; an empty amount goes on as "" for the
                // presenter's check. The image list is passed as is, including the trailing null
                // add tile when there are fewer than five pictures.
                String amount = tv_goods_difference_price.getText().toString();
                // goodsInfo.getId() requires the goodsResponse extra to have been present.
                mPresenter.apply_Reimburse(afterSalesType, goodsInfo.getId(),
                        tv_exchange_goods_txt.getText().toString(), amount.isEmpty() ? "" : String.valueOf(new BigDecimal(amount).multiply(new BigDecimal(100)).doubleValue()),
                        totalprice, tv_exchange_goods_instructions.getText().toString(), imageSelectList);
                break;
            case R.id.linear_exchange_goods_info:
                // Reasons come from R.array.cancel_order_cause, and the title is set after the
                // dialog is shown.
                pickerDialog.showDialog(getResources().getStringArray(R.array.cancel_order_cause));
                pickerDialog.setDialogTitle("退货原因");
                break;
            case R.id.linear_difference_price:
                // Moves focus to the amount field and calls Util.showSoftInput.
                tv_goods_difference_price.requestFocus();
                Util.showSoftInput(this);
                break;
            default:
                break;
        }
    }

    /**
     * 打开相册
     */
    @Override
    public void startLocalGallery() {
        // Request code MSG.PHOTO_REQUEST_GALLERY is handled in onActivityResult; the gallery allows
        // at most 5 picks.
        ImageSelectorUtils.openPhoto(this, MSG.PHOTO_REQUEST_GALLERY, false, 5);
    }

    /**
     * 开启相机获取图片
     */
    @Override
    public void startTakePic() {
        // The camera result returns as PHOTO_REQUEST_TAKEPHOTO, and the image path is then read
        // back from imageUtils.getFilePath().
        imageUtils.openCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results from the gallery or camera are handled here; the preview's
        // result code 400 is handled in the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MSG.PHOTO_REQUEST_GALLERY:
                    imgUpLoadList = data.getStringArrayListExtra("select_result");
                    // The count includes the placeholder. For example, 3 photos plus null is 4;
                    // adding 2 picks gives 6 and is accepted, while 3 picks gives 7 and shows the
                    // toast.
                    if (imageSelectList.size() + imgUpLoadList.size() <= 6) {
                        //去空
                        for (int i = 0; i < imageSelectList.size(); i++) {
                            if (imageSelectList.get(i) == null)
                                imageSelectList.remove(i);
                        }
                        // The compressor's previous file list is cleared first so that only this
                        // batch is returned. Compressed paths are appended in the callback, after
                        // the null entries were removed.
                        compressUtil.clearFileList();
                        compressUtil.CompressPhoto(this, imgUpLoadList, new CompressPhotoUtils.CompressCallBack() {
                            @Override
                            public void success(List<String> list) {
                                for (int i = 0; i < list.size(); i++) {
                                    imageSelectList.add(new File(list.get(i)));
                                }
                                // The add tile is re-added only while there are fewer than five
                                // photos. For example, 3 photos get a null tile; 5 photos do not.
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
                    // Path of the photo the camera just wrote, as recorded by ImgUpLoadUtils.
                    String pathUrl = imageUtils.getFilePath();
                    if (imageSelectList.size() <= 6) {
                        //去空
                        for (int i = 0; i < imageSelectList.size(); i++) {
                            if (imageSelectList.get(i) == null)
                                imageSelectList.remove(i);
                        }
                        // The camera image is scaled with 1280×720 bounds, saved with the current
                        // list size as the index argument, and appended at the end.
                        imageSelectList.add(imageSelectList.size(), new File(BitmapUtils.SaveBitmap(BitmapUtils.ratio(pathUrl, 1280f, 720f), imageSelectList.size())));
                        // Re-adds the add tile after the new photo while fewer than five photos
                        // are attached.
                        if (imageSelectList.size() < 5) {
                            imageSelectList.add(null);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort("最多上传5张照片");
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == 400) {
            // The preview returns the remaining paths under "selectImgList". The list is rebuilt
            // from them, so photos removed in the preview disappear here too.
            imgUpLoadList = data.getStringArrayListExtra("selectImgList");
            imageSelectList.clear();
            for (int i = 0; i < imgUpLoadList.size(); i++) {
                imageSelectList.add(new File(imgUpLoadList.get(i)));
            }
            // As with the other results, the add tile is appended only when fewer than five photos
            // remain.
            if (imageSelectList.size() < 5) {
                imageSelectList.add(null);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateUI(String afterSales_id) {
        // On success, opens MbcPaySuccessActivity with tag 2 and the returned after-sales id as
        // "order_id".
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 2);
        bundle.putString("order_id", afterSales_id);
        startActivity(MbcPaySuccessActivity.class, bundle);
        //销毁页面
        if (StackManager.getInstance().isExisted(AfterSalesManagerActivity.class)) {
            StackManager.getInstance().popTopActivitys(AfterSalesManagerActivity.class);
        } else {
            StackManager.getInstance().popTopActivitys(HomeActivity.class);
        }
    }

    @Override
    public void OnPickerView(String content, int newVal) {
        // Shows the chosen reason, which submit later reads from tv_exchange_goods_txt, and
        // enables the submit button.
        tv_exchange_goods_txt.setText(content);
        tv_complete.setEnabled(true);
    }
}
