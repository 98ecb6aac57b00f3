// Replacement for ImageZoom (com.liji.imagezoom.util): opens a full-screen image viewer.
package com.liji.imagezoom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Shows the given image URLs full screen, one per page, starting at the given position. */
public class ImageZoom {

    public static void show(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, ImageZoomActivity.class);
        intent.putStringArrayListExtra(ImageZoomActivity.EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(ImageZoomActivity.EXTRA_POSITION, position);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
