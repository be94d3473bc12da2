/*
 * Plain data holder for one navigation site: title, url and extend2 are stored as given with no
 * checks, so each stays null until its setter runs.
 */
package com.movie.heaven.been.nav;

/**
 * Site in a navigation channel; extend2 is the User-Agent the browser opens it with.
 */
public class NavDetailBeen {
    private String title;
    private String url;
    private String extend2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }
}
