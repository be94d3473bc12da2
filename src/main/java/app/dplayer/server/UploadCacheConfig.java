package app.dplayer.server;

import android.content.Context;

import com.movie.heaven.app.App;

import app.util.StorageUtils;

import java.io.File;

public class UploadCacheConfig implements e.s.a.k.h.c_2 {


    @Override
    public void a(Context context, e.s.a.k.h.c_2.a_2 configBuilder) {

        configBuilder.b(new e.s.a.k.m.d_2(StorageUtils.getExternalCachePath(App.getContext())));

        // 上传缓存目录及大小限制
        configBuilder.a(e.s.a.k.h.b_2.e().e(20 * 1024 * 1024L).g(5 * 1024 * 1024L).h(10 * 1024).i(new File(context.getCacheDir(), "_server_upload_cache_")).f());
    }
}
