package com.movie.heaven.been.index_banner;

import e.d.a.c.a.s.b_2;

/**
 * Returns item type 1, which must stay distinct from the data (0) and ad (2) banner rows.
 */
public class IndexBannerNavBeen implements b_2{
    @Override
    public int getItemType() {
        return 1;
    }
}
