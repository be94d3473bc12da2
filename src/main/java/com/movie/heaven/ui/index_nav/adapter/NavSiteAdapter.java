/*
 * Binds each NavSiteBeen's title text and logo drawable into an item_nav_site row for the site
 * grid in NavFragment.
 */
package com.movie.heaven.ui.index_nav.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.nav.NavSiteBeen;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * 导航站点aadapter
 */
public class NavSiteAdapter extends BaseQuickAdapter<NavSiteBeen, BaseViewHolder> implements LoadMoreModule  {

    /**
     * NavFragment passes the fixed twelve-entry list built in buildSiteList.
     */
    public NavSiteAdapter(@Nullable List<NavSiteBeen> data) {
        super(R.layout.item_nav_site, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NavSiteBeen item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // getLogo must be a drawable resource id such as R.mipmap.nav_site_1, since
        // setImageResource takes an int id.
        helper.<ImageView>getView(R.id.iv_logo).setImageResource(item.getLogo());

    }
}
