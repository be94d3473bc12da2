/*
 * Hosts playback of a title reached in one of three ways: by douban id, by plugin key plus video
 * id, or by a bare web URL with no video. who() infers the mode from whichever extras arrived, and
 * nearly every step branches on it. In the first two modes a DetailSnifferApiPlayerFragment owns
 * the episode groups, the current selection and the sniffing helper, and this activity drives the
 * shared player from that state. It also handles next/previous and auto-next, source refresh and
 * switching, resuming from saved watch history, rotation, and a feed ad panel. The bare-URL mode
 * shows a DetailNoVideoFragment instead, with the player hidden.
 */
package com.movie.heaven.ui.detail_player;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.been.CurrentPostionBeen;
import com.movie.heaven.been.MiniSnifferExtraBenn;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.been.greendao.LiveHistoryDBBeen;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;
import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.movie.heaven.ui.detail_player.mini_sniffer.MiniSnifferProFragment;
import com.movie.heaven.ui.index_novideo.DetailNoVideoFragment;
import com.movie.heaven.widget.video.MyVideoStandard;
import com.movie.heaven.widget.video.SnifferBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import app.detail.cms.DetailSnifferListUtil;
import app.detail.cms.DetailSnifferUtil;
import app.util.plugin.PluginCmsParser;
import app.util.DateUtils;
import app.util.GlideImageLoader;
import app.util.LogUtil;
import app.util.ScreenOrientationUtils;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.SdkAdUtils;
import app.movie.core.util.db.PlayHistoryStore;
import app.util.plugin.PluginConfigDao;
import app.movie.core.util.db.WatchHistoryDao;

import java.util.List;

/**
 * sniffer视频播放：豆瓣、插件api等资源播放
 * 空资源播放
 */
public class DeatilSnifferApiPlayerActivity  extends SnifferBaseActivityDetail<MyVideoStandard> {

    private static final String TAG = "DeatilSnifferApiPlayerActivity";
    /**
     * Extra key for the display title; only the douban and plugin entry points set it, so in
     * bare-URL mode the title stays null.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_DOUBAN_TYPE = "EXTRA_DOUBAN_TYPE";
    public static final String EXTRA_DOUBAN_ID = "EXTRA_DOUBAN_ID";
    public static final String EXTRA_DOUBAN_IMG = "EXTRA_DOUBAN_IMG";

    /**
     * These keys are private, so these extras can only be set through the static invoke overloads
     * below.
     */
    private static final String EXTRA_PLUGIN_KEY = "EXTRA_PLUGIN_KEY";
    private static final String EXTRA_PLUGIN_VIDEO_ID = "EXTRA_PLUGIN_VIDEO_ID";
    private static final String EXTRA_NOVIDEO_URL = "EXTRA_NOVIDEO_URL";
    private static final String EXTRA_NOVIDEO_IMG_URL = "EXTRA_NOVIDEO_IMG_URL";
    /**
     * Copied from the launch intent by initExtra; which of the id fields are non-blank decides the
     * mode returned by who().
     */
    public String title;
    public String doubanId;
    public String doubanType;
    public String doubanImgUrl;
    public String pluginVideoId = "";
    public String pluginKey = "";
    public String noVideoUrl = "";
    public String noVideoImgUrl = "";

    @BindView(R.id.detail_player)
    public MyVideoStandard detailPlayer;
    @BindView(R.id.rootPlayer)
    public RelativeLayout rootPlayer;

    public GSYVideoOptionBuilder optionVideo;

    /**
     * Mode codes returned by who(); the checks there give douban priority over plugin, and plugin
     * priority over no-video.
     */
    public static final int FLAG_IS_DOUBAN = 0;//basedoubanid
    public static final int FLAG_IS_CMS = 1;//basepluginvideoid
    public static final int FLAG_IS_NO_VIDEO = 2;//noVideoUrl

    /**
     * Used only when the sticky event handler swaps in the mini sniffer fragment.
     */
    private FragmentTransaction transaction;

