/*
 * One coin ledger entry held as four strings set through setters. The amount and the time are
 * unparsed text, so sums or date sorting need the caller to convert each entry first.
 */
package com.movie.heaven.been.green;

/**
 * 金币明细：type 为 "1" 是收入，其余为支出。
 */
public class MoneyListBeen {

    private String remarks;
    private String created_at;
    private String type;
    private String how_many;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHow_many() {
        return how_many;
    }

    public void setHow_many(String how_many) {
        this.how_many = how_many;
    }
}
