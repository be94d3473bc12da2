/*
 * Configures the AndServer instance to serve files from the app's external cache directory and to
 * accept multipart uploads within fixed size limits.
 */
package app.dplayer.server;

import android.content.Context;

import com.movie.heaven.app.App;
import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.StorageWebsite;

import app.util.StorageUtils;

import java.io.File;

public class UploadCacheConfig implements WebConfig {


    @Override
    public void onConfig(Context context, WebConfig.Delegate configBuilder) {

        // Files under the external cache path are served as static content. Uploads may total 20
        // MB with each file up to 5 MB, and any part above 10 KB goes to disk in
        // _server_upload_cache_ under the internal cache directory.
        configBuilder.addWebsite(new StorageWebsite(StorageUtils.getExternalCachePath(App.getContext())));

        // 上传缓存目录及大小限制
        configBuilder.setMultipart(Multipart.newBuilder().allFileMaxSize(20 * 1024 * 1024L).fileMaxSize(5 * 1024 * 1024L).maxInMemorySize(10 * 1024).uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_")).build());
    }
}
