/*
 * Serializable container for a sign-in screen: two Double amounts, a signed-in flag, and three
 * lists carrying day entries, task entries and double-reward entries. It has accessors only;
 * nothing here computes the remaining amount from the total.
 */
package com.movie.heaven.been.box.sign;

import java.io.Serializable;
import java.util.List;

public class SignActivityApiBean implements Serializable {
    /**
     * Double wrappers stay null until set, so unboxing an unset value throws NullPointerException.
     */
    private Double maxReceive;//总金额
    private Double remainingReceive;//剩余金额
    /**
     * The accessors take the bean form isSignIn() and setSignIn().
     */
    private boolean isSignIn;//是否已经签到，默认false
    /**
     * Lists are stored by reference as passed in, so later changes to the caller's list show
     * through the getter.
     */
    private List<SignActivityDayBean> signInCalendar;//每天签到信息集合
    private List<SignActivityTaskBean> taskLists;//任务信息集合
    private List<SignActivityDoubleBean> doubleRedLists;//双倍红包信息集合

    public Double getMaxReceive() {
        return this.maxReceive;
    }

    public Double getRemainingReceive() {
        return this.remainingReceive;
    }

    public boolean isSignIn() {
        return this.isSignIn;
    }

    public List<SignActivityDayBean> getSignInCalendar() {
        return this.signInCalendar;
    }

    public List<SignActivityTaskBean> getTaskLists() {
        return this.taskLists;
    }

    public List<SignActivityDoubleBean> getDoubleRedLists() {
        return this.doubleRedLists;
    }

    public void setMaxReceive(Double maxReceive) {
        this.maxReceive = maxReceive;
    }

    public void setRemainingReceive(Double remainingReceive) {
        this.remainingReceive = remainingReceive;
    }

    public void setSignIn(boolean signIn) {
        isSignIn = signIn;
    }

    public void setSignInCalendar(List<SignActivityDayBean> signInCalendar) {
        this.signInCalendar = signInCalendar;
    }

    public void setTaskLists(List<SignActivityTaskBean> taskLists) {
        this.taskLists = taskLists;
    }

    public void setDoubleRedLists(List<SignActivityDoubleBean> doubleRedLists) {
        this.doubleRedLists = doubleRedLists;
    }
}
