/*
 * Holds the reply for a reward's unfreeze log: a code, a message and a data object wrapping the
 * list of log entries. Each entry keeps the driving score as an int and the unfreeze ratio and
 * time as the strings received, with no parsing or formatting here. The nested classes are static,
 * so a reflective JSON parser can create them without an outer instance.
 */
package com.example.module_old.contract.model;

import java.util.List;

/**
 * Unfreeze log of a monthly reward (/app/api/score/getPointMaintainValueUnfreezeDetails.html).
 */
public class DailyRewardInfo {
    /**
     * Kept as a string, so callers compare it with string equality, not numerically.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only wraps the list; getDrivingScoreLogsList returns null until a list is set.
     */
    public static class DataBean {
        private List<DrivingScoreLogsListBean> drivingScoreLogsList;

        public List<DrivingScoreLogsListBean> getDrivingScoreLogsList() {
            return drivingScoreLogsList;
        }

        public void setDrivingScoreLogsList(List<DrivingScoreLogsListBean> drivingScoreLogsList) {
            this.drivingScoreLogsList = drivingScoreLogsList;
        }

        public static class DrivingScoreLogsListBean {
            /**
             * An int, unlike its sibling fields, so an entry without a score reads as 0 rather
             * than null.
             */
            private int drivingScore;
            /**
             * Left as text; any percentage display is up to the caller.
             */
            private String unfreezeRatio;
            private String unfreezeTime;

            public int getDrivingScore() {
                return drivingScore;
            }

            public void setDrivingScore(int drivingScore) {
                this.drivingScore = drivingScore;
            }

            public String getUnfreezeRatio() {
                return unfreezeRatio;
            }

            public void setUnfreezeRatio(String unfreezeRatio) {
                this.unfreezeRatio = unfreezeRatio;
            }

            public String getUnfreezeTime() {
                return unfreezeTime;
            }

            public void setUnfreezeTime(String unfreezeTime) {
                this.unfreezeTime = unfreezeTime;
            }
        }
    }
}
