/*
 * Two unrelated shapes in one class. DataBean is a film row parsed from a tag query and reports
 * item type 4. TagsBean, with its FiltersBean and FiltersAddBean rows, describes a filter bar
 * built in code. Filter rows take type 0 and the add button type 1, so one multi-type adapter can
 * show both within a group.
 */
package com.movie.heaven.been.douban;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 豆瓣 movie/tag 的分类结果，以及分类页顶部筛选标签用到的行。
 */
public class DoubanTypeTagsDataBeen {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一部影片，列表里的 item type 4。
     */
    public static class DataBean implements MultiItemEntity {
        /**
         * id and type have getters but no setters; Gson writes the fields by reflection, so they
         * are still filled from the JSON.
         */
        private String id;
        private String type;
        private String title;
        private String year;
        private PicBean pic;
        private RatingBean rating;

        @Override
        public int getItemType() {
            return 4;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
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

        public static class RatingBean {
            /**
             * A primitive double, so a missing rating reads as 0.0.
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

    /**
     * 一组筛选标签（类型、地区、年代……），第 0 个是组名；editable 的组末尾可添加自定义标签。
     */
    public static class TagsBean {
        /**
         * filtersBean is the ordered row list for this group. checkedTags records the selected
         * titles separately, and nothing here keeps the two in step with each FiltersBean's
         * highlight flag.
         */
        private List<FiltersBean> filtersBean;
        /**
         * Declared as ArrayList, not List, so the setter only accepts an ArrayList.
         */
        private ArrayList<String> checkedTags;
        /**
         * editable only records the flag; this class never adds a FiltersAddBean row itself.
         */
        private boolean editable;

        public List<FiltersBean> getFiltersBean() {
            return filtersBean;
        }

        public void setFiltersBean(List<FiltersBean> filtersBean) {
            this.filtersBean = filtersBean;
        }

        public ArrayList<String> getCheckedTags() {
            return checkedTags;
        }

        public void setCheckedTags(ArrayList<String> checkedTags) {
            this.checkedTags = checkedTags;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        /**
         * 一个筛选标签，item type 0；highlight 为是否选中。
         */
        public static class FiltersBean implements MultiItemEntity {
            private String title;
            private boolean highlight;

            /**
             * The constructor sets both fields; highlight can be flipped later through
             * setHighlight without rebuilding the row.
             */
            public FiltersBean(String title, boolean highlight) {
                this.title = title;
                this.highlight = highlight;
            }

            @Override
            public int getItemType() {
                return 0;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isHighlight() {
                return highlight;
            }

            public void setHighlight(boolean highlight) {
                this.highlight = highlight;
            }
        }
    }

    /**
     * 可编辑组末尾的“添加”按钮，item type 1。
     */
    public static class FiltersAddBean implements MultiItemEntity {

        @Override
        public int getItemType() {
            // Carries no data; its only role is the item type 1 that selects the add-button
            // layout.
            return 1;
        }
    }
}
