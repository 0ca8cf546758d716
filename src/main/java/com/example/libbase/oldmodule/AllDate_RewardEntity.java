/*
 * Holds a summary of unfreezing activity, made up of counts, amounts, a time range and the latest
 * unfreeze time, together with a list of log entries of type ScoreSendLogsBean. Every value is
 * kept as a String, numeric or not. The accessors only store or return values, so parsing and
 * formatting fall to callers. Fields left unset stay null.
 */
package com.example.libbase.oldmodule;

import java.util.List;

/**
 * @ClassName: AllDate_RewardEntity
 */
public class AllDate_RewardEntity {

    /**
     * totalUnfreezeCount	÷总共解冻次数
     * startTime	开始时间
     * lastUnfreezeTimeAbbreviation	最后解冻时间缩写
     * lastUnfreezeTime	最后解冻时间
     * unfrozenNum	未解冻数量
     * unfreezeCount	解冻次数
     * totalUnfreezeNum	总共解冻数量
     * endTime	结束时间
     * unfreezeNum	解冻数量
     * scoreSendLogs	解冻日志
     */
    private String totalUnfreezeCount;
    private String startTime;
    private String lastUnfreezeTimeAbbreviation;
    private String lastUnfreezeTime;
    private String unfrozenNum;
    private String unfreezeCount;
    private String totalUnfreezeNum;
    private String endTime;
    private String unfreezeNum;
    /**
     * Stored and returned by reference, not copied, so changes made to a list a caller passes in
     * or gets back show up here. Null until set.
     */
    private List<ScoreSendLogsBean> scoreSendLogs;

    public String getTotalUnfreezeCount() {
        return totalUnfreezeCount;
    }

    public void setTotalUnfreezeCount(String totalUnfreezeCount) {
        this.totalUnfreezeCount = totalUnfreezeCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLastUnfreezeTimeAbbreviation() {
        return lastUnfreezeTimeAbbreviation;
    }

    public void setLastUnfreezeTimeAbbreviation(String lastUnfreezeTimeAbbreviation) {
        this.lastUnfreezeTimeAbbreviation = lastUnfreezeTimeAbbreviation;
    }

    public String getLastUnfreezeTime() {
        return lastUnfreezeTime;
    }

    public void setLastUnfreezeTime(String lastUnfreezeTime) {
        this.lastUnfreezeTime = lastUnfreezeTime;
    }

    public String getUnfrozenNum() {
        return unfrozenNum;
    }

    public void setUnfrozenNum(String unfrozenNum) {
        this.unfrozenNum = unfrozenNum;
    }

    public String getUnfreezeCount() {
        return unfreezeCount;
    }

    public void setUnfreezeCount(String unfreezeCount) {
        this.unfreezeCount = unfreezeCount;
    }

    public String getTotalUnfreezeNum() {
        return totalUnfreezeNum;
    }

    public void setTotalUnfreezeNum(String totalUnfreezeNum) {
        this.totalUnfreezeNum = totalUnfreezeNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUnfreezeNum() {
        return unfreezeNum;
    }

    public void setUnfreezeNum(String unfreezeNum) {
        this.unfreezeNum = unfreezeNum;
    }

    public List<ScoreSendLogsBean> getScoreSendLogs() {
        return scoreSendLogs;
    }

    public void setScoreSendLogs(List<ScoreSendLogsBean> scoreSendLogs) {
        this.scoreSendLogs = scoreSendLogs;
    }

    /**
     * One log entry made of an amount, a driving safety score and a send time. All three are
     * Strings with plain accessors and no validation.
     */
    public static class ScoreSendLogsBean {
        /**
         * scoreNum	解冻数量
         */
        private String scoreNum;
        /**
         * drivingScore	安全分积分
         */
        private String drivingScore;
        /**
         * sendTime	发送时间
         */
        private String sendTime;

        public String getScoreNum() {
            return scoreNum;
        }

        public void setScoreNum(String scoreNum) {
            this.scoreNum = scoreNum;
        }

        public String getDrivingScore() {
            return drivingScore;
        }

        public void setDrivingScore(String drivingScore) {
            this.drivingScore = drivingScore;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
