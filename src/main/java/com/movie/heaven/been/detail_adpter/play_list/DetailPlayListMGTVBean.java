/*
 * Maps one page of a JSON play list reply onto objects: a data object carrying the page's entries
 * together with its page number, page size and total count. Gson fills the fields by reflection
 * through the @SerializedName keys; the setters are not needed for parsing. Every field of an
 * entry is a String, so numbers and flags in the reply are kept as text and a caller must convert
 * them itself. Absent keys leave the list and entry fields null and the three counters at 0.
 */
package com.movie.heaven.been.detail_adpter.play_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailPlayListMGTVBean {

    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One page of results; total and pageSize let a caller work out the page count by rounding up
     * total divided by pageSize, for example total 25 with pageSize 10 gives three pages.
     */
    public static class DataDTO {
        /**
         * Null when the reply has no list key, while an empty JSON array gives an empty list, so
         * callers should check for both.
         */
        @SerializedName("list")
        private List<ListDTO> list;
        @SerializedName("pageNo")
        private int pageNo;
        /**
         * Reads as 0 when absent, so any page count derived by dividing by pageSize must check for
         * zero first.
         */
        @SerializedName("pageSize")
        private int pageSize;
        @SerializedName("total")
        private int total;

        public List<ListDTO> getList() {
            return list;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One entry in a page; because every field is a String, Gson accepts a JSON number or
         * boolean here and stores its text, for example 1 becomes "1" and true becomes "true",
         * instead of failing the parse.
         */
        public static class ListDTO {
            /**
             * The Java names drop the underscores of keys such as clip_id and src_clip_id; only
             * the annotations keep the JSON spelling, so renaming a field is safe but editing an
             * annotation changes what is read.
             */
            @SerializedName("clip_id")
            private String clipId;
            @SerializedName("contentType")
            private String contentType;
            @SerializedName("img")
            private String img;
            @SerializedName("isIntact")
            private String isIntact;
            @SerializedName("isnew")
            private String isnew;
            /**
             * isvip and isnew hold text, not booleans, so a test must compare strings and handle
             * null before calling equals on the value.
             */
            @SerializedName("isvip")
            private String isvip;
            @SerializedName("next_id")
            private String nextId;
            /**
             * playcnt is text; Integer.parseInt throws NumberFormatException on null, on
             * non-numeric text and on counts beyond the int range.
             */
            @SerializedName("playcnt")
            private String playcnt;
            @SerializedName("src_clip_id")
            private String srcClipId;
            @SerializedName("t1")
            private String t1;
            @SerializedName("t2")
            private String t2;
            @SerializedName("t3")
            private String t3;
            @SerializedName("time")
            private String time;
            @SerializedName("ts")
            private String ts;
            @SerializedName("url")
            private String url;
            @SerializedName("video_id")
            private String videoId;

            public String getClipId() {
                return clipId;
            }

            public String getContentType() {
                return contentType;
            }

            public String getImg() {
                return img;
            }

            public String getIsIntact() {
                return isIntact;
            }

            public String getIsnew() {
                return isnew;
            }

            public String getIsvip() {
                return isvip;
            }

            public String getNextId() {
                return nextId;
            }

            public String getPlaycnt() {
                return playcnt;
            }

            public String getSrcClipId() {
                return srcClipId;
            }

            public String getT1() {
                return t1;
            }

            public String getT2() {
                return t2;
            }

            public String getT3() {
                return t3;
            }

            public String getTime() {
                return time;
            }

            public String getTs() {
                return ts;
            }

            public String getUrl() {
                return url;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setClipId(String clipId) {
                this.clipId = clipId;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIsIntact(String isIntact) {
                this.isIntact = isIntact;
            }

            public void setIsnew(String isnew) {
                this.isnew = isnew;
            }

            public void setIsvip(String isvip) {
                this.isvip = isvip;
            }

            public void setNextId(String nextId) {
                this.nextId = nextId;
            }

            public void setPlaycnt(String playcnt) {
                this.playcnt = playcnt;
            }

            public void setSrcClipId(String srcClipId) {
                this.srcClipId = srcClipId;
            }

            public void setT1(String t1) {
                this.t1 = t1;
            }

            public void setT2(String t2) {
                this.t2 = t2;
            }

            public void setT3(String t3) {
                this.t3 = t3;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTs(String ts) {
                this.ts = ts;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }
        }
    }
}
