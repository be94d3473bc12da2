/*
 * Declares the game-box endpoints as form-encoded POST requests. Each takes one field map and
 * answers with a BaseCodeBeen envelope. Endpoints that return data carry its type as the
 * envelope's type parameter. Action endpoints use the raw BaseCodeBeen, and ApiClient hands that
 * back without unwrapping, so the caller reads the code itself. The proxy is built by ApiClient
 * against whatever base URL is current.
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

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 游戏盒子接口（后端 /api/v1/...，与 /api/v1/member/bindCode 同一风格）。
 * 参数都是 ParamsSigner.sign 过的表单；返回都包在 BaseCodeBeen 里，由 ApiClient 拆包。
 */
public interface BoxApi {

    /**
     * Every path starts with '/', so Retrofit resolves it against the host root and drops any path
     * segment in the base URL. A null map, or a null value inside it, makes Retrofit fail the call
     * before it is sent.
     */
    @FormUrlEncoded
    @POST("/api/v1/member/wxLogin")
    Flowable<BaseCodeBeen<BoxLoginBean>> wxLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/member/info")
    Flowable<BaseCodeBeen<BoxMineTopUserBean>> getUserInfo(@FieldMap Map<String, String> map);

    /**
     * The data is a bare list of BoxPlayingItem, not the enclosing BoxMineLatelyPlayingBean, so
     * ApiClient emits the list directly.
     */
    @FormUrlEncoded
    @POST("/api/v1/member/latelyPlaying")
    Flowable<BaseCodeBeen<List<BoxMineLatelyPlayingBean.BoxPlayingItem>>> getLatelyPlaying(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/member/kefu")
    Flowable<BaseCodeBeen<BoxKefuQQ>> getKefuQQ(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/game/index")
    Flowable<BaseCodeBeen<BoxIndexApiBean>> getBoxIndex(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/game/more")
    Flowable<BaseCodeBeen<BoxMoreGameApiBean>> getMoreGames(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/game/rank")
    Flowable<BaseCodeBeen<BoxRankListApiBean>> getBoxRankList(@FieldMap Map<String, String> map);

    /**
     * 我的页的签到弹窗
     */
    @FormUrlEncoded
    @POST("/api/v1/sign/pop")
    Flowable<BaseCodeBeen<BoxSignBean>> getSignPopInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/sign/info")
    Flowable<BaseCodeBeen<SignActivityApiBean>> getSignInfo(@FieldMap Map<String, String> map);

    /**
     * Unlike makeUpSign and receiveTaskReward, this endpoint types its envelope with
     * SignToDayBean, so the result of today's sign-in arrives inside data.
     */
    @FormUrlEncoded
    @POST("/api/v1/sign/today")
    Flowable<BaseCodeBeen<SignToDayBean>> signToday(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/sign/makeUp")
    Flowable<BaseCodeBeen> makeUpSign(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/sign/taskReward")
    Flowable<BaseCodeBeen> receiveTaskReward(@FieldMap Map<String, String> map);

    /**
     * 激励视频开始前登记，type 为 welfare / sign / sign_task
     */
    @FormUrlEncoded
    @POST("/api/v1/video/before")
    Flowable<BaseCodeBeen<BoxVideoBeforeBean>> videoBefore(@FieldMap Map<String, String> map);

    /**
     * Returns only the envelope; ApiClient also exposes this endpoint under the name
     * reportVideoReward.
     */
    @FormUrlEncoded
    @POST("/api/v1/video/after")
    Flowable<BaseCodeBeen> videoAfter(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/welfare/info")
    Flowable<BaseCodeBeen<BoxRedDuoBaoApiBean>> getRedDuoBaoInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/welfare/claim")
    Flowable<BaseCodeBeen<BoxRedDuoBaoLingqv>> claimRedDuoBao(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/money/log")
    Flowable<BaseCodeBeen<BoxHongbaoBean>> getHongbaoList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/money/withdrawInfo")
    Flowable<BaseCodeBeen<BoxTixianBean>> getWithdrawInfo(@FieldMap Map<String, String> map);

    /**
     * An action endpoint: the envelope, with its code and message, is the whole result passed back
     * by ApiClient.
     */
    @FormUrlEncoded
    @POST("/api/v1/money/withdraw")
    Flowable<BaseCodeBeen> withdraw(@FieldMap Map<String, String> map);

    /**
     * The data is a bare list of BoxShareBean, and ApiClient unwraps it into a list Flowable.
     */
    @FormUrlEncoded
    @POST("/api/v1/share/list")
    Flowable<BaseCodeBeen<List<BoxShareBean>>> getBoxShareList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/share/submit")
    Flowable<BaseCodeBeen> submitBoxShare(@FieldMap Map<String, String> map);
}
