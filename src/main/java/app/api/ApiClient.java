/*
 * Wraps the game-box endpoints of BoxApi so that callers get Flowables that are already scheduled.
 * Every public call first goes through box(), which rebuilds the Retrofit proxy whenever the
 * stored base URL has changed, so a runtime URL switch takes effect on the next request without
 * recreating this singleton. Calls that return data pass through data(), which unwraps the
 * BaseCodeBeen envelope before scheduling. Action calls go only through ApiServiceImpl.schedule
 * and hand the whole envelope back. A few public methods are aliases that delegate to another
 * public method, so both names issue the same request.
 */
package app.api;

import com.movie.heaven.been.BoxVideoBeforeBean;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.box.BoxHongbaoBean;
import com.movie.heaven.been.box.BoxKefuQQ;
import com.movie.heaven.been.box.BoxLoginBean;
import com.movie.heaven.been.box.BoxShareBean;
import com.movie.heaven.been.box.BoxSignBean;
import com.movie.heaven.been.box.BoxTixianBean;
import com.movie.heaven.been.box.index.BoxIndexApiBean;
import com.movie.heaven.been.box.mine.BoxMineLatelyPlayingBean;
import com.movie.heaven.been.box.mine.BoxMineTopUserBean;
import com.movie.heaven.been.box.more_game.BoxMoreGameApiBean;
import com.movie.heaven.been.box.rank_list.BoxRankListApiBean;
import com.movie.heaven.been.box.red_duobao.BoxRedDuoBaoApiBean;
import com.movie.heaven.been.box.red_duobao.BoxRedDuoBaoLingqv;
import com.movie.heaven.been.box.sign.SignActivityApiBean;
import com.movie.heaven.been.box.sign.SignToDayBean;

import app.net.rx.ResponseTransformers;
import app.prefs.ConstantsSpHelper;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 游戏盒子接口的入口（getInstance / getService / getApi 是同一个实例）。
 * 取数据的接口拆掉 BaseCodeBeen 只发 data（code 非 200 变成 ApiException），
 * 操作类接口原样发 BaseCodeBeen；都在 io 线程执行、主线程回调。
 */
public class ApiClient {

    /**
     * Created lazily in getInstance; the synchronized getter stops two threads from building two
     * separate clients on first use.
     */
    private static ApiClient instance;

    /**
     * The base URL that the current boxApi proxy was built for. It starts as null, so the first
     * box() call always builds a proxy.
     */
    private String baseUrl;
    private BoxApi boxApi;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static ApiClient getService() {
        return getInstance();
    }

    public static ApiClient getApi() {
        return getInstance();
    }

    /**
     * Reads the URL again on every request and compares it with equals, so a null URL would throw
     * NullPointerException before any request starts. The method is synchronized so that baseUrl
     * and boxApi are replaced together and a caller never gets a proxy that does not match the
     * recorded URL. The proxy is stored before baseUrl, so if create throws, the old URL remains
     * and the next call tries again.
     */
    private synchronized BoxApi box() {
        String url = ConstantsSpHelper.getBaseUrl();
        if (!url.equals(baseUrl)) {
            boxApi = ApiServiceImpl.retrofit(url).create(BoxApi.class);
            baseUrl = url;
        }
        return boxApi;
    }

    /**
     * handleBaseCodeResponse is composed before schedule, so a Gson failure raised while
     * unwrapping the envelope is still converted by schedule's error mapping, and a bad code and a
     * parse failure both end in the subscriber's onError.
     */
    private static <T> Flowable<T> data(Flowable<BaseCodeBeen<T>> flowable) {
        return ApiServiceImpl.schedule(flowable.compose(ResponseTransformers.<T>handleBaseCodeResponse()));
    }

    public Flowable<BoxLoginBean> wxLogin(Map<String, String> map) {
        return data(box().wxLogin(map));
    }

    public Flowable<BoxMineTopUserBean> getUserInfo(Map<String, String> map) {
        return data(box().getUserInfo(map));
    }