    //    播放器相关
    public DetailSnifferApiPlayerFragment detailFragment;
    @BindView(R.id.frame)
    public FrameLayout frame;
    @BindView(R.id.ll_back)
    public LinearLayout llBack;

    //    web 类聚资源相关
    public DetailNoVideoFragment noVideoFragment;

    @BindView(R.id.web_view_fragment)
    public FrameLayout web_view_fragment;
    /**
     * Set from a sticky event and torn down again when the shutdown message arrives; stays null
     * until then.
     */
    private MiniSnifferProFragment miniSnifferProFragment;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rl_ad)
    public FrameLayout rlAd;
    /**
     * Must run before anything that calls who(), because all mode decisions read the fields filled
     * here.
     */
    private void initExtra() {
        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        // A filtered title ends the activity right away, after a toast, before any ids are read.
        if (PluginCmsParser.isFiltered(null, title)){
            ToastUtils.showMessage(title+"：此影片暂时无法播放");
            finish();
            return;
        }
        doubanId = intent.getStringExtra(EXTRA_DOUBAN_ID);
        doubanType = intent.getStringExtra(EXTRA_DOUBAN_TYPE);
        doubanImgUrl = intent.getStringExtra(EXTRA_DOUBAN_IMG);
        pluginVideoId = intent.getStringExtra(EXTRA_PLUGIN_VIDEO_ID);
        pluginKey = intent.getStringExtra(EXTRA_PLUGIN_KEY);
        noVideoUrl = intent.getStringExtra(EXTRA_NOVIDEO_URL);
        noVideoImgUrl = intent.getStringExtra(EXTRA_NOVIDEO_IMG_URL);
    }


    /**
     * Wires the player's custom buttons to episode navigation, source refresh and source
     * switching; it relies on initFragment having already created detailFragment in the video
     * modes.
     */
    private void initListener() {
        detailPlayer.setClickListener(new MyVideoStandard.IClickListener() {
            @Override
            public void onNextSetLeftButtonClickListener(View v) {
                // The left button steps to the previous episode and the right button to the next
                // one; both go through playAdjacentEpisode.
                playAdjacentEpisode(true);
            }

            @Override
            public void onNextSetRightButtonClickListener(View v) {
                playAdjacentEpisode(false);
            }

            @Override
            public void onCompletionListener() {
                if (detailPlayer != null) {
                    // Auto-next is skipped for short clips: 3 * 60 * 1000 = 180000 ms, so a
                    // finished 150000 ms clip stops there while a 2400000 ms episode goes on to
                    // the next one.
                    int duration = getGSYVideoPlayer().getCurrentPlayer().getDuration();
                    LogUtil.logErrorWithTag(TAG,"onCompletionListener："+duration);
                    // 3分钟以内的视频不自动播放下一集
                    if (duration<=60*3*1000) {
                        return;
                    }
                }
                ToastUtils.showMessage("即将开始播放下一集");
                // Reuses the right-button handler, so the end of an episode behaves exactly like
                // tapping "next".
                onNextSetRightButtonClickListener(null);
             }

            @Override
            public void onTopBarRefreshClickListener(View v) {
                if (detailFragment == null || detailFragment.currentGroup == null || detailFragment.currentItem == null){
                    ToastUtils.showMessage("请先选集播放");
                    return;
                }
//                记录播放进度
                GSYVideoView currentPlayer = getGSYVideoPlayer().getCurrentPlayer();
                // Stores the current position as the seek-on-start point, so the refreshed source
                // resumes where the viewer was rather than at zero.
                currentPlayer.setSeekOnStart(currentPlayer.getCurrentPositionWhenPlaying());
//                刷新嗅探链接
                detailFragment.playTitleHelper.showLoading("正在刷新播放源...");
                // Requires currentGroup and currentItem, which the guard above has already
                // checked.
                refreshSnifferVideo();
            }

            @Override
            public void onCheckSnifferClickListener(View v) {
                if (detailFragment == null || detailFragment.currentGroup == null || detailFragment.currentItem == null){
                    ToastUtils.showMessage("请先选集播放");
                    return;
                }
//                记录播放进度
                GSYVideoView currentPlayer = getGSYVideoPlayer().getCurrentPlayer();
                currentPlayer.setSeekOnStart(currentPlayer.getCurrentPositionWhenPlaying());
//                切换播放源
                ScreenOrientationUtils.setPortrait(DeatilSnifferApiPlayerActivity.this);
                detailFragment.playTitleHelper.showLoading("正在加载全部播放源");
                detailFragment.playTitleHelper.fallbackSniff();
            }

            @Override
            public void onStartButtonClickListener(View v) {
                setStartButtonClick();
            }
        });

        // The back button can be absent in some player states, so a listener is attached only when
        // it exists.
        if (detailPlayer.getBackButton() != null){
            detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the screen is locked, orientation tracking and automatic view rotation are
                // both turned off; unlocking turns them back on.
                if (orientationUtils != null) {
                    //配置锁屏屏幕方向监听禁用
                    orientationUtils.setEnable(!lock);
                    detailPlayer.getCurrentPlayer().setRotateViewAuto(!lock);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Entry point for douban mode. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this
     * screen.
     */
    public static void invoke(Context context, String title, String doubanType, String DoubanId,String doubanImgUrl) {
        Intent intent = new Intent(context, DeatilSnifferApiPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TITLE,title);
        intent.putExtra(EXTRA_DOUBAN_IMG,doubanImgUrl);
        intent.putExtra(EXTRA_DOUBAN_TYPE,doubanType);
        intent.putExtra(EXTRA_DOUBAN_ID,DoubanId);
        context.startActivity(intent);
    }

    /**
     * 通过url播放指定集
     * @param url
     */
    private void playEpisodeByUrl(String url) {
        // Maps the URL to a group index and an item index within detailFragment.playerGroups, then
        // plays that item through the fragment's normal selection path.
        CurrentPostionBeen currentGroupPosition = DetailSnifferListUtil.getCurrentPosition(detailFragment.playerGroups, url);
//                    选集播放历史记录的那一集,注意：需要自动播放
        PlayerGroupBeen mGroup =  detailFragment.playerGroups.get(currentGroupPosition.getSourcePostion());
        detailFragment.playItem(currentGroupPosition.getSourcePostion(), currentGroupPosition.getVideoPostion(), mGroup.getType(), mGroup, false);
    }

    /**
     * Video modes show the player and load the episode fragment into R.id.frame. Bare-URL mode
     * hides the player and loads the web fragment with noVideoUrl.
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (who()){
            case FLAG_IS_DOUBAN://豆瓣
            case FLAG_IS_CMS://插件api
                detailPlayer.setVisibility(View.VISIBLE);
                detailFragment = DetailSnifferApiPlayerFragment.newInstance();
                transaction.replace(R.id.frame, detailFragment);
                transaction.commit();
                break;
            case FLAG_IS_NO_VIDEO://空资源
                detailPlayer.setVisibility(View.GONE);
                noVideoFragment = DetailNoVideoFragment.newInstance(noVideoUrl);
                transaction.replace(R.id.frame, noVideoFragment);
                transaction.commit();
                break;
        }
    }

    /**
     * 播放当前集的上一集或下一集
     * @param isLastVideo
     */
    private void playAdjacentEpisode(boolean isLastVideo) {
        // Needs a fragment, a non-empty group list and a current item; otherwise it only asks the
        // user to pick an episode.
        if (detailFragment != null && detailFragment.playerGroups != null && detailFragment.playerGroups.size() != 0
                && detailFragment.currentItem != null) {
            // Items are matched by videoUrl, or by sourceUrl when videoUrl is blank, and the
            // adjacent item's URL is chosen the same way below.
            String currentVideoUrl = StringUtils.isBlank(detailFragment.currentItem.getVideoUrl()) ? detailFragment.currentItem.getSourceUrl() : detailFragment.currentItem.getVideoUrl();
            // The direction code passed here is 1 for the previous episode and 2 for the next one.
            PlayerItemBean adjacentPlayerItem = DetailSnifferListUtil.findAdjacentItemBySourceUrl(
                    detailFragment.playerGroups,
                    currentVideoUrl,
                    isLastVideo ? 1 : 2
            );

            // A null result means the current item is first or last, and the toast names the
            // direction that has no episode.
            if (adjacentPlayerItem != null) {
                String urlToPlay = StringUtils.isBlank(adjacentPlayerItem.getVideoUrl()) ? adjacentPlayerItem.getSourceUrl() : adjacentPlayerItem.getVideoUrl();
                playEpisodeByUrl(urlToPlay);
            } else {
                ToastUtils.showMessage(isLastVideo ? "暂无上一集" : "暂无下一集");
            }
        } else {
            ToastUtils.showMessage("请选集播放");
        }
    }

    /**
     * Saves or updates the watch-history row for the current mode. It does nothing until an
     * episode is selected, and in no-video mode no case matches.
     */
    public void addHistory(String toastString,boolean saveProgress) {
        if (detailFragment == null || detailFragment.currentItem == null || detailFragment.currentGroup ==null){
            return;
        }
        int duration = 0;
        int currentPosition = 0;
        // When progress is asked for, duration and position come from the live player; a duration
        // of 0 or less (nothing loaded yet) drops the whole save.
        if (saveProgress && detailPlayer != null){
            duration = getGSYVideoPlayer().getCurrentPlayer().getDuration();
            currentPosition = getGSYVideoPlayer().getCurrentPlayer().getCurrentPositionWhenPlaying();
            if (duration <= 0) return;
        }
        switch (who()) {
            case FLAG_IS_DOUBAN:
//                豆瓣
                try {
                    // Looks up an existing row by doubanId so repeat saves update one record
                    // rather than adding duplicates.
                    SnifferHistoryDBBeen history = PlayHistoryStore.findHistory(doubanId);
                    if (history == null) {
                        history = new SnifferHistoryDBBeen();
                    }
                    history.setTitle(title);
                    history.setType(doubanType);

                    history.setDoubanId(doubanId);
                    history.setImgUrl(detailFragment.doubanDetail.getPic().getNormal());

                    history.setGroupId(detailFragment.currentGroup.getDoubanId());
                    history.setGroupTitle(detailFragment.currentGroup.getGroupTitle());

                    history.setItemTitle(detailFragment.currentItem.getTitle());
                    history.setSourceUrl(detailFragment.currentItem.getSourceUrl());
                    // A blank toastString keeps whatever play-type text was stored before; onPause
                    // passes "" for this reason.
                    if (!StringUtils.isBlank(toastString)){
                        history.setPlayTypeString(toastString);
                    }
                    history.setSubtitle(detailFragment.doubanDetail.getCard_subtitle());
                    history.setTime(DateUtils.currentTimeMillis());
                    // Duration and progress are written only when positive, so a save without
                    // progress (both 0) leaves the stored values untouched.
                    if (duration >0){
                        history.setDuration(duration);
                    }
                    if (currentPosition > 0){
                        history.setProgress(currentPosition);
                    }
                    PlayHistoryStore.saveHistory(history);
                    LogUtil.logErrorWithTag(TAG,"addDouBanHistory: "+history.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.logErrorWithTag(TAG,"addDouBanHistory：添加到历史记录出错"+e.getMessage());
                }
                break;
            case FLAG_IS_CMS:
//                插件类聚
                try {
                    // Plugin history is keyed by the pluginKey and pluginVideoId pair.
                    LiveHistoryDBBeen dbHistory = WatchHistoryDao.findHistory(pluginKey, pluginVideoId);
                    if (dbHistory == null) {
                        dbHistory = new LiveHistoryDBBeen();
                    }
                    dbHistory.setPluginKey(pluginKey);
                    dbHistory.setPluginTitle(this.detailFragment.snifferPresenter.plugin.getName());
                    dbHistory.setVideoId(pluginVideoId);
                    dbHistory.setTitle(this.title);
                    dbHistory.setImgUrl(detailFragment.cmsDetail.getImgUrl());
                    dbHistory.setData(detailFragment.cmsDetail.getData());
                    dbHistory.setGroupType(detailFragment.currentGroup.getType());
                    dbHistory.setGroupTitle(detailFragment.currentGroup.getGroupTitle());

                    // The stored item URL prefers sourceUrl and falls back to videoUrl;
                    // playEpisodeByUrl later resolves this URL back to a group and item.
                    String sourceUrl = StringUtils.isBlank(detailFragment.currentItem.getSourceUrl()) ? detailFragment.currentItem.getVideoUrl() : detailFragment.currentItem.getSourceUrl();
                    dbHistory.setItemUrl(sourceUrl);
                    dbHistory.setItemTitle(detailFragment.currentItem.getTitle());
                    if (!StringUtils.isBlank(toastString)){
                        dbHistory.setPlayTypeString(toastString);
                    }
                    dbHistory.setTime(DateUtils.currentTimeMillis());
                    if (duration >0){
                        dbHistory.setDuration(duration);
                    }
                    if (currentPosition > 0){
                        dbHistory.setProgress(currentPosition);
                    }
                    WatchHistoryDao.saveHistory(dbHistory);
                    LogUtil.logErrorWithTag(TAG,"addCmsHistory: "+dbHistory.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showDebugToast("addCmsHistory 添加到历史记录出错");
                }
                break;
        }
    }


    /**
     * 检查弹窗，保证播放器控制栏存在没有展示异常问题
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // In video modes, touches go to the choice-list or loading dialog whenever one is showing,
        // and are consumed so the player underneath gets none. Each helper and dialog is
        // null-checked first, because the fragment may not have built them yet.
        switch (who()){
            case FLAG_IS_NO_VIDEO://空资源
                return super.dispatchTouchEvent(event);
            default://豆瓣、插件api
                if (detailFragment == null) return super.dispatchTouchEvent(event);
                DetailSnifferUtil detailSnifferUtil = detailFragment.playTitleHelper;
                if (detailSnifferUtil == null) return super.dispatchTouchEvent(event);
                if (detailSnifferUtil.choiceListDialog != null && detailSnifferUtil.choiceListDialog.isShow()) {
                    detailFragment.playTitleHelper.choiceListDialog.dispatchTouchEvent(event);
                    return true;
                }
                if (detailFragment.playTitleHelper.loadingDialog != null && detailFragment.playTitleHelper.loadingDialog.isShow()) {
                    detailFragment.playTitleHelper.loadingDialog.dispatchTouchEvent(event);
                    return true;
                }
                return super.dispatchTouchEvent(event);
        }
    }


    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public  GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A new builder is made on each call, and the result is also kept in optionVideo. Seek
        // ratio 30 sets swipe-seek sensitivity, and the controls hide after 6000 ms without touch.
        optionVideo = new GSYVideoOptionBuilder();
        optionVideo.setThumbPlay(true)
                .setCacheWithPlay(false)
                .setRotateWithSystem(false)
                .setVideoTitle(title)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setNeedLockFull(true)
                .setSeekRatio(30)
                .setDismissControlTime(6000)//设置超时时间
                .setShowFullAnimation(true);
        // In bare-URL mode there is no stream to show, so the thumbnail comes from noVideoImgUrl,
        // loaded into a center-cropped ImageView.
        if (who() == FLAG_IS_NO_VIDEO){
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadImage(this,noVideoImgUrl,imageView);
            optionVideo.setThumbImageView(imageView);
        }
        return optionVideo;
    }

    @Override
    public MyVideoStandard getGSYVideoPlayer(){
        return detailPlayer;
    }

    @Override
    public void playVideo(String videoUrl, String title, String videoType) {
        // Runs removeAd before every playback start, so the ad panel is placed for the current
        // orientation first.
        removeAd();
        super.playVideo(videoUrl, title, videoType);
    }

    /**
     * 播放指定视频url:刷新，根据条件调用插件或豆瓣接口解析
     */
    public void refreshSnifferVideo() {
        // Reads the current group and item without null checks; both callers have already
        // confirmed they are set.
        String doubanId = detailFragment.currentGroup.getDoubanId();
        String videoUrl = detailFragment.currentItem.getApiUrl();
        // Clears the helper's result flag, retry counter and config list, so the new parse starts
        // fresh rather than carrying over state from the last attempt.
        detailFragment.playTitleHelper.resultHandled = false;
        detailFragment.playTitleHelper.retryCount = 0;
        detailFragment.playTitleHelper.configApiList.clear();
        // Plugin items have no douban id, so the current item's own URLs and format are simply
        // played again.
        if (who() == FLAG_IS_CMS) {
//            插件资源没有豆瓣id，重新播放当前播放源
            PlayerItemBean item = detailFragment.currentItem;
            DetailSnifferUtil.startPlayFromUtil(detailFragment.playTitleHelper, DetailSnifferUtil.buildPlayTitle(title, detailFragment.currentGroup.getGroupTitle(), item.getTitle()), item.getVideoUrl(), item.getApiUrl(), item.getVideoFormat());
            return;
        }
        // In douban mode, matching VIP configs choose the path: with none, the URL goes to API
        // parsing; with at least one, the mini sniffer is used.
        List<PluginConfigVipDBBeen> beens = PluginConfigDao.queryConfigs(doubanId, videoUrl,false);
        if (beens == null || beens.size() == 0) {
//                        无配置，走豆瓣api
            detailFragment.playTitleHelper.startApiParse(videoUrl, false);
        }else {
            detailFragment.playTitleHelper.startMiniSniffer(videoUrl, false);
        }
    }
    /**
     * 根据当前屏幕方向显示或隐藏广告
     */
    public void removeAd() {
        // Despite the name, this shows the panel in portrait and hides it only in landscape.
        if (rlAd != null) {
            if (ScreenOrientationUtils.isPortrait(DeatilSnifferApiPlayerActivity.this)) {
                rlAd.setVisibility(View.VISIBLE);
                // Slides the panel by (screen height - panel bottom) over 3000 ms; with a 2000 px
                // screen and a bottom edge at 1500 px, the target translation is 500 px downward.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(rlAd, "translationY", rlAd.getTranslationY(), ScreenUtils.getScreenHeight() - rlAd.getBottom());
                translationY.setDuration(3000);
                translationY.start();
            } else {
                rlAd.setVisibility(View.GONE);
            }
        }
    }


    public void setStartButtonClick() {
        if (who() == FLAG_IS_NO_VIDEO){
//            空资源
            if (noVideoFragment == null) return;
        // pageType -1 means the page is still loading and 1 means an episode must be chosen first;
        // any other value reloads the web view's current URL to start playback.
        String url = noVideoFragment.webView.getUrl();
//        webview页面类型信息
        if (noVideoFragment.pageType == -1) {
            ToastUtils.showMessage("正在加载，请稍等");
        } else if (noVideoFragment.pageType == 1) {
            ToastUtils.showMessage("请先在下方选集播放的集数后等待开始\n\n如果长时间未加载请切换播放源");
        } else {
            noVideoFragment.webView.loadUrl(url);
            ToastUtils.showMessage("即将开始自动播放\n\n如果长时间未加载请切换播放源");
        }
        return;
    }
        //        走点击播放的流程
        try {
            // Video modes need at least one episode group; otherwise the user is asked to try
            // another line.
            if (detailFragment == null || detailFragment.playerGroups == null || detailFragment.playerGroups.size() == 0){
                ToastUtils.showMessage("暂无剧集 请尝试其他线路1");
                return;
            }
            SnifferHistoryDBBeen doubanHistory = null;
            LiveHistoryDBBeen cmsHistory = null;
            switch (who()){
                case FLAG_IS_DOUBAN:
                    doubanHistory = PlayHistoryStore.findHistory(doubanId);
                    break;
                case FLAG_IS_CMS:
                    cmsHistory = WatchHistoryDao.findHistory(pluginKey, pluginVideoId);
                    break;
            }
            // Without history the first item of the first group plays. With history, the saved URL
            // is resolved back to its group and item, so viewing resumes on the last watched
            // episode.
            if (doubanHistory == null  && cmsHistory == null) {//        无观看历史，播放第一集
                PlayerGroupBeen playerGroupBeen = detailFragment.playerGroups.get(0);
//                通用点击item
                detailFragment.playItem(0,0,playerGroupBeen.getType(), playerGroupBeen,false);
            }else {
                if (doubanHistory != null) {
                    playEpisodeByUrl(doubanHistory.getSourceUrl());
                }else if (cmsHistory != null) {
//                    选集播放历史记录的那一集,注意：需要自动播放
                    playEpisodeByUrl(cmsHistory.getItemUrl());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

}

    @Override
    public int getLayoutId() {
        return R.layout.activity_deatil_sniffer_api_player;
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public void initVideo(){
        super.initVideo();
        // Turns off system-setting-driven rotation after the base setup has created
        // orientationUtils.
        orientationUtils.setRotateWithSystem(false);
    }

    @Override
    public void initVideoBuilderMode(){
        super.initVideoBuilderMode();
        // The check-sniffer (switch source) button is shown only in douban mode, because fallback
        // sniffing is only used there.
        switch (who()){
            case FLAG_IS_DOUBAN:
            detailPlayer.setShowCheckSniffer(true);
                break;
            case FLAG_IS_NO_VIDEO:
                detailPlayer.setShowCheckSniffer(false);
                break;
            case FLAG_IS_CMS:
                detailPlayer.setShowCheckSniffer(false);
                break;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Order matters: the extras must be read before who() is used, and the fragment must exist
        // before the listeners that read it.
        initExtra();
        initFragment();
        initVideoBuilderMode();
        initListener();

//            加载信息流广告
        if (AdUtil.isAdShown() && who() != FLAG_IS_NO_VIDEO && AdUtil.getAdShowConfig().isTt_feed_video()) {
           // Requests one feed ad, only when ads are enabled, the feed-video flag is on, and the
           // mode is not no-video.
           SdkAdUtils.getInstance().loadFeedAd(this, 1, AdUtil.getAdKeyGroMoreConfig().getFeed_id(), new SdkAdUtils.FeedCallback() {
               @Override
               public void onAdClick() {

               }

               @Override
               public void onFeedList(GMNativeAd mTTFeedAd, int requestId) {
                   if (rlAd != null) {
                       View expressView = mTTFeedAd.getExpressView();
                       // Clears any earlier ad view before adding the new one, so the panel holds
                       // at most one ad.
                       rlAd.setBackgroundColor(getResources().getColor(R.color.color_white));
                       rlAd.setVisibility(View.VISIBLE);
                       rlAd.removeAllViews();
                       rlAd.addView(expressView);
                   }
               }

               @Override
               public void onAdError(String message, int requestId) {

               }

               @Override
               public void onClose() {
                   // Closing the ad hides the whole panel, not just the ad view.
                   if (rlAd != null){
                       rlAd.setVisibility(View.GONE);
                   }
               }
           });
       }
        // Called on every view init, in every mode, after the feed ad request.
        AdUtil.showInsertAd(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The episode list is scrolled back to the top on every rotation.
        if (detailFragment != null && detailFragment.mRecycler != null) {
            detailFragment.mRecycler.scrollToPosition(0);
            detailFragment.mRecycler.scrollTo(0, 0);
        }
        // The player gets the configuration change only after playback has been prepared.
        if (this.isStartPrepared) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils, hideActionBarWhenFull(), hideStatusBarWhenFull());
        }
//        根据横竖屏状态，更改系统状态栏的显示和隐藏
        if (ScreenOrientationUtils.isPortrait(this)) {
//            竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Portrait leaves fullscreen, allows the screen to sleep and shows the content below
            // the player again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            ImmersionBar.showStatusBar(getWindow());
            rootPlayer.setVisibility(View.VISIBLE);
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.color_black)
                    .init();
        } else {
//            横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Landscape goes fullscreen, keeps the screen on and hides rootPlayer.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            ImmersionBar.hideStatusBar(getWindow());
            rootPlayer.setVisibility(View.GONE);
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.color_black)
                    .init();

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases feed ads under the same flags that allowed them to load in initView.
        if (AdUtil.isAdShown() && AdUtil.getAdShowConfig().isTt_feed_video()) {
            SdkAdUtils.getInstance().destroyFeedAds();
        }
        // Clearing these references makes the null checks in late callbacks and in addHistory skip
        // their work after destruction.
        detailPlayer = null;
        detailFragment = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logErrorWithTag(TAG,"onPause: ");
        // Every pause saves history with live progress, which is how resume positions reach the
        // database.
        addHistory("",true);
    }
    @Override
    public void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_black)
                .init();
    }

    @Override
    public void clickForFullScreen() {
    }
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
        if (detailFragment != null) {
            // Refreshes the episode list after leaving fullscreen, so its display matches the
            // current selection.
            detailFragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mode is decided by priority: with doubanId "123" and pluginVideoId "45" both set, the result
     * is FLAG_IS_DOUBAN; with neither set, it is FLAG_IS_NO_VIDEO.
     */
    public int who(){
        if (!StringUtils.isBlank(doubanId)){
            return FLAG_IS_DOUBAN;
        }
        if (!StringUtils.isBlank(pluginVideoId)){
            return FLAG_IS_CMS;
        }
        return FLAG_IS_NO_VIDEO;
    }

    @Override
    public void onReceiveStickyEvent(EventMessage eventMessage) {
        // Message 108 carries the mini sniffer settings. The fragment is placed in
        // R.id.web_view_fragment, and the message is then removed so it is handled only once.
        Object msg = eventMessage.getMsgList().get(108);
        if (msg instanceof MiniSnifferExtraBenn){
            MiniSnifferExtraBenn exrta = (MiniSnifferExtraBenn) msg;
            FragmentManager fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            miniSnifferProFragment = MiniSnifferProFragment.newInstance(exrta);
            transaction.replace(R.id.web_view_fragment, miniSnifferProFragment).commit();
            // Removing the message by key means it is not handled again on a later delivery.
            EventMessage.getInstance().removeMessage(108);
        }
        Object msg_shutdownSniffer = eventMessage.getMsgList().get(107);
        // Any message under key 107 tears down the current mini sniffer fragment, if there is one,
        // and that message is removed too.
        if (msg_shutdownSniffer != null){
            if (miniSnifferProFragment != null){
                miniSnifferProFragment.onDestroy();
                miniSnifferProFragment = null;
            }
            EventMessage.getInstance().removeMessage(107);

        }
    }
    /**
     * Entry point for plugin mode; the title goes in the same extra as in douban mode.
     */
    public static void invoke(Context context, String pluginKey, String pluginVideoId ,String videoName) {
//        插件访问
        Intent intent = new Intent(context, DeatilSnifferApiPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
            bundle.putString(EXTRA_PLUGIN_KEY, pluginKey);
            bundle.putString(EXTRA_PLUGIN_VIDEO_ID, pluginVideoId);
            bundle.putString(EXTRA_TITLE, videoName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Entry point for bare-URL mode; no ids are set, so who() falls through to FLAG_IS_NO_VIDEO.
     */
    public static void invoke(Context context, String noVideoUrl, String imgUrl) {
//        空资源访问
        Intent intent = new Intent(context, DeatilSnifferApiPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
            bundle.putString(EXTRA_NOVIDEO_URL, noVideoUrl);
            bundle.putString(EXTRA_NOVIDEO_IMG_URL, imgUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
