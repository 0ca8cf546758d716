/*
 * Pairs a total score string with a list of per-record entries, where each ScoreRecordListBean
 * holds one record's time, sign flag, status, name, origin and amount. The outer object only
 * stores the list reference, and callers read the records by iterating getScoreRecordList().
 */
package com.example.module_old.contract.model;

import java.util.List;

public class JifenEntity {

    private String totalScoreNum;
    /**
     * Unset means null, not an empty list, so callers must check it before iterating.
     */
    private List<ScoreRecordListBean> scoreRecordList;

    public String getTotalScoreNum() {
        return totalScoreNum;
    }

    public void setTotalScoreNum(String totalScoreNum) {
        this.totalScoreNum = totalScoreNum;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference are seen by
     * this object.
     */
    public List<ScoreRecordListBean> getScoreRecordList() {
        return scoreRecordList;
    }

    public void setScoreRecordList(List<ScoreRecordListBean> scoreRecordList) {
        this.scoreRecordList = scoreRecordList;
    }

    public static class ScoreRecordListBean {

        private String createtime;
        /**
         * symbol is the only int in a record and defaults to 0; every other record field is a
         * String that defaults to null.
         */
        private int symbol;
        private String status;
        /**
         * score_name keeps its underscore, so its accessors are getScore_name and setScore_name.
         */
        private String score_name;
        private String origin;
        private String integral;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getSymbol() {
            return symbol;
        }

        public void setSymbol(int symbol) {
            this.symbol = symbol;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getScore_name() {
            return score_name;
        }

        public void setScore_name(String score_name) {
            this.score_name = score_name;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
