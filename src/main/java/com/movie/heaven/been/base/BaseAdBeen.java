/*
 * Carries one advert's display switches and content: six booleans for how its page is shown, plus
 * text, size, id, link and download-file details. It implements MultiItemEntity so it can sit in a
 * multi-type list, always reporting item type TYPE_AD (99). The separate type field is stored and
 * returned but plays no part in getItemType.
 */
package com.movie.heaven.been.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseAdBeen implements MultiItemEntity {

    /**
     * 是否用系统浏览器打开
     */
    private boolean systemBrowser = false;
    /**
     * 是否强制显示
     */
    private boolean isForceShow= false;
    /**
     * 是否隐藏嗅探按钮
     */
    private boolean isHideSnifferBtn= false;
    /**
     * 是否隐藏顶部标题
     */
    private boolean isHideTopTitle= false;
    /**
     * 是否隐藏浮动菜单
     */
    private boolean isHideFloatMenu= false;
    /**
     * 是否隐藏底部
     */
    private boolean isHideBottom= false;
    private String  descriptions;
    private String  file_md5;
    private String  file_notif_title;
    private String  file_size;
    private String  flag;
    /**
     * height, id and type are ints that read 0 when never set, while the String details stay null.
     */
    private int     height;
    private int     id;
    /**
     * 图片地址
     */
    private String  image;
    private String  link_url;
    /**
     * 标题
     */
    private String  title;
    private int     type;

    /**
     * Fixed item type for every advert row; in a list mixed with other MultiItemEntity items it
     * must differ from their types, such as the 5 used by MyTTFeedAd, or they would share a
     * layout.
     */
    public static final int TYPE_AD = 99;
    public boolean isSystemBrowser() {
        return systemBrowser;
    }

    public void setSystemBrowser(boolean systemBrowser) {
        this.systemBrowser = systemBrowser;
    }

    public boolean isForceShow() {
        return isForceShow;
    }

    public void setForceShow(boolean forceShow) {
        isForceShow = forceShow;
    }

    public boolean isHideSnifferBtn() {
        return isHideSnifferBtn;
    }

    public void setHideSnifferBtn(boolean hideSnifferBtn) {
        isHideSnifferBtn = hideSnifferBtn;
    }

    public boolean isHideTopTitle() {
        return isHideTopTitle;
    }

    public void setHideTopTitle(boolean hideTopTitle) {
        isHideTopTitle = hideTopTitle;
    }

    public boolean isHideFloatMenu() {
        return isHideFloatMenu;
    }

    public void setHideFloatMenu(boolean hideFloatMenu) {
        isHideFloatMenu = hideFloatMenu;
    }

    public boolean isHideBottom() {
        return isHideBottom;
    }

    public void setHideBottom(boolean hideBottom) {
        isHideBottom = hideBottom;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public String getFile_notif_title() {
        return file_notif_title;
    }

    public void setFile_notif_title(String file_notif_title) {
        this.file_notif_title = file_notif_title;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return TYPE_AD;
    }
}
