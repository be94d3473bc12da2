package app.update;

import com.movie.heaven.been.VersionUpdateEntitiy;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import app.util.JsonHelper;

/**
 * 盒子"检查更新"的版本解析：后台 get_version 的 json（VersionUpdateEntitiy）转成 XUpdate 的 UpdateEntity，
 * 没有新版本时返回 null
 */
public class UpdateFilter implements IUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        VersionUpdateEntitiy entity = JsonHelper.fromJson(json, VersionUpdateEntitiy.class);
        if (entity == null || !entity.ismHasUpdate()) {
            return null;
        }
        return new UpdateEntity()
                .setHasUpdate(true)
                .setVersionName(entity.getmVersionName())
                .setUpdateContent(entity.getmUpdateContent())
                .setDownloadUrl(entity.getmDownloadEntity().getmDownloadUrl());
    }
}
