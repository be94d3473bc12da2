/*
 * Fieldless multi-type list entry that always reports view type 2.
 */
package com.movie.heaven.been.index_banner;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IndexBannerAdBeen implements MultiItemEntity{



    @Override
    public int getItemType() {
        return 2;
    }
}
