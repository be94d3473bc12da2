/*
 * RecyclerView that reports vertical scroll direction to one optional listener after each scroll
 * step. Horizontal movement is ignored, and a step with dy of 0 calls neither method.
 */
package com.movie.heaven.base.page;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表：滑动时把方向告诉 ScrollListener（首页用来显示/隐藏底部导航）
 */
public class GlideRecyclerView extends RecyclerView {

    private ScrollListener scrollListener;

    public GlideRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // With no listener set, the view scrolls normally and reports nothing.
        if (scrollListener == null) {
            return;
        }
        // dy < 0：内容往回滚（手指下滑）；dy > 0：往下看
        if (dy < 0) {
            scrollListener.onScrollUp();
        } else if (dy > 0) {
            scrollListener.onScrollDown();
        }
    }

    /**
     * Called once per scroll step, possibly many times during one fling, so implementations
     * receive repeated calls for the same direction.
     */
    public interface ScrollListener {
        void onScrollUp();

        void onScrollDown();
    }
}
