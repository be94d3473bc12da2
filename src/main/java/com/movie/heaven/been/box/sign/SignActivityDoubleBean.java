/*
 * Plain holder for one double-reward entry: a day number and date, an unlock flag, and two number
 * and limit pairs, one for clock-ins and one for finished tasks.
 */
package com.movie.heaven.been.box.sign;

public class SignActivityDoubleBean {
    private int day;
    /**
     * Unlock state is stored as given; nothing here derives it from the counts below.
     */
    private boolean isUnlock;//以解锁
    /**
     * Each count sits next to its limit, e.g. clockInNumber 3 with clockInLimit 5; no check keeps
     * a count at or below its limit.
     */
    private int clockInNumber;
    private int clockInLimit;
    private int taskOverNumber;
    private int taskOverLimit;
    private String date;

    public int getDay() {
        return day;
    }

    public boolean isUnlock() {
        return isUnlock;
    }

    public int getClockInNumber() {
        return clockInNumber;
    }

    public int getClockInLimit() {
        return clockInLimit;
    }

    public int getTaskOverNumber() {
        return taskOverNumber;
    }

    public int getTaskOverLimit() {
        return taskOverLimit;
    }

    public String getDate() {
        return date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public void setClockInNumber(int clockInNumber) {
        this.clockInNumber = clockInNumber;
    }

    public void setClockInLimit(int clockInLimit) {
        this.clockInLimit = clockInLimit;
    }

    public void setTaskOverNumber(int taskOverNumber) {
        this.taskOverNumber = taskOverNumber;
    }

    public void setTaskOverLimit(int taskOverLimit) {
        this.taskOverLimit = taskOverLimit;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
