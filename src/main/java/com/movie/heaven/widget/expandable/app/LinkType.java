package com.movie.heaven.widget.expandable.app;

/**
 * ExpandableTextView 里被点击的链接类型
 */
public enum LinkType {
    //自定义链接 [标题](值)
    SELF
}
