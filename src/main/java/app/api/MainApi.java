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

import g.a.l_2;

import java.util.List;
import java.util.Map;

import m.j0;
import m.l0;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Backend Retrofit interface. Most replies are wrapped in BaseCodeBeen, which carries a status
 * code with the data.
 */
public interface MainApi {
	//签到
	@GET("/api/sign")
	l_2<BaseCodeBeen> sign(@Query("token") String token);

	@POST("/api/click_ad")
	l_2<BaseCodeBeen<AdClickBeen>> clickAd(@Body j0 requestBody);

	/**
	 * 获取导航列表
	 */
	@GET("/api/v3/get_chanel_info")
	l_2<BaseCodeBeen<List<NavDetailBeen>>> getChannelInfo(@Query("type") String type);

	/**
	 * 删除解析
	 *
	 * @param token
	 * @param id
	 * @return
	 */
	@GET("/api/v3/delete_analysis")
	l_2<BaseCodeBeen> deleteAnalysis(@Query("token") String token, @Query("id") int id);


	@GET("/api/v3/set_agent")
	l_2<BaseCodeBeen> setAgent(@Query("token") String token);

	/**
	 * No leading slash here, so with Retrofit this path is resolved relative to the base URL's
	 * path, unlike "/api/..." paths, which go to the host root.
	 */
	@POST("api/v3/callAd")
	l_2<BaseCodeBeen> callAd(@Body j0 r);

	/**
	 * Relative path like callAd; returns the raw body, which the caller parses itself.
	 */
	@GET("api/v3/parsing")
	l_2<l0> getParsing(@QueryMap Map<String, String> map);

	/**
	 * 获取解析列表
	 */
	@GET("/api/v3/get_analysis")
	l_2<BaseCodeBeen<List<VipJiexiUrlBeen>>> getAnalysis(@Query("token") String token);

	/**
	 * 获取短链接
	 *
	 * @param s
	 * @return
	 */
	@POST("/api/get_short_url")
	l_2<BaseCodeBeen<ShortUrlBeen>> getShortUrl(@Body j0 s);

	/**
	 * 取用户信息
	 *
	 * @return
	 */
	@GET("/api/v3/get_user_info")
	l_2<BaseCodeBeen<UserBeen>> getUserInfo(@QueryMap Map<String, String> stringStringMap);

	/**
	 * 兑换码页面的列表
	 *
	 * @param token
	 * @return
	 */
	@GET("/api/get_exchange_lists")
	l_2<BaseCodeBeen<ExchangeHomeBeen>> getExchangeLists(@Query("token") String token);

	/**
	 * This is a POST that carries the token as a query parameter and sends no body.
	 */
	@POST("/api/v3/cancel")
	l_2<BaseCodeBeen> cancel(@Query("token") String s);

	/**
	 * 使用兑换码
	 *
	 * @param requestBody
	 * @return
	 */
	@POST("/api/exchange_code")
	l_2<BaseCodeBeen> exchangeCode(@Body j0 requestBody);

	/**
	 * 兑换
	 *
	 * @param requestBody
	 * @return
	 */
	@POST("/api/exchange")
	l_2<BaseCodeBeen> exchange(@Body j0 requestBody);

	/**
	 * 升级可得到的金币
	 *
	 * @param token
	 * @return
	 */
	@GET("/api/v3/get_upgrade_money")
	l_2<BaseCodeBeen<List<RewardDyldBeen>>> getUpgradeMoney(@Query("token") String token);


	/**
	 * 第三方解析
	 *
	 * @return
	 */
	@GET("api/v3/parsing_lists")
	l_2<BaseCodeBeen<List<DetailPlayListFufengBean>>> getParsingLists(@QueryMap Map<String, String> map);

	/**
	 * 邀请记录
	 *
	 * @param token
	 * @param i
	 * @return
	 */
	@GET("/api/invitation_record")
	l_2<BaseCodeBeen<InvitationBeen>> getInvitationRecord(@Query("token") String token, @Query("page") int i);

	/**
	 * 登录
	 *
	 * @param requestBody
	 * @return
	 */
	@POST("/api/v3/home/login")
	l_2<BaseCodeBeen<UserBeen>> login(@Body j0 requestBody);

	/**
	 * 注册
	 *
	 * @param requestBody
	 * @return
	 */
	@POST("/api/v3/register")
	l_2<BaseCodeBeen> register(@Body j0 requestBody);

	/**
	 * 金币日志
	 *
	 * @param token
	 * @param i
	 * @return
	 */
	@GET("/api/get_integral_log")
	l_2<BaseCodeBeen<List<MoneyListBeen>>> getIntegralLog(@Query("token") String token, @Query("page") int i);

	/**
	 * 保存解析记录
	 *
	 * @param requestBody
	 * @return
	 */
	@POST("/api/v3/save_analysis")
	l_2<BaseCodeBeen> saveAnalysis(@Body j0 requestBody);


	/**
	 * The body is sent as given; its format is set by whoever builds the j0.
	 */
	@POST("/api/v3/broad")
	l_2<BaseCodeBeen> broadcast(@Body j0 requestBody);


	/**
	 * 获取兑换码兑换记录
	 *
	 * @param token
	 * @param i
	 * @return
	 */
	@GET("/api/get_exchange_codeLog")
	l_2<BaseCodeBeen<List<ExchangeCodeListBeen>>> getExchangeCodeLog(@Query("token") String token, @Query("page") int i);


	/**
	 * 获取广告
	 */
	@GET("/api/get_ad")
	l_2<BaseCodeBeen<List<BaseAdBeen>>> getAds(@QueryMap Map<String, String> map);
}
