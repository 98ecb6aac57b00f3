/*
 * Shows one of two poster images, chosen by the "type" extra, and lets the user share it. The
 * share action in the title bar draws the ImageView into a bitmap, saves it under
 * AppString.IMAGEPATH with a timestamped name, gives the path to the ShareDialog and then asks the
 * media scanner to index the file. The dialog is built in initStaticData, before the share action
 * can be tapped.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.utils.BitmapUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>活动海报<p>
 */

public class ActivityImgActivity extends BaseActivity {

    private ImageView image;
    private File file;
    private ShareDialog dialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_activityimg;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "", new TitleBar.ImageAction(R.drawable.ic_share_gray) {
            @Override
            public void performAction(View view) {
                saveFile();
            }
        });
        image = findViewById(R.id.image);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Only "shitidian" and "zhibo" set a title and a drawable; any other value leaves the
        // title empty and the image with no background.
        String type = intent.getExtras().getString("type");
        if (type.equals("shitidian")){
            txtTitle.setTitle("美容实体店护航计划");
            image.setBackground(getResources().getDrawable(R.drawable.icon_shitidian));
        }else if (type.equals("zhibo")){
            txtTitle.setTitle("直播课堂");
            image.setBackground(getResources().getDrawable(R.drawable.icon_zhibo));
        }
        // Built once here; each share only updates its image path and shows it.
        dialog = new ShareDialog(this,2);
    }

    private void saveFile() {
        //图片保存地址，和保存图片的名字
        file = BitmapUtils.saveFile(Util.loadBitmapFromView(image), AppString.IMAGEPATH, getPhotoFileName());
        dialog.setImagePath(file.getPath());
        dialog.show();
        //发送广播，通知系统扫描该图片，使其出现在相册中
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    /**
     * 使用当前系统时间作为图片名称
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'poster' is kept as literal text, so names have the form
        // poster_yyyyMMdd_HHmmss.jpg; two saves within the same second produce the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'poster'_yyyyMMdd_HHmmss");
        return dateFormat.format(date)+".jpg";
    }
}
