/*
 * Copies a server configuration into the registry at start-up. UploadCacheConfig fills a fresh
 * Delegate, then every website it declared is added as an adapter and its multipart settings are
 * applied. The context is passed through to the config, and the group is ignored.
 */
package app.dplayer.server.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import app.dplayer.server.UploadCacheConfig;

/**
 * AndServer 启动时按 assets 里的 app.dplayer.server.andserver 找到这里（通常由注解处理器生成），
 * 应用 UploadCacheConfig：外部缓存目录作为网站根目录（播放页就写在那里），上传大小限制
 */
public class ConfigRegister implements OnRegister {

    @Override
    public void onRegister(Context context, String group, Register register) {
        Delegate delegate = Delegate.newInstance();
        // The config must run before the delegate is read, since the loop and setMultipart only
        // see what it put there.
        new UploadCacheConfig().onConfig(context, delegate);
        for (Website website : delegate.getWebsites()) {
            register.addAdapter(website);
        }
        register.setMultipart(delegate.getMultipart());
    }
}
