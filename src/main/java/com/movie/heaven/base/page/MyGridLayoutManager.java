/*
 * GridLayoutManager subclass that adds no behaviour; its constructors pass span count, orientation
 * and reverse layout straight to the library class.
 */
package com.movie.heaven.base.page;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 列表统一使用的 GridLayoutManager
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
