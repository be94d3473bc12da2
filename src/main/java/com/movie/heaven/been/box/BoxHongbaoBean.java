/*
 * Model for a paged list of money records, mapped from JSON by Gson. total holds a count and list
 * holds one Data per record, with creation time, amount, remarks and type all kept as strings.
 * Both classes implement Serializable so the whole object can go through Java serialization, and
 * that requires the nested Data class to be serializable too.
 */
package com.movie.heaven.been.box;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BoxHongbaoBean implements Serializable{

    private int total;
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class Data implements Serializable{

        /**
         * The JSON key created_at is mapped onto this camel-case field, while money, remarks and
         * type are read under their own names.
         */
        @SerializedName("created_at")
        private String createdAt;
        private String money;
        private String remarks;
        private String type;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMoney() {
            return money;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getType() {
            return type;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
