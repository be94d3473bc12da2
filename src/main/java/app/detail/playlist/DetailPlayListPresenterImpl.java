/*
 * Loads the detail record through ApiServiceDelegate.getDoubanDetail. Each site's episode list is
 * fetched by building a GET URL under the backend's play_list path and reading the body as text.
 * onNext parses that text with JsonHelper and passes the bean, with the caller's identifiers, to
 * the matching view callback. Every request is bound to the view lifecycle and kept with
 * addDisposable, so it stops when the screen goes away. PlayListSubscriber gathers the error
 * handling in one place, so each loader only chooses which error callback receives the message.
 */
package app.detail.playlist;

import android.net.Uri;

import com.movie.heaven.been.DetailPlayListFufengBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListBilibiliBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListIQIYIBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListIQIYIAvListBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListMGTVBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListQQBean;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.prefs.ConstantsSpHelper;
import app.util.JsonHelper;
import app.util.StringUtils;
import retrofit2.adapter.rxjava2.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各网站剧集列表由后台的 /api/v3/play_list/* 接口给出（GET，返回对应 Bean 的 JSON，没有该片时返回 404），
 * 优酷走 api/v3/parsing_lists。
 * 剧集请求的错误只交给对应的 showXxxError（文字为异常信息，HTTP 错误形如 "HTTP 404 Not Found"），
 * 不回调 onError：页面的 onError 用来重试详情
 */
public class DetailPlayListPresenterImpl extends DetailPlayListContract.DetailPlayListPresenter {

    /**
     * Reads the base URL on every call, so a switch made at runtime applies to the next episode
     * request. For example, the name qq_column gives the base URL followed by
     * /api/v3/play_list/qq_column.
     */
    private static String playListUrl(String name) {
        return ConstantsSpHelper.getBaseUrl() + "/api/v3/play_list/" + name;
    }

    /**
     * Lets CommonSubscriber do its shared error handling first, then passes the failure text to
     * the loader's onFail. String.valueOf turns a null message into the text "null", so the error
     * callback never receives null.
     */
    private abstract class PlayListSubscriber extends CommonSubscriber<String> {
        PlayListSubscriber() {
            super(view, false);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // view can be null once the screen has detached; this check keeps onFail from
            // dereferencing it.
            if (view != null) {
                onFail(String.valueOf(e.getMessage()));
            }
        }

        abstract void onFail(String msg);
    }

    /**
     * bindToLifecycle is composed before subscribeWith, so the stream is cut when the bound
     * lifecycle ends. addDisposable keeps the subscription so the presenter can also dispose it
     * itself.
     */
    private void get(String url, PlayListSubscriber subscriber) {
        addDisposable(ApiServiceDelegate.getInstance().getUrl(url)
                .compose(getLifecycle().<String>bindToLifecycle())
                .subscribeWith(subscriber));
    }

    @Override
    public void loadDoubanDetail(String mediaType, String detailId) {
        addDisposable(ApiServiceDelegate.getInstance().getDoubanDetail(mediaType, detailId)
                .compose(getLifecycle().<DoubanDetailDataBeen>bindToLifecycle())
                .subscribeWith(new CommonSubscriber<DoubanDetailDataBeen>(view) {
                    @Override
                    public void onNext(DoubanDetailDataBeen doubanDetail) {
                        super.onNext(doubanDetail);
                        view.returnDetailBeen(doubanDetail);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        // 400 直接把状态码交给页面，其余走统一处理
                        if (exception instanceof HttpException && ((HttpException) exception).code() == 400) {
                            // Returns without calling super, so the shared error handling is
                            // skipped for 400 and the view gets the status code together with the
                            // exception text.
                            view.onError(400, exception.getMessage());
                            return;
                        }
                        super.onError(exception);
                    }
                }));
    }

