/*
 * Implements ApiService by sending each call to one of several Retrofit proxies and then through a
 * shared schedule step. Backend proxies are built lazily by checkMain, which rebuilds mainApi,
 * configApi and rawApi together whenever the backend URL changes. DoubanApi calls use their own
 * proxy, keyed on a separate URL, so a change to one host never rebuilds the other. Every proxy,
 * including ApiClient's, shares one static OkHttpClient. Each result is either passed through in
 * its BaseCodeBeen envelope, unwrapped to its data with unwrap, or read as plain text with string.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.movie.heaven.been.DetailPlayListFufengBean;
import com.movie.heaven.been.RewardDyldBeen;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.VipJiexiUrlBeen;
import com.movie.heaven.been.base.ApiException;
import com.movie.heaven.been.base.BaseAdBeen;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.douban.DoubanSearchBeen;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.douban.DoubanDetailRatingDataBeen;
import com.movie.heaven.been.douban.DoubanFindVideoTagsData;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.been.green.AdClickBeen;
import com.movie.heaven.been.green.ExchangeCodeListBeen;
import com.movie.heaven.been.green.ExchangeHomeBeen;
import com.movie.heaven.been.green.InvitationBeen;
import com.movie.heaven.been.green.MoneyListBeen;
import com.movie.heaven.been.green.ShortUrlBeen;
import com.movie.heaven.been.nav.NavDetailBeen;

import app.config.AppConfig;
import app.net.rx.CommonSubscriber;
import app.net.rx.ResponseTransformers;
import app.prefs.ConstantsSpHelper;
import app.util.ChannelHelper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * ApiService 的实现：Retrofit + OkHttp + Gson + RxJava2。
 * 后端（MainApi、get_configs/get_version、任意地址）用 ConstantsSpHelper.getBaseUrl()，
 * 豆瓣用 ConstantsSpHelper.getDoubanUrl()；地址变了就重建。
 * 所有请求在 io 线程执行、主线程回调；Gson 解析失败转成 ApiException(GSON_TYPE)。
 */
public class ApiServiceImpl implements ApiService {

    /**
     * 任意地址的请求，map 作为请求头发送
     */
    interface RawApi {
        @GET
        Flowable<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers);

