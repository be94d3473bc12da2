/*
 * Loads a CMS video's detail page through a plugin-defined URL and turns the response into rows
 * for the detail adapter. create() builds the object and attaches a presenter, and loadDetail()
 * looks up the plugin, fills in the URL and starts a search. The presenter then calls back either
 * showContent(), which parses the detail and player groups and fills the adapter, or onError().
 * Both paths report through one static listener. showContent() reads the plugin and ids that
 * loadDetail() stores, so loadDetail() must run first.
 */
package app.detail.cms;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.movie.heaven.been.detail_adpter.DetailCmsVideoBeen;
import com.movie.heaven.been.detail_adpter.DetailCopyRightBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldNavBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldTitleBeen;
import com.movie.heaven.been.detail_adpter.DetailIntroBeen;
import com.movie.heaven.been.detail_adpter.DetailTipBeen;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.greendao.LiveHistoryDBBeen;
import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;
import com.movie.heaven.ui.detail_player.DetailSnifferApiAdapter;

import app.content.ContentContract;
import app.content.ContentPresenterImpl;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.plugin.MxPluginStore;
import app.movie.core.util.db.WatchHistoryDao;
import app.movie.core.util.db.CollectionDbUtil;
import app.util.plugin.PluginCmsParser;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 第一步：初始化 create
 * 获取视频播放，加载视频详情+剧集信息
 */
public class DetailCmsGroupDataUtil implements ContentContract.ContentView {
    /**
     * groups, detailBean and plugin are public and stay null until loadDetail() and showContent()
     * have filled them.
     */
    public List<PlayerGroupBeen> groups;
    public DetailCmsVideoBeen detailBean;
    public PluginMxBean plugin;
    private static final String TAG="DetailCmsGroupDataUtil";
    private ContentPresenterImpl loader;
    private LifecycleProvider<Lifecycle.Event> lifecycle;
    private static DetailCmsGroupDataUtil instance;
    private String videoId;
    private Activity activity;
    private String itemId;
    /**
     * The listener is static, so setting it on any instance replaces it for every instance.
     */
    private static DetailListener listener;
    private DetailSnifferApiAdapter adapter;

    public DetailCmsGroupDataUtil(Activity activity1, LifecycleProvider<Lifecycle.Event> lifecycle, DetailSnifferApiAdapter adapter) {
        this.activity = activity1;
        this.lifecycle = lifecycle;
        this.adapter = adapter;
        // loader is always null when this runs, so every construction creates and attaches a new
        // presenter.
        if (loader == null) {
            loader = new ContentPresenterImpl();
        }
        loader.attachView(lifecycle, this);
    }

    public static DetailCmsGroupDataUtil create(Activity activity1, LifecycleProvider<Lifecycle.Event> lifecycle, DetailSnifferApiAdapter adapter) {
        // Each call replaces the static instance with a new object.
        instance = new DetailCmsGroupDataUtil(activity1, lifecycle, adapter);
        return instance;
    }

    @Override
    public void showContent(String content) {
        if (activity == null) return;
        List list = new LinkedList<>();
        detailBean = PluginCmsParser.parseDetailVideo(content);
        groups = PluginCmsParser.parsePlayerGroups(plugin.getKey(), content);
        // If either parse result is null, the listener gets code -1 and the adapter is left
        // unchanged.
        if (groups == null || detailBean == null) {
            if (listener != null) {
                listener.onLoadError(-1, "null");
            }
            return;
        }
        //加载了视频详情出去
        if (listener != null) {
            listener.onDetailLoaded(detailBean);
        }
        // Uses the videoId and itemId stored by loadDetail() to show a resume tip when history
        // exists.
        LiveHistoryDBBeen his = WatchHistoryDao.findHistory(videoId,itemId);
        if(his!=null){
            String tip = his.getGroupTitle() + " · " + his.getItemTitle();
            list.add(new DetailTipBeen("上次看到："+tip,true));
        }
        // The warning tip is added only when the first group's type is not 2.
        if(groups.size()>0&&groups.get(0).getType()!=2) {
            list.add(new DetailTipBeen("此资源不保证播放可用性 可能会非常卡顿 建议使用其他剧集",false));
        }
        list.add(new DetailDyldNavBeen(CollectionDbUtil.findByTitle(detailBean.getVideoTitle())!=null));
        list.add(new DetailDyldTitleBeen(detailBean.getVideoTitle()));
        list.add(new DetailIntroBeen(detailBean.getInfo()));
        String domain=null;
        try{
            domain= StringUtils.toUri(plugin.getDetailUrl()).getHost();

        }catch (Exception e){e.printStackTrace();}
        if(!StringUtils.isBlank(domain)){
            list.add(new DetailCopyRightBeen(plugin.getName(),domain));
        }
        list.addAll(groups);
        // The raw list is sorted by the rows' own compareTo, so insertion order does not decide
        // what is shown.
        Collections.sort(list);
        adapter.setNewInstance(list);

        if (listener != null) {
            listener.onGroupsLoaded(groups);
        }
    }

    /**
     * Fills {id} in the plugin's detail URL template, so a template ending in /vod/{id} with
     * itemId 42 becomes /vod/42. A blank template leaves url empty, and the search still runs.
     */
    public void loadDetail(String videoId, String itemId) {
        this.videoId = videoId;
        this.itemId = itemId;
        try {
            plugin = MxPluginStore.getPlugin(videoId);
            String url = "";
            String detailUrl = plugin.getDetailUrl();
            if (!StringUtils.isBlank(detailUrl)) {
                url = detailUrl.replace("{id}", itemId);
            }
            //加载地址
            ContentPresenterImpl p = new ContentPresenterImpl();
            p.attachView(lifecycle, this);
            p.search(url);
            LogUtil.logErrorWithTag(TAG,url);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessage("当前资源已失效，请重新搜索观看");
        }
    }

    public void setListener(DetailListener listener1) {
        listener = listener1;
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onStopLoad() {

    }

    @Override
    public void onError(int errorCode, String msg) {
        // Forwards presenter errors unchanged to the static listener.
        if (listener != null) listener.onLoadError(errorCode, msg);
    }

    /**
     * 对外监听器 播放组件如何和页面产生互动的对外接口
     */
    public interface DetailListener {
        void onDetailLoaded(DetailCmsVideoBeen bean);

        void onGroupsLoaded(List<PlayerGroupBeen> groups);

        void onLoadError(int errorCode, String msg);
    }
}
