/*
 * Holds one navigation-site entry: a display title, an int logo value and a URL. All three are set
 * in the constructor and can be changed later through plain setters that do no checks.
 */
package com.movie.heaven.been.nav;

public class NavSiteBeen {

    private String title;
    private int logo;
    private String url;

    public NavSiteBeen(String title, int logo, String url) {
        this.title = title;
        this.logo = logo;
        this.url = url;
    }

    public int getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
