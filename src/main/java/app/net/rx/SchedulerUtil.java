package app.net.rx;

import g.a.b0;
import g.a.g0;
import g.a.h0;
import g.a.t0.f_2;

/**
 * 简化 Observable 的调度组合的工具类.
 */
public class SchedulerUtil {

    public static <T> b0<T> applyIoToMain(b0<T> upstream) {
        return upstream.s0(
            new h0<T, T>() {
                @Override
                public g0<T> a(@f_2 b0<T> upstream) {
                    return upstream.J5(g.a.e1.b_2.d())//定义执行的线程
                        .b4(g.a.s0.d.a_2.c());//定义回调的线程
                }
            });
    }

    public static class IoMainTransformer<T> implements h0<T, T> {
        @Override
        public g0<T> a(@f_2 b0<T> upstream) {
            return upstream.J5(g.a.e1.b_2.d())//定义执行的线程
                .b4(g.a.s0.d.a_2.c());//定义回调的线程
        }
    }

}
