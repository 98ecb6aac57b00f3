package com.GaldeRio.kekemeish.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.List;

/**
 * Text styling, clipboard and screen helpers.
 */
public class ViewUtils {

    public static ClipboardManager getClipboardManager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Replaces the clipboard content with empty text. */
    public static void clearClipboard(Context context) {
        getClipboardManager(context).setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    /**
     * A price with its whole part at bigSize dp and the decimal point and decimals at
     * smallSize dp, e.g. "19.90".
     */
    public static SpannableString getString(String price, int bigSize, int smallSize) {
        return getSpannable(price, ".", bigSize, smallSize);
    }

    /**
     * The text before the first split at bigSize dp, from the split on at smallSize dp; all at
     * bigSize when split does not occur.
     */
    public static SpannableString getSpannable(String text, String split, int bigSize, int smallSize) {
        SpannableString spannable = new SpannableString(text);
        int index = text.indexOf(split);
        int end = index < 0 ? text.length() : index;
        spannable.setSpan(new AbsoluteSizeSpan(bigSize, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (index >= 0) {
            spannable.setSpan(new AbsoluteSizeSpan(smallSize, true), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Width of the screen in pixels. */
    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Marks one tab of a group: selected gets the color resource selectColor, every other view
     * of the list normalColor.
     */
    public static void setTextstyle(Activity activity, List<TextView> views, TextView selected, int selectColor, int normalColor) {
        for (TextView view : views) {
            view.setTextColor(ContextCompat.getColor(activity, view == selected ? selectColor : normalColor));
        }
    }
}
