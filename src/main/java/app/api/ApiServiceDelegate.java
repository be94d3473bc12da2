/*
 * Wraps one ApiService and forwards every call to it with the same arguments, returning its
 * Flowable untouched. Callers depend only on the interface, while a single shared instance does
 * the work; it is built on first use around an ApiServiceImpl. Nothing here adds caching, retries
 * or threading, so any such behaviour comes from the wrapped object. To swap the backing
 * implementation, change only the object passed to the constructor in getInstance.
 */
package app.api;

import com.movie.heaven.been.DetailPlayListFufengBean;
import com.movie.heaven.been.RewardDyldBeen;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.VipJiexiUrlBeen;
import com.movie.heaven.been.base.BaseAdBeen;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.douban.DoubanDetailRatingDataBeen;
import com.movie.heaven.been.douban.DoubanFindVideoTagsData;
import com.movie.heaven.been.douban.DoubanSearchBeen;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.been.green.AdClickBeen;
import com.movie.heaven.been.green.ExchangeCodeListBeen;
import com.movie.heaven.been.green.ExchangeHomeBeen;
import com.movie.heaven.been.green.InvitationBeen;
import com.movie.heaven.been.green.MoneyListBeen;
import com.movie.heaven.been.green.ShortUrlBeen;
import com.movie.heaven.been.nav.NavDetailBeen;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 代理方式
 */
public class ApiServiceDelegate implements ApiService {

	/**
	 * Target of every forwarding method; set once by the constructor and never reassigned
	 * afterwards.
	 */
	private ApiService delegate;

	/**
	 * Private, so getInstance is the only way to obtain an object and all callers share the same
	 * delegate.
	 */
	private ApiServiceDelegate(ApiService delegate) {
		this.delegate = delegate;
	}

	/**
	 * Stays null until the first getInstance call fills it.
	 */
	private static ApiServiceDelegate instance;

	public static ApiServiceDelegate getInstance() {
		// The outer check lets calls after the first skip the lock entirely.
		if (instance == null) {
			synchronized (ApiServiceDelegate.class) {
				// Checked again inside the lock because another thread may have created the
				// instance between the outer check and acquiring the lock; without this check a
				// second delegate could be built.
				if (instance == null) {
					instance = new ApiServiceDelegate(new ApiServiceImpl());
				}
			}
		}
		// Every call after the first returns this same object.
		return instance;
	}

	@Override
	public Flowable<BaseCodeBeen> sign(String sign) {
		return delegate.sign(sign);
	}

	@Override
	public Flowable<BaseCodeBeen<AdClickBeen>> clickAd(RequestBody requestBody) {
		return delegate.clickAd(requestBody);
	}

	@Override
	public Flowable<DoubanFindVideoTagsData> getRecommendVideos(String typeStr, Map<String, String> maps) {
		return delegate.getRecommendVideos(typeStr, maps);
	}

	@Override
	public Flowable<BaseCodeBeen<List<NavDetailBeen>>> getChannelInfo(String type) {
		return delegate.getChannelInfo(type);
	}

	@Override
	public Flowable<String> getPagedResult(Map<String, String> map, int page) {
		return delegate.getPagedResult(map, page);
	}

	@Override
	public Flowable<List<BaseConfigBeen>> getConfigs(String... types) {
		// The varargs array is passed on as is, so calling getConfigs() with no arguments hands
		// over an empty array, not null.
		return delegate.getConfigs(types);
	}

	@Override
	public Flowable<String> getUrlWithParams(String url, Map<String, String> maps) {
		return delegate.getUrlWithParams(url, maps);
	}

	@Override
	public Flowable<String> getUrlRaw(String url, Map<String, String> map, boolean refresh) {
		// The refresh flag is forwarded unchanged; its meaning is decided by the wrapped
		// implementation.
		return delegate.getUrlRaw(url, map, refresh);
	}

	@Override
	public Flowable<String> getDefaultVersion() {
		return delegate.getDefaultVersion();
	}

	@Override
	public Flowable<String> postUrlWithFlag(String url, RequestBody requestBody, Map<String, String> landMaps, boolean flag) {
		// Arguments keep their order, and the flag is passed last exactly as received.
		return delegate.postUrlWithFlag(url, requestBody, landMaps, flag);
	}

