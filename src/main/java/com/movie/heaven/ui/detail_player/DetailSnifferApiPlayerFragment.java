/*
 * Drives the detail-and-play page for one title, which gets its metadata and source groups either
 * from a Douban-backed loader or from an API-backed loader, depending on the host activity's
 * `who()`. The matching loader's callbacks fill the shared list adapter, set the player cover, and
 * restore saved progress. Item clicks go through `playItem`, which either plays a URL directly,
 * asks whether to play or download, or hands the work to `DetailSnifferUtil` to sniff a real link.
 * Results come back as sticky `EventMessage`s. This fragment handles slot 10 itself, uses the
 * pending flags to turn that result into a player chooser or a cast, and forwards every other
 * event to the helper.
 */
package com.movie.heaven.ui.detail_player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.movie.heaven.R;
import com.movie.heaven.adapter.detail_player.DetailPlayerAllAdapter;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.ChoicePlayerEventBean;
import com.movie.heaven.been.base.BaseAdBeen;
import com.movie.heaven.been.base.BaseMultiSort;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.detail_adpter.DetailCmsVideoBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldNavBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldTitleBeen;
import com.movie.heaven.been.detail_adpter.DetailTipBeen;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.greendao.CollectionDBBeen;
import com.movie.heaven.been.greendao.LiveHistoryDBBeen;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.detail_player.dialog.ChoicePlayerDialog;
import com.movie.heaven.ui.detail_player.dialog.DetailSummaryDialog;
import com.movie.heaven.ui.detail_player.dialog.DlanRecommendDialog;
import com.movie.heaven.ui.detail_player.dialog.PlayersAllDialog;
import com.movie.heaven.ui.dlan.DlanDialogActivity;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import app.presenter.base.BasePresenter;
import app.detail.cms.DoubanGroupData;
import app.detail.cms.DetailCmsGroupDataUtil;
import app.detail.cms.DetailSnifferUtil;
import app.util.AppUtils;
import app.util.DeviceUtil;
import app.util.JsonHelper;
import app.util.GlideImageLoader;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.movie.core.util.db.CollectionDbUtil;
import app.movie.core.util.db.WatchHistoryDao;
import app.movie.core.util.db.PlayHistoryStore;
import app.movie.core.util.sniffer.SnifferHelper;
import ad.mediation.sdk.AdUtil;
import app.prefs.ConstantsSpHelper;
import app.ad.click.AdClickHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 嗅探api播放页面
 */
public class DetailSnifferApiPlayerFragment extends BasePageFragment<BasePresenter, List<BaseMultiSort>> implements DoubanGroupData.PlayGroupListener, DetailSnifferApiAdapter.PlayerItemActionListener, DetailCmsGroupDataUtil.DetailListener, OnItemChildClickListener {

    /**
     * Log tag for the cast JSON and the chooser-event log lines.
     */
    public static final String TAG = "DetailSnifferApiPlayerFragment";

