/*
 * Holds one history record as plain fields with getters, setters and a readable toString. It has
 * no behaviour beyond storing and returning values. It offers a full-argument constructor and a
 * no-argument one, so it can be built in one step or filled field by field through the setters.
 */
package com.movie.heaven.been.greendao;

public class SnifferHistoryDBBeen {
    /**
     * Declared as a boxed Long so it can be null, unlike the primitive fields below.
     */
    private Long id;
    private String title;
    private String type;
    private String doubanId;
    private String imgUrl;


    private String groupId;
    private String groupTitle;

    private String itemTitle;
    private String sourceUrl;
    private String playTypeString;
    private String subtitle;
    /**
     * The primitive fields default to 0 when the no-argument constructor is used and cannot hold
     * null.
     */
    private long time;
    private int duration;
    private int progress;

    /**
     * Arguments are taken in field declaration order, so a caller must pass each String in its
     * exact position. The compiler cannot catch two swapped String arguments.
     */
    public SnifferHistoryDBBeen(Long id, String title, String type, String doubanId, String imgUrl, String groupId, String groupTitle, String itemTitle, String sourceUrl, String playTypeString, String subtitle, long time, int duration, int progress) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.doubanId = doubanId;
        this.imgUrl = imgUrl;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
        this.itemTitle = itemTitle;
        this.sourceUrl = sourceUrl;
        this.playTypeString = playTypeString;
        this.subtitle = subtitle;
        this.time = time;
        this.duration = duration;
        this.progress = progress;
    }

    public String getDoubanId() {
        return doubanId;
    }

    public int getDuration() {
        return duration;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getPlayTypeString() {
        return playTypeString;
    }

    public int getProgress() {
        return progress;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDoubanId(String doubanId) {
        this.doubanId = doubanId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setPlayTypeString(String playTypeString) {
        this.playTypeString = playTypeString;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves every object field null and every primitive field 0 until the setters are called.
     */
    public SnifferHistoryDBBeen() {
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while id, time, duration and progress appear
        // bare. A null String prints as 'null' inside quotes.
        return "SnifferHistoryDBBeen{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", doubanId='" + doubanId + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", itemTitle='" + itemTitle + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", playTypeString='" + playTypeString + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", time=" + time +
                ", duration=" + duration +
                ", progress=" + progress +
                '}';
    }
}
