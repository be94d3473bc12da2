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
import com.movie.heaven.been.douban.CalsaLixBeen;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.been.green.AdClickBeen;
import com.movie.heaven.been.green.ExchangeCodeListBeen;
import com.movie.heaven.been.green.ExchangeHomeBeen;
import com.movie.heaven.been.green.InvitationBeen;
import com.movie.heaven.been.green.MoneyListBeen;
import com.movie.heaven.been.green.ShortUrlBeen;
import com.movie.heaven.been.nav.NavDetailBeen;

import g.a.l_2;

import java.util.List;
import java.util.Map;

import m.j0;

/**
 * 代理方式
 */
public class ApiServiceDelegate implements ApiService {

	/**
	 * All calls are passed on unchanged to this instance, fixed at construction to an
	 * ApiServiceImpl.
	 */
	private ApiService delegate;

	/**
	 * Private so that getInstance is the only way to create an instance.
	 */
	private ApiServiceDelegate(ApiService delegate) {
		this.delegate = delegate;
	}

	private static ApiServiceDelegate instance;

	/**
	 * Double-checked lazy singleton. Because the field is not volatile, another thread may see the
	 * reference before the object is fully built; the first null check skips the lock once the
	 * instance exists.
	 */
	public static ApiServiceDelegate getInstance() {
		if (instance == null) {
			synchronized (ApiServiceDelegate.class) {
				// A second check inside the lock stops two threads that both saw null from
				// creating two instances.
				if (instance == null) {
					instance = new ApiServiceDelegate(new ApiServiceImpl());
				}
			}
		}
		return instance;
	}

	@Override
	public l_2<BaseCodeBeen> sign(String sign) {
		// Every method below has the same form: it passes its arguments unchanged to the delegate
		// and returns the delegate's stream.
		return delegate.sign(sign);
	}

	@Override
	public l_2<BaseCodeBeen<AdClickBeen>> clickAd(j0 requestBody) {
		return delegate.clickAd(requestBody);
	}

	@Override
	public l_2<DoubanFindVideoTagsData> getRecommendVideos(String typeStr, Map<String, String> maps) {
		return delegate.getRecommendVideos(typeStr, maps);
	}

	@Override
	public l_2<BaseCodeBeen<List<NavDetailBeen>>> getChannelInfo(String type) {
		return delegate.getChannelInfo(type);
	}

	@Override
	public l_2<String> getPagedResult(Map<String, String> map, int page) {
		return delegate.getPagedResult(map, page);
	}

	@Override
	public l_2<List<BaseConfigBeen>> getConfigs(String... types) {
		// The varargs array is handed over as one array, so the delegate receives the same types.
		return delegate.getConfigs(types);
	}

	@Override
	public l_2<String> getUrlWithParams(String url, Map<String, String> maps) {
		return delegate.getUrlWithParams(url, maps);
	}

	@Override
	public l_2<String> getUrlRaw(String url, Map<String, String> map, boolean refresh) {
		return delegate.getUrlRaw(url, map, refresh);
	}

	@Override
	public l_2<String> getDefaultVersion() {
		return delegate.getDefaultVersion();
	}

	@Override
	public l_2<String> postUrlWithFlag(String url, j0 requestBody, Map<String, String> landMaps, boolean flag) {
		return delegate.postUrlWithFlag(url, requestBody, landMaps, flag);
	}

	@Override
	public l_2<String> postUrl(String url, j0 requestBody, Map<String, String> dmhyPostLoadMaps) {
		return delegate.postUrl(url, requestBody, dmhyPostLoadMaps);
	}

	@Override
	public l_2<BaseCodeBeen> deleteAnalysis(String token, int id) {
		return delegate.deleteAnalysis(token, id);
	}

	@Override
	public l_2<BaseCodeBeen> setAgent(String token) {
		return delegate.setAgent(token);
	}

	@Override
	public l_2<BaseCodeBeen> callAd(j0 r) {
		return delegate.callAd(r);
	}

	/**
	 * Only the parameter name differs from the interface; the argument order is the same.
	 */
	@Override
	public l_2<DoubanDetailRatingDataBeen> getDoubanRating(String s, String subjectStr) {
		return delegate.getDoubanRating(s, subjectStr);
	}

	@Override
	public l_2<BaseCodeBeen<List<VipJiexiUrlBeen>>> getAnalysis(String token) {
		return delegate.getAnalysis(token);
	}

	@Override
	public l_2<BaseCodeBeen<ShortUrlBeen>> getShortUrl(j0 s) {
		return delegate.getShortUrl(s);
	}

	@Override
	public l_2<BaseCodeBeen<UserBeen>> getUserInfo(Map<String, String> stringStringMap) {
		return delegate.getUserInfo(stringStringMap);
	}

	@Override
	public l_2<BaseCodeBeen<ExchangeHomeBeen>> getExchangeLists(String token) {
		return delegate.getExchangeLists(token);
	}

	@Override
	public l_2<BaseCodeBeen> cancel(String s) {
		return delegate.cancel(s);
	}

	@Override
	public l_2<BaseCodeBeen> exchangeCode(j0 requestBody) {
		return delegate.exchangeCode(requestBody);
	}

	@Override
	public l_2<List<CalsaLixBeen.Items>> searchDouban(Map<String, String> maps) {
		return delegate.searchDouban(maps);
	}

	@Override
	public l_2<BaseCodeBeen> exchange(j0 requestBody) {
		return delegate.exchange(requestBody);
	}

	@Override
	public l_2<BaseCodeBeen<List<RewardDyldBeen>>> getUpgradeMoney(String token) {
		return delegate.getUpgradeMoney(token);
	}

	@Override
	public l_2<List<DetailPlayListFufengBean>> getParsingLists(Map<String, String> typeStr) {
		return delegate.getParsingLists(typeStr);
	}

	@Override
	public l_2<BaseCodeBeen<InvitationBeen>> getInvitationRecord(String token, int i) {
		return delegate.getInvitationRecord(token, i);
	}

	@Override
	public l_2<UserBeen> login(j0 requestBody) {
		return delegate.login(requestBody);
	}

	@Override
	public l_2<BaseCodeBeen> register(j0 requestBody) {
		return delegate.register(requestBody);
	}

	@Override
	public l_2<BaseCodeBeen<List<MoneyListBeen>>> getIntegralLog(String token, int i) {
		return delegate.getIntegralLog(token, i);
	}

	@Override
	public l_2<DoubanTypeTagsDataBeen> getMovieTags(Map<String, String> map) {
		return delegate.getMovieTags(map);
	}

	@Override
	public l_2<BaseCodeBeen> saveAnalysis(j0 requestBody) {
		return delegate.saveAnalysis(requestBody);
	}

	@Override
	public l_2<DoubanDetailDataBeen> getDoubanDetail(String type, String id) {
		return delegate.getDoubanDetail(type, id);
	}


	@Override
	public l_2<BaseCodeBeen> broadcast(j0 requestBody) {
		return delegate.broadcast(requestBody);
	}

	@Override
	public l_2<String> getUrl(String url) {
		return delegate.getUrl(url);
	}

	@Override
	public l_2<BaseCodeBeen<List<ExchangeCodeListBeen>>> getExchangeCodeLog(String token, int i) {
		return delegate.getExchangeCodeLog(token, i);
	}

	@Override
	public l_2<BaseCodeBeen<List<BaseAdBeen>>> getAds(Map<String, String> map) {
		return delegate.getAds(map);
	}

	@Override
	public l_2<String> postToUrl(String url, j0 requestBody) {
		return delegate.postToUrl(url, requestBody);
	}
}
