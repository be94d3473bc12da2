/*
 * Gson model for one page of an episode list: a string code, then a data object holding the album
 * id, the episode entries and the paging counters. Every class here is a plain holder. Gson writes
 * the fields by reflection, and the getters return them unchanged, so nothing is checked, copied
 * or computed. Missing keys leave objects and boxed values null and primitives at 0 or false, and
 * callers must tell these apart from real values themselves.
 */
package com.movie.heaven.been.detail_adpter.play_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Second Gson model of a play-list response, with the episodes under "epsodelist" plus paging
 * fields, instead of the numeric "2" key.
 */
public class DetailPlayListIQIYIAvListBean {

    /**
     * Held as a String, as in the other model, so comparisons are text comparisons.
     */
    @SerializedName("code")
    private String code;
    /**
     * Null when the response carries no "data" object.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the raw text, so compare it with equals; two equal codes parsed separately are
     * distinct String objects, and == would be false.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataDTO itself, so changes made through its setters are seen by every
     * holder of this response.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Setters only assign. Gson does not call them, so they matter only to code that builds or
     * edits a response by hand.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Passing null gives the same state as a response without a data object.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One page of episodes plus the counters needed to ask for the next page.
     */
    public static class DataDTO {
        /**
         * Gson's String adapter also accepts a JSON number here and keeps its digits as text, so a
         * numeric albumId still parses.
         */
        @SerializedName("albumId")
        private String albumId;
        /**
         * The JSON key is spelled "epsodelist"; the annotation must keep this exact spelling or
         * the list will always be null.
         */
        @SerializedName("epsodelist")
        private List<EpsodelistDTO> epsodelist;
        /**
         * Reads false when the key is missing, which looks the same as "no further pages", so a
         * missing key ends paging.
         */
        @SerializedName("hasMore")
        private boolean hasMore;
        /**
         * Paging values are primitive ints and read as 0 when absent, so a zero page or size can
         * mean the key was missing.
         */
        @SerializedName("latestOrder")
        private int latestOrder;
        /**
         * These ints accept a quoted whole number such as "2", but a fractional value such as 1.5
         * makes Gson throw, and the whole response fails to parse.
         */
        @SerializedName("page")
        private int page;
        /**
         * part is stored as sent; this model does not combine it with page to locate a slice of
         * the list.
         */
        @SerializedName("part")
        private int part;
        /**
         * size is the value the response states, not the number of entries received; use the list
         * length for that.
         */
        @SerializedName("size")
        private int size;
        /**
         * Total and videoCount are separate keys; nothing here relates one to the other or to the
         * length of the list.
         */
        @SerializedName("total")
        private int total;
        @SerializedName("videoCount")
        private int videoCount;

        public String getAlbumId() {
            return albumId;
        }

        /**
         * Returns the list Gson built, not a copy, so adding or removing entries through it
         * changes this model.
         */
        public List<EpsodelistDTO> getEpsodelist() {
            return epsodelist;
        }

        public int getLatestOrder() {
            return latestOrder;
        }

        public int getPage() {
            return page;
        }

