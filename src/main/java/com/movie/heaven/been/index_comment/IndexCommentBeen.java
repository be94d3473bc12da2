/*
 * Models a comment-feed response as plain getter and setter holders. The outer object carries
 * code, result and data, data wraps an array list, and each ArrayBean entry pairs a CinecismBean
 * with a MediaInfoBean. Nothing is computed or validated: every getter returns the stored value,
 * so unset objects and lists read as null and unset numbers as 0. ArrayBean alone implements
 * MultiItemEntity, so feed entries can serve directly as typed list items.
 */
package com.movie.heaven.been.index_comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class IndexCommentBeen {

    /**
     * Stored as received; no code here checks it, so callers decide which values count as success.
     */
    private int code;
    /**
     * Null until setData is called, so callers must check it before calling getArray.
     */
    private DataBean data;
    private String result;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class DataBean {
        /**
         * Null until set; an empty list and a null list are distinct and both reach callers
         * unchanged.
         */
        private List<ArrayBean> array;

        /**
         * Returns the stored reference itself, so changes made to the returned list show up in
         * this bean.
         */
        public List<ArrayBean> getArray() {
            return array;
        }

        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        /**
         * One entry of the comment feed. It is both a data holder and a typed list item via MultiItemEntity.
         */
        public static class ArrayBean implements MultiItemEntity{

            /**
             * Together with media_info, this is everything an entry holds besides its fixed item
             * type; either may be null independently of the other.
             */
            private CinecismBean cinecism;
            private MediaInfoBean media_info;

            public CinecismBean getCinecism() {
                return cinecism;
            }

            public MediaInfoBean getMedia_info() {
                return media_info;
            }

            public void setCinecism(CinecismBean cinecism) {
                this.cinecism = cinecism;
            }

            public void setMedia_info(MediaInfoBean media_info) {
                this.media_info = media_info;
            }

            @Override
            public int getItemType() {
                return 4;
            }

            public static class CinecismBean {

                private String body_url;
                private String cover_url;
                /**
                 * Held as a long so values beyond the int range fit; the bean applies no unit
                 * conversion or formatting.
                 */
                private long create_time;
                private String media_id;
                private String summary;
                private String tag;
                private String title;
                /**
                 * Strings are stored unchecked; the list may be null or empty, and callers must
                 * handle both.
                 */
                private List<String> image_list;

                public String getBody_url() {
                    return body_url;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public long getCreate_time() {
                    return create_time;
                }

                public String getMedia_id() {
                    return media_id;
                }

                public String getSummary() {
                    return summary;
                }

                public String getTag() {
                    return tag;
                }

                public String getTitle() {
                    return title;
                }

                public void setBody_url(String body_url) {
                    this.body_url = body_url;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public void setCreate_time(long create_time) {
                    this.create_time = create_time;
                }

                public void setMedia_id(String media_id) {
                    this.media_id = media_id;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<String> getImage_list() {
                    return image_list;
                }

                public void setImage_list(List<String> image_list) {
                    this.image_list = image_list;
                }
            }

            public static class MediaInfoBean {

                private String name;
                private String release_time;
                private String vertical_cover_url;

                public String getName() {
                    return name;
                }

                public String getRelease_time() {
                    return release_time;
                }

                public String getVertical_cover_url() {
                    return vertical_cover_url;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRelease_time(String release_time) {
                    this.release_time = release_time;
                }

                public void setVertical_cover_url(String vertical_cover_url) {
                    this.vertical_cover_url = vertical_cover_url;
                }
            }

            /**
             * Score holder whose counts are ints while popcorn_index is a double, so the index can
             * be fractional; it defaults to 0 and 0.0 when never set.
             */
            public static class MovieScoreBean{

                private int movie_id;
                private double popcorn_index;
                private int unworthy;
                private int worthy;

                public int getMovie_id() {
                    return movie_id;
                }

                public double getPopcorn_index() {
                    return popcorn_index;
                }

                public int getUnworthy() {
                    return unworthy;
                }

                public int getWorthy() {
                    return worthy;
                }

                public void setMovie_id(int movie_id) {
                    this.movie_id = movie_id;
                }

                public void setPopcorn_index(double popcorn_index) {
                    this.popcorn_index = popcorn_index;
                }

                public void setUnworthy(int unworthy) {
                    this.unworthy = unworthy;
                }

                public void setWorthy(int worthy) {
                    this.worthy = worthy;
                }
            }
        }
    }
}
