/*
 * Binds each play list entry of the daily play list grid to its item layout: a caption built from
 * the entry's movie count and list name, and two cover images. Both images go through one shared
 * Glide request setup, so caching, placeholder and fade behave the same for the cover and the
 * rounded background.
 */
package com.movie.heaven.ui.index_daily_play_list;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.index_daily_play_list.IndexDailyPlayListBeen;
import com.movie.heaven.widget.RoundImageView;

import app.util.GlideImageLoader;

import java.util.List;

/**
 * Implementing LoadMoreModule lets BaseQuickAdapter attach its load-more support to this adapter
 * for the paging screen.
 */
public class IndexDailyPlayListAdapter extends BaseQuickAdapter<IndexDailyPlayListBeen.DataBean.ItemListBean,BaseViewHolder>implements LoadMoreModule {

    public IndexDailyPlayListAdapter(@Nullable List<IndexDailyPlayListBeen.DataBean.ItemListBean> data) {
        super(R.layout.item_index_daily_play_list_adapter,data);
    }

    @Override
    public void convert(BaseViewHolder helper,IndexDailyPlayListBeen.DataBean.ItemListBean item) {
        RoundImageView iv_bg=helper.getView(R.id.iv_bg);
        ImageView iv=helper.getView(R.id.iv_1);
        TextView tvText=helper.getView(R.id.tv_text);
        tvText.setText("["+item.getMovie_count()+""+item.getMovie_list_name());
        // The first cover URL fills the plain image view, and the second fills the rounded
        // background view.
        loadImage(item.getCover_url1(),iv);
        loadImage(item.getCover_url2(),iv_bg);
    }

    /**
     * Memory and disk caching are both turned off, so every bind fetches the image again over the
     * network. The placeholder color shows until it arrives, and the cross fade softens the swap.
     */
    private void loadImage(String url,ImageView v){
        Glide.with(getContext()).load(GlideImageLoader.buildUrlWithReferer(url,"https://api-shoulei-ssl.xunlei.com/")).transition(DrawableTransitionOptions.withCrossFade().crossFade())
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.app_place_holder)).into(v);
    }
}