    public Flowable<List<BoxMineLatelyPlayingBean.BoxPlayingItem>> getLatelyPlaying(Map<String, String> map) {
        return data(box().getLatelyPlaying(map));
    }

    public Flowable<BoxKefuQQ> getKefuQQ(Map<String, String> map) {
        return data(box().getKefuQQ(map));
    }

    public Flowable<BoxIndexApiBean> getBoxIndex(Map<String, String> map) {
        return data(box().getBoxIndex(map));
    }

    public Flowable<BoxMoreGameApiBean> getMoreGames(Map<String, String> map) {
        return data(box().getMoreGames(map));
    }

    public Flowable<BoxRankListApiBean> getBoxRankList(Map<String, String> map) {
        return data(box().getBoxRankList(map));
    }

    public Flowable<BoxSignBean> getSignPopInfo(Map<String, String> map) {
        return data(box().getSignPopInfo(map));
    }

    public Flowable<SignActivityApiBean> getSignInfo(Map<String, String> map) {
        return data(box().getSignInfo(map));
    }

    /**
     * Returned with its envelope, so a non-success code arrives through onNext rather than
     * onError, and the caller must check the code before using the SignToDayBean inside.
     */
    public Flowable<BaseCodeBeen<SignToDayBean>> signToday(Map<String, String> map) {
        return ApiServiceImpl.schedule(box().signToday(map));
    }

    /**
     * Only the envelope comes back; any refusal or success message is read from the BaseCodeBeen
     * by the caller.
     */
    public Flowable<BaseCodeBeen> makeUpSign(Map<String, String> map) {
        return ApiServiceImpl.schedule(box().makeUpSign(map));
    }

    public Flowable<BaseCodeBeen> receiveTaskReward(Map<String, String> map) {
        return ApiServiceImpl.schedule(box().receiveTaskReward(map));
    }

    public Flowable<BoxVideoBeforeBean> videoBefore(Map<String, String> map) {
        return data(box().videoBefore(map));
    }

    /**
     * Alias of videoBefore; subscribing to either sends the same single request to the
     * video/before endpoint.
     */
    public Flowable<BoxVideoBeforeBean> getVideoBefore(Map<String, String> map) {
        return videoBefore(map);
    }

    public Flowable<BaseCodeBeen> videoAfter(Map<String, String> map) {
        return ApiServiceImpl.schedule(box().videoAfter(map));
    }

    /**
     * Alias of videoAfter; both post to the same video/after endpoint and return the raw envelope.
     */
    public Flowable<BaseCodeBeen> reportVideoReward(Map<String, String> map) {
        return videoAfter(map);
    }

    public Flowable<BoxRedDuoBaoApiBean> getRedDuoBaoInfo(Map<String, String> map) {
        return data(box().getRedDuoBaoInfo(map));
    }

    public Flowable<BoxRedDuoBaoLingqv> claimRedDuoBao(Map<String, String> map) {
        return data(box().claimRedDuoBao(map));
    }

    public Flowable<BoxHongbaoBean> getHongbaoList(Map<String, String> map) {
        return data(box().getHongbaoList(map));
    }

    public Flowable<BoxTixianBean> getWithdrawInfo(Map<String, String> map) {
        return data(box().getWithdrawInfo(map));
    }

    /**
     * Not unwrapped: the result of the withdrawal and any message the backend sends come back
     * inside the BaseCodeBeen body through onNext.
     */
    public Flowable<BaseCodeBeen> withdraw(Map<String, String> map) {
        return ApiServiceImpl.schedule(box().withdraw(map));
    }

    public Flowable<List<BoxShareBean>> getBoxShareList(Map<String, String> map) {
        return data(box().getBoxShareList(map));
    }

    /**
     * Like the other action calls, the form map is posted unchanged and the caller inspects the
     * returned code itself.
     */
    public Flowable<BaseCodeBeen> submitBoxShare(Map<String, String> map) {
        return ApiServiceImpl.schedule(box().submitBoxShare(map));
    }
}
