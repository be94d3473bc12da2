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
 * 后端api
 */
public interface ApiService {
	/**
	 * Every method returns an l_2 stream, so nothing is sent until a caller subscribes to it.
	 */
	l_2<BaseCodeBeen> sign(String sign);

	l_2<BaseCodeBeen<AdClickBeen>> clickAd(j0 requestBody);

	/**
	 * 推荐
	 *
	 * @param typeStr
	 * @param maps
	 * @return
	 */
	l_2<DoubanFindVideoTagsData> getRecommendVideos(String typeStr, Map<String, String> maps);


	/**
	 * 获取列表
	 *
	 * @param type
	 * @return
	 */
	l_2<BaseCodeBeen<List<NavDetailBeen>>> getChannelInfo(String type);

	/**
	 * The page number is passed apart from the query map, so the map should not also carry it.
	 */
	l_2<String> getPagedResult(Map<String, String> map, int page);

	/**
	 * 后端接口配置管理
	 *
	 * @param types
	 * @return
	 */
	l_2<List<BaseConfigBeen>> getConfigs(String... types);

	/**
	 * Takes a full URL, not a path, together with query parameters.
	 */
	l_2<String> getUrlWithParams(String url, Map<String, String> maps);


	/**
	 * The refresh flag is passed on to the implementation; its effect is not defined at this
	 * level.
	 */
	l_2<String> getUrlRaw(String url, Map<String, String> map, boolean refresh);

	l_2<String> getDefaultVersion();


	/**
	 * landMaps and flag go to the implementation along with the body.
	 */
	l_2<String> postUrlWithFlag(String url, j0 requestBody, Map<String, String> landMaps, boolean flag);

	l_2<String> postUrl(String url, j0 requestBody, Map<String, String> dmhyPostLoadMaps);

	/**
	 * 删除解析
	 *
	 * @param token
	 * @param id
	 * @return
	 */
	l_2<BaseCodeBeen> deleteAnalysis(String token, int id);

	l_2<BaseCodeBeen> setAgent(String token);

	l_2<BaseCodeBeen> callAd(j0 r);


	/**
	 * 豆瓣评分
	 *
	 * @param typeStr
	 * @param subjectStr
	 * @return
	 */
	l_2<DoubanDetailRatingDataBeen> getDoubanRating(String typeStr, String subjectStr);


	/**
	 * 获取分析
	 *
	 * @param token
	 * @return
	 */
	l_2<BaseCodeBeen<List<VipJiexiUrlBeen>>> getAnalysis(String token);

	/**
	 * Raw j0 bodies are sent as given; the caller builds their content.
	 */
	l_2<BaseCodeBeen<ShortUrlBeen>> getShortUrl(j0 s);

	l_2<BaseCodeBeen<UserBeen>> getUserInfo(Map<String, String> stringStringMap);

	l_2<BaseCodeBeen<ExchangeHomeBeen>> getExchangeLists(String token);

	l_2<BaseCodeBeen> cancel(String s);

	l_2<BaseCodeBeen> exchangeCode(j0 requestBody);

	/**
	 * Returns only the item list, while DoubanApi.searchDouban returns the whole CalsaLixBeen,
	 * so the implementation must unwrap it.
	 */
	l_2<List<CalsaLixBeen.Items>> searchDouban(Map<String, String> maps);

	l_2<BaseCodeBeen> exchange(j0 requestBody);

	/**
	 * 升级可得到的金币
	 *
	 * @param token
	 * @return
	 */
	l_2<BaseCodeBeen<List<RewardDyldBeen>>> getUpgradeMoney(String token);

	/**
	 * @return 获取第三方解析通用
	 */
	l_2<List<DetailPlayListFufengBean>> getParsingLists(Map<String, String> typeStr);


	/**
	 * 邀请记录
	 *
	 * @param token
	 * @param i
	 * @return
	 */
	l_2<BaseCodeBeen<InvitationBeen>> getInvitationRecord(String token, int i);

	/**
	 * Returns UserBeen directly, while MainApi.login wraps it in BaseCodeBeen, so the
	 * implementation unwraps that envelope.
	 */
	l_2<UserBeen> login(j0 requestBody);

	l_2<BaseCodeBeen> register(j0 requestBody);

	l_2<BaseCodeBeen<List<MoneyListBeen>>> getIntegralLog(String token, int i);

	l_2<DoubanTypeTagsDataBeen> getMovieTags(Map<String, String> map);

	/**
	 * 保存解析
	 *
	 * @param requestBody
	 * @return
	 */
	l_2<BaseCodeBeen> saveAnalysis(j0 requestBody);

	/**
	 * 获取豆瓣详情
	 *
	 * @param type
	 * @return
	 */
	l_2<DoubanDetailDataBeen> getDoubanDetail(String type, String id);

	l_2<BaseCodeBeen> broadcast(j0 requestBody);

	l_2<String> getUrl(String url);


	/**
	 * @param token
	 * @param i
	 * @return 获取兑换记录
	 */
	l_2<BaseCodeBeen<List<ExchangeCodeListBeen>>> getExchangeCodeLog(String token, int i);

	/**
	 * 获取广告
	 *
	 * @param map
	 * @return
	 */

	l_2<BaseCodeBeen<List<BaseAdBeen>>> getAds(Map<String, String> map);

	l_2<String> postToUrl(String url, j0 requestBody);
}
