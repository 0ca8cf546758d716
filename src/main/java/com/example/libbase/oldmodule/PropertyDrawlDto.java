/*
 * Holds a single current points value as a string, with a plain getter and setter and no parsing.
 */
package com.example.libbase.oldmodule;

public class PropertyDrawlDto {
    /**
     * 当前积分值
     */
    private String currentScoreCount;

    public String getCurrentScoreCount() {
        return currentScoreCount;
    }

    public void setCurrentScoreCount(String currentScoreCount) {
        this.currentScoreCount = currentScoreCount;
    }
}
