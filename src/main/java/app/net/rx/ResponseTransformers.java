/*
 * RxJava helpers for request flows. handleBaseCodeResponse unwraps a BaseCodeBeen into its data or
 * fails with the server's code. applySchedulers runs the upstream work on the io scheduler and
 * delivers results on the main thread, where CommonSubscriber can update views.
 */
package app.net.rx;

import com.movie.heaven.been.base.ApiException;
import com.movie.heaven.been.base.BaseCodeBeen;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 拦截错误请求,统一转化数据。
 */
public class ResponseTransformers {

    /**
     * 将数据包装成 Flowable 对象。
     */
    public static Flowable toObservable(Object obj) {
        // The raw Flowable return type leaves the element type unchecked for callers.
        return wrapInObservable(obj);
    }

    private static <T> Flowable<T> wrapInObservable(final T obj) {
        // Emits the single value and then completes, buffering if downstream is slow. In RxJava 2
        // a null value becomes a NullPointerException error, which CommonSubscriber reports as
        // UN_KNOWN_CODE.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(final FlowableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(obj);
                    emitter.onComplete();
                } catch (Exception ex) {
                    emitter.onError(ex);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 处理 BaseCodeBeen 类型的响应：code 为 200 时发出 data，否则发出 ApiException。
     */
    public static <T> FlowableTransformer<BaseCodeBeen<T>, T> handleBaseCodeResponse() {
        return
            new FlowableTransformer<BaseCodeBeen<T>, T>() {
                @Override
                public Publisher<T> apply(Flowable<BaseCodeBeen<T>> upstream) {
                    return upstream.flatMap(
                        new Function<BaseCodeBeen<T>, Publisher<T>>() {
                            @Override
                            public Publisher<T> apply(BaseCodeBeen<T> response) throws Exception {
                                // Only code 200 passes data downstream. Any other code becomes an
                                // ApiException with the server's code and message, so a 403 here
                                // leads convertException to log the user out.
                                if (response.getCode() == CommonSubscriber.RESULT_CODE_SUCCEED) {
                                    return toObservable(response.getData());
                                }
                                //服务器端定义的错误码
                                return Flowable.error(new ApiException(response.getCode(), response.getMessage()));
                            }
                        });
                }
            };
    }

    /**
     * subscribeOn moves subscription and upstream work to io. observeOn moves onNext and onError
     * to the main thread, so subscriber callbacks may touch views.
     */
    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> tObservable) {
                return tObservable.subscribeOn(Schedulers.io())//定义执行的线程
                    .observeOn(AndroidSchedulers.mainThread());//定义回调的线程
            }
        };
    }


}
