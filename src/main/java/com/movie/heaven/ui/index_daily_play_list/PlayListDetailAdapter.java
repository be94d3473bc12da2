/*
 * Binds each film of a play list to its row: a vertical cover image, the name and release time,
 * and the directors, actors, categories and areas as text. The image request uses the same Glide
 * setup as the daily play list grid.
 */
package com.movie.heaven.ui.index_daily_play_list;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.index_daily_play_list.IndexPlayListDetailBeen;

import app.util.GlideImageLoader;

import java.util.List;

public class PlayListDetailAdapter extends BaseQuickAdapter<IndexPlayListDetailBeen.DataBean.ListBean,BaseViewHolder>implements LoadMoreModule {


    public PlayListDetailAdapter(@Nullable List<IndexPlayListDetailBeen.DataBean.ListBean> data) {
        super(R.layout.item_index_play_list_detail_adapter,data);
    }

    @Override
    public void convert(BaseViewHolder helper, IndexPlayListDetailBeen.DataBean.ListBean item) {
        // helper.getView is generic, so its result is inferred as the ImageView that loadImage
        // expects.
        loadImage(item.getVertical_cover_url(),helper.getView(R.id.iv_1));
        helper.setText(R.id.tv_text,item.getName());
        helper.setText(R.id.tv_time,item.getRelease_time());
        // Concatenation produces the String form of each value, so a null shows as the word null
        // and a collection shows its toString text.
        helper.setText(R.id.tv_text_2,""+item.getDirectors());
        helper.setText(R.id.tv_text_3,""+item.getActors());
        helper.setText(R.id.tv_text_4,""+item.getCategories());
        helper.setText(R.id.tv_text_5,""+item.getAreas());
    }


    /**
     * No memory or disk cache is used, so each bind downloads the cover again. The placeholder
     * color fills the view until the cross fade reveals the image.
     */
    private void loadImage(String url, ImageView v) {
        Glide.with(getContext()).load(GlideImageLoader.buildUrlWithReferer(url,"https://api-shoulei-ssl.xunlei.com/")).transition(DrawableTransitionOptions.withCrossFade().crossFade())
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.app_place_holder)).into(v);
    }

}
