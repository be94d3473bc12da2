/*
 * Wraps Glide image loading for ImageViews. Four of the loaders share one pattern: they log and
 * return when the context or view is null or the context is a destroyed Activity, then load with a
 * cross-fade, no memory cache and automatic disk caching. They differ only in placeholder, error
 * image and listener. loadImageWithCallback instead applies a GlideLoadListener as a bitmap
 * transformation and keeps it in a static field until clearLoader releases it.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.movie.heaven.R;

import app.util.glide.GlideLoadListener;

public class GlideImageLoader {

    private final static String TAG = "ImageLoaderGlide";

    /**
     * Holds the transformation from the latest loadImageWithCallback call; clearLoader releases it
     * and clears the field.
     */
    private static GlideLoadListener loader;

    /**
     * 构建带有Referer请求头的图片地址
     *
     * @param url     图片URL
     * @param referer 来源页面URL
     * @return 带请求头的URL对象，url为空时返回null
     */
    public static GlideUrl buildUrlWithReferer(String url, String referer) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer", referer).build());
    }


    public static void clearLoader() {
        // The field is cleared after release, so a second call does nothing.
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }


    public static void loadImage(Context mContext, String picUrl, ImageView imageView) {

        if (mContext == null || imageView == null) {
            LogUtil.logErrorWithTag(TAG, "setImage: mContext == null || imageView == null");
            return;
        }
        // Glide.with throws for a destroyed Activity, so such loads are dropped with a log entry
        // instead of crashing; other Context types skip this check.
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            LogUtil.logErrorWithTag(TAG, "setImage: activity.isDestroyed()");
            return;
        }

        Glide.with(mContext)
                .load(picUrl)
                .transition(DrawableTransitionOptions.withCrossFade().crossFade())
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.color.app_place_holder)
                )
                .into(imageView);
    }


    public static void loadImageWithPlaceholder(Context mContext, String picUrl, ImageView imageView, int placeholderResId) {

        if (mContext == null || imageView == null) {
            LogUtil.logErrorWithTag(TAG, "setImage: mContext == null || imageView == null");
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            LogUtil.logErrorWithTag(TAG, "setImage: activity.isDestroyed()");
            return;
        }

        Glide.with(mContext)
                .load(picUrl)
                .transition(DrawableTransitionOptions.withCrossFade().crossFade())
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(placeholderResId)
                )
                .into(imageView);
    }


    public static void loadImageWithPlaceholderAndError(Context mContext, String picUrl, ImageView imageView, int placeHolderId, int errorId) {
        if (mContext == null || imageView == null) {
            LogUtil.logErrorWithTag(TAG, "setImage: mContext == null || imageView == null");
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            LogUtil.logErrorWithTag(TAG, "setImage: activity.isDestroyed()");
            return;
        }

        Glide.with(mContext)
                .load(picUrl)
                .transition(DrawableTransitionOptions.withCrossFade().crossFade())
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(placeHolderId)
                        .error(errorId)
                )
                .into(imageView);
    }


    public static void loadImageWithListener(Context mContext, String picUrl, ImageView imageView, RequestListener<Drawable> callback) {
        if (mContext == null || imageView == null) {
            LogUtil.logErrorWithTag(TAG, "setImage: mContext == null || imageView == null");
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            LogUtil.logErrorWithTag(TAG, "setImage: activity.isDestroyed()");
            return;
        }

        Glide.with(mContext)
                .load(picUrl)
                .transition(DrawableTransitionOptions.withCrossFade().crossFade())
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.color.app_place_holder)
                )
                .listener(callback)
                .into(imageView);

    }


    public static void loadImageWithCallback(Context mContext, String picUrl, ImageView imageView) {

        // Each call replaces the stored loader, so clearLoader only reaches the one from the most
        // recent call.
        loader = new GlideLoadListener(mContext);
        // bitmapTransform builds options holding only this transformation, so this request has no
        // placeholder and uses Glide's default caching.
        RequestOptions options = RequestOptions.bitmapTransform(loader);

        Glide.with(mContext)
                .load(picUrl)
                .transition(DrawableTransitionOptions.withCrossFade().crossFade())
                .apply(options)
                .into(imageView);
    }


}
