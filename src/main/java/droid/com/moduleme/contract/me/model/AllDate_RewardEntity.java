/*
 * Holds a reward summary as strings: unfreeze counts and amounts, a start and end time, the last
 * unfreeze time in full and short form, and a list of score send logs. It only has getters and
 * setters, with no parser or constructor, so each field stays null until set.
 */
package droid.com.moduleme.contract.me.model;

import java.util.List;

public class AllDate_RewardEntity {

    /**
     * Counts such as this one are strings, so ordering or summing them needs parsing first.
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
     * Null until setScoreSendLogs is called; iterating it while null throws NullPointerException.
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

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public List<ScoreSendLogsBean> getScoreSendLogs() {
        return scoreSendLogs;
    }

    /**
     * Stores the given reference as is; a later change to the caller's list shows here too.
     */
    public void setScoreSendLogs(List<ScoreSendLogsBean> scoreSendLogs) {
        this.scoreSendLogs = scoreSendLogs;
    }

    /**
     * Static, so entries can be created without an outer AllDate_RewardEntity; each holds one
     * log's score amount, driving score and send time as strings.
     */
    public static class ScoreSendLogsBean {

        private String scoreNum;
        private String drivingScore;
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
