/*
 * A plain holder for six strings: a content, title and URL for a "Session" target and the same
 * three for a "Timeline" target. Each field has only a getter and a setter, with no checks or
 * defaults.
 */
package com.movie.heaven.been;

public class BoxShareTextBean {

    private String SessionContent;
    private String SessionTitle;
    private String SessionUrl;
    private String TimelineContent;
    private String TimelineTitle;
    private String TimelineUrl;

    public String getSessionContent() {
        return SessionContent;
    }

    public String getSessionTitle() {
        return SessionTitle;
    }

    public String getSessionUrl() {
        return SessionUrl;
    }

    public String getTimelineContent() {
        return TimelineContent;
    }

    public String getTimelineTitle() {
        return TimelineTitle;
    }

    public String getTimelineUrl() {
        return TimelineUrl;
    }

    public void setSessionContent(String SessionContent) {
        this.SessionContent = SessionContent;
    }

    public void setSessionTitle(String SessionTitle) {
        this.SessionTitle = SessionTitle;
    }

    public void setSessionUrl(String SessionUrl) {
        this.SessionUrl = SessionUrl;
    }

    public void setTimelineContent(String TimelineContent) {
        this.TimelineContent = TimelineContent;
    }

    public void setTimelineTitle(String TimelineTitle) {
        this.TimelineTitle = TimelineTitle;
    }

    public void setTimelineUrl(String TimelineUrl) {
        this.TimelineUrl = TimelineUrl;
    }
}
