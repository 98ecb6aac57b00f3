package com.GaldeRio.kekemeish.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.GaldeRio.kekemeish.global.AppString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, scaling and saving of pictures. Pictures prepared for upload go to the kkmshimg
 * folder on external storage (the folder DataCleanManager empties); pictures the user saves go
 * to the given folder.
 */
public class BitmapUtils {

    /** JPEG quality of saved pictures. */
    private static final int QUALITY = 80;

    /** The upload folder, external storage's kkmshimg (AppString.kkmshimg on a device). */
    private static File uploadDir() {
        return new File(Environment.getExternalStorageDirectory(), "kkmshimg");
    }

    /**
     * Saves the picture as a JPEG in the upload folder and returns its path; index keeps the
     * names of pictures saved in the same moment apart.
     */
    public static String SaveBitmap(Bitmap bitmap, int index) {
        File file = saveFile(bitmap, uploadDir().getPath(), "img_" + System.currentTimeMillis() + "_" + index + ".jpg");
        return file == null ? null : file.getPath();
    }

    /** Writes the picture as a JPEG to dir/fileName; null when it cannot be written. */
    public static File saveFile(Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
            return file;
        } catch (IOException e) {
            PrintLog.e("save picture failed", e);
            return null;
        }
    }

    /**
     * Writes downloaded picture bytes as AppString.IMAGEPATH/name.jpg and lets the gallery know.
     */
    public static void savaBitmap(Context context, String name, byte[] bytes) throws IOException {
        File folder = new File(AppString.IMAGEPATH);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** The picture file scaled down for upload (to fit 800 x 480). */
    public static Bitmap getimage(String path) {
        return ratio(path, 800f, 480f);
    }

    /**
     * Decodes the picture file at a power-of-two reduction so that it is not much larger than
     * pixelW x pixelH (either orientation).
     */
    public static Bitmap ratio(String path, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        float maxLong = Math.max(pixelW, pixelH);
        float maxShort = Math.min(pixelW, pixelH);
        int sample = 1;
        while (longSide / (sample * 2) >= maxLong || shortSide / (sample * 2) >= maxShort) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A picture sent as Base64 text, with or without a "data:image/...;base64," prefix. */
    public static Bitmap base64inBitmap(String base64) {
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** A copy of src with the mark drawn on it at (left, top). */
    public static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap mark, int left, int top) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(mark, left, top, null);
        return result;
    }
}
