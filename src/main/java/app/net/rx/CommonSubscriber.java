/*
 * Base subscriber for request flows. It brackets a request with an optional MvpView's loading
 * state and turns any error into an ApiException carrying a code and a user-facing message.
 * Loading starts in the constructor, so it begins when the subscriber is created, not when it
 * subscribes. Subclasses override onNext and onError and call super first, so the loading state
 * stops and the error is logged and forwarded.
 */
package app.net.rx;

import com.movie.heaven.been.base.ApiException;
import com.movie.heaven.been.base.EventMessage;

import app.presenter.base.EventBusUtils;
import app.presenter.base.MvpView;
import app.prefs.UserSpHelper;
import app.util.LogUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * 统一处理网络请求返回的错误情况
 */

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private static final String TAG = "CommonSubscriber";

    /**
     * Positive codes match server or HTTP statuses. Negative codes are local classifications used
     * by convertException.
     */
    public static final int RESULT_CODE_SUCCEED = 200;
    public static final int AUTO_ERROR = 400;
    public static final int HTTP_ERROR = -100;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int UNAUTHORIZED = 403;
    public static final int NOT_FOUND = 404;
    public static final int UN_KNOWN_CODE = -101;
    public static final int TIME_OUT = -102;
    public static final int AES_DECODE_ERROR = -103;
    public static final int GSON_TYPE = -104;
    /**
     * May be null. When it is, every view callback is skipped, as with the config requests that
     * pass null.
     */
    private MvpView mView;

    /**
     * 是否将错误回调给 mView，默认为true
     */
    private boolean isCallbackError = true;

    public CommonSubscriber(MvpView mView) {
        this.mView = mView;
        if (mView != null) {
            mView.onStartLoad();
        }
    }

    public CommonSubscriber(MvpView mView, boolean isCallbackError) {
        this.mView = mView;
        this.isCallbackError = isCallbackError;
        if (mView != null) {
            mView.onStartLoad();
        }
    }

    /**
     * 将Exception转换为ApiException
     */
    public static ApiException convertException(Throwable e) {
        // Server codes carried by an ApiException get their own message. An HttpException maps to
        // HTTP_ERROR whatever its status. Timeouts and refused connections map to TIME_OUT, and
        // anything else maps to UN_KNOWN_CODE. For example, a SocketTimeoutException becomes -102
        // with the timeout message.
        ApiException apiException;
        int code;
        String msg;

        if (e instanceof ApiException) {
            //服务器返回错误
            ApiException cause = (ApiException) e;
            code = cause.getCode();

            switch (cause.getCode()) {
                case GSON_TYPE:
                    // GSON_TYPE, AES_DECODE_ERROR and AUTO_ERROR keep the server's own message.
                    // Every other code gets a fixed text.
                    msg = cause.getMessage();
                    break;

                case AES_DECODE_ERROR:
                    msg = cause.getMessage();
                    break;

                case AUTO_ERROR:
                    msg = cause.getMessage();
                    break;
                case 0:
                    msg = "未知错误";
                    break;
                case INTERNAL_SERVER_ERROR:
                    msg = "服务器错误500";
                    break;
                case NOT_FOUND:
                    msg = "服务器错误404";
                    break;
                case UNAUTHORIZED:
                    // Converting a 403 is not side-effect free. Each conversion logs the user out
                    // and posts sticky code 3 before the message is built.
                    UserSpHelper.logout();
                    EventMessage.getInstance().putMessage(3);
                    //触发事件提示前端退出和提示
                    EventBusUtils.postSticky(EventMessage.getInstance());
                    msg = "账号失效，请重新登录！";
                    break;
                default:
                    msg = "服务器错误 请稍后再试";
                    break;
            }

        } else if (e instanceof HttpException) {
            // The actual HTTP status is discarded here; every HttpException reports -100.
            code = CommonSubscriber.HTTP_ERROR;
            msg = "网络错误504，请重试";

        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            code = CommonSubscriber.TIME_OUT;
            msg = "请求超时，请重试";
        } else {
            code = CommonSubscriber.UN_KNOWN_CODE;
            msg = "网络错误，请重试";
        }
        apiException = new ApiException(code, msg);
        return apiException;
    }

    /**
     * Loading stops on each item. Flows built by ResponseTransformers emit at most one item.
     */
    @Override
    public void onNext(T t) {
        if (mView != null) {
            mView.onStopLoad();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (mView != null) {
            mView.onStopLoad();
        }
        ApiException exception = convertException(error);
        if (isCallbackError) {
            if (mView != null) {
                mView.onError(exception.getCode(), exception.getMessage());
            }
        }
        LogUtil.logErrorWithTag(
            TAG,
            "请求错误：" + exception.getCode() + "----" + exception.getMessage() + "----" + error
                .getMessage());
    }

    /**
     * Nothing happens on completion; the loading state is cleared in onNext or onError instead.
     */
    @Override
    public void onComplete() {
    }
}
