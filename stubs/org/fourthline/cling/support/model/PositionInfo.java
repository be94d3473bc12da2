// Stand-in for Cling support (org.fourthline.cling.support, not served here): PositionInfo of a renderer's track.
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final String trackURI;
    private final String trackMetaData;
    private final String trackDuration;
    private final String relTime;

    /**
     * Takes four strings in this order, unlike Cling, whose constructor takes track number,
     * duration, metadata, URI, relative and absolute time, and counters.
     */
    public PositionInfo(String trackURI, String trackMetaData, String trackDuration, String relTime) {
        this.trackURI = trackURI;
        this.trackMetaData = trackMetaData;
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    public String getTrackURI() {
        return trackURI;
    }

    public String getTrackMetaData() {
        return trackMetaData;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }
}
