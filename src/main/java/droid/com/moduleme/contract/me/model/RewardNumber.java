/*
 * Holds the reward totals reply, with the two counts in the nested DataBean.
 */
package droid.com.moduleme.contract.me.model;

/**
 * Reply of the reward totals: code, message and data{countGold, countMedal}.
 */
public class RewardNumber {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both counts are ints, so a missing count reads as 0.
         */
        private int countGold;
        private int countMedal;

        public int getCountGold() {
            return countGold;
        }

        public int getCountMedal() {
            return countMedal;
        }
    }
}
