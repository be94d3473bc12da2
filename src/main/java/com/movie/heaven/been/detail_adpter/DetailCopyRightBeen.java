package com.movie.heaven.been.detail_adpter;

import com.movie.heaven.been.base.BaseMultiSort;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 详情界面版权TIP
 */
public class DetailCopyRightBeen extends BaseMultiSort implements MultiItemEntity {

    private String hostTitle;
    private String host;

    /**
     * @param hostTitle 标题
     * @param host  域名
     */
    public DetailCopyRightBeen(String hostTitle, String host) {
        // The sort key equals the item type, so the list orders items by type.
        this.setSort(getItemType());
        this.hostTitle = hostTitle;
        this.host = host;
    }



    @Override
    public int getItemType() {
        // The adapter picks a layout by this view type; it must differ from the other detail items
        // (0, 2, 3).
        return 5;
    }

    public DetailCopyRightBeen() {
        this.setSort(getItemType());
    }

    public String getHost() {
        return host;
    }

    public String getHostTitle() {
        return hostTitle;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHostTitle(String hostTitle) {
        this.hostTitle = hostTitle;
    }
}
