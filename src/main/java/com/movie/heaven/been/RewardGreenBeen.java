/*
 * A mutable holder of three int amounts, money, integral and experience, each starting at 0 and
 * set on its own, with toString printing all three for logging.
 */
package com.movie.heaven.been;

public class RewardGreenBeen {
    /**
     * Plain ints with no bounds checks, so negative or any other values are stored as given.
     */
    private int money = 0;
    private int integral = 0;
    private int experience = 0;

    public int getExperience() {
        return experience;
    }

    public int getIntegral() {
        return integral;
    }

    public int getMoney() {
        return money;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "RewardGreenBeen{" +
                "money=" + money +
                ", integral=" + integral +
                ", experience=" + experience +
                '}';
    }
}
