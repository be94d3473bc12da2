/*
 * Lets PageHelper ask its owner to reload the data or fetch more.
 */
package app.page;

public interface PageCallback {
    /**
     * 刷新后的回调
     */
    void onRefresh();
    /**
     * 加载更多
     */
    void onLoadMore();
}
