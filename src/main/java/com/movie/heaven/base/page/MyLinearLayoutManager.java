/*
 * LinearLayoutManager subclass that adds no behaviour; both constructors pass orientation and
 * reverse layout unchanged to the library class.
 */
package com.movie.heaven.base.page;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 列表统一使用的 LinearLayoutManager
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