    /**
     * The arguments bundle stays empty, because `initView` reads every input (source, ids, title)
     * from the host activity.
     */
    public static DetailSnifferApiPlayerFragment newInstance() {
        Bundle args = new Bundle();
        DetailSnifferApiPlayerFragment fragment = new DetailSnifferApiPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in `initView` and cleared in `onDestroyView`; the loader and event callbacks return
     * early while it is null, so late async results after teardown are dropped.
     */
    public DeatilSnifferApiPlayerActivity activity;
    public DetailSnifferApiAdapter adapter;
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;

    /**
     * At most one of the two loaders is created, chosen by `activity.who()` (0 creates
     * `doubanPresenter`, 1 creates `snifferPresenter`).
     */
    public DoubanGroupData doubanPresenter;
    public DetailCmsGroupDataUtil snifferPresenter;
    /**
     * Last group list from the loader; casting to an installed external app falls back to its
     * first entry when no group has been picked yet.
     */
    public List<PlayerGroupBeen> playerGroups;
    @Override
    public void onGroupsLoaded(List<PlayerGroupBeen> groups) {
        if (activity == null) {
            return;
        }
        playerGroups = groups;
    }

    /**
     * Only the detail for the active source is filled; the intro dialog and the collect button
     * read whichever one is non-null.
     */
    public DoubanDetailDataBeen doubanDetail;
    public DetailCmsVideoBeen cmsDetail;
    /**
     * Item and group chosen by the most recent `playItem`; the chooser, cast and event code all
     * require both to be set.
     */
    public PlayerItemBean currentItem;
    public PlayerGroupBeen currentGroup;

    /**
     * Douban result: it sets the shared title, builds the player with the poster as cover, and
     * then sets a seek-on-start from the history saved under `doubanId`, so playback resumes where
     * it stopped.
     */
    @Override
    public void onDetailLoaded(DoubanDetailDataBeen data) {
        if (activity == null) {
            return;
        }
        doubanDetail = data;
        activity.title = data.getTitle();
        // 豆瓣海报作为封面
        ImageView mImg = new ImageView(getContext());
        mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageLoader.loadImage(getContext(), data.getPic().getNormal(), mImg);
        activity.optionVideo.setThumbImageView(mImg);
        activity.optionVideo.build(activity.detailPlayer);

        SnifferHistoryDBBeen snifferDBBeen = PlayHistoryStore.findHistory(activity.doubanId);
        if (snifferDBBeen != null) {
            activity.getGSYVideoPlayer().getCurrentPlayer().setSeekOnStart(snifferDBBeen.getProgress());
        }

        // 设置播放器标题
        activity.detailPlayer.setPlayerBeen(data.getTitle());
    }

    /**
     * API result: same sequence as the Douban overload, but history is looked up by the pair
     * `pluginKey` + `pluginVideoId`.
     */
    @Override
    public void onDetailLoaded(DetailCmsVideoBeen cmsDetail) {
        if (activity == null) {
            return;
        }
        this.cmsDetail = cmsDetail;
        activity.title = cmsDetail.getVideoTitle();
        ImageView mImg = new ImageView(getContext());
        mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // API 海报作为封面
        GlideImageLoader.loadImage(getContext(), cmsDetail.getImgUrl(), mImg);
        activity.optionVideo.setThumbImageView(mImg);
        activity.optionVideo.build(activity.detailPlayer);

        LiveHistoryDBBeen cmsDBBeen = WatchHistoryDao.findHistory(activity.pluginKey, activity.pluginVideoId);
        if (cmsDBBeen != null) {
            activity.getGSYVideoPlayer().getCurrentPlayer().setSeekOnStart(cmsDBBeen.getProgress());
        }

        // 设置播放器标题
        activity.detailPlayer.setPlayerBeen(cmsDetail.getVideoTitle());
    }

    /**
     * Built in `initView` with the title known at that moment. It shows loading text, runs the
     * sniffing strategies, and consumes every sticky event except slot 10.
     */
    public DetailSnifferUtil playTitleHelper;

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = (DeatilSnifferApiPlayerActivity) getActivity();
        MyLinearLayoutManager mLayout = new MyLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        setLayoutManager(mLayout);
        playTitleHelper = new DetailSnifferUtil(activity, activity.title);
        // 根据数据源选择对应的 Presenter
        switch (activity.who()) {
            // Any other return value of `who()` creates no loader, so no detail or groups are ever
            // loaded.
            case 0: // 豆瓣
                doubanPresenter = DoubanGroupData.newInstance(activity, mPresenter.getLifecycle(), mRecycler, adapter);
                doubanPresenter.setListener(this);
                doubanPresenter.loadDetail(activity.doubanType, activity.doubanId);
                break;
            case 1: // API
                snifferPresenter = DetailCmsGroupDataUtil.create(activity, mPresenter.getLifecycle(), adapter);
                snifferPresenter.setListener(this);
                snifferPresenter.loadDetail(activity.pluginKey, activity.pluginVideoId);
                break;
        }
        // The adapter is expected to exist before this point, created through getAdapter, since
        // it is passed to the loaders and given listeners here.
        adapter.setOnItemChildClickListener(this);
        adapter.setListener(this);
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    // 播放结果（10）和嗅探进度（101~104）都通过粘性事件送到这里
    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Lazily created and reused, so the loaders built in `initView` and the base page share the
     * same instance; it starts with no data and the current title.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DetailSnifferApiAdapter(null, activity.title);
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview;
    }

