/*
 * Edits a personal album of at most nine photos kept in photoList, shown either as a 3-column grid
 * or as a no-result placeholder inside linear_content. Pictures picked through an image picker get
 * a watermark, are saved, and are appended. Tapping a photo opens a previewer, whose result code
 * 400 returns the remaining photos and the deleted images. Leaving by the title's back button or
 * by system back returns result 201 with photoList and deleteImgArray to the caller.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.MyInfoResponse;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.ui.adapter.StaffPhotoAdapter;
import com.GaldeRio.kekemeish.utils.BitmapUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.kekemei.galderio.imageselector.utils.ImageSelectorUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 类描述：员工管理-照片
 */

public class StaffPhotoActivity extends BaseActivity{

    private LinearLayout linear_content;
    private RecyclerView recyclerview;
    private StaffPhotoAdapter adapter;
    private Button btn_addphoto;
    /**
     * Taken from the "photoList" extra, or started empty when no extras arrive. Both the picker
     * and the previewer change this same list object.
     */
    private ArrayList<MyInfoResponse.Photo> photoList;
    private View noresultView;
    /**
     * Collects deleted images across all preview sessions and is never cleared. It goes back to
     * the caller on exit.
     */
    private ArrayList<String> deleteImgArray;
    private List<String> imgClipList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_photo;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle,"个人相册",null);
        linear_content = findViewById(R.id.linear_content);
        recyclerview = findViewById(R.id.recyclerview);
        btn_addphoto = findViewById(R.id.btn_addphoto);
        noresultView = getNotResultPage(R.layout.no_result_page,R.drawable.bg_not_order_result,"快来添加你的靓照吧~");
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        btn_addphoto.setOnClickListener(this);
        // Duplicates onBackPressed, so both exits return the same result code and extras.
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("photoList",photoList);
                intent.putExtra("deleteImgArray",deleteImgArray);
                setResult(201,intent);
                finish();
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The placeholder is only shown when no extras arrive; with extras, the grid stays in
        // place even if the list is empty.
        if(intent.getExtras()!=null){
            photoList = (ArrayList<MyInfoResponse.Photo>) intent.getExtras().getSerializable("photoList");
        }else{
            linear_content.removeAllViews();
            linear_content.addView(noresultView);
            linear_content.setGravity(Gravity.CENTER);
            photoList = new ArrayList<>();
        }

        if(photoList.size()>0){
            btn_addphoto.setText("继续添加");
        }
        deleteImgArray = new ArrayList<>();
        adapter = new StaffPhotoAdapter(this, photoList, R.layout.item_staff_photo);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(StaffPhotoActivity.this, PreViewPhotoActivity.class);
                intent.putExtra("selectImgList", photoList);
                intent.putExtra("position", position);
                startActivityForResult(intent, 200);
            }
        });



    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_addphoto:
                // The nine-photo cap is checked before opening the picker, and checked again on
                // return, because the picker can hand back several images.
                if (photoList.size() >= 9) {
                    ToastUtils.showLong("最多上传9张");
                } else {
                    ImageSelectorUtils.openPhotoAndClip(this, MSG.PHOTO_REQUEST_GALLERY);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == MSG.PHOTO_REQUEST_GALLERY) {
                ToastUtils.showLong("添加成功");
                // The grid replaces the placeholder before the batch size is checked.
                linear_content.removeAllViews();
                linear_content.addView(recyclerview);
                imgClipList = data.getStringArrayListExtra("select_result");
                // The whole batch is rejected if it would pass nine, e.g. 7 existing plus 3 picked
                // makes 10, so none are added.
                if(photoList.size()+imgClipList.size()<=9){
                    for (int i = 0; i < imgClipList.size(); i++) {
                        MyInfoResponse.Photo photo = new MyInfoResponse().new Photo();
                        Bitmap clippedPhoto = BitmapFactory.decodeFile(imgClipList.get(i));
                        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.ic_watermark);
                        // The y argument is photo height minus watermark height minus 20, e.g. an
                        // 800-pixel photo and a 60-pixel mark give 720. The x argument is fixed at
                        // 30.
                        Bitmap newBitmap = BitmapUtils.createWaterMaskBitmap(clippedPhoto, watermark, 30, clippedPhoto.getHeight() - watermark.getHeight() - 20);
                        photo.setPhoto(BitmapUtils.SaveBitmap(newBitmap,i));
                        photoList.add(photo);
                    }
                    adapter.notifyDataSetChanged();
                    btn_addphoto.setText("继续添加");
                }else{
                    ToastUtils.showShort("最多上传9张照片");
                }
            }
        }else if(resultCode ==400){
            photoList.clear();
            // Cleared and refilled instead of reassigned, so the object the adapter was created
            // with keeps the current photos.
            photoList.addAll((Collection<? extends MyInfoResponse.Photo>) data.getSerializableExtra("selectImgList"));
            deleteImgArray.addAll(data.getStringArrayListExtra("deleteImgList"));
            linear_content.removeAllViews();
            // An emptied album brings back the centred placeholder, and the button text goes back
            // to the first-add wording.
            if(photoList.size()>0){
                linear_content.addView(recyclerview);
                adapter.notifyDataSetChanged();
            }else{
                linear_content.addView(noresultView);
                linear_content.setGravity(Gravity.CENTER);
            }
            if(photoList.size()>0){
                btn_addphoto.setText("继续添加");
            }else{
                btn_addphoto.setText("添加照片");
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("photoList",photoList);
        intent.putExtra("deleteImgArray",deleteImgArray);
        setResult(201,intent);
        finish();
    }
}
