/*
 * Holds three strings for one log entry (a score number, a driving score and a send time), each
 * passed through a getter and setter unchanged; unset fields read as null.
 */
package com.example.module_old.contract.model;

public class ScoreSendLogsBean {
    private  String scoreNum;
    private  String drivingScore;
    private  String sendTime;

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
