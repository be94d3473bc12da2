/*
 * Defines how the detail screen and its presenter work together. The presenter loads the detail
 * record and the episode lists for each site line, and reports every result or failure through a
 * callback meant for that line. Each load method has its own return and error pair, so a failure
 * on one line only affects that line's part of the screen. Identifiers the view passes in are sent
 * back in the callbacks, so the view can match answers that arrive out of order to the line that
 * asked.
 */
package app.detail.playlist;

import com.movie.heaven.been.DetailPlayListFufengBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListBilibiliBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListIQIYIBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListIQIYIAvListBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListMGTVBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListQQBean;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.List;

/**
 * 豆瓣详情 + 各视频网站的剧集列表
 * 剧集列表的错误回调收到的文字含 "404" 表示这条线路没有剧集（页面据此移除线路，否则显示重试）
 */
public interface DetailPlayListContract {

    interface DetailPlayListView extends MvpView {
        void returnDetailBeen(DoubanDetailDataBeen doubanDetail);

        /**
         * @param id      请求的 vid
         * @param picture 请求时带的线路页面地址，原样带回
         * @param isLoop  为 true 且没有剧集时，页面再走一次 loadColumnInfo
         */
        void returnQqList(DetailPlayListQQBean detail, String id, String picture, boolean isLoop);

        void showQqError(String msg);

        /**
         * @param episodeAll 全部剧集的范围，如 "0-40"
         */
        void returnColumnInfo(String id, String picture, String episodeAll);

        /**
         * @param home 线路页面地址（取不到剧集时可以只放这一个链接）
         */
        void showColumnError(String url, String home);

        /**
         * Called only after the presenter has found a non-blank album id in the response.
         */
        void returnAlbumId(String albumId);

        /**
         * Receives either the exception text or, when the response holds no album id, the raw
         * response body.
         */
        void showPlayError(String msg);

        /**
         * url here is the album id that was requested, sent back unchanged.
         */
        void returnIqiyiAvList(DetailPlayListIQIYIAvListBean detail, String url);

        void showIqiyiAvError(String msg);

        void returnIqiyiAlbumList(DetailPlayListIQIYIBean detail, String pid);

        void showIqiyiAlbumError(String msg);

        void returnMgtvList(DetailPlayListMGTVBean detail, String url);

        void showMgtvError(String msg);

        /**
         * list is already unwrapped from its envelope; url is the page address that was passed to
         * loadFufengList.
         */
        void returnFufengList(List<DetailPlayListFufengBean> list, String url);

        void showFufengError(String msg);

        void returnBilibiliList(DetailPlayListBilibiliBean detail, String url);

        void showBilibiliError(String msg);
    }

    abstract class DetailPlayListPresenter extends BasePresenter<DetailPlayListView> {
        public abstract void loadDoubanDetail(String mediaType, String detailId);

        /**
         * vid and range are sent as query parameters; url and isLoop are not sent and only come
         * back in returnQqList.
         */
        public abstract void loadQqList(String vid, String url, String range, boolean isLoop);

        /**
         * On success the view gets returnColumnInfo with the range starting at 0; on any failure,
         * or when the response has no playlist item, it gets showColumnError.
         */
        public abstract void loadColumnInfo(String id, String picture);

        public abstract void loadAlbumId(String url);

        /**
         * page is sent as decimal text, and albumId comes back as the second argument of
         * returnIqiyiAvList.
         */
        public abstract void loadIqiyiAvList(String albumId, int page);

        public abstract void loadIqiyiAlbums(String albumId, int page);

        public abstract void loadMgtvList(String cid, String url);

        public abstract void loadBilibiliEpisodes(String seasonId, String url);

        /**
         * Goes through the parsing-lists API, not play_list, and reports failure through
         * showFufengError.
         */
        public abstract void loadFufengList(String url);
    }
}