    /**
     * Returning null means this page has no pull-to-refresh container of its own.
     */
    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }


    /**
     * Re-requests the Douban detail using the activity's stored type and id.
     */
    @Override
    public void onRefresh() {
        doubanPresenter.loadDetail(activity.doubanType, activity.doubanId);
    }

    public void onEmptyRetry() {

    }

    /**
     * Detail failures and play-list failures both end in the base page's failure state.
     */
    @Override
    public void onLoadError(int requestCode, String errMsg) {
        onLoadFailed();
    }

    @Override
    public void onPlayListError(int requestCode, String errMsg) {
        onLoadFailed();

    }

    @Override
    public void onPlayItemClick(DetailPlayerAllAdapter adapter, int groupIndex, int itemIndex, int playType, PlayerGroupBeen groupBeen) {
        playItem(groupIndex, itemIndex, playType, groupBeen, false);
    }

    /**
     * Long press passes `refresh=true`. For a sniffed item without a header this makes `playItem`
     * use `fallbackSniff` instead of `startFirstConfig`.
     */
    @Override
    public void onPlayItemLongClick(DetailPlayerAllAdapter adapter, int groupIndex, int itemIndex, int playType, PlayerGroupBeen groupBeen) {
        playItem(groupIndex, itemIndex, playType, groupBeen, true);
        // 仅debug模式 长按打开浏览器
        if (App.isDebug()) BrowserActivity.invoke(activity, currentItem.getSourceUrl());
    }

    /**
     * Marks `currentItem` as clicked, then updates its cell inside the nested list of that group
     * row. For example, with groups starting at adapter row 3, `groupIndex` 1 targets row 4. If
     * that row is off-screen, `getViewByPosition` gives null, and only the model flag changes
     * until the row is next bound.
     */
    public void refreshItemView(int groupIndex, int itemIndex) {
        if (groupIndex != -1 && itemIndex != -1) {
            // 更新状态
            currentItem.setClick(true);
            // 刷新View
            int currentPosition = adapter.getPlayerGroupPosition() + groupIndex;
            RecyclerView recyclerView = (RecyclerView) adapter.getViewByPosition(currentPosition, R.id.recycler);
            if (recyclerView != null) {
                DetailPlayerAllAdapter groupAdapter = (DetailPlayerAllAdapter) recyclerView.getAdapter();
                if (groupAdapter != null) {
                    groupAdapter.setData(itemIndex, currentItem);
                    groupAdapter.notifyItemChanged(itemIndex);
                }
            }
        }
    }

    /**
     * `currentItem` and `currentGroup` are stored first, because the view refresh, the popup
     * callback and later events all read them instead of the arguments. For Douban movies the
     * current position is kept, so switching source resumes at the same time.
     */
    public void playItem(int groupIndex, int itemIndex, int playType, PlayerGroupBeen groupBeen, boolean refresh) {
        currentGroup = groupBeen;
        currentItem = groupBeen.getList().get(itemIndex);
        // 电影：保留当前播放进度
        if (activity.who() == 0 && activity.doubanType.equals("movie")) {
            GSYVideoView currentPlayer = activity.getGSYVideoPlayer().getCurrentPlayer();
            int currentPositionWhenPlaying = currentPlayer.getCurrentPositionWhenPlaying();
            if (currentPositionWhenPlaying > 0) {
                currentPlayer.setSeekOnStart(currentPositionWhenPlaying);
            }
        }
        activity.addHistory("", false);
        // 刷新Item界面
        refreshItemView(groupIndex, itemIndex);
        // 更新当前播放数据
        playTitleHelper.setPlayData(groupBeen, groupBeen.getList().get(itemIndex));
        String playTitle = DetailSnifferUtil.buildPlayTitle(activity.title, groupBeen.getGroupTitle(), currentItem.getTitle());
        String sourceUrl = currentItem.getSourceUrl();
        // A source URL containing ".m3u8" anywhere overrides the group's play type. For example, a
        // `sourceUrl` ending in "index.m3u8" becomes the video URL, the source is cleared, and
        // `playType` is forced to 0 for direct play.
        if (!StringUtils.isBlank(sourceUrl) && sourceUrl.lastIndexOf(".m3u8") != -1) {
            // 有m3u8播放链接 直接播放
            currentItem.setVideoUrl(sourceUrl);
            currentItem.setSourceUrl(null);
            playType = 0;
        }

        // Play types: 0 plays the stored URL, 1 asks between playing and downloading, 2 sniffs a
        // link, and 3 runs the mini sniffer with a fixed header.
        switch (playType) {
            case 0:
                activity.detailPlayer.setShowCheckSniffer(false);
                activity.playVideo(playTitle, currentItem.getVideoUrl(), currentItem.getVideoFormat());
                break;
            case 1:
                activity.detailPlayer.setShowCheckSniffer(false);
                new XPopup.Builder(getContext()).isDestroyOnDismiss(true)
                        .asBottomList("请选择：", new String[]{"在线播放", "迅雷下载"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                switch (position) {
                                    case 0:
                                        // 在线播放
                                        activity.playVideo(playTitle, currentItem.getVideoUrl(), currentItem.getVideoFormat());
                                        break;
                                    case 1:
                                        // 迅雷下载
                                        snifferHelper = SnifferHelper.create(getActivity());
                                        snifferHelper.download(currentItem.getVideoUrl());
                                        AdUtil.showFullScreenAd(getActivity());
                                        break;
                                }
                            }
                        }).show();
                break;
            case 2:
                // The sniff-check control on the player is shown only for the Douban source.
                if (activity.who() == 0) {
                    activity.detailPlayer.setShowCheckSniffer(true);
                } else {
                    activity.detailPlayer.setShowCheckSniffer(false);
                }
                // An item header goes straight to the mini sniffer. Without a header, a long press
                // falls back, and a normal click starts from the first configuration.
                if (!StringUtils.isBlank(currentItem.getHeader())) {
                    // 有header 直接嗅探
                    playTitleHelper.showLoading("正在加载 " + DetailSnifferUtil.cleanGroupTitle(groupBeen.getGroupTitle() + " 播放源..."));
                    playTitleHelper.startMiniSniffer(currentItem.getHeader(), false);
                } else {
                    if (refresh) {
                        playTitleHelper.showLoading("正在重新获取播放源...");
                        playTitleHelper.fallbackSniff();
                    } else {
                        playTitleHelper.showLoading("正在加载 " + DetailSnifferUtil.cleanGroupTitle(groupBeen.getGroupTitle() + " 播放源..."));
                        playTitleHelper.startFirstConfig();
                    }
                }

                break;
            case 3:
                activity.detailPlayer.setShowCheckSniffer(false);
                playTitleHelper.showLoading("正在加载...");
                playTitleHelper.startMiniSniffer("000000", false);
                break;
        }
    }

    //迅雷下载帮助类
    private SnifferHelper snifferHelper;
    //投屏 - 等待重新获取播放链接
    private boolean dlanPending = false;
    //选择播放器 - 等待重新获取播放链接
    private boolean choosePlayerPending = false;

    /**
     * `diff` is the position relative to the first player group row. A group row's "all" button
     * opens the full episode dialog with that index. The switch below then runs for every clicked
     * child view, and a view id not listed there does nothing further.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // 当前分组
        DetailSnifferApiAdapter myAdapter = (DetailSnifferApiAdapter) baseQuickAdapter;
        int diff = position - myAdapter.getPlayerGroupPosition();
        MultiItemEntity multiItemEntity = myAdapter.getItem(position);
        if (multiItemEntity instanceof PlayerGroupBeen) {
            PlayerGroupBeen groupBeen = (PlayerGroupBeen) multiItemEntity;
            if (view.getId() == R.id.tvAll) {
                String groupTitle = DetailSnifferUtil.cleanGroupTitle(groupBeen.getGroupTitle()) + " " + activity.title;
                PlayersAllDialog dialog = new PlayersAllDialog(activity, groupBeen.getType(), groupTitle, diff, groupBeen);
                //设置额外参数
                String doubanId = groupBeen.getDoubanId();
                // 爱奇艺来源
                if (!StringUtils.isBlank(doubanId) && doubanId.equals("iqiyi")) {
                    dialog.setAqyData(groupBeen.getIqyId());
                }
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .asCustom(dialog).show();
            }
        }
        switch (view.getId()) {
            // Prefers the Douban detail, then the API detail; if neither has loaded, the tap does
            // nothing.
            case R.id.btn_intro:
                // 简介对话框
                if (doubanDetail != null) {
                    new XPopup.Builder(activity).isDestroyOnDismiss(true)
                            .asCustom(new DetailSummaryDialog(activity, activity.title, doubanDetail.getPic().getNormal(), doubanDetail.getCard_subtitle(), doubanDetail.getIntro()))
                            .show();
                } else if (cmsDetail != null) {
                    new XPopup.Builder(activity).isDestroyOnDismiss(true)
                            .asCustom(new DetailSummaryDialog(activity, activity.title, cmsDetail.getImgUrl(), cmsDetail.getData(), cmsDetail.getInfo()))
                            .show();
                }
                break;
            // 选择播放器
            case R.id.btn_more:
                // Needs an episode that already has a playable URL.
                if (currentItem == null || currentGroup == null || StringUtils.isBlank(currentItem.getVideoUrl())) {
                    ToastUtils.showMessage("请选择剧集后再操作");
                    break;
                }
                // A URL containing "key" or "time" is requested again through the activity before
                // use. The chooser then opens when that result arrives as a slot-10 event.
                if (currentItem.getVideoUrl().contains("key") || currentItem.getVideoUrl().contains("time")) {
                    playTitleHelper.showLoading("正在加载...");
                    // 重新获取播放链接后再选择播放器
                    choosePlayerPending = true;
                    activity.refreshSnifferVideo();
                } else {
                    showChoicePlayerDialog();
                }
                break;
            case R.id.btn_dlan:
                //投屏 - DLAN
                startDlanCast();
                break;
            // Toggles the favourite state for this title. Removal is by title; insertion stores
            // the cover and info lines from whichever source is active, so the matching detail
            // must already be loaded.
            case R.id.btn_collect:
                DetailDyldNavBeen detailDyldNavBeen = (DetailDyldNavBeen) multiItemEntity;
                if (detailDyldNavBeen.isCollect()) {
                    CollectionDbUtil.delete(activity.title);
                    detailDyldNavBeen.setCollect(false);
                    adapter.setData(position, detailDyldNavBeen);
                    adapter.notifyItemChanged(diff);

                    Snackbar.make(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), "已取消", Snackbar.LENGTH_SHORT).show();
                } else {
                    CollectionDBBeen collectionDBBeen = new CollectionDBBeen();
                    switch (activity.who()) {
                        case 0: // 豆瓣
                            collectionDBBeen.setImgUrl(doubanDetail.getPic().getNormal());
                            List<String> data = new ArrayList<>();
                            data.add(doubanDetail.getCard_subtitle());
                            data.add(doubanDetail.getGenres().toString());
                            collectionDBBeen.setData(data);
                            break;
                        case 1: // API
                            collectionDBBeen.setImgUrl(cmsDetail.getImgUrl());
                            collectionDBBeen.setData(cmsDetail.getData());
                            break;
                    }
                    collectionDBBeen.setTitle(activity.title);
                    CollectionDbUtil.insert(collectionDBBeen);
                    detailDyldNavBeen.setCollect(true);
                    adapter.setData(position, detailDyldNavBeen);

                    Snackbar.make(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), "已收藏", Snackbar.LENGTH_SHORT).show();
                    adapter.notifyItemChanged(diff);
                }
                break;
            case R.id.tv_search:
                // 重新搜索
                DetailDyldTitleBeen titleBeen = (DetailDyldTitleBeen) multiItemEntity;
                SearchCmsListActivity.invoke(getContext(), titleBeen.getTitle(), false, 1);
                break;
            // The tip row's flag decides between pressing the player's start button and searching
            // the title again.
            case R.id.tv_continue:
                DetailTipBeen tipBeen = (DetailTipBeen) multiItemEntity;
                if (tipBeen.isContinue()) {
                    activity.setStartButtonClick();
                } else {
                    SearchCmsListActivity.invoke(activity, activity.title, true);
                }
                break;
        }
    }

    /**
     * Three paths. If the configured cast app is installed, the chosen group is handed to it. If
     * it is missing but a download URL is configured, a dialog offers the download through the
     * ad-click helper. Otherwise the built-in cast is used, which needs a chosen episode and
     * Wi-Fi.
     */
    private void startDlanCast() {
        String download_url = ConstantsSpHelper.getParameBeen().getDlan_download_url();
        String package_name = ConstantsSpHelper.getParameBeen().getDlan_package_name();
        // 已安装投屏APP则直接跳转，否则引导下载或使用内置投屏
        if (!DeviceUtil.isAppInstalled(getContext(), package_name)) {
            if (!StringUtils.isBlank(download_url)) {
                DlanRecommendDialog mDialog = new DlanRecommendDialog(getContext());
                mDialog.setiBtnListener(new DlanRecommendDialog.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        Toast.makeText(activity, "正在下载智能投屏APP...请安装后再点击投屏按钮", Toast.LENGTH_SHORT).show();
                        BaseAdBeen adBeen = new BaseAdBeen();
                        adBeen.setType(3);
                        adBeen.setLink_url(download_url);
                        adBeen.setFile_notif_title("正在下载智能投屏APP...");
                        adBeen.setFile_md5(download_url);

                        AdClickHelper.create().handleAdClick(activity, adBeen);
                    }
                });
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateAlphaFromTop).hasShadowBg(true)
                        .asCustom(mDialog)
                        .show();
            } else {
                //DLAN投屏
                if (currentItem == null || currentGroup == null || StringUtils.isBlank(currentItem.getVideoUrl())) {
                    ToastUtils.showMessage("请选择剧集后再投屏");
                    return;
                } else {
                    if (NetworkUtils.isWifiConnected()) {
                        // Links containing "key" or "time" are fetched again first; `dlanPending`
                        // makes the resulting event open the cast screen.
                        if (currentItem.getVideoUrl().contains("key") || currentItem.getVideoUrl().contains("time")) {
                            playTitleHelper.showLoading("正在加载...");
                            // DLAN投屏重新获取播放链接
                            dlanPending = true;
                            activity.refreshSnifferVideo();
                        } else {
                            openDlanActivity();
                        }
                    } else {
                        ToastUtils.showMessage("请先链接wifi");
                    }

                }

            }
        } else {
            // The group currently playing, else the first loaded group; if nothing has loaded yet,
            // the button silently does nothing.
            PlayerGroupBeen playerGroupBeen = null;
            if (currentGroup == null) {
                if (playerGroups == null) {
                    return;
                } else {
                    playerGroupBeen = playerGroups.get(0);
                }
            } else {
                playerGroupBeen = currentGroup;
            }
            String playerGroupBeenJson = JsonHelper.toJson(playerGroupBeen);
            LogUtil.logErrorWithTag(TAG, "投屏跳转APP JSON：" + playerGroupBeenJson);
            AppUtils.copyToClipboard(getContext(), "movie：" + playerGroupBeenJson);
            // The group JSON is added to the deep link as an encoded query value, and it is also
            // copied to the clipboard.
            Intent v = new Intent(Intent.ACTION_VIEW, Uri.parse(package_name + "://pull/splash?videoTitle=" + Uri.encode(activity.title) + "&videoGroupJson=" + Uri.encode(playerGroupBeenJson)));
            startActivity(v);
        }
    }

    /**
     * Uses `currentItem` and `currentGroup`, so every caller first checks them or reaches here
     * through a pending flag set after such a check.
     */
    private void openDlanActivity() {
        DlanDialogActivity.invoke(activity, currentItem.getVideoUrl(), DetailSnifferUtil.buildPlayTitle(activity.title, currentGroup.getGroupTitle(), currentItem.getTitle()));
        AdUtil.showFullScreenAd(activity);

    }

    /**
     * 选择播放器
     */
    private void showChoicePlayerDialog() {
        String videoFormat = currentItem.getVideoFormat();
        if (StringUtils.isBlank(videoFormat)) {
            videoFormat = currentGroup.getType() == 1 ? "mp4" : "m3u8";
        }
        ChoicePlayerDialog choicePlayerDialog = new ChoicePlayerDialog(
                activity, DetailSnifferUtil.buildPlayTitle(activity.title, currentGroup.getGroupTitle(), currentItem.getTitle()),
                currentItem.getVideoUrl(), videoFormat, currentItem.getApiUrl(), null
        );
        new XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(choicePlayerDialog).show();
    }

    /**
     * Ensures the built-in player tip row is inserted at most once per fragment instance.
     */
    private boolean tipShown = false;

    /**
     * 接收Sticky事件
     *
     * @param eventMessage EventMessage
     */
    @Override
    public void onReceiveStickyEvent(EventMessage eventMessage) {
        if (activity == null) {
            EventMessage.getInstance().removeAllMessage();
            return;
        }
        Object obj = eventMessage.getMsgList().get(10);
        if (obj instanceof ChoicePlayerEventBean) {
            ChoicePlayerEventBean bean = (ChoicePlayerEventBean) obj;
            String webPlayerName = bean.getWhat();
            if (currentItem != null) {
                currentItem.setVideoUrl(bean.getVideoUrl());
                currentItem.setVideoFormat(bean.getVideoFormat());
                currentItem.setApiUrl(bean.getApiUrl());
            }
            LogUtil.logErrorWithTag(TAG, "onReceiveStickyEvent点击了选择播放器：" + bean.toString());
            if (choosePlayerPending) {
                showChoicePlayerDialog();
                choosePlayerPending = false;
            } else if (dlanPending) {
                openDlanActivity();
                dlanPending = false;
            } else {
                if (webPlayerName.equals("内置播放器")) {
                    // 仅第一次播放显示提示
                    if (adapter != null && !tipShown) {
                        // Inserting a row at the top shifts every group row down by one, so the
                        // group start index is bumped. For example, groups at 2 move to 3, which
                        // keeps `diff` and `refreshItemView` correct.
                        adapter.addData(0, new DetailTipBeen("提示：如果时长错误或播放失败请切换剧集", false));
                        adapter.notifyItemChanged(adapter.getPlayerGroupPosition() + 0);
                        tipShown = true;
                        adapter.setPlayerGroupPosition(adapter.getPlayerGroupPosition() + 1);
                    }
                    if (mRecycler != null) {
                        mRecycler.scrollToPosition(0);
                        mRecycler.scrollTo(0, 0);
                    }
                    activity.playVideo(bean.getConverTitle(), bean.getVideoUrl(), bean.getVideoFormat());
                } else if (webPlayerName.equals("DLAN投屏")) {
                    //投屏 - DLAN
                    startDlanCast();
                }
                activity.addHistory(webPlayerName, false);
            }
            // Sticky messages persist until removed, so removing slot 10 stops the same result
            // from being handled again on re-registration.
            EventMessage.getInstance().removeMessage(10);
            return;
        }
        playTitleHelper.onReceiveEvent(eventMessage);
    }


    @Override
    public void onDestroyView() {
        dlanPending = false;
        choosePlayerPending = false;
        if (doubanPresenter != null) {
            doubanPresenter.release();
        }
        if (playTitleHelper != null) {
            playTitleHelper.release();
        }
        //迅雷下载
        if (snifferHelper != null) {
            snifferHelper.release();
        }
        if (activity != null) {
            activity = null;
        }
        super.onDestroyView();
    }

}
