/*
 * A set of switches, two integers and a few strings, each with a built-in default. Every getter
 * returns its field's initializer value until the matching setter runs, so an instance made with
 * no setter calls already has a value in every field and none starts null. Of the fourteen
 * booleans, seven start true: tt_splash, tt_splash_insert_new_full, tt_insert, tt_insert_new,
 * tt_feed_video, search_view and is_market. The other seven start false. No method checks one
 * field against another.
 */
package com.movie.heaven.been.myconfig;

public class AppChannelConfigBeen {
    private boolean tt_splash = true;
    private boolean tt_splash_feed_list = false;
    private boolean tt_splash_insert_new_half = false;
    private boolean tt_splash_insert_new_full = true;
    private boolean tt_insert = true;
    private boolean tt_insert_new = true;
    private boolean tt_feed_video = true;
    private boolean tt_reward_video = false;
    /**
     * The default for the first interval is 216000, set beside 3600 for the later one. Neither
     * value is checked anywhere in this class.
     */
    private int tt_reward_video_first_ignore = 216000;//首次广告显示的间隔
    private int tt_reward_video_jg = 3600;//广告的间隔
    private boolean tt_insert_full = false;
    private boolean tab_zyxt = false;
    /**
     * tab_rec_tag and tab_filter_text start with the same string, so they stay equal until one of
     * them is set on its own.
     */
    private String tab_rec_tag = "老电影";
    private String tab_filter_text = "老电影";
    private boolean tab_filter_select = false;
    private boolean search_view = true;
    /**
     * Starts as an empty string rather than null, so calling methods on the getter's result is
     * safe until a null is set.
     */
    private String main_game_center = "";
    private boolean is_market = true;
    private boolean is_read_mode = false;//是否是阅读模式

    
    /**
     * Getters here return fields exactly as stored. Unlike AppAdKeyGroMoreConfig, they have no
     * blank check, so passing null to a setter makes the matching getter return null.
     */
    public String getMain_game_center() {
        return main_game_center;
    }

    
    public String getTab_filter_text() {
        return tab_filter_text;
    }

    
    public String getTab_rec_tag() {
        return tab_rec_tag;
    }

    
    /**
     * Returns the raw int with no range check. Zero or a negative number passed to the setter
     * comes back unchanged.
     */
    public int getTt_reward_video_first_ignore() {
        return tt_reward_video_first_ignore;
    }

    
    public int getTt_reward_video_jg() {
        return tt_reward_video_jg;
    }

    
    /**
     * The getter name is "is" placed before the field name is_market, which is why it reads isIs_.
     */
    public boolean isIs_market() {
        return is_market;
    }

    
    public boolean isIs_read_mode() {
        return is_read_mode;
    }

    
    public boolean isSearch_view() {
        return search_view;
    }

    
    public boolean isTab_filter_select() {
        return tab_filter_select;
    }

    
    public boolean isTab_zyxt() {
        return tab_zyxt;
    }

    
    public boolean isTt_feed_video() {
        return tt_feed_video;
    }

    
    public boolean isTt_insert() {
        return tt_insert;
    }

    
    public boolean isTt_insert_full() {
        return tt_insert_full;
    }

    
    public boolean isTt_insert_new() {
        return tt_insert_new;
    }

    
    public boolean isTt_reward_video() {
        return tt_reward_video;
    }

    
    public boolean isTt_splash() {
        return tt_splash;
    }

    
    public boolean isTt_splash_feed_list() {
        return tt_splash_feed_list;
    }

    
    public boolean isTt_splash_insert_new_full() {
        return tt_splash_insert_new_full;
    }

    
    public boolean isTt_splash_insert_new_half() {
        return tt_splash_insert_new_half;
    }

    
    /**
     * Every setter overwrites exactly one field and touches no other, so the order in which
     * setters run has no effect on the result.
     */
    public void setIs_market(boolean is_market) {
        this.is_market = is_market;
    }

    
    public void setIs_read_mode(boolean is_read_mode) {
        this.is_read_mode = is_read_mode;
    }

    
    public void setMain_game_center(String main_game_center) {
        this.main_game_center = main_game_center;
    }

    
    public void setSearch_view(boolean search_view) {
        this.search_view = search_view;
    }

    
    public void setTab_filter_select(boolean tab_filter_select) {
        this.tab_filter_select = tab_filter_select;
    }

    
    /**
     * Changing the filter text leaves tab_rec_tag as it was, even though the two share a default.
     */
    public void setTab_filter_text(String tab_filter_text) {
        this.tab_filter_text = tab_filter_text;
    }

    
    public void setTab_rec_tag(String tab_rec_tag) {
        this.tab_rec_tag = tab_rec_tag;
    }

    
    public void setTab_zyxt(boolean tab_zyxt) {
        this.tab_zyxt = tab_zyxt;
    }

    
    public void setTt_feed_video(boolean tt_feed_video) {
        this.tt_feed_video = tt_feed_video;
    }

    
    public void setTt_insert(boolean tt_insert) {
        this.tt_insert = tt_insert;
    }

    
    public void setTt_insert_full(boolean tt_insert_full) {
        this.tt_insert_full = tt_insert_full;
    }

    
    public void setTt_insert_new(boolean tt_insert_new) {
        this.tt_insert_new = tt_insert_new;
    }

    
    public void setTt_reward_video(boolean tt_reward_video) {
        this.tt_reward_video = tt_reward_video;
    }

    
    /**
     * Accepts any int with no validation, so bounds on the first interval must be enforced by
     * callers.
     */
    public void setTt_reward_video_first_ignore(int tt_reward_video_first_ignore) {
        this.tt_reward_video_first_ignore = tt_reward_video_first_ignore;
    }

    
    /**
     * As with the first interval, any int is stored as given.
     */
    public void setTt_reward_video_jg(int tt_reward_video_jg) {
        this.tt_reward_video_jg = tt_reward_video_jg;
    }

    
    public void setTt_splash(boolean tt_splash) {
        this.tt_splash = tt_splash;
    }

    
    public void setTt_splash_feed_list(boolean tt_splash_feed_list) {
        this.tt_splash_feed_list = tt_splash_feed_list;
    }

    
    public void setTt_splash_insert_new_full(boolean tt_splash_insert_new_full) {
        this.tt_splash_insert_new_full = tt_splash_insert_new_full;
    }

    
    public void setTt_splash_insert_new_half(boolean tt_splash_insert_new_half) {
        this.tt_splash_insert_new_half = tt_splash_insert_new_half;
    }

