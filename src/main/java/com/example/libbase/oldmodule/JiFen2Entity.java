/*
 * Holds a summary of the most recent unfreeze and totals across all unfreeze logs, as eight String
 * fields with a getter and setter each, following the field list in the comment above. Nothing is
 * parsed, validated or derived. Each value is whatever the last setter call stored, or null.
 */
package com.example.libbase.oldmodule;

/**
 * @ClassName: JiFen2Entity
 * lastUnfreezeScore	最后冻结分数
 * lastUnfreezeScoreType	最后冻结的积分类型
 * lastUnfreezeNum	最后解冻日志数量
 * unfreezeTotalCount	总共解冻日志数量
 * unfreezeTotalNum	所有解冻日志的钱数
 * unfreezeCount	最后一次解冻日志的分数
 * lastUnfreezeScoreLevel	等级
 * lastUnfreezeDate	最后解冻日期
 */
public class JiFen2Entity {

    /**
     * Each of these is an independent String. For example, unfreezeTotalCount does not change when
     * lastUnfreezeNum is set, so any agreement between the totals and the latest entry depends on
     * whoever sets them.
     */
    private String lastUnfreezeScore;
    private String lastUnfreezeScoreType;
    private String lastUnfreezeNum;
    private String unfreezeTotalCount;
    private String unfreezeTotalNum;
    private String unfreezeCount;
    private String lastUnfreezeScoreLevel;
    /**
     * Held as text in whatever date format it was set with; no parsing occurs.
     */
    private String lastUnfreezeDate;

    public String getLastUnfreezeScore() {
        return lastUnfreezeScore;
    }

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
