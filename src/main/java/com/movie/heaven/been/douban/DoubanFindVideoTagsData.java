/*
 * Gson model of a recommendation list: a top-level items array, where each item is a film row that
 * reports view type 4. Each item nests small holders for the cover, a comment with its author, and
 * the rating. Any nested object is null when its key is missing, so readers check each level
 * before going deeper.
 */
package com.movie.heaven.been.douban;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 豆瓣 {movie|tv}/recommend 返回的条目列表。
 */
public class DoubanFindVideoTagsData {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * 一部影片，列表里的 item type 4。
     */
    public static class ItemsBean implements MultiItemEntity {
        private String id;
        private String type;
        private String title;
        private String year;
        /**
         * pic, comment and rating are separate objects, so the cover address is reached as
         * getPic().getNormal(), and pic must be non-null first.
         */
        private PicBean pic;
        /**
         * photos is a plain string list, independent of pic; it stays null, not empty, when the
         * key is missing.
         */
        private List<String> photos;
        private CommentBean comment;
        private RatingBean rating;

        @Override
        public int getItemType() {
            // This is the same constant 4 that the tag model's DataBean uses, so an adapter keyed
            // on item type treats both as the same kind of row.
            return 4;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public PicBean getPic() {
            return pic;
        }

        public void setPic(PicBean pic) {
            this.pic = pic;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public RatingBean getRating() {
            return rating;
        }

        public void setRating(RatingBean rating) {
            this.rating = rating;
        }

        public static class PicBean {
            private String normal;

            public String getNormal() {
                return normal;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }
        }

        public static class CommentBean {
            /**
             * comment holds the text, and user is a separate object that may be null even when the
             * text is present.
             */
            private String comment;
            private UserBean user;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class RatingBean {
            /**
             * A primitive double, so a missing or null rating reads as 0.0, the same as a real
             * zero score; the search model keeps a boxed Double instead.
             */
            private double value;

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
