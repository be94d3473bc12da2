/*
 * Holds one web or search history record: a title, a type code, and optional URL, user-agent and
 * VIP fields. The DAO writes it to WEB_HISTORY_DBBEEN and reads it back through the eight-argument
 * constructor. id stays null until the row has been inserted.
 */
package com.movie.heaven.been.greendao;

/**
 * 网页/搜索记录。type：1 搜索关键词，3 普通网页，4 VIP解析网页。
 */
public class WebHistoryDBBeen {
    /**
     * null marks a record that has not been inserted yet. After insertion the DAO sets the row id
     * here.
     */
    private Long id;
    private String title;
    private int type;
    private String url;
    private String userAgent;
    private String vipApi;
    private String vipApiTitle;
    private String vipVipWebTitle;

    /**
     * The argument order matches the table's column order, because WebHistoryDBBeenDao.readEntity
     * passes the columns positionally.
     */
    public WebHistoryDBBeen(Long id, String title, int type, String url, String userAgent, String vipApi, String vipApiTitle, String vipVipWebTitle) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.url = url;
        this.userAgent = userAgent;
        this.vipApi = vipApi;
        this.vipApiTitle = vipApiTitle;
        this.vipVipWebTitle = vipVipWebTitle;
    }

    /**
     * For new records: id stays null, so SQLite assigns it on insert.
     */
    public WebHistoryDBBeen(String title, int type, String url, String userAgent, String vipApi, String vipApiTitle, String vipVipWebTitle) {
        this(null, title, type, url, userAgent, vipApi, vipApiTitle, vipVipWebTitle);
    }

    /**
     * For records that have only a title and a type, such as a search keyword. The URL, user-agent
     * and VIP fields are all left null.
     */
    public WebHistoryDBBeen(String title, int type) {
        this(null, title, type, null, null, null, null, null);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getVipApi() {
        return vipApi;
    }

    public String getVipApiTitle() {
        return vipApiTitle;
    }

    public String getVipVipWebTitle() {
        return vipVipWebTitle;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVipApi(String vipApi) {
        this.vipApi = vipApi;
    }

    public void setVipApiTitle(String vipApiTitle) {
        this.vipApiTitle = vipApiTitle;
    }

    public void setVipVipWebTitle(String vipVipWebTitle) {
        this.vipVipWebTitle = vipVipWebTitle;
    }
}
