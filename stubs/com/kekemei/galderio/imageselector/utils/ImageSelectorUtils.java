// Plain stand-in for the image selector module (the device's photo gallery, not available here).
package com.kekemei.galderio.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.kekemei.galderio.imageselector.ImageSelectorActivity;

/**
 * Opens the photo picker. The picked paths come back to onActivityResult with RESULT_OK as an
 * ArrayList&lt;String&gt; in the {@link #SELECT_RESULT} extra.
 */
public class ImageSelectorUtils {
    /** The result extra: ArrayList&lt;String&gt; of picked file paths. */
    public static final String SELECT_RESULT = "select_result";

    /** Lets the user pick one picture (isSingle) or up to maxSelectCount pictures. */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, isSingle ? 1 : maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Lets the user pick one picture to be clipped. The stand-in has no clipping screen, so the
     * picked picture is returned whole.
     */
    public static void openPhotoAndClip(Activity activity, int requestCode) {
        openPhoto(activity, requestCode, true, 1);
    }
}
