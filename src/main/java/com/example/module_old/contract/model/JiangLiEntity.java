/*
 * Holds two int counts, each with a getter and setter; both start at 0, so a zero value cannot be
 * told apart from one that was never set.
 */
package com.example.module_old.contract.model;

public class JiangLiEntity {
    private int availableGoldCount;
    private int availableWpackageCount;

    public int getAvailableGoldCount() {
        return availableGoldCount;
    }

    public void setAvailableGoldCount(int availableGoldCount) {
        this.availableGoldCount = availableGoldCount;
    }

    public int getAvailableWpackageCount() {
        return availableWpackageCount;
    }

    public void setAvailableWpackageCount(int availableWpackageCount) {
        this.availableWpackageCount = availableWpackageCount;
    }

}
