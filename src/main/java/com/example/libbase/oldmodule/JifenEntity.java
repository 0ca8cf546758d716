/*
 * Holds a score total and the list of records behind it. Each record is a ScoreRecordListBean with
 * a time, sign, status, title, origin and amount. All values are Strings and the class does no
 * arithmetic, so totals and signs are kept only as given. The list is stored and returned by
 * reference.
 */
package com.example.libbase.oldmodule;

import java.util.List;

public class JifenEntity {
    /**
     * totalScoreNum : 1.65
     * scoreRecordList : [{"createtime":"2017-08-02 09:21:22","symbol":"+","status":"SCORE_CONSUMPTION","score_name":"2017年08月02日获得消费积分：0.16元","origin":"订单：15019356823240200 支付成功送积分 ","integral":"0.16"},{"createtime":"2017-08-02 09:14:38","symbol":"+","status":"SCORE_CONSUMPTION","score_name":"2017年08月02日获得消费积分：0.33元","origin":"订单：P15019350589263741 支付成功累计积分","integral":"0.33"},{"createtime":"2017-08-02 09:14:38","symbol":"+","status":"SCORE_CONSUMPTION","score_name":"2017年08月02日获得消费积分：0.32元","origin":"订单：P15019350501390188 支付成功累计积分","integral":"0.32"},{"createtime":"2017-08-02 09:14:38","symbol":"+","status":"SCORE_CONSUMPTION","score_name":"2017年08月02日获得消费积分：0.4元","origin":"订单：P15019348643097690 支付成功累计积分","integral":"0.4"},{"createtime":"2017-08-01 10:05:11","symbol":"+","status":"SCORE_CONSUMPTION","score_name":"2017年08月01日获得消费积分：0.24元","origin":"订单：15019101814585935 支付成功送积分 ","integral":"0.24"},{"createtime":"2017-08-01 10:05:11","symbol":"+","status":"SCORE_CONSUMPTION","score_name":"2017年08月01日获得消费积分：0.2元","origin":"订单：P15019096471982268 支付成功累计积分","integral":"0.2"}]
     */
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

    public static class ScoreRecordListBean {
        /**
         * createtime : 2017-08-02 09:21:22
         * symbol : +
         * status : SCORE_CONSUMPTION
         * score_name : 2017年08月02日获得消费积分：0.16元
         * origin : 订单：15019356823240200 支付成功送积分
         * integral : 0.16
         */
        private String createtime;
        /**
         * Kept apart from integral, so a record reads as a sign plus an amount, for example "+"
         * and "0.16". Any handling of the sign is left to callers.
         */
        private String symbol;
        private String status;
        private String score_name;
        private String origin;
        /**
         * A decimal amount stored as text. BigDecimal keeps "0.16" exact, whereas double does not.
         */
        private String integral;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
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
