/*
 * Reports one ad click to the server as a form post that carries the user's token, the ad id and a
 * signature, then hands the returned reward title and point value to the attached view.
 */
package app.ad.click;

import com.movie.heaven.been.green.AdClickBeen;

import app.prefs.UserSpHelper;
import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.RequestBodyUtil;
import app.net.rx.ResponseTransformers;
import app.util.DeviceUtil;

import java.util.HashMap;

public class AdClickPresenter extends AdClickContract.AdClickPresenterBase {

    @Override
    public void requestAdClick(int id) {

        // The signature combines the stored user id with this ad id; see computeSign.
        String key = computeSign(UserSpHelper.getUserId(), id);

        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSpHelper.getToken());
        params.put("key", key);
        params.put("ad_id", String.valueOf(id));

        // Only responses that pass handleBaseCodeResponse reach onNext, and onNext casts the
        // attached view to AdClickView, so the view must implement it.
        addDisposable(ApiServiceDelegate.getInstance().clickAd(RequestBodyUtil.createFormBody(params))
                .compose(ResponseTransformers.handleBaseCodeResponse())
                .subscribeWith(new CommonSubscriber<AdClickBeen>(view) {
                    @Override
                    public void onNext(AdClickBeen adClickBeen) {
                        ((AdClickContract.AdClickView) AdClickPresenter.this.view).onAdClickReturned(adClickBeen.getTitle(), adClickBeen.getPoint_value());
                    }
                }));

    }

    // 签名：用户id:广告id:盐
    public String computeSign(String user_id, int ad_id) {
        // For user "42" and ad 7 the input is "42:7:" followed by the fixed salt; the bytes from
        // DeviceUtil.encode become a String in the platform default charset.
        String key = user_id + ":" + ad_id + ":YOUR_SIGN_SALT";
        return new String(DeviceUtil.encode(key));
    }

}
