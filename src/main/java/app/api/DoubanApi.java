/*
 * Declares Retrofit endpoints read as Flowable streams; each request runs only when its Flowable
 * is subscribed. Paths beginning with a slash resolve against the host root of the Retrofit
 * instance's base URL. getUrl and postToUrl instead take a full address that replaces the base
 * URL.
 */
package app.api;

import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.douban.DoubanDetailRatingDataBeen;
import com.movie.heaven.been.douban.DoubanFindVideoTagsData;
import com.movie.heaven.been.douban.DoubanSearchBeen;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface DoubanApi {

	/**
	 * The type value is URL-encoded into the path; for example, type "movie" gives
	 * /api/v2/movie/recommend. Map entries become query parameters, and a null key or value in the
	 * map makes Retrofit throw.
	 */
	@GET("/api/v2/{type}/recommend")
	Flowable<DoubanFindVideoTagsData> getRecommendVideos(@Path("type") String type, @QueryMap Map<String, String> maps);

	/**
	 * A null app, hash or data argument is left out of the query string rather than sent as an
	 * empty value.
	 */
	@GET("/group/app/api/get_configs")
	Flowable<BaseCodeBeen<List<BaseConfigBeen>>> getConfigs(@Query("app") String app, @Query("hash") String hash, @Query("data") String data);


	/**
	 * Returns the raw ResponseBody body, so the caller parses the response itself.
	 */
	@GET("/group/app/api/get_version")
	Flowable<ResponseBody> getVersion(@Query("app") String app, @Query("hash") String hash, @Query("data") String data);

	/**
	 * Both path segments are filled by position name, so type "tv" and id "123" request
	 * /api/v2/tv/123/rating.
	 */
	@GET("/api/v2/{type}/{id}/rating")
	Flowable<DoubanDetailRatingDataBeen> getDoubanRating(@Path("type") String type, @Path("id") String id);

	@GET("/api/v2/search/subjects")
	Flowable<DoubanSearchBeen> searchDouban(@QueryMap Map<String, String> maps);

	@GET("/api/v2/movie/tag")
	Flowable<DoubanTypeTagsDataBeen> getMovieTags(@QueryMap Map<String, String> params);

	@GET("/api/v2/{type}/{id}")
	Flowable<DoubanDetailDataBeen> getDoubanDetail(@Path("type") String type, @Path("id") String id);


	/**
	 * 获取
	 */
	@GET
	Flowable<ResponseBody> getUrl(@Url String url);

	/**
	 * The caller supplies both the full address and the body, including the body's content type.
	 */
	@POST
	Flowable<ResponseBody> postToUrl(@Url String url, @Body RequestBody requestBody);
}
