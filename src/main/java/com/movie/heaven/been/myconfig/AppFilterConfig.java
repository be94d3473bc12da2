/*
 * Holds three strings, onlyType, name and type, with plain getters and setters. Each starts null,
 * and nothing in this class relates one to another.
 */
package com.movie.heaven.been.myconfig;

public class AppFilterConfig {
    private String onlyType;
    private String name;
    private String type;

    
    public String getName() {
        return name;
    }

    
    public String getOnlyType() {
        return onlyType;
    }

    
    public String getType() {
        return type;
    }

    
    public void setName(String name) {
        this.name = name;
    }

    
    public void setOnlyType(String onlyType) {
        this.onlyType = onlyType;
    }

    
    public void setType(String type) {
        this.type = type;
    }
}
