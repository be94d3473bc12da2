/*
 * Plain ImageView subclass with only the inflation constructor, so it can be created from XML but
 * not from code.
 */
package com.movie.heaven.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像图片（排行榜里自己的头像），代码只把它当 ImageView 加载图片
 */
public class NiceImageView extends ImageView {

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