        public int getPart() {
            return part;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public int getVideoCount() {
            return videoCount;
        }

        /**
         * Gson reads this from a JSON boolean, or from a string passed to Boolean.parseBoolean, so
         * "1" or "yes" reads as false.
         */
        public boolean isHasMore() {
            return hasMore;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        /**
         * Keeps the caller's list by reference, so later changes made through that list show up
         * here.
         */
        public void setEpsodelist(List<EpsodelistDTO> epsodelist) {
            this.epsodelist = epsodelist;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setLatestOrder(int latestOrder) {
            this.latestOrder = latestOrder;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPart(int part) {
            this.part = part;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        /**
         * One episode in the list; values are copied from the JSON without any checks.
         */
        public static class EpsodelistDTO {
            /**
             * contentType, interactionType and payMark are raw ints; this model defines no
             * constants for their values and accepts any number.
             */
            @SerializedName("contentType")
            private int contentType;
            /**
             * description is free text, stored without trimming or length limits.
             */
            @SerializedName("description")
            private String description;
            /**
             * duration is text, so any arithmetic on it needs parsing first; its format is
             * whatever the response sends.
             */
            @SerializedName("duration")
            private String duration;
            /**
             * Reads false when absent, so an entry without the key counts as not effective.
             */
            @SerializedName("effective")
            private boolean effective;
            /**
             * Like effective, exclusive and qiyiProduced read false when absent, so a missing key
             * and a real false look the same.
             */
            @SerializedName("exclusive")
            private boolean exclusive;
            /**
             * focus is plain text and may be null.
             */
            @SerializedName("focus")
            private String focus;
            /**
             * The image lists are null when their keys are absent, not empty; check before
             * iterating.
             */
            @SerializedName("imageProductionType")
            private List<String> imageProductionType;
            @SerializedName("imageSize")
            private List<String> imageSize;
            /**
             * imageUrl is one string, while imageSize and imageProductionType are lists; this
             * model does not combine them into a finished address.
             */
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("interactionType")
            private int interactionType;
            /**
             * Despite the is-prefix this is an int, not a boolean, so it is read as a number and
             * is 0 when missing.
             */
            @SerializedName("isEnabledInteraction")
            private int isEnabledInteraction;
            /**
             * Both timestamps are boxed Longs and stay null when absent; unboxing them without a
             * check throws.
             */
            @SerializedName("issueTime")
            private Long issueTime;
            /**
             * name, shortTitle and subtitle are separate text fields; any of them may be null
             * while the others are set.
             */
            @SerializedName("name")
            private String name;
            /**
             * order reads as 0 when absent, which cannot be told apart from a real order of 0.
             */
            @SerializedName("order")
            private int order;
            /**
             * A text label separate from the numeric order; the two are never checked against each
             * other.
             */
            @SerializedName("orderName")
            private String orderName;
            @SerializedName("payMark")
            private int payMark;
            /**
             * payMarkUrl is independent of payMark; either may be set without the other.
             */
            @SerializedName("payMarkUrl")
            private String payMarkUrl;
            /**
             * period is kept as text, in whatever form the response sends.
             */
            @SerializedName("period")
            private String period;
            /**
             * Copied as sent; it may be null or empty, and nothing here checks that it is a usable
             * address.
             */
            @SerializedName("playUrl")
            private String playUrl;
            @SerializedName("publishTime")
            private Long publishTime;
            @SerializedName("qiyiProduced")
            private boolean qiyiProduced;
            @SerializedName("shortTitle")
            private String shortTitle;
            @SerializedName("subtitle")
            private String subtitle;
            /**
             * tvId and vid are strings like albumId, so numeric JSON values arrive as their digit
             * text.
             */
            @SerializedName("tvId")
            private String tvId;
            @SerializedName("vid")
            private String vid;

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

            public List<String> getImageProductionType() {
                return imageProductionType;
            }

            public List<String> getImageSize() {
                return imageSize;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getInteractionType() {
                return interactionType;
            }

            public int getIsEnabledInteraction() {
                return isEnabledInteraction;
            }

            public Long getIssueTime() {
                return issueTime;
            }

            public String getName() {
                return name;
            }

            public int getOrder() {
                return order;
            }

            public String getOrderName() {
                return orderName;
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

            public Long getPublishTime() {
                return publishTime;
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

            public boolean isEffective() {
                return effective;
            }

            public boolean isExclusive() {
                return exclusive;
            }

            public boolean isQiyiProduced() {
                return qiyiProduced;
            }

            /**
             * Setters keep no rules across fields, so changing order leaves orderName unchanged,
             * and the reverse.
             */
            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEffective(boolean effective) {
                this.effective = effective;
            }

            public void setExclusive(boolean exclusive) {
                this.exclusive = exclusive;
            }

            public void setFocus(String focus) {
                this.focus = focus;
            }

            /**
             * Keeps the list by reference; passing null gives the same state as a missing key.
             */
            public void setImageProductionType(List<String> imageProductionType) {
                this.imageProductionType = imageProductionType;
            }

            public void setImageSize(List<String> imageSize) {
                this.imageSize = imageSize;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setInteractionType(int interactionType) {
                this.interactionType = interactionType;
            }

            public void setIsEnabledInteraction(int isEnabledInteraction) {
                this.isEnabledInteraction = isEnabledInteraction;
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

            public void setOrderName(String orderName) {
                this.orderName = orderName;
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

            /**
             * Accepts null, which matches a response with no publishTime key.
             */
            public void setPublishTime(Long publishTime) {
                this.publishTime = publishTime;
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
