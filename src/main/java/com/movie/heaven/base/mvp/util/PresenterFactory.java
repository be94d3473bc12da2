/*
 * Creates a presenter by reflection, taking its class from a type argument on the owner's
 * superclass.
 */
package com.movie.heaven.base.mvp.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按界面类声明的泛型参数创建 Presenter
 */
public class PresenterFactory {

    /**
     * 取 owner 所属类直接父类的第 index 个泛型参数并用无参构造创建。
     * 父类没有写泛型（raw）时返回 null（界面不用 Presenter）；参数不是具体类或不能实例化时抛出异常，由调用方处理。
     */
    public static Object create(Object owner, int index) throws Exception {
        Type superclass = owner.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        // index counts from 0 in declaration order, so for Foo extends Base<P, T> index 0 gives P.
        // Only the direct superclass is read, so a class whose parent is not generic gets null.
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[index];
        return ((Class<?>) type).getDeclaredConstructor().newInstance();
    }
}