	@Override
	public Flowable<String> postUrl(String url, RequestBody requestBody, Map<String, String> dmhyPostLoadMaps) {
		return delegate.postUrl(url, requestBody, dmhyPostLoadMaps);
	}

	@Override
	public Flowable<BaseCodeBeen> deleteAnalysis(String token, int id) {
		return delegate.deleteAnalysis(token, id);
	}

	@Override
	public Flowable<BaseCodeBeen> setAgent(String token) {
		return delegate.setAgent(token);
	}

	@Override
	public Flowable<BaseCodeBeen> callAd(RequestBody r) {
		return delegate.callAd(r);
	}

	@Override
	public Flowable<DoubanDetailRatingDataBeen> getDoubanRating(String s, String subjectStr) {
		// The first parameter is named s here but fills the typeStr slot of the interface method.
		return delegate.getDoubanRating(s, subjectStr);
	}

	@Override
	public Flowable<BaseCodeBeen<List<VipJiexiUrlBeen>>> getAnalysis(String token) {
		return delegate.getAnalysis(token);
	}

	@Override
	public Flowable<BaseCodeBeen<ShortUrlBeen>> getShortUrl(RequestBody s) {
		return delegate.getShortUrl(s);
	}

	@Override
	public Flowable<BaseCodeBeen<UserBeen>> getUserInfo(Map<String, String> stringStringMap) {
		return delegate.getUserInfo(stringStringMap);
	}

	@Override
	public Flowable<BaseCodeBeen<ExchangeHomeBeen>> getExchangeLists(String token) {
		return delegate.getExchangeLists(token);
	}

	@Override
	public Flowable<BaseCodeBeen> cancel(String s) {
		return delegate.cancel(s);
	}

	@Override
	public Flowable<BaseCodeBeen> exchangeCode(RequestBody requestBody) {
		return delegate.exchangeCode(requestBody);
	}

	@Override
	public Flowable<List<DoubanSearchBeen.Items>> searchDouban(Map<String, String> maps) {
		return delegate.searchDouban(maps);
	}

	@Override
	public Flowable<BaseCodeBeen> exchange(RequestBody requestBody) {
		return delegate.exchange(requestBody);
	}

	@Override
	public Flowable<BaseCodeBeen<List<RewardDyldBeen>>> getUpgradeMoney(String token) {
		return delegate.getUpgradeMoney(token);
	}

	@Override
	public Flowable<List<DetailPlayListFufengBean>> getParsingLists(Map<String, String> typeStr) {
		return delegate.getParsingLists(typeStr);
	}

	@Override
	public Flowable<BaseCodeBeen<InvitationBeen>> getInvitationRecord(String token, int i) {
		return delegate.getInvitationRecord(token, i);
	}

	@Override
	public Flowable<UserBeen> login(RequestBody requestBody) {
		return delegate.login(requestBody);
	}

	@Override
	public Flowable<BaseCodeBeen> register(RequestBody requestBody) {
		return delegate.register(requestBody);
	}

	@Override
	public Flowable<BaseCodeBeen<List<MoneyListBeen>>> getIntegralLog(String token, int i) {
		return delegate.getIntegralLog(token, i);
	}

	@Override
	public Flowable<DoubanTypeTagsDataBeen> getMovieTags(Map<String, String> map) {
		return delegate.getMovieTags(map);
	}

	@Override
	public Flowable<BaseCodeBeen> saveAnalysis(RequestBody requestBody) {
		return delegate.saveAnalysis(requestBody);
	}

	@Override
	public Flowable<DoubanDetailDataBeen> getDoubanDetail(String type, String id) {
		return delegate.getDoubanDetail(type, id);
	}


	@Override
	public Flowable<BaseCodeBeen> broadcast(RequestBody requestBody) {
		return delegate.broadcast(requestBody);
	}

	@Override
	public Flowable<String> getUrl(String url) {
		return delegate.getUrl(url);
	}

	@Override
	public Flowable<BaseCodeBeen<List<ExchangeCodeListBeen>>> getExchangeCodeLog(String token, int i) {
		return delegate.getExchangeCodeLog(token, i);
	}

	@Override
	public Flowable<BaseCodeBeen<List<BaseAdBeen>>> getAds(Map<String, String> map) {
		return delegate.getAds(map);
	}

	@Override
	public Flowable<String> postToUrl(String url, RequestBody requestBody) {
		return delegate.postToUrl(url, requestBody);
	}
}
