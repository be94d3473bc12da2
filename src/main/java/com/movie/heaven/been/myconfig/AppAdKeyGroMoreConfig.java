/*
 * Holds an app key and seven ad slot ids as strings. No method in this class writes the fields.
 * Each getter returns "" in place of any value that StringUtils.isBlank reports as blank, and
 * otherwise returns the stored value unchanged. The toString method, however, prints the raw
 * fields.
 */
package com.movie.heaven.been.myconfig;

import app.util.StringUtils;

public class AppAdKeyGroMoreConfig {

    private static final String TAG = "AppAdKeyGroMoreConfig";

    private String app_key;
    private String splash_id;
    private String splash_bottom_id;
    private String video_id;
    private String feed_id;
    private String insert_id;
    private String new_insert_id_half;
    private String new_insert_id_full;

    /**
     * All seven getters below use this same pattern: if the check passes they return "", otherwise
     * they return the field as stored.
     */
    public String getApp_key() {
        if (StringUtils.isBlank(app_key)) {
            return "";
        }
        return app_key;
    }

    public String getFeed_id() {
        if (StringUtils.isBlank(feed_id)) {
            return "";
        }
        return feed_id;
    }

    public String getInsert_id() {
        if (StringUtils.isBlank(insert_id)) {
            return "";
        }
        return insert_id;
    }

    
    /**
     * The if has no braces, so it guards only the return on the next line. The final return runs
     * whenever the check fails.
     */
    public String getNew_insert_id_full() {
        if (StringUtils.isBlank(new_insert_id_full))
            return "";
        return new_insert_id_full;
    }

    
    /**
     * Same unbraced guard as the previous getter. The blank line does not change which statement
     * the if controls.
     */
    public String getNew_insert_id_half() {
        if (StringUtils.isBlank(new_insert_id_half))
            return "";
        
        return new_insert_id_half;
    }

    public String getSplash_bottom_id() {
        if (StringUtils.isBlank(splash_bottom_id)) {
            return "";
        }
        return splash_bottom_id;
    }

    public String getSplash_id() {
        if (StringUtils.isBlank(splash_id)) {
            return "";
        }
        return splash_id;
    }

    public String getVideo_id() {
        if (StringUtils.isBlank(video_id)) {
            return "";
        }
        return video_id;
    }

    /**
     * Prints the fields directly rather than through the getters, so a value that a getter would
     * turn into "" shows here as it is stored, null included.
     */
    @Override
    public String toString() {
        return "AppAdKeyGroMoreConfig{" +
                "app_key='" + app_key + '\'' +
                ", splash_id='" + splash_id + '\'' +
                ", splash_bottom_id='" + splash_bottom_id + '\'' +
                ", video_id='" + video_id + '\'' +
                ", feed_id='" + feed_id + '\'' +
                ", insert_id='" + insert_id + '\'' +
                ", new_insert_id_half='" + new_insert_id_half + '\'' +
                ", new_insert_id_full='" + new_insert_id_full + '\'' +
                '}';
    }
}
