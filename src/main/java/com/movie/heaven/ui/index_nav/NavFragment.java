/*
 * Shows a four-column grid of fixed video-site shortcuts, a search dialog opened from the header,
 * and an optional feed ad placed in a frame. initView runs setupRecycler before setupListeners
 * because the item click listener is attached to siteAdapter, which is null until the adapter is
 * built. Both a tapped site and a submitted search open BrowserActivity with download and scheme
 * filtering turned on. The feed ad loads only after four configuration checks pass, and
 * onDestroyView releases feed ads under only the first two of those checks.
 */
package com.movie.heaven.ui.index_nav;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.been.nav.NavSiteBeen;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.index_nav.adapter.NavSiteAdapter;
import app.util.StringUtils;
import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.SdkAdUtils;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import java.util.ArrayList;
import java.util.List;

public class NavFragment extends BaseFragment implements IOnSearchClickListener {

    @BindView(R.id.recyclerSite)
    public GlideRecyclerView recyclerSite;
    @BindView(R.id.frame)
    public FrameLayout rlAd;

    /**
     * Created with the fragment and reused for every header click; this fragment registers itself
     * as its search listener in setupListeners.
     */
    private SearchFragmentDialog searchDialog = new SearchFragmentDialog();
    private NavSiteAdapter siteAdapter;

    private void setupListeners() {
        searchDialog.setOnSearchClickListener(this);


        // A new XWebSetting is built on every tap, as in OnSearchClick, so changes made to one
        // launch's settings do not carry into the next.
        siteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list is fixed once setupRecycler runs, so a position maps straight to
                // buildSiteList order, e.g. position 0 is the first site added.
                NavSiteBeen data = siteAdapter.getItem(position);

                XWebSetting webSetting = new XWebSetting();
                webSetting.setFilterDownLoad(true);
                webSetting.setFilterScheme(true);

                // The last argument is null here, while NavDetailListActivity passes a
                // MyWebSetting carrying a user agent in that slot.
                BrowserActivity.invoke(getActivity(), data.getUrl(), webSetting, null);
            }
        });

    }

    private void setupRecycler() {
        // Span count 4 lays the twelve entries from buildSiteList out as three full rows.
        recyclerSite.setLayoutManager(new MyGridLayoutManager(getContext(), 4));

        // The site list is built once here and handed to the adapter, which serves getItem from
        // it.
        siteAdapter = new NavSiteAdapter(buildSiteList());
        recyclerSite.setAdapter(siteAdapter);
    }

    /**
     * Returns a new list on each call; insertion order is the grid order, and the two CCTV entries
     * share the nav_site_6 logo.
     */
    private List<NavSiteBeen> buildSiteList() {
        List<NavSiteBeen> siteBeen = new ArrayList<>();

        siteBeen.add(new NavSiteBeen("腾讯视频", R.mipmap.nav_site_1, "https://m.v.qq.com/index.html"));
        siteBeen.add(new NavSiteBeen("爱奇艺", R.mipmap.nav_site_2, "https://m.iqiyi.com/"));
        siteBeen.add(new NavSiteBeen("优酷视频", R.mipmap.nav_site_3, "https://www.youku.com/"));
        siteBeen.add(new NavSiteBeen("芒果TV", R.mipmap.nav_site_4, "https://m.mgtv.com/channel/home/"));
        siteBeen.add(new NavSiteBeen("搜狐视频", R.mipmap.nav_site_5, "https://m.tv.sohu.com/drama_us"));
        siteBeen.add(new NavSiteBeen("CCTV-直播", R.mipmap.nav_site_6, "https://tv.cctv.com/live/m/"));
        siteBeen.add(new NavSiteBeen("CCTV-影库", R.mipmap.nav_site_6, "https://tv.cctv.com/yxg/m/index.shtml"));
        siteBeen.add(new NavSiteBeen("PP视频", R.mipmap.nav_site_7, "https://m.pptv.com/"));
        siteBeen.add(new NavSiteBeen("1905电影", R.mipmap.nav_site_8, "https://vip.1905.com/listm/"));
        siteBeen.add(new NavSiteBeen("咪咕视频", R.mipmap.nav_site_9, "http://m.miguvideo.com/mgs/msite/prd/index.html"));
        siteBeen.add(new NavSiteBeen("西瓜视频", R.mipmap.nav_site_10, "https://m.ixigua.com/"));
        siteBeen.add(new NavSiteBeen("哔哩哔哩", R.mipmap.nav_site_12, "https://m.bilibili.com/"));


        return siteBeen;
    }

    /**
     * The layout must contain recyclerSite, frame, headArea and headTitle, since the binding looks
     * each up as a required view and throws if one is absent.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_nav;
    }


    /**
     * Each guard returns silently, so when ads are off, the feed flag is false, or the app key or
     * feed id is blank, no request is made and the frame is left as the layout set it.
     */
    public void loadFeedAd(){

        if(!AdUtil.isAdShown()){
            return;
        }

        if(!AdUtil.getAdShowConfig().isTt_feed_video()){
            return;
        }

        if(StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getApp_key())){
            return;
        }

        if(StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getFeed_id())){
            return;
        }

        SdkAdUtils.getInstance().loadFeedAdWithDefaultId(getActivity(), 1, new SdkAdUtils.FeedCallback() {
            @Override
            public void onFeedList(GMNativeAd gmNativeAd, int pos) {

                View views = gmNativeAd.getExpressView();

                // unbind sets rlAd to null, so this check keeps a callback arriving after unbind
                // from touching a released view.
                if (rlAd != null) {
                    rlAd.setVisibility(View.VISIBLE);
                    // Clearing first makes a later delivery replace the current ad instead of
                    // stacking a second view in the frame.
                    rlAd.removeAllViews();
                    rlAd.addView(views);
                }
            }

            @Override
            public void onAdError(String error, int pos) {

            }

            @Override
            public void onClose() {
                // GONE rather than INVISIBLE, so the closed ad's frame takes no space in the
                // layout.
                if (rlAd != null) {
                    rlAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdClick() {

            }
        });
    }

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static NavFragment newInstance() {
        Bundle args = new Bundle();
        NavFragment fragment = new NavFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void OnSearchClick(String url) {
        XWebSetting webSetting = new XWebSetting();
        webSetting.setFilterDownLoad(true);
        webSetting.setFilterScheme(true);
        BrowserActivity.invoke(getActivity(), url, webSetting, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupRecycler();
        setupListeners();

        buildSiteList();

        // Runs last, after the views are bound and the grid is set up.
        loadFeedAd();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only two of loadFeedAd's four guards are checked, so destroyFeedAds also runs when
        // loading was skipped for a blank app key or feed id.
        if(AdUtil.isAdShown() && AdUtil.getAdShowConfig().isTt_feed_video()){
            SdkAdUtils.getInstance().destroyFeedAds();
        }
    }

    @OnClick({R.id.headArea, R.id.headTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both header ids fall through to the same branch, so a tap on either opens the same
            // search dialog.
            case R.id.headArea:
            case R.id.headTitle:
                searchDialog.show(getFragmentManager(), 2);
                break;
        }
    }
}
