/*
 * Plain holder for one task: an id, a message text, a Double reward, an execution limit and
 * remaining count, and two flags for received and carried out.
 */
package com.movie.heaven.been.box.sign;

public class SignActivityTaskBean {
    private int taskId;//任务ID
    private String msgString;//任务具体信息
    /**
     * Boxed Double, so an unset reward is null rather than 0.0.
     */
    private Double rewardMoney;//任务奖励
    private int limit;//任务执行上限
    /**
     * over is stored separately from limit; nothing here recomputes or bounds it.
     */
    private int over;//任务执行剩余次数
    private boolean isReceive;//是否已经领取 默认false
    /**
     * Although the comment speaks of 1 and 0, the field is a boolean: true when carried out, false
     * otherwise.
     */
    private boolean isCarryOut;//1已经执行0未执行

    public int getTaskId() {
        return this.taskId;
    }

    public String getMsgString() {
        return this.msgString;
    }

    public Double getRewardMoney() {
        return this.rewardMoney;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getOver() {
        return this.over;
    }

    public boolean isReceive() {
        return this.isReceive;
    }

    public boolean isCarryOut() {
        return this.isCarryOut;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setMsgString(String msgString) {
        this.msgString = msgString;
    }

    public void setRewardMoney(Double rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public void setCarryOut(boolean carryOut) {
        isCarryOut = carryOut;
    }
}
