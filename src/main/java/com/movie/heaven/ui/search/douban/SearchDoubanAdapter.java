/*
 * Binds a mixed list of search results in a RecyclerView, drawing movie rows from search items and
 * ad rows from wrapped native feed ads. Each view type is registered with its layout in the
 * constructor. convert picks the binding by item type and checks the concrete class before
 * casting, so an item whose class does not match its type leaves its row untouched. The keyword
 * set through setKeyword is read on every movie bind to highlight the title, so it must be
 * non-null by the time movie rows are bound. Ad rows remove themselves from the list and destroy
 * their ad when dismissed.
 */
package com.movie.heaven.ui.search.douban;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.douban.DoubanSearchBeen.Items;
import com.movie.heaven.widget.RoundImageView;
import com.movie.heaven.widget.starbar.StarBar;

import app.util.GlideImageLoader;
import app.util.HighlightUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class SearchDoubanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {


    /**
     * View type for movie rows; ad rows use type 5, registered in the constructor.
     */
    public static final int TYPE_MOVIE = 0;

    private String keyword;

    public SearchDoubanAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_MOVIE, R.layout.search_douban_item);
        // Ad rows use a bare layout whose frame is filled at bind time with the ad's own view.
        addItemType(5, R.layout.item_empty_ad);//广告

    }


    @Override
    public void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_MOVIE:
                if (item instanceof Items) {
                    final Items content = (Items) item;
                    final Items.Target target = content.getTarget();
                    TextView mTVTitle = holder.getView(R.id.tv_content_title);
                    // split("") breaks the keyword into one-character strings, so each character
                    // is passed as a separate keyword to highlight rather than the whole phrase.
                    mTVTitle.setText(HighlightUtils.highlightKeywords(target.getTitle(), getKeyword().split("")));
                    RoundImageView mImgPic = holder.getView(R.id.img_content);
                    GlideImageLoader.loadImage(getContext(), target.getCoverUrl(), mImgPic);
                    holder.setText(R.id.tv_content_year, "(" + target.getYear() + ")");
                    StarBar startBar = holder.getView(R.id.startBar);
                    Items.Target.Rating rating = target.getRating();
                    if (rating != null) {
                        startBar.setVisibility(View.VISIBLE);
                        final Double value = rating.getValue();
                        // The rating is halved to fit the star bar, e.g. a value of 8.6 shows 4.3
                        // stars while the score label still reads 8.6.
                        startBar.setStarMark((float) (value / 2));
                        holder.setText(R.id.tv_socre, String.valueOf(value));
                    } else {
                        // Without a rating the star bar is hidden and a placeholder text takes the
                        // place of the score.
                        startBar.setVisibility(View.GONE);
                        holder.setText(R.id.tv_socre, "暂无评分");
                    }
                    holder.setText(R.id.tv_type, content.getTypeName());
                    holder.setText(R.id.tv_yanyuan, target.getCardSubtitle());
                }
                break;
            case 5://广告
                try {
                    if (item instanceof MyTTFeedAd) {
                        final GMNativeAd feedAd = ((MyTTFeedAd) item).getFeedAd();
                        if (feedAd.hasDislike()) {
                            // The cast requires the adapter's context to be an Activity; any
                            // exception here is caught below, and the row is then left without its
                            // ad view.
                            feedAd.setDislikeCallback((Activity) getContext(), new GMDislikeCallback() {
                                @Override
                                public void onShow() {
                                    // Both the show and the selected callbacks drop the row from
                                    // the list and release the ad; cancel and refuse leave the row
                                    // in place.
                                    remove(item);
                                    feedAd.destroy();
                                }

                                @Override
                                public void onSelected(int position, String value) {
                                    remove(item);
                                    feedAd.destroy();
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onRefuse() {

                                }
                            });
                        }
                        FrameLayout mFrame = holder.getView(R.id.frame);
                        // Rows are recycled, so the frame is emptied first to keep a previous ad's
                        // view from staying under the new one.
                        mFrame.removeAllViews();
                        mFrame.addView(feedAd.getExpressView());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
