/*
 * Maps a JSON play list reply onto objects: a top-level code string and a data object whose only
 * list sits under the key "2", with one _$2DTO per entry. Gson fills the fields by reflection
 * through the @SerializedName keys, so the getters and setters serve the rest of the program and
 * are not needed for parsing. Keys absent from the reply leave object fields null and primitive
 * fields at 0 or false. A caller reaches the entries through getData and then get$2, and must
 * check each step for null.
 */
package com.movie.heaven.been.detail_adpter.play_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailPlayListIQIYIBean {

    /**
     * Kept as a String, so a numeric code in the JSON is stored as its text by Gson instead of
     * failing the parse.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The JSON key is the digit "2", which is not a legal Java identifier, so the field is named
     * two and only the annotation ties it to that key.
     */
    public static class DataDTO {
        @SerializedName("2")
        private List<_$2DTO> two;

        /**
         * Returns null, not an empty list, when the reply has no "2" key or sets it to null.
         */
        public List<_$2DTO> get$2() {
            return two;
        }

        public void set$2(List<_$2DTO> two) {
            this.two = two;
        }

        /**
         * One entry of the list under key "2"; its int and boolean fields read as 0 or false when
         * the key is missing, so a missing value cannot be told apart from a real 0 or false,
         * unlike the boxed issueTime.
         */
        public static class _$2DTO {
            /**
             * albumImageUrl and imageUrl come from separate keys and are stored exactly as given,
             * with no checks on their form.
             */
            @SerializedName("albumImageUrl")
            private String albumImageUrl;
            @SerializedName("contentType")
            private int contentType;
            @SerializedName("description")
            private String description;
            @SerializedName("duration")
            private String duration;
            @SerializedName("exclusive")
            private boolean exclusive;
            @SerializedName("focus")
            private String focus;
            @SerializedName("imageUrl")
            private String imageUrl;
            /**
             * Boxed Long, so an absent or null issueTime stays null rather than 0; unboxing it
             * into a long without a check throws NullPointerException.
             */
            @SerializedName("issueTime")
            private Long issueTime;
            @SerializedName("name")
            private String name;
            /**
             * A non-numeric value under this key makes Gson fail the whole parse with a
             * JsonSyntaxException instead of skipping just this field.
             */
            @SerializedName("order")
            private int order;
            @SerializedName("payMark")
            private int payMark;
            @SerializedName("payMarkUrl")
            private String payMarkUrl;
            @SerializedName("period")
            private String period;
            @SerializedName("playUrl")
            private String playUrl;
            @SerializedName("qiyiProduced")
            private boolean qiyiProduced;
            @SerializedName("shortTitle")
            private String shortTitle;
            @SerializedName("subtitle")
            private String subtitle;
            /**
             * tvId and vid are Strings, so a long numeric identifier keeps all its digits with no
             * int overflow.
             */
            @SerializedName("tvId")
            private String tvId;
            @SerializedName("vid")
            private String vid;

            public String getAlbumImageUrl() {
                return albumImageUrl;
            }

            public int getContentType() {
                return contentType;
            }

            public String getDescription() {
                return description;
            }

            public String getDuration() {
                return duration;
            }

            public String getFocus() {
                return focus;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            /**
             * May return null; check before any arithmetic or comparison on the value.
             */
            public Long getIssueTime() {
                return issueTime;
            }

            public String getName() {
                return name;
            }

            public int getOrder() {
                return order;
            }

            public int getPayMark() {
                return payMark;
            }

            public String getPayMarkUrl() {
                return payMarkUrl;
            }

            public String getPeriod() {
                return period;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public String getShortTitle() {
                return shortTitle;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTvId() {
                return tvId;
            }

            public String getVid() {
                return vid;
            }

            public boolean isExclusive() {
                return exclusive;
            }

            public boolean isQiyiProduced() {
                return qiyiProduced;
            }

            public void setAlbumImageUrl(String albumImageUrl) {
                this.albumImageUrl = albumImageUrl;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setExclusive(boolean exclusive) {
                this.exclusive = exclusive;
            }

            public void setFocus(String focus) {
                this.focus = focus;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setIssueTime(Long issueTime) {
                this.issueTime = issueTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setPayMark(int payMark) {
                this.payMark = payMark;
            }

            public void setPayMarkUrl(String payMarkUrl) {
                this.payMarkUrl = payMarkUrl;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public void setQiyiProduced(boolean qiyiProduced) {
                this.qiyiProduced = qiyiProduced;
            }

            public void setShortTitle(String shortTitle) {
                this.shortTitle = shortTitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTvId(String tvId) {
                this.tvId = tvId;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }
        }
    }
}
