/*
 * Maps a JSON play list reply onto objects: an error number and a message next to one play list
 * block, which holds a list of videos, each with its own list of marks. Gson fills the fields by
 * reflection through the @SerializedName keys, so the nesting of the classes mirrors the nesting
 * of the JSON. Every class implements Serializable, so a parsed reply can be written as one object
 * graph through Java serialization. Absent keys leave object and boxed fields null and primitive
 * fields at 0.
 */
package com.movie.heaven.been.detail_adpter.play_list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DetailPlayListQQBean implements Serializable {

    /**
     * The field shares its name with the nested type PlaylistItem; Java tells them apart by
     * context, and Gson reads it only from the annotated key "PlaylistItem".
     */
    @SerializedName("PlaylistItem")
    private PlaylistItem PlaylistItem;
    /**
     * Boxed Integer, so a reply without an error key gives null rather than 0; comparing it with
     * == against an int unboxes it and throws NullPointerException when null.
     */
    @SerializedName("error")
    private Integer error;
    @SerializedName("msg")
    private String msg;

    public Integer getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public PlaylistItem getPlaylistItem() {
        return PlaylistItem;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlaylistItem(PlaylistItem PlaylistItem) {
        this.PlaylistItem = PlaylistItem;
    }

    /**
     * The single play list block; displayType, payType, plVideoType and totalEpisode are ints that
     * read as 0 when missing.
     */
    public static class PlaylistItem implements Serializable {
        @SerializedName("asyncParam")
        private String asyncParam;
        /**
         * The wildcard element type gives Gson no class to bind, so each element is built from the
         * JSON as a generic value, for example a map for a JSON object, rather than as a typed
         * object.
         */
        @SerializedName("btnList")
        private List<?> btnList;
        @SerializedName("btnPlayUrl")
        private String btnPlayUrl;
        @SerializedName("btnTitle")
        private String btnTitle;
        @SerializedName("displayType")
        private int displayType;
        /**
         * Declared as a list of strings, so each element must be a JSON string or number; a nested
         * object here makes Gson fail the whole parse with a JsonSyntaxException.
         */
        @SerializedName("indexList")
        private List<String> indexList;
        @SerializedName("name")
        private String name;
        /**
         * Boxed Boolean with three states: true, false, or null when the key is absent; testing it
         * directly in an if unboxes it and throws NullPointerException on null, while
         * Boolean.TRUE.equals(needAsync) treats null as false.
         */
        @SerializedName("needAsync")
        private Boolean needAsync;
        @SerializedName("payType")
        private int payType;
        @SerializedName("pl_video_type")
        private int plVideoType;
        @SerializedName("realName")
        private String realName;
        @SerializedName("strIconUrl")
        private String strIconUrl;
        @SerializedName("title")
        private String title;
        /**
         * An int count read from the reply; nothing here checks it against the size of
         * videoPlayList, so the two can differ.
         */
        @SerializedName("totalEpisode")
        private int totalEpisode;
        /**
         * Null when absent; otherwise Gson builds one VideoPlayList per element, in the order of
         * the JSON array.
         */
        @SerializedName("videoPlayList")
        private List<VideoPlayList> videoPlayList;

        public String getAsyncParam() {
            return asyncParam;
        }

        public List<?> getBtnList() {
            return btnList;
        }

        public String getBtnPlayUrl() {
            return btnPlayUrl;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        public int getDisplayType() {
            return displayType;
        }

        public List<String> getIndexList() {
            return indexList;
        }

        public String getName() {
            return name;
        }

        public Boolean getNeedAsync() {
            return needAsync;
        }

        public int getPayType() {
            return payType;
        }

        public int getPlVideoType() {
            return plVideoType;
        }

        public String getRealName() {
            return realName;
        }

        public String getStrIconUrl() {
            return strIconUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalEpisode() {
            return totalEpisode;
        }

        public List<VideoPlayList> getVideoPlayList() {
            return videoPlayList;
        }

        public void setAsyncParam(String asyncParam) {
            this.asyncParam = asyncParam;
        }

        public void setBtnList(List<?> btnList) {
            this.btnList = btnList;
        }

        public void setBtnPlayUrl(String btnPlayUrl) {
            this.btnPlayUrl = btnPlayUrl;
        }

        public void setBtnTitle(String btnTitle) {
            this.btnTitle = btnTitle;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public void setIndexList(List<String> indexList) {
            this.indexList = indexList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedAsync(Boolean needAsync) {
            this.needAsync = needAsync;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setPlVideoType(int plVideoType) {
            this.plVideoType = plVideoType;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setStrIconUrl(String strIconUrl) {
            this.strIconUrl = strIconUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalEpisode(int totalEpisode) {
            this.totalEpisode = totalEpisode;
        }

        public void setVideoPlayList(List<VideoPlayList> videoPlayList) {
            this.videoPlayList = videoPlayList;
        }

        /**
         * One video in the play list; episodeNumber, id and type are text, while payType is an int
         * that reads as 0 when missing.
         */
        public static class VideoPlayList implements Serializable {
            /**
             * Kept as text, so a caller sorting episodes must parse it first: "10" sorts before
             * "2" as a string but after it as a number.
             */
            @SerializedName("episode_number")
            private String episodeNumber;
            @SerializedName("id")
            private String id;
            /**
             * Each video carries its own mark list, which is null when the key is absent.
             */
            @SerializedName("markLabelList")
            private List<MarkLabelList> markLabelList;
            @SerializedName("payType")
            private int payType;
            @SerializedName("pic")
            private String pic;
            @SerializedName("playUrl")
            private String playUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("type")
            private String type;

            public String getEpisodeNumber() {
                return episodeNumber;
            }

            public String getId() {
                return id;
            }

            public List<MarkLabelList> getMarkLabelList() {
                return markLabelList;
            }

            public int getPayType() {
                return payType;
            }

            public String getPic() {
                return pic;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setEpisodeNumber(String episodeNumber) {
                this.episodeNumber = episodeNumber;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMarkLabelList(List<MarkLabelList> markLabelList) {
                this.markLabelList = markLabelList;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * One mark on a video; position and type are ints that read as 0 when missing, so a
             * missing value cannot be told from a real 0.
             */
            public static class MarkLabelList implements Serializable {
                @SerializedName("markImageUrl")
                private String markImageUrl;
                @SerializedName("position")
                private int position;
                @SerializedName("primeText")
                private String primeText;
                @SerializedName("type")
                private int type;

                public String getMarkImageUrl() {
                    return markImageUrl;
                }

                public int getPosition() {
                    return position;
                }

                public String getPrimeText() {
                    return primeText;
                }

                public int getType() {
                    return type;
                }

                public void setMarkImageUrl(String markImageUrl) {
                    this.markImageUrl = markImageUrl;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public void setPrimeText(String primeText) {
                    this.primeText = primeText;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
