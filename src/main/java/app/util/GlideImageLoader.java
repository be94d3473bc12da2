package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.movie.heaven.R;

import app.util.glide.GlideLoadListener;

/**
 * Static entry points for loading images through Glide.
 */
public class GlideImageLoader {

    private final static String TAG = "ImageLoaderGlide";

    /**
     * Only the latest listener from loadImageWithCallback is kept; calling it again replaces it
     * without releasing the old one.
     */
    private static GlideLoadListener loader;

    /**
     * 构建带有Referer请求头的图片地址
     *
     * @param url     图片URL
     * @param referer 来源页面URL
     * @return 带请求头的URL对象，url为空时返回null
     */
    public static e.b.a.q.q.g_2 buildUrlWithReferer(String url, String referer) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new e.b.a.q.q.g_2(url, new e.b.a.q.q.j_2.a_2().b("Referer", referer).c());
    }


    public static void clearLoader() {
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
        // Glide fails when asked to load into a destroyed Activity, so the load is skipped
        // instead.
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            LogUtil.logErrorWithTag(TAG, "setImage: activity.isDestroyed()");
            return;
        }

        // Uses a cross-fade and the fixed disk-cache strategy. The placeholder is the app's
        // default colour.
        e.b.a.b_2.D(mContext)
                .t(picUrl)
                .y2(e.b.a.q.r.f.c_2.o().j())
                .g(new e.b.a.u.i_2()
                        .y1(true)
                        .u(e.b.a.q.p.j_2.b)
                        .n1(R.color.app_place_holder)
                )
                .c2(imageView);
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

        e.b.a.b_2.D(mContext)
                .t(picUrl)
                .y2(e.b.a.q.r.f.c_2.o().j())
                .g(new e.b.a.u.i_2()
                        .y1(true)
                        .u(e.b.a.q.p.j_2.b)
                        .n1(placeholderResId)
                )
                .c2(imageView);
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

        e.b.a.b_2.D(mContext)
                .t(picUrl)
                .y2(e.b.a.q.r.f.c_2.o().j())
                .g(new e.b.a.u.i_2()
                        .y1(true)
                        .u(e.b.a.q.p.j_2.b)
                        .n1(placeHolderId)
                        .A(errorId)
                )
                .c2(imageView);
    }


    public static void loadImageWithListener(Context mContext, String picUrl, ImageView imageView, e.b.a.u.h_2<Drawable> callback) {
        if (mContext == null || imageView == null) {
            LogUtil.logErrorWithTag(TAG, "setImage: mContext == null || imageView == null");
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            LogUtil.logErrorWithTag(TAG, "setImage: activity.isDestroyed()");
            return;
        }

        e.b.a.b_2.D(mContext)
                .t(picUrl)
                .y2(e.b.a.q.r.f.c_2.o().j())
                .g(new e.b.a.u.i_2()
                        .y1(true)
                        .u(e.b.a.q.p.j_2.b)
                        .n1(R.color.app_place_holder)
                )
                .e2(callback)
                .c2(imageView);

    }


    /**
     * Has none of the null or destroyed-Activity checks the other loaders make.
     */
    public static void loadImageWithCallback(Context mContext, String picUrl, ImageView imageView) {

        loader = new GlideLoadListener(mContext);
        e.b.a.u.i_2 options = e.b.a.u.i_2.K1(loader);

        e.b.a.b_2.D(mContext)
                .t(picUrl)
                .y2(e.b.a.q.r.f.c_2.o().j())
                .g(options)
                .c2(imageView);
    }


}
