/*
 * Turns a Douban detail record into the rows of a detail-page list and fills each vendor's episode
 * group as its play list arrives. returnDetailBeen builds the rows and calls buildPlayerGroups,
 * which creates one empty or single-item group per supported vendor and starts that vendor's
 * loader on the shared presenter. The presenter answers through the view callbacks below. Each
 * callback either fills the group through setGroupList, removes it through removeGroup, or shows a
 * tap-to-retry view through showRetryError. Groups are found by their vendor id in the adapter's
 * data, so the adapter must already hold them when a result arrives. A PlayGroupListener is told
 * about the detail, about every change to the group set, and about a final load failure.
 */
package app.detail.cms;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.movie.heaven.R;
import com.movie.heaven.adapter.detail_player.DetailPlayerAllAdapter;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.been.DetailPlayListFufengBean;
import com.movie.heaven.been.base.BaseMultiSort;
import com.movie.heaven.been.detail_adpter.DetailCopyRightBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldNavBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldTitleBeen;
import com.movie.heaven.been.detail_adpter.DetailIntroBeen;
import com.movie.heaven.been.detail_adpter.DetailTipBeen;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListBilibiliBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListIQIYIBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListIQIYIAvListBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListMGTVBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListQQBean;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.detail_player.DetailSnifferApiAdapter;
import com.movie.heaven.ui.search.SearchCmsListActivity;

