package com.GaldeRio.kekemeish.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks picked photos for upload off the main thread and hands back the paths of the smaller
 * copies.
 */
public class CompressPhotoUtils {

    /** Receives the paths of the compressed copies, in the order of the originals. */
    public interface CompressCallBack {
        void success(List<String> fileNames);
    }

    private final List<String> fileList = new ArrayList<>();

    /** Forgets the paths of an earlier batch. */
    public void clearFileList() {
        fileList.clear();
    }

    /**
     * Scales each photo to about 1280 x 720, saves it as a JPEG in the upload folder and then
     * calls back on the main thread. Photos that cannot be read are left out.
     */
    public void CompressPhoto(Context context, final ArrayList<String> paths, final CompressCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < paths.size(); i++) {
                    Bitmap bitmap = BitmapUtils.ratio(paths.get(i), 1280f, 720f);
                    if (bitmap != null) {
                        String path = BitmapUtils.SaveBitmap(bitmap, i);
                        if (path != null) {
                            fileList.add(path);
                        }
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(fileList);
                    }
                });
            }
        }).start();
    }
}
