/*
 * Declares the Retrofit endpoints of the app's own backend, each wrapped in a Flowable that sends
 * its request on subscription. Most calls identify the user with a token query parameter, and the
 * paged history lists also take a page number. POST calls take a RequestBody built by the caller.
 * Paths with a leading slash resolve from the host root of the base URL, while the few without one
 * resolve relative to the base URL's path.
 */
package app.api;

import com.movie.heaven.been.DetailPlayListFufengBean;
import com.movie.heaven.been.RewardDyldBeen;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.VipJiexiUrlBeen;
import com.movie.heaven.been.base.BaseAdBeen;
import com.movie.heaven.been.base.BaseCodeBeen;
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
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MainApi {
	//签到
	@GET("/api/sign")
	Flowable<BaseCodeBeen> sign(@Query("token") String token);

	/**
	 * The reply is decoded as an AdClickBeen inside the BaseCodeBeen wrapper by whichever
	 * converter the Retrofit instance uses.
	 */
	@POST("/api/click_ad")
	Flowable<BaseCodeBeen<AdClickBeen>> clickAd(@Body RequestBody requestBody);

	/**
	 * 获取导航列表
	 */
	@GET("/api/v3/get_chanel_info")
	Flowable<BaseCodeBeen<List<NavDetailBeen>>> getChannelInfo(@Query("type") String type);

	/**
	 * 删除解析
	 *
	 * @param token
	 * @param id
	 * @return
	 */
	@GET("/api/v3/delete_analysis")
	Flowable<BaseCodeBeen> deleteAnalysis(@Query("token") String token, @Query("id") int id);


	/**
	 * Sends only the token, and the reply is the common code wrapper with no typed payload.
	 */
	@GET("/api/v3/set_agent")
	Flowable<BaseCodeBeen> setAgent(@Query("token") String token);

	/**
	 * This path has no leading slash, so it is appended to the base URL's own path instead of
	 * replacing it. A base ending in /x/ resolves to .../x/api/v3/callAd, whereas /api/sign would
	 * drop the /x/.
	 */
	@POST("api/v3/callAd")
	Flowable<BaseCodeBeen> callAd(@Body RequestBody r);

	/**
	 * Returns the raw ResponseBody, so the caller reads and parses the text itself. Like the other
	 * relative paths here, it resolves under the base URL's path.
	 */
	@GET("api/v3/parsing")
	Flowable<ResponseBody> getParsing(@QueryMap Map<String, String> map);

	/**
	 * 获取解析列表
	 */
	@GET("/api/v3/get_analysis")
	Flowable<BaseCodeBeen<List<VipJiexiUrlBeen>>> getAnalysis(@Query("token") String token);

	/**
	 * 获取短链接
	 *
	 * @param s
	 * @return
	 */
	@POST("/api/get_short_url")
	Flowable<BaseCodeBeen<ShortUrlBeen>> getShortUrl(@Body RequestBody s);

	/**
	 * 取用户信息
	 *
	 * @return
	 */
	@GET("/api/v3/get_user_info")
	Flowable<BaseCodeBeen<UserBeen>> getUserInfo(@QueryMap Map<String, String> stringStringMap);

	/**
	 * 兑换码页面的列表
	 *
	 * @param token
	 * @return
	 */
	@GET("/api/get_exchange_lists")
	Flowable<BaseCodeBeen<ExchangeHomeBeen>> getExchangeLists(@Query("token") String token);

	/**
	 * A POST that carries the token in the query string and sends no body fields.
	 */
	@POST("/api/v3/cancel")
	Flowable<BaseCodeBeen> cancel(@Query("token") String s);

	/**
	 * 使用兑换码
	 *
	 * @param requestBody
	 * @return
	 */
	@POST("/api/exchange_code")
	Flowable<BaseCodeBeen> exchangeCode(@Body RequestBody requestBody);

	/**
	 * 兑换
	 *
	 * @param requestBody
	 * @return
	 */
	@POST("/api/exchange")
	Flowable<BaseCodeBeen> exchange(@Body RequestBody requestBody);

	/**
	 * 升级可得到的金币
	 *
	 * @param token
	 * @return
	 */
	@GET("/api/v3/get_upgrade_money")
	Flowable<BaseCodeBeen<List<RewardDyldBeen>>> getUpgradeMoney(@Query("token") String token);


	/**
	 * 第三方解析
	 *
	 * @return
	 */
	@GET("api/v3/parsing_lists")
	Flowable<BaseCodeBeen<List<DetailPlayListFufengBean>>> getParsingLists(@QueryMap Map<String, String> map);

	/**
	 * 邀请记录
	 *
	 * @param token
	 * @param i
	 * @return
	 */
	@GET("/api/invitation_record")
	Flowable<BaseCodeBeen<InvitationBeen>> getInvitationRecord(@Query("token") String token, @Query("page") int i);

	/**
	 * 登录
	 *
	 * @param requestBody
	 * @return
	 */
	@POST("/api/v3/home/login")
	Flowable<BaseCodeBeen<UserBeen>> login(@Body RequestBody requestBody);

	/**
	 * 注册
	 *
	 * @param requestBody
	 * @return
	 */
	@POST("/api/v3/register")
	Flowable<BaseCodeBeen> register(@Body RequestBody requestBody);

	/**
	 * 金币日志
	 *
	 * @param token
	 * @param i
	 * @return
	 */
	@GET("/api/get_integral_log")
	Flowable<BaseCodeBeen<List<MoneyListBeen>>> getIntegralLog(@Query("token") String token, @Query("page") int i);

	/**
	 * 保存解析记录
	 *
	 * @param requestBody
	 * @return
	 */
	@POST("/api/v3/save_analysis")
	Flowable<BaseCodeBeen> saveAnalysis(@Body RequestBody requestBody);


	/**
	 * The body is sent as given; its format is set by whoever builds the RequestBody.
	 */
	@POST("/api/v3/broad")
	Flowable<BaseCodeBeen> broadcast(@Body RequestBody requestBody);


	/**
	 * 获取兑换码兑换记录
	 *
	 * @param token
	 * @param i
	 * @return
	 */
	@GET("/api/get_exchange_codeLog")
	Flowable<BaseCodeBeen<List<ExchangeCodeListBeen>>> getExchangeCodeLog(@Query("token") String token, @Query("page") int i);


	/**
	 * 获取广告
	 */
	@GET("/api/get_ad")
	Flowable<BaseCodeBeen<List<BaseAdBeen>>> getAds(@QueryMap Map<String, String> map);
}
