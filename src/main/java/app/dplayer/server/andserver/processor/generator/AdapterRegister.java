/*
 * Adds PlayerServerConfig as an adapter whenever the server calls onRegister; context and group
 * are ignored, so the same adapter is added for every group.
 */
package app.dplayer.server.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import app.dplayer.server.PlayerServerConfig;

/**
 * AndServer 启动时按 assets 里的 app.dplayer.server.andserver 找到这里（通常由注解处理器生成），
 * 注册播放页路由 GET / -> forward:/and_service_dplayer.html
 */
public class AdapterRegister implements OnRegister {

    @Override
    public void onRegister(Context context, String group, Register register) {
        register.addAdapter(new PlayerServerConfig());
    }
}
