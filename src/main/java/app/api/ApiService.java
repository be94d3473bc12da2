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
 * 后端api
 */
public interface ApiService {
	/**
	 * Every method returns a Flowable stream, so nothing is sent until a caller subscribes to it.
	 */
	Flowable<BaseCodeBeen> sign(String sign);

	Flowable<BaseCodeBeen<AdClickBeen>> clickAd(RequestBody requestBody);

	/**
	 * 推荐
	 *
	 * @param typeStr
	 * @param maps
	 * @return
	 */
	Flowable<DoubanFindVideoTagsData> getRecommendVideos(String typeStr, Map<String, String> maps);


	/**
	 * 获取列表
	 *
	 * @param type
	 * @return
	 */
	Flowable<BaseCodeBeen<List<NavDetailBeen>>> getChannelInfo(String type);

	/**
	 * The page number is passed apart from the query map, so the map should not also carry it.
	 */
	Flowable<String> getPagedResult(Map<String, String> map, int page);

	/**
	 * 后端接口配置管理
	 *
	 * @param types
	 * @return
	 */
	Flowable<List<BaseConfigBeen>> getConfigs(String... types);

	/**
	 * Takes a full URL, not a path, together with query parameters.
	 */
	Flowable<String> getUrlWithParams(String url, Map<String, String> maps);


	/**
	 * The refresh flag is passed on to the implementation; its effect is not defined at this
	 * level.
	 */
	Flowable<String> getUrlRaw(String url, Map<String, String> map, boolean refresh);

	Flowable<String> getDefaultVersion();


	/**
	 * landMaps and flag go to the implementation along with the body.
	 */
	Flowable<String> postUrlWithFlag(String url, RequestBody requestBody, Map<String, String> landMaps, boolean flag);

	Flowable<String> postUrl(String url, RequestBody requestBody, Map<String, String> dmhyPostLoadMaps);

	/**
	 * 删除解析
	 *
	 * @param token
	 * @param id
	 * @return
	 */
	Flowable<BaseCodeBeen> deleteAnalysis(String token, int id);

	Flowable<BaseCodeBeen> setAgent(String token);

	Flowable<BaseCodeBeen> callAd(RequestBody r);


	/**
	 * 豆瓣评分
	 *
	 * @param typeStr
	 * @param subjectStr
	 * @return
	 */
	Flowable<DoubanDetailRatingDataBeen> getDoubanRating(String typeStr, String subjectStr);


	/**
	 * 获取分析
	 *
	 * @param token
	 * @return
	 */
	Flowable<BaseCodeBeen<List<VipJiexiUrlBeen>>> getAnalysis(String token);

	/**
	 * Raw RequestBody bodies are sent as given; the caller builds their content.
	 */
	Flowable<BaseCodeBeen<ShortUrlBeen>> getShortUrl(RequestBody s);

	Flowable<BaseCodeBeen<UserBeen>> getUserInfo(Map<String, String> stringStringMap);

	Flowable<BaseCodeBeen<ExchangeHomeBeen>> getExchangeLists(String token);

	Flowable<BaseCodeBeen> cancel(String s);

	Flowable<BaseCodeBeen> exchangeCode(RequestBody requestBody);

	/**
	 * Returns only the item list, while DoubanApi.searchDouban returns the whole DoubanSearchBeen,
	 * so the implementation must unwrap it.
	 */
	Flowable<List<DoubanSearchBeen.Items>> searchDouban(Map<String, String> maps);

	Flowable<BaseCodeBeen> exchange(RequestBody requestBody);

	/**
	 * 升级可得到的金币
	 *
	 * @param token
	 * @return
	 */
	Flowable<BaseCodeBeen<List<RewardDyldBeen>>> getUpgradeMoney(String token);

	/**
	 * @return 获取第三方解析通用
	 */
	Flowable<List<DetailPlayListFufengBean>> getParsingLists(Map<String, String> typeStr);


	/**
	 * 邀请记录
	 *
	 * @param token
	 * @param i
	 * @return
	 */
	Flowable<BaseCodeBeen<InvitationBeen>> getInvitationRecord(String token, int i);

	/**
	 * Returns UserBeen directly, while MainApi.login wraps it in BaseCodeBeen, so the
	 * implementation unwraps that envelope.
	 */
	Flowable<UserBeen> login(RequestBody requestBody);

	Flowable<BaseCodeBeen> register(RequestBody requestBody);

	Flowable<BaseCodeBeen<List<MoneyListBeen>>> getIntegralLog(String token, int i);

	Flowable<DoubanTypeTagsDataBeen> getMovieTags(Map<String, String> map);

	/**
	 * 保存解析
	 *
	 * @param requestBody
	 * @return
	 */
	Flowable<BaseCodeBeen> saveAnalysis(RequestBody requestBody);

	/**
	 * 获取豆瓣详情
	 *
	 * @param type
	 * @return
	 */
	Flowable<DoubanDetailDataBeen> getDoubanDetail(String type, String id);

	Flowable<BaseCodeBeen> broadcast(RequestBody requestBody);

	Flowable<String> getUrl(String url);


	/**
	 * @param token
	 * @param i
	 * @return 获取兑换记录
	 */
	Flowable<BaseCodeBeen<List<ExchangeCodeListBeen>>> getExchangeCodeLog(String token, int i);

	/**
	 * 获取广告
	 *
	 * @param map
	 * @return
	 */

	Flowable<BaseCodeBeen<List<BaseAdBeen>>> getAds(Map<String, String> map);

	Flowable<String> postToUrl(String url, RequestBody requestBody);
}
