/*
 * Models a play-list detail response: code, msg and a DataBean that combines the list's InfoBean
 * header, a total, the ListBean movie entries and an untyped remark_list. The beans only store and
 * return fields, with no checks or derived values. InfoBean shares the cover_url1 to cover_url3,
 * num_fav and num_upvote fields of the daily ItemListBean, but it stores created_on as a long and
 * adds owner, status and boolean flag fields. ListBean describes one movie of the list.
 */
package com.movie.heaven.been.index_daily_play_list;

import java.util.List;

public class IndexPlayListDetailBeen {

    private int code;
    /**
     * Null until setData is called; callers must check it before reaching info, list or
     * remark_list.
     */
    private DataBean data;
    /**
     * Named msg here, whereas the daily list response names its text field result, so code written
     * for one type cannot read the other's message through the same getter.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private InfoBean info;
        /**
         * Stored separately from list and never compared to it, so total can differ from
         * list.size().
         */
        private int total;
        private List<ListBean> list;
        /**
         * Wildcard element type: entries can only be read as Object, and nothing except null can
         * be added through getRemark_list.
         */
        private List<?> remark_list;

        public InfoBean getInfo() {
            return info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<?> getRemark_list() {
            return remark_list;
        }

        public int getTotal() {
            return total;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRemark_list(List<?> remark_list) {
            this.remark_list = remark_list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Header of the list: the same three cover fields and counters as the daily ItemListBean,
         * plus uid, user_name and user_avatar and the boolean fav_status and vote_status.
         */
        public static class InfoBean {

            private String cover_url1;
            private String cover_url2;
            private String cover_url3;
            /**
             * A long, unlike the int created_on of the daily list item; modified_on and updated_on
             * are long as well.
             */
            private long created_on;
            /**
             * An int, while created_on, modified_on and updated_on are long; nothing here converts
             * between them.
             */
            private int deleted_on;
            /**
             * desc_check, is_default, is_original and name_check are stored as raw ints; no code
             * here gives their values meaning.
             */
            private int desc_check;
            private String description;
            /**
             * A boolean, so its getter is isFav_status rather than getFav_status; the same holds
             * for vote_status and isVote_status.
             */
            private boolean fav_status;
            private String id;
            private int is_default;
            private int is_original;
            private long modified_on;
            private String name;
            private int name_check;
            /**
             * Set separately from DataBean.total and from list; nothing here keeps the three in
             * agreement.
             */
            private int num;
            private int num_fav;
            private int num_upvote;
            private String pointer_id;
            /**
             * A raw int; the bean does not interpret any status value.
             */
            private int status;
            private String uid;
            private long updated_on;
            private String user_avatar;
            private String user_name;
            private boolean vote_status;

            public String getCover_url1() {
                return cover_url1;
            }

            public String getCover_url2() {
                return cover_url2;
            }

            public String getCover_url3() {
                return cover_url3;
            }

            public long getCreated_on() {
                return created_on;
            }

            public int getDeleted_on() {
                return deleted_on;
            }

            public int getDesc_check() {
                return desc_check;
            }

            public String getDescription() {
                return description;
            }

            public boolean isFav_status() {
                return fav_status;
            }

            public String getId() {
                return id;
            }

            public int getIs_default() {
                return is_default;
            }

            public int getIs_original() {
                return is_original;
            }

            public long getModified_on() {
                return modified_on;
            }

            public String getName() {
                return name;
            }

            public int getName_check() {
                return name_check;
            }

            public int getNum() {
                return num;
            }

            public int getNum_fav() {
                return num_fav;
            }

            public int getNum_upvote() {
                return num_upvote;
            }

            public String getPointer_id() {
                return pointer_id;
            }

            public int getStatus() {
                return status;
            }

            public String getUid() {
                return uid;
            }

            public long getUpdated_on() {
                return updated_on;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public boolean isVote_status() {
                return vote_status;
            }

            public void setCover_url1(String cover_url1) {
                this.cover_url1 = cover_url1;
            }

            public void setCover_url2(String cover_url2) {
                this.cover_url2 = cover_url2;
            }

            public void setCover_url3(String cover_url3) {
                this.cover_url3 = cover_url3;
            }

            public void setCreated_on(long created_on) {
                this.created_on = created_on;
            }

            public void setDeleted_on(int deleted_on) {
                this.deleted_on = deleted_on;
            }

            public void setDesc_check(int desc_check) {
                this.desc_check = desc_check;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFav_status(boolean fav_status) {
                this.fav_status = fav_status;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }

            public void setIs_original(int is_original) {
                this.is_original = is_original;
            }

            public void setModified_on(long modified_on) {
                this.modified_on = modified_on;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setName_check(int name_check) {
                this.name_check = name_check;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setNum_fav(int num_fav) {
                this.num_fav = num_fav;
            }

            public void setNum_upvote(int num_upvote) {
                this.num_upvote = num_upvote;
            }

            public void setPointer_id(String pointer_id) {
                this.pointer_id = pointer_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUpdated_on(long updated_on) {
                this.updated_on = updated_on;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setVote_status(boolean vote_status) {
                this.vote_status = vote_status;
            }
        }

        /**
         * One movie of the list; its fields are held as given, with no link to InfoBean beyond
         * sitting in the same DataBean.
         */
        public static class ListBean {

            /**
             * actors, areas, categories and directors are each a single String, not a list, so any
             * splitting into separate names is left to the caller.
             */
            private String actors;
            private String areas;
            private String categories;
            /**
             * A long, matching InfoBean.created_on.
             */
            private long created_on;
            private String description;
            private String directors;
            /**
             * id is a String while movie_id is an int; both are stored separately and neither is
             * derived from the other.
             */
            private String id;
            private int movie_id;
            private String name;
            /**
             * A double, so fractional index values keep their precision; it reads 0.0 when never
             * set.
             */
            private double popcorn_index;
            /**
             * Kept as a String, so no date parsing or validation happens here.
             */
            private String release_time;
            private String vertical_cover_url;

            public String getActors() {
                return actors;
            }

            public String getAreas() {
                return areas;
            }

            public String getCategories() {
                return categories;
            }

            public long getCreated_on() {
                return created_on;
            }

            public String getDescription() {
                return description;
            }

            public String getDirectors() {
                return directors;
            }

            public String getId() {
                return id;
            }

            public int getMovie_id() {
                return movie_id;
            }

            public String getName() {
                return name;
            }

            public double getPopcorn_index() {
                return popcorn_index;
            }

            public String getRelease_time() {
                return release_time;
            }

            public String getVertical_cover_url() {
                return vertical_cover_url;
            }

            public void setActors(String actors) {
                this.actors = actors;
            }

            public void setAreas(String areas) {
                this.areas = areas;
            }

            public void setCategories(String categories) {
                this.categories = categories;
            }

            public void setCreated_on(long created_on) {
                this.created_on = created_on;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDirectors(String directors) {
                this.directors = directors;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMovie_id(int movie_id) {
                this.movie_id = movie_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPopcorn_index(double popcorn_index) {
                this.popcorn_index = popcorn_index;
            }

            public void setRelease_time(String release_time) {
                this.release_time = release_time;
            }

            public void setVertical_cover_url(String vertical_cover_url) {
                this.vertical_cover_url = vertical_cover_url;
            }
        }
    }
}