import app.detail.playlist.DetailPlayListContract;
import app.detail.playlist.DetailPlayListPresenterImpl;
import app.presenter.base.ActivityStack;
import app.util.LogUtil;
import app.util.StringUtils;
import app.movie.core.util.db.CollectionDbUtil;
import app.util.plugin.MxPluginStore;
import app.movie.core.util.db.PlayHistoryStore;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class DoubanGroupData implements DetailPlayListContract.DetailPlayListView {


    private static final String TAG = "DetailDoubanGroupData";
    /**
     * The presenter that makes every network request; the callbacks on this object receive its
     * results.
     */
    private  DetailPlayListPresenterImpl playListLoader;
    private List<DoubanDetailDataBeen.VendorsBean> vendors;
    /**
     * Counts detail reloads after onError; returnDetailBeen sets it back to zero on success.
     */
    private int retryCount = 0;
    private Activity activity;
    private GlideRecyclerView recyclerView;
    private DetailSnifferApiAdapter adapter;
    /**
     * Static, so it holds the object from the latest newInstance call until release clears it.
     */
    private static DoubanGroupData instance;
    private String mediaType;
    private String detailId;
    private String title;
    /**
     * Static and shared by every instance; setListener replaces it and release clears it.
     */
    private static PlayGroupListener listener;
    /**
     * Callbacks for the hosting screen. onGroupsLoaded receives the full current group list each
     * time, not only the group that changed.
     */
    public interface PlayGroupListener{

        void onDetailLoaded(DoubanDetailDataBeen doubanDetailDataBeen);
        void onGroupsLoaded(List<PlayerGroupBeen> groups);
        void onPlayListError(int code ,String message);
    }

    /**
     * Binds the presenter to the given lifecycle source, with this object as its view, so
     * presenter results come back through the callbacks below.
     */
    public DoubanGroupData(Activity activity, LifecycleProvider<Lifecycle.Event> eventSource ,GlideRecyclerView recyclerView, DetailSnifferApiAdapter adapter) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        if (playListLoader == null) {
            playListLoader = new DetailPlayListPresenterImpl();
        }
        playListLoader.attachView(eventSource,this);
    }


    /**
     * Creates a fresh object and stores it in the static instance field, replacing any earlier
     * one.
     */
    public static DoubanGroupData newInstance(Activity activity,  LifecycleProvider<Lifecycle.Event> eventSource, GlideRecyclerView recyclerView, DetailSnifferApiAdapter adapter) {
        instance = new DoubanGroupData(activity,  eventSource,recyclerView, adapter);
        return instance;
    }

    /**
     * Clears the view references and the static fields. Callbacks that arrive later find a null
     * activity in returnDetailBeen and return early; the delayed bilibili fallback checks for a
     * null adapter.
     */
    public void release() {
        this.activity = null;
        this.recyclerView = null;
        this.adapter = null;
        instance = null;
        listener = null;
    }

    /**
     * Stores the media type and id for reuse by onError's reload, by buildPlayerGroups' movie
     * checks and by the history lookup, then asks the presenter for the detail.
     */
    public void loadDetail(String mediaType, String detailId) {
        this.  mediaType = mediaType;
        this.  detailId = detailId;
        playListLoader.loadDoubanDetail( mediaType, detailId);
    }

    public void setListener(PlayGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void showIqiyiAlbumError( String url) {
        if (!url.contains("404")) {
            showRetryError("iqiyi", url);
        } else {
            removeGroup("iqiyi");
        }
    }

    /**
     * Takes the text after "season/" and before the last "?". For example, a uri ending in
     * "season/123?from=x" gives "123"; with no "?" the rest of the uri is used.
     */
    private void loadBilibiliSeason(DoubanDetailDataBeen.VendorsBean bean) {
        try {
            // the season id sits between "season/" and the query string
            String uri = bean.getUri();
            int s = uri.indexOf("season/") + 7;
            int e = uri.lastIndexOf("?");
            String seasonId;
            if (e != -1) {
                seasonId = uri.substring(s, e);
            } else {
                seasonId = uri.substring(s);
            }

            LogUtil.logErrorWithTag(TAG , "bilibili seasonId：" + seasonId);
            playListLoader.loadBilibiliEpisodes(seasonId,bean.getUrl());


        } catch (Exception e) {
            e.printStackTrace();
            // fall back to a single entry pointing at the vendor page
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter == null) {
                        return;
                    }
                    List<PlayerItemBean> items = new ArrayList<>();
                    items.add(new PlayerItemBean("高清HD", null, bean.getUrl()));
                    setGroupList("bilibili", items);
                }
            }, 1000);

        }
    }

    /**
     * Removes the first group row with this vendor id, then reports the remaining groups to the
     * listener.
     */
    private void removeGroup(String doubanId) {
        List<BaseMultiSort> data = adapter.getData();
        PlayerGroupBeen soureGroup;
        for (int i = 0; i < data.size(); i++) {
            BaseMultiSort beans = data.get(i);
            if (beans instanceof PlayerGroupBeen) {
                soureGroup = (PlayerGroupBeen) beans;
                if (soureGroup.getDoubanId().equals(doubanId)) {
                    adapter.remove(i);
                    adapter.notifyItemChanged(i);
                    LogUtil.logErrorWithTag(TAG, "removePlayListGroup：移除了" + soureGroup.getDoubanId());
                    break;
                }
            }
        }
        List<PlayerGroupBeen> groups = new ArrayList<>();
        for (BaseMultiSort g : adapter.getData()) {
            if (g instanceof PlayerGroupBeen) {
                groups.add((PlayerGroupBeen) g);
            }
        }
        if (listener != null) {
            listener.onGroupsLoaded(groups);
        }

        // Once the last group is gone, a tip row goes on top and the list scrolls back to the
        // start. If any plugins are stored, this screen hands the title to the search list and
        // closes the detail player activity, as returnDetailBeen does.
        if (groups.size() == 0) {
            adapter.addData(0, new DetailTipBeen("该资源暂时仅提供影片介绍", false));
            adapter.notifyItemChanged(0);
            recyclerView.scrollTo(0, 0);
            recyclerView.scrollToPosition(0);
            int num = MxPluginStore.getAll().size();
            if (num != 0) {
                SearchCmsListActivity.invoke(activity, title, false, 1);
                ActivityStack.getInstance().finishActivityByClass(DeatilSnifferApiPlayerActivity.class);
            }
        }

    }

    /**
     * Returns the adapter position of the group with this vendor id, or 0 when no group matches.
     */
    private int indexOfGroup(String doubanId) {
        List<BaseMultiSort> adapterData = adapter.getData();
        int index = 0;
        for (int i = 0; i < adapterData.size(); i++) {
            BaseMultiSort beans = adapterData.get(i);
            if (beans instanceof PlayerGroupBeen) {
                PlayerGroupBeen bean = (PlayerGroupBeen) beans;
                if (bean.getDoubanId().equals(doubanId)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public void showColumnError(String url, String home) {
        if (!StringUtils.isBlank(home)) {
            List<PlayerItemBean> items = new ArrayList<>();
            items.add(new PlayerItemBean("高清HD", null, home));
            setGroupList("qq", items);
        } else {
            removeGroup("qq");
        }
    }

    @Override
    public void showPlayError( String msg) {
        LogUtil.logErrorWithTag(TAG, "onErrorIQYId：" + msg);
        if (msg.contains("404")) {
            removeGroup("iqiyi");
        } else {
            showRetryError("iqiyi", msg);
        }
    }

    /**
     * First step of the iqiyi chain: album id, then returnAlbumId, then the episode list, then the
     * album list as a fallback.
     */
    private void loadIqiyiPage(DoubanDetailDataBeen.VendorsBean bean) {
        playListLoader.loadAlbumId(bean.getUrl());
    }



    @Override
    public void showQqError( String url) {
        LogUtil.logErrorWithTag(TAG, "onErrorQQPlayList：" + url);
        if (!StringUtils.isBlank(url) && url.contains("404")) {
            removeGroup("qq");
        } else {
            showRetryError("qq", url);
        }
    }
    @Override
    public void showIqiyiAvError(String url) {
        if (!url.contains("404")) {

            showRetryError("iqiyi", url);
        } else {
            removeGroup("iqiyi");
        }
    }

    @Override
    public void onError( int code , String msg) {
        // retry loading the detail a few times before reporting the error
        if (retryCount <= 3) {
            loadDetail( mediaType,detailId);
            retryCount++;
            LogUtil.logErrorWithTag(TAG, "onError: 997 error" + retryCount);
        } else {
            if (listener != null) {
                listener.onPlayListError(code,msg);
            }
        }
    }

    @Override
    public void showFufengError(String url) {
        if (!url.contains("404")) {

            showRetryError("youku", url);
        } else {

            removeGroup("youku");
        }
    }

    @Override
    public void returnFufengList(List< DetailPlayListFufengBean> recyclerList, String url) {

        if (recyclerList.size() == 0) {

            removeGroup("youku");
        } else {

            List<PlayerItemBean> list = new ArrayList<>();
            for ( DetailPlayListFufengBean bean : recyclerList) {
                list.add(new PlayerItemBean(bean.getTitle(), null, bean.getUrl()));
            }
            setGroupList("youku", list);
        }
    }

    /**
     * Each item title joins the episode title and long title with a space, and the item url is the
     * share url. A missing section or an empty list both show the retry view, because the null
     * dereference is caught.
     */
    @Override
    public void returnBilibiliList(DetailPlayListBilibiliBean detail, String url) {
        try {
            List<DetailPlayListBilibiliBean.ResultDTO.MainSectionDTO.EpisodesDTO> recyclerList = detail.getResult().getMainSection().getEpisodes();
            if (recyclerList.size() == 0) {
                showRetryError("bilibili", "暂无剧集");
            } else {
                List<PlayerItemBean> list = new ArrayList<>();
                for (DetailPlayListBilibiliBean.ResultDTO.MainSectionDTO.EpisodesDTO bean : recyclerList) {
                    list.add(new PlayerItemBean(bean.getTitle() + " " + bean.getLongTitle(), null, bean.getShareUrl()));
                }
                setGroupList("bilibili", list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showRetryError("bilibili", "暂无剧集");
        }
    }

    /**
     * When the episode list is empty or missing, this falls back to the album list with the same
     * url, starting from page 1.
     */
    @Override
    public void returnIqiyiAvList(DetailPlayListIQIYIAvListBean detail, String url) {
        try {
            List<DetailPlayListIQIYIAvListBean.DataDTO.EpsodelistDTO> recyclerList = detail.getData().getEpsodelist();
            if (recyclerList.size() == 0) {
                playListLoader.loadIqiyiAlbums( url, 1);
            } else {
                List<PlayerItemBean> list = new ArrayList<>();
                for ( DetailPlayListIQIYIAvListBean.DataDTO.EpsodelistDTO bean : recyclerList) {
                    list.add(new PlayerItemBean(bean.getShortTitle(), null, bean.getPlayUrl()));
                }
                setGroupList("iqiyi", list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            playListLoader.loadIqiyiAlbums( url, 1);
        }
    }

    /**
     * Second QQ attempt: it reloads the list with the column info and isLoop false, so
     * returnQqList drops the group if that attempt also finds nothing.
     */
    @Override
    public void returnColumnInfo(String id, String picture, String episodeAll) {
        playListLoader.loadQqList(id, picture, episodeAll,false);
    }

    @Override
    public void returnAlbumId(String id) {
        LogUtil.logErrorWithTag(TAG, "returnIQYId：" + id);

        playListLoader.loadIqiyiAvList( id, 1);

        List<BaseMultiSort> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            BaseMultiSort beans = data.get(i);
            if (beans instanceof PlayerGroupBeen) {
                PlayerGroupBeen bean = (PlayerGroupBeen) beans;
                if (bean.getDoubanId().equals("iqiyi")) {
                    bean.setIqyId(id);
                    adapter.notifyItemChanged(i);
                    LogUtil.logErrorWithTag(TAG, "设置了爱奇艺ID：" + id);
                    break;
                }
            }
        }

    }

    /**
     * isLoop is true on the first request from loadQqPage. A missing playlist item then triggers
     * the column lookup; on the retry from returnColumnInfo it removes the group.
     */
    @Override
    public void returnQqList(DetailPlayListQQBean detail, String id, String picture, boolean isLoop) {
        try {
            DetailPlayListQQBean.PlaylistItem  playlistItem = detail.getPlaylistItem();
            if (playlistItem == null) {
                if (isLoop) {
                    playListLoader.loadColumnInfo(id, picture);
                } else {
                    removeGroup("qq");
                }
            } else {
                List<DetailPlayListQQBean.PlaylistItem.VideoPlayList> recyclerList = playlistItem .getVideoPlayList();
                List<PlayerItemBean> list = new ArrayList<>();
                for ( DetailPlayListQQBean.PlaylistItem.VideoPlayList bean : recyclerList) {
                    list.add(new PlayerItemBean(bean.getTitle(), null, bean.getPlayUrl()));
                }
                setGroupList("qq", list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            removeGroup("qq");
        }
    }

    /**
     * Sorts episodes by their order field in ascending order before building items, so order 1
     * comes before order 2 whatever order the response used.
     */
    @Override
    public void returnIqiyiAlbumList(DetailPlayListIQIYIBean detail, String pid) {
        try {
            List<DetailPlayListIQIYIBean.DataDTO._$2DTO> recyclerList = detail.getData().get$2();
            if (recyclerList.size() == 0) {
                showRetryError("iqiyi", "暂无剧集");
            } else {
                Collections.sort(recyclerList, new Comparator<DetailPlayListIQIYIBean.DataDTO._$2DTO>() {
                    @Override
                    public int compare(DetailPlayListIQIYIBean.DataDTO._$2DTO o1, DetailPlayListIQIYIBean.DataDTO._$2DTO o2) {
                        return o1.getOrder() - o2.getOrder();
                    }
                });
                List<PlayerItemBean> list = new ArrayList<>();
                for (DetailPlayListIQIYIBean.DataDTO._$2DTO bean : recyclerList) {
                    list.add(new PlayerItemBean(bean.getShortTitle(), null, bean.getPlayUrl()));
                }
                setGroupList("iqiyi", list);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showRetryError("iqiyi", "暂无剧集");
        }
    }

    /**
     * Item urls are the relative paths from the response with the site origin put in front. An
     * empty list, or any exception, removes the group.
     */
    @Override
    public void returnMgtvList(DetailPlayListMGTVBean detail, String url) {
        try {
            List<DetailPlayListMGTVBean.DataDTO.ListDTO> recyclerList = detail.getData().getList();
            if (recyclerList.size() == 0) {

                removeGroup("mgtv");
            } else {
                List<PlayerItemBean> list = new ArrayList<>();
                for (DetailPlayListMGTVBean.DataDTO.ListDTO bean : recyclerList) {
                    list.add(new PlayerItemBean(bean.getT3(), null, "https://www.mgtv.com" + bean.getUrl()));
                }
                setGroupList("mgtv", list);
            }

        } catch (Exception e) {
            e.printStackTrace();
            removeGroup("mgtv");
        }
    }

    @Override
    public void showMgtvError(String url) {
        if (!url.contains("404")) {
            showRetryError("mgtv", url);
        } else {
            removeGroup("mgtv");
        }
    }

    @Override
    public void showBilibiliError(String url) {
        if (!url.contains("404")) {

            showRetryError("bilibili", url);
        } else {
            removeGroup("bilibili");
        }
    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onStopLoad() {

    }


    @Override
    public void returnDetailBeen(DoubanDetailDataBeen detail) {

        if (activity == null) {
            return;
        }
        title = detail.getTitle();


        vendors = detail.getVendors();
        List<BaseMultiSort> multiData = new LinkedList<>();

        retryCount = 0;
        if (listener != null) {
            listener.onDetailLoaded(detail);
        }

        SnifferHistoryDBBeen been = PlayHistoryStore.findHistory(detailId);
        // Colons, both full-width and ASCII, are removed from the joined group and item titles in
        // the resume tip.
        if (been!=null) {
            String substring = (been.getGroupTitle() + " · " + been.getItemTitle())
                    .replace("：", "").replace(":", "");
            multiData.add(new DetailTipBeen("上次看到：" + substring, true));
        }


        multiData.add(new DetailDyldNavBeen(CollectionDbUtil.findByTitle(detail.getTitle()) != null));

        multiData.add(new DetailDyldTitleBeen(detail.getTitle(), detail.getYear()));

        List<PlayerGroupBeen> groups = buildPlayerGroups(mediaType);
        multiData.addAll(groups);

        if (groups.size() == 0) {
            multiData.add(new DetailTipBeen("该资源暂时仅提供影片介绍", false));
            int num = MxPluginStore.getAll().size();
            if (num != 0) {
                SearchCmsListActivity.invoke(activity, title, false, 1);
                ActivityStack.getInstance().finishActivityByClass(DeatilSnifferApiPlayerActivity.class);
            }
        }

        multiData.add(new DetailIntroBeen(detail.getIntro()));
        multiData.add(new DetailCopyRightBeen("互联网自动采集",""));

        // From here on, setGroupList, removeGroup and showRetryError can find the groups by vendor
        // id.
        adapter.setNewInstance(multiData);

        if (listener != null) {
            listener.onGroupsLoaded(groups);
        }

    }



    /**
     * Needs vendors set first, which returnDetailBeen does. Each recognised id gets a sort key
     * from 101 to 108 and a title, which is the raw id in debug builds. Loaders start here even
     * though the groups are not in the adapter yet. miguvideo, cctv6 and xigua are kept only for
     * movies, with one fixed-label item linking to the vendor url. iqiyi for movies also gets that
     * single item and starts no loader. Unrecognised ids are skipped.
     */
    public List<PlayerGroupBeen> buildPlayerGroups(String mediaType) {
        LogUtil.logErrorWithTag(TAG, "Douban：一共" + vendors.size() + "个数据源");
        List<PlayerGroupBeen> groups = new ArrayList();
        for (int i = 0; i < vendors.size(); i++) {
            DoubanDetailDataBeen.VendorsBean bean = vendors.get(i);
            PlayerGroupBeen group = new PlayerGroupBeen();
            group.setType(2);
            if (bean.getId().trim().equals("qq")) {
                group.setGroupTitle(App.isDebug() ? bean.getId() : "选集 线路1:");
                group.setDoubanId(bean.getId());
                group.setMySort(101);
                loadQqPage(bean);
                groups.add(group);
            }

            if (bean.getId().trim().equals("iqiyi")) {
                group.setGroupTitle(App.isDebug() ? bean.getId() : "选集 线路2:");
                group.setDoubanId(bean.getId());
                group.setMySort(102);
                if (mediaType.equals("movie")) {
                    List<PlayerItemBean> items = new ArrayList<>();
                    items.add(new PlayerItemBean("高清HD", null, bean.getUrl()));
                    group.setList(items);
                } else {
                    loadIqiyiPage(bean);
                }

                groups.add(group);
            }
            if (bean.getId().trim().equals("miguvideo") && mediaType.equals("movie")) {
                group.setGroupTitle(App.isDebug() ? bean.getId() : "选集 线路3:");
                group.setDoubanId(bean.getId());
                group.setMySort(103);
                List<PlayerItemBean> items = new ArrayList<>();
                items.add(new PlayerItemBean("高清HD", null, bean.getUrl()));
                group.setList(items);
                groups.add(group);
            }
            if (bean.getId().trim().equals("youku")) {
                group.setGroupTitle(App.isDebug() ? bean.getId() : "选集 线路4:");
                group.setDoubanId(bean.getId());
                group.setMySort(104);
                playListLoader.loadFufengList( bean.getUrl());
                groups.add(group);
            }
            if (bean.getId().trim().equals("mgtv")) {
                group.setGroupTitle(App.isDebug() ? bean.getId() : "选集 线路5:");
                group.setDoubanId(bean.getId());
                group.setMySort(105);
                loadMgtvPage(bean);
                groups.add(group);
            }
            if (bean.getId().trim().equals("bilibili")) {
                group.setGroupTitle(App.isDebug() ? bean.getId() : "选集 线路6:");
                group.setDoubanId(bean.getId());
                group.setMySort(106);
                loadBilibiliSeason(bean);
                groups.add(group);

            }
            if (bean.getId().trim().equals("cctv6") && mediaType.equals("movie")) {
                group.setGroupTitle(App.isDebug() ? bean.getId() : "选集 线路7:");
                group.setDoubanId(bean.getId());
                group.setMySort(107);
                List<PlayerItemBean> items = new ArrayList<>();
                items.add(new PlayerItemBean("高清HD", null, bean.getUrl()));
                group.setList(items);
                groups.add(group);
            }
            if (bean.getId().trim().equals("xigua") && mediaType.equals("movie")) {
                group.setGroupTitle(App.isDebug() ? bean.getId() : "选集 线路8:");
                group.setDoubanId(bean.getId());
                group.setMySort(108);
                List<PlayerItemBean> items = new ArrayList<>();
                items.add(new PlayerItemBean("高清HD", null, bean.getUrl()));
                group.setList(items);
                groups.add(group);
            }

            LogUtil.logErrorWithTag(TAG, mediaType + "   "+bean.getTitle() + "   " + bean.getId() + "   " + bean.getUrl() + "    " + bean.getUri());
        }

        // Sorts by sort key, so qq (101) always comes before iqiyi (102) whatever order the
        // vendors came in.
        Collections.sort(groups, new Comparator<PlayerGroupBeen>() {
            @Override
            public int compare(PlayerGroupBeen o1, PlayerGroupBeen o2) {
                return o1.getMySort() - o2.getMySort();
            }
        });

        return groups;
    }

    /**
     * The MGTV list is keyed by the "cid" query parameter of the vendor uri.
     */
    private void loadMgtvPage(DoubanDetailDataBeen.VendorsBean bean) {
        String cid = Uri.parse(bean.getUri()).getQueryParameter("cid");
        playListLoader.loadMgtvList( cid ,bean.getUrl());
    }

    /**
     * Uses cover_id when it is present and falls back to video_id. The range string asks for every
     * episode in a single request, and isLoop true allows one column-info retry.
     */
    private void loadQqPage(DoubanDetailDataBeen.VendorsBean bean) {

        Uri uri = Uri.parse(bean.getUri());
        String cover_id = uri.getQueryParameter("cover_id");
        String vid = "";
        if (StringUtils.isBlank(cover_id)) {
            vid = uri.getQueryParameter("video_id");
        } else {
            vid = cover_id;
        }
        String range = "0-99999";

        playListLoader.loadQqList(vid, bean.getUrl(), range,true);
    }

    /**
     * Replaces the items of the first group with this vendor id and refreshes that row. When no
     * group matches, nothing is replaced but row 0 is still refreshed. The listener then gets
     * every group.
     */
    private void setGroupList(String doubanId, List<PlayerItemBean> list) {
        List<BaseMultiSort> data = adapter.getData();
        PlayerGroupBeen soureGroup;
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            BaseMultiSort beans = data.get(i);
            if (beans instanceof PlayerGroupBeen) {
                soureGroup = (PlayerGroupBeen) beans;
                if (soureGroup.getDoubanId().equals(doubanId)) {
                    soureGroup.setList(list);
                    index = i;
                    break;
                }
            }
        }
        adapter.notifyItemChanged(index);
        List<PlayerGroupBeen> groups = new ArrayList<>();
        for (BaseMultiSort g : adapter.getData()) {
            if (g instanceof PlayerGroupBeen) {
                groups.add((PlayerGroupBeen) g);
            }
        }
        if (listener != null) {
            listener.onGroupsLoaded(groups);
        }
    }


    /**
     * Looks up the nested episode list inside the group's row and gives it an error view that
     * reloads when tapped. Any failure here, such as the row view not being available, is caught
     * and only logged.
     */
    private void showRetryError(String doubanId, String msg) {


        try {

            RecyclerView recyclerList = (RecyclerView) adapter.getViewByPosition(indexOfGroup(doubanId), R.id.recycler);
            DetailPlayerAllAdapter playerAdapter = (DetailPlayerAllAdapter) recyclerList.getAdapter();

            View emptyView = LayoutInflater.from(activity).inflate(R.layout.recycler_detail_douban_playlist_error, null, false);
            TextView tv_text = emptyView.findViewById(R.id.tv_text);
            tv_text.setText(msg + "点击重试");
            tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only qq, iqiyi, youku, mgtv and bilibili have reload paths; tapping the
                    // error view of any other group changes only the text. The reload reuses the
                    // same presenter, so its result comes back through the callbacks above.
                    tv_text.setText("正在加载..");

                    // reload the play list of the vendor this group belongs to
                    for (DoubanDetailDataBeen.VendorsBean bean : vendors) {
                        if (bean.getId().equals(doubanId) && doubanId.equals("qq")) {
                            DoubanGroupData.this.loadQqPage(bean);
                        } else if (bean.getId().equals(doubanId) && doubanId.equals("iqiyi")) {
                            DoubanGroupData.this.loadIqiyiPage(bean);
                        } else if (bean.getId().equals(doubanId) && doubanId.equals("youku")) {
                            playListLoader.loadFufengList( bean.getUrl());
                        } else if (bean.getId().equals(doubanId) && doubanId.equals("mgtv")) {
                            DoubanGroupData.this.loadMgtvPage(bean);
                        } else if (bean.getId().equals(doubanId) && doubanId.equals("bilibili")) {
                            DoubanGroupData.this.loadBilibiliSeason(bean);
                        }
                    }
                }
            });

            playerAdapter.setEmptyView(emptyView);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