        @POST
        Flowable<ResponseBody> post(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);
    }

    /**
     * Shared by every Retrofit instance built in retrofit(), including ApiClient's. It is created
     * on the first call and never rebuilt, so its connect timeout of 15 s and read and write
     * timeouts of 20 s hold for the whole process.
     */
    private static OkHttpClient client;

    private String mainUrl;
    private MainApi mainApi;
    private DoubanApi configApi;
    private RawApi rawApi;
    private String doubanUrl;
    private DoubanApi doubanApi;

    /**
     * Appends a trailing slash because Retrofit's builder rejects a base URL whose path does not
     * end in '/'; for example a base ending in /app becomes /app/. A new Retrofit is returned on
     * every call and only the client is cached. The method is synchronized so that concurrent
     * first calls build the client just once.
     */
    static synchronized Retrofit retrofit(String baseUrl) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * io 线程执行、主线程回调；Gson 解析失败转为 ApiException(GSON_TYPE)
     */
    static <T> Flowable<T> schedule(Flowable<T> flowable) {
        // The error mapping wraps the whole upstream chain, so it also covers the
        // ResponseBody::string map and the unwrap step composed before this call. Only
        // JsonParseException is converted; HttpException, timeouts and IO errors pass through
        // unchanged, so subscribers can still read an HTTP status code. applySchedulers comes last
        // so the request runs on io and the callbacks, including these errors, arrive on the main
        // thread.
        return flowable
                .onErrorResumeNext((Throwable e) -> Flowable.<T>error(e instanceof JsonParseException
                        ? new ApiException(CommonSubscriber.GSON_TYPE, "数据解析错误：" + e.getMessage()) : e))
                .compose(ResponseTransformers.<T>applySchedulers());
    }

    /**
     * Unwraps first and schedules second, so a Gson error raised while reading the envelope is
     * still turned into ApiException(GSON_TYPE).
     */
    private static <T> Flowable<T> unwrap(Flowable<BaseCodeBeen<T>> flowable) {
        return schedule(flowable.compose(ResponseTransformers.<T>handleBaseCodeResponse()));
    }

    /**
     * ResponseBody::string reads the whole body and closes it, and an IOException while reading
     * becomes onError. The text is not parsed here, so the caller decides how to decode it.
     */
    private static Flowable<String> string(Flowable<ResponseBody> flowable) {
        return schedule(flowable.map(ResponseBody::string));
    }

    private static Map<String, String> headers(Map<String, String> map) {
        return map == null ? new HashMap<>() : map;
    }

    /**
     * All three backend proxies come from one Retrofit instance, so they always point at the same
     * host. mainUrl is written last, so if retrofit() throws on a bad URL the old proxies stay and
     * the next call tries to rebuild again.
     */
    private synchronized void checkMain() {
        String url = ConstantsSpHelper.getBaseUrl();
        if (!url.equals(mainUrl)) {
            Retrofit retrofit = retrofit(url);
            mainApi = retrofit.create(MainApi.class);
            configApi = retrofit.create(DoubanApi.class);
            rawApi = retrofit.create(RawApi.class);
            mainUrl = url;
        }
    }

    private MainApi main() {
        checkMain();
        return mainApi;
    }

    /**
     * get_configs / get_version 在 DoubanApi 里声明，但属于后端
     */
    private DoubanApi config() {
        checkMain();
        return configApi;
    }

    private RawApi raw() {
        checkMain();
        return rawApi;
    }

    /**
     * Separate from checkMain and keyed on its own URL, so changing the DoubanApi address leaves
     * the backend proxies untouched and the other way round. Like checkMain, it records the URL
     * only after create succeeds.
     */
    private synchronized DoubanApi douban() {
        String url = ConstantsSpHelper.getDoubanUrl();
        if (!url.equals(doubanUrl)) {
            doubanApi = retrofit(url).create(DoubanApi.class);
            doubanUrl = url;
        }
        return doubanApi;
    }

    @Override
    public Flowable<BaseCodeBeen> sign(String sign) {
        return schedule(main().sign(sign));
    }

    @Override
    public Flowable<BaseCodeBeen<AdClickBeen>> clickAd(RequestBody requestBody) {
        return schedule(main().clickAd(requestBody));
    }

    @Override
    public Flowable<DoubanFindVideoTagsData> getRecommendVideos(String typeStr, Map<String, String> maps) {
        return schedule(douban().getRecommendVideos(typeStr, maps));
    }

    @Override
    public Flowable<BaseCodeBeen<List<NavDetailBeen>>> getChannelInfo(String type) {
        return schedule(main().getChannelInfo(type));
    }

    /**
     * 调用方传的第二个参数是超时秒数（6 / 14）
     */
    @Override
    public Flowable<String> getPagedResult(Map<String, String> map, int page) {
        // The timeout covers the whole stream from subscription, on top of OkHttp's 20-second read
        // timeout; when it fires, a TimeoutException reaches onError unchanged. For example, page
        // 6 fails the request after 6 seconds.
        return string(main().getParsing(map).timeout(page, TimeUnit.SECONDS));
    }

    /**
     * app = 渠道，data = 逗号分隔的 flag；hash 的算法不在代码里，不发送
     */
    @Override
    public Flowable<List<BaseConfigBeen>> getConfigs(String... types) {
        // TextUtils.join sends types "a" and "b" as data "a,b", and no types at all as an empty
        // string. The list is unwrapped, so a non-success code arrives as an error rather than as
        // an empty list.
        return unwrap(config().getConfigs(ChannelHelper.getChannel(), null, TextUtils.join(",", types)));
    }

    /**
     * 调用方传的 map 是请求头（User-Agent）
     */
    @Override
    public Flowable<String> getUrlWithParams(String url, Map<String, String> maps) {
        // Returns the raw body text. A non-2xx status still reaches onError as an HttpException,
        // because the RxJava2 call adapter treats any status outside 2xx as a failure.
        return string(raw().get(url, headers(maps)));
    }

    /**
     * refresh 没有可对应的行为（未配置缓存）
     */
    @Override
    public Flowable<String> getUrlRaw(String url, Map<String, String> map, boolean refresh) {
        return string(raw().get(url, headers(map)));
    }

    /**
     * data = 当前版本号
     */
    @Override
    public Flowable<String> getDefaultVersion() {
        // VERSION_CODE is sent as decimal text in the data field, and the reply body is returned
        // as text without being parsed.
        return string(config().getVersion(ChannelHelper.getChannel(), null, String.valueOf(AppConfig.VERSION_CODE)));
    }

    @Override
    public Flowable<String> postUrlWithFlag(String url, RequestBody requestBody, Map<String, String> landMaps, boolean flag) {
        // landMaps is sent as request headers, not as form fields; a null map means no extra
        // headers.
        return string(raw().post(url, requestBody, headers(landMaps)));
    }

    @Override
    public Flowable<String> postUrl(String url, RequestBody requestBody, Map<String, String> dmhyPostLoadMaps) {
        // Same path as postUrlWithFlag: the body is posted as given, and the map becomes headers.
        return string(raw().post(url, requestBody, headers(dmhyPostLoadMaps)));
    }

    @Override
    public Flowable<BaseCodeBeen> deleteAnalysis(String token, int id) {
        return schedule(main().deleteAnalysis(token, id));
    }

    @Override
    public Flowable<BaseCodeBeen> setAgent(String token) {
        return schedule(main().setAgent(token));
    }

    @Override
    public Flowable<BaseCodeBeen> callAd(RequestBody r) {
        return schedule(main().callAd(r));
    }

    @Override
    public Flowable<DoubanDetailRatingDataBeen> getDoubanRating(String typeStr, String subjectStr) {
        return schedule(douban().getDoubanRating(typeStr, subjectStr));
    }

    @Override
    public Flowable<BaseCodeBeen<List<VipJiexiUrlBeen>>> getAnalysis(String token) {
        return schedule(main().getAnalysis(token));
    }

    @Override
    public Flowable<BaseCodeBeen<ShortUrlBeen>> getShortUrl(RequestBody s) {
        return schedule(main().getShortUrl(s));
    }

    @Override
    public Flowable<BaseCodeBeen<UserBeen>> getUserInfo(Map<String, String> stringStringMap) {
        return schedule(main().getUserInfo(stringStringMap));
    }

    @Override
    public Flowable<BaseCodeBeen<ExchangeHomeBeen>> getExchangeLists(String token) {
        return schedule(main().getExchangeLists(token));
    }

    @Override
    public Flowable<BaseCodeBeen> cancel(String s) {
        return schedule(main().cancel(s));
    }

    @Override
    public Flowable<BaseCodeBeen> exchangeCode(RequestBody requestBody) {
        return schedule(main().exchangeCode(requestBody));
    }

    @Override
    public Flowable<List<DoubanSearchBeen.Items>> searchDouban(Map<String, String> maps) {
        // Emits only the items list. If getItems returns null, RxJava's map throws
        // NullPointerException and the subscriber receives onError instead of an empty list.
        return schedule(douban().searchDouban(maps).map(DoubanSearchBeen::getItems));
    }

    @Override
    public Flowable<BaseCodeBeen> exchange(RequestBody requestBody) {
        return schedule(main().exchange(requestBody));
    }

    @Override
    public Flowable<BaseCodeBeen<List<RewardDyldBeen>>> getUpgradeMoney(String token) {
        return schedule(main().getUpgradeMoney(token));
    }

    @Override
    public Flowable<List<DetailPlayListFufengBean>> getParsingLists(Map<String, String> typeStr) {
        // Unwrapped, so the caller receives the bare list and a non-success code becomes an error.
        return unwrap(main().getParsingLists(typeStr));
    }

    @Override
    public Flowable<BaseCodeBeen<InvitationBeen>> getInvitationRecord(String token, int i) {
        return schedule(main().getInvitationRecord(token, i));
    }

    @Override
    public Flowable<UserBeen> login(RequestBody requestBody) {
        // Unwrapped to the UserBeen, so a login the backend rejects reaches onError, not onNext.
        return unwrap(main().login(requestBody));
    }

    @Override
    public Flowable<BaseCodeBeen> register(RequestBody requestBody) {
        return schedule(main().register(requestBody));
    }

    @Override
    public Flowable<BaseCodeBeen<List<MoneyListBeen>>> getIntegralLog(String token, int i) {
        return schedule(main().getIntegralLog(token, i));
    }

    @Override
    public Flowable<DoubanTypeTagsDataBeen> getMovieTags(Map<String, String> map) {
        return schedule(douban().getMovieTags(map));
    }

    @Override
    public Flowable<BaseCodeBeen> saveAnalysis(RequestBody requestBody) {
        return schedule(main().saveAnalysis(requestBody));
    }

    @Override
    public Flowable<DoubanDetailDataBeen> getDoubanDetail(String type, String id) {
        return schedule(douban().getDoubanDetail(type, id));
    }

    @Override
    public Flowable<BaseCodeBeen> broadcast(RequestBody requestBody) {
        return schedule(main().broadcast(requestBody));
    }

    @Override
    public Flowable<String> getUrl(String url) {
        // Sent through the backend-host proxy that checkMain built, not through the raw proxy, and
        // the reply is returned as text. The play-list presenter fetches all its episode URLs this
        // way.
        return string(config().getUrl(url));
    }

    @Override
    public Flowable<BaseCodeBeen<List<ExchangeCodeListBeen>>> getExchangeCodeLog(String token, int i) {
        return schedule(main().getExchangeCodeLog(token, i));
    }

    @Override
    public Flowable<BaseCodeBeen<List<BaseAdBeen>>> getAds(Map<String, String> map) {
        return schedule(main().getAds(map));
    }

    @Override
    public Flowable<String> postToUrl(String url, RequestBody requestBody) {
        // Also goes through the backend-host proxy; the request body is posted unchanged and the
        // reply comes back as unparsed text.
        return string(config().postToUrl(url, requestBody));
    }
}
