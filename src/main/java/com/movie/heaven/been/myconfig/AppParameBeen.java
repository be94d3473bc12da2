/*
 * Holds client credentials, download and share text, notice settings, a confirm address and two
 * further download fields. Most fields have no initializer and start at the Java defaults of null,
 * 0 or false. client_id, client_secret, download_url, share_text, force_ad_splash and
 * reward_first_ignore get explicit starting values. Every getter returns its stored value as is,
 * with no blank handling. toString prints all of the fields.
 */
package com.movie.heaven.been.myconfig;

public class AppParameBeen {
    private String client_id = "YOUR_CLIENT_ID";
    private String client_secret = "YOUR_CLIENT_SECRET";
    private String download_url = "";
    /**
     * Field initializers run in declaration order, so share_text is built once, when the object is
     * created, from download_url's starting value. A later call to setDownload_url does not change
     * share_text, so setShare_text must also be called to keep the two consistent.
     */
    private String share_text = "下载地址：" + download_url;

    /**
     * notice_first_igore and notice_code start at 0, notice_text starts null, and the two flags
     * below start false until their setters run.
     */
    private int notice_first_igore;
    private String notice_text;
    private int notice_code;
    private boolean notice_always;//始终显示
    private boolean hide_cancel;//隐藏取消

    private String confirm_url;
    /**
     * These explicit defaults are the same as the Java ones, false and 0.
     */
    private boolean force_ad_splash = false;
    private int reward_first_ignore = 0;

    /**
     * Both fields start null until set.
     */
    private String dlan_download_url;
    private String dlan_package_name;

    public String getClient_id() {
        return client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public String getConfirm_url() {
        return confirm_url;
    }

    
    public String getDlan_download_url() {
        return dlan_download_url;
    }

    
    public String getDlan_package_name() {
        return dlan_package_name;
    }

    /**
     * Returns the current download_url, which can differ from the address inside share_text once
     * setDownload_url has run.
     */
    public String getDownload_url() {
        return download_url;
    }

    public int getNotice_code() {
        return notice_code;
    }

    public int getNotice_first_igore() {
        return notice_first_igore;
    }

    public String getNotice_text() {
        return notice_text;
    }

    
    public int getReward_first_ignore() {
        return reward_first_ignore;
    }

    public String getShare_text() {
        return share_text;
    }

    
    public boolean isForce_ad_splash() {
        return force_ad_splash;
    }

    
    public boolean isHide_cancel() {
        return hide_cancel;
    }

    
    public boolean isNotice_always() {
        return notice_always;
    }

    
    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    
    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    
    public void setConfirm_url(String confirm_url) {
        this.confirm_url = confirm_url;
    }

    
    public void setDlan_download_url(String dlan_download_url) {
        this.dlan_download_url = dlan_download_url;
    }

    
    public void setDlan_package_name(String dlan_package_name) {
        this.dlan_package_name = dlan_package_name;
    }

    /**
     * Updates only this field. share_text keeps the value it was built or last set with.
     */
    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    
    public void setForce_ad_splash(boolean force_ad_splash) {
        this.force_ad_splash = force_ad_splash;
    }

    
    public void setHide_cancel(boolean hide_cancel) {
        this.hide_cancel = hide_cancel;
    }

    
    public void setNotice_always(boolean notice_always) {
        this.notice_always = notice_always;
    }

    public void setNotice_code(int notice_code) {
        this.notice_code = notice_code;
    }

    public void setNotice_first_igore(int notice_first_igore) {
        this.notice_first_igore = notice_first_igore;
    }

    public void setNotice_text(String notice_text) {
        this.notice_text = notice_text;
    }

    
    public void setReward_first_ignore(int reward_first_ignore) {
        this.reward_first_ignore = reward_first_ignore;
    }

    /**
     * Replaces the whole text, so the caller must include any download address wanted in it.
     */
    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    /**
     * Lists all fourteen fields in declaration order, quoting the strings and printing the ints
     * and booleans bare.
     */
    @Override
    public String toString() {
        return "AppParameBeen{" +
                "client_id='" + client_id + '\'' +
                ", client_secret='" + client_secret + '\'' +
                ", download_url='" + download_url + '\'' +
                ", share_text='" + share_text + '\'' +
                ", notice_first_igore=" + notice_first_igore +
                ", notice_text='" + notice_text + '\'' +
                ", notice_code=" + notice_code +
                ", notice_always=" + notice_always +
                ", hide_cancel=" + hide_cancel +
                ", confirm_url='" + confirm_url + '\'' +
                ", force_ad_splash=" + force_ad_splash +
                ", reward_first_ignore=" + reward_first_ignore +
                ", dlan_download_url='" + dlan_download_url + '\'' +
                ", dlan_package_name='" + dlan_package_name + '\'' +
                '}';
    }
}
