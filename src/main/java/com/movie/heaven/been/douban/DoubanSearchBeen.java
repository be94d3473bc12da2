/*
 * Gson model of a search response: a list of result items, each holding a target with the film's
 * fields plus a type name and a target type. SerializedName maps the snake_case keys whose Java
 * names differ; keys that already match, such as id and title, need no annotation. Every item
 * reports view type 0 to the adapter.
 */
package com.movie.heaven.been.douban;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 豆瓣 search/subjects 的搜索结果，键名与豆瓣其它接口一样是下划线形式。
 */
public class DoubanSearchBeen {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    /**
     * 一条搜索结果，列表里的 item type 0。
     */
    public static class Items implements MultiItemEntity {
        /**
         * target is the nested object with the film's fields; it is null when the key is absent.
         */
        private Target target;
        @SerializedName("type_name")
        private String typeName;
        /**
         * targetType is kept as text, and this model does not restrict its values.
         */
        @SerializedName("target_type")
        private String targetType;

        @Override
        public int getItemType() {
            // Every search row reports type 0, so a multi-type adapter shows all of them with one
            // layout.
            return 0;
        }

        public Target getTarget() {
            return target;
        }

        public void setTarget(Target target) {
            this.target = target;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public static class Target {
            private String id;
            private String title;
            /**
             * cover_url is mapped to coverUrl; a missing key leaves it null.
             */
            @SerializedName("cover_url")
            private String coverUrl;
            private String year;
            /**
             * card_subtitle is stored as one line of text, as sent; this model does not split it
             * into parts.
             */
            @SerializedName("card_subtitle")
            private String cardSubtitle;
            /**
             * A primitive boolean, so a missing has_linewatch reads as false.
             */
            @SerializedName("has_linewatch")
            private boolean hasLinewatch;
            private Rating rating;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getCardSubtitle() {
                return cardSubtitle;
            }

            public void setCardSubtitle(String cardSubtitle) {
                this.cardSubtitle = cardSubtitle;
            }

            public boolean isHasLinewatch() {
                return hasLinewatch;
            }

            public void setHasLinewatch(boolean hasLinewatch) {
                this.hasLinewatch = hasLinewatch;
            }

            public Rating getRating() {
                return rating;
            }

            public void setRating(Rating rating) {
                this.rating = rating;
            }

            public static class Rating {
                /**
                 * A boxed Double, so a missing or null rating stays null instead of 0.0; unboxing
                 * it without a check throws a NullPointerException.
                 */
                private Double value;

                public Double getValue() {
                    return value;
                }

                public void setValue(Double value) {
                    this.value = value;
                }
            }
        }
    }
}
