/*
 * Holds one score send log entry: a score amount, a driving score and a send time. All three are
 * strings, stored and returned without parsing, and null until set.
 */
package droid.com.moduleme.contract.me.model;

public class ScoreSendLogsBean {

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
