// Plain stand-in for the zxing scanner module's camera screen (no camera here): decodes a QR picture file with zxing core.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a code. Instead of a camera frame it reads a picture file: the path in the
 * {@link #EXTRA_IMAGE_PATH} extra, else the newest picture in the app's pictures folder
 * (getExternalFilesDir(DIRECTORY_PICTURES)). A decoded code is returned with result code
 * {@link #RESULT_SCANNED} and the text in the "servicecode" extra; nothing decodable cancels.
 */
public class CaptureActivity extends Activity {
    /** Optional: the picture file to scan. */
    public static final String EXTRA_IMAGE_PATH = "image_path";
    /** The result code of a decoded scan. */
    public static final int RESULT_SCANNED = 209;
    /** The result extra holding the decoded text. */
    public static final String EXTRA_SERVICE_CODE = "servicecode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        File file = path != null ? new File(path) : newestPicture();
        String text = file == null ? null : decode(file);
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_SERVICE_CODE, text);
            setResult(RESULT_SCANNED, data);
        }
        finish();
    }

    private File newestPicture() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        File newest = null;
        if (files != null) {
            for (File f : files) {
                String n = f.getName().toLowerCase();
                boolean image = n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg")
                        || n.endsWith(".webp") || n.endsWith(".bmp") || n.endsWith(".gif");
                if (f.isFile() && image && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return newest;
    }

    /** The text of the code in the picture, or null. */
    private static String decode(File file) {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
