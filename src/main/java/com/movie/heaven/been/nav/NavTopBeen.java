/*
 * Plain mutable holder for a top navigation item with a value, a title and a start and end colour
 * string. It has only the implicit no-argument constructor, so every field stays null until its
 * setter runs.
 */
package com.movie.heaven.been.nav;

public class NavTopBeen {

    private String value;
    private String title;
    private String start_color;
    private String end_color;

    public String getEnd_color() {
        return end_color;
    }

    public String getStart_color() {
        return start_color;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setEnd_color(String end_color) {
        this.end_color = end_color;
    }

    public void setStart_color(String start_color) {
        this.start_color = start_color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
