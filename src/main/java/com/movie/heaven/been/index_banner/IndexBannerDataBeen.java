package com.movie.heaven.been.index_banner;

import e.d.a.c.a.s.b_2;

/**
 * Returns item type 0, which must stay distinct from the nav (1) and ad (2) banner rows.
 */
public class IndexBannerDataBeen implements b_2 {
    @Override
    public int getItemType() {
        return 0;
    }
}
