/*
 * Models a daily play-list response: code, result and a DataBean that holds a total and a list of
 * ItemListBean entries. Each entry summarises one movie list with three cover fields, an id and
 * name, a movie count, counters and a creation value. Every accessor only stores or returns a
 * field without checks, so unset references read as null and unset numbers as 0.
 */
package com.movie.heaven.been.index_daily_play_list;

import java.util.List;

public class IndexDailyPlayListBeen {

    private int code;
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
         * Set independently of item_list; nothing keeps it equal to item_list.size(), so it may
         * count more entries than the current list holds.
         */
        private int total;
        /**
         * Null until set; getItem_list hands back the stored list itself, not a copy.
         */
        private List<ItemListBean> item_list;

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public int getTotal() {
            return total;
        }

        public void setItem_list(List<ItemListBean> item_list) {
            this.item_list = item_list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ItemListBean {

            /**
             * Three separate cover fields rather than a list, so a consumer must read each one and
             * handle any that are null.
             */
            private String cover_url1;
            private String cover_url2;
            private String cover_url3;
            /**
             * An int here, while the detail bean's InfoBean stores created_on as a long, so values
             * past Integer.MAX_VALUE fit there but not here.
             */
            private int created_on;
            /**
             * A String, not a number, so it must be parsed before any arithmetic and may hold
             * non-numeric text.
             */
            private String movie_count;
            private String movie_list_id;
            private String movie_list_name;
            private int num_fav;
            private int num_upvote;

            public String getCover_url1() {
                return cover_url1;
            }

            public String getCover_url2() {
                return cover_url2;
            }

            public String getCover_url3() {
                return cover_url3;
            }

            public int getCreated_on() {
                return created_on;
            }

            public String getMovie_count() {
                return movie_count;
            }

            public String getMovie_list_id() {
                return movie_list_id;
            }

            public String getMovie_list_name() {
                return movie_list_name;
            }

            public int getNum_fav() {
                return num_fav;
            }

            public int getNum_upvote() {
                return num_upvote;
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

            public void setCreated_on(int created_on) {
                this.created_on = created_on;
            }

            public void setMovie_count(String movie_count) {
                this.movie_count = movie_count;
            }

            public void setMovie_list_id(String movie_list_id) {
                this.movie_list_id = movie_list_id;
            }

            public void setMovie_list_name(String movie_list_name) {
                this.movie_list_name = movie_list_name;
            }

            public void setNum_fav(int num_fav) {
                this.num_fav = num_fav;
            }

            public void setNum_upvote(int num_upvote) {
                this.num_upvote = num_upvote;
            }
        }
    }
}
