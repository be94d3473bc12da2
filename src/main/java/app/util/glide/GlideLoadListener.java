package app.util.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 图片加载完成时经过的变换：原图不变交给 ImageView，持有的 Context 由 release() 释放
 */
public class GlideLoadListener extends BitmapTransformation {

    private static final byte[] ID = "app.util.glide.GlideLoadListener".getBytes();

    private Context context;

    public GlideLoadListener(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    public void release() {
        context = null;
    }
}
