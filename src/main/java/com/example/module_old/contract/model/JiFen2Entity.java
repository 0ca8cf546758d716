/*
 * Holds eight text values about unfreezing, each read and written through a plain getter and
 * setter pair, with no checks, no shared state and no required call order.
 */
package com.example.module_old.contract.model;

public class JiFen2Entity {

    /**
     * Every count, number and score is kept as a String, so nothing is parsed here; a caller doing
     * arithmetic must parse the value itself and handle null, which is what any field reads as
     * until it is set.
     */
    private String lastUnfreezeScore;
    private String lastUnfreezeScoreType;
    private String lastUnfreezeNum;
    private String unfreezeTotalCount;
    private String unfreezeTotalNum;
    private String unfreezeCount;

    /**
     * The level and date are also raw strings and no date format is enforced, so whatever text a
     * setter receives is returned unchanged by the matching getter.
     */
    private String lastUnfreezeScoreLevel;
    private String lastUnfreezeDate;

    public String getLastUnfreezeScore() {
        return lastUnfreezeScore;
    }

    /**
     * Setters accept null and empty strings alike; nothing is trimmed or validated.
     */
    public void setLastUnfreezeScore(String lastUnfreezeScore) {
        this.lastUnfreezeScore = lastUnfreezeScore;
    }

    public String getLastUnfreezeScoreType() {
        return lastUnfreezeScoreType;
    }

    public void setLastUnfreezeScoreType(String lastUnfreezeScoreType) {
        this.lastUnfreezeScoreType = lastUnfreezeScoreType;
    }

    public String getLastUnfreezeNum() {
        return lastUnfreezeNum;
    }

    public void setLastUnfreezeNum(String lastUnfreezeNum) {
        this.lastUnfreezeNum = lastUnfreezeNum;
    }

    public String getUnfreezeTotalCount() {
        return unfreezeTotalCount;
    }

    public void setUnfreezeTotalCount(String unfreezeTotalCount) {
        this.unfreezeTotalCount = unfreezeTotalCount;
    }

    public String getUnfreezeTotalNum() {
        return unfreezeTotalNum;
    }

    public void setUnfreezeTotalNum(String unfreezeTotalNum) {
        this.unfreezeTotalNum = unfreezeTotalNum;
    }

    public String getUnfreezeCount() {
        return unfreezeCount;
    }

    public void setUnfreezeCount(String unfreezeCount) {
        this.unfreezeCount = unfreezeCount;
    }

    public String getLastUnfreezeScoreLevel() {
        return lastUnfreezeScoreLevel;
    }

    public void setLastUnfreezeScoreLevel(String lastUnfreezeScoreLevel) {
        this.lastUnfreezeScoreLevel = lastUnfreezeScoreLevel;
    }

    public String getLastUnfreezeDate() {
        return lastUnfreezeDate;
    }

    public void setLastUnfreezeDate(String lastUnfreezeDate) {
        this.lastUnfreezeDate = lastUnfreezeDate;
    }
}
