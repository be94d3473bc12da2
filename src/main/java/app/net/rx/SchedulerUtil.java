/*
 * Applies the same io-then-main thread switch as ResponseTransformers.applySchedulers, but for
 * Observable rather than Flowable. It offers a direct wrapper and a reusable transformer.
 */
package app.net.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

/**
 * 简化 Observable 的调度组合的工具类.
 */
public class SchedulerUtil {

    /**
     * Builds a new transformer on every call and returns the scheduled Observable directly.
     */
    public static <T> Observable<T> applyIoToMain(Observable<T> upstream) {
        return upstream.compose(
            new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                    return upstream.subscribeOn(Schedulers.io())//定义执行的线程
                        .observeOn(AndroidSchedulers.mainThread());//定义回调的线程
                }
            });
    }

    /**
     * Reusable form for compose(); one instance can be shared across streams of the same type.
     */
    public static class IoMainTransformer<T> implements ObservableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())//定义执行的线程
                .observeOn(AndroidSchedulers.mainThread());//定义回调的线程
        }
    }

}
