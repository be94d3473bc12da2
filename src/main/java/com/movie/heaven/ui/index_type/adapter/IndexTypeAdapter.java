/*
 * Multi-type list adapter for the type page. Item type 0 uses a banner layout, type 4 a content
 * card whose layout depends on style, and type 5 an ad slot. convert fills content cards from
 * DoubanTypeTagsDataBeen.DataBean with poster, title, rating as stars and number, and year. For
 * MyTTFeedAd items it puts the ad's express view into the row's frame and hooks dislike callbacks
 * that remove the row and destroy the ad.
 */
package com.movie.heaven.ui.index_type.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.been.index_banner.IndexBannerDataBeen;
import app.util.GlideImageLoader;
import com.movie.heaven.widget.starbar.StarBar;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class IndexTypeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {


    /**
     * style picks the card layout for type 4: 0, 1 or 2 each map to their own layout, and any
     * other value registers no layout for type 4.
     */
    public IndexTypeAdapter(List<MultiItemEntity> data, int style) {
        super(data);
        // Type 0 gets a layout, but convert has no case for it, so those rows are bound with
        // nothing here.
        addItemType(0, R.layout.item_live_index_green_banner);
        if (style == 0) {
            addItemType(4, R.layout.item_index_banner_type_content_style0);
        } else if (style == 1) {
            addItemType(4, R.layout.item_index_banner_type_content_style1);
        } else if (style == 2) {
            addItemType(4, R.layout.item_index_banner_type_content_style2);
        }
        addItemType(5, R.layout.item_empty_ad);
    }

    @Override
    public void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 4:
                if (item instanceof IndexBannerDataBeen) {

                }
                if (item instanceof DoubanTypeTagsDataBeen.DataBean) {
                    // Any exception from a missing field is printed, and the row stays partly
                    // bound with whatever was set before the failure.
                    try {
                        DoubanTypeTagsDataBeen.DataBean leftGoodsDataBeen = (DoubanTypeTagsDataBeen.DataBean) item;
                        GlideImageLoader.loadImage(getContext(), leftGoodsDataBeen.getPic().getNormal(), holder.getView(R.id.img_content));
                        holder.setText(R.id.tv_content_title, leftGoodsDataBeen.getTitle());
                        StarBar startBar = (StarBar) holder.getView(R.id.startBar);
                        DoubanTypeTagsDataBeen.DataBean.RatingBean rating = leftGoodsDataBeen.getRating();
                        if (rating != null) {
                            // The score is halved for the star bar; a value of 8.6 gives 4.3
                            // stars, while the text shows 8.6.
                            double socre = rating.getValue();
                            startBar.setVisibility(View.VISIBLE);
                            startBar.setStarMark((float) (socre / 2));
                            holder.setText(R.id.tv_socre, String.valueOf(socre));
                        } else {
                            // Holders are recycled, so the text is cleared and the bar hidden;
                            // otherwise a previous row's score would remain visible.
                            holder.setText(R.id.tv_socre, "");
                            startBar.setVisibility(View.GONE);
                        }
                        // The year is converted with toString, so a null year throws and lands in
                        // the catch below.
                        holder.setText(R.id.tv_movie_new, leftGoodsDataBeen.getYear().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            case 5:
                try {
                    // The instanceof check limits the ad binding to MyTTFeedAd items, whatever
                    // case led here.
                    if (item instanceof MyTTFeedAd) {
                        MyTTFeedAd myTTFeedAd = (MyTTFeedAd) item;
                        final GMNativeAd ttFeedAd = myTTFeedAd.getFeedAd();
                        // The callback is registered only when the ad supports dislike; the
                        // context is cast to Activity, so the adapter must be attached within an
                        // Activity.
                        if(ttFeedAd.hasDislike()){
                        ttFeedAd.setDislikeCallback((Activity) getContext(), new GMDislikeCallback() {
                                @Override
                               public void onShow() {
                                // onShow and onSelected both remove the row from the list and
                                // destroy the native ad; onCancel and onRefuse leave it in place.
                                remove(item);
                                ttFeedAd.destroy();
                                 return;
                                }

                                @Override
                               public void onSelected(int position, String value) {
                                remove(item);
                                ttFeedAd.destroy();
                               }

                                @Override
                               public void onCancel() {

                               }

                                @Override
                                public void onRefuse() {

                                }
                            });
                        }
                        FrameLayout frameLayout = holder.getView(R.id.frame);
                        // A reused frame may still hold an earlier ad view; clearing it first
                        // keeps one ad per frame.
                        frameLayout.removeAllViews();
                        frameLayout.addView(ttFeedAd.getExpressView());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
