/*
 * Holds a notice text and two display flags. No field has an initializer, so until the setters run
 * the text is null and both flags are false, the Java defaults.
 */
package com.movie.heaven.been.myconfig;

public class AppMineConfig {
    private String notice_text;
    private boolean is_agent_show;
    private boolean is_reward_show;

    
    public String getNotice_text() {
        return notice_text;
    }

    
    public boolean isIs_agent_show() {
        return is_agent_show;
    }

    
    public boolean isIs_reward_show() {
        return is_reward_show;
    }

    
    public void setIs_agent_show(boolean is_agent_show) {
        this.is_agent_show = is_agent_show;
    }

    
    public void setIs_reward_show(boolean is_reward_show) {
        this.is_reward_show = is_reward_show;
    }

    
    public void setNotice_text(String notice_text) {
        this.notice_text = notice_text;
    }
}
