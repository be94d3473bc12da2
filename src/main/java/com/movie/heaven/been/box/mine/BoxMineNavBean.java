/*
 * Holds no data and reports only item type 1.
 */
package com.movie.heaven.been.box.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BoxMineNavBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }
}
