/*
 * Wraps Glide load requests for the app's image views. Each method starts one request from a URL,
 * File or Uri, and sets placeholder and error drawables, a crop, circle or rounded-corner
 * transform, and often source disk caching and a tenth-size thumbnail. The result goes into an
 * ImageView, or into a byte target for saving. Several methods first check whether the Activity
 * behind the context is finishing or destroyed, and return without loading if so. No method reads
 * the context field; each one uses the Context passed to it.
 */
package com.GaldeRio.kekemeish.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.widget.GlideCircleTransform;
import com.GaldeRio.kekemeish.widget.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GlideImageLoader {

    /**
     * Created lazily by getInstance with the private no-argument constructor, so its context field
     * stays null.
     */
    private static GlideImageLoader glide;
    /**
     * Set only by the public constructor. Nothing below reads it.
     */
    private Context context;

    private GlideImageLoader() {

    }

    public GlideImageLoader(Context context) {
        this.context = context;

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GlideImageLoader getInstance() {
        if (glide == null)
            glide = new GlideImageLoader();
        return glide;
    }

    /**
     * Uses the generic empty drawable as both placeholder and error image. The context must be an
     * Activity, because it is cast to check isFinishing. A null context or a finishing Activity
     * skips the load.
     */
    public static void onDisplayImage(Context context, ImageView imageView, String url) {
        if (context == null || ((Activity) context).isFinishing()) return;
        // SOURCE caches only the original downloaded data, so loads at other sizes decode from
        // disk rather than download again. thumbnail(0.1f) shows a tenth-size version while the
        // full image decodes.
        Glide.with(context).load(url)
                .error(R.drawable.ic_empty)
                .fitCenter()
                .placeholder(R.drawable.ic_empty)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()                          //去除动画
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Same as the static variant, but with a caller-chosen drawable for placeholder and error, no
     * fitCenter, and Glide's default animation.
     */
    public void onDisplayImage(Context context, ImageView imageView, String url, int drwable) {
        if (context == null || ((Activity) context).isFinishing()) return;
        Glide.with(context).load(url)
                .error(drwable)
                .placeholder(drwable)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Loads an avatar as a Bitmap and crops it to a circle. A failed load shows the default head
     * photo.
     */
    public void setImageVatar(Context context, ImageView imageView, String url) {
        if (context == null || ((Activity) context).isFinishing()) return;
        Glide.with(context).load(url).asBitmap()
                .error(R.drawable.bg_default_headphoto)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideCircleTransform(context))
                .thumbnail(0.1f)
                .into(imageView);
    }


    /**
     * Loads the local file at path. It skips the load once the Activity is destroyed, because
     * Glide refuses to start a request for a destroyed Activity.
     */
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(new File(path))
                    .placeholder(R.drawable.ic_empty)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .into(imageView);
        }
    }


    /**
     * Decodes the file at exactly width by height pixels through override. It shows the empty
     * drawable on error and sets no placeholder.
     */
    public void disPlayImageFile(Activity activity, File file, ImageView imageView, int width, int height) {
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(file)
                    .error(R.drawable.ic_empty)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    /**
     * Context variant of the file load. The context must be an Activity for the cast, and a null
     * or destroyed one returns early.
     */
    public void disPlayImageFile(Context activity, File file, ImageView imageView) {
        if (activity == null || ((Activity) activity).isDestroyed()) return;
        Glide.with(activity)
                .load(file)
                .error(R.drawable.ic_empty)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }


    /**
     * 默认圆形
     *
     * @param mContext
     * @param imageView
     * @param url
     */
    public void circleImage(Context mContext, ImageView imageView, String url) {
        // CenterCrop first fills the view's size, and the circle transform then crops that result.
        // An exception thrown while starting the request is caught, and the view keeps its current
        // image.
        try {
            Glide.with(mContext)
                    .load(url)
                    .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.bg_default_headphoto)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .into(imageView);
        } catch (Exception e) {

        }
    }


    /**
     * Circle crop for a local file, with the empty drawable as placeholder. Unlike the URL
     * variant, it has no thumbnail and no error drawable, and it does not check the Context.
     */
    public void circleImage(Context mContext, ImageView imageView, File file) {
        Glide.with(mContext)
                .load(file)
                .transform(new GlideCircleTransform(mContext))
                .fitCenter()
                .placeholder(R.drawable.ic_empty)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * 圆角
     *
     * @param mContext
     * @param imageView
     * @param url
     */
    public void roundImage(Context mContext, ImageView imageView, String url) {
        // Rounded corners at the transform's default radius. A null context skips the load, but
        // the Activity's state is not checked.
        if (mContext != null)
            Glide.with(mContext)
                    .load(url)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_empty)
                    .thumbnail(0.1f)
                    .crossFade()    //淡淡的显示图片
                    .dontAnimate()                          //去除动画
                    .into(imageView);
    }


    /**
     * 圆角
     *
     * @param mContext
     * @param imageView
     * @param url
     */
    public void roundImage(Context mContext, ImageView imageView, String url, int placeHoder) {
        // Same as the URL variant above, with a caller-chosen placeholder and no null check on the
        // context.
        Glide.with(mContext)
                .load(url)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(placeHoder)
                .thumbnail(0.1f)
                .crossFade()    //淡淡的显示图片
                .into(imageView);
    }


    /**
     * 圆角
     *
     * @param mContext
     * @param imageView
     * @param url
     * @param placeHoder 占位图
     * @param round      角度
     */
    public static void roundImage(Context mContext, ImageView imageView, String url, int placeHoder, int round) {
        // Passes round to the rounded-corner transform as its radius, so round 10 builds
        // GlideRoundTransform(context, 10). No thumbnail is requested.
        Glide.with(mContext)
                .load(url)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, round))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(placeHoder)
                .crossFade()    //淡淡的显示图片
                .into(imageView);
    }


    /**
     * Radius-25 corners on a local file. No disk cache strategy is set, so Glide's default
     * applies.
     */
    public void roundImage(Context mContext, ImageView imageView, File file) {
        Glide.with(mContext)
                .load(file)
                .transform(new GlideRoundTransform(mContext, 25))
                .fitCenter()
                .placeholder(R.drawable.ic_empty)
                .crossFade()    //淡淡的显示图片
                .into(imageView);
    }


    /**
     * 圆角
     *
     * @param mContext
     * @param imageView
     * @param uri
     */
    public static void roundImage(Context mContext, ImageView imageView, Uri uri) {

        // Minimal Uri load with radius-25 corners and no placeholder, error image or cache
        // strategy.
        Glide.with(mContext)
                .load(uri)
                .transform(new GlideRoundTransform(mContext, 25))
                .into(imageView);
    }

    /**
     * Downloads the URL and passes the encoded bytes to BitmapUtils under a name built from num;
     * for example, num 3 gives "loverday3". Nothing is shown in a view.
     */
    public void saveImageFile(final Context context, String imgUrl, final int num) {
        // asBitmap forces a still image even for an animated source. toBytes re-encodes the
        // decoded bitmap into the byte array that the SimpleTarget receives.
        Glide.with(context)
                .load(imgUrl)
                .asBitmap()      //强制返回静态图
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                        // A failed save is only printed, so the caller gets no signal.
                        try {
                            BitmapUtils.savaBitmap(context, "loverday" + num, bytes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Once the image is ready, resizes the ImageView so that its height keeps the image's aspect
     * ratio at the view's current width. The context must be an Activity, and a null or finishing
     * one skips the load. errorImageId serves as both placeholder and error image.
     */
    public static void loadIntoUseFitWidth(final Context context, final String imageUrl, final int errorImageId, final ImageView imageView) {
        if (context == null || ((Activity) context).isFinishing()) return;
        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to show the error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (imageView != null) {
                    // FIT_XY stretches the drawable to the view's bounds. The height set below
                    // gives those bounds the image's own proportions, so the image is not
                    // distorted.
                    if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // vw is the content width. For example, width 1080 with 20 px padding on each
                    // side gives vw 1040. A 520x300 image then gives scale 2.0 and vh 600, and the
                    // final height is 600 plus the top and bottom padding.
                    int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();

                    float scale = (float) vw / (float) resource.getIntrinsicWidth();

                    int vh = Math.round(resource.getIntrinsicHeight() * scale);
                    params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                    imageView.setLayoutParams(params);
                }
                // Returning false lets Glide put the resource into the view as usual after the
                // resize.
                return false;
            }
        }).placeholder(errorImageId).error(errorImageId).into(imageView);
    }

}
