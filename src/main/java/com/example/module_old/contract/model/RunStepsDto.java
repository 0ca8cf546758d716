/*
 * Stores five int values and one double for a step-related record, each behind a plain getter and
 * setter, with no checks and no ordering between calls.
 */
package com.example.module_old.contract.model;

public class RunStepsDto {

    /**
     * is_popup is an int, not a boolean, so any integer is accepted; its accessors keep the
     * underscore as getIs_popup and setIs_popup.
     */
    private int is_popup;
    private int receiveGold;
    private int stepsLimit;
    private int healthStepNum;
    private int goldType;
    /**
     * healthKL is the only fractional field and defaults to 0.0, while the int fields default to
     * 0.
     */
    private double healthKL;

    public int getIs_popup() {
        return is_popup;
    }

    public void setIs_popup(int is_popup) {
        this.is_popup = is_popup;
    }

    public double getHealthKL() {
        return healthKL;
    }

    public void setHealthKL(double healthKL) {
        this.healthKL = healthKL;
    }

    public int getReceiveGold() {
        return receiveGold;
    }

    public void setReceiveGold(int receiveGold) {
        this.receiveGold = receiveGold;
    }

    public int getStepsLimit() {
        return stepsLimit;
    }

    public void setStepsLimit(int stepsLimit) {
        this.stepsLimit = stepsLimit;
    }

    public int getHealthStepNum() {
        return healthStepNum;
    }

    public void setHealthStepNum(int healthStepNum) {
        this.healthStepNum = healthStepNum;
    }

    public int getGoldType() {
        return goldType;
    }

    public void setGoldType(int goldType) {
        this.goldType = goldType;
    }
}
