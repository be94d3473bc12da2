/*
 * Describes one CMS search plugin: its key, its display name, and the search and detail URL
 * templates. id is a Long so that the bean can be stored in a local table; it is null until
 * assigned.
 */
package com.movie.heaven.been.greendao.plugin_cms.mx;

/**
 * CMS 搜索插件，取自服务器配置 config_plugin_list_new1 的 list_mx，缓存在本地表里。
 * searchUrl 含 {keyword}、{page}，detailUrl 含 {id}。
 */
public class PluginMxBean {
    private Long id;
    /**
     * Distinct from id. It is the plugin's own identifier, and PluginCmsSearchVideoBeen.pluginKey
     * can hold the same kind of value.
     */
    private String key;
    private String name;
    private String searchUrl;
    private String detailUrl;

    /**
     * All-fields constructor, with the arguments in field order: id, key, name, searchUrl,
     * detailUrl.
     */
    public PluginMxBean(Long id, String key, String name, String searchUrl, String detailUrl) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.searchUrl = searchUrl;
        this.detailUrl = detailUrl;
    }

    /**
     * Leaves every field null, for callers that fill the bean through its setters.
     */
    public PluginMxBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
