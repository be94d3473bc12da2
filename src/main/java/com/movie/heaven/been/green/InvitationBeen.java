/*
 * Models one page of invite records. total counts every invitee while lists holds only the current
 * page, so total can exceed the size of lists. Both are plain fields set from the response.
 */
package com.movie.heaven.been.green;

import java.util.List;

/**
 * 邀请记录：总人数和当前页的被邀请人。
 */
public class InvitationBeen {

    private int total;
    private List<ListsBean> lists;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * One invitee row. how_many and created_at stay strings, so any numeric or date use needs
     * parsing by the caller.
     */
    public static class ListsBean {
        private String username;
        private String created_at;
        private String how_many;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getHow_many() {
            return how_many;
        }

        public void setHow_many(String how_many) {
            this.how_many = how_many;
        }
    }
}
