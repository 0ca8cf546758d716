/*
 * A total as a string plus a list of record entries. The list is stored and returned as the same
 * reference, with no copy, and is null until set.
 */
package droid.com.moduleme.contract.me.model;

import java.util.List;

public class JifenEntity {

    private String totalScoreNum;
    private List<ScoreRecordListBean> scoreRecordList;

    public String getTotalScoreNum() {
        return totalScoreNum;
    }

    public void setTotalScoreNum(String totalScoreNum) {
        this.totalScoreNum = totalScoreNum;
    }

    public List<ScoreRecordListBean> getScoreRecordList() {
        return scoreRecordList;
    }

    public void setScoreRecordList(List<ScoreRecordListBean> scoreRecordList) {
        this.scoreRecordList = scoreRecordList;
    }

    /**
     * Static nested record with the same six field names as JifensEntity. Here symbol is an int,
     * so values cannot be copied field for field between the two classes without conversion.
     */
    public static class ScoreRecordListBean {

        private String createtime;
        /**
         * An int that defaults to 0 when unset, unlike the String symbol in JifensEntity.
         */
        private int symbol;
        private String status;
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
