/*
 * Collects feedback text plus up to six photos and hands both to FeedBackPresenterCompl. imageList
 * holds the chosen photo Files, followed by a null "add" cell while there are fewer than six, and
 * the adapter shows them in a three-column grid. Tapping the null cell opens
 * SelectUpLoadPicTypeDialog, which calls back startLocalGallery or startTakePic. onActivityResult
 * then compresses or scales the new photos, appends them, restores the null cell and refreshes the
 * grid. Tapping a photo opens PreViewActivity with the paths, and a result code of 400 from there
 * rebuilds imageList from the paths it returns.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.FeedBackPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.AddEvaluateImgAdapter;
import com.GaldeRio.kekemeish.utils.BitmapUtils;
import com.GaldeRio.kekemeish.utils.CompressPhotoUtils;
import com.GaldeRio.kekemeish.utils.ImgUpLoadUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.SelectUpLoadPicTypeDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.kekemei.galderio.imageselector.utils.ImageSelectorUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenterCompl> implements SelectUpLoadPicTypeDialog.OnSelectPicDialogListener {

    private EditText et_content;
    private Button btn_complte;
    private SwipeMenuRecyclerView mRecycleView;
    private AddEvaluateImgAdapter adapter;
    /**
     * Invariant kept by each update path: photos first, then one trailing null as the add cell
     * when there are fewer than six photos.
     */
    private ArrayList<File> imageList;
    private SelectUpLoadPicTypeDialog dialog;
    private ImgUpLoadUtils imageUtils;
    /**
     * Reused scratch list: it holds paths sent to the preview, paths returned from the gallery,
     * and paths returned from the preview.
     */
    private ArrayList<String> imgList;
    private CompressPhotoUtils compressUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();

        createPresenter(new FeedBackPresenterCompl(this));
        setTitleBar(txtTitle, R.string.title_txt_feed_back, new TitleBar.TextAction("反馈记录") {
            @Override
            public void performAction(View view) {
                startActivity(FeedBackRecordActivity.class);
            }
        });

        et_content = findViewById(R.id.et_content);
        btn_complte = findViewById(R.id.btn_complte);

        mRecycleView = findViewById(R.id.rv_img);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecycleView.setLayoutManager(manager);

        btn_complte.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        imgList = new ArrayList<>();
        imageList = new ArrayList<>();
        // The list starts with only the add cell, so the grid first shows a single add button.
        imageList.add(0, null);
        adapter = new AddEvaluateImgAdapter(this, imageList);
        mRecycleView.setAdapter(adapter);
        dialog = new SelectUpLoadPicTypeDialog(this);
        dialog.setOnDialogDismissListener(this);
        imageUtils = new ImgUpLoadUtils();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the null add cell opens the picker dialog. A tap on any photo rebuilds
                // the path list without the null and opens the preview.
                if (imageList.get(position) == null && imageList.size() <= 6) {
                    dialog.show();
                } else {
                    imgList.clear();
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i) != null)
                            imgList.add(imageList.get(i).getAbsolutePath());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("selectImgList", imgList);
                    // Request code 201 is used here. The preview's answer is handled in
                    // onActivityResult by its result code 400, not by this request code.
                    startActivityForResult(PreViewActivity.class, bundle, 201);
                }
            }
        });
        compressUtil = new CompressPhotoUtils();


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_complte:

                String content = et_content.getText().toString();

                // Only a fully empty string is rejected; whitespace-only text passes this check.
                if (content.equals("")) {
                    ToastUtils.showLong("输入意见内容不得为空");
                    return;
                }

                //禁止表情输入
                if (Util.isEmoji(et_content.getText().toString())) {
                    ToastUtils.showLong("请勿输入表情符号");
                    return;
                }

                // imageList is passed as it stands, so it can still end with the null add cell.
                mPresenter.insertFeedBack(et_content.getText().toString(), imageList);

                break;
        }
    }

    @Override
    public void startLocalGallery() {
        // Gallery results come back under request code MSG.PHOTO_REQUEST_GALLERY.
        ImageSelectorUtils.openPhoto(this, MSG.PHOTO_REQUEST_GALLERY, false, 6);
    }

    @Override
    public void startTakePic() {
        // Camera results come back under request code MSG.PHOTO_REQUEST_TAKEPHOTO, and the photo
        // path is read back from imageUtils.
        imageUtils.openCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MSG.PHOTO_REQUEST_GALLERY:
                    // The selected paths replace imgList; the picker was opened with a limit of 6.
                    imgList = data.getStringArrayListExtra("select_result");

                    // The size count includes the add cell. Example: 4 photos plus the null make
                    // 5, so picking 2 gives 7 and is accepted, ending at 6 photos. Picking 3 gives
                    // 8 and shows the limit toast.
                    if (imageList.size() + imgList.size() <= 7) {
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i) == null) {
                                imageList.remove(i);
                            }
                        }
                        // The previous batch's file names are cleared before compressing, so the
                        // callback gets only this selection.
                        compressUtil.clearFileList();
                        compressUtil.CompressPhoto(FeedBackActivity.this, imgList, new CompressPhotoUtils.CompressCallBack() {
                            @Override
                            public void success(List<String> fileNames) {
                                // The compressed files are appended after the existing photos. The
                                // add cell is re-added only below six photos, and the grid is
                                // refreshed inside the callback because compression reports back
                                // through it.
                                for (int i = 0; i < fileNames.size(); i++) {
                                    imageList.add(new File(fileNames.get(i)));
                                }

                                if (imageList.size() < 6) {
                                    imageList.add(null);
                                }

                                adapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        ToastUtils.showShort("最多上传6张服务照片");
                    }
                    break;

                case MSG.PHOTO_REQUEST_TAKEPHOTO:

                    // openCamera stored this path in imageUtils before the camera started.
                    String pathUrl = imageUtils.getFilePath();

                    if (imageList.size() <= 7) {
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i) == null) {
                                imageList.remove(i);
                            }
                        }
                        //压缩成bitmap 保存本地
                        File filesss = new File(BitmapUtils.SaveBitmap(BitmapUtils.ratio(pathUrl, 1280, 720), imageList.size()));

                        imageList.add(imageList.size(), filesss);
                        if (imageList.size() < 6) {
                            imageList.add(null);
                        }

                        adapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.showShort("最多上传6张服务照片");
                    }

                    break;
            }
        } else if (resultCode == 400) {
            // Result 400 comes back from the preview with the remaining paths. The grid is rebuilt
            // from them, which drops any photos removed there, and the add cell is put back when
            // fewer than six remain.
            imgList = data.getStringArrayListExtra("selectImgList");
            imageList.clear();
            for (int i = 0; i < imgList.size(); i++) {
                imageList.add(new File(imgList.get(i)));
            }

            if (imageList.size() < 6) {
                imageList.add(null);
            }
            adapter.notifyDataSetChanged();

        }
    }
}
