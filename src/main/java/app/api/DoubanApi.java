package app.api;

import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.douban.DoubanDetailRatingDataBeen;
import com.movie.heaven.been.douban.DoubanFindVideoTagsData;
import com.movie.heaven.been.douban.CalsaLixBeen;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import g.a.l_2;

import java.util.List;
import java.util.Map;

import m.j0;
import m.l0;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit interface; paths starting with "/" are resolved against the host root of the base URL.
 */
public interface DoubanApi {

	@GET("/api/v2/{type}/recommend")
	l_2<DoubanFindVideoTagsData> getRecommendVideos(@Path("type") String type, @QueryMap Map<String, String> maps);

	/**
	 * The config and version endpoints take the same app, hash and data query triple.
	 */
	@GET("/group/app/api/get_configs")
	l_2<BaseCodeBeen<List<BaseConfigBeen>>> getConfigs(@Query("app") String app, @Query("hash") String hash, @Query("data") String data);


	/**
	 * Returns the raw l0 body, so the caller parses the response itself.
	 */
	@GET("/group/app/api/get_version")
	l_2<l0> getVersion(@Query("app") String app, @Query("hash") String hash, @Query("data") String data);

	@GET("/api/v2/{type}/{id}/rating")
	l_2<DoubanDetailRatingDataBeen> getDoubanRating(@Path("type") String type, @Path("id") String id);

	@GET("/api/v2/search/subjects")
	l_2<CalsaLixBeen> searchDouban(@QueryMap Map<String, String> maps);

	@GET("/api/v2/movie/tag")
	l_2<DoubanTypeTagsDataBeen> getMovieTags(@QueryMap Map<String, String> params);

	@GET("/api/v2/{type}/{id}")
	l_2<DoubanDetailDataBeen> getDoubanDetail(@Path("type") String type, @Path("id") String id);


	/**
	 * 获取
	 */
	@GET
	l_2<l0> getUrl(@Url String url);

	/**
	 * Posts the given body to an absolute URL and returns the raw response.
	 */
	@POST
	l_2<l0> postToUrl(@Url String url, @Body j0 requestBody);
}
