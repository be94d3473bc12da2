/*
 * Called once per accepted search, after the search dialog has been dismissed.
 */
package com.movie.heaven.widget.search.custom;

/**
 * 搜索弹窗确认后的回调，参数是去掉首尾空白的输入
 */
public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}
