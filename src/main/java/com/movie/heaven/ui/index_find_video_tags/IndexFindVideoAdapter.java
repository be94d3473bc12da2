/*
 * Binds a mixed RecyclerView list of film rows (type 4) and ad rows (type 5), with load-more
 * support. convert first fills film rows from Douban item data: two images, title, year, one user
 * comment and a star rating. Then, for any type 4 or 5 item that is a MyTTFeedAd, it puts the ad's
 * express view into a frame and registers a dislike callback that drops the item from the list.
 * Each step prints and swallows its own exceptions, so one bad item does not stop the binding of
 * the others.
 */
package com.movie.heaven.ui.index_find_video_tags;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.douban.DoubanFindVideoTagsData;
import com.movie.heaven.widget.starbar.StarBar;

import app.util.GlideImageLoader;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class IndexFindVideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Only types 4 and 5 get a layout, so every item in the data list must report one of these two
     * types.
     */
    public IndexFindVideoAdapter(List<MultiItemEntity> data) {
        super(data);
        // 4: 影片条目, 5: 广告
        addItemType(4, R.layout.item_index_find_video_adapter);
        addItemType(5, R.layout.item_empty_ad);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final MultiItemEntity item) {
        int type = item.getItemType();
        switch (type) {
            case 4:
                if (item instanceof DoubanFindVideoTagsData.ItemsBean) {
                    try {
                        DoubanFindVideoTagsData.ItemsBean data = (DoubanFindVideoTagsData.ItemsBean) item;
                        DoubanFindVideoTagsData.ItemsBean.PicBean pic = data.getPic();
                        // Clearing the image when there is no cover keeps a recycled holder from
                        // showing the previous film's poster.
                        if (pic != null) {
                            GlideImageLoader.loadImage(getContext(), pic.getNormal(), helper.getView(R.id.iv_1));
                        } else {
                            helper.setImageDrawable(R.id.iv_1, null);
                        }
                        List<String> photos = data.getPhotos();
                        // Only the first photo is used; an empty or null list clears the second
                        // image.
                        if (photos != null && photos.size() > 0) {
                            GlideImageLoader.loadImage(getContext(), photos.get(0), helper.getView(R.id.iv_2));
                        } else {
                            helper.setImageDrawable(R.id.iv_2, null);
                        }
                        helper.setText(R.id.tv_text, data.getTitle());
                        // The year is shown in parentheses, e.g. 1994 becomes "(1994)".
                        helper.setText(R.id.tv_text2, "(" + data.getYear() + ")");
                        DoubanFindVideoTagsData.ItemsBean.CommentBean comment = data.getComment();
                        if (comment != null) {
                            // The user of a non-null comment must not be null; if it is, the
                            // exception lands in the catch below and the rating steps are skipped
                            // for this bind.
                            helper.setText(R.id.tv_text3,comment.getComment() + " —— "+ comment.getUser().getName());
                        } else {
                            helper.setText(R.id.tv_text3, "");
                        }
                        StarBar bar = helper.getView(R.id.startBar);
                        DoubanFindVideoTagsData.ItemsBean.RatingBean rating = data.getRating();
                        if (rating != null) {
                            double v = rating.getValue();
                            bar.setVisibility(View.VISIBLE);
                            // The rating value is halved to fit the star bar's five-star range,
                            // e.g. a value of 8.6 gives 4.3 stars, while the text view shows the
                            // raw 8.6.
                            float star = (float) (v / 2.0);
                            bar.setStarMark(star);
                            helper.setText(R.id.tv_socre, String.valueOf(v));
                        } else {
                            bar.setVisibility(View.GONE);
                            // A missing rating hides the bar and shows placeholder text in the
                            // score view.
                            helper.setText(R.id.tv_socre, "暂无评分");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Ad rows need no film binding and go straight on to the ad block below.
            case 5:
                break;
            default:
                // Any other type returns here, so the ad block runs only for types 4 and 5.
                return;
        }
        if (item instanceof MyTTFeedAd) {
            try {
                final GMNativeAd nativeAd = ((MyTTFeedAd) item).getFeedAd();

                // 广告被关闭时从列表中移除并销毁
                if (nativeAd.hasDislike()) {
                    // The context is cast to Activity, so the adapter must be attached within an
                    // Activity or this throws and is caught below.
                    nativeAd.setDislikeCallback((Activity) getContext(), new GMDislikeCallback() {
                        @Override
                        public void onSelected(int position, String value) {

                            // remove(item) reports the row removed; it does nothing when
                            // onShow has removed it already.
                            remove(item);
                            nativeAd.destroy();
                        }

                        @Override
                        public void onShow() {
                            // Showing the dislike dialog also removes the row and destroys the ad,
                            // before the user picks an option.
                            remove(item);
                            nativeAd.destroy();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                }

                FrameLayout rootView = helper.getView(R.id.frame);
                // The frame may still hold the ad view from an earlier bind, so it is emptied
                // before the current ad view is added.
                rootView.removeAllViews();
                rootView.addView(nativeAd.getExpressView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