    @Override
    public void loadQqList(String vid, String url, String range, boolean isLoop) {
        // Uri.Builder percent-encodes vid and range, so characters such as '&' inside them cannot
        // break the query string. For example, vid abc and range 0-40 give
        // .../qq?vid=abc&range=0-40.
        String requestUrl = Uri.parse(playListUrl("qq")).buildUpon()
                .appendQueryParameter("vid", vid)
                .appendQueryParameter("range", range)
                .build().toString();
        get(requestUrl, new PlayListSubscriber() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                // The parsed bean is passed on without a null check, unlike in loadColumnInfo, so
                // the view must cope with a null or empty result.
                view.returnQqList(JsonHelper.fromJson(str, DetailPlayListQQBean.class), vid, url, isLoop);
            }

            @Override
            void onFail(String msg) {
                view.showQqError(msg);
            }
        });
    }

    @Override
    public void loadColumnInfo(String id, String picture) {
        String requestUrl = Uri.parse(playListUrl("qq_column")).buildUpon()
                .appendQueryParameter("id", id)
                .build().toString();
        get(requestUrl, new PlayListSubscriber() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                DetailPlayListQQBean bean = JsonHelper.fromJson(str, DetailPlayListQQBean.class);
                // A missing playlist item is treated the same as a failed request, so the view
                // falls back to the line's page link.
                if (bean == null || bean.getPlaylistItem() == null) {
                    view.showColumnError(requestUrl, picture);
                    return;
                }
                // The full range always starts at episode 0; a totalEpisode of 40 gives the view
                // "0-40".
                view.returnColumnInfo(id, picture, "0-" + bean.getPlaylistItem().getTotalEpisode());
            }

            @Override
            void onFail(String msg) {
                // Any failure, not only a 404, ends in the same fallback, which passes the request
                // URL and the line's page address.
                view.showColumnError(requestUrl, picture);
            }
        });
    }

    @Override
    public void loadAlbumId(String url) {
        String requestUrl = Uri.parse(playListUrl("iqiyi_album_id")).buildUpon()
                .appendQueryParameter("url", url)
                .build().toString();
        get(requestUrl, new PlayListSubscriber() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                DetailPlayListIQIYIAvListBean bean = JsonHelper.fromJson(str, DetailPlayListIQIYIAvListBean.class);
                // A blank album id goes to showPlayError with the raw response body instead of an
                // exception message, so the view gets the text it would otherwise have parsed.
                if (bean == null || bean.getData() == null || StringUtils.isBlank(bean.getData().getAlbumId())) {
                    view.showPlayError(str);
                    return;
                }
                view.returnAlbumId(bean.getData().getAlbumId());
            }

            @Override
            void onFail(String msg) {
                view.showPlayError(msg);
            }
        });
    }

    @Override
    public void loadIqiyiAvList(String albumId, int page) {
        String requestUrl = Uri.parse(playListUrl("iqiyi_av_list")).buildUpon()
                .appendQueryParameter("album_id", albumId)
                .appendQueryParameter("page", String.valueOf(page))
                .build().toString();
        get(requestUrl, new PlayListSubscriber() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                view.returnIqiyiAvList(JsonHelper.fromJson(str, DetailPlayListIQIYIAvListBean.class), albumId);
            }

            @Override
            void onFail(String msg) {
                view.showIqiyiAvError(msg);
            }
        });
    }

    @Override
    public void loadIqiyiAlbums(String albumId, int page) {
        String requestUrl = Uri.parse(playListUrl("iqiyi_albums")).buildUpon()
                .appendQueryParameter("album_id", albumId)
                .appendQueryParameter("page", String.valueOf(page))
                .build().toString();
        get(requestUrl, new PlayListSubscriber() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                view.returnIqiyiAlbumList(JsonHelper.fromJson(str, DetailPlayListIQIYIBean.class), albumId);
            }

            @Override
            void onFail(String msg) {
                view.showIqiyiAlbumError(msg);
            }
        });
    }

    @Override
    public void loadMgtvList(String cid, String url) {
        // Only cid is sent; url goes back unchanged in returnMgtvList, so the view can tie the
        // list to its line.
        String requestUrl = Uri.parse(playListUrl("mgtv")).buildUpon()
                .appendQueryParameter("cid", cid)
                .build().toString();
        get(requestUrl, new PlayListSubscriber() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                view.returnMgtvList(JsonHelper.fromJson(str, DetailPlayListMGTVBean.class), url);
            }

            @Override
            void onFail(String msg) {
                view.showMgtvError(msg);
            }
        });
    }

    @Override
    public void loadBilibiliEpisodes(String seasonId, String url) {
        // Only season_id is sent; url goes back in returnBilibiliList and is not used in the
        // request.
        String requestUrl = Uri.parse(playListUrl("bilibili")).buildUpon()
                .appendQueryParameter("season_id", seasonId)
                .build().toString();
        get(requestUrl, new PlayListSubscriber() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                view.returnBilibiliList(JsonHelper.fromJson(str, DetailPlayListBilibiliBean.class), url);
            }

            @Override
            void onFail(String msg) {
                view.showBilibiliError(msg);
            }
        });
    }

    @Override
    public void loadFufengList(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        // getParsingLists unwraps the envelope, so onNext gets the bare list and a non-success
        // code arrives in onError.
        addDisposable(ApiServiceDelegate.getInstance().getParsingLists(map)
                .compose(getLifecycle().<List<DetailPlayListFufengBean>>bindToLifecycle())
                .subscribeWith(new CommonSubscriber<List<DetailPlayListFufengBean>>(view, false) {
                    @Override
                    public void onNext(List<DetailPlayListFufengBean> list) {
                        super.onNext(list);
                        view.returnFufengList(list, url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Follows the same pattern as PlayListSubscriber, written inline because
                        // this stream carries a list rather than text. super.onError runs first,
                        // then the view's own error callback.
                        super.onError(e);
                        if (view != null) {
                            view.showFufengError(String.valueOf(e.getMessage()));
                        }
                    }
                }));
    }
}