    /**
     * Lists all nineteen fields in declaration order. String fields are wrapped in single quotes,
     * while booleans and ints are printed bare.
     */
    @Override
    public String toString() {
        return "AppChannelConfigBeen{" +
                "tt_splash=" + tt_splash +
                ", tt_splash_feed_list=" + tt_splash_feed_list +
                ", tt_splash_insert_new_half=" + tt_splash_insert_new_half +
                ", tt_splash_insert_new_full=" + tt_splash_insert_new_full +
                ", tt_insert=" + tt_insert +
                ", tt_insert_new=" + tt_insert_new +
                ", tt_feed_video=" + tt_feed_video +
                ", tt_reward_video=" + tt_reward_video +
                ", tt_reward_video_first_ignore=" + tt_reward_video_first_ignore +
                ", tt_reward_video_jg=" + tt_reward_video_jg +
                ", tt_insert_full=" + tt_insert_full +
                ", tab_zyxt=" + tab_zyxt +
                ", tab_rec_tag='" + tab_rec_tag + '\'' +
                ", tab_filter_text='" + tab_filter_text + '\'' +
                ", tab_filter_select=" + tab_filter_select +
                ", search_view=" + search_view +
                ", main_game_center='" + main_game_center + '\'' +
                ", is_market=" + is_market +
                ", is_read_mode=" + is_read_mode +
                '}';
    }
}
