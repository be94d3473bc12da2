/*
 * Holds one configuration string and stores it exactly as given, so callers split it into tab
 * names themselves.
 */
package com.movie.heaven.been.myconfig;

/**
 * Config index_daily_play_list_fragment: tab holds the tab names separated by '|'.
 */
public class IndexDailyPlaylistTabFragmentBeen {
    private String tab;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
