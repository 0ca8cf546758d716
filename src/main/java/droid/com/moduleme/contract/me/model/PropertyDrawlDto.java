/*
 * Wraps a single current score count, kept as a string and null until set.
 */
package droid.com.moduleme.contract.me.model;

/**
 * 保险领取积分
 */
public class PropertyDrawlDto {
    private String currentScoreCount;

    public String getCurrentScoreCount() {
        return currentScoreCount;
    }

    public void setCurrentScoreCount(String currentScoreCount) {
        this.currentScoreCount = currentScoreCount;
    }
}
