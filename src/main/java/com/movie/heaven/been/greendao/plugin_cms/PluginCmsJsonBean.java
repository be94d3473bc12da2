/*
 * Wraps the list_mx array of CMS plugin definitions. It has only a getter, so list_mx stays null
 * unless the field is filled directly.
 */
package com.movie.heaven.been.greendao.plugin_cms;

import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;

import java.util.List;

/**
 * 服务器配置 config_plugin_list_new1 的内容。
 */
public class PluginCmsJsonBean {
    private List<PluginMxBean> list_mx;

    public List<PluginMxBean> getList_mx() {
        return list_mx;
    }
}
