/*
 * Mutable record of one search source's progress, keyed by a plugin key string. It tracks the
 * current page, whether a response arrived, whether the page or the whole search has ended, and an
 * error count. The single constructor sets all six fields together, and the setters then change
 * them one at a time without validating page or count.
 */
package com.movie.heaven.been.search;

public class SearchStateTagBean {

    private String pluginKey;
    private int page;
    private boolean isresponse;
    private boolean isPageEnd;
    /**
     * The count is stored exactly as given; nothing in this class increments or bounds it.
     */
    private int errorCount;
    private boolean isEnd;


    public SearchStateTagBean(String pluginKey, int page, boolean isresponse, boolean isPageEnd, int errorCount, boolean isEnd) {
        this.pluginKey = pluginKey;
        this.page = page;
        this.isresponse = isresponse;
        this.isPageEnd = isPageEnd;
        this.errorCount = errorCount;
        this.isEnd = isEnd;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getPage() {
        return page;
    }

    public String getPluginKey() {
        return pluginKey;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isIsresponse() {
        return isresponse;
    }

    public boolean isPageEnd() {
        return isPageEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setIsresponse(boolean isresponse) {
        this.isresponse = isresponse;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageEnd(boolean pageEnd) {
        isPageEnd = pageEnd;
    }

    public void setPluginKey(String pluginKey) {
        this.pluginKey = pluginKey;
    }
}
