/*
 * Shows a detail page for a title passed in Intent extras: cover, titles, a colour-themed header,
 * rating with a breakdown, intro, genre and country tags and, in debug builds, a list of vendors
 * to play from. initView shows the passed extras first, then refresh asks the presenter for the
 * detail and for the rating breakdown. returnDetailBeen and returnDetailRatingData each fill their
 * part of the page as their answer arrives. onError retries up to four times. The search button
 * and the vendor items open the player activity, and tags open a filter page.
 */
package com.movie.heaven.ui.search_jump_green;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.douban.DoubanDetailRatingDataBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.index_type.IndexTypeFilterActivity;
import com.movie.heaven.widget.starbar.StarBar;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.douban.detailrating.DetailRatingContract;
import app.douban.detailrating.DetailRatingPresenterImpl;
import app.util.GlideImageLoader;
import app.util.LogUtil;
import app.util.StringUtils;
import ad.mediation.sdk.AdUtil;

import java.util.List;

public class SearchJumpGreenActivity extends BaseActivity<DetailRatingPresenterImpl> implements DetailRatingContract.DetailRatingView {
    private static final String TAG = "DetailDoubanActivity";

    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_IMG = "EXTRA_IMG";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_ID = "EXTRA_ID";
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.top_title_type)
    public TextView topTitleType;
    @BindView(R.id.img_content)
    public ImageView imageView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_card_info)
    public TextView tvCardInfo;

    @BindView(R.id.card_rating)
    public CardView cardRating;
    @BindView(R.id.tv_rating)
    public TextView tvRating;
    @BindView(R.id.starBar)
    public StarBar starBar;
    @BindView(R.id.tv_rating_count)
    public TextView tvRatingCount;


    @BindView(R.id.tv_intro)
    public TextView tvIntro;
    @BindView(R.id.btn_search)
    public Button btnSearch;
    @BindView(R.id.tag_recycler)
    public GlideRecyclerView tagRecycler;
    @BindView(R.id.tv_play)
    public TextView tvPlay;
    @BindView(R.id.play_recycler)
    public GlideRecyclerView playRecycler;

    @BindView(R.id.progress_bar_1)
    public ProgressBar progressBar1;
    @BindView(R.id.progress_bar_2)
    public ProgressBar progressBar2;
    @BindView(R.id.progress_bar_3)
    public ProgressBar progressBar3;
    @BindView(R.id.progress_bar_4)
    public ProgressBar progressBar4;
    @BindView(R.id.progress_bar_5)
    public ProgressBar progressBar5;
    @BindView(R.id.tv_rating_watch)
    public TextView tvRatingWatch;
    private String extraTitle;
    private String extraImg;
    private String extraType;
    private String extraId;
    private SearchJumpGreenTagAdapter tagAdapter;
    private SearchJumpGreenPlayAdapter playAdapter;
    /**
     * Null until the first detail arrives; onError and the search button both check it.
     */
    public DoubanDetailDataBeen doubanDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_jump_green;
    }

    /**
     * Counts failures since the last successful detail; only returnDetailBeen resets it, so rating
     * failures after the detail has loaded keep adding up.
     */
    private int errorCount = 0;

    private void initExtra() {
        Intent intent = this.getIntent();
        extraType = intent.getStringExtra(EXTRA_TYPE);
        extraTitle = intent.getStringExtra(EXTRA_TITLE);
        extraImg = intent.getStringExtra(EXTRA_IMG);
        extraId = intent.getStringExtra(EXTRA_ID);
        // extraType must be non-null, because a switch on a null String throws; values other than
        // movie or tv leave the type label's text unchanged.
        switch (extraType) {
            case "movie":
                topTitleType.setText("电影");
                break;
            case "tv":
                topTitleType.setText("电视");
                break;
        }
        // Gray text is shown until the detail arrives; returnDetailBeen turns these texts white
        // over the themed background.
        topTitleType.setTextColor(getResources().getColor(R.color.color_gray_9));
        GlideImageLoader.loadImage(this, extraImg, imageView);

        tvTitle.setTextColor(getResources().getColor(R.color.color_gray_9));
        tvTitle.setText(extraTitle);


        // In read mode the search button and the vendor list are hidden. Otherwise both start
        // visible, but playRecycler only gets an adapter in the debug branch of returnDetailBeen,
        // and only when there are vendors.
        if (AdUtil.getAdShowConfig().isIs_read_mode()) {
            btnSearch.setVisibility(View.GONE);

            playRecycler.setVisibility(View.GONE);
        } else {
            //开启搜索
            //开启了才能观看视频
            btnSearch.setVisibility(View.VISIBLE);


            playRecycler.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Starts this activity with the four extras; a null type reaches the switch in initExtra.
     */
    public static void invoke(Context context, String title, String type, String id, String pic) {
        Intent intent = new Intent(context, SearchJumpGreenActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IMG, pic);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initExtra();
        // refresh needs the extraType and extraId that initExtra has just set.
        refresh();
    }


    @Override
    public void onError(int errorCode, String error) {
        // Passes for errorCount 0 through 3, so up to four retries. Once the detail is known, only
        // the rating is requested again; before that, refresh reloads both detail and rating.
        if (errorCount <= 3) {
            if (doubanDetail != null) {
                mPresenter.loadDetailRating(extraType, extraId);
            } else {
                refresh();
            }
            errorCount++;
            LogUtil.logErrorWithTag(TAG, "onError: 997 error" + errorCount);
        }
    }

    @OnClick({R.id.top_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Nothing happens until the detail has loaded, because the player is opened with
                // its title, type, id and picture.
                if (doubanDetail == null) {
                    break;
                }
                DeatilSnifferApiPlayerActivity.invoke(this, doubanDetail.getTitle(), doubanDetail.getType(),
                        doubanDetail.getId(),
                        doubanDetail.getPic().getNormal());
                break;
            case R.id.top_back:
                finish();
                break;
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Two separate requests; their answers arrive separately at returnDetailBeen and
        // returnDetailRatingData, in either order.
        mPresenter.loadDetail(extraType, extraId);
        mPresenter.loadDetailRating(extraType, extraId);
    }


    @Override
    public void returnDetailBeen(DoubanDetailDataBeen detailBeen) {
        this.doubanDetail = detailBeen;
        errorCount = 0;
        // The colour scheme drives the status bar font, the header gradient, the subtitle colour,
        // the rating card and the tag and vendor backgrounds, so it must be non-null.
        DoubanDetailDataBeen.ColorSchemeBean colorSchemeBean = detailBeen.getColor_scheme();
        //设置暗色调
        if (colorSchemeBean.isIs_dark()) {
            //暗色调 设置成亮色 false
            ImmersionBar.with(this).statusBarDarkFont(false).init();
        } else {
            //将状态栏图片和字体都设置成深色
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }

        // Scheme colours come as hex digits without '#', so one is added before parsing, e.g.
        // 3A5F7B becomes #3A5F7B. Color.parseColor throws IllegalArgumentException on text it
        // cannot read. TOP_BOTTOM puts the light colour at the top, fading to the dark one at the
        // bottom.
        int[] mColors = new int[]{
                Color.parseColor("#" + colorSchemeBean.getPrimary_color_light()),
                Color.parseColor("#" + colorSchemeBean.getPrimary_color_dark())
        };
        GradientDrawable mGroupDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mColors);
        llRoot.setBackground(mGroupDrawable);

        // Sets the type label again, the same way as initExtra, before its colour changes to white
        // for the themed header.
        switch (extraType) {
            case "movie":
                topTitleType.setText("电影");
                break;
            case "tv":
                topTitleType.setText("电视");
                break;
        }
        topTitleType.setTextColor(getResources().getColor(R.color.color_white));
        GlideImageLoader.loadImage(this, detailBeen.getPic().getNormal(), imageView);

        tvTitle.setTextColor(getResources().getColor(R.color.color_white));
        tvTitle.setText(detailBeen.getTitle());

        String original_title = detailBeen.getOriginal_title();
        // A blank original title hides the second title line instead of leaving an empty row.
        if (!StringUtils.isBlank(original_title)) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(original_title);
        } else {
            tvDate.setVisibility(View.GONE);
        }

        tvCardInfo.setTextColor(Color.parseColor("#" + colorSchemeBean.getSecondary_color()));
        tvCardInfo.setText(detailBeen.getCard_subtitle());

        List<String> pubdate = detailBeen.getPubdate();
        List<String> durations = detailBeen.getDurations();
        // Appends to the subtitle just set. Only the first release date and the first duration are
        // shown, and an empty list shows the placeholder text; the lists themselves must be
        // non-null.
        tvCardInfo.setText(
                tvCardInfo.getText() + "\n" +
                        "上映时间：" + (pubdate.size() >= 1 ? pubdate.get(0) : "暂无") + "\n" +
                        "片长：" + (durations.size() >= 1 ? durations.get(0) : "暂无")
        );

        cardRating.setCardBackgroundColor(Color.parseColor("#" + colorSchemeBean.getPrimary_color_dark()));

        DoubanDetailDataBeen.RatingBean rating = detailBeen.getRating();
        // The rating is halved for the star bar, e.g. 8.4 gives 4.2 stars. With no rating, these
        // three views keep whatever they showed before.
        if (rating != null) {
            tvRating.setText(String.valueOf(rating.getValue()));
            starBar.setStarMark((float) (rating.getValue() / 2.0));
            tvRatingCount.setText(rating.getCount() + "人评分");
        }
        tvIntro.setText(detailBeen.getIntro());

        // Country names are added after the genres, so the tag row lists the genres first, then
        // the countries.
        List<String> donghua = detailBeen.getGenres();
        List<String> countries = detailBeen.getCountries();
        for (String country : countries) {
            donghua.add(country);
        }

        tagRecycler.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new SearchJumpGreenTagAdapter(donghua);
        tagAdapter.setBackgroundColor(Color.parseColor("#" + colorSchemeBean.getPrimary_color_dark()));
        // Each tag opens the filter page with that tag's text.
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof String) {
                    String name = (String) item;
                    IndexTypeFilterActivity.invoke(SearchJumpGreenActivity.this, name);
                }
            }
        });
        tagRecycler.setAdapter(tagAdapter);
        // Vendor lines are set up only in debug builds; otherwise playRecycler is left without an
        // adapter.
        if (App.isDebug()) {
            detailBeen.getVendor_count();
            detailBeen.getVendor_icons();
            List<DoubanDetailDataBeen.VendorsBean> vendors = detailBeen.getVendors();
            // An empty vendor list returns before the play label, layout manager and adapter are
            // set.
            if (vendors.size() == 0) {
                //没有线路那就不显示了 屁都没有 还播放个屁
                return;
            }
            // In read mode the vendor list still gets an adapter, but it stays hidden as initExtra
            // left it.
            if (!AdUtil.getAdShowConfig().isIs_read_mode()) {
                //显示爷的选择线路字样
                tvPlay.setVisibility(View.VISIBLE);
                playRecycler.setVisibility(View.VISIBLE);
            }
            playRecycler.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            playAdapter = new SearchJumpGreenPlayAdapter(vendors);
            playAdapter.setBackgroundColor(Color.parseColor("#" + colorSchemeBean.getPrimary_color_dark()));
            playAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Object item = adapter.getItem(position);
                    if (item instanceof DoubanDetailDataBeen.VendorsBean) {
                        DoubanDetailDataBeen.VendorsBean vendorsBean = (DoubanDetailDataBeen.VendorsBean) item;
                        // Opens the player with the detail's title, type, id and picture, the same
                        // arguments the search button uses.
                        DeatilSnifferApiPlayerActivity.invoke(SearchJumpGreenActivity.this, detailBeen.getTitle(), detailBeen.getType(),
                                detailBeen.getId(),
                                detailBeen.getPic().getNormal());
                    }
                }
            });
            playRecycler.setAdapter(playAdapter);
        }

    }

    @Override
    public void returnDetailRatingData(DoubanDetailRatingDataBeen detailBeen) {
        //人数占比
        List<Double> stats = detailBeen.getStats();
        // The five values fill the five bars, each scaled by 100 and truncated, e.g. 0.456 gives
        // progress 45. A null list or one with fewer than five entries leaves every bar unchanged.
        if (stats != null && stats.size() >= 5) {
            progressBar1.setProgress((int) (stats.get(0) * 100));
            progressBar2.setProgress((int) (stats.get(1) * 100));
            progressBar3.setProgress((int) (stats.get(2) * 100));
            progressBar4.setProgress((int) (stats.get(3) * 100));
            progressBar5.setProgress((int) (stats.get(4) * 100));
        }
        // Shows the watched count and the wish count side by side in one line.
        tvRatingWatch.setText(detailBeen.getDone_count() + "人看过   " + detailBeen.getWish_count() + "人想看");

    }

    @Override
    public void setStatusBar() {
        // Starts with dark status bar text; returnDetailBeen switches it to light when the scheme
        // is dark.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

}
