package app.net.rx;

import com.movie.heaven.been.base.ApiException;
import com.movie.heaven.been.base.BaseCodeBeen;

import g.a.l_2;
import g.a.n_2;
import g.a.o_2;
import g.a.r;

/**
 * 拦截错误请求,统一转化数据。
 */
public class ResponseTransformers {

    /**
     * 将数据包装成 Flowable 对象。
     */
    public static l_2 toObservable(Object obj) {
        return wrapInObservable(obj);
    }

    private static <T> l_2<T> wrapInObservable(final T obj) {
        return l_2.w1(new o_2<T>() {
            @Override
            public void a(final n_2<T> emitter) throws Exception {
                try {
                    emitter.onNext(obj);
                    emitter.onComplete();
                } catch (Exception ex) {
                    emitter.onError(ex);
                    emitter.onComplete();
                }
            }
        }, g.a.b_2.BUFFER);
    }

    /**
     * 处理 BaseCodeBeen 类型的响应：code 为 200 时发出 data，否则发出 ApiException。
     */
    public static <T> r<BaseCodeBeen<T>, T> handleBaseCodeResponse() {
        return
            new r<BaseCodeBeen<T>, T>() {
                @Override
                public o.g.c_2<T> b(l_2<BaseCodeBeen<T>> upstream) {
                    return upstream.r2(
                        new g.a.x0.o_2<BaseCodeBeen<T>, o.g.c_2<T>>() {
                            @Override
                            public o.g.c_2<T> apply(BaseCodeBeen<T> response) throws Exception {
                                if (response.getCode() == CommonSubscriber.RESULT_CODE_SUCCEED) {
                                    return toObservable(response.getData());
                                }
                                //服务器端定义的错误码
                                return l_2.l2(new ApiException(response.getCode(), response.getMessage()));
                            }
                        });
                }
            };
    }

    public static <T> r<T, T> applySchedulers() {
        return new r<T, T>() {
            @Override
            public o.g.c_2<T> b(l_2<T> tObservable) {
                return tObservable.l6(g.a.e1.b_2.d())//定义执行的线程
                    .l4(g.a.s0.d.a_2.c());//定义回调的线程
            }
        };
    }


}
