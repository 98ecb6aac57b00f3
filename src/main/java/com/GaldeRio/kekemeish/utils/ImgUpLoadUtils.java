package com.GaldeRio.kekemeish.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.HelpPresenterCompl;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;

/**
 * Picks a picture for upload: from the gallery (MSG.PHOTO_REQUEST_GALLERY), from the camera
 * (MSG.PHOTO_REQUEST_TAKEPHOTO) or cropped (MSG.PHOTO_REQUEST_CUT). It remembers the file the
 * camera or the crop writes (getFilePath()), shows pictures in image views, and uploads them
 * through the HelpPresenterCompl set on it.
 */
public class ImgUpLoadUtils {

    /** Authority of the app's FileProvider (declared in the manifest). */
    private static final String AUTHORITY = "com.GaldeRio.kekemeish.fileprovider";

    private String filePath;
    private Bitmap bitmap;
    private HelpPresenterCompl helpPresenter;

    public void setIHelperPresenterCompl(HelpPresenterCompl presenter) {
        this.helpPresenter = presenter;
    }

    /** The file the camera or the last crop writes to. */
    public String getFilePath() {
        return filePath;
    }

    public File getFiles() {
        return new File(filePath);
    }

    private static File newPictureFile() {
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "kkmshimg");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private static Uri uriOf(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /** Opens the gallery; the picked picture comes back as request 100. */
    public void fecthFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, MSG.PHOTO_REQUEST_GALLERY);
    }

    /** Opens the camera writing to a new file (getFilePath()); it comes back as request 101. */
    public void openCamera(Activity activity) {
        File file = newPictureFile();
        filePath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, MSG.PHOTO_REQUEST_TAKEPHOTO);
    }

    /**
     * Opens the system crop screen for the picture (null: the camera file) at the aspect ratio
     * aspectX:aspectY; the crop is written to a new file (getFilePath()) and comes back as
     * request 102.
     */
    public void startPhotoZoom(Uri uri, Activity activity, int aspectX, int aspectY) {
        if (uri == null) {
            uri = uriOf(activity, new File(filePath));
        }
        File output = newPictureFile();
        filePath = output.getPath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, MSG.PHOTO_REQUEST_CUT);
    }

    /** The file path of a picture picked in the gallery (request 100). */
    public String getPicPath(Activity activity, Intent data) {
        Uri uri = data.getData();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && cursor.moveToFirst()) {
                    String path = cursor.getString(column);
                    if (path != null) {
                        return path;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    public File getPicToFile(String path) {
        return new File(path);
    }

    /** The cropped picture (request 102). */
    public File getPicToView() {
        return new File(filePath);
    }

    /** A smaller copy of the picture for upload. */
    public File getUpLoadFile(String path) {
        return new File(BitmapUtils.SaveBitmap(BitmapUtils.getimage(path), 0));
    }

    /**
     * Shows the picture (null: the camera file) in the view; with a HelpPresenterCompl set, it
     * is also uploaded as the staff photo.
     */
    public void setPicToView(Activity activity, ImageView imageView, String path) {
        String picture = path != null ? path : filePath;
        showPicture(imageView, BitmapUtils.getimage(picture));
        if (helpPresenter != null) {
            helpPresenter.uploadPicture(getUpLoadFile(picture));
        }
    }

    /** Shows the picture (null: the camera file) in the view, scaled to about width x height. */
    public void setPicToView(Activity activity, ImageView imageView, String path, int width, int height) {
        String picture = path != null ? path : filePath;
        showPicture(imageView, BitmapUtils.ratio(picture, width, height));
    }

    /**
     * Shows the picture at path in the view and uploads it to url with the params, the file under
     * the name key.
     */
    public void getPicToView(Activity activity, ImageView imageView, String path, String url, HttpParams params, String key) {
        showPicture(imageView, BitmapUtils.getimage(path));
        params.put(key, new File(path));
        helpPresenter.upLoadPicture(url, params);
    }

    private void showPicture(ImageView imageView, Bitmap picture) {
        bitmap = picture;
        if (picture != null) {
            imageView.setImageBitmap(picture);
        }
    }

    /** Frees the last picture shown through this helper. */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
