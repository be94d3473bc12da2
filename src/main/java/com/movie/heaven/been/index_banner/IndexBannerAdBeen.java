package com.movie.heaven.been.index_banner;

import e.d.a.c.a.s.b_2;

/**
 * Returns item type 2, which sets this row apart from the data row (0) and nav row (1) in the same
 * banner list.
 */
public class IndexBannerAdBeen implements b_2{



    @Override
    public int getItemType() {
        return 2;
    }
}
