/*
 * Downloads an image URL through Glide on a background thread, then on the main thread reports the
 * cached file by local broadcast and shows it in an optional ImageView. doInBackground yields the
 * File or null, and onPostExecute branches on that result. On null it falls back to loading the
 * URL directly; on a file it broadcasts first, then displays.
 */
package com.GaldeRio.kekemeish.global;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GetImageCacheAsyncTask extends AsyncTask<String, Void, File> {

    private final Context context;
    private String imgUrl;
    /**
     * img may be null; then a successful download is only broadcast, and a failed one does
     * nothing.
     */
    private ImageView img;

    public GetImageCacheAsyncTask(Context context, ImageView img) {
        this.context = context;
        this.img = img;
    }

    @Override
    protected File doInBackground(String... params) {
        // This read sits outside the try, so running the task with no arguments throws here
        // instead of returning null.
        imgUrl = params[0];
        File cacheFile;
        try {
            FutureTarget<File> future = Glide.with(context)
                    .load(imgUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // get blocks this background thread until Glide finishes fetching the image at its
            // original size.
            cacheFile = future.get();
            return cacheFile;

        } catch (Exception e) {
            // Any failure, including interruption, becomes null, so onPostExecute takes the
            // fallback branch.
            cacheFile = null;
        }
        return cacheFile;
    }
    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            if (img != null) {
                GlideImageLoader.getInstance().onDisplayImage(context, img, imgUrl, R.drawable.none);
            }
        } else {
            String path = file.getPath();
            // Receivers for this action read the cached file path from the selectImg extra. It goes
            // to this app's receivers alone.
            Intent intent = new Intent("kkmsh_download_img");
            intent.putExtra("selectImg", path);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            if (img != null) {
            GlideImageLoader.getInstance().disPlayImageFile(context,file,img);
            }
        }


    }


}
